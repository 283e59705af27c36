// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Subscribes the class's static @SubscribeEvent methods. */
    void register(Class<?> type);

    /** The event type is read from the consumer's type argument. */
    <T> void addListener(Consumer<T> listener);

    /** Calls the listeners of the event's type, in priority order. */
    void post(Object event);
}
