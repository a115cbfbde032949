package registry;

import java.util.HashMap;
import java.util.Map;

/** Services by name; callers hold LOCK while registering or looking up. */
public class ServiceRegistry {
    public static final Object LOCK = new Object();

    private final Map<String, ServiceEntry> entries = new HashMap<>();

    /** Adds the entry, replacing any earlier one of the same name. */
    public static void register(ServiceRegistry registry, ServiceEntry entry) {
        // This takes no lock itself, so the caller must hold LOCK.
        registry.entries.put(entry.name, entry);
    }

    public ServiceEntry lookup(String name) {
        // The lock is reentrant, so a caller that already holds LOCK can call this.
        synchronized (LOCK) {
            return entries.get(name);
        }
    }
}
