package com.emc.nw.model.nwrestapi;

public class VcenterLink {

}
