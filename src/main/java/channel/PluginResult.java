package channel;

/** The reply to one PluginCall: exactly one of the three is called. */
public interface PluginResult {
    /**
     * FilePickerDelegate drops its reference after the first call, so each result is answered at
     * most once.
     */
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
