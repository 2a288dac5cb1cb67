/*
 * Request to change a VMware work-item set by adding and removing selections, each an
 * XmlVMwareWorkItemSelection. Either may be absent and then stays null. It implements
 * InputValidationV2, but validatePost and validatePut have empty bodies, so neither ever throws
 * for this message.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "vmwareWorkItemOpUpdate", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "VMwareWorkItemOpUpdate", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true )
public class XmlVMwareWorkItemOpUpdate implements InputValidationV2  {

    /**
     * The add and delete selections are independent; one request can carry both, one or neither.
     */
    private XmlVMwareWorkItemSelection addWorkItems = null;
    private XmlVMwareWorkItemSelection deleteWorkItems = null;

    public XmlVMwareWorkItemOpUpdate() {
    }

    @XmlElement(name = "addWorkItems")
    public XmlVMwareWorkItemSelection getAddWorkItems() {
        return this.addWorkItems;
    }

    public void setAddWorkItems( final XmlVMwareWorkItemSelection addWorkItems ) {
        this.addWorkItems = addWorkItems;
    }

    @XmlElement(name = "deleteWorkItems")
    public XmlVMwareWorkItemSelection getDeleteWorkItems() {
        return this.deleteWorkItems;
    }

    public void setDeleteWorkItems( final XmlVMwareWorkItemSelection deleteWorkItems ) {
        this.deleteWorkItems = deleteWorkItems;
    }


    @Override
    public void validatePost() throws WebApiException {
    }

    @Override
    public void validatePut() throws WebApiException {
    }
}
