/*
 * Decodes length-prefixed records into text: a printf-style template of declared length comes
 * first, then a counted list of length-tagged arguments, some of which are encoded templates too.
 * The calls share instance fields and run in order: unmarshal, parseRawArguments,
 * parseNestedArguments, then buildProcessedMessage, which falls back to the raw input whenever a
 * step failed.
 */
package com.emc.nw.comm.builder;

import java.util.Scanner;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageBuilderImpl implements MessageBuilder {

	private String rawInput;
	private String unformattedMessage;
	private String rawArguments;
	private String[] parsedArguments;
	private String jukeboxMessage;
	private static final Logger logger = LoggerFactory
			.getLogger(MessageBuilderImpl.class);

	public MessageBuilder unmarshalRawMessage(String rawMessage) {

		this.rawInput = rawMessage;
		Scanner sc = null;
		try {
			sc = new Scanner(rawMessage);
			// Each delimiter is one whitespace character, so runs of spaces yield empty tokens
			// that still count among the skipped fields.
			sc.useDelimiter("\\s");

			// Ignore the leading tags, e.g. <6178>, <7> etc
			for (int i = 0; i < 11; i++)
				sc.next();

			// Check if next string is valid Length and not like (MT)
			String totalLen = sc.next();
			// An alphabetic token is a tag, not the length, so the next token is used as the
			// length.
			if (Pattern.matches("[a-zA-Z]+", totalLen))
				totalLen = sc.next();

			// This step will get length of unformatted Message and rest of
			// string
			String inputMessage = sc.nextLine().trim()
					.replaceAll("%u|%d", "%s");
			// The %u/%d rewrite also covers the argument text, so nested templates later show up
			// as %s. With totalLen 5, "Hi %s 1 0 2 ok" splits into the template "Hi %s" and the
			// arguments "1 0 2 ok", skipping one separator.
			int currPos = 0;

			// This representation will contain unformatted message.
			String unformattedMsg = inputMessage.substring(currPos,
					Integer.parseInt(totalLen));
			currPos += Integer.parseInt(totalLen) + 1;

			// This representation will contain Raw Arguments of message
			String rawArguments = inputMessage.substring(currPos);

			this.unformattedMessage = unformattedMsg;
			this.rawArguments = rawArguments;
		} catch (Exception e) {
			// The argument fields are cleared here, so rendering returns rawInput.
			logger.debug(e.getMessage());
			this.unformattedMessage = rawMessage;
			this.rawArguments = null;
			this.parsedArguments = null;
		} finally {
			if (sc != null)
				sc.close();
		}

		return this;
	}
	
	
	@Override
	public MessageBuilder unmarshalJukeboxMessage(String rawMessage) {
		Scanner sc = null;
		// The extra space lets nextLine find input when nothing follows the size token, and it
		// remains in the fallback text.
		rawMessage = rawMessage + " ";
		try {
			sc = new Scanner(rawMessage);
			sc.useDelimiter("\\s");
			int cur = 0;
			// The first token is skipped and the second is the template length; argument errors
			// propagate from parseNestedArguments to this catch.
			sc.next();
			String size = sc.next();
			String rawArg = sc.nextLine();
			
			String rawMsg = rawArg.trim().substring(cur, Integer.parseInt(size));
			cur += Integer.parseInt(size) + 1;
			String argMsg = rawArg.substring(cur);
			String[] nestedArgs = parseNestedArguments(argMsg);
			this.jukeboxMessage = String.format(rawMsg, (Object[])nestedArgs);

		} catch (Exception e) {
			logger.debug("Exception while parsing jukebox message.");
			this.jukeboxMessage = rawMessage;
		} finally {
			if (sc != null)
				sc.close();
		}
		return this;
	}

	public MessageBuilder parseRawArguments() {
		// If RawArguments[] does not exist
		if (this.rawArguments == null)
			return this;

		String[] parsedArgs;
		this.rawArguments += " ";
		Scanner sc = null;
		try {
			sc = new Scanner(this.rawArguments);
			sc.useDelimiter("\\s");

			// Layout is a count, then for each argument an ignored index, a length and the text;
			// "2 0 5 hello 1 11 hello world" yields ["hello", "hello world"].
			int totalParam = sc.nextInt();
			parsedArgs = new String[totalParam];

			for (int i = 0; i < totalParam; i++) {
				// Ignore Argument number in raw arguments.
				sc.next();

				int sizeOfArg = sc.nextInt();
				StringBuilder arg = new StringBuilder(sc.next());

				// Arguments may contain spaces, so tokens are rejoined with single spaces until
				// the declared length is reached.
				while (arg.length() < sizeOfArg)
					arg.append(" ").append(sc.next());

				parsedArgs[i] = arg.toString();
			}

		} catch (Exception e) {
			logger.debug("Parsing of message arguments failed: {}",
					e.getMessage());
			parsedArgs = null;
		} finally
		{
			if (sc != null)
				sc.close();
		}
		this.parsedArguments = parsedArgs;
		return this;
	}
	
	/**
	 * Uses the same layout as parseRawArguments but has no catch, so malformed input throws to the
	 * caller.
	 */
	private String[] parseNestedArguments(String nestedArguments){
		String[] parsedArgs;
		Scanner sc = null;
		try {
			sc = new Scanner(nestedArguments);
			sc.useDelimiter("\\s");
			
			int totalParam = sc.nextInt();			
			parsedArgs = new String[totalParam];

			for (int i = 0; i < totalParam; i++) {
				// Ignore Argument number in raw arguments.
				sc.next();

				int sizeOfArg = sc.nextInt();
				StringBuilder arg = new StringBuilder(sc.next());

				while (arg.length() < sizeOfArg)
					arg.append(" ").append(sc.next());

				parsedArgs[i] = arg.toString();
			}

		} finally {
			if (sc != null)
				sc.close();
		}
		return parsedArgs;
	}

	/**
	 * Renders an argument that is itself an encoded template, one level deep; on any failure the
	 * argument is returned unchanged.
	 */
	private String parseNestedMessage(String nestedMsg) {
		String parsedStr;
		Scanner sc = null;
		try {
			sc = new Scanner(nestedMsg);
			sc.useDelimiter("\\s");
			int cur = 0;
			sc.next();
			String size = sc.next();
			String rawArg = sc.nextLine();
			
			String rawMsg = rawArg.trim().substring(cur, Integer.parseInt(size));
			cur += Integer.parseInt(size) + 1;
			String argMsg = rawArg.substring(cur);
			String[] nestedArgs = parseNestedArguments(argMsg);
			parsedStr = String.format(rawMsg, (Object[])nestedArgs);
			
		} catch (Exception e) {
			logger.debug("Exception while parsing nested message.");
			parsedStr = nestedMsg;
		} finally {
			if (sc != null)
				sc.close();
		}
		return parsedStr;
	}

	public MessageBuilder parseNestedArguments() {

		if (this.parsedArguments == null)
			return this;

		for (int i = 0; i < this.parsedArguments.length; i++) {
			if (parsedArguments[i].contains("%s")) {
				this.parsedArguments[i] = parseNestedMessage(parsedArguments[i]);
			}
		}

		return this;
	}

	public String buildProcessedMessage() {
		String renderedMsg;
			try {
				// A jukebox result wins; a mismatch such as fewer arguments than %s placeholders
				// makes format throw, which returns rawInput.
				if(this.jukeboxMessage != null)
					return this.jukeboxMessage;
				if (this.parsedArguments == null)
					return rawInput;
				renderedMsg = String.format(this.unformattedMessage,
						(Object[]) this.parsedArguments);
			} catch (Exception e) {
				renderedMsg = this.rawInput;
			}
		return renderedMsg;
	}
}
