/*
 * Fluent builder steps: unmarshal a line, parse its arguments, expand nested ones, then render the
 * formatted text.
 */
package com.emc.nw.comm.builder;

public interface MessageBuilder {

	public MessageBuilder unmarshalRawMessage(String rawMessage);

	public MessageBuilder parseRawArguments();

	public MessageBuilder parseNestedArguments();

	public MessageBuilder unmarshalJukeboxMessage(String rawMessage);

	public String buildProcessedMessage();

}
