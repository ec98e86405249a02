// Stand-in for the Huawei vendor channel (a device service): logs what it registered.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;
import android.util.Log;

public final class HuaWeiRegister {

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "registered " + application.getPackageName());
    }
}
