// Stand-in of the emulator.
package com.eu.habbo.habbohotel.users;

public class HabboInfo
{
    private final int id;
    private final String username;
    private final int rank;

    public HabboInfo(int id, String username, int rank)
    {
        this.id = id;
        this.username = username;
        this.rank = rank;
    }

    public int getId()
    {
        return this.id;
    }

    public String getUsername()
    {
        return this.username;
    }

    public int getRank()
    {
        return this.rank;
    }
}
