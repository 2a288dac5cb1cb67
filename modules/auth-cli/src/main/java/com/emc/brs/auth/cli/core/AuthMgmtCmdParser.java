/*
 * Turns command-line arguments into the flat key-to-value map that the executor consumes.
 * parseCommandline must run first: it checks for repeated flags and parses with GnuParserFixed
 * against the options built by initOptions. Only when an operation is given and help is not
 * requested does it fill the map through assembleCliParams. Login and operation values are stored
 * under their single-letter option names, and each -D property=value pair under its property name.
 * Password values are masked in debug logging.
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

public class AuthMgmtCmdParser {
    private static Logger _logger = LoggerFactory.getAppLogger(AuthMgmtCmdParser.class);

    private Options _options = new Options();
    private CommandLine _cl;
    /**
     * Filled only by assembleCliParams and handed out as is by getParameters, so callers share
     * this same map.
     */
    private Map<String, String> _parameters = new HashMap<String, String>();

    public AuthMgmtCmdParser() {
        initOptions();
    }

    public boolean parseCommandline(String[] args) throws ParseException, IllegalArgumentException {
        String[] optArr = { "-u", "-p", "-t",
                            "-d", "-e" };
        // Covers only the login and operation flags; -D is left out because it may be given many
        // times.
        ParserUtil.checkDuplicatedOption(optArr, args);
        if (_logger.isDebugEnabled() && args != null) {
            _logger.debug("Command line arguments to parse:");
            boolean maskNext = false;
            for (String arg : args) {
                // Passwords are not written to the log in clear text.
                boolean secret = maskNext || (arg != null
                        && ((arg.startsWith("-p") && arg.length() > 2) || (arg.contains("password") && arg.contains("="))));
                _logger.debug("   arg: '{}'", secret ? "****" : arg);
                // Reset on every argument, so only the one directly after -p is masked.
                maskNext = "-p".equals(arg);
            }
        }

        CommandLineParser parser = new GnuParserFixed();
        _cl = parser.parse(_options, args);
        ParserUtil.checkUnrecognizedArgs(_cl);
        // False tells the caller that no operation should run, because help was asked for or no -e
        // was given; the map is then left unfilled.
        if (_cl.hasOption("H") || !_cl.hasOption("e")) {
            return false;
        }

        assembleCliParams();
        return true;
    }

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
            // Values arrive in name, value order, e.g. -D user-password=x gives user-password then
            // x, so the entry following any name containing password is masked.
            String[] values = _cl.getOptionValues("define");
            if (values != null) {
                boolean maskNext = false;
                for (String value : values) {
                    // Values of password properties are not written to the log in clear text.
                    _logger.debug("   value: '{}'", maskNext ? "****" : value);
                    maskNext = value != null && value.contains("password");
                }
            } else {
                _logger.debug("   <no values>");
            }
        }
        // Commons CLI pairs the values into properties, so a property name given twice ends up
        // with the later value.
        Properties defVars = _cl.getOptionProperties("define");
        Enumeration<?> defEnum = defVars.propertyNames();
        while (defEnum.hasMoreElements()) {
            String propKey = (String) defEnum.nextElement();
            // Property names are not checked here; the executor rejects any name outside its
            // whitelist.
            _parameters.put(propKey, defVars.getProperty(propKey));
        }
    }

    private void initOptions() {
        this._options.addOption(OptionBuilder.hasArg().withArgName("operation")
                .withDescription("Specify an operation to execute.\n" + "Available operations: \n"
                        + "find-all-users, find-user, add-user, update-user, remove-user, " + "update-password, find-all-user-options, find-user-options, update-user-options, unlock-user, "
                        + "find-all-groups, find-group, add-group, update-group, remove-group, " + "query-ldap-users, query-ldap-groups, query-ldap-users-for-group, query-ldap-groups-for-user")
                .create('e'));
        this._options.addOption(OptionBuilder.hasArg().withArgName("logintenant").withDescription("The tenant name to use when connecting to service.").create('t'));
        this._options.addOption(OptionBuilder.hasArg().withArgName("logindomain").withDescription("The domain name to use when connecting to service.").create('d'));
        this._options.addOption(OptionBuilder.hasArg().withArgName("loginuser").withDescription("The user name to use when connecting to service.").create('u'));
        this._options.addOption(OptionBuilder.hasArg().withArgName("loginpassword").withDescription("The password to use when connecting to service.").create('p'));
        // hasArgs(2) with a value separator splits user-name=foo at the equals sign into two
        // values.
        this._options.addOption(OptionBuilder.withLongOpt("define").withDescription("Set value for given management property.\n"
                + "(e.g. -D user-name=foo or --define user-name=foo)\n" + "Available property names:\n"
                + "user-id, user-name, user-domain, user-password, user-first-name, user-last-name, user-email, user-details, user-enabled, user-groups (csv format), "
                + "group-id, group-name, group-details, group-users (csv format), " + "query-tenant, query-domain, password-new-value, "
                + "user-options-id, user-options-user-id, user-options-password-must-change, user-options-password-never-expires").hasArgs(2).withValueSeparator().withArgName("property=value")
                .create('D'));
        this._options.addOption(new Option("H", "help", false, "Print help information"));
    }

    public void generateHelp() {
        HelpFormatter formatter = new HelpFormatter();
        // Prints usage at a width of 80 columns, with authc_mgmt as the command name.
        formatter.printHelp(80, "authc_mgmt", null, this._options, null);
    }

    public Map<String, String> getParameters() {
        return _parameters;
    }
}
