DROP TABLE IF EXISTS users, permissions, emulator_texts, emulator_settings, chatlogs_private;
CREATE TABLE users (id INT PRIMARY KEY, username VARCHAR(32) NOT NULL, `rank` INT NOT NULL);
CREATE TABLE permissions (id INT PRIMARY KEY);
CREATE TABLE emulator_texts (`key` VARCHAR(64) PRIMARY KEY, `value` VARCHAR(512) NOT NULL);
CREATE TABLE emulator_settings LIKE emulator_texts;
CREATE TABLE chatlogs_private (user_from_id INT NOT NULL, user_to_id INT NOT NULL, message VARCHAR(512) NOT NULL, `timestamp` INT NOT NULL);
