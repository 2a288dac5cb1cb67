package com.emc.nw.comm.builder;

public interface MessageParser {

	public String constructMessage(String rawMessage);

}
