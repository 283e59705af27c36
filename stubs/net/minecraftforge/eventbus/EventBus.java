// Stand-in for Forge's EventBus: listeners by event type, called in EventPriority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Object> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Class<?> type) {
        for (Method m : type.getMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            // Forge throws for a handler whose one parameter is not an Event; this stub accepts
            // any.
            if (s == null || !Modifier.isStatic(m.getModifiers())) continue;
            add(s.priority(), m.getParameterTypes()[0], event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addListener(Consumer<T> listener) {
        add(EventPriority.NORMAL, TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()), (Consumer<Object>) listener);
    }

    private void add(EventPriority priority, Class<?> type, Consumer<Object> handler) {
        listeners.add(new Listener(priority, type, handler));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * No cancellation here: every matching listener runs, and nothing is returned.
     */
    @Override
    public void post(Object event) {
        for (Listener l : List.copyOf(listeners)) {
            if (l.type().isInstance(event)) l.handler().accept(event);
        }
    }
}
