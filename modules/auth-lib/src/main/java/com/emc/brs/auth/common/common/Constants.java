/*
 * Holds fixed values shared across the service: the JSON media type, the tenant and domain lists
 * that mark local users, placeholder ids for objects not yet stored, the expected columns of each
 * database table, the classpath locations of upgrade SQL scripts, and system property defaults.
 * Every member is static and final, and every list is read-only. Nested classes group the values
 * by topic and are reached by qualified name, such as Constants.Database.TableUser.COLUMN_LIST.
 */
package com.emc.brs.auth.common.common;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.springframework.http.MediaType;

/**
 * Constants shared by the authentication service, its clients and tools
 */
public final class Constants {

    /**
     * Media type of the authentication service requests and responses
     */
    public static final MediaType DEFAULT_MEDIATYPE = MediaType.APPLICATION_JSON;

    /**
     * Tenant names of the local (database) users: a request without tenant header
     */
    public static final List<String> LOCAL_TENANT_NAMES = Collections.unmodifiableList(Arrays.asList(""));

    /**
     * Domain names of the local (database) users: a request without domain header
     */
    public static final List<String> LOCAL_DOMAIN_NAMES = Collections.unmodifiableList(Arrays.asList(""));

    /**
     * No instances; Authc, Database, Upgrade and SystemProperty likewise have private constructors
     * and serve only as holders of static members.
     */
    private Constants() {
    }

    /**
     * Identifiers of objects not yet stored
     */
    public static final class Authc {
        /**
         * All nine placeholders hold -1 as a boxed Long; compare an id against them with equals,
         * because == tests object identity on Long.
         */
        public static final Long AUTHC_USER_INVALID_ID = -1L;
        public static final Long AUTHC_GROUP_INVALID_ID = -1L;
        public static final Long AUTHC_TENANT_INVALID_ID = -1L;
        public static final Long AUTHC_OPTION_INVALID_ID = -1L;
        public static final Long AUTHC_PERMISSION_INVALID_ID = -1L;
        public static final Long AUTHC_LDAP_PROVIDER_INVALID_ID = -1L;
        public static final Long AUTHC_SSOCLIENT_INVALID_ID = -1L;
        public static final Long AUTHC_USER_ACCOUNT_OPTION_INVALID_ID = -1L;
        public static final Long AUTHC_USER_PASSWORD_HISTORY_INVALID_ID = -1L;

        private Authc() {
        }
    }

    /**
     * Columns each table of the database schema must have
     */
    public static final class Database {

        private Database() {
        }

        public static final class TableInfo {
            /**
             * Each COLUMN_LIST comes from listOf and is therefore read-only.
             */
            public static final List<String> COLUMN_LIST = listOf("component", "version");
        }

        public static final class TableUser {
            /**
             * Fourteen names, among them the multi-factor fields enabled_mfa, qr_code, qr_flag and
             * qr_secretkey and the password_algo column.
             */
            public static final List<String> COLUMN_LIST = listOf("id", "name", "password", "domain", "email",
                    "first_name", "last_name", "details", "enabled", "enabled_mfa", "qr_code", "qr_flag",
                    "qr_secretkey", "password_algo");
        }

        public static final class TableGroup {
            public static final List<String> COLUMN_LIST = listOf("id", "name", "details");
        }

        public static final class TableGroupMembers {
            public static final List<String> COLUMN_LIST = listOf("user_id", "group_id");
        }

        public static final class TableLDAPProvider {
            /**
             * Twenty names: id plus the nineteen columns that JdbcLdapConfigurationDao reads and
             * writes, so the two lists have to change together.
             */
            public static final List<String> COLUMN_LIST = listOf("id", "tenant_id", "name", "domain",
                    "server_address", "user_dn", "user_dn_password", "user_group_attribute", "user_id_attribute",
                    "user_object_class", "user_search_filter", "user_search_path", "group_member_attribute",
                    "group_name_attribute", "group_object_class", "group_search_filter", "group_search_path",
                    "object_class", "active_directory", "search_subtree");
        }

        public static final class TablePermission {
            public static final List<String> COLUMN_LIST = listOf("id", "permission", "group_dn", "group_dn_pattern");
        }

        public static final class TableOption {
            public static final List<String> COLUMN_LIST = listOf("id", "op_name", "op_value");
        }

        public static final class TableTenant {
            public static final List<String> COLUMN_LIST = listOf("id", "name", "alias", "details");
        }

        public static final class TableUserPasswordHistory {
            public static final List<String> COLUMN_LIST = listOf("id", "user_id", "password",
                    "password_update_time", "password_algo");
        }

        public static final class TableOidc {
            public static final List<String> COLUMN_LIST = listOf("id", "issuer", "client_info", "client_id",
                    "client_secret");
        }

        public static final class TableUserAccountOption {
            public static final List<String> COLUMN_LIST = listOf("id", "user_id", "password_must_change",
                    "password_never_expires", "no_of_failed_login_attempts", "last_failed_login_attempt_timestamp");
        }
    }

    /**
     * Classpath SQL scripts of the database upgrade tasks
     */
    public static final class Upgrade {

        private Upgrade() {
        }

        /**
         * Each upgrade step names its scripts as classpath-relative paths under database/upgrade,
         * one folder per step.
         */
        public static final class Version_1_0_0_0009 {
            public static final List<String> UPGRADE_SCRIPTS = listOf("database/upgrade/1.0.0-0009/upgrade.sql");
        }

        public static final class Version_3_1_0_0000 {
            public static final List<String> UPGRADE_SCRIPTS = listOf("database/upgrade/3.1.0-0000/upgrade.sql");
        }

        /**
         * This step carries four separate script lists rather than one, each holding a single
         * path.
         */
        public static final class Version_3_2_0_0000 {
            public static final List<String> UPGRADE_SCRIPTS = listOf("database/upgrade/3.2.0-0000/upgrade.sql");
            public static final List<String> UPGRADE_SCRIPTS_MFA = listOf("database/upgrade/3.2.0-0000/upgrade_mfa.sql");
            public static final List<String> UPGRADE_SCRIPTS_MFAUSERS = listOf("database/upgrade/3.2.0-0000/create_mfa_users.sql");
            public static final List<String> UPGRADE_SCRIPTS_INSERT_MFAUSERS = listOf("database/upgrade/3.2.0-0000/insert_mfa_users.sql");
        }
    }

    /**
     * Defaults of system properties
     */
    public static final class SystemProperty {

        private SystemProperty() {
        }

        public static final class Server {
            public static final class LdapTemplate {
                public static final class PagedSearch {
                    public static final class PageSize {
                        /**
                         * The nested classes form a path, so the value is read as
                         * SystemProperty.Server.LdapTemplate.PagedSearch.PageSize.DEFAULT_VALUE_INT;
                         * it is the default page size, 1000, as an int.
                         */
                        public static final int DEFAULT_VALUE_INT = 1000;
                    }
                }
            }
        }
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the argument array, and the unmodifiable
     * wrapper also blocks set, so any change through the returned list throws
     * UnsupportedOperationException; a call with no arguments yields an empty list.
     */
    private static List<String> listOf(String... names) {
        return Collections.unmodifiableList(Arrays.asList(names));
    }
}
