/*
 * Serves as the JAXB registry for the quariren types. It creates empty instances of each complex
 * type and builds the two JAXBElement wrappers that SaveSetClone needs for its optional accessHost
 * and errorMsg elements, and its element declarations scope those names to SaveSetClone.
 */
package quariren;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the quariren package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both names are in the urn:quariren namespace and must match the XmlElementRef declarations
     * on SaveSetClone's fields.
     */
    private final static QName _SaveSetCloneAccessHost_QNAME = new QName("urn:quariren", "accessHost");
    private final static QName _SaveSetCloneErrorMsg_QNAME = new QName("urn:quariren", "errorMsg");

    /**
     * Holds no state, so any number of factories behave the same.
     */
    public ObjectFactory() {
    }

    /**
     * Each create method returns a new empty object whose list getters start out lazily empty.
     */
    public Attr createAttr() {
        return new Attr();
    }

    public VbaNodeInfo createVbaNodeInfo() {
        return new VbaNodeInfo();
    }

    public FilterAttrIn createFilterAttrIn() {
        return new FilterAttrIn();
    }

    public PolicyInfo createPolicyInfo() {
        return new PolicyInfo();
    }

    public SaveSetVolume createSaveSetVolume() {
        return new SaveSetVolume();
    }

    public SaveSetVolumeArray createSaveSetVolumeArray() {
        return new SaveSetVolumeArray();
    }

    public SaveSetClone createSaveSetClone() {
        return new SaveSetClone();
    }

    public SaveSet createSaveSet() {
        return new SaveSet();
    }

    public VCenterClientRef createVCenterClientRef() {
        return new VCenterClientRef();
    }

    public VCenterClientRefArray createVCenterClientRefArray() {
        return new VCenterClientRefArray();
    }

    public PolicyClientResult createPolicyClientResult() {
        return new PolicyClientResult();
    }

    public VmInfo createVmInfo() {
        return new VmInfo();
    }

    public VbaInfo createVbaInfo() {
        return new VbaInfo();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:quariren", name = "accessHost", scope = SaveSetClone.class)
    public JAXBElement<String> createSaveSetCloneAccessHost(String value) {
        // Wraps the string under the accessHost name, scoped to SaveSetClone; pass the result to
        // SaveSetClone.setAccessHost. Leaving that field null omits the element altogether.
        return new JAXBElement<String>(_SaveSetCloneAccessHost_QNAME, String.class, SaveSetClone.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "urn:quariren", name = "errorMsg", scope = SaveSetClone.class)
    public JAXBElement<String> createSaveSetCloneErrorMsg(String value) {
        // Wraps errorMsg the same way; a wrapper that holds a null string still carries the
        // element name, unlike a null field.
        return new JAXBElement<String>(_SaveSetCloneErrorMsg_QNAME, String.class, SaveSetClone.class, value);
    }

}
