/*
 * Android application that hands React Native its packages through the host (only the push
 * package) and sets up push once when the process starts.
 */
package com.zenranex.beidou;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.zenranex.beidou.push.AliPush;
import com.zenranex.beidou.push.PushPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new PushPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs at process start, so the notification channel and the channel registrations
        // exist before any activity does, as AppTest checks.
        AliPush.register(this);
    }
}
