/*
 * Declares the remote operations of the urn:quariren endpoint as a JAX-WS service endpoint
 * interface, implemented by the proxy that Nsrvmws.getNsrvmws returns. Every operation uses
 * wrapped document style: the runtime copies the Java arguments into the named request wrapper
 * bean, sends it, then takes the @WebResult element out of the named response wrapper and returns
 * it. The @WebParam and @WebResult names, not the Java parameter names, decide the XML element
 * names, so renaming an annotation value changes the message the endpoint sees. getJobInfo is the
 * exception: it returns its many results through Holder parameters.
 */
package com.emc.nw.client;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.List;

/**
 * Listing both ObjectFactory classes makes the JAXB context for this port include the types from
 * the rallaro package as well, not only those reachable from these method signatures.
 */
@WebService(targetNamespace = "urn:quariren", name = "nsrvmwsPortType")
@XmlSeeAlso({ObjectFactory.class, rallaro.ObjectFactory.class})
public interface NsrvmwsPortType {

    // clientName is the only child of the isVbaNodeRegistered request; the Boolean is read from
    // the output element of isVbaNodeRegisteredResponse.
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "isVbaNodeRegistered", targetNamespace = "urn:quariren", className = "com.emc.nw.client.IsVbaNodeRegistered")
    @ResponseWrapper(localName = "isVbaNodeRegisteredResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.IsVbaNodeRegisteredResponse")
    public Boolean isVbaNodeRegistered(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    String clientName
    );

    // The clients to add and the clients to delete travel in one request as two
    // VCenterClientRefArray values. The per-client outcomes come back as the results elements of
    // PolicyClientResultArray, not of a ...Response element.
    @WebMethod
    @WebResult(name = "results", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "updateVbaPolicyClients", targetNamespace = "urn:quariren", className = "com.emc.nw.client.UpdateVbaPolicyClients")
    @ResponseWrapper(localName = "PolicyClientResultArray", targetNamespace = "urn:quariren", className = "com.emc.nw.client.PolicyClientResultArray")
    public List<PolicyClientResult> updateVbaPolicyClients(
            @WebParam(name = "vbaHostName", targetNamespace = "urn:quariren")
                    String vbaHostName,
            @WebParam(name = "policyName", targetNamespace = "urn:quariren")
                    String policyName,
            @WebParam(name = "addClients", targetNamespace = "urn:quariren")
                    VCenterClientRefArray addClients,
            @WebParam(name = "deleteClients", targetNamespace = "urn:quariren")
                    VCenterClientRefArray deleteClients
    );

    // filterAttrIn is sent together with the client and save set names; the returned list holds
    // the savesets elements of SaveSetArray.
    @WebMethod
    @WebResult(name = "savesets", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "getCompletedSaveSets", targetNamespace = "urn:quariren", className = "com.emc.nw.client.GetCompletedSaveSets")
    @ResponseWrapper(localName = "SaveSetArray", targetNamespace = "urn:quariren", className = "com.emc.nw.client.SaveSetArray")
    public List<SaveSet> getCompletedSaveSets(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    String clientName,
            @WebParam(name = "saveSetName", targetNamespace = "urn:quariren")
                    String saveSetName,
            @WebParam(name = "filterAttrIn", targetNamespace = "urn:quariren")
                    FilterAttrIn filterAttrIn
    );

    // Takes no arguments, so the GetVbaList wrapper is sent with no children; the list holds the
    // vbas elements of VbaInfoArray.
    @WebMethod
    @WebResult(name = "vbas", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "getVbaList", targetNamespace = "urn:quariren", className = "com.emc.nw.client.GetVbaList")
    @ResponseWrapper(localName = "VbaInfoArray", targetNamespace = "urn:quariren", className = "com.emc.nw.client.VbaInfoArray")
    public List<VbaInfo> getVbaList();

    // The Java parameters ebrUserName and ebrPassword map to the wire elements EBRUserName and
    // EBRPassword, which differ in case. The Boolean comes from
    // validateVbaCredentialsResponse/output.
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "validateVbaCredentials", targetNamespace = "urn:quariren", className = "com.emc.nw.client.ValidateVbaCredentials")
    @ResponseWrapper(localName = "validateVbaCredentialsResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.ValidateVbaCredentialsResponse")
    public Boolean validateVbaCredentials(
            @WebParam(name = "vbaHostName", targetNamespace = "urn:quariren")
                    String vbaHostName,
            @WebParam(name = "EBRUserName", targetNamespace = "urn:quariren")
                    String ebrUserName,
            @WebParam(name = "EBRPassword", targetNamespace = "urn:quariren")
                    String ebrPassword
    );

    // cloneId is a primitive long, so it always has a value and cannot be passed as null; the
    // boxed Long result is read from copySaveSetResponse/output.
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "copySaveSet", targetNamespace = "urn:quariren", className = "com.emc.nw.client.CopySaveSet")
    @ResponseWrapper(localName = "copySaveSetResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.CopySaveSetResponse")
    public Long copySaveSet(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    java.lang.String clientName,
            @WebParam(name = "saveSetId", targetNamespace = "urn:quariren")
                    java.lang.String saveSetId,
            @WebParam(name = "cloneId", targetNamespace = "urn:quariren")
                    long cloneId
    );

    // Has the same shape as copySaveSet: two strings, one primitive long, and a Long read from the
    // output element of crossSyncResponse.
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "crossSync", targetNamespace = "urn:quariren", className = "com.emc.nw.client.CrossSync")
    @ResponseWrapper(localName = "crossSyncResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.CrossSyncResponse")
    public Long crossSync(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    java.lang.String clientName,
            @WebParam(name = "explanation", targetNamespace = "urn:quariren")
                    java.lang.String explanation,
            @WebParam(name = "checkPointTime", targetNamespace = "urn:quariren")
                    long checkPointTime
    );

    // There is no @WebResult and the return is void, yet the operation is not one-way: the call
    // still waits for registerVbaNodeResponse, and failure shows only as a fault thrown from the
    // proxy as a runtime exception.
    @WebMethod
    @RequestWrapper(localName = "registerVbaNode", targetNamespace = "urn:quariren", className = "com.emc.nw.client.RegisterVbaNode")
    @ResponseWrapper(localName = "registerVbaNodeResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.RegisterVbaNodeResponse")
    public void registerVbaNode(
            @WebParam(name = "node", targetNamespace = "urn:quariren")
                    VbaNodeInfo node
    );

    // Sends clientName and policyName together; the list holds the policies elements of
    // PolicyInfoArray.
    @WebMethod
    @WebResult(name = "policies", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "getPolicies", targetNamespace = "urn:quariren", className = "com.emc.nw.client.GetPolicies")
    @ResponseWrapper(localName = "PolicyInfoArray", targetNamespace = "urn:quariren", className = "com.emc.nw.client.PolicyInfoArray")
    public List<PolicyInfo> getPolicies(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    String clientName,
            @WebParam(name = "policyName", targetNamespace = "urn:quariren")
                    String policyName
    );

    // All three arguments, including vbaPrecTime, are sent as plain strings; the Boolean comes
    // from saveSetExistsResponse/output.
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "saveSetExists", targetNamespace = "urn:quariren", className = "com.emc.nw.client.SaveSetExists")
    @ResponseWrapper(localName = "saveSetExistsResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.SaveSetExistsResponse")
    public Boolean saveSetExists(
            @WebParam(name = "saveSetId", targetNamespace = "urn:quariren")
                    java.lang.String saveSetId,
            @WebParam(name = "vbaPrecTime", targetNamespace = "urn:quariren")
                    java.lang.String vbaPrecTime,
            @WebParam(name = "vbaClientId", targetNamespace = "urn:quariren")
                    java.lang.String vbaClientId
    );

    // retry is a primitive boolean and so is always sent as true or false; the Long result is read
    // from startPolicyResponse/output.
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "startPolicy", targetNamespace = "urn:quariren", className = "com.emc.nw.client.StartPolicy")
    @ResponseWrapper(localName = "startPolicyResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.StartPolicyResponse")
    public Long startPolicy(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    java.lang.String clientName,
            @WebParam(name = "policyName", targetNamespace = "urn:quariren")
                    java.lang.String policyName,
            @WebParam(name = "retry", targetNamespace = "urn:quariren")
                    boolean retry
    );

    // Sends clientName with filterAttrIn; the list holds the vms elements of VmInfoArray.
    @WebMethod
    @WebResult(name = "vms", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "getVmsWithSaveSet", targetNamespace = "urn:quariren", className = "com.emc.nw.client.GetVmsWithSaveSet")
    @ResponseWrapper(localName = "VmInfoArray", targetNamespace = "urn:quariren", className = "com.emc.nw.client.VmInfoArray")
    public List<VmInfo> getVmsWithSaveSet(
            @WebParam(name = "clientName", targetNamespace = "urn:quariren")
                    String clientName,
            @WebParam(name = "filterAttrIn", targetNamespace = "urn:quariren")
                    FilterAttrIn filterAttrIn
    );

    // Takes the same host and policy name pair as updateVbaPolicyClients; the list holds the
    // clientRefs elements of VCenterClientRefResultArray.
    @WebMethod
    @WebResult(name = "clientRefs", targetNamespace = "urn:quariren")
    @RequestWrapper(localName = "getVbaPolicyClients", targetNamespace = "urn:quariren", className = "com.emc.nw.client.GetVbaPolicyClients")
    @ResponseWrapper(localName = "VCenterClientRefResultArray", targetNamespace = "urn:quariren", className = "com.emc.nw.client.VCenterClientRefResultArray")
    public List<VCenterClientRef> getVbaPolicyClients(
            @WebParam(name = "vbaHostName", targetNamespace = "urn:quariren")
                    String vbaHostName,
            @WebParam(name = "policyName", targetNamespace = "urn:quariren")
                    String policyName
    );


    // Carries no data in either direction; returning normally means a pingResponse arrived, and a
    // transport or endpoint fault is thrown instead.
    @WebMethod
    @RequestWrapper(localName = "ping", targetNamespace = "urn:quariren", className = "com.emc.nw.client.Ping")
    @ResponseWrapper(localName = "pingResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.PingResponse")
    public void ping();


    // Returns void because the JobInfo response has many elements. The runtime sends jobId and
    // filterAttrIn, then writes each response element into the Holder of the same name. jobId is
    // INOUT, so its value is sent and then replaced by the response value. The other holders are
    // output only, and their values are meant to be read after the call.
    @WebMethod
    @RequestWrapper(localName = "getJobInfo", targetNamespace = "urn:quariren", className = "com.emc.nw.client.GetJobInfo")
    @ResponseWrapper(localName = "JobInfo", targetNamespace = "urn:quariren", className = "com.emc.nw.client.JobInfo")
    public void getJobInfo(
            @WebParam(name = "jobId", targetNamespace = "urn:quariren", mode = WebParam.Mode.INOUT)
                    jakarta.xml.ws.Holder<Long> jobId,
            @WebParam(name = "filterAttrIn", targetNamespace = "urn:quariren")
                    FilterAttrIn filterAttrIn,
            @WebParam(name = "startTime", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<Long> startTime,
            @WebParam(name = "endTime", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<Long> endTime,
            @WebParam(name = "jobState", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<JobState> jobState,
            @WebParam(name = "jobCompStatus", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<JobCompletionStatus> jobCompStatus,
            @WebParam(name = "exitCodeKnown", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<Boolean> exitCodeKnown,
            @WebParam(name = "exitCode", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<Integer> exitCode,
            @WebParam(name = "termReason", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<String> termReason,
            @WebParam(name = "attrs", targetNamespace = "urn:quariren", mode = WebParam.Mode.OUT)
                    jakarta.xml.ws.Holder<List<com.emc.nw.client.Attr>> attrs
    );

    // Both arguments are request-only, and the void result means a thrown fault is the only sign
    // that cancelJob failed.
    @WebMethod
    @RequestWrapper(localName = "cancelJob", targetNamespace = "urn:quariren", className = "com.emc.nw.client.CancelJob")
    @ResponseWrapper(localName = "cancelJobResponse", targetNamespace = "urn:quariren", className = "com.emc.nw.client.CancelJobResponse")
    public void cancelJob(
            @WebParam(name = "jobId", targetNamespace = "urn:quariren")
                    long jobId,
            @WebParam(name = "termReason", targetNamespace = "urn:quariren")
                    String termReason
    );

}
