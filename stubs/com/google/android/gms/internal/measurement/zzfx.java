// Stand-in for Google's remote measurement config messages.
package com.google.android.gms.internal.measurement;

public final class zzfx {
    private zzfx() {}

    /** An app's EES config: how many rules it carries. */
    public static final class zzd {
        private final int rules;

        public zzd(int rules) {
            this.rules = rules;
        }

        public int zza() {
            return rules;
        }
    }
}
