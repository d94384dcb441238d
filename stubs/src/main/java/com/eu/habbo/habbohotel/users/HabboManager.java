// Stand-in of the emulator.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class HabboManager
{
    private final Map<String, Habbo> onlineHabbos = new HashMap<>();

    public Habbo getHabbo(String username)
    {
        return this.onlineHabbos.get(username);
    }

    /**
     * Brings the user online; null when there is no such user.
     */
    public Habbo login(String username)
    {
        return this.onlineHabbos.computeIfAbsent(username, name ->
        {
            HabboInfo habboInfo = getOfflineHabboInfo(name);
            return habboInfo == null ? null : new Habbo(habboInfo);
        });
    }

    public static HabboInfo getOfflineHabboInfo(String username)
    {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("SELECT id, username, `rank` FROM users WHERE username = ?"))
        {
            statement.setString(1, username);

            try (ResultSet set = statement.executeQuery())
            {
                if (set.next())
                {
                    // Reads only id, username and rank; the emulator fills the full user record.
                    return new HabboInfo(set.getInt("id"), set.getString("username"), set.getInt("rank"));
                }
            }
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }

        return null;
    }
}
