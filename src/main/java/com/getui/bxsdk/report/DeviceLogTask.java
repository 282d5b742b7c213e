/*
 * Runnable that reports one device record. It joins twelve fields with "|" via LogBuilder: time,
 * client id, device id, model, channel, brand, OS version, network type, package, app key, SDK
 * version string and platform. It wraps the line as the "log" member of a JSON object and posts it
 * to the log center. The request is queued, and its response is not handled.
 */
package com.getui.bxsdk.report;

import android.content.Context;

import com.getui.bxsdk.http.HttpManager;
import com.getui.bxsdk.http.HttpRequest;
import com.getui.bxsdk.http.ResponseCallback;
import com.getui.bxsdk.core.SdkState;
import com.getui.bxsdk.util.DeviceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息上报
 */

public final class DeviceLogTask implements Runnable {
    private final Context context;

    public DeviceLogTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String url = "https://lc.example/bxlogcenter/json/bx/v1/type1";
        LogBuilder builder = new LogBuilder();
        // Timestamp uses the device's default locale and time zone. Field order is positional and
        // matches the first twelve fields of LogReporter's event records.
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date()));
        builder.append(SdkState.getClientId());
        builder.append(SdkState.getDeviceId());
        builder.append(DeviceUtil.getModel(context));
        builder.append(SdkState.getChannel());
        builder.append(DeviceUtil.getBrand(context));
        builder.append(DeviceUtil.getOsVersion(context));
        builder.append(DeviceUtil.getNetworkType(context));
        builder.append(context.getPackageName());
        builder.append(SdkState.getAppKey());
        builder.append("BX-1.0.0.0");
        builder.append("android");

        JSONObject jsonObject = new JSONObject();
        try {
            // On a JSONException the object stays empty, and "{}" is still sent.
            jsonObject.put("log", builder.build());
        } catch (JSONException ignore) {
        }

        HttpRequest.Builder requestBuilder =
                new HttpRequest.Builder()
                        .url(url)
                        .header("Content-Type", "application/json")
                        .header("X-TP", "1")
                        .header("X-IS-HTTPS", "true");
        // method and body are set directly on the builder's fields before build.
        requestBuilder.method = "POST";
        // No charset is given, so the platform default is used, which is UTF-8 on Android.
        requestBuilder.body = jsonObject.toString().getBytes();
        HttpRequest request = requestBuilder.build();
        // The empty ResponseCallback leaves every result unobserved, success or failure. Nothing
        // here catches exceptions, so they reach whatever runs this task.
        HttpManager.getInstance()
                .execute(request)
                .enqueue(
                        new ResponseCallback() {});
    }
}
