// Stand-in for ML Kit barcode's string helper that joins two strings.
package com.google.android.gms.internal.mlkit_vision_barcode;

public final class b_2 {
    public static String i(String a, String b) {
        return a + b;
    }
}
