/*
 * Pairs a resource ID, fixed at construction and without a setter, with a prompt response string
 * that can be set later and starts null.
 */
package com.emc.nw.comm.msg;

public class OpStatus
{
  private String promptResponse;
  private ResourceId resID;
  
  public OpStatus( ResourceId res )
  {
    this.resID = res;
  }


  public String getPromptResponse()
  {
    return promptResponse;
  }

  public void setPromptResponse( String promptResponse )
  {
    this.promptResponse = promptResponse;
  }
  
  public ResourceId getResID()
  {
	return resID;
  }

}
