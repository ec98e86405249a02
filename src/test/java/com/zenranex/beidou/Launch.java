/*
 * Drives one launch the way Android does: the splash launcher runs, the intent it forwards builds
 * MainActivity, and the channels are printed. If a push kind is given, an intent of that kind is
 * built with the push.* properties as extras. It is broadcast and the main looper idled so it is
 * delivered, except for POPUP, which goes to the vendor-tap activity instead.
 */
package com.zenranex.beidou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.zenranex.beidou.push.ThirdPushPopupActivity;
import com.zoontek.rnbootsplash.RNBootSplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as Android does and prints its log; -Dpush=KIND then hands it a push (README). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @BeforeClass
    public static void printLog() {
        ShadowLog.stream = System.out;
    }

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(RNBootSplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        System.out.println("Notification channels: " + launcher.getSystemService(NotificationManager.class).getNotificationChannels());
        String kind = System.getProperty("push");
        if (kind == null) {
            return;
        }
        Intent push = new Intent(MessageReceiver.ACTION_PREFIX + kind);
        // Each property push.NAME becomes the extra NAME; for example, -Dpush.title=T sets title
        // to T.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("push.")) {
                push.putExtra(name.substring("push.".length()), System.getProperty(name));
            }
        }
        // POPUP has no MessageReceiver case, so as a broadcast it would fall to the default branch
        // and be ignored.
        if (kind.equals("POPUP")) {
            Robolectric.buildActivity(ThirdPushPopupActivity.class, push).setup();
        } else {
            RuntimeEnvironment.getApplication().sendBroadcast(push);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
