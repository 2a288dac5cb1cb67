/*
 * Models a directory node in a browse tree. It passes name, path, parent path and attributes to
 * the base constructors, and adds a list of child entries plus a flag recording whether that list
 * has been supplied. The child list and the flag are read and written only inside synchronized
 * methods, so a reader holding the object's lock sees both set together.
 */
package com.emc.nw.model;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Directory entry for browse/restore.
 *
 */
@XmlRootElement
public class BrowseDirectory extends BrowseBase {
    private List<BrowseBase> _children;
    private boolean children_populated;

    public BrowseDirectory() {}

    public BrowseDirectory(String directoryName, String directoryPath,
                           String parentDirectoryPath) {
        super( directoryName, directoryPath, parentDirectoryPath );
    }

    public BrowseDirectory(String directoryName, String directoryPath,
                           String parentDirectoryPath, String directoryType) {
        super( directoryName, directoryPath, parentDirectoryPath, directoryType );
    }

    public BrowseDirectory(String directoryName, String directoryPath,
                           String parentDirectoryPath, String directoryType,
                           long directoryDate, long directorySize, String directoryUser, String directoryGroup,
                           boolean directorySelectable, String directoryPermissions) {
        super( directoryName, directoryPath, parentDirectoryPath, directoryType,
               directoryDate, directorySize, directoryUser, directoryGroup,
               directorySelectable, directoryPermissions );
    }

    /**
     * The flag follows from whether the argument is null. Passing null marks the children as not
     * yet populated, while an empty list still counts as populated.
     */
    public synchronized void setChildren(List<? extends BrowseBase> children) {
        if (children != null) {
            children_populated = true;
        } else {
            children_populated = false;
        }
        _children = (List<BrowseBase>)children;
    }

    public synchronized List<? extends BrowseBase> getChildren() {
        return _children;
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

    @Override
    public synchronized boolean haveChildrenBeenPopulated() {
        return children_populated;
    }
}
