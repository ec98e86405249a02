// Stand-in for React Native's Promise: JavaScript's side of an asynchronous answer.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String message);
}
