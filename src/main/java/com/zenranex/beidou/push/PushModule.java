/*
 * Native module exposed to JavaScript as SPush that bridges the push service. Receivers call
 * sendEvent, which emits an aliyunPushReceived device event once a React context exists and
 * otherwise queues the map in initialPushSet. JavaScript drains that queue through getInitialPush,
 * reads the device id and binds an account. The React context is held in a static field and set
 * when the module is constructed.
 */
package com.zenranex.beidou.push;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import javax.annotation.Nullable;

public class PushModule extends ReactContextBaseJavaModule {

    static String EVENT_NAME = "aliyunPushReceived";
    public static WritableArray initialPushSet = Arguments.createArray();

    // 上下文
    private static ReactContext context;

    public PushModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    public static ReactContext getContext() {
        return context;
    }

    /**
     * Before construction the map is rewritten as a background opened event, whatever eventType it
     * had; for example, a received notification is queued as opened.
     */
    public static void sendEvent(@Nullable WritableMap params) {
        if (context == null) {
            params.putString("appState", "background");
            params.putString("eventType", "opened");

            initialPushSet.pushMap(params);

            Log.i("ContentValues", "reactContext==null");
        } else {
            Log.i("ContentValues", "SendEvent, name: " + EVENT_NAME);
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(EVENT_NAME, params);
        }
    }

    /**
     * If the id is empty, this waits three seconds on the calling thread and asks once more. A
     * second empty result, or an interrupted sleep, rejects the promise.
     */
    @ReactMethod
    public void getDeviceId(Promise promise) {
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();

        if (deviceId == null || deviceId.length() <= 0) {
            try {
                // 休眠3秒钟进行重取deviceid操作
                Thread.sleep(3000);
                deviceId = PushServiceFactory.getCloudPushService().getDeviceId();

                if (deviceId == null || deviceId.length() <= 0) {
                    promise.reject("getDeviceId() failed.");
                    return;
                }
            } catch (Exception e) {
                promise.reject("getDeviceId() failed.");
                return;
            }
        }
        promise.resolve(deviceId);
    }

    @ReactMethod
    public void getInitialPush(Promise promise) {
        Log.i("ContentValues", "get initial push");
        // Resolves with the queued events and then starts a new array, so each queued event is
        // handed out at most once.
        promise.resolve(initialPushSet);
        initialPushSet = Arguments.createArray();
    }

    /**
     * The callback gets a plain text message on both success and failure, so callers have to read
     * the text to tell the two apart.
     */
    @ReactMethod
    public void bindAccount(String account, Callback callback) {
        PushServiceFactory.getCloudPushService()
            .bindAccount(
                account,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        callback.invoke("bind account success");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                        callback.invoke("bind account failed. errorCode:" + errorCode + ", errorMsg:" + errorMsg);
                    }
                }
            );
    }

    @Override
    public String getName() {
        return "SPush";
    }
}
