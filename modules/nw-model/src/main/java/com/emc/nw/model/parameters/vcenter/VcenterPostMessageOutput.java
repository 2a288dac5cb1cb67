/*
 * Empty result body with no fields, marked for both XML and Jackson binding.
 */
package com.emc.nw.model.parameters.vcenter;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import javax.xml.bind.annotation.XmlRootElement;

@JsonAutoDetect
@XmlRootElement
public class VcenterPostMessageOutput {

}
