package registry;

/** A named service for the registry. */
public class ServiceEntry {
    public final String name;
    public final Object service;

    /**
     * The registry files the entry by name, so that name decides which entry it replaces.
     */
    public ServiceEntry(String name, Object service) {
        this.name = name;
        this.service = service;
    }
}
