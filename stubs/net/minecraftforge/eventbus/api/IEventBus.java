// Forge stand-in.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;

public class IEventBus {
    private final Set<Object> targets = new HashSet<>();

    public void register(Object target) {
        targets.add(target);
    }

    public <T extends Event> void addListener(Consumer<T> listener) {
        targets.add(listener);
    }

    public boolean post(Event event) throws ReflectiveOperationException {
        // Listeners run in set order, even after a cancel; Forge orders them by priority and skips
        // canceled events by default.
        for (Object target : targets) {
            boolean isClass = target instanceof Class<?>;
            if (target instanceof Consumer listener && TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()).isInstance(event)) {
                listener.accept(event);
            }
            for (Method method : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass
                        && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(target, event);
                }
            }
        }
        return event.isCanceled();
    }
}
