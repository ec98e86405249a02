/*
 * Receives push callbacks from the push SDK and turns each into a React Native map. Each map
 * carries title, content, a type of message or notification, and an eventType, and is handed to
 * PushModule.sendEvent. sendEvent either emits it to JavaScript or queues it until the bridge
 * exists. Notification extras arrive either as a map, copied key by key into a nested extras map,
 * or as one raw string under extraStr.
 */
package com.zenranex.beidou.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {

    // 消息类型
    private final String ALIYUN_PUSH_TYPE_MESSAGE = "message";
    private final String ALIYUN_PUSH_TYPE_NOTIFICATION = "notification";

    public static ReactApplicationContext context;
    /**
     * Each construction overwrites this with the newest receiver instance.
     */
    public static MyMessageReceiver instance;

    public MyMessageReceiver() {
        instance = this;
    }

    /**
     * Handles pass-through messages that are not shown as notifications; only these events carry
     * messageId.
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e(
            "MyMessageReceiver",
            "onMessage, messageId: " +
            cPushMessage.getMessageId() +
            ", title: " +
            cPushMessage.getTitle() +
            ", content:" +
            cPushMessage.getContent()
        );
        FLog.d("ReactNative", "onMessage");

        WritableMap params = Arguments.createMap();
        params.putString("messageId", cPushMessage.getMessageId());
        params.putString("content", cPushMessage.getContent());
        params.putString("title", cPushMessage.getTitle());
        params.putString("type", ALIYUN_PUSH_TYPE_MESSAGE);
        // Shares the receivedInApp eventType with onNotificationReceivedInApp, so the type value
        // of message is what tells the two apart.
        params.putString("eventType", "receivedInApp");

        PushModule.sendEvent(params);
    }

    /**
     * Every extras value is a string, so each entry is copied with putString under its unchanged
     * key.
     */
    @Override
    protected void onNotification(Context context, String title, String content, Map<String, String> map) {
        Log.e("MyMessageReceiver", "onNotification, title: " + title + ", content: " + content);
        FLog.d("ReactNative", "onNotification.");

        WritableMap params = Arguments.createMap();
        params.putString("content", content);
        params.putString("title", title);
        WritableMap extras = Arguments.createMap();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        params.putMap("extras", extras);
        params.putString("type", ALIYUN_PUSH_TYPE_NOTIFICATION);
        params.putString("eventType", "received");

        PushModule.sendEvent(params);
    }

    /**
     * Opening a notification and clicking one with no configured action both report eventType
     * opened, so JavaScript cannot tell them apart from this map. Here the extras stay one
     * unparsed string.
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String content, String extra) {
        FLog.d("ReactNative", "onNotificationOpened.");

        WritableMap params = Arguments.createMap();
        params.putString("content", content);
        params.putString("title", title);
        params.putString("extraStr", extra);
        params.putString("type", ALIYUN_PUSH_TYPE_NOTIFICATION);
        params.putString("eventType", "opened");

        PushModule.sendEvent(params);
    }

    /**
     * The summary is sent under content, matching the key used by the other notification events.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        FLog.d("ReactNative", "onNotificationClickedWithNoAction.");

        WritableMap params = Arguments.createMap();
        params.putString("content", summary);
        params.putString("title", title);
        params.putString("extraStr", extraMap);
        params.putString("type", ALIYUN_PUSH_TYPE_NOTIFICATION);
        params.putString("eventType", "opened");

        PushModule.sendEvent(params);
    }

    /**
     * Only the id is known here, so it is sent as notificationId rather than messageId, with no
     * title or content.
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        FLog.d("ReactNative", "onNotificationRemoved: messageId=" + messageId);

        WritableMap params = Arguments.createMap();
        params.putString("notificationId", messageId);
        params.putString("type", ALIYUN_PUSH_TYPE_NOTIFICATION);
        params.putString("eventType", "removed");

        PushModule.sendEvent(params);
    }

    /**
     * Handles notifications shown inside the app instead of the system tray. The integer openType
     * is converted to a string, so 2 becomes "2", because every value in the map is a string.
     */
    @Override
    public void onNotificationReceivedInApp(
        Context context,
        String title,
        String summary,
        Map<String, String> extraMap,
        int openType,
        String openActivity,
        String openUrl
    ) {
        FLog.d("ReactNative", "onNotificationReceivedInApp");

        WritableMap params = Arguments.createMap();
        params.putString("content", summary);
        params.putString("title", title);
        params.putString("openType", String.valueOf(openType));
        params.putString("openActivity", openActivity);
        params.putString("openUrl", openUrl);
        WritableMap extras = Arguments.createMap();
        for (Map.Entry<String, String> entry : extraMap.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        params.putMap("extras", extras);
        params.putString("type", ALIYUN_PUSH_TYPE_NOTIFICATION);
        params.putString("eventType", "receivedInApp");

        PushModule.sendEvent(params);
    }
}
