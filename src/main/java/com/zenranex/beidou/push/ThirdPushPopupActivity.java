/*
 * Handles a notification opened through a vendor channel. It forwards the notification as an event
 * through PushModule.sendEvent, then either launches the app when no React context exists yet or
 * closes itself when the app is already running.
 */
package com.zenranex.beidou.push;

import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zoontek.rnbootsplash.RNBootSplashActivity;

import java.util.Map;

public class ThirdPushPopupActivity extends AndroidPopupActivity {

    final String TAG = "ThirdPushPopupActivity";

    private final String ALIYUN_PUSH_TYPE_NOTIFICATION = "notification";

    private void startMainActivity() {
        Intent launchIntent = new Intent(this, RNBootSplashActivity.class);
        startActivity(launchIntent);
    }

    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {
        Log.d(TAG, "Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: " + extraMap);

        WritableMap params = Arguments.createMap();
        params.putString("content", summary);
        params.putString("title", title);
        WritableMap extras = Arguments.createMap();
        // Copies extras string by string into a nested map, in the same way MyMessageReceiver
        // does.
        for (Map.Entry<String, String> entry : extraMap.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        params.putMap("extras", extras);
        params.putString("type", ALIYUN_PUSH_TYPE_NOTIFICATION);
        params.putString("eventType", "received");

        PushModule.sendEvent(params);

        // With no context, the event has just been queued for getInitialPush, so starting the
        // splash activity lets the app load and collect it.
        if (PushModule.getContext() == null) {
            startMainActivity();
        } else {
            finish();
        }
    }
}
