/*
 * Enumerates device media classes, pairing each JAXB XML name with attribute text that matches it
 * exactly for every constant except NONE. Constants are grouped by media family, and values() and
 * ordinals follow this declared order, so inserting a constant shifts the ordinals of every
 * constant after it. Each constant caches its XML value at construction, and dict is built
 * afterwards from the finished set. isAllowedAttribute lets callers hide two constants when the
 * requested version is below 3.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Defines XML enum for 'mediaType' attribute:<br>
 * 
 * NetWorker supports various devices and media classes. mediaType attribute
 * illustrates the media class (type of media inside the device).<br>
 */
@XmlType(namespace = "urn:com.emc.nw.restapi", name = "mediaType")
@XmlEnum
public enum XmlEnumMediaType implements EnumInterface {
    @XmlEnumValue("Data Domain")
    DATA_DOMAIN("Data Domain"),
    @XmlEnumValue("Smart Scale")
    SMART_SCALE("Smart Scale"),
    @XmlEnumValue("DD Cloud Tier")
    DATA_DOMAIN_CLOUD_TIER("DD Cloud Tier"),
    @XmlEnumValue("Cloud Boost")
    CLOUD_BOOST("Cloud Boost"),
    /**
     * Strings are kept in their given case and spacing, lowercase here and capitalised with spaces
     * above, so neither form can be derived from the constant name.
     */
    @XmlEnumValue("protectpoint")
    PROTECTPOINT("protectpoint"),
    @XmlEnumValue("objstr")
    OBJSTR("objstr"),
    @XmlEnumValue("Atmos COS")
    ATMOS_COS("Atmos COS"),
    @XmlEnumValue("adv_file")
    ADV_FILE("adv_file"),
    @XmlEnumValue("file")
    FILE("file"),
    @XmlEnumValue("logical")
    LOGICAL("logical"),

    @XmlEnumValue("Auto Detected")
    AUTO_DETECTED("Auto Detected"),

    // LTO Family
    @XmlEnumValue("LTO Ultrium-8")
    LTO_ULTRIUM_8("LTO Ultrium-8"),
    @XmlEnumValue("LTO Ultrium-7")
    LTO_ULTRIUM_7("LTO Ultrium-7"),
    @XmlEnumValue("LTO Ultrium-6")
    LTO_ULTRIUM_6("LTO Ultrium-6"),
    @XmlEnumValue("LTO Ultrium-5")
    LTO_ULTRIUM_5("LTO Ultrium-5"),
    @XmlEnumValue("LTO Ultrium-4")
    LTO_ULTRIUM_4("LTO Ultrium-4"),
    @XmlEnumValue("LTO Ultrium-3")
    LTO_ULTRIUM_3("LTO Ultrium-3"),
    @XmlEnumValue("LTO Ultrium-2")
    LTO_ULTRIUM_2("LTO Ultrium-2"),
    @XmlEnumValue("LTO Ultrium")
    LTO_ULTRIUM("LTO Ultrium"),
    @XmlEnumValue("LTO Accelis")
    LTO_ACCELIS("LTO Accelis"),

    // IBM Media Family
    @XmlEnumValue("TS1140") // S3590
    TS1140("TS1140"),
    @XmlEnumValue("TS1130") // J1A
    TS1130("TS1130"),
    @XmlEnumValue("TS1120") // E05
    TS1120("TS1120"),

    // Oracle Media Family
    @XmlEnumValue("T10000D") // T10000D
    T10000D("T10000D"),
    @XmlEnumValue("T10000C") // T10000C
    T10000C("T10000C"),
    @XmlEnumValue("T10000B") // T10000B
    T10000B("T10000B"),
    @XmlEnumValue("T10000") // T10000A
    T10000("T10000"),
    /**
     * Constant names that start with a digit take a leading underscore because Java identifiers
     * cannot begin with a digit, and the XML and attribute strings carry no underscore.
     */
    @XmlEnumValue("9940B") // 9940B
    _9940B("9940B"),
    @XmlEnumValue("9940") // 9940A
    _9940("9940"),
    @XmlEnumValue("9840D") // 18TB
    _9840D("9840D"),
    @XmlEnumValue("9840C") // 8.5TB
    _9840C("9840C"),
    /**
     * The XML and attribute text use a lowercase "b" here, unlike "9940B" above, even though the
     * constant name is _9840B, so any lookup by string sees "9840b".
     */
    @XmlEnumValue("9840b") // 4TB
    _9840B("9840b"),
    @XmlEnumValue("9840") // 2TB
    _9840("9840"),
    @XmlEnumValue("9490") // 400GB
    _9490("9490"),
    @XmlEnumValue("4890") // MILTON
    _4890("4890"),

    // IBM Media Family
    @XmlEnumValue("3592")
    _3592("3592"),
    @XmlEnumValue("3590")
    _3590("3590"),

    // QUANTUM Media Family
    @XmlEnumValue("3570")
    _3570("3570"),

    // ADIC Media Family
    @XmlEnumValue("3480")
    _3480("3480"),

    @XmlEnumValue("optical")
    OPTICAL("optical"),
    @XmlEnumValue("dtf2")
    DTF2("dtf2"),
    @XmlEnumValue("dtf")
    DTF("dtf"),
    @XmlEnumValue("dst")
    DST("dst"),
    /**
     * The double underscores in DST__NT_ take the place of the space and parentheses in "dst
     * (NT)", which an identifier cannot contain.
     */
    @XmlEnumValue("dst (NT)")
    DST__NT_("dst (NT)"),
    @XmlEnumValue("VXA-320")
    VXA_320("VXA-320"),
    @XmlEnumValue("VXA-172")
    VXA_172("VXA-172"),
    @XmlEnumValue("VXA-2")
    VXA_2("VXA-2"),
    @XmlEnumValue("VXA")
    VXA("VXA"),

    @XmlEnumValue("sdlt600")
    SDLT600("sdlt600"),
    @XmlEnumValue("sdlt320")
    SDLT320("sdlt320"),
    @XmlEnumValue("sdlt")
    SDLT("sdlt"),

    @XmlEnumValue("dlt-v4")
    DLT_V4("dlt-v4"),
    @XmlEnumValue("dlt-s4")
    DLT_S4("dlt-s4"),
    @XmlEnumValue("dlt 20GB")
    DLT_20GB("dlt 20GB"),
    @XmlEnumValue("dlt vs160")
    DLT_VS160("dlt vs160"),
    @XmlEnumValue("dlt8000")
    DLT8000("dlt8000"),
    @XmlEnumValue("dlt7000")
    DLT7000("dlt7000"),
    @XmlEnumValue("dlt1")
    DLT1("dlt1"),
    @XmlEnumValue("dlt")
    DLT("dlt"),

    @XmlEnumValue("tzs20")
    TZS20("tzs20"),
    @XmlEnumValue("tz90")
    TZ90("tz90"),
    @XmlEnumValue("tz89")
    TZ89("tz89"),
    @XmlEnumValue("tz88")
    TZ88("tz88"),
    @XmlEnumValue("tz87")
    TZ87("tz87"),
    @XmlEnumValue("tz86")
    TZ86("tz86"),
    @XmlEnumValue("tz85")
    TZ85("tz85"),
    @XmlEnumValue("tkz90")
    TKZ90("tkz90"),
    @XmlEnumValue("tk70")
    TK70("tk70"),
    @XmlEnumValue("tk50")
    TK50("tk50"),

    @XmlEnumValue("4mm DAT160")
    _4MM_DAT160("4mm DAT160"),
    @XmlEnumValue("4mm DAT72")
    _4MM_DAT72("4mm DAT72"),
    @XmlEnumValue("4mm 20GB")
    _4MM_20GB("4mm 20GB"),
    @XmlEnumValue("4mm 12GB")
    _4MM_12GB("4mm 12GB"),
    @XmlEnumValue("4mm 8GB")
    _4MM_8GB("4mm 8GB"),
    @XmlEnumValue("4mm 4GB")
    _4MM_4GB("4mm 4GB"),
    @XmlEnumValue("4mm")
    _4MM("4mm"),

    @XmlEnumValue("8mm Mammoth-3")
    _8MM_MAMMOTH_3("8mm Mammoth-3"),
    @XmlEnumValue("8mm Mammoth-2")
    _8MM_MAMMOTH_2("8mm Mammoth-2"),
    @XmlEnumValue("SAIT-2")
    SAIT_2("SAIT-2"),
    @XmlEnumValue("SAIT-1")
    SAIT_1("SAIT-1"),
    @XmlEnumValue("8mm AIT-5")
    _8MM_AIT_5("8mm AIT-5"),
    @XmlEnumValue("8mm AIT-4")
    _8MM_AIT_4("8mm AIT-4"),
    @XmlEnumValue("8mm AIT-3")
    _8MM_AIT_3("8mm AIT-3"),
    @XmlEnumValue("8mm AIT-2")
    _8MM_AIT_2("8mm AIT-2"),
    @XmlEnumValue("8mm AIT")
    _8MM_AIT("8mm AIT"),
    @XmlEnumValue("8mm 20GB")
    _8MM_20GB("8mm 20GB"),
    @XmlEnumValue("8mm 7GB")
    _8MM_7GB("8mm 7GB"),
    @XmlEnumValue("8mm 5GB")
    _8MM_5GB("8mm 5GB"),
    @XmlEnumValue("8mm")
    _8MM("8mm"),

    @XmlEnumValue("SD3")
    SD3("SD3"),

    @XmlEnumValue("SLR")
    SLR("SLR"),
    @XmlEnumValue("qic")
    QIC("qic"),

    @XmlEnumValue("travan10")
    TRAVAN10("travan10"),

    @XmlEnumValue("generic256")
    GENERIC256("generic256"),
    @XmlEnumValue("generic128")
    GENERIC128("generic128"),
    @XmlEnumValue("generic")
    GENERIC("generic"),

    @XmlEnumValue("CentricStor")
    CENTRICSTOR("CentricStor"),

    @XmlEnumValue("vhs")
    VHS("vhs"),
    @XmlEnumValue("himt")
    HIMT("himt"),

    /**
     * NONE is the only constant whose two strings differ: XML "None" pairs with an empty attribute
     * string.
     */
    @XmlEnumValue("None")
    NONE("");

    /**
     * Assigned after all constants are built, since an enum's static fields initialize after its
     * constants, so dict includes every media type listed above.
     */
    public static final EnumDictionary<XmlEnumMediaType> dict = new EnumDictionary<>(XmlEnumMediaType.class);

    private String attrValue;
    private String xmlValue;

    /**
     * Runs once per constant during class initialization, while dict is still null, so the
     * constructor must not use it.
     */
    XmlEnumMediaType(String attrValue) {
        this.attrValue = attrValue;
        this.xmlValue = EnumUtils.getXmlValue(this);
    }

    @Override
    public String getAttrValue() {
        return attrValue;
    }

    @Override
    public String getXmlValue() {
        return xmlValue;
    }

    /**
     * Returns false only for LTO_ULTRIUM_8 and CLOUD_BOOST when version is below 3, and true
     * otherwise. For example, CLOUD_BOOST gives false with version 2 and true with version 3, and
     * ADV_FILE gives true for any version, including zero or negative ones.
     */
    public boolean isAllowedAttribute(int version) {
        // Exclude LTO8 and CloudBoost media type from version below 3
        if (version < 3) {
            // equals on an enum constant compares identity, so this checks whether the receiver is
            // one of the two excluded constants.
            if (this.equals(LTO_ULTRIUM_8) || this.equals(CLOUD_BOOST)) {
                return false;
            }
        }
        // Every other constant, and every constant at version 3 or higher, reaches this line.
        return true;
    }
}
