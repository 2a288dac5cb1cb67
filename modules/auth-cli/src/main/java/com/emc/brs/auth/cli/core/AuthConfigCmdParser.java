/*
 * Turns the tool's argument array into a flat map of option letters and -D property pairs, using
 * Apache Commons CLI. The constructor builds the option set once; parseCommandline checks for
 * repeated login and operation options, parses the arguments, and fills the map only when an
 * operation was given and help was not requested. Debug logging of arguments masks password
 * values. getParameters and generateHelp are meant to be used after parsing, depending on its
 * boolean result.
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

public class AuthConfigCmdParser {

    private static Logger _logger = LoggerFactory.getAppLogger(AuthConfigCmdParser.class);

    /**
     * Built once in the constructor and shared by parsing and help output.
     */
    private Options _options = new Options();

    /**
     * Set by parseCommandline; assembleCliParams reads it, so it is only valid after a parse.
     */
    private CommandLine _cl;

    /**
     * Filled only when parseCommandline returns true; otherwise the caller sees an empty map.
     */
    private Map<String, String> _parameters = new HashMap<String, String>();

    public AuthConfigCmdParser() {
        initOptions();
    }

    public boolean parseCommandline(String[] args) throws ParseException, IllegalArgumentException {
        // Make sure each of these options is present at most once in command line
        String[] optArr = new String[]{"-u", "-p", "-t", "-d", "-e"};
        // -D is not in this list because it may repeat, once per property.
        ParserUtil.checkDuplicatedOption(optArr, args);

        //Parse command line
        if (_logger.isDebugEnabled() && args != null) {
            _logger.debug("Command line arguments to parse:");
            // Passwords are masked in the log
            String prevArg = null;
            for (String arg : args) {
                // For "-p x" the x is masked because the previous argument is -p; "-px" is masked
                // as an attached value; any argument containing password=, such as a -D property,
                // is masked too.
                boolean secret = "-p".equals(prevArg)
                        || (arg != null && ((arg.startsWith("-p") && arg.length() > 2) || arg.contains("password=")));
                _logger.debug("   arg: '{}'", secret ? "******" : arg);
                prevArg = arg;
            }
        }
        CommandLineParser parser = new GnuParserFixed();
        _cl = parser.parse(_options, args);

        //Check unrecognized arguments
        ParserUtil.checkUnrecognizedArgs(_cl);

        // True sends the caller on to execute; false makes it print usage and exit with code 2.
        if (!_cl.hasOption("H") && _cl.hasOption("e")) {
            assembleCliParams();
            return true;
        }
        return false;
    }

    private void assembleCliParams() {
        // Only options actually present get keys, so later containsKey checks can tell an absent
        // option from a configured default.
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

        //Build specified config variables
        if (_logger.isDebugEnabled()) {
            _logger.debug("Parsed values for '{}' option:", "define");
            String[] values = _cl.getOptionValues("define");
            if (values != null) {
                // Values follow their property names; password values are masked
                String prevValue = null;
                for (String value: values) {
                    // Values alternate between name and value, so a value is masked when the one
                    // before it names a password; for "-D config-user-dn-password=abc" the list is
                    // [config-user-dn-password, abc] and abc is masked.
                    boolean secret = prevValue != null && prevValue.contains("password");
                    _logger.debug("   value: '{}'", secret ? "******" : value);
                    prevValue = value;
                }
            } else {
                _logger.debug("   <no values>");
            }
        }
        Properties defVars = _cl.getOptionProperties("define");
        Enumeration<?> defEnum = defVars.propertyNames();
        while (defEnum.hasMoreElements()) {
            String propKey = (String) defEnum.nextElement();
            // Property keys share the map with the login keys; AuthConfigCmdExecutor later checks
            // them against its registry.
            _parameters.put(propKey, defVars.getProperty(propKey));
        }
    }

    @SuppressWarnings("static-access")
    private void initOptions() {
        Options options = _options;

        // Create operation option
        OptionBuilder.hasArg();
        OptionBuilder.withArgName("operation");
        OptionBuilder.withDescription(
                "Specify an operation to execute.\n"
                + "Available operations: \n"
                + "find-all-tenants, find-tenant, add-tenant, update-tenant, remove-tenant, "
                + "find-all-configs, find-config, add-config, update-config, remove-config, "
                + "find-all-permissions, find-permission, add-permission, update-permission, remove-permission, "
                + "find-all-options, find-option, add-option, update-option, remove-option, "
                + "query-api-versions, query-cert-pem, query-cert-pemtext, query-server-info");
        options.addOption(OptionBuilder.create('e'));

        // -t <logintenant>
        OptionBuilder.hasArg();
        OptionBuilder.withArgName("logintenant");
        OptionBuilder.withDescription("The tenant name to use when connecting to service.");
        options.addOption(OptionBuilder.create('t'));

        // -d <logindomain>
        OptionBuilder.hasArg();
        OptionBuilder.withArgName("logindomain");
        OptionBuilder.withDescription("The domain name to use when connecting to service.");
        options.addOption(OptionBuilder.create('d'));

        // -u <loginuser>
        OptionBuilder.hasArg();
        OptionBuilder.withArgName("loginuser");
        OptionBuilder.withDescription("The user name to use when connecting to service.");
        options.addOption(OptionBuilder.create('u'));

        // -p <loginpassword>
        OptionBuilder.hasArg();
        OptionBuilder.withArgName("loginpassword");
        OptionBuilder.withDescription("The password to use when connecting to service.");
        options.addOption(OptionBuilder.create('p'));

        // -D, --define <property=value>
        OptionBuilder.withLongOpt("define");
        OptionBuilder.withDescription(
                "Set value for given configuration property.\n"
                + "(e.g. -D config-domain=foo or --define config-domain=foo)\n"
                + "Available property names: \n"
                + "tenant-id, tenant-name, tenant-alias, tenant-details, "
                + "config-id, config-tenant-id, config-name, config-domain, "
                + "config-server-address, config-user-dn, config-user-dn-password, "
                + "config-user-group-attr, config-user-id-attr, config-user-object-class, "
                + "config-user-search-filter, config-user-search-path, "
                + "config-group-member-attr, config-group-name-attr, "
                + "config-group-object-class, config-group-search-filter, "
                + "config-group-search-path, config-object-class, config-active-directory, "
                + "config-search-subtree, "
                + "permission-id, permission-name, permission-group-dn, permission-group-dn-pattern, "
                + "option-id, option-name, option-value");
        // Two arguments split on the default '=' separator give the name and value pair that
        // getOptionProperties later reads.
        OptionBuilder.hasArgs(2);
        OptionBuilder.withValueSeparator();
        OptionBuilder.withArgName("property=value");
        options.addOption(OptionBuilder.create('D'));

        // -H takes no argument; when it is present, parseCommandline returns false even if -e is
        // also given.
        _options.addOption(new Option("H", "help", false, "Print help information"));
    }

    public void generateHelp() {
        HelpFormatter formatter = new HelpFormatter();
        // Prints usage at width 80 under the command name authc_config, listing every registered
        // option.
        formatter.printHelp(80, "authc_config", null, _options, null);
    }

    public Map<String, String> getParameters() {
        return _parameters;
    }

}
