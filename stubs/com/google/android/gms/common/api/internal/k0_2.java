// Stand-in for Play services' lifecycle fragment (support Fragment flavour) that hosts LifecycleCallbacks.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public class k0_2 {
    /** Stage reached, same scale as j0_2.b. */
    public int V0;
    /** Saved state, one bundle per callback key; null without saved state. */
    public Bundle W0;
}
