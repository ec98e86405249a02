// Replacement for the cloud push SDK's receiver: each push arrives as a broadcast whose action
// names its kind and whose string extras carry its fields; "extras" is a JSON object.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_PREFIX = "com.alibaba.sdk.android.push.";

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotification(Context context, String title, String content, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String content, String extra);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    public abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                                     int openType, String openActivity, String openUrl);

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String extras = intent.getStringExtra("extras");
        switch (intent.getAction().substring(ACTION_PREFIX.length())) {
            case "MESSAGE":
                onMessage(context, new CPushMessage(intent.getStringExtra("messageId"), title, content));
                break;
            case "NOTIFICATION":
                onNotification(context, title, content, toMap(extras));
                break;
            case "OPENED":
                onNotificationOpened(context, title, content, extras);
                break;
            case "CLICKED":
                onNotificationClickedWithNoAction(context, title, content, extras);
                break;
            case "REMOVED":
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            case "IN_APP":
                String openType = intent.getStringExtra("openType");
                onNotificationReceivedInApp(context, title, content, toMap(extras), openType == null ? 0 : Integer.parseInt(openType),
                    intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            default:
                break;
        }
    }

    /** Parses a JSON object of extras; none gives an empty map. */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new LinkedHashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.getString(key));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("extras is not a JSON object: " + json, e);
        }
        return map;
    }
}
