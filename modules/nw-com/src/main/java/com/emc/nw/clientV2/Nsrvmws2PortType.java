/*
 * Declares the three remote operations of the rallaro service; the proxy returned by
 * Rallaro.getRallaro implements this interface. For each call, the parameters are packed into
 * the named request wrapper class and the result is read back from the response wrapper. Those
 * class names, local names and namespaces must therefore match the wrapper classes' root elements.
 * startPolicy returns the Long held in StartPolicyResponse.output, getPolicies returns the
 * policies list of PolicyInfoArray, and registerVbaNode returns nothing because its response
 * wrapper is empty. The VbaNodeInfo it sends is this package's own type, which carries the EBR
 * fields.
 */
package com.emc.nw.clientV2;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.ws.RequestWrapper;
import jakarta.xml.ws.ResponseWrapper;

import java.util.List;

import quariren.VCenterClientRefArray;

/**
 * Port type of the rallaro web service.
 * 
 */
@WebService(name = "nsrvmws2PortType", targetNamespace = "urn:rallaro")
@XmlSeeAlso({
    // Both factories are listed so the JAXB context also knows types from the quariren package,
    // such as the VCenterClientRefArray passed to startPolicy.
    ObjectFactory.class,
    quariren.ObjectFactory.class
})
public interface Nsrvmws2PortType {


    /**
     * 
     * @param vCenterClients
     * @param retry
     * @param vCentername
     * @param policyName
     * @param clientName
     * @return
     *     returns java.lang.Long
     */
    @WebMethod
    @WebResult(name = "output", targetNamespace = "urn:rallaro")
    @RequestWrapper(localName = "startPolicy", targetNamespace = "urn:rallaro", className = "com.emc.nw.clientV2.StartPolicy")
    @ResponseWrapper(localName = "startPolicyResponse", targetNamespace = "urn:rallaro", className = "com.emc.nw.clientV2.StartPolicyResponse")
    public Long startPolicy(
        @WebParam(name = "clientName", targetNamespace = "urn:rallaro")
        String clientName,
        @WebParam(name = "policyName", targetNamespace = "urn:rallaro")
        String policyName,
        @WebParam(name = "vCentername", targetNamespace = "urn:rallaro")
        String vCentername,
        @WebParam(name = "vCenterClients", targetNamespace = "urn:rallaro")
        VCenterClientRefArray vCenterClients,
        @WebParam(name = "retry", targetNamespace = "urn:rallaro")
        boolean retry);

    /**
     * 
     * @param node
     */
    @WebMethod
    @RequestWrapper(localName = "registerVbaNode", targetNamespace = "urn:rallaro", className = "com.emc.nw.clientV2.RegisterVbaNode")
    @ResponseWrapper(localName = "registerVbaNodeResponse", targetNamespace = "urn:rallaro", className = "com.emc.nw.clientV2.RegisterVbaNodeResponse")
    public void registerVbaNode(
        @WebParam(name = "node", targetNamespace = "urn:rallaro")
        VbaNodeInfo node);

    /**
     * 
     * @param clientName
     * @param policyName
     * @return
     *     returns java.util.List<com.emc.nw.clientV2.PolicyInfo>
     */
    @WebMethod
    @WebResult(name = "policies", targetNamespace = "urn:rallaro")
    @RequestWrapper(localName = "getPolicies", targetNamespace = "urn:rallaro", className = "com.emc.nw.clientV2.GetPolicies")
    @ResponseWrapper(localName = "PolicyInfoArray", targetNamespace = "urn:rallaro", className = "com.emc.nw.clientV2.PolicyInfoArray")
    public List<PolicyInfo> getPolicies(
        @WebParam(name = "clientName", targetNamespace = "urn:rallaro")
        String clientName,
        @WebParam(name = "policyName", targetNamespace = "urn:rallaro")
        String policyName);

}
