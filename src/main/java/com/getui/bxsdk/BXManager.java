/*
 * Gives the SDK its public entry point as a lazily created singleton. It sets up shared state and
 * the underlying ad library, then loads button, floating-icon and feed ads. init stores the
 * application context in SdkState, reads the client id, refreshes the channel, registers the
 * database services and fetches remote config. When the GTC classes are present, it starts GTC,
 * whose callback may replace the device id and schedule a throttled device report. Each ad method
 * checks its views, makes a fresh process id, logs a request event, wraps the caller's listener to
 * log outcome events under that id, and starts the load.
 */
package com.getui.bxsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bianxianmao.sdk.BDAdvanceButtonAd;
import com.bianxianmao.sdk.BDAdvanceButtonListener;
import com.bianxianmao.sdk.BDAdvanceFeedAd;
import com.bianxianmao.sdk.BDAdvanceFeedItem;
import com.bianxianmao.sdk.BDAdvanceFeedListener;
import com.bianxianmao.sdk.BDAdvanceFloatIconAd;
import com.bianxianmao.sdk.BDAdvanceFloatIconListener;
import com.bianxianmao.sdk.manager.BDAdvanceConfig;
import com.bianxianmao.sdk.manager.BDManager;
import com.getui.bxsdk.init.Bootstrap;
import com.getui.bxsdk.db.DbRegistry;
import com.getui.bxsdk.db.FallbackService;
import com.getui.bxsdk.db.PrimaryService;
import com.getui.bxsdk.callback.BXAdvanceFeedListener;
import com.getui.bxsdk.callback.BXButtonListener;
import com.getui.bxsdk.callback.BXInteractionListener;
import com.getui.bxsdk.core.BXConsts;
import com.getui.bxsdk.core.RemoteConfig;
import com.getui.bxsdk.core.SdkState;
import com.getui.bxsdk.util.DeviceInfoUtil;
import com.getui.bxsdk.util.IdGenerator;
import com.getui.bxsdk.util.Log;
import com.getui.bxsdk.util.ThreadPool;
import com.getui.bxsdk.util.gtc.GtcCallbackProxy;
import com.getui.bxsdk.util.gtc.GtcIdFetcher;
import com.getui.bxsdk.model.BXAdvanceFeedItem;
import com.getui.bxsdk.model.BxFeedAd;
import com.getui.bxsdk.report.LogReporter;
import com.getui.bxsdk.report.DeviceLogTask;
import com.getui.gtc.api.GtcIdCallback;
import com.getui.gtc.api.GtcManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no ad state between calls: each start method builds a new ad object, process id and fill
 * layout for every request.
 */
public class BXManager {
    
    /**
     * Created on the first getInstance call; the private constructor leaves this as the only place
     * an instance is made.
     */
    private static BXManager instance;
    
    /**
     * The unlocked null check serves the common case. The recheck inside the class lock lets a
     * thread that waited on the lock reuse the manager the first thread created.
     */
    public static BXManager getInstance() {
        if (instance == null) {
            synchronized (BXManager.class) {
                if (instance == null) {
                    instance = new BXManager();
                }
            }
        }
        return instance;
    }
    
    private BXHelper bxHelper = new BXHelper();
    
    private BXManager() {
    
    }
    
    /**
     * sdk初始化
     *
     * @param ctx 应用上下文
     */
    public void init(final Context ctx) {
        // One try block covers the whole setup, so an exception at any step is logged and the
        // remaining steps are skipped, while steps already done stay in effect.
        try {
            if (ctx == null) {
                Log.info("context should not be null!");
                Log.notice("context 为空，初始化终止!");
                return;
            }
            // Stores the application context rather than the caller's context. This runs before
            // Bootstrap.start and before the client id is read back from SdkState.
            SdkState.init(ctx.getApplicationContext());
            Bootstrap.start();// 启动初始化
            
            String appId = SdkState.getClientId();
            // Runs before the appId check, so device info is set up even when init stops for a
            // missing client id.
            DeviceInfoUtil.init(ctx.getApplicationContext());
            // TextUtils.isEmpty treats null and zero-length ids alike; either one ends init before
            // the channel, database, config and GTC steps.
            if (TextUtils.isEmpty(appId)) {
                Log.info("appid should not be empty");
                Log.notice("appid 为空，初始化终止!");
                return;
            }
            
            // Has its own try block, so a failing channel fetch is logged and init carries on.
            // onFailure does nothing, which leaves any earlier channel in SdkState.
            try {
                // 更新渠道号
                GtcIdFetcher.Holder.get().fetch(ctx, new GtcCallbackProxy.Callback() {
                    @Override
                    public void onSuccess(String channel) {
                        SdkState.setChannel(channel);
                    }
                    
                    @Override
                    public void onFailure(String msg) {
                        
                    }
                });
            } catch (Throwable e) {
                Log.error(e);
            }
            
            // 注册数据库信息
            DbRegistry.register(ctx, PrimaryService.class, FallbackService.class);
            
            // Captured before GTC starts, so the callback can tell whether GTC returned an id that
            // differs from the one already stored.
            final String deviceId = SdkState.getDeviceId();
            
            // Requests remote config. RemoteConfig.bxmInitEnabled is read right after this call,
            // and the ad library is initialized with the client id only when that flag is set.
            LogReporter.fetchConfig(ctx);
            if (RemoteConfig.bxmInitEnabled) {
                BDManager.getStance().init(ctx.getApplicationContext(), appId);
            }
            
            // Probes for the GTC manager class by reflection. When it is absent, init logs and
            // ends here, so no device id update and no device report happen.
            if (BXHelper.isGtcAvailable()) {
                //初始化 GTC
                GtcManager.getInstance().init(ctx, new GtcIdCallback.Stub() {
                    @Override
                    public void onSuccess(String gtcId) {
                        Log.info("obtain gtcid:" + gtcId);
                        
                        // A changed id is saved and config is fetched a second time under it; an
                        // unchanged id skips both steps and goes straight to the report check.
                        if (!gtcId.equals(deviceId)) {
                            SdkState.setDeviceId(gtcId);
                            /**
                             * 再次获取配置
                             */
                            LogReporter.fetchConfig(ctx);
                        }
                        // Guards the throttle and scheduling, so an exception there is logged
                        // inside the callback instead of escaping to GTC.
                        try {
                            // Reports are throttled by reportInterval, given in seconds. With
                            // reportInterval = 3600, a report runs at most once per 3,600,000 ms.
                            if (System.currentTimeMillis() - SdkState.getLiveDataTimestamp() > RemoteConfig.reportInterval * BXConsts.ONE_SECON) {
                                // The timestamp is stamped before the task is queued. Another GTC
                                // success within the interval is therefore skipped even if the
                                // first report has not run yet.
                                SdkState.setLiveDataTimestamp(System.currentTimeMillis());
                                Log.info("start report");
                                // Waits ONE_SECON milliseconds, one second by the ratio above,
                                // then submits DeviceLogTask to the same executor instead of
                                // running it inside the scheduled task. Any submit error is logged
                                // there.
                                ThreadPool.Holder.get().executor.schedule(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            ThreadPool.Holder.get().executor.submit(new DeviceLogTask(ctx)); // 上报
                                        } catch (Throwable e) {
                                            Log.error(e);
                                        }
                                    }
                                }, BXConsts.ONE_SECON, TimeUnit.MILLISECONDS);
                            }
                        } catch (Throwable e) {
                            Log.error(e);
                        }
                        
                    }
                    
                    @Override
                    public void onFailure(String message) {
                        // Only logged: the stored device id and live-data timestamp stay
                        // unchanged, and no report is scheduled.
                        Log.errorMessage(message);
                    }
                });
            } else {
                Log.info("缺少核心依赖库:gtc");
                Log.notice("缺少核心依赖库，初始化终止!");
            }
            
        } catch (Exception e) {
            Log.error(e);
        }
    }
    
    /**
     * 获取sdk版本信息
     *
     * @return sdk版本号
     */
    public String getVersion() {
        // Returned as a constant; nothing in this class reads it from build settings.
        return "BX-1.0.0.0";
    }
    
    /**
     * 设置是否开启调试模式
     *
     * @param showLog 是否开启调试模式
     */
    public void setDebug(boolean showLog) {
        // Sets the SDK's own flag and the ad library's flag together, so both follow one switch.
        SdkState.setDebugMode(showLog);
        BDAdvanceConfig.getInstance().setDebug(showLog);
    }
    
    /**
     * 按钮广告
     *
     * @param activity   广告展示activity
     * @param adContainer 广告容器
     * @param adspotId  广告位
     * @param listener   广告回调
     */
    public void startButtonAd(
            final Activity activity, final ViewGroup adContainer, final String adspotId, final BXButtonListener listener) {
        // A null activity or container ends the call before any event is logged or any ad object
        // is built.
        try {
            if (activity == null) {
                Log.info("startButtonAd:activity should not be empty");
                Log.notice("startButtonAd方法参数错误：activity不能为空");
                return;
            }
            if (adContainer == null) {
                Log.info("startButtonAd:adContainer should not be empty");
                Log.notice("startButtonAd方法参数错误：adContainer不能为空");
                return;
            }
            
            // A new id is made per call, tying the request event and the later outcome events of
            // this one ad together. Two button ads on one screen therefore report under separate
            // ids.
            final String processId = IdGenerator.generate(); // 本次请求唯一匹配ID
            // 1001-广告请求
            LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_BUTTON_AD, BXConsts.START_REQUEST, adspotId);
            
            BDAdvanceButtonAd buttonAd = new BDAdvanceButtonAd(activity, adContainer, adspotId);
            // Without a listener no wrapper is installed, so only the 1001 request event is logged
            // while the ad still loads.
            if (listener != null) {
                buttonAd.setBdAdvanceButtonListener(new BDAdvanceButtonListener() {
                    @Override
                    public void onAdShow() {
                        // The caller is notified before the event is logged, so an exception
                        // thrown from the caller's callback skips that log.
                        listener.onAdShow();
                        // 1101-广告展示
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_BUTTON_AD, BXConsts.SHOW_SUCCESS, adspotId);
                    }
                    
                    @Override
                    public void onAdFailed() {
                        listener.onAdFailed();
                        // 1102-广告展示失败
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_BUTTON_AD, BXConsts.SHOW_FAIL, adspotId);
                    }
                    
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                        // 1201-广告点击
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_BUTTON_AD, BXConsts.AD_CLICKED, adspotId);
                    }
                });
            }
            // The load starts only after the listener, when given, has been attached.
            buttonAd.loadAd();
        } catch (Exception e) {
            Log.error(e);
        }
    }
    
    /**
     * 悬浮广告
     * @param activity   广告展示activity
     * @param adContainer 广告容器
     * @param adspotId  广告位
     * @param listener   广告回调
     */
    public void startFloatAd(
            final Activity activity, final ViewGroup adContainer, final String adspotId, final BXButtonListener listener) {
        // Follows startButtonAd step for step, but it builds a floating icon ad and tags every
        // event with ACTION_FLOAT_AD instead of ACTION_BUTTON_AD.
        try {
            if (activity == null) {
                Log.info("startFloatAd:activity should not be empty");
                Log.notice("startFloatAd方法参数错误：activity不能为空");
                return;
            }
            if (adContainer == null) {
                Log.info("startFloatAd:adContainer should not be empty");
                Log.notice("startFloatAd方法参数错误：adContainer不能为空");
                return;
            }
    
            final String processId = IdGenerator.generate(); // 本次请求唯一匹配ID
            // 1001-广告请求
            LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FLOAT_AD, BXConsts.START_REQUEST, adspotId);
            
            BDAdvanceFloatIconAd floatIconAd = new BDAdvanceFloatIconAd(activity,adContainer,adspotId);
            // BXButtonListener serves the float ad as well. With no listener, only the 1001 event
            // is sent.
            if (listener != null) {
                floatIconAd.setBdAdvanceFloatIconListener(new BDAdvanceFloatIconListener() {
                    @Override
                    public void onAdShow() {
                        listener.onAdShow();
                        // 1101-广告展示
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FLOAT_AD, BXConsts.SHOW_SUCCESS, adspotId);
                    }
                    @Override
                    public void onAdFailed() {
                        listener.onAdFailed();
                        // 1102-广告展示失败
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FLOAT_AD, BXConsts.SHOW_FAIL, adspotId);
                    }
                    
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked();
                        // 1201-广告点击
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FLOAT_AD, BXConsts.AD_CLICKED, adspotId);
                    }
                });
            }
            floatIconAd.loadAd();
        } catch (Exception e) {
            Log.error(e);
        }
    }
    
    /**
     * 渲染后的信息流
     *
     * @param activity 广告展示activity
     * @param view     单个信息流View控件
     * @param adspotId 广告位
     * @param listener 广告回调
     */
    public void startAdvanceFeedAD(
            final Activity activity, final View view, final String adspotId, final BXAdvanceFeedListener listener) {
        // Only the activity and the view are checked. The single view is wrapped in a list below
        // so it shares the list-based registration path.
        try {
            if (activity == null) {
                Log.info("startAdvanceFeedAD:activity should not be empty");
                Log.notice("startAdvanceFeedAD方法参数错误：activity不能为空");
                return;
            }
            if (view == null) {
                Log.info("startAdvanceFeedAD:view should not be empty");
                Log.notice("startAdvanceFeedAD方法参数错误：view不能为空");
                return;
            }
    
            final String processId = IdGenerator.generate(); // 本次请求唯一匹配ID
            // 1001-广告请求
            LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.START_REQUEST, adspotId);
            
            // 广告填充容器
            final LinearLayout fillLayout = new LinearLayout(activity.getApplicationContext());
            // This one-element list holds the caller's view. It is passed with the fill layout to
            // registerViewForInteraction once an ad arrives.
            final List<View> viewList = new ArrayList<>();
            viewList.add(view);
    
            // The feed ad is built around the fresh fill layout made on the application context,
            // not around the caller's view. The same layout is later handed to the item
            // registration.
            BDAdvanceFeedAd feedAd = new BDAdvanceFeedAd(activity,fillLayout,adspotId);
    
            if (listener != null) {
                feedAd.setBdAdvanceFeedListener(new BDAdvanceFeedListener() {
                    // The 1103 fill event is sent before the emptiness check. A null or empty
                    // result therefore logs 1103, then 1102, then calls onAdFailed, and onLoadAd
                    // is never reached.
                    @Override
                    public void onLoadAd(List<BDAdvanceFeedItem> list) {
                        // 1103-广告填充
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.LOAD_SUCCESS, adspotId);
                        // 取第一条广告
                        if (list == null || list.isEmpty()) {
                            // 1102-广告请求失败(广告数据为空)
                            LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.SHOW_FAIL, adspotId);
                            listener.onAdFailed();
                            return;
                        }
                        // Only index 0 is wrapped. With three items returned, the other two are
                        // dropped and never registered.
                        BXAdvanceFeedItem feedItem = new BXAdvanceFeedItem(list.get(0));
                        feedItem.setAdspotId(adspotId); // item方法也有adspotId
                        // The adspot and process ids are copied onto the item, so the show and
                        // click events it sends join the same request trail as 1001 and 1103.
                        feedItem.setProcessId(processId);
                        // BXAdvanceFeedItem sends the 1101 show and 1201 click events itself.
                        feedItem.registerViewForInteraction(fillLayout, viewList, new BXInteractionListener() {
                            @Override
                            public void onAdClicked(View view, BxFeedAd bxFeedAd) {
                                // Forwards only the clicked view; the BxFeedAd argument is not
                                // passed on to the caller.
                                listener.onAdClicked(view);
                            }
                            
                            @Override
                            public void onAdShow(BxFeedAd bxFeedAd) {
                            }
                        });
                        // 广告加载成功
                        listener.onLoadAd();
                    }
                    
                    // A failure reported by the library logs 1102 with the same processId before
                    // the caller is told.
                    @Override
                    public void onAdFailed() {
                        // 1102-广告请求失败(没有广告数据)
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.SHOW_FAIL, adspotId);
                        listener.onAdFailed();
                    }
                });
            }
    
            // Without a listener the load still runs, but no fill or outcome event is logged and
            // nothing is registered against the view.
            feedAd.loadAD();
        } catch (Exception e) {
            Log.error(e);
        }
    }
    
    /**
     * 渲染后的信息流
     * @param activity   广告展示activity
     * @param viewList   自定义的view 列表
     * @param adspotId   广告位
     * @param listener   广告回调
     */
    public void startAdvanceFeedAD(
            final Activity activity, final List<View> viewList, final String adspotId, final BXAdvanceFeedListener listener) {
        
        // Runs the same flow as the single-view overload, but the caller's list is used as given.
        // Only null is rejected, so an empty list still reaches registerViewForInteraction.
        try {
            if(activity == null){
                Log.info("startAdvanceFeedAD:activity should not be empty");
                Log.notice("startAdvanceFeedAD方法参数错误：activity不能为空");
                return;
            }
            if(viewList == null){
                Log.info("startAdvanceFeedAD:views should not be empty");
                Log.notice("startAdvanceFeedAD方法参数错误：views不能为空");
                return;
            }
    
            final String processId = IdGenerator.generate(); // 本次请求唯一匹配ID
            // 1001-广告请求
            LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.START_REQUEST, adspotId);
            
            // 广告填充容器
            final LinearLayout fillLayout = new LinearLayout(activity.getApplicationContext());
            
            // The feed ad is built around the new fill layout, which is later paired with the
            // caller's list when the first item is registered.
            BDAdvanceFeedAd feedAd = new BDAdvanceFeedAd(activity,fillLayout,adspotId);
            if (listener != null) {
                feedAd.setBdAdvanceFeedListener(new BDAdvanceFeedListener() {
                    @Override
                    public void onLoadAd(List<BDAdvanceFeedItem> list) {
                        // 1103-广告填充
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.LOAD_SUCCESS, adspotId);
                        // 取第一条广告
                        if (list == null || list.isEmpty()) {
                            // 1102-广告请求失败(广告数据为空)
                            LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.SHOW_FAIL, adspotId);
                            listener.onAdFailed();
                            return;
                        }
                        // As in the single-view overload, only the first returned item is used and
                        // the rest are ignored.
                        BXAdvanceFeedItem feedItem = new BXAdvanceFeedItem( list.get(0) );
                        feedItem.setAdspotId(adspotId); // item方法也有adspotId
                        feedItem.setProcessId(processId);
                        // BXAdvanceFeedItem sends the 1101 show and 1201 click events itself.
                        feedItem.registerViewForInteraction(fillLayout, viewList, new BXInteractionListener() {
                            @Override
                            public void onAdClicked(View view, BxFeedAd bxFeedAd) {
                                // Click callbacks pass the view reported by the item straight
                                // through; show events are left to the item itself.
                                listener.onAdClicked(view);
                            }
                            
                            @Override
                            public void onAdShow(BxFeedAd bxFeedAd) {
    
                            }
                        });
                        // 广告加载成功
                        listener.onLoadAd();
                    }
    
                    @Override
                    public void onAdFailed() {
                        // 1102-广告请求失败(没有广告数据)
                        LogReporter.sendLog(SdkState.getAppContext(), processId, BXConsts.ACTION_FEED_AD, BXConsts.SHOW_FAIL, adspotId);
                        listener.onAdFailed();
                    }
                });
            }
            // The load starts after the listener is attached, or right away when the listener is
            // null.
            feedAd.loadAD();
    
        } catch (Exception e) {
            Log.error(e);
        }
    }
}
