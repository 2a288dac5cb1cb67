-- 3.1.0-0000: brute force prevention
ALTER TABLE authc_user_account_options ADD COLUMN IF NOT EXISTS no_of_failed_login_attempts INTEGER NOT NULL DEFAULT 0;
ALTER TABLE authc_user_account_options ADD COLUMN IF NOT EXISTS last_failed_login_attempt_timestamp TIMESTAMP;
