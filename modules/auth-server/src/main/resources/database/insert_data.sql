-- First data of the auth server database: schema version, the local administrator (its password is set
-- on first start by LocalConfigTask from authc-local-config.json), the Administrators group and its
-- FULL_CONTROL permission for the group on any host.

INSERT INTO authc_info (component, version) VALUES ('db_schema_version', '3.1.0.0');

INSERT INTO authc_groups (name, details) VALUES ('Administrators', 'Administrators of the authentication service');

INSERT INTO authc_users (name, password, domain, details, enabled, password_algo)
    VALUES ('administrator', '', '', 'Local administrator', TRUE, 'PBKDF2WithHmacSHA512');

INSERT INTO authc_group_members (user_id, group_id)
    SELECT u.id, g.id FROM authc_users u, authc_groups g WHERE u.name = 'administrator' AND g.name = 'Administrators';

INSERT INTO authc_user_account_options (user_id, password_must_change, password_never_expires, no_of_failed_login_attempts)
    SELECT id, FALSE, FALSE, 0 FROM authc_users WHERE name = 'administrator';

INSERT INTO authc_permissions (permission, group_dn, group_dn_pattern)
    VALUES ('FULL_CONTROL', NULL, 'cn=Administrators,cn=Groups(,dc=[^,]+)*');
