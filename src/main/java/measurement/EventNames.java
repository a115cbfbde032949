package measurement;

/** Internal event names and, at the same index, the public names the rule engine knows them by. */
public final class EventNames {
    private EventNames() {}

    /**
     * Both arrays must keep the same length and order: "_s" at index 1 pairs with "session_start".
     */
    public static final String[] SOURCE_NAMES = {"_f", "_s", "_e", "_vs", "_cmp"};
    public static final String[] TARGET_NAMES = {"first_open", "session_start", "user_engagement", "screen_view", "campaign_details"};
}
