package com.emc.nw.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

import org.apache.commons.lang3.StringUtils;

/**
 * The data model for a base browse file object.
 */
@XmlRootElement
@XmlSeeAlso({ BrowseFile.class, BrowseDirectory.class, BrowseDisk.class })
public class BrowseBase {

    protected static final String BROWSE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DATABASE_TYPE = "DATABASE";
    public static final String MAILBOX_TYPE = "MAILBOX";
    public static final String VMDK_TYPE = "VMDK";

    private String obj_name;
    private String obj_path;
    private String parent_directory_path;
    private String obj_type;
    private long obj_date;
    private long obj_size;
    private String obj_user;
    private String obj_group;
    private boolean obj_selectable = true;
    private String obj_permissions;


    /**
     * Create a BrowseBase object.
     */
    public BrowseBase() {

    }

    /**
     * Create a BrowseBase object specifying the name, path and parent directory path.
     *
     * @param objectName
     *            the name of the object.
     * @param objectPath
     *            the path to the object.
     * @param parentDirectoryPath
     *            the path to the objects parent.
     */
    public BrowseBase(final String objectName, final String objectPath, final String parentDirectoryPath) {

        this.obj_name = objectName;
        this.obj_path = objectPath;
        this.parent_directory_path = parentDirectoryPath;

    }

    /**
     * Create a BrowseBase object specifying the name, path, parent directory path and type.
     *
     * @param objectName
     *            the name of the object.
     * @param objectPath
     *            the path to the object.
     * @param parentDirectoryPath
     *            the path to the objects parent.
     * @param objectType
     *            the type of the object.
     */
    public BrowseBase(final String objectName,
            final String objectPath,
            final String parentDirectoryPath,
            final String objectType) {

        this.obj_name = objectName;
        this.obj_path = objectPath;
        this.parent_directory_path = parentDirectoryPath;
        this.obj_type = objectType;

    }

    /**
     * Create a BrowseBase object specifying all attributes. The date is stored as a long.
     *
     * @param objectName
     *            the name of the object.
     * @param objectPath
     *            the path to the object.
     * @param parentDirectoryPath
     *            the path to the objects parent.
     * @param objectType
     *            the type of the object.
     * @param objectDate
     *            the date of the object.
     * @param objectSize
     *            the size of the object.
     * @param objectUser
     *            the user of the object.
     * @param objectGroup
     *            the group of the object.
     * @param objectSelectable
     *            whether the object can be selected.
     * @param objectPermissions
     *            the permissions of the object.
     */
    public BrowseBase(final String objectName,
            final String objectPath,
            final String parentDirectoryPath,
            final String objectType,
            final long objectDate,
            final long objectSize,
            final String objectUser,
            final String objectGroup,
            final boolean objectSelectable,
            final String objectPermissions) {

        this(objectName, objectPath, parentDirectoryPath);
        this.obj_type = objectType;
        this.obj_date = objectDate;
        this.obj_size = objectSize;
        this.obj_user = objectUser;
        this.obj_group = objectGroup;
        this.obj_selectable = objectSelectable;
        this.obj_permissions = objectPermissions;

    }

    /**
     * Get the name of the object.
     *
     * @return the name.
     */
    public String getName() {

        return this.obj_name;
    }

    /**
     * Sets the name of the object.
     *
     * @param name
     *            the name
     */
    public void setName(final String name) {

        this.obj_name = name;
    }

    /**
     * Get the path of the object.
     *
     * @return the path
     */
    public String getPath() {

        return this.obj_path;
    }

    /**
     * Set the path for the object.
     *
     * @param path
     *            the path
     */
    public void setPath(final String path) {

        this.obj_path = path;
    }

    /**
     * Get the path of the object's parent.
     *
     * @return the parent directory path
     */
    public String getParentDirectoryPath() {
        return this.parent_directory_path;
    }

    /**
     * Set the path of the object's parent.
     *
     * @param parentDirectoryPath
     *            the parent directory path
     */
    public void setParentDirectoryPath(final String parentDirectoryPath) {
        this.parent_directory_path = parentDirectoryPath;
    }

    /**
     * Is the object a directory.
     *
     * @return true if this object has children else false.
     */
    public boolean isDirectory() {

        return false;
    }

    /**
     * Check if the children of the object have been populated.
     *
     * @return true if the children have been populated else false
     */
    public boolean haveChildrenBeenPopulated() {

        return false;
    }

    /**
     * Get what type of object this is, Directory, File etc.
     *
     * @return the type of object
     */
    public String getType() {

        return this.obj_type;
    }

    /**
     * Set the type of the object.
     *
     * @param type
     *            the type
     */
    public void setType(final String type) {

        this.obj_type = type;
    }

    /**
     * Get the date associated with the object.
     *
     * @return the date
     */
    public long getDate() {

        return this.obj_date;
    }

    /**
     * Set the date associated with the object.
     *
     * @param date
     *            the date
     */
    public void setDate(final long date) {

        this.obj_date = date;
    }

    /**
     * Gets the size of the object (for a file this is the size of the file for a directory object it is the size of all the children).
     *
     * @return the size
     */
    public long getSize() {

        return this.obj_size;
    }

    /**
     * Sets the size of the object (for a file this should be the size of the file, for a directory object it should be the size of all the children).
     *
     * @param size
     *            the size
     */
    public void setSize(final long size) {

        this.obj_size = size;
    }

    /**
     * Get the user of the object.
     *
     * @return the user
     */
    public String getUser() {

        return this.obj_user;
    }

    /**
     * Sets the user associated with the object.
     *
     * @param user
     *            the user
     */
    public void setUser(final String user) {

        this.obj_user = user;
    }

    /**
     * Gets the group associated with the object.
     *
     * @return the group
     */
    public String getGroup() {

        return this.obj_group;
    }

    /**
     * Sets the group associated with the object.
     *
     * @param group
     *            the group
     */
    public void setGroup(final String group) {

        this.obj_group = group;
    }

    /**
     * Can the object be selected.
     *
     * @return true if the object can be selected
     */
    public boolean isSelectable() {

        return this.obj_selectable;
    }

    /**
     * Set the object as selectable or not.
     *
     * @param selectable
     *            true if the object can be selected else false
     */
    public void isSelectable(final boolean selectable) {

        this.obj_selectable = selectable;
    }

    /**
     * Can the object be selected.
     *
     * @return true if the object can be selected
     */
    public boolean getSelectable() {

        return this.obj_selectable;
    }

    /**
     * Set the object as selectable or not.
     *
     * @param selectable
     *            true if the object can be selected else false
     */
    public void setSelectable(final boolean selectable) {

        this.obj_selectable = selectable;
    }

    /**
     * Get the permissions set for the object.
     *
     * @return the permissions
     */
    public String getPermissions() {

        return this.obj_permissions;
    }

    /**
     * Set the permissions for the object.
     *
     * @param permissions
     *            the permissions
     */
    public void setPermissions(final String permissions) {

        this.obj_permissions = permissions;
    }

    @Override
    public String toString() {

        SimpleDateFormat dateFormatter = new SimpleDateFormat(BROWSE_DATE_FORMAT);
        StringBuilder buff = new StringBuilder();

        doDump(buff, dateFormatter);

        return buff.toString();
    }

    /**
     * utility - dump this object and children in text format.
     *
     */
    protected void doDump(final StringBuilder buff, final SimpleDateFormat dateFormatter) {

        buff.append(StringUtils.rightPad(getPermissions() == null ? "" : getPermissions(), 11));
        buff.append(StringUtils.leftPad(Long.valueOf(getSize()).toString(), 13));
        buff.append("  ");
        buff.append(StringUtils.rightPad(getType() == null ? "" : getType(), 10));
        String formattedDate = getDate() == 0 ? "" : dateFormatter.format(new Date(getDate()));
        buff.append(StringUtils.rightPad(formattedDate, 21));
        buff.append(getPath());
        buff.append(System.lineSeparator());

        if (isDirectory() && haveChildrenBeenPopulated()) {
            List<? extends BrowseBase> children = ((BrowseDirectory) this).getChildren();

            if (children != null) {
                for (BrowseBase child : children) {
                    child.doDump(buff, dateFormatter);
                }
            }
        }
    }

}
