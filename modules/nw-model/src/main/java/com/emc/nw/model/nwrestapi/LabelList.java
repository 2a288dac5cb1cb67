/*
 * Holds a list of Label entries on top of ListBase, bound as the labels element.
 */
package com.emc.nw.model.nwrestapi;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "labelList", propOrder = {
        "labels"
})
public class LabelList
        extends ListBase {

    protected List<Label> labels;

    public List<Label> getLabels() {
        // Lazily created, so the getter never returns null and callers fill the list in place.
        if (labels == null) {
            labels = new ArrayList<Label>();
        }
        return this.labels;
    }

}
