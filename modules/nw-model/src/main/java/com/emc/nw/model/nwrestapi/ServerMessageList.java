package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Specifies the types for server messages.
 * 
 * <p>Java class for serverMessageList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="serverMessageList">
 *   &lt;complexContent>
 *     &lt;extension base="listBase">
 *       &lt;sequence>
 *         &lt;element name="serverMessages" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverMessageList", propOrder = {
        "serverMessages"
})
public class ServerMessageList
        extends ListBase {

    protected List<ServerMessage> serverMessages;

    /**
     * Gets the value of the serverMessages property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     * getServerMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ServerMessage }
     * 
     * 
     */
    public List<ServerMessage> getServerMessages() {
        if (serverMessages == null) {
            serverMessages = new ArrayList<ServerMessage>();
        }
        return this.serverMessages;
    }

}
