/*
 * Robolectric tests that run the app on the JVM and check what reaches JavaScript. Pushes go in as
 * broadcasts, which MessageReceiver.onReceive dispatches by action. Calls on JavaScript modules
 * are read back from the ReactNativeJS log, and promise and callback answers collect in answers.
 * Tests that need a React context build MainActivity through startApp, after clearPushModule has
 * reset PushModule's statics.
 */
package com.zenranex.beidou;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.zenranex.beidou.push.PushModule;
import com.zenranex.beidou.push.ThirdPushPopupActivity;
import com.zoontek.rnbootsplash.RNBootSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Prefix of each logged aliyunPushReceived emit. ReactContext logs the class name, the method
     * and Arrays.toString of the arguments, so the payload map prints in braces and every expected
     * line ends with }].
     */
    private static final String EMIT = "RCTDeviceEventEmitter.emit[aliyunPushReceived, {";
    /**
     * Shared by promise and the callbacks, in call order. A rejection is stored as text starting
     * with "rejected: " so that whole lists compare as strings.
     */
    private final List<Object> answers = new ArrayList<>();
    private final Promise promise = new Promise() {
        public void resolve(Object value) {
            answers.add(value);
        }

        public void reject(String message) {
            answers.add("rejected: " + message);
        }
    };

    /** PushModule keeps its React context and queue in static fields, which outlive each test. */
    @Before
    public void clearPushModule() throws Exception {
        Field context = PushModule.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        // A fresh empty queue, so pushes queued by one test never appear in another test's
        // getInitialPush.
        PushModule.initialPushSet = Arguments.createArray();
    }

    /**
     * Building MainActivity creates the React context with its PushModule, as the launcher test
     * checks; the module is then looked up in the context that PushModule.getContext() returns.
     */
    private static PushModule startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return PushModule.getContext().getNativeModule(PushModule.class);
    }

    /**
     * Sends one push of the given kind with every field set. Idling the main looper delivers the
     * broadcast before this returns, so assertions can follow at once.
     */
    private static void push(String kind) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MessageReceiver.ACTION_PREFIX + kind)
            .putExtra("messageId", "m1").putExtra("title", "T").putExtra("content", "C").putExtra("extras", "{\"k\":\"v\"}")
            .putExtra("openType", "2").putExtra("openActivity", "A").putExtra("openUrl", "U"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> sentToJavaScript() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
            events.add(item.msg);
        }
        return events;
    }

    /**
     * The launcher finishes after forwarding to MainActivity. Built from that forwarded intent,
     * MainActivity's last content child is the splash image, and its React context holds the
     * module named SPush.
     */
    @Test
    public void launcherOpensMainActivityWithSplashAndReactContext() {
        Activity launcher = Robolectric.buildActivity(RNBootSplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertTrue(launcher.isFinishing());
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ViewGroup content = Robolectric.buildActivity(MainActivity.class, next).setup().get().findViewById(android.R.id.content);
        ImageView splash = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals("SPush", PushModule.getContext().getNativeModule(PushModule.class).getName());
    }

    @Test
    public void startRegistersNotificationChannelCloudAndVendorChannels() {
        NotificationChannel channel = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).getNotificationChannel("1");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals(Color.RED, channel.getLightColor());
        assertArrayEquals(new long[] { 100, 200, 300, 400, 500, 400, 300, 200, 400 }, channel.getVibrationPattern());
        assertEquals("init cloudchannel success", ShadowLog.getLogsForTag("AliPush").get(0).msg);
        assertEquals("registered com.zenranex.beidou with app id placeholder-app-id and app key placeholder-app-key",
            ShadowLog.getLogsForTag("MiPushRegister").get(0).msg);
        assertEquals("registered com.zenranex.beidou", ShadowLog.getLogsForTag("HuaWeiRegister").get(0).msg);
    }

    @Test
    public void eachPushKindReachesJavaScript() {
        startApp();
        for (String kind : new String[] { "MESSAGE", "NOTIFICATION", "OPENED", "CLICKED", "REMOVED", "IN_APP" }) {
            push(kind);
        }
        assertEquals(Arrays.asList(
            EMIT + "messageId=m1, content=C, title=T, type=message, eventType=receivedInApp}]",
            EMIT + "content=C, title=T, extras={k=v}, type=notification, eventType=received}]",
            EMIT + "content=C, title=T, extraStr={\"k\":\"v\"}, type=notification, eventType=opened}]",
            EMIT + "content=C, title=T, extraStr={\"k\":\"v\"}, type=notification, eventType=opened}]",
            EMIT + "notificationId=m1, type=notification, eventType=removed}]",
            EMIT + "content=C, title=T, openType=2, openActivity=A, openUrl=U, extras={k=v}, type=notification, eventType=receivedInApp}]"),
            sentToJavaScript());
    }

    @Test
    public void pushesBeforeJavaScriptAreQueuedForGetInitialPushOnce() {
        push("NOTIFICATION");
        PushModule module = startApp();
        module.getInitialPush(promise);
        module.getInitialPush(promise);
        assertEquals("[[{content=C, title=T, extras={k=v}, type=notification, eventType=opened, appState=background}], []]", answers.toString());
        assertTrue(sentToJavaScript().isEmpty());
    }

    @Test
    public void getDeviceIdResolvesTheRegisteredIdElseRejects() {
        PushModule module = startApp();
        module.getDeviceId(promise);
        assertEquals(Arrays.asList(PushServiceFactory.getCloudPushService().getDeviceId()), answers);
        PushServiceFactory.init(RuntimeEnvironment.getApplication());
        module.getDeviceId(promise);
        assertEquals("rejected: getDeviceId() failed.", answers.get(1));
    }

    @Test
    public void bindAccountAnswersSuccessOrTheFailure() {
        PushModule module = startApp();
        module.bindAccount("user", args -> answers.addAll(Arrays.asList(args)));
        module.bindAccount("", args -> answers.addAll(Arrays.asList(args)));
        assertEquals("[bind account success, bind account failed. errorCode:ACCOUNT_EMPTY, errorMsg:account is empty]", answers.toString());
    }

    @Test
    public void vendorTapOpensTheLauncherWithoutReactContextElseFinishes() {
        Intent tap = new Intent().putExtra("title", "T").putExtra("summary", "S").putExtra("extras", "{\"k\":\"v\"}");
        Activity closed = Robolectric.buildActivity(ThirdPushPopupActivity.class, tap).setup().get();
        assertEquals(RNBootSplashActivity.class.getName(), shadowOf(closed).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[{content=S, title=T, extras={k=v}, type=notification, eventType=opened, appState=background}]", PushModule.initialPushSet.toString());

        startApp();
        assertTrue(Robolectric.buildActivity(ThirdPushPopupActivity.class, tap).setup().get().isFinishing());
        assertEquals(Arrays.asList(EMIT + "content=S, title=T, extras={k=v}, type=notification, eventType=received}]"), sentToJavaScript());
    }
}
