/*
 * Fills an ad row from a draw-feed ad object supplied by the ad SDK. The constructor looks up the
 * title, detail, description, detail container and root views once. bind then sets the detail
 * container's bottom margin by page type, moves the SDK's ad view into the root container and
 * copies the ad's texts into the labels. It also registers views for the SDK's click and show
 * callbacks, which report statistics tagged with the row number and page type. An item that is not
 * a draw-feed ad only hides the detail text.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.contract.VideoItemView;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoListAdapter;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class AdItemHolder extends AdHolder {
    /**
     * Container that receives the SDK's ad view; bind clears it first so a recycled row never
     * holds two ad views.
     */
    RelativeLayout rootView;
    TextView titleText;
    TextView detailText;
    TextView descText;
    RelativeLayout detailLayout;

    public AdItemHolder(View itemView) {
        super(itemView);
        rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        detailText = (TextView) itemView.findViewById(R.id.tv_detail);
        descText = (TextView) itemView.findViewById(R.id.tv_des);
        detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_detail);
    }

    @Override
    public void bind(Context context, Object bean, VideoItemView videoItemView, boolean isPause, int pageType, VideoListAdapter.ItemStateListener itemStateListener, int number) {
        if (bean instanceof TTDrawFeedAd) {
            final TTDrawFeedAd drawFeedAd = (TTDrawFeedAd) bean;
            // Reuses the container's current params, so rl_detail needs a RelativeLayout parent or
            // this cast throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) detailLayout.getLayoutParams();
            // Page type 0 lifts the detail block 56 dp above the bottom; every other page type
            // uses 26 dp.
            if (pageType == 0){
                layoutParams.bottomMargin = DeviceUtils.dpToPx(56);
            }else {
                layoutParams.bottomMargin = DeviceUtils.dpToPx(26);
            }
            detailLayout.setLayoutParams(layoutParams);
            this.detailText.setVisibility(View.VISIBLE);
            this.rootView.removeAllViews();
            View adView = drawFeedAd.getAdView();
            // If the ad view is still attached elsewhere, such as to a row bound earlier, it is
            // detached first, because addView throws when the child already has a parent.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            this.rootView.addView(adView);
            this.titleText.setText(drawFeedAd.getTitle());
            this.detailText.setText(drawFeedAd.getButtonText());
            this.descText.setText(drawFeedAd.getDescription());

            // The title and the button text are both registered as click views; the button text is
            // also the only creative view.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(titleText);
            clickViews.add(detailText);
            List<View> creativeViews = new ArrayList<>();
            creativeViews.add(detailText);
            drawFeedAd.registerViewForInteraction(this.rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    ((TextView) view).getText().toString();
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Only a creative click on the detail text is reported; number is sent as its
                    // decimal string, so 3 becomes "3".
                    switch (view.getId()) {
                        case R.id.tv_detail:
                            StatisticsUtils.reportSmallAdClick(number + "",drawFeedAd.getTitle(),pageType);
                            break;
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    // Reports the ad's display with the same row number and page type as the click
                    // report.
                    StatisticsUtils.reportSmallAdShow(number + "",drawFeedAd.getTitle(),pageType);
                }
            });
        } else {
            this.detailText.setVisibility(View.GONE);
        }
    }
}
