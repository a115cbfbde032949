package channel;

/** One method call from the plugin channel; arguments is usually a Map. */
public class PluginCall {
    public final String method;
    /**
     * Not checked here; the receiver casts it.
     */
    public final Object arguments;

    public PluginCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
