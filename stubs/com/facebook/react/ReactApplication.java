// Stand-in for React Native's ReactApplication (the native core cannot load on the JVM).
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
