/*
 * Stand-in for Google Mobile Ads' SDK entry point: initializing it does nothing, with no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
