/*
 * Installs a chat command that shows the private messages between two users, and prepares the
 * database, texts and settings it needs. onEnable stores the plugin in the static INSTANCE and
 * registers it as an event listener. checkDatabase then runs at once if the emulator is ready, or
 * later from the static onEmulatorLoaded handler. checkDatabase widens a text column and registers
 * default texts, the message limit and a permission column. It reloads permissions only when that
 * column was newly added, and finally registers the command under keys read from a text.
 */
package com.drarivo;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.drarivo.commands.PrivateLogsCommand;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class PrivateLogs extends HabboPlugin implements EventListener
{
    /**
     * Set by onEnable; the static event handler relies on it, so it stays null until the plugin is
     * enabled.
     */
    public static PrivateLogs INSTANCE = null;

    @Override
    public void onEnable()
    {
        // Assigned before the listener is registered so that onEmulatorLoaded never reads a null
        // INSTANCE.
        INSTANCE = this;
        Emulator.getPluginManager().registerEvents(this, this);

        // Handles enabling after the emulator has loaded; otherwise the database work waits for
        // onEmulatorLoaded.
        if (Emulator.isReady)
        {
            this.checkDatabase();
        }

        Emulator.getLogging().logStart("[PrivateLogs] Started PrivateLogs Command Plugin!");
    }

    @Override
    public void onDisable()
    {
        Emulator.getLogging().logShutdownLine("[PrivateLogs] Stopped PrivateLogs Command Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event)
    {
        PrivateLogs.INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String s)
    {
        // Returns false for every user and permission name.
        return false;
    }

    /**
     * This will make sure all database entries and permissions are correctly set/updated
     */
    private void checkDatabase()
    {
        boolean reload = false;

        // Runs on every call; any SQLException is swallowed, so texts and the command are still
        // registered if the change fails.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            try (Statement statement = connection.createStatement())
            {
                statement.execute("ALTER TABLE  `emulator_texts` CHANGE  `value`  `value` VARCHAR( 4096 ) CHARACTER SET latin1 COLLATE latin1_swedish_ci NOT NULL");
            }
        }
        catch (SQLException e)
        {
            // Failures are ignored.
        }

        // The keys text holds semicolon-separated command words; the default gives the single key
        // "privatelogs" after the split below.
        Emulator.getTexts().register("privatelogs.cmd_privatelogs.keys", "privatelogs");
        Emulator.getTexts().register("commands.description.cmd_privatelogs", ":privatelogs <user1> <user2>");
        Emulator.getTexts().register("privatelogs.user.not_found", "%username% not found");
        Emulator.getTexts().register("privatelogs.error", "Please specify both user 1 and user 2");
        Emulator.getTexts().register("privatelogs.no_messages", "These users haven't exchanged private messages");

        // Stored as the string "25"; the command reads it as an int and uses it as the SQL LIMIT.
        Emulator.getConfig().register("privatelogs.messages.amount", "25");

        // enumValue is spliced into the SQL as is, so it carries its own quotes.
        reload = registerPermission("cmd_privatelogs", "'0', '1'", "0", reload);

        if (reload)
        {
            // The in-memory permissions only see the new column after this reload.
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }

        // The split turns a value such as "a;b" into two command keys.
        CommandHandler.addCommand(new PrivateLogsCommand("cmd_privatelogs", Emulator.getTexts().getValue("privatelogs.cmd_privatelogs.keys").split(";")));
    }

    /**
     * Adds a new permission column to the permissions table.
     * Returns true if the column was added, otherwise the given fallback value.
     */
    private boolean registerPermission(String permissionName, String enumValue, String defaultValue, boolean reloadPermissions)
    {
        // Returns true if the ALTER succeeds; otherwise it returns the flag passed in, so a true
        // from an earlier chained call is kept.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection())
        {
            // For ("cmd_privatelogs", "'0', '1'", "0") this builds ADD `cmd_privatelogs` ENUM(
            // '0', '1' ) NOT NULL DEFAULT '0'.
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + permissionName + "` ENUM(  " + enumValue + " ) NOT NULL DEFAULT  '" + defaultValue + "'"))
            {
                statement.execute();

                return true;
            }
        }
        catch (SQLException e)
        {
            // Typically the column already exists.
        }

        return reloadPermissions;
    }

    /**
     * Only prints a message.
     */
    public static void main(String [] args)
    {
        System.out.println("Don't run this seperately");
    }
}
