// Stand-in of the emulator.
package com.eu.habbo.database;

import org.mariadb.jdbc.MariaDbDataSource;

import javax.sql.DataSource;
import java.sql.SQLException;

public class Database
{
    private final DataSource dataSource;

    public Database() throws SQLException
    {
        // Uses DB_URL; the emulator pools connections from its config.
        this.dataSource = new MariaDbDataSource(System.getenv().getOrDefault("DB_URL", "jdbc:mariadb://localhost:3306/habbo?user=habbo&password=habbo"));
    }

    public DataSource getDataSource()
    {
        return this.dataSource;
    }
}
