/*
 * Registry JAXB uses to create this package's request and response wrappers and the JAXBElement
 * wrappers their optional fields need. The plain create methods just return new instances. The
 * element-decl methods pair a fixed QName with a declared type and a scope class, which tells JAXB
 * which element declaration applies inside which wrapper. A JAXBElement field on GetPolicies,
 * StartPolicy, StartPolicyResponse or RegisterVbaNode should be built with the matching scoped
 * method here.
 */
package com.emc.nw.clientV2;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

import quariren.VCenterClientRefArray;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.emc.nw.clientV2 package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these 
 * are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Shared by the GetPolicies and StartPolicy clientName elements; the scope argument, not the
     * QName, keeps the two declarations apart.
     */
    private final static QName _GetPoliciesClientName_QNAME = new QName("urn:rallaro", "clientName");
    /**
     * Likewise reused for policyName in both request wrappers.
     */
    private final static QName _GetPoliciesPolicyName_QNAME = new QName("urn:rallaro", "policyName");
    private final static QName _StartPolicyVCentername_QNAME = new QName("urn:rallaro", "vCentername");
    private final static QName _StartPolicyVCenterClients_QNAME = new QName("urn:rallaro", "vCenterClients");
    /**
     * Names the element that carries the Long returned by startPolicy.
     */
    private final static QName _StartPolicyResponseOutput_QNAME = new QName("urn:rallaro", "output");
    private final static QName _RegisterVbaNodeNode_QNAME = new QName("urn:rallaro", "node");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.emc.nw.clientV2
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetPolicies }
     * 
     */
    public GetPolicies createGetPolicies() {
        // Returns an empty request with both fields null, so neither optional element is written
        // until it is set.
        return new GetPolicies();
    }

    /**
     * Create an instance of {@link PolicyInfoArray }
     * 
     */
    public PolicyInfoArray createPolicyInfoArray() {
        // Wrapper whose policies list becomes the result of getPolicies.
        return new PolicyInfoArray();
    }

    /**
     * Create an instance of {@link PolicyInfo }
     * 
     */
    public PolicyInfo createPolicyInfo() {
        return new PolicyInfo();
    }

    /**
     * Create an instance of {@link StartPolicy }
     * 
     */
    public StartPolicy createStartPolicy() {
        // A new StartPolicy has retry set to false and all reference fields null.
        return new StartPolicy();
    }

    /**
     * Create an instance of {@link StartPolicyResponse }
     * 
     */
    public StartPolicyResponse createStartPolicyResponse() {
        return new StartPolicyResponse();
    }

    /**
     * Create an instance of {@link RegisterVbaNode }
     * 
     */
    public RegisterVbaNode createRegisterVbaNode() {
        return new RegisterVbaNode();
    }

    /**
     * Create an instance of {@link VbaNodeInfo }
     * 
     */
    public VbaNodeInfo createVbaNodeInfo() {
        // Builds this package's VbaNodeInfo, the one with EBR fields, not the type in
        // com.emc.nw.client.
        return new VbaNodeInfo();
    }

    /**
     * Create an instance of {@link RegisterVbaNodeResponse }
     * 
     */
    public RegisterVbaNodeResponse createRegisterVbaNodeResponse() {
        return new RegisterVbaNodeResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "clientName", scope = GetPolicies.class)
    public JAXBElement<String> createGetPoliciesClientName(String value) {
        // The GetPolicies scope limits this declaration to that class's clientName field. Passing
        // null gives an element that is marshalled as nil rather than omitted.
        return new JAXBElement<String>(_GetPoliciesClientName_QNAME, String.class, GetPolicies.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "policyName", scope = GetPolicies.class)
    public JAXBElement<String> createGetPoliciesPolicyName(String value) {
        return new JAXBElement<String>(_GetPoliciesPolicyName_QNAME, String.class, GetPolicies.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "clientName", scope = StartPolicy.class)
    public JAXBElement<String> createStartPolicyClientName(String value) {
        // Uses the same QName as the GetPolicies version but is scoped to StartPolicy; only the
        // declared scope tells the two apart.
        return new JAXBElement<String>(_GetPoliciesClientName_QNAME, String.class, StartPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "policyName", scope = StartPolicy.class)
    public JAXBElement<String> createStartPolicyPolicyName(String value) {
        return new JAXBElement<String>(_GetPoliciesPolicyName_QNAME, String.class, StartPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "vCentername", scope = StartPolicy.class)
    public JAXBElement<String> createStartPolicyVCentername(String value) {
        return new JAXBElement<String>(_StartPolicyVCentername_QNAME, String.class, StartPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VCenterClientRefArray }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "vCenterClients", scope = StartPolicy.class)
    public JAXBElement<VCenterClientRefArray> createStartPolicyVCenterClients(VCenterClientRefArray value) {
        // The declared type is quariren's VCenterClientRefArray, so this package's JAXB context
        // must also know that package's types.
        return new JAXBElement<VCenterClientRefArray>(_StartPolicyVCenterClients_QNAME, VCenterClientRefArray.class, StartPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Long }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "output", scope = StartPolicyResponse.class)
    public JAXBElement<Long> createStartPolicyResponseOutput(Long value) {
        // Wraps the Long result; a null value stands for a nil output element.
        return new JAXBElement<Long>(_StartPolicyResponseOutput_QNAME, Long.class, StartPolicyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link VbaNodeInfo }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "urn:rallaro", name = "node", scope = RegisterVbaNode.class)
    public JAXBElement<VbaNodeInfo> createRegisterVbaNodeNode(VbaNodeInfo value) {
        // Scoped to RegisterVbaNode, pairing the node element with this package's VbaNodeInfo.
        return new JAXBElement<VbaNodeInfo>(_RegisterVbaNodeNode_QNAME, VbaNodeInfo.class, RegisterVbaNode.class, value);
    }

}
