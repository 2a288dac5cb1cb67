/*
 * Names the minor mode of a device, pairing each capitalised JAXB XML name with lowercase,
 * space-separated attribute text, such as "MovingForward" with "moving forward". Each constant
 * stores that text and caches its XML value in the constructor, and dict is built from the full
 * set once the constants exist.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines XML enum for 'minorMode' attribute:<br>
 * 
 * <pre>
 *  attr("minorMode", XML_ENUM, "The minor mode of the device, such as Idle, Reading, Writing, Rewinding, Error.")
 *  xvst("Idle") // idle
 *  xvst("Reading") // reading
 *  xvst("Writing") // writing
 *  xvst("Rewinding") // rewinding
 *  xvst("MovingForward") // moving forward
 *  xvst("Error") // error
 *  xvst("Done") // done
 *  xvst("WritingEof") // writing eof
 *  xvst("FindingEom") // finding eom
 *  xvst("MovingBackward") // moving backward
 * </pre>
 * 
 */
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "minorMode")
@XmlEnum
public enum XmlEnumMinorMode implements EnumInterface {
    @XmlEnumValue("Idle")
    IDLE("idle"),
    @XmlEnumValue("Reading")
    READING("reading"),
    @XmlEnumValue("Writing")
    WRITING("writing"),
    @XmlEnumValue("Rewinding")
    REWINDING("rewinding"),
    @XmlEnumValue("MovingForward")
    MOVING_FORWARD("moving forward"),
    @XmlEnumValue("Error")
    ERROR("error"),
    @XmlEnumValue("Done")
    DONE("done"),
    /**
     * Case is kept separately in each form: XML "WritingEof" pairs with attribute "writing eof",
     * so the attribute text stays all lowercase even for abbreviations.
     */
    @XmlEnumValue("WritingEof")
    WRITING_EOF("writing eof"),
    @XmlEnumValue("FindingEom")
    FINDING_EOM("finding eom"),
    @XmlEnumValue("MovingBackward")
    MOVING_BACKWARD("moving backward");

    public static final EnumDictionary<XmlEnumMinorMode> dict = new EnumDictionary<>(XmlEnumMinorMode.class);

    private String attrValue;
    private String xmlValue;

    /**
     * Invoked once per constant while the class initializes, before dict is assigned, so it must
     * not use dict.
     */
    XmlEnumMinorMode(String attrValue) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        // Returns the lowercase text, for example "idle" for IDLE, not the XML name "Idle".
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }

}
