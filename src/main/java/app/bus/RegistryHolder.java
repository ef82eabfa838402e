package app.bus;

/**
 * A Java workaround for a static initializer singleton. This helper class holds the single instance of the
 * {@link ListenerRegistry} class.
 */
public final class RegistryHolder
{
    /* ---------------------------------------- fields ---------------------------------------- */
    static ListenerRegistry registry = new ListenerRegistry();
}
