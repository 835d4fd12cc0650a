// Stand-in for the ads SDK's flag set-up: loads the flag store and names the background-init flag.
package com.google.android.gms.internal.ads;

import android.content.Context;

import sdk.FlagRegistry;

public final class V7 {
    public static final String ja = "init_off_calling_thread";

    public static void a(Context context) {
        FlagRegistry.instance.reader.load(context);
    }
}
