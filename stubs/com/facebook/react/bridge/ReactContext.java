// Stand-in for React Native's ReactContext. It keeps the native modules, and its JavaScript
// modules write each call to the log (tag ReactNativeJS), where what reaches JavaScript is read.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReactContext extends ContextWrapper {

    private final List<NativeModule> nativeModules = new ArrayList<>();

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModules(List<NativeModule> modules) {
        nativeModules.addAll(modules);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> type) {
        for (NativeModule module : nativeModules) {
            if (type.isInstance(module)) {
                return type.cast(module);
            }
        }
        return null;
    }

    public <T> T getJSModule(Class<T> type) {
        // Nothing reaches a JavaScript runtime, unlike React Native, and every call returns null.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            Log.i("ReactNativeJS", type.getSimpleName() + "." + method.getName() + Arrays.toString(args));
            return null;
        }));
    }
}
