#!/usr/bin/env bash
# Installs and starts MariaDB, and makes the database habbo afresh.
set -e
cd "$(dirname "$0")"
command -v mariadbd >/dev/null || { apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server; }
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS habbo; CREATE USER IF NOT EXISTS habbo@localhost IDENTIFIED BY 'habbo'; GRANT ALL ON habbo.* TO habbo@localhost"
mariadb habbo < schema.sql
