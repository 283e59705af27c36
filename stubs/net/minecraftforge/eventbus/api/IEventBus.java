// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A Class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** The event type is read from the consumer's type argument. */
    <T> void addListener(Consumer<T> listener);

    /** Calls the listeners of the event's type, in priority order. */
    void post(Object event);
}
