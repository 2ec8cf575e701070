/*
 * Shows an end-of-call panel built from end_call_view: the phone number, the call duration,
 * buttons to close, call back or send a message, and an ad area. The constructor only finds the
 * child views and stores the number; setupActions binds the buttons to an optional listener, fills
 * in the duration one second later and starts loadAd. loadAd requests feed ads, shows the first
 * one with interaction type 4, and retries on error or when no such ad came back, bounded by a
 * retry counter kept on the view. Every button and ad event is also reported through
 * StatisticsUtils.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quatatec.asmhelp.util.DeviceInfo;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.widget.radius.RadiusConstraintLayout;
import com.quatatec.zuilaidian.widget.radius.RadiusDelegate;
import com.quatatec.zuilaidian.widget.radius.RadiusImageView;

import java.util.List;

public class IncomingCallDialog extends ConstraintLayout {
    private ImageView closeButton;
    private TextView endTimeText;
    private TextView phoneNumberText;
    private ImageView callButton;
    private ImageView smsButton;
    private RadiusImageView adImage;
    private TextView adTitleText;
    private String phoneNumber;
    private ConstraintLayout downloadActionLayout;
    private ConstraintLayout rootView;
    /**
     * Kept for the life of the view and never reset, so retries are counted across all loads.
     */
    private int adRetryCount; // 重试次数
    private RadiusConstraintLayout bottomLayout;
    /**
     * Only finds child views and stores the number; nothing is shown or wired until setupActions
     * runs.
     */
    public IncomingCallDialog(Context context,String phoneNumber) {
        super(context);
        inflate(getContext(), R.layout.end_call_view,this);
        // 关闭按钮
        closeButton = (ImageView) findViewById(R.id.close_iv);
        endTimeText = (TextView) findViewById(R.id.end_time_tv);
        phoneNumberText = (TextView) findViewById(R.id.phone_number_tv);
        callButton = (ImageView) findViewById(R.id.call_iv);
        smsButton = (ImageView) findViewById(R.id.sms_iv);

        adImage = (RadiusImageView) findViewById(R.id.ad_iv);
        adTitleText = (TextView) findViewById(R.id.title_tv);
        downloadActionLayout = (ConstraintLayout) findViewById(R.id.download_action_layout);
        rootView = (ConstraintLayout) findViewById(R.id.root_view);
        bottomLayout = (RadiusConstraintLayout) findViewById(R.id.bottom_constraint_layout);
        this.phoneNumber = phoneNumber;
    }
    /**
     * Call once after construction. A null listener is accepted; the buttons then only report
     * statistics. The bottom panel gets 10dp top corner radii.
     */
    public void setupActions(@Nullable IncomingCallDialogListener listener) {
        RadiusDelegate delegate = bottomLayout.getDelegate();
        delegate.setTopLeftRadius(DeviceUtils.dpToPx(10));
        delegate.setTopRightRadius(DeviceUtils.dpToPx(10));
        final Context context = getContext();
        closeButton.setOnClickListener(v -> onCloseClicked(listener, v));

        phoneNumberText.setText(phoneNumber);
        // 延时执行以下代码
        final Handler handler = new Handler();
        handler.postDelayed(()->{
            showCallDuration(context);
        },1000);

        callButton.setOnClickListener(v ->  onCallClicked(listener,context,v));
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSmsRequested(context,phoneNumber);
                }
                StatisticsUtils.reportEndAdAction("短信");
            }
        });
        loadAd(context,listener);

    }

    /**
     * loadAd requests only while the counter is below this, and each retry raises it first, so at
     * most five requests are made: at counts 0 to 4.
     */
    private static final int MAX_AD_RETRIES = 5;

    /**
     * Closing is left to the listener; the statistic is reported even without one.
     */
    private static void onCloseClicked(@Nullable IncomingCallDialogListener listener, View v) {
        if(listener!=null){
            listener.onDismiss();
        }
        StatisticsUtils.reportEndAdAction("关闭");
    }

    private void showCallDuration(Context context) {
        // 在主线程中设置UI组件的值
        if (endTimeText != null) {
            endTimeText.setText("通话: " + RingtoneHelper.getCallDurationText(context,phoneNumber));
        }
    }



    /**
     * On device type 4 the listener dismisses first and the call is requested 500ms later;
     * otherwise the call is requested at once. The statistic is reported in both cases.
     */
    private void onCallClicked(@Nullable IncomingCallDialogListener listener,Context context,View v) {
        if(listener!=null){
            if(DeviceInfo.getDeviceType() == 4){
                listener.onDismiss();
                // 延时执行以下代码
                final Handler handler = new Handler();
                handler.postDelayed(()->{
                    dialPhone(listener,context);
                },500);
            }else {
                listener.onCallRequested(context,phoneNumber);
            }
        }
        StatisticsUtils.reportEndAdAction("回拨");
    }
    /**
     * Only reached from the branch that already checked listener for null.
     */
    private void dialPhone(@Nullable IncomingCallDialogListener listener, Context context) {
        if (endTimeText != null) {
            listener.onCallRequested(context,phoneNumber);
        }
    }

    /**
     * Asks for up to 3 feed ads with images of 250x211dp. Once the retry limit is reached nothing
     * is requested and the ad area stays as inflated.
     */
    private void loadAd(Context context,IncomingCallDialogListener listener) {
        int width = DeviceUtils.dpToPx(250);
        int height = DeviceUtils.dpToPx(211);
        if (adRetryCount < MAX_AD_RETRIES) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_AD_CODE_ID") // 广告代码位ID
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height) // 期望的图片宽高
                    .setAdCount(3) // 设置需要广告的数量
                    .build();

            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            TTAdNative ttAdNative = ttAdManager.createAdNative(context);
            ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (adRetryCount < MAX_AD_RETRIES) {
                        // 尝试重新加载广告
                        adRetryCount++;
                        loadAd(context,listener);
                    }
                    Log.e("44444444", "onError code : " + code + "message : " + message);
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // 在这里处理广告加载成功的逻辑
                    Log.e("44444444", "onFeedAdLoad");
                    // 遍历广告列表，找到满足 InteractionType 为 4 的广告
                    TTFeedAd feedAd = null;
                    // Only the first matching ad is used; the rest of the batch is dropped.
                    for (TTFeedAd ad : list) {
                        if (ad.getInteractionType() == 4) {
                            feedAd = ad;
                            break;
                        }
                    }

                    if (feedAd == null) {

                        if (adRetryCount < MAX_AD_RETRIES) {
                            // 如果没有满足条件的广告，尝试重新加载广告
                            adRetryCount++;
                            loadAd(context,listener);
                        }

                    } else {
                        // 满足条件的广告不为空
                        // 在这里处理找到的广告
                        Log.e("44444444", "onFeedAdLoadonFeedAdLoad");
                        // 获取需要的元素并显示
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() > 0) {
                            // 获取广告素材图片URL

                            String imageUrl = feedAd.getImageList().get(0).getImageUrl();
                            // Only the first image is used, at the slot's pixel size. A matching
                            // ad with no images fills nothing, registers no clicks and is not
                            // retried.
                            ImageLoader.loadImage(imageUrl,adImage,0,width,height);


                            String title = feedAd.getTitle();
                            adTitleText.setText(title);

                            // 注册可交互的点击事件监听器
                            feedAd.registerViewForInteraction(rootView, downloadActionLayout, new TTNativeAd.AdInteractionListener() {
                                // rootView is passed as the container and downloadActionLayout as
                                // the click view; these callbacks only report.
                                @Override
                                public void onAdClicked(View view, TTNativeAd ad) {
                                    // 处理广告被点击事件
                                    System.out.println("onAdClicked ");
                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ad) {
                                    // 处理广告创意点击事件
                                    System.out.println("onAdCreativeClick ");
                                    if(listener!=null){
                                        // Only creative clicks reach the listener and the
                                        // statistics; plain clicks are only printed.
                                        listener.onAdClicked2();
                                    }
                                    StatisticsUtils.reportEndAdEvent("广告点击",  "1",ad.getTitle());
                                }

                                @Override
                                public void onAdShow(TTNativeAd ad) {
                                    // 处理广告展示事件
                                    System.out.println("onAdShow ");
                                    StatisticsUtils.reportEndAdEvent("广告展示",  "1",ad.getTitle());
                                }
                            });
                        }
                    }
                }
            });
        }
    }


    /**
     * onCallRequested and onSmsRequested receive the view's context and the number given to the
     * constructor.
     */
    public interface IncomingCallDialogListener {
        void onDismiss();
        void onCallRequested(Context context,String phoneNum);
        void onAdClicked2();
        void onSmsRequested(Context context,String phoneNum);
    }
}
