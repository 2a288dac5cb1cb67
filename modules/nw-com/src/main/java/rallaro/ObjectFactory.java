/*
 * Registers the bindable classes of rallaro with JAXB through factory methods, so a JAXBContext
 * built from this package learns PolicyInfo and VbaNodeInfo. Each method returns a new, empty
 * instance, with no elements or defaults filled in.
 */
package rallaro;

import com.emc.nw.clientV2.PolicyInfo;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the rallaro package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes
     * for package: rallaro
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PolicyInfo }
     * 
     */
    public PolicyInfo createPolicyInfo() {
        return new PolicyInfo();
    }

    /**
     * Create an instance of {@link VbaNodeInfo }
     * 
     */
    public VbaNodeInfo createVbaNodeInfo() {
        // Returns the rallaro VbaNodeInfo, not the quariren class of the same simple name.
        return new VbaNodeInfo();
    }

}
