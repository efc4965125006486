// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private record Handler(Listener listener, Method method, Class<?> type) {}

    private final List<Handler> handlers = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        List<Method> found = new ArrayList<>();
        for (Method m : methods) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) found.add(m);
        }
        // Sorted by name, not by EventHandler priority as in Bukkit.
        found.sort(Comparator.comparing(Method::getName).thenComparing(m -> m.getParameterTypes()[0].getName()));
        for (Method m : found) {
            m.setAccessible(true);
            handlers.add(new Handler(listener, m, m.getParameterTypes()[0]));
        }
    }

    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            if (!handler.type().isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                // Rethrows; Bukkit instead logs a handler's exception and goes on.
                if (e.getCause() instanceof RuntimeException r) throw r;
                if (e.getCause() instanceof Error r) throw r;
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public Plugin getPlugin(String name) { return plugins.get(name); }

    /** Stand-in only: the registered listeners, in order. */
    public List<Listener> getListeners() { return List.copyOf(listeners); }

    /** Stand-in only: remembers a loaded plug-in by its name. */
    public void addPlugin(Plugin plugin) { plugins.put(plugin.getName(), plugin); }
}
