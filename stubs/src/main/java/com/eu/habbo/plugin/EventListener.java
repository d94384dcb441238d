// Stand-in of the emulator.
package com.eu.habbo.plugin;

public interface EventListener
{
}
