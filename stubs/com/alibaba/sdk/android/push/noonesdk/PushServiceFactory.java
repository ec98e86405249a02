// Replacement for the cloud push SDK's entry point: init makes the one cloud service.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {

    private static CloudPushService cloudPushService;

    public static void init(Context context) {
        // Ignores the context, which the real SDK's init uses.
        cloudPushService = new CloudPushService();
    }

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
