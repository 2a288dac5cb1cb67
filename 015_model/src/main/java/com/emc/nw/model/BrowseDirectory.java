/*
 * A directory entry in a browse listing whose child list is filled in later. The populated flag
 * tells doDump and callers whether that has happened, and both the list and the flag are accessed
 * under the object's lock.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
public class BrowseDirectory extends BrowseBase {
	private List<BrowseBase> _children;
	/**
	 * True once setChildren has received a non-null list, even an empty one; false again after
	 * setChildren(null).
	 */
	private boolean children_populated;

	public BrowseDirectory() {
	}

	public BrowseDirectory(String directoryName, String directoryPath, String parentDirectoryPath) {
		super(directoryName, directoryPath, parentDirectoryPath);
	}

	public BrowseDirectory(String directoryName, String directoryPath, String parentDirectoryPath, String directoryType) {
		super(directoryName, directoryPath, parentDirectoryPath, directoryType);
	}

	public BrowseDirectory(String directoryName, String directoryPath, String parentDirectoryPath,
			String directoryType, long directoryDate, long directorySize, String directoryUser, String directoryGroup,
			boolean directorySelectable, String directoryPermissions) {
		super(directoryName, directoryPath, parentDirectoryPath, directoryType, directoryDate, directorySize,
				directoryUser, directoryGroup, directorySelectable, directoryPermissions);
	}

	public synchronized void setChildren(List<? extends BrowseBase> children) {
		if (children != null) {
			children_populated = true;
		} else {
			children_populated = false;
		}

		// The caller's list is kept, not copied, so later changes to it show through getChildren.
		// The cast is unchecked and only changes the static type.
		_children = (List<BrowseBase>) children;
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
