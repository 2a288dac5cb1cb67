package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlRecoverApp;

import java.util.Map;

/**
 * The builder providing method to construct the object.
 */
public interface RapObjectBuilder {
  /**
   * Sets the {@link ApplicationType} of application to be processed.
   * 
   * @param type The type of the application to be processed.
   * @return the instance of @code{RapObjectBuilder}
   */
  public RapObjectBuilder defineType(ApplicationType type);

  /**
   * Sets the parameters supplied by the user an input for the recovery.
   * 
   * @param inputs The map containing all the parameters supplied as the input.
   * @return the instance of @code{RapObjectBuilder}
   */

  public RapObjectBuilder defineInput(Map<String, Object> inputs);

  /**
   * Set the {@link XmlRecoverApp} object to be reused for the recovery. The fields that are already
   * set will not be replaced.
   * 
   * @param partialObject The partialObject that would be reused.
   * @return the instance of @code{RapObjectBuilder}
   */

  public RapObjectBuilder definePartialObject(XmlRecoverApp partialObject);

  /**
   * Annotate the {@link XmlRecoverApp} to be processed and generated. Please refer
   * {@link AnnotationType} for the list of annotation supported.
   * 
   * @param annotations {@link AnnotationType} to be used when generating the recovery object.
   * @return the instance of @code{RapObjectBuilder}
   */
  public RapObjectBuilder annotateRapObject(AnnotationType... annotations);

  /**
   * The Recover Application Object from the input parameters using the schema. Please refer to
   * {@link RapObjectBuilder} to perform various actions on recovery object.
   * 
   * @return {@link XmlRecoverApp} object if when recovery is applicable for the current operation
   *         otherwise null value.
   * @throws SchemaProcessingException when there are issues processing the schema.
   * @throws WebApiException Runtime exceptions from business logic
   */
  XmlRecoverApp buildRecoveryObject() throws SchemaProcessingException, WebApiException;

  /**
   * Close the Object builder and release the schema handlers.
   */
  void close();
}
