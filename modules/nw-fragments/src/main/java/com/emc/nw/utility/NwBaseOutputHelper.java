/*
 * Fills the messages of an operation result. A message is keyed by its message code; its text
 * names the item concerned, as the client reads it back (code as detail, text as item).
 */
package com.emc.nw.utility;

import com.emc.nw.model.error.VdrOperationResult;
import com.emc.nw.model.parameters.base.NwBaseOutput;

import java.util.Iterator;

public class NwBaseOutputHelper {

	/**
	 * Adds a message under code whose text joins the arguments with ": ", an exception giving
	 * its message; without arguments the text is empty.
	 */
	public static void addMessage(NwBaseOutput nwBaseOutput, String code, Object... arguments) {
		StringBuilder text = new StringBuilder();
		for (Object argument : arguments) {
			if (text.length() > 0) {
				text.append(": ");
			}
			text.append(argument instanceof Throwable ? ((Throwable) argument).getMessage() : argument);
		}
		nwBaseOutput.addMessage(code, text.toString());
	}

	/**
	 * Adds one message per error item and per warning item, paired by position with its detail,
	 * which is the message code.
	 */
	public static void loadVdrOperationResult(NwBaseOutput nwBaseOutput, VdrOperationResult vdrOperationResult) {
		addMessages(nwBaseOutput, vdrOperationResult.getErrorItems().iterator(),
				vdrOperationResult.getErrorDetails().iterator());
		addMessages(nwBaseOutput, vdrOperationResult.getWarningItems().iterator(),
				vdrOperationResult.getWarningDetails().iterator());
	}

	private static void addMessages(NwBaseOutput nwBaseOutput, Iterator<String> items, Iterator<String> details) {
		while (items.hasNext() && details.hasNext()) {
			String item = items.next();
			nwBaseOutput.addMessage(details.next(), item);
		}
	}
}
