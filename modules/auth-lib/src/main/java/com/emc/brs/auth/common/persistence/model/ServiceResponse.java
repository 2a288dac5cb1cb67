package com.emc.brs.auth.common.persistence.model;

/**
 * Auxiliary interface representing structure of responses from other services.
 * The response is in JSON format as follows:
 * 
 * {"status": "XXXX", "data": {...}, "message": "XXXX"}
 *  
 *
 * @param <StatusT> - type of field "status" 
 * @param <DataT> - type of field "data"
 * @param <MessageT> - type of field "message"
 */
public interface ServiceResponse<StatusT, DataT, MessageT> {
  /**
   * Returns status.
   * 
   * @return status 
   */
  public StatusT getStatus();
  /**
   * Sets status.
   * 
   * @param statusIn - status
   */
  public void setStatus(StatusT statusIn);
  /**
   * Returns data.
   * 
   * @return data
   */
  public DataT getData();
  /**
   * Sets data.
   * 
   * @param dataIn - data
   */
  public void setData(DataT dataIn);
  /**
   * Returns message.
   * 
   * @return message
   */
  public MessageT getMessage();
  /**
   * Sets message.
   * 
   * @param messageIn - message
   */
  public void setMessage(MessageT messageIn);
}
