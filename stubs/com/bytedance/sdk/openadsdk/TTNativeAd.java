package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the Pangle (bytedance open ad) SDK, which no registry serves: a native ad's content
 * and its click and show reports. The stand-in never delivers one.
 */
public interface TTNativeAd {

    TTImage getIcon();

    List<TTImage> getImageList();

    int getInteractionType();

    String getTitle();

    String getDescription();

    String getButtonText();

    void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
