/*
 * Maps each tape or media type between two string forms: the name JAXB reads and writes in the
 * restapi XML namespace (the @XmlEnumValue text) and a separate attribute string passed to the
 * constructor. Each constant stores both strings when the enum class initializes. The public dict
 * is built over all constants so other code can look a constant up. The two getters only return
 * the stored strings and never recompute anything.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.conv.common.EnumDictionary;
import com.emc.nw.webapi.conv.common.EnumInterface;
import com.emc.nw.webapi.conv.common.EnumUtils;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "volumeType", namespace = "urn:com.emc.nw.restapi")
@XmlEnum
public enum XmlEnumOperationVolumeType implements EnumInterface {
	/**
	 * The XML name and the attribute string differ in spelling and punctuation, for example XML
	 * LTOUltrium8 pairs with attribute LTO Ultrium-8. Neither can be derived from the constant
	 * name, so both are listed explicitly.
	 */
	@XmlEnumValue("AutoDetected") AUTO ("Auto Detected"),
	@XmlEnumValue("LTOUltrium8") LU8("LTO Ultrium-8"),
	@XmlEnumValue("LTOUltrium7") LU7("LTO Ultrium-7"),
	@XmlEnumValue("LTOUltrium6") LU6("LTO Ultrium-6"),
    @XmlEnumValue("LTOUltrium5") LU5("LTO Ultrium-5"),
    @XmlEnumValue("LTOUltrium4") LU4("LTO Ultrium-4"),
    @XmlEnumValue("LTOUltrium3") LU3("LTO Ultrium-3"),
    @XmlEnumValue("LTOUltrium2") LU2("LTO Ultrium-2"),
    /**
     * Plain LU has no generation suffix in either form, so the exact XML text LTOUltrium matches
     * only this constant and not any numbered generation.
     */
    @XmlEnumValue("LTOUltrium" ) LU ("LTO Ultrium" ),
    @XmlEnumValue("optical"    ) OPTICAL("optical"    ),
    @XmlEnumValue("TS1140"     ) TS1140("LTO TS1140" ),
    @XmlEnumValue("TS1130"     ) TS1130("LTO TS1130" ),
    @XmlEnumValue("T10000D"    ) T10000D("T10000D"    ),
    @XmlEnumValue("T10000C"    ) T10000C("T10000C"    ),
    @XmlEnumValue("T10000B"    ) T10000B("T10000B"    ),
    @XmlEnumValue("TS1120"     ) TS1120("TS1120"     ),
    @XmlEnumValue("T10000"     ) T10000("T10000"     ),
    /**
     * Constant names cannot start with a digit, so numeric model names get a prefix such as TYPE_
     * while both strings keep the bare number, for example 9940B for TYPE_9940B.
     */
    @XmlEnumValue("9940B"      ) TYPE_9940B("9940B"      ),
    @XmlEnumValue("9940"      ) TYPE_9940("9940"      ),
    @XmlEnumValue("9840C"      ) TYPE_9840C("9840C"      ),
    /**
     * 9840b is lowercase here while 9840C above is uppercase. JAXB matches the XML text exactly,
     * so the case must stay as written.
     */
    @XmlEnumValue("9840b"      ) TYPE_9840b("9840b"      ),
    @XmlEnumValue("9840"      ) TYPE_9840("9840"      ),
    @XmlEnumValue("9490"      ) TYPE_9490("9490"      ),
    @XmlEnumValue("4890"      ) TYPE_4890("4890"      ),
    @XmlEnumValue("3592"      ) TYPE_3592("3592"      ),
    @XmlEnumValue("3590"      ) TYPE_3590("3590"      ),
    @XmlEnumValue("3570"      ) TYPE_3570("3570"      ),
    @XmlEnumValue("dtf2"      ) DTF2("dtf2"      ),
    @XmlEnumValue("dtf"       ) DTF("dtf"       ),
    @XmlEnumValue("dst"       ) DST("dst"       ),
    /**
     * XML dstnt pairs with attribute dst (NT), which has a space and parentheses; the attribute
     * form is free text and is not limited to XML name characters.
     */
    @XmlEnumValue("dstnt"     ) DST_NT("dst (NT)"     ),
    @XmlEnumValue("VXA320"    ) VXA320("VXA-320"    ),
    @XmlEnumValue("VXA172"    ) VXA172("VXA-172"    ),
    @XmlEnumValue("VXA"       ) VXA("VXA"       ),
    @XmlEnumValue("VXA2"      ) VXA2("VXA-2"      ),
    @XmlEnumValue("sdlt600"   ) SDLT600("sdlt600"   ),
    @XmlEnumValue("sdlt320"   ) SDLT320("sdlt320"   ),
    @XmlEnumValue("sdlt"      ) SDLT("sdlt"      ),
    @XmlEnumValue("dltV4"     ) DLT_V4("dlt-v4"     ),
    @XmlEnumValue("dltS4"     ) DLT_S4("dlt-s4"     ),
    @XmlEnumValue("dlt20GB"   ) DLT_20GB("dlt 20GB"   ),
    @XmlEnumValue("dltVS160"  ) DLT_VS160("dlt vs160"  ),
    @XmlEnumValue("dlt8000"   ) DLT_8000("dlt8000"   ),
    @XmlEnumValue("dlt7000"   ) DLT_7000("dlt7000"   ),
    @XmlEnumValue("dlt1"      ) DLT_1("dlt1"      ),
    @XmlEnumValue("dlt"       ) DLT("dlt"       ),
    @XmlEnumValue("tzs20"     ) TZS20("tzs20"     ),
    @XmlEnumValue("tz90"      ) TZ90("tz90"      ),
    @XmlEnumValue("tz89"      ) TZ89("tz89"      ),
    @XmlEnumValue("tz88"      ) TZ88("tz88"      ),
    @XmlEnumValue("tz87"      ) TZ87("tz87"      ),
    @XmlEnumValue("tz86"      ) TZ86("tz86"      ),
    @XmlEnumValue("tz85"      ) TZ85("tz85"      ),
    @XmlEnumValue("tkz90"     ) TKZ90("tkz90"     ),
    @XmlEnumValue("tk70"      ) TK70("tk70"      ),
    @XmlEnumValue("tk50"      ) TK50("tk50"      ),
    @XmlEnumValue("4mmDAT160" ) TYPE_4MM_DAT160("4mm DAT160" ),
    @XmlEnumValue("4mmDAT72"  ) FOUR_MM_DAT72("4mm DAT72"  ),
    @XmlEnumValue("4mm20GB"   ) FOUR_MM_20GB("4mm 20GB"   ),
    @XmlEnumValue("4mm12GB"   ) FOUR_MM_12GB("4mm 12GB"   ),
    @XmlEnumValue("4mm8GB"    ) FOUR_MM_8GB("4mm 8GB"    ),
    @XmlEnumValue("4mm4GB"    ) FOUR_MM_4GB("4mm 4GB"    ),
    @XmlEnumValue("4mm"       ) FOUR_MM("4mm"       ),
    @XmlEnumValue("8mmMammoth2") EIGHT_MM_MAMMOTH2("8mm Mammoth-2"),
    @XmlEnumValue("sait2"      ) SAIT2("SAIT-2"      ),
    @XmlEnumValue("sait"       ) SAIT("SAIT"),
    @XmlEnumValue("8mmAIT5"    ) EIGHT_MM_5("8mm AIT-5"    ),
    @XmlEnumValue("8mmAIT4"    ) EIGHT_MM_4("8mm AIT-4"    ),
    @XmlEnumValue("8mmAIT3"    ) EIGHT_MM_3("8mm AIT-3"    ),
    @XmlEnumValue("8mmAIT2"    ) EIGHT_MM_2("8mm AIT-2"    ),
    @XmlEnumValue("8mmAIT1"    ) EIGHT_MM_1("8mm AIT-1"    ),
    @XmlEnumValue("8mmAIT"     ) EIGHT_MM_AIT("8mm AIT"     ),
    @XmlEnumValue("8mm20GB"    ) EIGHT_MM_20GB("8mm 20GB"    ),
    @XmlEnumValue("8mm7GB"     ) EIGHT_MM_7GB("8mm 7GB"     ),
    @XmlEnumValue("8mm5GB"     ) EIGHT_MM_5GB("8mm 5GB"),
    @XmlEnumValue("8mm"       ) EIGHT_MM("8mm"),
    /**
     * Constant SDE carries XML sd3 and attribute SD3, so the two forms differ only in case.
     */
    @XmlEnumValue("sd3")  SDE ("SD3")  ,
    @XmlEnumValue("slr")      SLR ("SLR")      ,
    @XmlEnumValue("qic")      QIC ("qic")      ,
    @XmlEnumValue("travan10") TRAVAN10("travan10") ,
    @XmlEnumValue("vhs")      VHS ("vhs")      ,
    @XmlEnumValue("himt")     HIMT ("himt");
	
	/**
	 * Attribute form taken from the constructor argument; it is private with no setter, so it is
	 * never reassigned after construction.
	 */
	private String attrValue;
	/**
	 * XML form, filled once by EnumUtils.getXmlValue(this) during construction so getXmlValue does
	 * no further work.
	 */
	private String xmlValue;
	
    /**
     * Java initializes every enum constant before this static field, so dict sees the full list.
     * The constructor must not use dict, because dict is still null while the constants are being
     * built.
     */
    public static final EnumDictionary<XmlEnumOperationVolumeType> dict = new EnumDictionary<>(
            XmlEnumOperationVolumeType.class);

	XmlEnumOperationVolumeType(String attrValue) {
		this.attrValue = attrValue;
		xmlValue = EnumUtils.getXmlValue(this);
	}

	@Override
	public String getAttrValue() {
		// Returns the constructor argument unchanged, e.g. LU8 gives LTO Ultrium-8.
		return this.attrValue;
	}

	@Override
	public String getXmlValue() {
		// Returns the string cached at construction, the same on every call.
		return this.xmlValue;
	}
}
