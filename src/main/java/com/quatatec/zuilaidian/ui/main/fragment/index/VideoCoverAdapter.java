/*
 * Feeds a RecyclerView from a mixed list that holds video rows, loaded feed ads and ad
 * placeholders. Rows get a VideoItemHolder; every other entry gets a FeedAdViewHolder. When a
 * placeholder is bound, the holder hides its views and asks for one feed ad. A successful load
 * writes the ad into the shared list at that position and rebinds the slot. pageType, showCover
 * and selected are read at bind time and passed to each holder. pageType also decides which
 * statistics events ad shows and clicks report.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;
import com.quatatec.zuilaidian.ui.main.fragment.index.video.VideoHolder;
import com.quatatec.zuilaidian.ui.main.fragment.index.video.VideoItemHolder;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.List;

public class VideoCoverAdapter extends RecyclerView.Adapter{

    /**
     * The caller's list is mutated here: loaded ads replace placeholders through set, so the list
     * must support set and the caller sees the replacements.
     */
    private List<Object> items;
    private Context context;
    private VideoRowsView callback;
    private TTAdNative adNative;
    private AdSlot adSlot;
    private int adWidth;
    private int adHeight;
    /**
     * Defaults to 1. The values 1 to 5 each map to a statistics report in the ad callbacks; any
     * other value reports nothing.
     */
    private int pageType = 1;
    private boolean showCover = true;
    private boolean selected;

    public VideoCoverAdapter(List<Object> items, Context context, VideoRowsView callback){
        this.items = items;
        this.context = context;
        this.callback = callback;

        // The ad image size is 180 by 320 dp converted to pixels. It is used both as the accepted
        // size in the AdSlot and as the target size when loading the cover.
        this.adWidth = DeviceUtils.dpToPx(180.0f);
        this.adHeight = DeviceUtils.dpToPx(320.0f);

        // One AdSlot asking for a single ad is built once and reused for every placeholder
        // request.
        adSlot = new AdSlot.Builder().setCodeId("YOUR_FEED_AD_CODE_ID").setSupportDeepLink(true)
                .setImageAcceptedSize(adWidth, adHeight).setAdCount(1).build();
        adNative = TTAdSdk.getAdManager().createAdNative(context);

    }

    public void setPageType(int pageType){
        this.pageType = pageType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder only ever builds VideoHolder subtypes.
        this.bindHolder((VideoHolder) holder, position);
    }

    public void bindHolder(VideoHolder holder, int position){
        // The item may be a row bean, a loaded TTFeedAd or a placeholder; the holder chosen by
        // view type decides how each is shown.
        Object item = items.get(position);
        holder.bind(this.context, item,position, this.callback, this.showCover,this.pageType,selected);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    private View inflateView(int id, ViewGroup parent){
        return LayoutInflater.from(this.context).inflate(id, parent, false);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so createItemHolder switches on the
        // same ids. Loaded ads and placeholders both take the ad layout.
        Object item = items.get(position);
        if(item instanceof VideoListBean.DataBean.RowsBean)
            return R.layout.adapter_vide_cover_item;
        else
            return R.layout.adapter_video_ad_cover_item;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }

    /**
     * Yields null for an unlisted view type; getItemViewType only returns the two ids handled
     * here.
     */
    public VideoHolder createItemHolder(@NonNull ViewGroup parent, int viewType){
        VideoHolder holder = null;
        switch (viewType) {
            case R.layout.adapter_vide_cover_item:
                holder = new VideoItemHolder(inflateView(R.layout.adapter_vide_cover_item, parent));
                break;
            case R.layout.adapter_video_ad_cover_item:
                holder = new FeedAdViewHolder(inflateView(R.layout.adapter_video_ad_cover_item, parent));
                break;

        }
        return holder;
    }

    /**
     * Inner, not static, so it can use the adapter's ad size and loadFeedAd.
     */
    public class FeedAdViewHolder extends VideoHolder {

        ImageView coverImage;
        ImageView icon;
        TextView description;
        RelativeLayout rootLayout;

        public FeedAdViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_root);
            coverImage = itemView.findViewById(R.id.img_cover);
            description = itemView.findViewById(R.id.tv_des);
            icon = itemView.findViewById(R.id.img_icon);
        }

        @Override
        public void bind(Context context, Object object, final int position, VideoRowsView callback, boolean showCover, final int pageType,boolean isSelected) {
            // Margins alternate with position parity to form two columns. Even positions get (6,
            // 6, 3, 0), a wider left gap; odd positions get (3, 6, 6, 0). For example, position 4
            // gets left 6 and right 3. The values go to setMargins as raw pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rootLayout.getLayoutParams());
            if(position % 2 == 0){
                layoutParams.setMargins(6, 6, 3, 0);
            }else {
                layoutParams.setMargins(3, 6, 6, 0);
            }
            rootLayout.setLayoutParams(layoutParams);

            // A loaded ad fills the cover, icon and title. Anything else is treated as a
            // placeholder still waiting for an ad.
            if(object instanceof TTFeedAd){
                final TTFeedAd ad = (TTFeedAd) object;

                coverImage.setVisibility(View.VISIBLE);
                icon.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                // The cover is loaded only when the ad carries at least one image.
                if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
                    ImageLoader.loadImage(ad.getImageList().get(0).getImageUrl(), coverImage, 0,
                            adWidth, adHeight);
                }
                // The icon is loaded without the null or empty check that guards the cover image.
                ImageLoader.loadImage(ad.getIcon().getImageUrl(), icon, 0);

                // The whole root layout is registered as the clickable area, with the cover as the
                // creative view. The callbacks use the position and pageType captured at this
                // bind.
                ad.registerViewForInteraction(rootLayout, coverImage, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {
                        System.out.println("onAdClicked ");
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        System.out.println("onAdCreativeClick ");
                        if (ad != null) {
                            // pageTypes 1 and 2 report under fixed page names. pageType 3 reports
                            // the list position. pageTypes 4 and 5 share the category report.
                            if(pageType == 1){
                                StatisticsUtils.reportAdClick("call_video_list_page","1",ad.getTitle());
                            }
                            if(pageType == 2){
                                StatisticsUtils.reportAdClick("wallpaper_video_list_page","2",ad.getTitle());
                            }
                            if(pageType == 3){
                                StatisticsUtils.reportSmallListAdClick(position +"",ad.getTitle(),pageType);
                            }
                            if(pageType == 5 || pageType == 4){
                                StatisticsUtils.reportTagAdClick("else_cate","分类",position +"",ad.getTitle(),pageType);
                            }

                        }

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        System.out.println("onAdShow ");
                        if (ad != null) {
                            // Show reports follow the same pageType mapping as clicks, with tab
                            // labels added for pageTypes 1 and 2.
                            if(pageType == 1){
                                StatisticsUtils.reportAdShowAt("call_video_list_page","hot","热门","1",ad.getTitle());
                            }
                            if(pageType == 2){
                                StatisticsUtils.reportAdShowAt("wallpaper_video_list_page","newest","最新","2",ad.getTitle());
                            }
                            if(pageType == 3){
                                StatisticsUtils.reportSmallListAdShow(position +"",ad.getTitle(),pageType);
                            }
                            if(pageType == 5 || pageType == 4){
                                StatisticsUtils.reportTagAdShow("else_cate","分类",position +"",ad.getTitle(),pageType);
                            }

                        }


                    }
                });
                description.setText(ad.getTitle());

            }else {
                // The request is made before the views are hidden. When the ad arrives,
                // notifyItemChanged rebinds this slot through the TTFeedAd branch. Each bind of a
                // still-unfilled placeholder starts another request.
                loadFeedAd(position);
                coverImage.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
            }
        }

    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The setter does not notify the adapter, so the new value reaches only holders bound
     * afterwards.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private void loadFeedAd(final int position) {
        // Without a connection nothing is requested. Load errors are ignored too, leaving the
        // placeholder hidden until it is bound again.
        if (!NetWorkUtils.isConnected()) {//没有网络不加载广告
            return;
        }
        adNative.loadFeedAd(this.adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A load is reported only for pageTypes 1 and 2; other pages replace the slot
                // silently.
                if (list != null && !list.isEmpty()) {
                    if(pageType == 1){
                        StatisticsUtils.reportAdShowPosition("call_video_list_page","1",list.get(0).getTitle());
                    }else if (pageType == 2){
                        StatisticsUtils.reportAdShowPosition("wallpaper_video_list_page","2",list.get(0).getTitle());
                    }
                }

                if (list != null && !list.isEmpty()) {
                    // This overwrites whatever entry is at the position captured when the request
                    // was made.
                    items.set(position, list.get(0));
                    // Only a filled slot is rebound; an empty result leaves it as it is.
                    notifyItemChanged(position);
                }
            }
        });
    }

    public boolean isShowCover() {
        return showCover;
    }

    /**
     * Like setSelected, this does not trigger a rebind.
     */
    public void setShowCover(boolean showCover) {
        this.showCover = showCover;
    }
}
