// Stand-in for the ads library's ad object that handleAd takes.
package com.google.android.gms.internal.ads;

public class yd {
}
