-- 1.0.0-0009: LDAP bind passwords are stored encrypted, which takes more room
ALTER TABLE authc_ldap_providers ALTER COLUMN user_dn_password TYPE VARCHAR(2048);
