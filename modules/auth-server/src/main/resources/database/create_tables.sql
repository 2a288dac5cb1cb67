-- Schema of the auth server database (PostgreSQL), run by DefaultDataSourceInitializer on an empty database.
-- mfa_users is created before this script by upgrade/3.2.0-0000/create_mfa_users.sql.

CREATE TABLE authc_info (
    component VARCHAR(255) NOT NULL PRIMARY KEY,
    version VARCHAR(255) NOT NULL
);

CREATE TABLE authc_users (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    password VARCHAR(1024),
    domain VARCHAR(255),
    email VARCHAR(255),
    first_name VARCHAR(255),
    last_name VARCHAR(255),
    details VARCHAR(1024),
    enabled BOOLEAN NOT NULL DEFAULT TRUE,
    enabled_mfa BOOLEAN NOT NULL DEFAULT FALSE,
    qr_code VARCHAR(4096),
    qr_flag BOOLEAN NOT NULL DEFAULT FALSE,
    qr_secretkey VARCHAR(255) DEFAULT 'novalue',
    password_algo VARCHAR(64),
    CONSTRAINT unique_authc_users_name UNIQUE (name)
);

CREATE TABLE authc_groups (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    details VARCHAR(1024),
    CONSTRAINT unique_authc_groups_name UNIQUE (name)
);

CREATE TABLE authc_group_members (
    user_id BIGINT NOT NULL,
    group_id BIGINT NOT NULL,
    CONSTRAINT unique_user_group UNIQUE (user_id, group_id),
    CONSTRAINT fk_group_members_user FOREIGN KEY (user_id) REFERENCES authc_users (id),
    CONSTRAINT fk_group_members_group FOREIGN KEY (group_id) REFERENCES authc_groups (id)
);

CREATE TABLE authc_tenants (
    id BIGSERIAL PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    alias VARCHAR(255) NOT NULL,
    details VARCHAR(1024),
    CONSTRAINT unique_authc_tenants_name UNIQUE (name),
    CONSTRAINT unique_authc_tenants_alias UNIQUE (alias)
);

CREATE TABLE authc_ldap_providers (
    id BIGSERIAL PRIMARY KEY,
    tenant_id BIGINT NOT NULL,
    name VARCHAR(255) NOT NULL,
    domain VARCHAR(255) NOT NULL,
    server_address VARCHAR(1024),
    user_dn VARCHAR(1024),
    user_dn_password VARCHAR(2048),
    user_group_attribute VARCHAR(255),
    user_id_attribute VARCHAR(255),
    user_object_class VARCHAR(255),
    user_search_filter VARCHAR(1024),
    user_search_path VARCHAR(1024),
    group_member_attribute VARCHAR(255),
    group_name_attribute VARCHAR(255),
    group_object_class VARCHAR(255),
    group_search_filter VARCHAR(1024),
    group_search_path VARCHAR(1024),
    object_class VARCHAR(255),
    active_directory BOOLEAN NOT NULL DEFAULT FALSE,
    search_subtree BOOLEAN NOT NULL DEFAULT TRUE,
    CONSTRAINT unique_authc_ldap_providers_name UNIQUE (name),
    CONSTRAINT fk_ldap_providers_tenant FOREIGN KEY (tenant_id) REFERENCES authc_tenants (id)
);

CREATE TABLE authc_permissions (
    id BIGSERIAL PRIMARY KEY,
    permission VARCHAR(255) NOT NULL,
    group_dn VARCHAR(1024),
    group_dn_pattern VARCHAR(1024),
    CONSTRAINT unique_authc_permissions UNIQUE (permission, group_dn, group_dn_pattern)
);

CREATE TABLE authc_options (
    id BIGSERIAL PRIMARY KEY,
    op_name VARCHAR(255) NOT NULL,
    op_value VARCHAR(1024),
    CONSTRAINT unique_authc_options_op_name UNIQUE (op_name)
);

CREATE TABLE authc_user_password_history (
    id BIGSERIAL PRIMARY KEY,
    user_id BIGINT NOT NULL,
    password VARCHAR(1024),
    password_update_time TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP,
    password_algo VARCHAR(64),
    CONSTRAINT fk_authc_user_password_history_user FOREIGN KEY (user_id) REFERENCES authc_users (id) ON DELETE CASCADE
);

CREATE TABLE authc_user_account_options (
    id BIGSERIAL PRIMARY KEY,
    user_id BIGINT NOT NULL,
    password_must_change BOOLEAN NOT NULL DEFAULT FALSE,
    password_never_expires BOOLEAN NOT NULL DEFAULT FALSE,
    no_of_failed_login_attempts INTEGER NOT NULL DEFAULT 0,
    last_failed_login_attempt_timestamp TIMESTAMP,
    CONSTRAINT fk_authc_user_account_options_user FOREIGN KEY (user_id) REFERENCES authc_users (id) ON DELETE CASCADE
);

CREATE TABLE authc_oidc_client (
    id BIGSERIAL PRIMARY KEY,
    issuer VARCHAR(1024) NOT NULL,
    client_info TEXT,
    client_id VARCHAR(1024),
    client_secret VARCHAR(1024),
    CONSTRAINT unique_idp_info UNIQUE (issuer)
);
