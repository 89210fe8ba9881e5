// Stand-in for MobSDK (com.mob) MobSDK, which no registry serves.
package com.mob;

import android.content.Context;

/**
 * Set-up of the share SDK: the application context and whether the user agreed to the privacy
 * policy.
 */
public final class MobSDK {

    private static Context sContext;
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }
}
