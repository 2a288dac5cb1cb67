/*
 * Declares the tool's Commons CLI options and turns one argument array into a flat string map for
 * the executor. The options are single-valued `-e`, `-t`, `-d`, `-u` and `-p`, repeatable
 * `-D`/`--define` key=value pairs, and `-H`. `parseCommandline` checks the raw arguments, parses
 * them with `GnuParserFixed`, rejects leftovers and fills the map only when an operation is given
 * without help. `getParameters` is read after `parseCommandline`, and `generateHelp` prints usage
 * from the same option set.
 */
package com.emc.brs.auth.cli.core;

import com.emc.brs.auth.cli.fixes.GnuParserFixed;
import com.emc.brs.auth.cli.util.impl.ParserUtil;
import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * CLI parser to parse the command line arguments
 *
 */
public class AuthMgmtCmdParser {
	private static Logger _logger = LoggerFactory.getAppLogger(AuthMgmtCmdParser.class);
	private Options _options = new Options();
	private CommandLine _cl;
	/**
	 * Filled by `assembleCliParams` and handed out as-is by `getParameters`, so entries the caller
	 * adds land here; it is never cleared between parses.
	 */
	private Map<String, String> _parameters = new HashMap<String, String>();
	

	/**
	 * Init all options.
	 */
	public AuthMgmtCmdParser() {
		super();
		initOptions();
	}

	public boolean parseCommandline(String[] args) throws ParseException, IllegalArgumentException {
		// Only these five single-valued options are checked for repetition, on the raw arguments,
		// before the parser sees them.
		String[] optArr = {"-u", "-p", "-t", "-d", "-e"};
		ParserUtil.checkDuplicatedOption(optArr, args);
		
		if (_logger.isDebugEnabled() && args != null) {
			_logger.debug("Command line arguments to parse:");
			for (String arg: args) {
				// The pattern matches only flags such as `-e` or `--define`; anything else,
				// including the value after `-p` or `-Duser-name=foo`, is logged as `****`.
				_logger.debug("   arg: '{}'", arg != null && arg.matches("-[A-Za-z]|--[a-z]+") ? arg : "****");
			}
		}
		
		CommandLineParser parser = new GnuParserFixed();
		// Throws `ParseException` on malformed input, for example `-e` with no value, before any
		// parameter is stored.
		_cl = parser.parse(_options, args);
		
		ParserUtil.checkUnrecognizedArgs(_cl);
		
		
		
		// Help wins over an operation: `-H -e find-user` returns false, and the caller prints
		// help.
		if (!_cl.hasOption("H") && _cl.hasOption("e")) {
			assembleCliParams();
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Only `"e"` is always stored; the login keys are stored only when given, so a missing option
	 * means a missing key, which the caller tests with `containsKey`.
	 */
	private void assembleCliParams() {
		_parameters.put("e", _cl.getOptionValue("e"));
		if (_cl.hasOption("t")) {
			_parameters.put("t", _cl.getOptionValue("t"));
		}
		if (_cl.hasOption("d")) {
			_parameters.put("d", _cl.getOptionValue("d"));
		}
		if (_cl.hasOption("u")) {
			_parameters.put("u", _cl.getOptionValue("u"));
		}
		if (_cl.hasOption("p")) {
			_parameters.put("p", _cl.getOptionValue("p"));
		}
		
		if (_logger.isDebugEnabled()) {
			_logger.debug("Parsed values for '{}' option:", "define");
			// Only the number of `-D` values shows in the log; each value is written as `****`.
			String[] values = _cl.getOptionValues("define");
			if (values != null) {
				for (String value: values) {
					_logger.debug("   value: '{}'", "****");
				}
			} else {
				_logger.debug("   <no values>");
			}
		}

		// The value separator splits each `-D` argument at `=`, so `-D user-name=foo` becomes the
		// key `user-name` with value `foo`.
		Properties defVars = _cl.getOptionProperties("define");
		Enumeration<?> defEnum = defVars.propertyNames();
		while (defEnum.hasMoreElements()) {
			String propKey = (String) defEnum.nextElement();
			_parameters.put(propKey, defVars.getProperty(propKey));
		}
	}
	
	private void initOptions() {
		// operation
		Options options = _options;
		// `OptionBuilder` keeps its settings in static state until `create` builds the option and
		// resets it, so each option's calls must run as one uninterrupted group.
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("operation");
		String opts = "";
		// This list is help text only; the executor's command registry is what actually decides
		// which operations are valid.
		opts += "find-all-users, find-user, add-user, update-user, remove-user, update-password";
		opts += ", find-all-user-options, find-user-options, update-user-options";
		opts += ", find-all-groups, find-group, add-group, update-group, remove-group";
		opts += ", query-ldap-users, query-ldap-groups, query-ldap-users-for-group, query-ldap-groups-for-user";
		OptionBuilder.withDescription("Specify an operation to execute.\nAvailable operations: \n" 
				+ opts);
		options.addOption(OptionBuilder.create('e'));
		
		// login tenant
		options = _options; 
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("logintenant");
		OptionBuilder.withDescription("The tenant name to use when connecting to service.");
		options.addOption(OptionBuilder.create('t'));
		
		// login domain
		options = _options; 
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("logindomain");
		OptionBuilder.withDescription("The domain name to use when connecting to service.");
		options.addOption(OptionBuilder.create('d'));
		
		// login user
		options = _options;
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("loginuser");
		OptionBuilder.withDescription("The user name to use when connecting to service.");
		options.addOption(OptionBuilder.create('u'));
		
		// login password
		options = _options;
		OptionBuilder.hasArg();
		OptionBuilder.withArgName("loginpassword");
		OptionBuilder.withDescription("The password to use when connecting to service.");
		options.addOption(OptionBuilder.create('p'));

		// management property definitions
		options = _options;
		OptionBuilder.withLongOpt("define");
		String propNames = "";
		propNames += "user-id, user-name, user-domain, user-password, user-first-name, user-last-name";
		propNames += ", user-email, user-details, user-enabled, user-groups (csv format)";
		propNames += ", group-id, group-name, group-details, group-users (csv format)";
		propNames += ", query-tenant, query-domain, password-new-value";
		propNames += ", user-options-id, user-options-user-id, user-options-password-must-change, user-options-password-never-expires";
	
		OptionBuilder.withDescription("Set value for given management property.\n"
					+ "(e.g. -D user-name=foo or --" + "define" + " user-name=foo)\n" 
					+ "Available property names:\n"
					+ propNames);
		// Two arguments plus the value separator let a single `property=value` token supply both
		// the key and the value.
		OptionBuilder.hasArgs(2);
		OptionBuilder.withValueSeparator();
		OptionBuilder.withArgName("property" + "=" + "value");
		// Short name `D`, long name `define`; the values are read back under `"define"` in
		// `assembleCliParams`.
		options.addOption(OptionBuilder.create('D'));
		
		// help
		_options.addOption(new Option("H", "help", false, "Print help information"));
		
	}	
	
	public void generateHelp() {
		// automatically generate the help statement
		HelpFormatter formatter = new HelpFormatter();
		// Prints at a width of 80 columns under the syntax name `authc_mgmt`, with no header or
		// footer.
		formatter.printHelp(80, 
				"authc_mgmt", 
				null, 
				_options, 
				null);
	}
	
	/**
	 * Returns the internal map itself, so changes made by the caller, such as an added new
	 * password, are seen by whoever reads it next.
	 */
	public Map<String, String> getParameters() {
		return _parameters;
	}
	
}
