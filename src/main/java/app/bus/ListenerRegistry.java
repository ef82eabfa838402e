package app.bus;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Maintains a global collection of all the currently-interested Listener objects.
 */
public class ListenerRegistry
{
    /* logging */
    private static final String tag = ListenerRegistry.class.getSimpleName();

    /* fields */
    private static Set items = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Initializes a new instance of the {@link ListenerRegistry} class. The single instance is
     * created through {@link RegistryHolder}.
     */
    ListenerRegistry()
    {
    }

    /**
     * Registers a listener object with the {@link ListenerRegistry}.
     *
     * @param listener The listener object to be registered with the {@link ListenerRegistry}
     */
    public static void register(Registrable listener)
    {
        // makes sure the holder and its instance are initialized
        ListenerRegistry collection = RegistryHolder.registry;
        // Reading the holder above runs its static initializer before any listener is stored.
        // Listeners are held weakly, so a listener and its activity drop out once nothing else
        // uses them.
        if (null != ListenerRegistry.items)
            ListenerRegistry.items.add(listener);
    }
}
