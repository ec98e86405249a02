// Replacement for the cloud push SDK (served by no reachable registry): the answer to a call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
