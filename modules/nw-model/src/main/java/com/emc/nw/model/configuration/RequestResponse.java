/*
 * Wraps the outcome of a request in one response envelope that carries either a ResponseError or
 * an arbitrary result object. Each static factory fills only one of the two, leaving the other
 * null so JAXB writes no element for it. Because result is typed as Object, JAXB can marshal it
 * only if its class is known to the context. That is why the classes under XmlSeeAlso are
 * registered along with this one.
 */
package com.emc.nw.model.configuration;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Standard container for REST responses - handle both - "success" and "error" conditions
 */
@XmlRootElement(name = "response")
@XmlType(name = "response", propOrder = { "error", "result" })
@XmlSeeAlso({
    // A class returned as a result must be listed here; otherwise marshalling fails because the
    // JAXB context does not know that class.
    com.emc.nw.model.PhoneHomeParameters.class,
    com.emc.nw.model.restore.RestoreRequest.class,
    com.emc.nw.model.wrapper.VMHostSystemListWrapper.class,
    com.emc.nw.model.wrapper.VdpAdvancedLicenseInfoListWrapper.class,
    com.emc.nw.model.wrapper.DiskCapacityMapListWrapper.class,
    com.emc.nw.model.wrapper.AvailableDatastoreListWrapper.class,
    com.emc.nw.model.wrapper.DiskConfigSpecListWrapper.class,
    com.emc.nw.model.wrapper.DiskExpansionSpecListWrapper.class,
    com.emc.nw.model.wrapper.VMDiskConfigListWrapper.class,
    com.emc.nw.model.wrapper.FeatureListWrapper.class,
    com.emc.nw.model.wrapper.BackupAgentListWrapper.class,
    com.emc.nw.model.wrapper.VCenterHostSystemListWrapper.class,
    com.emc.nw.model.wrapper.DATUsageDatastoreListWrapper.class,
    com.emc.nw.model.wrapper.HostSystemConfigListWrapper.class,
    com.emc.nw.model.BrowseBase.class,
    com.emc.nw.model.BrowseDirectory.class,
    com.emc.nw.model.BrowseFile.class,
    com.emc.nw.model.ImportParameters.class,
    com.emc.nw.model.license.BaseLicenseInfo.class,
    com.emc.nw.model.storage.ImportDisksInfo.class,
    com.emc.nw.model.storage.PartitionDescriptor.class,
    com.emc.nw.model.storage.DatastoreBrowseList.class,
    com.emc.nw.model.storage.HotswapCheckResult.class,
    com.emc.nw.model.vmexpansion.HardwareExpansionLastStatus.class,
    com.emc.nw.model.vmexpansion.HardwareInfo.class,
    com.emc.nw.model.ddr.DdrConfigInfo.class,
    com.emc.nw.model.ddr.DdrStatusInfo.class,
    com.emc.nw.model.wrapper.DdrConfigInfoListWrapper.class,
    com.emc.nw.model.wrapper.DdrStatusInfoListWrapper.class,
    java.util.ArrayList.class,
    com.emc.nw.model.messages.StatusMessages.class,
    com.emc.nw.model.messages.StatusMessage.class,
    com.emc.nw.model.benchmark.DATConfigInfo.class

})
public class RequestResponse {
    // Null on success; set only by the error factories or by setError.
    private ResponseError error;
    // May hold any object; it stays null on error responses.
    private Object result;

    // JAXB needs a public no-argument constructor to create instances when unmarshalling a
    // response.
    public RequestResponse() {
        super();
    }

    /**
     * @param result -
     *            result of successful processing
     * @return RequestResponse containing the "result" result object
     */
    public static RequestResponse createWithResult(Object result) {
        // The error stays null, so the XML holds only a result element; a null result yields an
        // empty response element.
        RequestResponse response = new RequestResponse();
        response.setResult(result);
        return response;
    }

    /**
     * @param errorCode
     *            - unique error code
     * @return RequestResponse constructed error object containing errorCode
     */
    public static RequestResponse createWithErrorCode(String errorCode) {
        // Creates a new ResponseError holding only the code; its message is left unset.
        ResponseError responseError = new ResponseError();
        responseError.setErrorCode(errorCode);

        RequestResponse response = new RequestResponse();
        response.setError(responseError);

        return response;
    }

    /**
     * @param errorCode
     *            - unique error code
     * @param errorMessage
     *            - well formatted message associated with errorCode
     * @return return RequestResponse constructed error object containing errorCode and errorMessage
     */
    public static RequestResponse createWithErrorCodeAndMessage(String errorCode, String errorMessage) {
        // createWithErrorCode always sets a non-null error, so the getError call below cannot
        // return null.
        RequestResponse response = createWithErrorCode(errorCode);
        response.getError().setErrorMessage(errorMessage);

        return response;
    }

    /* JAXB Serializer/Deserializer Accessors */

    @XmlElement
    public ResponseError getError() {
        return error;
    }

    public void setError(ResponseError error) {
        this.error = error;
    }

    // Because the declared type is Object, the marshalled element carries an xsi:type naming the
    // runtime class, which must be one known to the context.
    @XmlElement
    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
