// Stand-in for a measurement SDK flag holder; a() loads and returns its one instance.
package com.google.android.gms.internal.measurement;

public final class Z3_2 {
    private static final Z3_2 INSTANCE = new Z3_2();

    public static Z3_2 a() {
        return INSTANCE;
    }
}
