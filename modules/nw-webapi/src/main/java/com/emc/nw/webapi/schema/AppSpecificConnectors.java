/*
 * Supplies the AppAwareConnector implementations that adapt a generic application recovery request
 * (XmlRecoverApp) for the HANA, SQL VDI and Exchange types. Each connector must first receive its
 * client and request through init, since validate, getAppInfoParams, process and rebuild read the
 * fields that init sets. The HANA connector copies credentials into the client's SAP backup
 * configuration to check the database or update the lockbox. The SQL connector rewrites the
 * request's recover options into a command string, and its rebuild can derive the saveset list
 * back from such a string. The Exchange connector splits the recover options and rewrites the
 * standard input lines, and every connector changes the XmlRecoverApp it holds in place.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.comm.constant.ApplicationConstants;
import com.emc.nw.comm.util.ApplicationUtils;
import com.emc.nw.webapi.AppAwareConnector;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.SAPHANA;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlRecoverApp;
import com.emc.nw.webapi.xml.XmlSAPBackupConfig;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Holds the application-specific connectors used for application recovery operations.
 *
 */
public class AppSpecificConnectors {

    /**
     * Shared by the nested connectors; only the SQL connector logs, writing the full assembled
     * option string at debug level.
     */
    private static final Logger logger = LoggerFactory.getLogger(AppSpecificConnectors.class);

    /**
     * Both validate and process funnel credentials into the client's SAP backup configuration and
     * hand it to SAPHANA. validate takes them from a separate parameter map, while process reads
     * the request's own properties.
     */
    public static class HANAConnector implements AppAwareConnector {

        private WebAuth auth;
        /**
         * Replaced on each getAppInfoParams call, so it only ever holds the most recently returned
         * map.
         */
        private Map<String, Object> appSpecParams;
        private XmlClient client;
        private XmlRecoverApp recover;
        /**
         * Created in init; validate and process both dereference it, so neither can run before
         * init.
         */
        private SAPHANA hana;

        public HANAConnector(WebAuth auth) {
            this.auth = auth;
        }

        @Override
        public void init(XmlClient client, XmlRecoverApp recover) {
            this.client = client;
            this.recover = recover;
            String clientName = null;
            // A null client leaves the host name null, but recover is dereferenced unconditionally
            // on the next line.
            if (client != null) {
                clientName = client.getRev1Hostname();
            }
            hana = new SAPHANA(auth, clientName, recover.getServer());
        }

        @Override
        public void validate(Map<String, Object> parameters) throws WebApiException {
            String database = null;
            // Only the presence of keys is checked, so a key mapped to null passes here and later
            // becomes a null field. A missing key yields a 500 rather than a bad-request error.
            if (!parameters.keySet().containsAll(ApplicationType.SAP_HANA.getAppPropertiesForValidation())) {
                throw InternalServerErrorException
                        .create("i18n_webapi_0338", "Mandatory parameters missing.");
            }

            Object param = parameters.get("database");
            if (param != null) {
                database = param.toString();
            }

            // getConfig rejects clients whose backup type is not "SAP HANA". When it yields no
            // configuration, the database status check is skipped entirely.
            XmlSAPBackupConfig config = getConfig(client);
            if (null != config) {
                config.setUser(extractParam(parameters, "user"));
                config.setPassword(extractParam(parameters, "password"));

                String key = extractParam(parameters, "storeKey");
                config.setStoreKey(key);
                // Key-based access is switched on exactly when a storeKey value is present,
                // whatever that value is.
                config.setKeyEnabled(key != null);

                config.setHdbsqlUser(extractParam(parameters, "hdbsqlUser"));

                // database is null here when its key was present but mapped to null.
                hana.validateDbStatus(config, database);
            }
        }

        /**
         * Null stays null; any other value is converted with toString.
         */
        private String extractParam(Map<String, Object> parameters, String label) {
            Object param = parameters.get(label);
            if (param != null) {
                return param.toString();
            }
            return null;
        }

        @Override
        public ApplicationType getAppType() {
            return ApplicationType.SAP_HANA;
        }

        @Override
        public Map<String, Object> getAppInfoParams() throws WebApiException {
            // Spring bean property access on the request; "storeKey" must be a readable property
            // of its class or Spring throws.
            PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
            appSpecParams = new HashMap<>();
            XmlSAPBackupConfig config = getConfig(client);
            if (null != config) {
                appSpecParams.put("HANA_MDC", config.getMDC());
                appSpecParams.put("HANA_INSTANCE", config.getInstance());
                appSpecParams.put("HANA_SID", config.getSid());
                // Reports whether the request, not the stored configuration, carries a store key.
                appSpecParams.put("hana_key_used", accessor.getPropertyValue("storeKey") != null);
                return appSpecParams;
            }
            return appSpecParams;
        }

        private XmlSAPBackupConfig getConfig(XmlClient client) throws WebApiException {
            // The client set in init must be non-null here, and its backup type must be exactly
            // "SAP HANA", otherwise a 400 is thrown.
            if (!"SAP HANA".equals(client.getRev1BackupType())) {
                throw BadRequestException.create("i18n_webapi_0339", "Invalid client type is referenced.");
            }
            ObjectMapper mapper = new ObjectMapper();
            // Jackson converts the client's generic backup configuration into the typed SAP bean;
            // a new mapper is created on every call.
            return mapper.convertValue(client.getBackupConfig(),
                    XmlSAPBackupConfig.class);
        }

        @Override
        public void process() throws WebApiException {
            // Unlike validate, the credentials here come from the request's bean properties, and
            // each cast requires those properties to hold Strings.
            XmlSAPBackupConfig config = getConfig(client);
            PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
            if (null != config) {
                config.setUser((String) accessor.getPropertyValue("user"));

                String key = (String) accessor.getPropertyValue("storeKey");
                config.setStoreKey(key);
                // process always clears the tenant-admin flag before updating the lockbox.
                config.setTenantAdmin(false);
                config.setKeyEnabled(key != null);

                config.setPassword((String) accessor.getPropertyValue("password"));
                config.setHdbsqlUser((String) accessor.getPropertyValue("hdbsqlUser"));
                // Only reached when a configuration was obtained; otherwise process changes
                // nothing.
                hana.updateLockbox(config);
            }
        }

        /**
         * HANA keeps nothing to rebuild.
         */
        @Override
        public void rebuild() throws WebApiException {

        }
    }

    /**
     * Validates a SQL recovery request and prepends relocation and flat-file options to its
     * recover options; rebuild derives the items to recover back from the option string.
     */
    public static class SQLVDIConnector implements AppAwareConnector {

        private XmlRecoverApp recover;

        private static final String NDF_EXTN = ".ndf";

        private static final String DEST_DATABASE_OPTION = "-d";

        /**
         * Regular expression pattern for windows file path
         */
        private static final String FILE_PATH_PATTERN_WINDOWS
                = "([a-zA-Z]:)?(\\\\[a-zA-Z0-9_.-]+)+\\\\?";

        /**
         * Character Set for four escapped back slash
         */
        private static final CharSequence FOUR_SLASH_CHAR_SEQ = "\\\\";

        /**
         * Character set for two escapped back slash
         */
        private static final CharSequence TWO_SLASH_CHAR_SEQ = "\\";

        /**
         * The auth argument is not kept.
         */
        public SQLVDIConnector(WebAuth auth) {

        }

        @Override
        public void init(XmlClient client, XmlRecoverApp recover) {
            this.recover = recover;
        }

        /**
         * No parameter checks are done here; all SQL checks happen in process.
         */
        @Override
        public void validate(Map<String, Object> parameters) throws WebApiException {

        }

        @Override
        public ApplicationType getAppType() {
            return ApplicationType.SQL_VDI;
        }

        @Override
        public Map<String, Object> getAppInfoParams() throws WebApiException {
            return Collections.emptyMap();
        }

        @Override
        public void process() throws WebApiException {

            // Optional request properties are read by name, and each cast requires a String value.
            PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);
            String pathToRecover = (String) accessor.getPropertyValue("pathToRecover");

            // A flat-file recovery may not carry the "force" property.
            if (XmlEnumRecoverType.SQLVDI_Flat.equals(recover.getRecoveryType())
                    && accessor.getPropertyValue("force") != null) {
                throw BadRequestException.create("i18n_webapi_0340", "The object must not have a property whose name is {0}.",
                        "force");
            }

            String destClient =
                    (String) accessor.getPropertyValue("destinationClientResID");
            String destinationDB =
                    (String) accessor.getPropertyValue("destinationDatabase");

            /* A relocated recovery to another client needs a destination
             * database.
             */
            if (destClient != null && !destClient
                    .equals(recover.getSourceClientResId()) &&
                    destinationDB == null) {

                // Relocation means a destination client that is set and differs from the source
                // client; a null destination, or one equal to the source, needs no
                // destinationDatabase.
                throw BadRequestException.create("i18n_webapi_0341", "Specify the attribute {0} for the relocated recovery.",
                        "destinationDatabase");
            }

            String[] items = recover.getItemsToRecover();

            // The saveset validation runs before items[0] is read below.
            ApplicationUtils.validateSqlSaveset(items);

            String item = items[0];
            // The database name is everything after the first colon of the first item, e.g.
            // "MSSQL:Sales" gives "Sales"; an item without a colon skips relocation.
            String dbName =
                    item.contains(":") ? item.substring(item.indexOf(":") +
                            1) : null;

            StringBuilder value = new StringBuilder();

            String dbPath = null;

            if (dbName != null) {
                // Null when the request has no primaryDataFile.
                dbPath = formDBPath(dbName);

                if (dbPath != null) {

                    // A non-null dbPath always begins with "-C", so any relocation combined with
                    // more than one item is rejected.
                    if (items.length > 1 && dbPath.contains("-C")) {
                        throw BadRequestException.create("i18n_webapi_0342", "Unable to recover multiple databases. " +
                                "Specify a single database to perform the relocated recovery.");
                    }

                    // The relocation option comes first, followed by a space.
                    value.append(dbPath).append(" ");
                }
            }

            if (pathToRecover != null) {
                // For example, pathToRecover C:\Out produces -a "FLAT_FILE_RECOVERY=TRUE" -a
                // "FLAT_FILE_RECOVERY_DIR=C:\\Out" followed by a space.
                value.append("-a").append(" ").append('\"')
                        .append("FLAT_FILE_RECOVERY").append('=')
                        .append("TRUE").append('\"');
                value.append(" ").append("-a").append(" ").append('\"')
                        .append("FLAT_FILE_RECOVERY_DIR").append('=')
                        .append(addExtraSlashSquenceIfRequired(pathToRecover)).append('\"')
                        .append(" ");
            }
            // Options already on the request come last, after the generated ones.
            value.append(recover.getRecoverOptions());

            logger.debug("Recovery option for the SQL recovery:" + value.toString());

            /*
             * check for recover option length
             */
            if (value.length() > ApplicationConstants.COMMAND_LINE_LENGTH) {
                // The check runs after assembly, so the generated prefixes count toward the
                // 32767-character limit.
                throw BadRequestException.create("i18n_webapi_0343", "Unable to complete the recovery because the " +
                                "command string length exceeds the limit of " +
                                "{0} characters. Retry the recovery with " +
                                "fewer items.",
                        ApplicationConstants.COMMAND_LINE_LENGTH);
            }

            // Overwrites the request's recover options, so running process again would prepend the
            // generated options a second time.
            recover.setRecoverOptions(value.toString());
        }

        /**
         * This method validates the file or directory path for special
         * characters and doubles the backslash characters
         *
         * @param filePath : Path of the file or directory
         * @return : return path of the file or directory after doubling the
         *         backslash characters in it.
         */
        private String addExtraSlashSquenceIfRequired(String filePath)
                throws
                BadRequestException {

            // Null and empty paths are returned without validation.
            if (filePath == null || filePath.isEmpty()) {
                return filePath;
            }

            // The pattern allows an optional drive letter, then one or more backslash-led segments
            // of letters, digits, "_", "." or "-", then an optional trailing backslash. Forward
            // slashes and any other characters fail the match.
            Pattern pattern = Pattern.compile(FILE_PATH_PATTERN_WINDOWS);
            // Spaces are removed only for matching, so "C:\SQL Data\x.ndf" is accepted and later
            // returned with its space intact.
            Matcher matcher =
                    pattern.matcher(filePath.replace(" ", ""));
            boolean isFileNameMatched = matcher.matches();

            if (!isFileNameMatched) {
                throw
                        BadRequestException.create("i18n_webapi_0344", "Invalid file or directory path:{0}.",
                                filePath);
            }

            // Each single backslash becomes two, e.g. "C:\SQL Data\x.ndf" becomes "C:\\SQL
            // Data\\x.ndf".
            return filePath.replace(TWO_SLASH_CHAR_SEQ,
                    FOUR_SLASH_CHAR_SEQ);
        }

        /**
         *
         * @param dbName : database name
         * @return the relocation option for the database files, or null if no
         *         primary data file is given
         * @throws BadRequestException
         *
         */
        @SuppressWarnings("unchecked")
        private String formDBPath(String dbName)
                throws BadRequestException, InternalServerErrorException {
            StringBuilder builder = null;

            PropertyAccessor accessor =
                    PropertyAccessorFactory.forBeanPropertyAccess(recover);
            String dataFilePath = (String) accessor.getPropertyValue("primaryDataFile");

            // No primary data file means no relocation option.
            if (dataFilePath == null) {
                return null;
            }

            // The extension test is a case-insensitive substring check, not a suffix check.
            if (!dataFilePath.toLowerCase().contains(".mdf")) {
                throw BadRequestException.create("i18n_webapi_0345", "The primary data file extension is invalid. " +
                        "Specify the primary data file with the .mdf extension.");
            }

            builder = new StringBuilder();
            // Opens the quoted mapping list with the database itself, e.g. -C
            // "'Sales'='D:\\m\\s.mdf'.
            builder.append("-C").append(" ").append('\"').append('\'')
                    .append(dbName).append('\'').append('=')
                    .append('\'')
                    .append(addExtraSlashSquenceIfRequired(dataFilePath)).append('\'');
            String logFilePath =
                    (String) accessor.getPropertyValue("logFilePath");

            // A null log path skips the extension check.
            if (logFilePath != null && !logFilePath.toLowerCase()
                    .contains(".ldf")) {
                throw BadRequestException.create("i18n_webapi_0346", "The log file extension is invalid. " +
                        "Specify the log file with the .ldf extension.");
            }

            // The log entry is named after the database with "_log" appended, e.g.
            // ,'Sales_log'='D:\\l\\s.ldf'.
            if (logFilePath != null) {
                builder.append(',').append('\'').append(dbName)
                        .append("_log").append('\'').append('=').append('\'')
                        .append(addExtraSlashSquenceIfRequired(logFilePath)).append('\'');
            }
            List<String> fileList =
                    (List<String>) accessor.getPropertyValue("secondaryDataFiles");

            // Without secondary files the quote is closed here, giving -C
            // "'Sales'='D:\\m\\s.mdf','Sales_log'='D:\\l\\s.ldf'".
            if (fileList == null || fileList.isEmpty()) {
                builder.append('\"');
                return builder.toString();
            }

            for (Object object : fileList) {
                String ndfFile = null;

                // A null element fails this instanceof test and yields a 500, as any non-String
                // element does.
                if (object instanceof String) {
                    ndfFile = (String) object;
                } else {
                    throw InternalServerErrorException
                            .create("i18n_webapi_0347", "Invalid type referenced for data file.");
                }

                if (ndfFile != null && !ndfFile.toLowerCase()
                        .contains(NDF_EXTN)) {
                    throw
                            BadRequestException.create("i18n_webapi_0348", "The secondary data file extension is invalid. " +
                                    "Specify the secondary data file with the .ndf extension.");
                }
                // Escaping before the name is cut out still works, because only the last backslash
                // and the last dot are used.
                ndfFile = addExtraSlashSquenceIfRequired(ndfFile);
                // The logical name is the text between the last backslash and the last dot, e.g.
                // "E:\\Data\\Sales_2.ndf" gives Sales_2.
                String filename = ndfFile
                        .substring(ndfFile.lastIndexOf("\\") + 1,
                                ndfFile.lastIndexOf("."));
                builder.append(',').append('\'').append(filename).append('\'')
                        .append('=').append('\'').append(ndfFile).append('\'');
            }
            // Closes the quoted list opened after "-C".
            builder.append('\"');
            return builder.toString();
        }

        @Override
        public void rebuild() throws WebApiException {

            String options = recover.getRecoverOptions();
            // With no option string, the items to recover are left unchanged.
            if (options == null || options.isEmpty()) {
                return;
            }
            /*
             * Walk the options backwards and collect the trailing words as the
             * items to recover. Stop at the first option name (a word with "-",
             * other than "-d") that does not follow an "mssql" saveset, and drop
             * the option value collected just before it.
             */

            List<String> list = Arrays.asList(options.split(" "));
            // Starts the iterator past the last word so the walk runs from the end of the list.
            ListIterator<String> iterator = list.listIterator(list.size());
            // Words are collected in reverse order. For example, "-a FOO=1 MSSQL:Sales" keeps
            // MSSQL:Sales, then FOO=1, then meets -a, drops FOO=1 and ends with [MSSQL:Sales].
            // Items are therefore stored in reverse of their order in the string.
            List<String> savesets = new ArrayList<String>();

            while (iterator.hasPrevious()) {
                String value = iterator.previous();

                int previousIndex = savesets.size() - 1;
                // A word is kept when nothing has been collected yet, when it has no "-" or is
                // exactly "-d", or when the word just after it (the last one kept) starts with
                // "mssql" in any case.
                if (savesets.isEmpty() || (!value.contains("-") || value.equals("-d"))
                        || savesets.get(previousIndex).toLowerCase()
                        .startsWith("mssql")) {

                    savesets.add(value);

                } else {

                    // At the first other option name, the value kept just before it is dropped and
                    // the walk stops.
                    savesets.remove(previousIndex);
                    break;

                }
            }
            // Set the items to recover

            recover.setItemsToRecover(
                    savesets.toArray(new String[savesets.size()]));
        }
    }

    /**
     * Checks Exchange savesets and rejects options that flat-file recovery does not take. It moves
     * the file paths out of the recover options into per-file standard input lines.
     */
    public static class ExchangeConnector implements AppAwareConnector {

        private XmlRecoverApp recover;

        public ExchangeConnector() {
        }

        @Override
        public void init(XmlClient client, XmlRecoverApp recover) {
            this.recover = recover;
        }

        @Override
        public void validate(Map<String, Object> parameters) throws WebApiException {
            // The parameter map is ignored; only the request's items are checked.
            String items[] = recover.getItemsToRecover();
            ApplicationUtils.validateExchangeSaveset(items);
        }

        @Override
        public ApplicationType getAppType() {
            return ApplicationType.EXCHANGE;
        }

        @Override
        public Map<String, Object> getAppInfoParams() throws WebApiException {
            return Collections.emptyMap();
        }

        @Override
        public void process() throws WebApiException {
            PropertyAccessor accessor = PropertyAccessorFactory.forBeanPropertyAccess(recover);

            // Flat-file recovery may not set recoverMode, backupLevel or dbState, and the first
            // one found is reported.
            if (XmlEnumRecoverType.EXCHANGE_FLAT_FILE.equals(recover.getRecoveryType())) {

                List<String> paramNames =
                        Arrays.asList("recoverMode", "backupLevel", "dbState");

                for (String item : paramNames) {

                    if (accessor.getPropertyValue(item) != null) {
                        throw BadRequestException.create("i18n_webapi_0340", "The object must not have a property whose name is {0}.",
                                item);
                    }
                }

            }

            // Normal and flat-file recovery both pass their items on the standard input, which is
            // rewritten here.
            if (XmlEnumRecoverType.Exchange_Normal.equals(recover.getRecoveryType())
                    || XmlEnumRecoverType.EXCHANGE_FLAT_FILE.equals(recover.getRecoveryType())) {
                /*
                 * Update the Standard Input string to provide the appropriate
                 * component type and the source component path
                 */

                updateStandardInput(recover);
            }
        }

        @Override
        public void rebuild() throws WebApiException {

        }

        /**
         * Splits the recover options at "-I -", keeps the part up to and including that marker as
         * the options, and turns each path after it into one standard input line that repeats the
         * existing stdin.
         */
        private void updateStandardInput(XmlRecoverApp recover) throws InternalServerErrorException {
            // Get the standard input string built so far
            StringBuilder stdInputVal = new StringBuilder(recover.getRecoverStdin());
            StringBuilder builder = new StringBuilder();

            // The text after "-I -" holds one file path per line, e.g. "-U -I -p1\np2" gives [p1,
            // p2], and the options are then cut back to "-U -I -".
            String[] filePaths = recover.getRecoverOptions().substring(recover.getRecoverOptions().indexOf("-I -") + "-I -".length()).split("\n");

            /*
             * Keep only the options part of the recovery options, up to and including "-I -".
             */
            recover.setRecoverOptions(recover.getRecoverOptions().substring(0,
                    recover.getRecoverOptions().indexOf("-I -") + "-I -".length()));
            boolean isTargetDB = false;
            PropertyAccessor accessor =
                    PropertyAccessorFactory.forBeanPropertyAccess(recover);

            // A destinationDatabase switches to one line per file, each tagged with its component
            // type.
            if (accessor.getPropertyValue("destinationDatabase") != null) {
                isTargetDB = true;
                // The source database name is the text after the last backslash of the first item,
                // e.g. "X\Mailbox DB1" gives "Mailbox DB1".
                String item = recover.getItemsToRecover()[0];
                String sourceDB = new StringBuilder()
                        .append("-A").append(" ").append('\"')
                        .append("NSR_EXCH_SOURCE_DB_NAME").append('=')
                        .append(item.substring(
                                item.lastIndexOf('\\') + 1)).append('\"')
                        .append(" ").toString();
                // Inserted in front of the first "-A" already present in the standard input, so
                // the source name option precedes the existing ones.
                stdInputVal.insert(stdInputVal.indexOf("-A"), sourceDB);
            }

            for (String filePath : filePaths) {
                if (isTargetDB) {
                    // One line per file, with its component type
                    builder.append(stdInputVal).append(" ").append("-A").append(" ").append('\"')
                            .append("NSR_EXCHANGE_COMPONENT_TYPE").append('=');
                    // Paths containing "DatabaseFiles" are tagged msExchPrivateMDB; all other
                    // paths are tagged Logs.
                    if (filePath.contains("DatabaseFiles")) {
                        builder.append("msExchPrivateMDB").append('\"');
                    } else {
                        builder.append("Logs").append('\"');
                    }
                    builder.append(" ").append(filePath).append("\n");
                } else {
                    // Without a target database, each line is just the stdin followed by the path.
                    builder.append(stdInputVal).append(" ").append(filePath).append("\n");
                }
            }
            // The original stdin is replaced, and every line ends with a newline, including the
            // last.
            recover.setRecoverStdin(builder.toString());
        }
    }
}
