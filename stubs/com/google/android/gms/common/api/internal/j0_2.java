// Stand-in for Play services' lifecycle fragment (framework Fragment flavour) that hosts LifecycleCallbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class j0_2 {
    /** Stage reached: above 0 created, 2 started, 3 resumed, 4 stopped, 5 destroyed. */
    public int b;
    /** Saved state, one bundle per callback key; null without saved state. */
    public Bundle c;
}
