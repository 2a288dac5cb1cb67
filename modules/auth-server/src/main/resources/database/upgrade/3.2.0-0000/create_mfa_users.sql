-- 3.2.0-0000: login records of the users with multi-factor authentication
CREATE TABLE IF NOT EXISTS mfa_users (
    name VARCHAR(255) NOT NULL PRIMARY KEY,
    loggedIn VARCHAR(255)
);
