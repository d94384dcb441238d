// Stand-in of the emulator.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandHandler
{
    private static final List<Command> commands = new ArrayList<>();

    public static void addCommand(Command command)
    {
        commands.add(command);
    }

    /**
     * Runs ":key arg arg" through the first command holding the key that the user's rank may run.
     */
    public static boolean handleCommand(GameClient gameClient, String chat) throws Exception
    {
        String[] params = chat.substring(1).split(" ");
        int rank = gameClient.getHabbo().getHabboInfo().getRank();

        for (Command command : commands)
        {
            if (Arrays.asList(command.keys).contains(params[0]) && Emulator.getGameEnvironment().getPermissionsManager().hasPermission(rank, command.permission))
            {
                return command.handle(gameClient, params);
            }
        }

        return false;
    }
}
