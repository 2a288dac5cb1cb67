package com.emc.nw.comm.msg;

/**
 * A NetWorker SaveSetWithCloneIndex object associates a SaveSet with a specific clone
 */
public class SaveSetWithCloneIndex {

    private SaveSet saveSet;
    private int cloneIndex;

    /**
     * Constructor.
     *
     * @param saveSet NetWorker SaveSet
     * @param cloneIndex index of the clone we want to associate with
     */
    public SaveSetWithCloneIndex(SaveSet saveSet, int cloneIndex) {
        this.saveSet = saveSet;
        this.cloneIndex = cloneIndex;
    }

    /**
     * Getter.
     */
    public SaveSet getSaveSet() {
        return saveSet;
    }

    /**
     * Getter.
     */
    public SaveSetClone getClone() {
        return saveSet.getClones()[cloneIndex];
    }

    /**
     * Getter.
     */
    public int getCloneIndex() {
        return cloneIndex;
    }
}
