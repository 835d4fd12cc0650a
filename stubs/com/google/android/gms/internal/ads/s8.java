// Stand-in for an ads SDK boolean flag; r() reads its current value from the flag registry.
package com.google.android.gms.internal.ads;

import sdk.FlagRegistry;

public final class s8 {
    public static final s8 a = new s8("init_on_background_executor");
    public static final s8 b = new s8("init_on_secondary_executor");

    private final String key;

    private s8(String key) {
        this.key = key;
    }

    public Object r() {
        return FlagRegistry.instance.reader.read(key);
    }
}
