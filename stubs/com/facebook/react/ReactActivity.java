// Stand-in for React Native's ReactActivity. There is no JavaScript bundle on the JVM: onCreate
// creates the React context and the native modules of the application's packages, then logs the
// main component that it would run.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends Activity {

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactApplicationContext reactContext = new ReactApplicationContext(getApplicationContext());
        for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
        Log.i("ReactNative", "Running \"" + getMainComponentName() + "\"");
    }
}
