// Stand-in of the emulator.
package com.eu.habbo;

import com.eu.habbo.core.Logging;
import com.eu.habbo.core.ValueTable;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import java.util.Scanner;

public final class Emulator
{
    public static boolean isReady;

    private static final Logging logging = new Logging();
    private static Database database;
    private static ValueTable texts;
    private static ValueTable config;
    private static GameEnvironment gameEnvironment;
    private static PluginManager pluginManager;

    /** Starts, then reads typed lines "<username> <chat>". */
    public static void main(String[] args) throws Exception
    {
        database = new Database();
        texts = new ValueTable("emulator_texts");
        config = new ValueTable("emulator_settings");
        gameEnvironment = new GameEnvironment();
        pluginManager = new PluginManager();
        // "late": the emulator is ready and its loaded event is past before the plug-ins come.
        isReady = args.length > 0 && args[0].equals("late");
        pluginManager.loadPlugins();

        if (!isReady)
        {
            isReady = true;
            pluginManager.fireEvent(new EmulatorLoadedEvent());
        }

        Scanner input = new Scanner(System.in);

        // Each line is taken as chat from the named user; the emulator's own console loop runs
        // console commands instead.
        while (input.hasNextLine())
        {
            String[] parts = input.nextLine().trim().split(" ", 2);
            String chat = parts.length > 1 ? parts[1] : "";
            Habbo habbo = gameEnvironment.getHabboManager().login(parts[0]);

            if (habbo != null && !(chat.startsWith(":") && CommandHandler.handleCommand(new GameClient(habbo), chat)))
            {
                System.out.println(parts[0] + " says: " + chat);
            }
        }

        pluginManager.disablePlugins();
    }

    public static PluginManager getPluginManager()
    {
        return pluginManager;
    }

    public static Logging getLogging()
    {
        return logging;
    }

    public static Database getDatabase()
    {
        return database;
    }

    public static ValueTable getTexts()
    {
        return texts;
    }

    public static ValueTable getConfig()
    {
        return config;
    }

    public static GameEnvironment getGameEnvironment()
    {
        return gameEnvironment;
    }
}
