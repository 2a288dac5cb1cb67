/*
 * Renders one jukebox-format message with a fresh builder; null gives null, and a parse failure
 * yields the input plus a trailing space.
 */
package com.emc.nw.comm.builder;

public class JukeboxMessageParser implements MessageParser {
	
	@Override
	public String constructMessage(String rawMessage) {
		if(rawMessage == null)
			return null;
		MessageBuilder messageBuilder = new MessageBuilderImpl();
		messageBuilder.unmarshalJukeboxMessage(rawMessage);
		return messageBuilder.buildProcessedMessage();
	}
	
	
}
