// Stand-in for the Xiaomi vendor channel (a device service): logs what it registered.
package com.alibaba.sdk.android.push.register;

import android.content.Context;
import android.util.Log;

public final class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegister", "registered " + context.getPackageName() + " with app id " + appId + " and app key " + appKey);
    }
}
