// Stand-in for Google Mobile Ads' AdSize, which no registry here serves: a banner size.
package com.google.android.gms.ads;

public final class AdSize {
    /** The full-width banner that the activities pass. */
    public static final AdSize SMART_BANNER = new AdSize();
}
