/*
 * Carries the result of a library operation, holding only the operation instance string, which
 * stays null until set.
 */
package com.emc.nw.comm.msg;

/**
 * Response of a library operation.
 */
public class LibOpResponse
{
  /**
   * Attribute representing the operationInstance of this response.
   */
  private String operationInstance;
  
  /**
   * @return the operationInstance
   */
  public String getOperationInstance()
  { 
    return operationInstance;
  }
  
  /**
   * @param operationInstance the operationInstance to set
   */
  public void setOperationInstance(String operationInstance)
  {
    this.operationInstance = operationInstance;
  }
}
