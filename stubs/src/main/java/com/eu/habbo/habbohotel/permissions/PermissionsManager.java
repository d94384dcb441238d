// Stand-in of the emulator.
package com.eu.habbo.habbohotel.permissions;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

public class PermissionsManager
{
    private final Set<String> granted = new HashSet<>();

    public PermissionsManager()
    {
        this.reload();
    }

    public void reload()
    {
        this.granted.clear();

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); Statement statement = connection.createStatement(); ResultSet set = statement.executeQuery("SELECT * FROM permissions"))
        {
            while (set.next())
            {
                for (int i = 2; i <= set.getMetaData().getColumnCount(); i++)
                {
                    // Only '1' grants a permission here, while the emulator also counts '2' as a
                    // grant limited to room owners.
                    if ("1".equals(set.getString(i)))
                    {
                        this.granted.add(set.getInt("id") + " " + set.getMetaData().getColumnLabel(i));
                    }
                }
            }
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }
    }

    public boolean hasPermission(int rank, String permission)
    {
        return this.granted.contains(rank + " " + permission);
    }
}
