// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	// Each entry is a listener and one of its @EventHandler methods
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for(Method m : listener.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, m});
			}
		}
	}

	// Runs every handler whose parameter takes this event, and hands the event back
	public <T extends Event> T callEvent(T event) {
		for(Object[] h : handlers) {
			Method m = (Method) h[1];
			if(m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[0], event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return event;
	}
}
