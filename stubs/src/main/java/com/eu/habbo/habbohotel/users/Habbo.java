// Stand-in of the emulator.
package com.eu.habbo.habbohotel.users;

public class Habbo
{
    private final HabboInfo habboInfo;

    public Habbo(HabboInfo habboInfo)
    {
        this.habboInfo = habboInfo;
    }

    public HabboInfo getHabboInfo()
    {
        return this.habboInfo;
    }

    public void whisper(String message)
    {
        // Prints to stdout; the emulator whispers to the client.
        System.out.println("whisper to " + this.habboInfo.getUsername() + ": " + message);
    }

    public void alert(String[] messages)
    {
        System.out.println("alert to " + this.habboInfo.getUsername() + ": " + String.join("\n", messages));
    }
}
