// Stand-in for Google Mobile Ads' AdSize, which no registry here serves: a banner size.
package com.google.android.gms.ads;

public final class AdSize {
}
