/*
 * Serves VMware virtual machine data and VM work-item selections for the web API. VM lists and
 * lookups read the "environment" attribute of one or more "NSR hypervisor" resources and parse
 * that XML. They then walk every vm element and map its child elements onto VMwareVm objects,
 * which the shared converter turns into XmlVMwareVm items. Aggregated adapters span all
 * hypervisors and only support listing, while single-item lookups need a non-aggregated adapter
 * and search the first hypervisor in its list. Work-item methods translate between XML selections,
 * lists of moref, vm_uuid and disk_uuid attributes, and the JSON built or parsed through the
 * wrapped database.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Vim;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.ProtectionDetail;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.VMwareVm;
import com.emc.nw.comm.msg.VMwareWorkItemSelection;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.VimWrapper;
import com.emc.nw.webapi.common.Config;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.NotImplementedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlPolicyWorkflow;
import com.emc.nw.webapi.xml.XmlVMwareVm;
import com.emc.nw.webapi.xml.XmlVMwareVmProtectionDetail;
import com.emc.nw.webapi.xml.XmlVMwareVmProtectionDetailList;
import com.emc.nw.webapi.xml.XmlVMwareVmdkWorkItem;
import com.emc.nw.webapi.xml.XmlVMwareWorkItemSelection;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VMwareVmDataAdapter extends DataAdapter<XmlVMwareVm, Object> {
	/**
	 * Child element whose text is matched against the requested id when locating one VM.
	 */
	private static final String UUID = "uuid";
	/**
	 * Attribute names for work-item entries; convertXmlWorkItemToAttList writes them and
	 * convertJsonToXmlVmWorkItem reads them back, so both directions must use the same names.
	 */
	private static final String NSRATTR_MOREF = "moref";
	private static final String NSRATTR_VM_UUID = "vm_uuid";
	private static final String NSRATTR_DISK_UUID = "disk_uuid";

	/**
	 * One converter shared by all instances; its field names also decide which query parameters
	 * getItems accepts.
	 */
	private static final GenericConvEngine<VMwareVm, XmlVMwareVm>
	conv = new GenericConvEngine<>(XmlVMwareVm.class);

	private NsrdbWrapper nsrdb;
	/**
	 * When true the adapter spans every hypervisor and refuses single-item calls with
	 * IllegalStateException.
	 */
	private boolean aggregated;
	/**
	 * For a non-aggregated adapter, the first entry is the hypervisor that single-item lookups
	 * search.
	 */
	private List<String> hypervisors;
	/**
	 * Built once per adapter and reused for every parse; a DocumentBuilder is not thread-safe, so
	 * one adapter must not parse from several threads at once.
	 */
	private DocumentBuilder docBuilder;
	private XPath xpath;

	/**
	 * Aggregated adapter over every hypervisor that AdapterUtils reports for this database.
	 */
	public VMwareVmDataAdapter(NsrdbWrapper nsrdb)
			throws WebApiException {
		this(nsrdb, true, AdapterUtils.getHypervisors(nsrdb));
	}

	public VMwareVmDataAdapter(NsrdbWrapper nsrdb, boolean aggregated)
			throws WebApiException {
		this(nsrdb, aggregated, AdapterUtils.getHypervisors(nsrdb));
	}

	/**
	 * Non-aggregated adapter bound to one hypervisor, so getItem and checkItemExist search only
	 * that one.
	 */
	public VMwareVmDataAdapter(NsrdbWrapper nsrdb, String hypervisor)
			throws WebApiException {
		this(nsrdb, false, Arrays.asList(hypervisor));
	}

	private VMwareVmDataAdapter(NsrdbWrapper nsrdb, boolean aggregated,
								List<String> hypervisors)
			throws WebApiException {
		// Wraps the given database so that NSR "does not exist" errors surface as
		// NotFoundException for every query made through this adapter. This includes the policy
		// and group adapters built from it.
		this.nsrdb = new NsrdbWrapperVMwareVmData(nsrdb);
		this.aggregated = aggregated;
		this.hypervisors = hypervisors;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			factory.setExpandEntityReferences(false);
			docBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// If the parser cannot be configured with these features, construction fails instead
			// of producing an adapter.
			throw new InternalServerErrorException(e);
		}

		xpath = XPathFactory.newInstance().newXPath();
	}

	@Override
	public void checkItemExist(String id) throws WebApiException {
		if (aggregated) {
			throw new IllegalStateException();
		}

		getVm(hypervisors.get(0), id);
	}

	@Override
	public void checkItemExist(String tenant, String id) throws WebApiException {
		if (aggregated) {
			throw new IllegalStateException();
		} else if (tenant != null) {
			// Tenant-scoped lookups are not supported; only a null tenant proceeds.
			throw new NotImplementedException();
		}

		getVm(hypervisors.get(0), id);
	}

	@Override
	public XmlVMwareVm getItem(String id) throws WebApiException {
		if (aggregated) {
			throw new IllegalStateException();
		}

		return conv.convertToXml(getVm(hypervisors.get(0), id));
	}

	/**
	 * Lets a non-aggregated adapter search a hypervisor other than its own, while still rejecting
	 * aggregated adapters.
	 */
	public XmlVMwareVm getItemByHypervisor(String hypervisor, String id)
			throws WebApiException {
		if (aggregated) {
			throw new IllegalStateException();
		}

		return conv.convertToXml(getVm(hypervisor, id));
	}

	@Override
	public XmlVMwareVm getItem(String tenant, String id) throws WebApiException {
		if (aggregated) {
			throw new IllegalStateException();
		} else if (tenant != null) {
			throw new NotImplementedException();
		}

		return conv.convertToXml(getVm(hypervisors.get(0), id));
	}

	@Override
	public List<XmlVMwareVm> getItems(Collection<Attr> query, QueryParam qparam)
			throws WebApiException {
		// Rejects query parameters that name fields the converter doesn't know, before any
		// hypervisor XML is fetched.
		qparam.validate(conv.getFieldNames());
		return convert(getVms(), qparam);
	}

	@Override
	public List<XmlVMwareVm> getItems(String tenant, Collection<Attr> query,
			QueryParam qparam) throws WebApiException {
		if (tenant != null) {
			throw new NotImplementedException();
		}

		qparam.validate(conv.getFieldNames());
		return convert(getVms(), qparam);
	}

	/**
	 * Converts according to qparam, then passes the whole list through
	 * AdapterUtils.sortVmItemList, so results gathered from all hypervisors are sorted together.
	 */
	private static List<XmlVMwareVm> convert(List<VMwareVm> vms,
			QueryParam qparam) throws WebApiException {
		List<XmlVMwareVm> result = conv.convertToXmlList(vms, qparam);
		AdapterUtils.sortVmItemList(result);
		return result;
	}

	/**
	 * Looks up the "NSR hypervisor" resource with the given name and asks for its environment,
	 * mapping and category tag info attributes, returned in that order (each may be null). A
	 * missing resource is a NotFoundException naming the hypervisor, and callers treat a null
	 * environment as a hypervisor with no VMs.
	 */
	public static List<String> getXmlData(NsrdbWrapper nsrdb, String hypervisor)
			throws WebApiException {
		ArrayList<Attr> q = new ArrayList<Attr>(2);
		q.add(new Attr("type", "NSR hypervisor"));
		q.add(new Attr("name", hypervisor));

		ArrayList<Attr> s = new ArrayList<Attr>(3);
		s.add(new Attr("environment"));
		s.add(new Attr("mapping"));
		s.add(new Attr("category tag info"));

		Resource r = nsrdb.querySingle(q, s);
		if (r == null) {
			throw NotFoundException.create(hypervisor);
		}

		return Arrays.asList(r.getString("environment"), r.getString("mapping"), r.getString("category tag info"));
	}

	/**
	 * Parses the environment XML with the adapter's parser; malformed XML becomes
	 * InternalServerErrorException, and normalize merges adjacent text nodes so later text lookups
	 * see whole values.
	 */
	private Document getDomDoc(String xml) throws InternalServerErrorException {
		InputSource in = new InputSource(new StringReader(xml));
		Document result = null;
		try {
			result = docBuilder.parse(in);
		} catch (IOException | SAXException e) {
			throw new InternalServerErrorException(e);
		}
		result.getDocumentElement().normalize();

		return result;
	}

	/**
	 * Selects vm elements at any depth, so it does not matter which elements they are nested
	 * under.
	 */
	private NodeList getVmNodes(Document doc)
			throws InternalServerErrorException {
		try {
			XPathExpression expr = xpath.compile("//vm");
			return (NodeList) expr.evaluate(doc, XPathConstants.NODESET);
		} catch (XPathExpressionException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * getElementsByTagName searches all descendants in document order, so the first match wins
	 * even when it sits deeper inside a nested element; returns null when the tag is absent.
	 */
	private static String getValue(Element n, String name) {
		NodeList nlist = n.getElementsByTagName(name);
		if (nlist.getLength() > 0) {
			return nlist.item(0).getTextContent();
		}
		return null;
	}

	/**
	 * Uses the first element with this tag and collects the text of each of its direct children,
	 * skipping children whose text is null or empty; an absent tag gives an empty list, never
	 * null.
	 */
	private static List<String> getArray(Element n, String name) {
		ArrayList<String> list = new ArrayList<String>();

		NodeList nlist = n.getElementsByTagName(name);
		if (nlist.getLength() > 0) {
			NodeList children = nlist.item(0).getChildNodes();
			for (int i = 0; i < children.getLength(); ++i) {
				String item = children.item(i).getTextContent();
				if (item != null && !item.isEmpty()) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Each field comes from the matching child tag and is null when that tag is absent; the
	 * vCenter hostname is not read from the XML but taken from the hypervisor the document came
	 * from.
	 */
	private static VMwareVm convert(Element n, String hypervisor) {
		VMwareVm vm = new VMwareVm();
		vm.setAnnotation(getValue(n, "annotation"));
		vm.setConnectionState(getValue(n, "connection-state"));
		vm.setHostname(getValue(n, "host-name"));
		vm.setIpAddress(getValue(n, "ip-address"));
		vm.setIpAddresses(getArray(n, "ip-address-array"));
		vm.setMorefId(getValue(n, "moref-id"));
		vm.setName(getValue(n, "name"));
		vm.setOsId(getValue(n, "os-identifier"));
		vm.setOsName(getValue(n, "os-name"));
		vm.setPowerState(getValue(n, "power-state"));
		vm.setState(getValue(n, "state"));
		vm.setStatus(getValue(n, "status"));
		vm.setType(getValue(n, "type"));
		vm.setUuid(getValue(n, "uuid"));
		vm.setVCenterHostname(hypervisor);
		vm.setVersion(getValue(n, "version"));
		return vm;
	}

	/**
	 * Stops at the first vm whose uuid text equals id exactly; a null environment and a missing
	 * match both end in NotFoundException naming the id.
	 */
	private VMwareVm getVm(String hypervisor, String id) throws WebApiException {
		String xml = getXmlData(nsrdb, hypervisor).get(0);
		if (xml != null) {
			Document doc = getDomDoc(xml);
			NodeList nlist = getVmNodes(doc);
			for (int i = 0; i < nlist.getLength(); ++i) {
				Node n = nlist.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					if (id.equals(getValue((Element) n, UUID))) {
						return convert((Element) n, hypervisor);
					}
				}
			}
		}
		throw NotFoundException.create(id);
	}

	/**
	 * Walks the hypervisors in list order and appends the VM of every vm element. A hypervisor
	 * with a null environment contributes nothing, while a missing hypervisor resource aborts the
	 * whole listing with NotFoundException.
	 */
	private List<VMwareVm> getVms() throws WebApiException {
		ArrayList<VMwareVm> result = new ArrayList<VMwareVm>();
		for (String hypervisor : hypervisors) {
			String xml = getXmlData(nsrdb, hypervisor).get(0);
			if (xml != null) {
				Document doc = getDomDoc(xml);
				NodeList nlist = getVmNodes(doc);
				for (int i = 0; i < nlist.getLength(); ++i) {
					Node n = nlist.item(i);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						result.add(convert((Element) n, hypervisor));
					}
				}
			}
		}
		return result;
	}


	/**
	 * Matches the workflow name case-insensitively, e.g. "backup" finds a workflow named "Backup";
	 * returns null for a null policy, a policy without workflows or a null name.
	 */
	private XmlPolicyWorkflow getWorkflow(XmlPolicy policy, String workflowName) {
		if (policy != null && policy.getWorkflows() != null && workflowName != null) {
			for (XmlPolicyWorkflow workflow : policy.getWorkflows()) {
				if (workflowName.equalsIgnoreCase(workflow.getName())) {
					return workflow;
				}
			}
		}

		return null;
	}

	/**
	 * Builds one detail per message, in input order. The group is always looked up; policy and
	 * workflow are looked up only when the message names a non-empty policy, and stay null
	 * otherwise. Any lookup failure aborts the whole list, and count equals the number of items
	 * added.
	 */
	private XmlVMwareVmProtectionDetailList getPopulatedProtectionDetailList(ProtectionDetail[] detailMsgs) throws WebApiException {

		XmlVMwareVmProtectionDetailList details = new XmlVMwareVmProtectionDetailList();
		details.setItems(new ArrayList<XmlVMwareVmProtectionDetail>());
		PolicyDataAdapter policyDataAdapter = new PolicyDataAdapter(nsrdb);
		ProtectionGroupDataAdapter protectionGroupDataAdapter = new ProtectionGroupDataAdapter(nsrdb);

		for (ProtectionDetail detailMsg : detailMsgs) {
			XmlVMwareVmProtectionDetail detail = new XmlVMwareVmProtectionDetail();

			detail.setGroup(protectionGroupDataAdapter.getItem(detailMsg.getGroupName()));
			if (detailMsg.getPolicyName() != null && !detailMsg.getPolicyName().isEmpty()) {
				detail.setPolicy(policyDataAdapter.getItem(detailMsg.getPolicyName()));
				detail.setWorkflow(getWorkflow(detail.getPolicy(), detailMsg.getWorkflowName()));
			}

			details.getItems().add(detail);
		}
		details.setCount(details.getItems().size());

		return details;
	}


	/**
	 * Errors from fetching the detail messages propagate unchanged, but a failed group or policy
	 * lookup, including NotFoundException, is reported as InternalServerErrorException.
	 */
	public XmlVMwareVmProtectionDetailList getVmProtectionDetails(String vCenterHostname, String vmUuid) throws WebApiException {
		ProtectionDetail[] detailMsgs = nsrdb.getVmProtectionDetails(vCenterHostname, vmUuid);

		try {
			return getPopulatedProtectionDetailList(detailMsgs);
		} catch (WebApiException ex) {
			throw new InternalServerErrorException("Unable to retrieve protection details", ex);
		}
	}

	/**
	 * The VMs that a rule and a static selection of work items (JSON) resolve to, merged by the
	 * VMware infrastructure service of the NetWorker server.
	 */
	public JsonNode getMergedWorkitems(String samlToken, String ruleId, String workItems) throws WebApiException {
		return new VimWrapper(new Vim(Config.getInstance().getNWServer()))
				.getMergedWorkItemsWithJsonRequest(samlToken, ruleId, workItems);
	}

	/**
	 * Builds JSON for a selection with no group name and no deletions, and returns it as a
	 * one-element array.
	 */
	public String[] convertVmWorkItemToJson(XmlVMwareWorkItemSelection xmlSel) throws WebApiException {
		ArrayList<Attr> selList = convertXmlWorkItemToAttList(xmlSel);
		String json = buildVmGroupJson(xmlSel.getVCenterHostname(), null, selList, null, true);

		String[] jsonWorkItems = new String[1];
		jsonWorkItems[0] = json;

		return jsonWorkItems;
	}

	/**
	 * Takes the vCenter from the add selection when present, otherwise from the delete selection;
	 * if both are given, their hostnames must be equal. With both selections null, nothing is
	 * built and null is returned.
	 */
	public String[] convertVmWorkItemToJson(String group, XmlVMwareWorkItemSelection xmlAddSel, XmlVMwareWorkItemSelection xmlDelSel, boolean collapse) throws WebApiException {
		String json = null;

		if (xmlAddSel != null || xmlDelSel != null) {
			//get vCenter hostname
			String vCenter = null;
			if (xmlAddSel != null) {
				vCenter = xmlAddSel.getVCenterHostname();
			} else if (xmlDelSel != null) {
				vCenter = xmlDelSel.getVCenterHostname();
			}

			if (vCenter == null) {
				throw new BadRequestException("vCenter host name is not valid");
			}

			if (xmlAddSel != null && xmlDelSel != null && !xmlAddSel.getVCenterHostname().equals(xmlDelSel.getVCenterHostname())) {
				throw new BadRequestException("Specify the same vCenter host name for VMware work items");
			}

			//get Pojo objects list
			ArrayList<Attr> addList = convertXmlWorkItemToAttList(xmlAddSel);
			ArrayList<Attr> delList = convertXmlWorkItemToAttList(xmlDelSel);

			try {
				json = buildVmGroupJson(vCenter, group, addList, delList, collapse);
			} catch (NotFoundException ex) {
				throw new BadRequestException(ex.getMessage());
			}
		}

		if (json != null) {
			String[] jsonWorkItems = new String[1];
			jsonWorkItems[0] = json;
			return jsonWorkItems;
		} else {
			return null;
		}
	}

	/**
	 * Returns null for a null selection, which buildVmGroupJson then receives as an absent add or
	 * delete list. Entries go in the order container morefs, VM uuids, then disks. A disk joins
	 * its VM uuid and disk uuid with a comma, e.g. VM "v1" and disk "d1" give disk_uuid "v1,d1".
	 */
	private ArrayList<Attr> convertXmlWorkItemToAttList(XmlVMwareWorkItemSelection xmlSel) {
		ArrayList<Attr> addList = null;

		if (xmlSel != null) {
			addList = new ArrayList<Attr>();
			//add container morefs first
			if (xmlSel.getContainerMorefs() != null) {
				for (String moref : xmlSel.getContainerMorefs()) {
					Attr morefAttr = new Attr(NSRATTR_MOREF, moref);
					addList.add(morefAttr);
				}
			}
			//add vm uuid
			if (xmlSel.getVmUuids() != null) {
				for (String vmUuid : xmlSel.getVmUuids()) {
					Attr vmUuidAttr = new Attr(NSRATTR_VM_UUID, vmUuid);
					addList.add(vmUuidAttr);
				}
			}

			//add vmdk
			if (xmlSel.getVmdks() != null) {
				for (XmlVMwareVmdkWorkItem vmdk : xmlSel.getVmdks()) {
					Attr vmdkAttr = new Attr(NSRATTR_DISK_UUID, vmdk.getVmUuid() + "," + vmdk.getVmdkUuid());
					addList.add(vmdkAttr);
				}
			}
		}

		return addList;
	}

	/**
	 * Reverses convertXmlWorkItemToAttList by grouping the parsed client attributes by name into
	 * VM uuids, container morefs and disk pairs, skipping null entries and unknown names. All
	 * three lists are set on the result even when they are empty.
	 */
	public XmlVMwareWorkItemSelection convertJsonToXmlVmWorkItem(String jsonStr) throws WebApiException {
		VMwareWorkItemSelection pojoSel = buildVmGroupAttrs(jsonStr);
		if (pojoSel == null) {
			//buildVmGroupAttrs() can return null values
			return null;
		}

		ArrayList<String> uuidStrList = new ArrayList<String>();
		ArrayList<String> resPoolStrList = new ArrayList<String>();
		ArrayList<XmlVMwareVmdkWorkItem> vmdkList = new ArrayList<XmlVMwareVmdkWorkItem>();

		for (Attr client : pojoSel.getClients()) {
			if (client != null) {
				if (client.getName().equals(NSRATTR_VM_UUID)) {
					for (String vmUuid : client.getValues()) {
						uuidStrList.add(vmUuid);
					}
				} else if (client.getName().equals(NSRATTR_MOREF)) {
					for (String moref : client.getValues()) {
						resPoolStrList.add(moref);
					}
				} else if (client.getName().equals(NSRATTR_DISK_UUID)) {
					for (String vmdk : client.getValues()) {
						StringTokenizer vmdkStr = new StringTokenizer(vmdk, ",");
						// A disk value must split into exactly two comma-separated tokens, VM uuid
						// then disk uuid: "v1,d1" parses, while "v1,d1,x" or "v1" fails.
						// StringTokenizer ignores empty tokens, so "v1,,d1" still yields two.
						if (vmdkStr.countTokens() != 2) {
							throw new InternalServerErrorException(
									String.format("Unable to parse '%s' string: '%s'",
											NSRATTR_DISK_UUID, vmdk));
						} else {
							vmdkList.add(new XmlVMwareVmdkWorkItem(vmdkStr.nextToken(), vmdkStr.nextToken()));
						}
					}
				}
			}
		}

		XmlVMwareWorkItemSelection xmlSel = new XmlVMwareWorkItemSelection();
		xmlSel.setVCenterHostname(pojoSel.getVcenterHostname());
		xmlSel.setVmUuids(uuidStrList);
		xmlSel.setContainerMorefs(resPoolStrList);
		xmlSel.setVmdks(vmdkList);

		return xmlSel;
	}

	/**
	 * Both builders delegate to the wrapped database, so its NOEXIST translation applies to their
	 * errors.
	 */
	public String buildVmGroupJson(String vCenter, String groupName, ArrayList<Attr> addList, ArrayList<Attr> delList, boolean collapse) throws WebApiException {
		return nsrdb.buildVmGroupJson(vCenter, groupName, addList, delList, collapse);
	}

	public VMwareWorkItemSelection buildVmGroupAttrs(String json) throws WebApiException {
		return nsrdb.buildVmGroupAttrs(json);
	}


	/**
	 * Turns the NSR error meaning an object does not exist into NotFoundException and logs it only
	 * at debug level; all other errors keep the default translation.
	 */
	private static class NsrdbWrapperVMwareVmData extends NsrdbWrapper {
		public NsrdbWrapperVMwareVmData(NsrdbWrapper nsrdbWrapper) {
			super(nsrdbWrapper);
		}

		@Override
		protected WebApiException translate(ErrinfoException e) {
			if (e.getType() == ErrinfoException.Type.NSR &&
					e.getErrNo() == ErrinfoException.NsrErrNum.NOEXIST.getValue()) {
				logDebug(e);
				return new NotFoundException(e);
			}

			return super.translate(e);
		}
	}
}
