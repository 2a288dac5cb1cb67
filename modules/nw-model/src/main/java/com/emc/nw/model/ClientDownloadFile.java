/*
 * A node in a tree of downloadable client files, holding an id, display text, leaf and disabled
 * flags, a link, a modification date and a byte count. Nodes sort by their text. toString prints a
 * node together with all its descendants through getChildrenToString.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@XmlRootElement
public class ClientDownloadFile implements Comparable<ClientDownloadFile> {

	protected int id;

	protected String text;

	protected boolean leaf;

	protected boolean disabled = false;

	protected String href;

	protected Date modifiedDate;

	protected long totalBytes;

	/**
	 * Starts as an empty list, so a new node prints as having no children. getChildrenToString
	 * needs a non-null list.
	 */
	protected List<ClientDownloadFile> children = new ArrayList<ClientDownloadFile>();

	public ClientDownloadFile() {
	}

	public ClientDownloadFile(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public ClientDownloadFile(int id, String text, boolean leaf, boolean disabled, String href, Date modifiedDate,
			long totalBytes) {
		this.id = id;
		this.text = text;
		this.leaf = leaf;
		this.disabled = disabled;
		this.href = href;
		this.modifiedDate = modifiedDate;
		this.totalBytes = totalBytes;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public Date getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public long getTotalBytes() {
		return totalBytes;
	}

	public void setTotalBytes(long totalBytes) {
		this.totalBytes = totalBytes;
	}

	public List<ClientDownloadFile> getChildren() {
		return children;
	}

	public void setChildren(List<ClientDownloadFile> children) {
		this.children = children;
	}

	public static String getChildrenToString(List<ClientDownloadFile> children) {
		StringBuffer toString = new StringBuffer();

		// Each child is followed by ", ", and the trailing separator is removed afterwards. Two
		// children A and B give "A, B, ", trimmed to "A, B". An empty list prints "No child"
		// instead.
		for (ClientDownloadFile child : children) {
			toString.append(child.toString());
			toString.append(", ");
		}
		if (children.size() <= 0) {
			toString.append("No child");
		} else {
			toString.delete(toString.length() - 2, toString.length());
		}
		return "List<ClientDownloadFile> [" + toString + "]";
	}

	@Override
	public int compareTo(ClientDownloadFile clientDownloadFile) {
		// A null argument returns -1, placing this node before it, and a null text on either side
		// returns 1. Otherwise the texts are compared with String.compareTo, which is
		// case-sensitive.
		if (clientDownloadFile == null) {
			return -1;
		}
		if (clientDownloadFile.getText() == null || getText() == null) {
			return 1;
		}
		return getText().compareTo(clientDownloadFile.getText());
	}

	@Override
	public String toString() {
		// Includes every descendant through getChildrenToString, so the output grows with the
		// whole subtree.
		return "ClientDownloadFile [id=" + id + ", text=" + text + ", leaf=" + leaf + ", disabled=" + disabled + ", href="
				+ href + ", modifiedDate=" + modifiedDate + ", totalBytes=" + totalBytes + ", children="
				+ getChildrenToString(children) + "]";
	}
}
