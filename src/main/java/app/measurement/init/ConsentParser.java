/*
 * Builds, prints and parses the ad user data consent string; a parse keeps only the source and
 * ad_user_data, so the region and display values are lost.
 */
package app.measurement.init;

import android.net.Uri;

import java.util.EnumMap;
import java.util.Map;

/** DMA consent (ad user data) with its source, stored as "dma_consent_settings". */
public final class ConsentParser {
    public final EnumMap<ConsentType, ConsentStatus> statuses;
    public final int source;
    public final String serialized;

    public ConsentParser(EnumMap<ConsentType, ConsentStatus> statuses, int source, Boolean dmaRegion, String cpsDisplay) {
        this.statuses = statuses;
        this.source = source;
        // Example: source 0, AD_USER_DATA GRANTED, region true and display "a b" give
        // "source=0&ad_user_data=granted&is_dma_region=true&cps_display_str=a%20b"; an
        // UNINITIALIZED status is left out.
        serialized = ConsentSettings.serialize(source, statuses) + (dmaRegion == null ? "" : "&is_dma_region=" + dmaRegion)
                + (cpsDisplay == null ? "" : "&cps_display_str=" + Uri.encode(cpsDisplay));
    }

    public ConsentParser(Boolean adUserData, int source, Boolean dmaRegion, String cpsDisplay) {
        this(new EnumMap<>(Map.of(ConsentType.AD_USER_DATA, ConsentStatus.of(adUserData))), source, dmaRegion, cpsDisplay);
    }

    /**
     * A stored value without a source gets 100, and a null value yields an UNINITIALIZED status.
     */
    public static ConsentParser parse(String stored) {
        return fromString(ConsentSettings.sourceOf(stored), stored);
    }

    public static ConsentParser fromString(int source, String value) {
        return new ConsentParser(ConsentSettings.parse(value, ConsentType.AD_USER_DATA), source, null, null);
    }

    @Override
    public String toString() {
        return serialized;
    }

    /**
     * Null when the key is absent; otherwise true only for "true" in any letter case.
     */
    public static Boolean readPersonalizedAds(String value) {
        String allowed = ConsentSettings.query(value, "allow_personalized_ads");
        return allowed == null ? null : Boolean.valueOf(allowed);
    }
}
