package privacy;

import android.os.Build;

import app.measurement.init.ConsentType;
import app.measurement.init.MeasurementContext;

/** Privacy sandbox consent (API 30+): a pending consent is reset once analytics storage is denied. */
public final class ConsentObserver {
    public final MeasurementContext owner;

    public ConsentObserver(MeasurementContext owner) {
        this.owner = owner;
    }

    public boolean isSupported() {
        // VERSION_CODES.R is API level 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public boolean shouldReset() {
        // Also true when analytics storage was never set, since an unset type reads as not
        // granted.
        return !owner.preferenceStore.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE);
    }
}
