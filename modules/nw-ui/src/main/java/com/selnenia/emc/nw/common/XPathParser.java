/*
 * Reads XML inventory documents with DOM and XPath to build either a map of display names to
 * property values for one object path, or a list of VM folders below a datacenter. For the map,
 * getVCInventoryProps parses the document and splits the path with createXPathQuery.
 * recursivelyAddNodeProperties then copies the matched element's sibling properties and, through
 * addNodeProtectionGroup, climbs the path to gather groups from every ancestor. These steps
 * communicate through the static fields, so each call resets them first and they must run in that
 * order. The folder list comes from getRecursively, which follows parent links downward from the
 * datacenter.
 */
package com.selnenia.emc.nw.common;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.model.VMFolder;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XPathParser {
    private static final Log	log						= LogFactory.getLog(XPathParser.class);

    /**
     * True while the matched object's own properties are copied; addNodeProtectionGroup sets it
     * false so ancestor passes add only their groups, and getVCInventoryProps sets it true again
     * before each traversal.
     */
    static boolean				processSingleNodeProperties	= true;
    static String				inputPath					= null;
    static String				requiredPath				= null;
    static String				vcName						= null;
    static String[]				pathSegments				= null;
    static String				matchString					= null;
    static String				xpathExpression				= "//path";
    /**
     * Groups go into a set so an ancestor searched more than once adds its group only once; the
     * buffer gets the joined text only after the traversal ends.
     */
    static StringBuffer			protectionGroupName			= new StringBuffer();
    static Set<String>			protectionGroups			= new HashSet<String>();
    static Map<String, String>	propMap						= null;
    static XPath				xPath						= XPathFactory.newInstance().newXPath();

    /**
     * Splits inputPath at its second slash: for "/vc1/dc/vm/x" the first slash is at 0 and the
     * search from 1 finds 4, so vcName becomes "/vc1" and requiredPath "/dc/vm/x". The loop leaves
     * after that first split; a null inputPath changes nothing.
     */
    static void createXPathQuery() {
        if (null != inputPath) {
            int count = 0;
            int index = inputPath.indexOf("/");
            while (true) {
                if (index < 0) {
                    break;
                }
                index = inputPath.indexOf("/", index + 1);
                if (++count >= 1) {
                    vcName = inputPath.substring(0, index);
                    requiredPath = inputPath.substring(index);
                    break;
                }
            }
        }
    }

    /**
     * Returns display-name to value pairs for the matching object, plus one entry joining every
     * group found on it and its ancestors. A SAXParseException is logged and not rethrown, so
     * propMap is still returned; any other failure becomes a McuiException carrying the original
     * message.
     */
    public static synchronized Map<String, String> getVCInventoryProps(String xPathExpression, String stringToMatch, String inputObjPath, String xmlContent,
            NwRestApiInfo connInfo) throws McuiException {
        propMap = new HashMap<String, String>();
        try {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            // Disable the doctype decl
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(new ByteArrayInputStream(xmlContent.getBytes("UTF8")));

            matchString = stringToMatch;

            // With no match string the full path is split and its remainder is searched; with one,
            // that string is searched as is, and inputPath is cleared so createXPathQuery leaves
            // requiredPath alone.
            if (matchString == null) {
                inputPath = inputObjPath;
                requiredPath = null;
            } else {
                requiredPath = matchString;
                inputPath = null;
            }

            createXPathQuery();

            NodeList nodeList = (NodeList) xPath.compile(xPathExpression).evaluate(doc, XPathConstants.NODESET);

            processSingleNodeProperties = true;
            protectionGroupName = new StringBuffer();
            propMap = new HashMap<String, String>();
            protectionGroups = new HashSet<String>();
            recursivelyAddNodeProperties(nodeList, requiredPath, connInfo);
            // Join with ", " and cut the last separator: {G1, G2} gives "G1, G2, " and then "G1,
            // G2". The order follows the HashSet and is not fixed.
            Iterator<String> iter = protectionGroups.iterator();
            while (iter.hasNext()) {
                String group = iter.next();
                protectionGroupName.append(group).append(", ");
            }
            if (protectionGroupName.length() > 0) {
                propMap.put(McuiConstants.getVCInventoryPropKeys(connInfo).get("group"),
                        protectionGroupName.substring(0, protectionGroupName.length() - 2));
            }
        } catch (SAXParseException err) {
            err.printStackTrace();
            log.error(" " + err.getMessage());
        } catch (SAXException e) {
            e.printStackTrace();
            throw new McuiException(e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            throw new McuiException(t.getMessage());
        }
        return propMap;
    }

    /**
     * Takes the first element in nodeList whose text equals requiredPath, ignoring case, and reads
     * its parent's element children. A child whose name has an entry in the property-key map is
     * stored under that display name, except a group child, which adds the text one level deeper
     * to protectionGroups. With no match nothing is added and the ancestor climb stops.
     */
    private static void recursivelyAddNodeProperties(NodeList nodeList, String requiredPath, NwRestApiInfo connInfo) throws XPathExpressionException {
        Node parentNode = null;
        Node nodeToProcess = null;
        for (int i = 0; null != nodeList && i < nodeList.getLength(); i++) {
            Node nod = nodeList.item(i);
            if (nod.getNodeType() == Node.ELEMENT_NODE && nod.getFirstChild() != null && nod.getFirstChild().getNodeValue()
                    .equalsIgnoreCase(requiredPath)) {
                nodeToProcess = nod;
                parentNode = nod.getParentNode();
                // Only the first pass in path mode stores the object's path, rebuilt as vcName
                // plus requiredPath, e.g. "/vc1" + "/dc/vm/x".
                if ((matchString == null) && (processSingleNodeProperties)) {
                    propMap.put(McuiConstants.getVCInventoryPropKeys(connInfo).get(nodeToProcess.getNodeName()), vcName + requiredPath);
                }
                break;
            }
        }
        if (null != nodeToProcess && parentNode != null) {
            NodeList nl = parentNode.getChildNodes();
            String displayName = null;
            if (nl != null) {
                for (int j = 0; null != nl && j < nl.getLength(); j++) {
                    Node node = nl.item(j);
                    if (null != node && node.getNodeType() == Node.ELEMENT_NODE) {
                        String propKey = node.getNodeName();
                        if (null != propKey && null != McuiConstants.getVCInventoryPropKeys(connInfo).get(propKey)) {
                            displayName = McuiConstants.getVCInventoryPropKeys(connInfo).get(propKey);
                            Node firstChild = node.getFirstChild();
                            if (null != firstChild) {
                                String propVal = firstChild.getNodeValue();

                                // A group child keeps its name in a nested node, so the text is
                                // read from the child's first child rather than from propVal.
                                if (propKey.equalsIgnoreCase("group")) {
                                    if (null != firstChild.getFirstChild()) {
                                        String tempGrpName = firstChild.getFirstChild().getNodeValue();
                                        if (tempGrpName != null)
                                            protectionGroups.add(tempGrpName);
                                    }
                                } else if (null != propVal && processSingleNodeProperties && ! propVal.isEmpty()) {
                                    propMap.put(displayName, propVal);
                                }
                            }
                        }
                    }
                }
            }
            addNodeProtectionGroup(requiredPath, nodeList, connInfo);
        }
    }

    /**
     * Strips the last segment again and again and searches each shorter path, stopping before a
     * single-segment one: "/a/b/c" tries "/a/b" and then "/a". Each ancestor pass calls back here,
     * so "/a" is searched again from "/a/b", and the group set absorbs the repeat. The parameter
     * shadows the static inputPath; only this local copy is shortened.
     */
    private static void addNodeProtectionGroup(String inputPath, NodeList nodeList, NwRestApiInfo connInfo) throws XPathExpressionException {
        processSingleNodeProperties = false;
        while (inputPath.lastIndexOf("/") > 0) {
            inputPath = inputPath.substring(0, inputPath.lastIndexOf("/"));
            if (!inputPath.equals(vcName) && protectionGroupName.length() == 0) {
                recursivelyAddNodeProperties(nodeList, inputPath, connInfo);
            }
        }
    }

    /**
     * Lists the VM folders nested below the datacenter with the given moref id. On a
     * SAXParseException the error is only logged and null is returned, because resultList is
     * assigned only after parsing succeeds.
     */
    public static List<VMFolder> getVMFolderByDatacenter(String dcMorefId, String xmlContent) throws McuiException {
        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        List<VMFolder> resultList = null;
        try {
            // Disable the doctype decl
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(new ByteArrayInputStream(xmlContent.getBytes("UTF8")));
            XPath xPath = XPathFactory.newInstance().newXPath();

            resultList = new ArrayList<VMFolder>();
            getRecursively(xPath, doc, dcMorefId, "/", resultList);

        } catch (SAXParseException err) {
            err.printStackTrace();
            log.error(" " + err.getMessage());
        } catch (SAXException e) {
            e.printStackTrace();
            throw new McuiException(e.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            throw new McuiException(t.getMessage());
        }

        return resultList;
    }

    /**
     * Depth-first walk: selects folders whose parent is dcMorefId, keeps those of type
     * VirtualMachine and recurses into each with its own moref id. E.g. below dc-1, a folder vm
     * (group-1) gets path "/vm" but is not listed, since dcName is still "/". Its child Prod is
     * listed as "Prod (Path: /vm)" and passes "/vm/Prod" to its own children.
     */
    public static void getRecursively(XPath xPath, Document doc, String dcMorefId, String dcName, List<VMFolder> resultList)
            throws XPathExpressionException {

        // the parent moref id is supplied through the expression's variable
        xPath.setXPathVariableResolver(variableName -> dcMorefId);
        // The resolver answers any variable with dcMorefId and is set before evaluating, so each
        // level filters on its own parent; a recursive call replaces it, but this level's list has
        // already been evaluated.
        NodeList nodeList = (NodeList) xPath.compile(getVMFolderXPathExpr()).evaluate(doc, XPathConstants.NODESET);

        if (nodeList.getLength() == 0) {
            return;
        }

        for (int i = 0; null != nodeList && i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);

            if (node.getNodeType() == Node.ELEMENT_NODE) {
                Map<String, String> folderNodeMap = new HashMap<String, String>();
                NodeList childNodeList = node.getChildNodes();
                for (int j = 0; j < childNodeList.getLength(); j++) {
                    Node childNode = childNodeList.item(j);
                    // A Permission child only marks that one exists; other children map their name
                    // to their first text value, and a repeated name keeps the last value.
                    if (childNode.getNodeName().equals("Permission")) {
                        folderNodeMap.put("Permission", "yes");
                    }
                    else if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getFirstChild() != null) {
                        folderNodeMap.put(childNode.getNodeName(), childNode.getFirstChild().getNodeValue());
                    }
                }

                // We are only interested in VM folders of the DC
                if (folderNodeMap.containsKey("type") && folderNodeMap.get("type").equals("VirtualMachine")) {
                    String newDCName = null;
                    String morefId = folderNodeMap.get("moref-id");
                    String name = folderNodeMap.get("name");
                    if (!dcName.equals("/")) {
                        VMFolder folder = new VMFolder();
                        folder.setName(name + " (Path: " + dcName + ")");
                        folder.setUniqueId(morefId);
                        resultList.add(folder);
                        newDCName = dcName + "/" + name;
                    }
                    else {
                        newDCName = "/" + name;
                    }

                    getRecursively(xPath, doc, morefId, newDCName, resultList);
                }
            }
        }
    }

    private static String getVMFolderXPathExpr() {
        return "/root/folder[parent=$parentMorefId]";
    }
}
