/*
 * Generic result wrapper holding a list of outputs. The list starts empty and is recreated on read
 * if it was set to null, so addOutput always has a list to append to.
 */
package com.emc.nw.model.parameters.base;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class NwOutputList<T> extends NwBaseOutput {

    private List<T> outputList;

    public NwOutputList() {
        outputList = new ArrayList<>();
    }

    public List<T> getOutputList() {
        if (outputList == null) {
            outputList = new ArrayList<>();
        }
        return outputList;
    }

    public void setOutputList(List<T> outputList) {
        this.outputList = outputList;
    }

    public void addOutput(T output) {
        getOutputList().add(output);
    }

}
