// Stand-in of the emulator.
package com.eu.habbo.core;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

public class ValueTable
{
    private final Map<String, String> values = new HashMap<>();

    public ValueTable(String table) throws SQLException
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); Statement statement = connection.createStatement(); ResultSet set = statement.executeQuery("SELECT `key`, `value` FROM " + table))
        {
            while (set.next())
            {
                this.values.put(set.getString("key"), set.getString("value"));
            }
        }
    }

    /**
     * Sets the key only where it has no value.
     */
    public void register(String key, String value)
    {
        this.values.putIfAbsent(key, value);
    }

    public String getValue(String key)
    {
        return this.values.get(key);
    }

    public int getInt(String key)
    {
        return Integer.parseInt(this.getValue(key));
    }
}
