/*
 * Renders a multi-line raw message line by line: each line is unmarshalled, has its arguments
 * parsed and nested arguments expanded on one reused builder, and the results are rejoined with
 * newlines.
 */
package com.emc.nw.comm.builder;

public class JobMessageParser implements MessageParser {

	@Override
	public String constructMessage(String rawMessage) {
		if(rawMessage == null)
			return null;
		MessageBuilder messageBuilder = new MessageBuilderImpl();
		StringBuilder renderedMsg = new StringBuilder();
		String[] rawInput = rawMessage.split("\n");

		for (int i = 0; i < rawInput.length; i++) {
			messageBuilder.unmarshalRawMessage(rawInput[i]).parseRawArguments()
					.parseNestedArguments();
			if (i != 0)
				renderedMsg.append("\n");
			renderedMsg.append(messageBuilder.buildProcessedMessage());
		}

		return renderedMsg.toString();
	}
}
