// Stand-in for the billing library's logging and result-intent helper.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import billing.BillingResult;
import billing.BillingResults;

public final class zze {
    /** The billing result an activity result intent carries; ERROR when it carries none. */
    public static BillingResult zzf(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null || !extras.containsKey("RESPONSE_CODE")) {
            zzl(tag, "No billing response code in the result intent.");
            return BillingResults.ERROR;
        }
        return new BillingResult(extras.getInt("RESPONSE_CODE"), extras.getString("DEBUG_MESSAGE", ""));
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
