/*
 * Models one entry in a browse listing: name, path, type, date, size, ownership, permissions and a
 * selectable flag. It is also the XML root for the file, directory and disk entry types. toString
 * prints the entry as fixed-width columns through doDump. doDump also recurses into a directory's
 * children once they have been populated, and one date formatter is shared across the whole tree.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@XmlRootElement
@XmlSeeAlso({ BrowseFile.class, BrowseDirectory.class, BrowseDisk.class })
public class BrowseBase {
	protected static final String BROWSE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public final static String DATABASE_TYPE = "DATABASE";
	public final static String MAILBOX_TYPE = "MAILBOX";
	public final static String VMDK_TYPE = "VMDK";

	private String obj_name;
	private String obj_path; // fully qualified name
	private String parent_directory_path;
	private String obj_type;
	private long obj_date;
	private long obj_size;
	private String obj_user;
	private String obj_group;
	// Defaults to true, so entries built with the shorter constructors are selectable.
	private boolean obj_selectable = true;
	private String obj_permissions;

	public BrowseBase() {
	}

	public BrowseBase(String objectName, String objectPath, String parentDirectoryPath) {
		obj_name = objectName;
		obj_path = objectPath;
		parent_directory_path = parentDirectoryPath;
	}

	public BrowseBase(String objectName, String objectPath, String parentDirectoryPath, String objectType) {
		obj_name = objectName;
		obj_path = objectPath;
		parent_directory_path = parentDirectoryPath;
		obj_type = objectType;
	}

	public BrowseBase(String objectName, String objectPath, String parentDirectoryPath, String objectType,
			long objectDate, long objectSize, String objectUser, String objectGroup, boolean objectSelectable,
			String objectPermissions) {
		// Reuses the three-argument constructor for the name and paths, then assigns the remaining
		// fields.
		this(objectName, objectPath, parentDirectoryPath);
		obj_type = objectType;
		obj_date = objectDate;
		obj_size = objectSize;
		obj_user = objectUser;
		obj_group = objectGroup;
		obj_selectable = objectSelectable;
		obj_permissions = objectPermissions;
	}

	public String getName() {
		return obj_name;
	}

	public void setName(String name) {
		this.obj_name = name;
	}

	public String getPath() {
		return obj_path;
	}

	public void setPath(String path) {
		this.obj_path = path;
	}

	public String getParentDirectoryPath() {
		return parent_directory_path;
	}

	public void setParentDirectoryPath(String parentDirectoryPath) {
		this.parent_directory_path = parentDirectoryPath;
	}

	// Base entries are leaves. BrowseDirectory overrides this and haveChildrenBeenPopulated, and
	// doDump needs both to be true before it recurses.
	public boolean isDirectory() {
		return false;
	}

	public boolean haveChildrenBeenPopulated() {
		return false;
	}

	public String getType() {
		return obj_type;
	}

	public void setType(String type) {
		this.obj_type = type;
	}

	public long getDate() {
		return obj_date;
	}

	public void setDate(long date) {
		this.obj_date = date;
	}

	public long getSize() {
		return obj_size;
	}

	public void setSize(long size) {
		this.obj_size = size;
	}

	public String getUser() {
		return obj_user;
	}

	public void setUser(String user) {
		this.obj_user = user;
	}

	public String getGroup() {
		return obj_group;
	}

	public void setGroup(String group) {
		this.obj_group = group;
	}

	public boolean isSelectable() {
		return obj_selectable;
	}

	// Writes the same field as setSelectable, and getSelectable and isSelectable both read it
	// back.
	public void isSelectable(boolean selectable) {
		this.obj_selectable = selectable;
	}

	public boolean getSelectable() {
		return obj_selectable;
	}

	public void setSelectable(boolean selectable) {
		this.obj_selectable = selectable;
	}

	public String getPermissions() {
		return obj_permissions;
	}

	public void setPermissions(String permissions) {
		this.obj_permissions = permissions;
	}

	@Override
	public String toString() {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. It is then
		// passed down so every child in the dump reuses the same one.
		SimpleDateFormat dateFormatter = new SimpleDateFormat(BROWSE_DATE_FORMAT);

		StringBuilder buff = new StringBuilder();
		doDump(buff, dateFormatter);

		return buff.toString();
	}

	protected void doDump(StringBuilder buff, SimpleDateFormat dateFormatter) {
		// Columns are permissions padded right to 11, size padded left to 13, two spaces, type
		// padded right to 10, date padded right to 21, then the path. A size of 4096 becomes nine
		// spaces followed by 4096. Padding never truncates, so a longer value shifts the later
		// columns right.
		buff.append(StringUtils.rightPad(getPermissions() == null ? "" : getPermissions(), 11));
		buff.append(StringUtils.leftPad(Long.valueOf(getSize()).toString(), 13));
		buff.append("  ");
		buff.append(StringUtils.rightPad(getType() == null ? "" : getType(), 10));
		// A date of 0 is treated as unset and leaves the date column blank; any other value is
		// read as milliseconds since the epoch.
		String formattedDate = (getDate() == 0l) ? "" : dateFormatter.format(new Date(getDate()));
		buff.append(StringUtils.rightPad(formattedDate, 21));
		buff.append(getPath());

		if (isDirectory() && haveChildrenBeenPopulated()) {
			// The cast holds because, among the types shown, only BrowseDirectory reports
			// isDirectory as true.
			List<? extends BrowseBase> children = ((BrowseDirectory) this).getChildren();

			// Guards against the list being set to null between the populated check and this read.
			if (children != null) {
				for (BrowseBase child : children) {
					child.doDump(buff, dateFormatter);
				}
			}
		}
	}
}
