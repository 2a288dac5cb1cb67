-- 3.2.0-0000: password algorithm of the users and of their password history
ALTER TABLE authc_users ADD COLUMN IF NOT EXISTS password_algo VARCHAR(64) DEFAULT 'bcrypt';
ALTER TABLE authc_user_password_history ADD COLUMN IF NOT EXISTS password_algo VARCHAR(64) DEFAULT 'bcrypt';
