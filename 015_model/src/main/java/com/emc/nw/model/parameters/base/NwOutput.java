/*
 * Operation result carrying one output value beside the status and messages of NwBaseOutput.
 */
package com.emc.nw.model.parameters.base;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class NwOutput<T> extends NwBaseOutput {

    private T output;

    public T getOutput() {
        return output;
    }

    public void setOutput(T output) {
        this.output = output;
    }
}
