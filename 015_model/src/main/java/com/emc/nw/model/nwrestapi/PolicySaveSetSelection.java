/*
 * Names the order in which save sets are chosen for removal, mapping each constant to a wire
 * string that contains a space, such as "Oldest saveset".
 */
package com.emc.nw.model.nwrestapi;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "policySaveSetSelection")
@XmlEnum
public enum PolicySaveSetSelection {

    /**
     * Removes the oldest entries (by time in storage) from the storage node.
     *
     */
    @XmlEnumValue("Oldest saveset")
    OLDEST_SAVESET("Oldest saveset"),

    /**
     * Removes the largest entries from the storage node.
     *
     */
    @XmlEnumValue("Largest saveset")
    LARGEST_SAVESET("Largest saveset"),

    /**
     * Removes the smallest entries from the storage node.
     *
     */
    @XmlEnumValue("Smallest saveset")
    SMALLEST_SAVESET("Smallest saveset"),

    /**
     * Removes the youngest entries (by time in storage) from the storage node.
     *
     */
    @XmlEnumValue("Youngest saveset")
    YOUNGEST_SAVESET("Youngest saveset");
    /**
     * Holds the spaced wire text, so name() and value() differ in more than case: OLDEST_SAVESET
     * versus "Oldest saveset".
     */
    private final String value;

    PolicySaveSetSelection(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Needs the exact spaced text: "Oldest saveset" matches, while "OldestSaveset" or "oldest
     * saveset" throws IllegalArgumentException.
     */
    public static PolicySaveSetSelection fromValue(String v) {
        for (PolicySaveSetSelection c: PolicySaveSetSelection.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
