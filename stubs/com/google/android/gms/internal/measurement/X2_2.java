// Stand-in for a measurement SDK flag holder; a() loads and returns its one instance.
package com.google.android.gms.internal.measurement;

public final class X2_2 {
    private static final X2_2 INSTANCE = new X2_2();

    public static X2_2 a() {
        return INSTANCE;
    }
}
