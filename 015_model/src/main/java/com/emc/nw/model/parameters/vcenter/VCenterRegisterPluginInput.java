package com.emc.nw.model.parameters.vcenter;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class VCenterRegisterPluginInput {
}
