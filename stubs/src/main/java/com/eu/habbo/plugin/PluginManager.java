// Stand-in of the emulator.
package com.eu.habbo.plugin;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PluginManager
{
    private final List<HabboPlugin> plugins = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

    /**
     * Enables the main class of each plugin.json on the class path.
     */
    public void loadPlugins() throws Exception
    {
        ClassLoader loader = PluginManager.class.getClassLoader();

        // Scans the class path for plugin.json; the emulator opens each jar in its plugins folder
        // instead.
        for (URL descriptor : Collections.list(loader.getResources("plugin.json")))
        {
            try (Reader reader = new InputStreamReader(descriptor.openStream()))
            {
                String main = JsonParser.parseReader(reader).getAsJsonObject().get("main").getAsString();
                HabboPlugin plugin = (HabboPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
                this.plugins.add(plugin);
                plugin.onEnable();
            }
        }
    }

    public void registerEvents(HabboPlugin plugin, EventListener listener)
    {
        // Ignores the plugin argument, under which the emulator files the handlers.
        this.listeners.add(listener);
    }

    /**
     * Calls each registered @EventHandler method whose one parameter takes the event.
     */
    public void fireEvent(Object event) throws Exception
    {
        for (EventListener listener : this.listeners)
        {
            for (Method method : listener.getClass().getMethods())
            {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
                {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void disablePlugins()
    {
        for (HabboPlugin plugin : this.plugins)
        {
            plugin.onDisable();
        }
    }
}
