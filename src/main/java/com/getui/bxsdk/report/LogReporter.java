/*
 * Two static entry points. fetchConfig pulls remote settings and hands them to RemoteConfig.
 * sendLog formats an ad event as a "|"-joined line and posts it as JSON to the log center without
 * reading the response. The line holds the same twelve device fields as DeviceLogTask plus five
 * event fields. fetchConfig catches every Throwable and sendLog catches every Exception, logging
 * them instead of throwing.
 */
package com.getui.bxsdk.report;

import android.content.Context;

import com.getui.bxsdk.http.HttpManager;
import com.getui.bxsdk.http.HttpRequest;
import com.getui.bxsdk.http.ResponseCallback;
import com.getui.bxsdk.core.RemoteConfig;
import com.getui.bxsdk.core.SdkState;
import com.getui.bxsdk.util.ConfigCallback;
import com.getui.bxsdk.util.ConfigFetcher;
import com.getui.bxsdk.util.DeviceInfoUtil;
import com.getui.bxsdk.util.DeviceUtil;
import com.getui.bxsdk.util.Log;
import com.getui.bxsdk.util.RequestBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 日志上报
 */
public final class LogReporter {

    /**
     * Config can reach RemoteConfig.applyConfig twice: once through the callback and once through
     * the map returned by fetch. applyConfig returns early on null, so a null return does nothing.
     */
    public static void fetchConfig(Context context) {
        try {
            Log.d("start fetch config...");
            String url = "https://config.example/api.php?format=json&t=1";
            // The client id is read straight from DeviceInfoUtil with the application context, not
            // from the cached SdkState value.
            RequestBuilder builder = new RequestBuilder.Builder()
                    .url(url)
                    .product("bianxian")
                    .version("BX-1.0.0.0")
                    .clientId(DeviceInfoUtil.getClientId(context.getApplicationContext()))
                    .deviceId(SdkState.getDeviceId())
                    .callback(
                            new ConfigCallback() {
                                @Override
                                public void onConfigUpdate(Map<String, String> config) {
                                    Log.d("config update:" + config);
                                    RemoteConfig.applyConfig(config);
                                }

                                @Override
                                public void onError(String message) {
                                    Log.e("get config error:" + message);
                                }
                            })
                    .build();
            Map<String, String> config = ConfigFetcher.fetch(context, builder);
            RemoteConfig.applyConfig(config);
        } catch (Throwable t) {
            Log.e(t);
        }
    }

    /**
     * The catch covers the JSONException from put and any failure while building or queuing the
     * request. These are logged rather than thrown.
     */
    public static void sendLog(
            Context context, String processId, String adPlace, int eventCode, String adspotId) {
        try {
            // Event records go to the type2 endpoint, while device records use type1.
            String url = "https://lc.example/bxlogcenter/json/bx/v1/type2";
            LogBuilder logBuilder = buildLogEntry(context, processId, adPlace, eventCode, adspotId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("log", logBuilder.build());

            HttpRequest.Builder requestBuilder =
                    new HttpRequest.Builder()
                            .url(url)
                            .header("Content-Type", "application/json")
                            .header("X-TP", "1")
                            .header("X-IS-HTTPS", "true");
            requestBuilder.method = "POST";
            requestBuilder.body = jsonObject.toString().getBytes();
            HttpRequest request = requestBuilder.build();
            HttpManager.getInstance()
                    .execute(request)
                    .enqueue(
                            new ResponseCallback() {});
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Builds the seventeen-field event record. Example: processId null, adPlace "p1", eventCode
     * 1101 and adspotId "s" make the line end with "android||p1|1101|s|0".
     */
    private static LogBuilder buildLogEntry(
            Context context, String processId, String adPlace, int eventCode, String adspotId) {
        LogBuilder builder = new LogBuilder();
        builder.append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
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
        builder.append("android"); // os （平台）
        // A null processId, adPlace or adspotId becomes an empty field, which keeps later positions
        // aligned.
        builder.append(processId); //OP （操作标识）
        builder.append(adPlace); // ad_place （广告ID）
        // The int is boxed and written in decimal.
        builder.append(eventCode); // cnt （数量）
        builder.append(adspotId); //msg （信息）
        // ad_type is always 0 here.
        builder.append(0); // ad_type （广告类型）
        return builder;
    }
}
