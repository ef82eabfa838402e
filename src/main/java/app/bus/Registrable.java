package app.bus;

/**
 * Marks an object that can be registered with {@link ListenerRegistry}.
 */
public interface Registrable
{
}
