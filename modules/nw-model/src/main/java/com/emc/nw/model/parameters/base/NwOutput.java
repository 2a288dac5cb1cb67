/*
 * Operation result carrying one output value beside the status and messages of NwBaseOutput. The
 * outputs that travel as XML are named (XmlSeeAlso), so that the value keeps its type.
 */
package com.emc.nw.model.parameters.base;

import com.emc.nw.model.parameters.backup.BackupRestoreOutput;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlSeeAlso({ BackupRestoreOutput.class })
public class NwOutput<T> extends NwBaseOutput {

    private T output;

    public T getOutput() {
        return output;
    }

    public void setOutput(T output) {
        this.output = output;
    }
}
