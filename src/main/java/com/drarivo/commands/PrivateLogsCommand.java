/*
 * Handles a chat command that takes two usernames and shows their latest private messages to the
 * caller. It resolves each name first among online users and then through an offline lookup, and
 * whispers an error if either name is missing or unknown. It queries chatlogs_private for messages
 * in either direction, newest first, limited by the configured amount. Each row is formatted as
 * escaped HTML with its date and time, and the whole transcript goes out in one alert.
 */
package com.drarivo.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboManager;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;

public class PrivateLogsCommand extends Command
{
    public PrivateLogsCommand(String permission, String[] keys)
    {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception
    {
        // params[0] is the command word, so ":privatelogs a b" gives length 3; any other count
        // whispers the usage error.
        if (params.length != 3)
        {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("privatelogs.error"));
            return true;
        }

        // The online lookup comes first; getOfflineHabboInfo is used only when it returns null.
        Habbo habbo1 = Emulator.getGameEnvironment().getHabboManager().getHabbo(params[1]);
        Habbo habbo2 = Emulator.getGameEnvironment().getHabboManager().getHabbo(params[2]);

        HabboInfo habboInfo1;

        if(habbo1 == null)
        {
            habboInfo1 = HabboManager.getOfflineHabboInfo(params[1]);

            if(habboInfo1 == null)
            {
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("privatelogs.user.not_found").replace("%username%", params[1]));
                return true;
            }
        }
        else
        {
            habboInfo1 = habbo1.getHabboInfo();
        }

        HabboInfo habboInfo2;

        if(habbo2 == null)
        {
            habboInfo2 = HabboManager.getOfflineHabboInfo(params[2]);

            if(habboInfo2 == null)
            {
                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("privatelogs.user.not_found").replace("%username%", params[2]));
                return true;
            }
        }
        else
        {
            habboInfo2 = habbo2.getHabboInfo();
        }

        // Stays false when no row arrives or the query throws, and either case ends in the
        // no-messages text.
        boolean hasMessages = false;
        StringBuilder message = new StringBuilder();

        // The two bracketed pairs match both directions; parameters 1–4 bind user1→user2 and
        // user2→user1, and parameter 5 is the row limit.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); PreparedStatement statement = connection.prepareStatement("SELECT * FROM chatlogs_private WHERE (user_from_id = ? AND user_to_id = ?) OR (user_from_id = ? AND user_to_id = ?) ORDER BY `timestamp` DESC LIMIT ?"))
        {
            statement.setInt(1, habboInfo1.getId());
            statement.setInt(2, habboInfo2.getId());
            statement.setInt(3, habboInfo2.getId());
            statement.setInt(4, habboInfo1.getId());
            statement.setInt(5, Emulator.getConfig().getInt("privatelogs.messages.amount"));

            try (ResultSet set = statement.executeQuery())
            {
                while (set.next())
                {
                    hasMessages = true;

                    // The column holds seconds as a string, so 1000000000 becomes 1000000000000
                    // ms; the formatters use the JVM's default time zone and locale.
                    Date dateTime = new Date(Long.parseLong(set.getString("timestamp")) * 1000L);
                    SimpleDateFormat formatterDate = new SimpleDateFormat("MMM dd");
                    SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
                    String dateStamp = formatterDate.format(dateTime);
                    String timeStamp = formatterTime.format(dateTime);

                    // These are two separate checks: if both names resolve to the same id, each
                    // row matches both and is appended twice.
                    if (set.getInt("user_from_id") == habboInfo1.getId())
                    {
                        message
                                .append(String.format("<font color=\"gray\">%s at %s</font><br><b>%s</b>: %s<br><br>",
                                        dateStamp, timeStamp, escapeHtml(habboInfo1.getUsername()), escapeHtml(set.getString("message"))));

                    }

                    if(set.getInt("user_from_id") == habboInfo2.getId())
                    {
                        message.append(String.format("<font color=\"gray\">%s at %s</font><br><b>%s</b>: %s<br><br>",
                                dateStamp, timeStamp, escapeHtml(habboInfo2.getUsername()), escapeHtml(set.getString("message"))));
                    }
                }
            }
        }
        catch (SQLException e)
        {
            Emulator.getLogging().logSQLException(e);
        }

        // Runs after an SQL error as well as when no rows are found.
        if (!hasMessages)
        {
            message.append(Emulator.getTexts().getValue("privatelogs.no_messages"));
        }

        // The whole transcript is sent as one alert string.
        gameClient.getHabbo().alert(new String[]{message.toString()});
        return true;
    }

    /**
     * Null becomes an empty string; "&" is replaced first so that entities added by later steps
     * are not escaped again, e.g. "a<b & c" becomes "a&lt;b &amp; c".
     */
    private static String escapeHtml(String text)
    {
        if (text == null)
        {
            return "";
        }

        return text.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
