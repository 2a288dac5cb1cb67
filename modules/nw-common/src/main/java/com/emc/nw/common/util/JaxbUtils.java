package com.emc.nw.common.util;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.w3c.dom.Node;

public class JaxbUtils {

    /**
     * Reads a JAXB object of the given type from an XML node (e.g. a DOM document).
     */
    public static <T> T unmarshal(Class<T> type, Node node) throws JAXBException {
        return JAXBContext.newInstance(type).createUnmarshaller().unmarshal(node, type).getValue();
    }
}
