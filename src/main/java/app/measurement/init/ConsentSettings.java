/*
 * Keeps consent statuses by type and encodes them as a URI query string: parse and sourceOf read
 * it through query, serialize writes it, and hasPrecedence compares sources.
 */
package app.measurement.init;

import android.net.Uri;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Ad and analytics storage consent with the source that set it; a lower source takes precedence
 * (100: never set). Stored as "source=-10&analytics_storage=denied".
 */
public final class ConsentSettings {
    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;

    public ConsentSettings(EnumMap<ConsentType, ConsentStatus> statuses, int source) {
        this.statuses = statuses;
        this.source = source;
    }

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        this(new EnumMap<>(ConsentType.class), source);
        statuses.put(ConsentType.AD_STORAGE, ConsentStatus.of(adStorage));
        statuses.put(ConsentType.ANALYTICS_STORAGE, ConsentStatus.of(analyticsStorage));
    }

    public static ConsentSettings fromString(int source, String value) {
        return new ConsentSettings(parse(value, ConsentType.AD_STORAGE, ConsentType.ANALYTICS_STORAGE), source);
    }

    /**
     * Each requested type gets a status, UNINITIALIZED when its key is absent;
     * "source=-10&analytics_storage=denied" yields AD_STORAGE UNINITIALIZED and ANALYTICS_STORAGE
     * DENIED. An unknown status word throws IllegalArgumentException.
     */
    static EnumMap<ConsentType, ConsentStatus> parse(String value, ConsentType... types) {
        EnumMap<ConsentType, ConsentStatus> statuses = new EnumMap<>(ConsentType.class);
        for (ConsentType type : types) {
            String status = query(value, type.name().toLowerCase(Locale.ROOT));
            statuses.put(type, status == null ? ConsentStatus.UNINITIALIZED : ConsentStatus.valueOf(status.toUpperCase(Locale.ROOT)));
        }
        return statuses;
    }

    static String query(String value, String key) {
        // The "?" prefix makes the whole string the query, and a null value becomes empty, so
        // every key then reads null.
        return Uri.parse("?" + (value == null ? "" : value)).getQueryParameter(key);
    }

    static int sourceOf(String value) {
        String source = query(value, "source");
        // A non-numeric source throws NumberFormatException.
        return source == null ? 100 : Integer.parseInt(source);
    }

    static String serialize(int source, Map<ConsentType, ConsentStatus> statuses) {
        StringBuilder text = new StringBuilder("source=").append(source);
        // EnumMap iterates in declaration order and UNINITIALIZED entries are skipped, so source
        // -10 with AD_STORAGE GRANTED and ANALYTICS_STORAGE UNINITIALIZED prints
        // "source=-10&ad_storage=granted".
        for (Map.Entry<ConsentType, ConsentStatus> entry : statuses.entrySet()) {
            if (entry.getValue() != ConsentStatus.UNINITIALIZED) {
                text.append('&').append(entry.getKey().name().toLowerCase(Locale.ROOT)).append('=')
                        .append(entry.getValue().name().toLowerCase(Locale.ROOT));
            }
        }
        return text.toString();
    }

    public boolean isSpecified() {
        for (ConsentStatus status : statuses.values()) {
            if (status != ConsentStatus.UNINITIALIZED) {
                return true;
            }
        }
        return false;
    }

    public boolean isGranted(ConsentType type) {
        // Only DENIED counts as refused; UNINITIALIZED, POLICY and a type missing from the map all
        // count as granted.
        return statuses.get(type) != ConsentStatus.DENIED;
    }

    public static boolean hasPrecedence(int source, int storedSource) {
        // Equal sources apply too; with nothing stored the source is 100, so a proposed -10
        // applies, while 0 against a stored -10 does not.
        return source <= storedSource;
    }
}
