/*
 * Starts push delivery for the app. register first creates the notification channel, then
 * initialises the cloud push service and registers the device, logging the asynchronous result.
 * After that it reads vendor credentials from the manifest metadata and registers the vendor push
 * channels. The channel has to exist before any notification is posted on Android 8.0 and later,
 * which is why it is created first.
 */
package com.zenranex.beidou.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;

public class AliPush {

    private static final String TAG = "AliPush";

    /**
     * Meant to be called once with the running Application; the register call returns at once, and
     * its callback reports success or failure later.
     */
    public static final void register(Application application) {
        createNotificationChannel(application);
        PushServiceFactory.init(application);
        PushServiceFactory.getCloudPushService()
            .register(
                application,
                new CommonCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Log.d(TAG, "init cloudchannel success");
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        Log.d(
                            TAG,
                            "init cloudchannel failed -- errorcode:" +
                            errorCode +
                            " -- errorMessage:" +
                            errorMessage
                        );
                    }
                }
            );

				Log.i(TAG, "Initialized");

				try {
					// GET_META_DATA is required here, otherwise metaData is not filled in on the
					// returned ApplicationInfo.
					ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
					// Drops the first two characters of each stored metadata value, and passes
					// only the remainder to the registration call.
					String XiaomiAppId = applicationInfo.metaData.getString("xiaomi_app_id").substring(2);
					String XiaomiAppKey = applicationInfo.metaData.getString("xiaomi_app_key").substring(2);
					Log.e(TAG, "register xiaomi push with app id: "+XiaomiAppId);

					MiPushRegister.register(application, XiaomiAppId, XiaomiAppKey);

					HuaWeiRegister.register(application);

				} catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be looked up, vendor registration is skipped, but the cloud
            // push registration above stays in effect.
            return;
        }
    }

    /**
     * Does nothing below Android 8.0, where notification channels do not exist.
     */
    private static final void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 8.0
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE
            );

            NotificationChannel androidChannel = new NotificationChannel(
                "1",
                "notification channel",
                NotificationManager.IMPORTANCE_HIGH
            );
            androidChannel.setDescription("notification description");
            androidChannel.enableLights(true);
            androidChannel.setLightColor(Color.RED);
            androidChannel.enableVibration(true);
            // Values alternate between off and on durations in milliseconds, starting with a wait
            // before the first vibration.
            androidChannel.setVibrationPattern(
                new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 }
            );

            notificationManager.createNotificationChannel(androidChannel);
        }
    }
}
