/*
 * Holds one page of a folder browse: a list of file system items and a count that is stored
 * separately, so the count need not equal the list size.
 */
package com.emc.nw.model.nwrestapi;

import java.util.List;

public class BBBBrowseFolderObject {

	/**
	 * The count is set independently of items, and nothing here derives one from the other.
	 */
	private long count;
	private List<BBBFileSystemObject> items;

	public long getCount() {
		return count;
	}

	public void setCount(long count) {
		this.count = count;
	}

	public List<BBBFileSystemObject> getItems() {
		return items;
	}

	public void setItems(List<BBBFileSystemObject> items) {
		this.items = items;
	}

}
