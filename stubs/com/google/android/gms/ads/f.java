// Stand-in for the Google Mobile Ads class that holds the banner size the activities pass (f.g),
// which no registry here serves.
package com.google.android.gms.ads;

public final class f {
    public static final AdSize g = new AdSize();
}
