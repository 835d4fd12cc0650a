// Stand-in for the ads SDK's client utility singleton (held in F1.f.b).
package com.google.android.gms.internal.ads;

public final class sv {
}
