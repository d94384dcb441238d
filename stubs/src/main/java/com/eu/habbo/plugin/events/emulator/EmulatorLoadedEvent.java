// Stand-in of the emulator.
package com.eu.habbo.plugin.events.emulator;

public class EmulatorLoadedEvent
{
}
