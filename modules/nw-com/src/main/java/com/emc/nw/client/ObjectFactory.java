/*
 * Gives JAXB its registry for the urn:quariren bindings. The no-argument factory methods return
 * new, empty request, response and data objects. The annotated factory methods wrap one field
 * value in a JAXBElement that carries the element's qualified name, its declared Java type and the
 * class it is scoped to. JAXB reads the @XmlElementDecl annotations when a context is built over
 * this package and uses them to map each element name inside each scope to its type. The QName
 * constants are shared across scopes: clientName, saveSetId, output, policyName and vbaHostName
 * each use one constant for every class that has an element of that local name. Only the scope
 * argument tells those uses apart.
 */
package com.emc.nw.client;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

  /**
   * Every constant is in urn:quariren and is named after the first class that used it. Several are
   * reused elsewhere, so editing a local part renames that element in every scope that shares the
   * constant.
   */
  private static final QName _CancelJobTermReason_QNAME = new QName("urn:quariren", "termReason");
  /**
   * clientName is shared by CopySaveSet, CrossSync, GetCompletedSaveSets, GetPolicies,
   * GetVmsWithSaveSet, IsVbaNodeRegistered and StartPolicy.
   */
  private static final QName _CopySaveSetClientName_QNAME = new QName("urn:quariren", "clientName");
  /**
   * saveSetId is shared by CopySaveSet and SaveSetExists.
   */
  private static final QName _CopySaveSetSaveSetId_QNAME = new QName("urn:quariren", "saveSetId");
  /**
   * output is shared by six responses with different value types. CopySaveSetResponse,
   * CrossSyncResponse and StartPolicyResponse carry Long. IsVbaNodeRegisteredResponse,
   * SaveSetExistsResponse and ValidateVbaCredentialsResponse carry Boolean. One name can serve
   * both types because each declaration names a different scope class.
   */
  private static final QName _CopySaveSetResponseOutput_QNAME =
      new QName("urn:quariren", "output");
  private static final QName _CrossSyncExplanation_QNAME = new QName("urn:quariren", "explanation");
  private static final QName _GetCompletedSaveSetsSaveSetName_QNAME =
      new QName("urn:quariren", "saveSetName");
  /**
   * policyName is shared by GetPolicies, StartPolicy, GetVbaPolicyClients and
   * UpdateVbaPolicyClients.
   */
  private static final QName _GetPoliciesPolicyName_QNAME = new QName("urn:quariren", "policyName");
  private static final QName _RegisterVbaNodeNode_QNAME = new QName("urn:quariren", "node");
  private static final QName _SaveSetExistsVbaPrecTime_QNAME =
      new QName("urn:quariren", "vbaPrecTime");
  private static final QName _SaveSetExistsVbaClientId_QNAME =
      new QName("urn:quariren", "vbaClientId");
  /**
   * vbaHostName is shared by GetVbaPolicyClients, UpdateVbaPolicyClients and
   * ValidateVbaCredentials.
   */
  private static final QName _GetVbaPolicyClientsVbaHostName_QNAME =
      new QName("urn:quariren", "vbaHostName");
  /**
   * addClients and deleteClients have the same value type and the same scope. Their distinct local
   * names are the only thing that separates the two lists on the wire.
   */
  private static final QName _UpdateVbaPolicyClientsAddClients_QNAME =
      new QName("urn:quariren", "addClients");
  private static final QName _UpdateVbaPolicyClientsDeleteClients_QNAME =
      new QName("urn:quariren", "deleteClients");
  private static final QName _ValidateVbaCredentialsEBRUserName_QNAME =
      new QName("urn:quariren", "EBRUserName");
  private static final QName _ValidateVbaCredentialsEBRPassword_QNAME =
      new QName("urn:quariren", "EBRPassword");
  private static final QName _SaveSetCloneAccessHost_QNAME =
      new QName("urn:quariren", "accessHost");
  private static final QName _SaveSetCloneErrorMsg_QNAME = new QName("urn:quariren", "errorMsg");

  /**
   * Each plain factory method builds a new instance on every call, with nothing cached. Every
   * field starts unset and lists start null until their getter first creates them.
   */
  public CancelJob createCancelJob() {
    return new CancelJob();
  }

  public CancelJobResponse createCancelJobResponse() {
    return new CancelJobResponse();
  }

  public CopySaveSet createCopySaveSet() {
    return new CopySaveSet();
  }

  public CopySaveSetResponse createCopySaveSetResponse() {
    return new CopySaveSetResponse();
  }

  public CrossSync createCrossSync() {
    return new CrossSync();
  }

  public CrossSyncResponse createCrossSyncResponse() {
    return new CrossSyncResponse();
  }

  public GetCompletedSaveSets createGetCompletedSaveSets() {
    return new GetCompletedSaveSets();
  }

  /**
   * FilterAttrIn, SaveSetArray and SaveSet have no scoped element declarations in this registry.
   * They are built here for nesting inside requests and responses.
   */
  public FilterAttrIn createFilterAttrIn() {
    return new FilterAttrIn();
  }

  public SaveSetArray createSaveSetArray() {
    return new SaveSetArray();
  }

  public SaveSet createSaveSet() {
    return new SaveSet();
  }

  public GetJobInfo createGetJobInfo() {
    return new GetJobInfo();
  }

  public JobInfo createJobInfo() {
    return new JobInfo();
  }

  public Attr createAttr() {
    return new Attr();
  }

  public GetPolicies createGetPolicies() {
    return new GetPolicies();
  }

  public PolicyInfoArray createPolicyInfoArray() {
    return new PolicyInfoArray();
  }

  public PolicyInfo createPolicyInfo() {
    return new PolicyInfo();
  }

  public GetVmsWithSaveSet createGetVmsWithSaveSet() {
    return new GetVmsWithSaveSet();
  }

  public VmInfoArray createVmInfoArray() {
    return new VmInfoArray();
  }

  public VmInfo createVmInfo() {
    return new VmInfo();
  }

  public IsVbaNodeRegistered createIsVbaNodeRegistered() {
    return new IsVbaNodeRegistered();
  }

  public IsVbaNodeRegisteredResponse createIsVbaNodeRegisteredResponse() {
    return new IsVbaNodeRegisteredResponse();
  }

  public Ping createPing() {
    return new Ping();
  }

  public PingResponse createPingResponse() {
    return new PingResponse();
  }

  public RegisterVbaNode createRegisterVbaNode() {
    return new RegisterVbaNode();
  }

  /**
   * VbaNodeInfo is the value type that createRegisterVbaNodeNode wraps as the node element of
   * RegisterVbaNode.
   */
  public VbaNodeInfo createVbaNodeInfo() {
    return new VbaNodeInfo();
  }

  public RegisterVbaNodeResponse createRegisterVbaNodeResponse() {
    return new RegisterVbaNodeResponse();
  }

  public SaveSetExists createSaveSetExists() {
    return new SaveSetExists();
  }

  public SaveSetExistsResponse createSaveSetExistsResponse() {
    return new SaveSetExistsResponse();
  }

  public StartPolicy createStartPolicy() {
    return new StartPolicy();
  }

  public StartPolicyResponse createStartPolicyResponse() {
    return new StartPolicyResponse();
  }

  public GetVbaPolicyClients createGetVbaPolicyClients() {
    return new GetVbaPolicyClients();
  }

  public VCenterClientRefResultArray createVCenterClientRefResultArray() {
    return new VCenterClientRefResultArray();
  }

  public VCenterClientRef createVCenterClientRef() {
    return new VCenterClientRef();
  }

  public UpdateVbaPolicyClients createUpdateVbaPolicyClients() {
    return new UpdateVbaPolicyClients();
  }

  /**
   * VCenterClientRefArray is the payload for both the addClients and deleteClients elements of
   * UpdateVbaPolicyClients.
   */
  public VCenterClientRefArray createVCenterClientRefArray() {
    return new VCenterClientRefArray();
  }

  public PolicyClientResultArray createPolicyClientResultArray() {
    return new PolicyClientResultArray();
  }

  public PolicyClientResult createPolicyClientResult() {
    return new PolicyClientResult();
  }

  public ValidateVbaCredentials createValidateVbaCredentials() {
    return new ValidateVbaCredentials();
  }

  public ValidateVbaCredentialsResponse createValidateVbaCredentialsResponse() {
    return new ValidateVbaCredentialsResponse();
  }

  public GetVbaList createGetVbaList() {
    return new GetVbaList();
  }

  public VbaInfoArray createVbaInfoArray() {
    return new VbaInfoArray();
  }

  public VbaInfo createVbaInfo() {
    return new VbaInfo();
  }

  public SaveSetVolume createSaveSetVolume() {
    return new SaveSetVolume();
  }

  public SaveSetVolumeArray createSaveSetVolumeArray() {
    return new SaveSetVolumeArray();
  }

  /**
   * SaveSetClone is the only non-request, non-response class here that has scoped element
   * declarations (accessHost and errorMsg).
   */
  public SaveSetClone createSaveSetClone() {
    return new SaveSetClone();
  }

  /**
   * The JAXBElement arguments are the element name, the declared value type, the scope class and
   * the value. Scoping to CancelJob means this declaration applies only to termReason inside
   * CancelJob. Passing null as the value yields an element whose isNil() is true, which is
   * different from leaving the field's JAXBElement null.
   */
  @XmlElementDecl(namespace = "urn:quariren", name = "termReason",
      scope = CancelJob.class)
  public JAXBElement<String> createCancelJobTermReason(String value) {
    // termReason has its own constant because no other scope uses it.
    return new JAXBElement<String>(_CancelJobTermReason_QNAME, String.class, CancelJob.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = CopySaveSet.class)
  public JAXBElement<String> createCopySaveSetClientName(String value) {
    // The shared clientName constant is used here; the scope CopySaveSet.class keeps this
    // declaration separate from the other six clientName declarations.
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class, CopySaveSet.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "saveSetId",
      scope = CopySaveSet.class)
  public JAXBElement<String> createCopySaveSetSaveSetId(String value) {
    return new JAXBElement<String>(_CopySaveSetSaveSetId_QNAME, String.class, CopySaveSet.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "output",
      scope = CopySaveSetResponse.class)
  public JAXBElement<Long> createCopySaveSetResponseOutput(Long value) {
    // The declared type Long.class must match the generic type. The Boolean-valued output
    // declarations pass Boolean.class with the same QName.
    return new JAXBElement<Long>(_CopySaveSetResponseOutput_QNAME, Long.class,
        CopySaveSetResponse.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = CrossSync.class)
  public JAXBElement<String> createCrossSyncClientName(String value) {
    // This is the same QName as CopySaveSet's clientName. Only CrossSync.class as the scope
    // differs, so both map without conflict.
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class, CrossSync.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "explanation",
      scope = CrossSync.class)
  public JAXBElement<String> createCrossSyncExplanation(String value) {
    // explanation exists only in the CrossSync scope.
    return new JAXBElement<String>(_CrossSyncExplanation_QNAME, String.class, CrossSync.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "output",
      scope = CrossSyncResponse.class)
  public JAXBElement<Long> createCrossSyncResponseOutput(Long value) {
    // CrossSyncResponse reuses the output constant with a Long value, matching
    // CopySaveSetResponse.
    return new JAXBElement<Long>(_CopySaveSetResponseOutput_QNAME, Long.class,
        CrossSyncResponse.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = GetCompletedSaveSets.class)
  public JAXBElement<String> createGetCompletedSaveSetsClientName(String value) {
    // GetCompletedSaveSets takes both a clientName and a saveSetName element. Each has its own
    // factory method because the element names differ.
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class,
        GetCompletedSaveSets.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "saveSetName",
      scope = GetCompletedSaveSets.class)
  public JAXBElement<String> createGetCompletedSaveSetsSaveSetName(String value) {
    return new JAXBElement<String>(_GetCompletedSaveSetsSaveSetName_QNAME, String.class,
        GetCompletedSaveSets.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = GetPolicies.class)
  public JAXBElement<String> createGetPoliciesClientName(String value) {
    // GetPolicies pairs the shared clientName with the shared policyName; StartPolicy declares the
    // same pair further down.
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class, GetPolicies.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "policyName",
      scope = GetPolicies.class)
  public JAXBElement<String> createGetPoliciesPolicyName(String value) {
    return new JAXBElement<String>(_GetPoliciesPolicyName_QNAME, String.class, GetPolicies.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = GetVmsWithSaveSet.class)
  public JAXBElement<String> createGetVmsWithSaveSetClientName(String value) {
    // GetVmsWithSaveSet has only a clientName declaration in this registry.
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class,
        GetVmsWithSaveSet.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = IsVbaNodeRegistered.class)
  public JAXBElement<String> createIsVbaNodeRegisteredClientName(String value) {
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class,
        IsVbaNodeRegistered.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "output",
      scope = IsVbaNodeRegisteredResponse.class)
  public JAXBElement<Boolean> createIsVbaNodeRegisteredResponseOutput(Boolean value) {
    // Here output carries a Boolean. A null value gives a nil element instead of false, so callers
    // must tell null apart from Boolean.FALSE.
    return new JAXBElement<Boolean>(_CopySaveSetResponseOutput_QNAME, Boolean.class,
        IsVbaNodeRegisteredResponse.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "node",
      scope = RegisterVbaNode.class)
  public JAXBElement<VbaNodeInfo> createRegisterVbaNodeNode(VbaNodeInfo value) {
    // This wraps a complex VbaNodeInfo object rather than a simple value. The declared type
    // VbaNodeInfo.class tells JAXB which type to bind when it reads node inside RegisterVbaNode.
    return new JAXBElement<VbaNodeInfo>(_RegisterVbaNodeNode_QNAME, VbaNodeInfo.class,
        RegisterVbaNode.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "saveSetId",
      scope = SaveSetExists.class)
  public JAXBElement<String> createSaveSetExistsSaveSetId(String value) {
    // SaveSetExists reuses the saveSetId constant from CopySaveSet under its own scope.
    return new JAXBElement<String>(_CopySaveSetSaveSetId_QNAME, String.class, SaveSetExists.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "vbaPrecTime",
      scope = SaveSetExists.class)
  public JAXBElement<String> createSaveSetExistsVbaPrecTime(String value) {
    // vbaPrecTime is declared as a String, so any time value is passed as text with no conversion
    // here.
    return new JAXBElement<String>(_SaveSetExistsVbaPrecTime_QNAME, String.class,
        SaveSetExists.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "vbaClientId",
      scope = SaveSetExists.class)
  public JAXBElement<String> createSaveSetExistsVbaClientId(String value) {
    // SaveSetExists has three scoped elements: saveSetId, vbaPrecTime and vbaClientId.
    return new JAXBElement<String>(_SaveSetExistsVbaClientId_QNAME, String.class,
        SaveSetExists.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "output",
      scope = SaveSetExistsResponse.class)
  public JAXBElement<Boolean> createSaveSetExistsResponseOutput(Boolean value) {
    return new JAXBElement<Boolean>(_CopySaveSetResponseOutput_QNAME, Boolean.class,
        SaveSetExistsResponse.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "clientName",
      scope = StartPolicy.class)
  public JAXBElement<String> createStartPolicyClientName(String value) {
    // StartPolicy uses the same clientName and policyName constants as GetPolicies, with
    // StartPolicy.class as the scope.
    return new JAXBElement<String>(_CopySaveSetClientName_QNAME, String.class, StartPolicy.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "policyName",
      scope = StartPolicy.class)
  public JAXBElement<String> createStartPolicyPolicyName(String value) {
    return new JAXBElement<String>(_GetPoliciesPolicyName_QNAME, String.class, StartPolicy.class,
        value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "output",
      scope = StartPolicyResponse.class)
  public JAXBElement<Long> createStartPolicyResponseOutput(Long value) {
    // StartPolicyResponse output is Long, like CopySaveSetResponse and CrossSyncResponse.
    return new JAXBElement<Long>(_CopySaveSetResponseOutput_QNAME, Long.class,
        StartPolicyResponse.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "vbaHostName",
      scope = GetVbaPolicyClients.class)
  public JAXBElement<String> createGetVbaPolicyClientsVbaHostName(String value) {
    // GetVbaPolicyClients uses the shared vbaHostName and policyName names.
    return new JAXBElement<String>(_GetVbaPolicyClientsVbaHostName_QNAME, String.class,
        GetVbaPolicyClients.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "policyName",
      scope = GetVbaPolicyClients.class)
  public JAXBElement<String> createGetVbaPolicyClientsPolicyName(String value) {
    return new JAXBElement<String>(_GetPoliciesPolicyName_QNAME, String.class,
        GetVbaPolicyClients.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "vbaHostName",
      scope = UpdateVbaPolicyClients.class)
  public JAXBElement<String> createUpdateVbaPolicyClientsVbaHostName(String value) {
    // UpdateVbaPolicyClients carries vbaHostName, policyName, addClients and deleteClients, all
    // scoped to it.
    return new JAXBElement<String>(_GetVbaPolicyClientsVbaHostName_QNAME, String.class,
        UpdateVbaPolicyClients.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "policyName",
      scope = UpdateVbaPolicyClients.class)
  public JAXBElement<String> createUpdateVbaPolicyClientsPolicyName(String value) {
    return new JAXBElement<String>(_GetPoliciesPolicyName_QNAME, String.class,
        UpdateVbaPolicyClients.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "addClients",
      scope = UpdateVbaPolicyClients.class)
  public JAXBElement<VCenterClientRefArray> createUpdateVbaPolicyClientsAddClients(
      VCenterClientRefArray value) {
    // addClients wraps a whole VCenterClientRefArray. Each wrapper holds the value it was given,
    // so later changes to that array object show up in this element.
    return new JAXBElement<VCenterClientRefArray>(_UpdateVbaPolicyClientsAddClients_QNAME,
        VCenterClientRefArray.class, UpdateVbaPolicyClients.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "deleteClients",
      scope = UpdateVbaPolicyClients.class)
  public JAXBElement<VCenterClientRefArray> createUpdateVbaPolicyClientsDeleteClients(
      VCenterClientRefArray value) {
    // deleteClients shares its value type and scope with addClients; only the QName differs.
    return new JAXBElement<VCenterClientRefArray>(_UpdateVbaPolicyClientsDeleteClients_QNAME,
        VCenterClientRefArray.class, UpdateVbaPolicyClients.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "vbaHostName",
      scope = ValidateVbaCredentials.class)
  public JAXBElement<String> createValidateVbaCredentialsVbaHostName(String value) {
    // ValidateVbaCredentials is the third scope for vbaHostName.
    return new JAXBElement<String>(_GetVbaPolicyClientsVbaHostName_QNAME, String.class,
        ValidateVbaCredentials.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "EBRUserName",
      scope = ValidateVbaCredentials.class)
  public JAXBElement<String> createValidateVbaCredentialsEBRUserName(String value) {
    return new JAXBElement<String>(_ValidateVbaCredentialsEBRUserName_QNAME, String.class,
        ValidateVbaCredentials.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "EBRPassword",
      scope = ValidateVbaCredentials.class)
  public JAXBElement<String> createValidateVbaCredentialsEBRPassword(String value) {
    // EBRPassword is declared as a plain String element, like EBRUserName.
    return new JAXBElement<String>(_ValidateVbaCredentialsEBRPassword_QNAME, String.class,
        ValidateVbaCredentials.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "output",
      scope = ValidateVbaCredentialsResponse.class)
  public JAXBElement<Boolean> createValidateVbaCredentialsResponseOutput(Boolean value) {
    // ValidateVbaCredentialsResponse output is Boolean, like IsVbaNodeRegisteredResponse and
    // SaveSetExistsResponse.
    return new JAXBElement<Boolean>(_CopySaveSetResponseOutput_QNAME, Boolean.class,
        ValidateVbaCredentialsResponse.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "accessHost",
      scope = SaveSetClone.class)
  public JAXBElement<String> createSaveSetCloneAccessHost(String value) {
    // accessHost and errorMsg are the two scoped elements of SaveSetClone, each with its own
    // constant.
    return new JAXBElement<String>(_SaveSetCloneAccessHost_QNAME, String.class,
        SaveSetClone.class, value);
  }

  @XmlElementDecl(namespace = "urn:quariren", name = "errorMsg",
      scope = SaveSetClone.class)
  public JAXBElement<String> createSaveSetCloneErrorMsg(String value) {
    return new JAXBElement<String>(_SaveSetCloneErrorMsg_QNAME, String.class, SaveSetClone.class,
        value);
  }

}
