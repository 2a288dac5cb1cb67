/*
 * A probe resource as the UI shows and edits it.
 */
package com.emc.nw.model;

/**
 * Plain bean with a getter and setter for each of its four string fields. It has no
 * field-visibility annotation, so bean-based JSON mapping sees these properties through the
 * accessor pairs.
 */
public class Probe {
    private String commandOptions;
    private String comment;
    private String name;
    /**
     * The command and its options stay separate strings; nothing here joins them.
     */
    private String probeCommand;

    public String getCommandOptions() {
        return commandOptions;
    }

    public void setCommandOptions(String commandOptions) {
        this.commandOptions = commandOptions;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProbeCommand() {
        return probeCommand;
    }

    public void setProbeCommand(String probeCommand) {
        this.probeCommand = probeCommand;
    }
}
