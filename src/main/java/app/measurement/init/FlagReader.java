/*
 * Reads flags and manifest meta-data: a delegate may override flag defaults per app id, and
 * meta-data booleans become nullable values or consent statuses.
 */
package app.measurement.init;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

public final class FlagReader {
    final Context context;
    /**
     * Read once from the Java system properties at construction; null when unset.
     */
    public String debugApp = System.getProperty("debug.firebase.analytics.app");
    public ContextHolder delegate;

    FlagReader(Context context) {
        this.context = context;
    }

    public boolean isEnabled(String appId, Flag flag) {
        String value = appId == null || delegate == null ? null : delegate.getFlag(appId, flag.name);
        // A delegate value wins; otherwise the default becomes text, so a Long default parses as
        // false. parseBoolean is true only for "true", in any case.
        return Boolean.parseBoolean(value != null ? value : String.valueOf(flag.get(appId)));
    }

    public Boolean readBoolean(String key) {
        Bundle metaData = context.getApplicationInfo().metaData;
        return metaData == null || !metaData.containsKey(key) ? null : metaData.getBoolean(key);
    }

    /** A boolean meta-data value as a status; "eu_consent_policy" is POLICY where allowed. */
    public ConsentStatus readConsentStatus(String key, boolean allowPolicy) {
        Bundle metaData = context.getApplicationInfo().metaData;
        // A string other than "eu_consent_policy" is not a boolean, so getBoolean yields false and
        // the status becomes DENIED.
        if (allowPolicy && metaData != null && "eu_consent_policy".equals(metaData.get(key))) {
            return ConsentStatus.POLICY;
        }
        return ConsentStatus.of(readBoolean(key));
    }

    public boolean isLocalRun() {
        return ActivityManager.isRunningInTestHarness();
    }
}
