// Replacement for the cloud push SDK's cloud channel: registration gives this install a device
// id, kept in the app's SharedPreferences so that it stays across starts, and accounts are bound
// to that device.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CloudPushService {

    private String deviceId;
    private String account;

    public void register(Context context, CommonCallback callback) {
        SharedPreferences preferences = context.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
        String id = preferences.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        // Answers synchronously and without network, whereas the real SDK answers later on its
        // callback after contacting the service.
        callback.onSuccess(id);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.isEmpty()) {
            callback.onFailed("ACCOUNT_EMPTY", "account is empty");
        } else if (deviceId == null) {
            callback.onFailed("NOT_REGISTERED", "device is not registered");
        } else {
            this.account = account;
            callback.onSuccess(account);
        }
    }
}
