-- 3.2.0-0000: a login record for every user with multi-factor authentication that has none
INSERT INTO mfa_users (name, loggedIn)
    SELECT u.name, 'false' FROM authc_users u
    WHERE u.enabled_mfa = TRUE AND NOT EXISTS (SELECT 1 FROM mfa_users m WHERE m.name = u.name);
