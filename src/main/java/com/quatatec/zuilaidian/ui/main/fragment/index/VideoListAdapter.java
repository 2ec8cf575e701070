/*
 * Feeds a RecyclerView of full-page videos in which row beans are mixed with draw feed ads. Rows
 * use view type 1, with a layout chosen by pageType; all other entries use view type 2. Binding a
 * placeholder requests a draw ad, which then replaces the entry and rebinds it. Holders report ad
 * visibility through ItemStateListener. The listener stores the flag and rebinds every other item,
 * so each holder receives the current adVisible value.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoItemView;
import com.quatatec.zuilaidian.ui.main.fragment.index.ad.AdHolder;
import com.quatatec.zuilaidian.ui.main.fragment.index.ad.AdItemHolder;
import com.quatatec.zuilaidian.ui.main.fragment.index.ad.VideoItemHolder;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.NetWorkUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Object> items;
    private VideoItemView callback;
    /**
     * Picks the row layout in createHolder: 0 and 3 use the discovery item, 1 and 2 use the two
     * detail layouts, and other values fall back to discovery.
     */
    private int pageType;
    //当前pager中是否有广告处于可见状态
    private boolean adVisible;
    /**
     * Holds the category of the most recently bound row. It is empty until a row is bound and
     * labels the draw ad reports.
     */
    private String categoryNumber = "";

    /**
     * Rebinds all items except the one reporting, so the holder that raised the change is not
     * rebound while it handles it.
     */
    private ItemStateListener itemStateListener = new ItemStateListener() {
        @Override
        public void onStateChanged(int position, boolean visible) {
            adVisible = visible;
            notifyItemsChangedAt(position);
        }
    };

    public VideoListAdapter(Context context, List<Object> items, VideoItemView callback, int pageType){
        this.items = items;
        this.context = context;
        this.callback = callback;
        this.pageType = pageType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind((AdHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Yields null for a view type other than 1 or 2, which getItemViewType never returns.
     */
    public AdHolder createHolder(ViewGroup parent, int viewType){
        AdHolder holder = null;
        if(viewType == 1){
            if(this.pageType == 0 || this.pageType == 3)
                holder = new VideoItemHolder(inflateView(R.layout.adapter_discovery_item, parent));
            else if(this.pageType == 2)
                holder = new VideoItemHolder(inflateView(R.layout.adapter_video_details_2, parent));
            else if(this.pageType == 1)
                holder = new VideoItemHolder(inflateView(R.layout.adapter_video_details,parent));
            else
                holder = new VideoItemHolder(inflateView(R.layout.adapter_discovery_item, parent));
        }else if(viewType == 2){
            holder = new AdItemHolder(inflateView(R.layout.adapter_video_ad_details, parent));
        }
        return holder;
    }

    public boolean hasAdVisible(){
        return adVisible;
    }

    public void bind(@NonNull AdHolder holder, int position) {
        // The holder is bound first, so a placeholder is still shown in its empty state while its
        // ad loads.
        holder.bind(context, items.get(position), callback, adVisible, pageType, itemStateListener, position);
        Object obj = items.get(position);

        // Only rows update categoryNumber, so the reported category depends on bind order. For
        // example, a row bound just before a placeholder supplies that placeholder's category.
        if (obj instanceof VideoListBean.DataBean.RowsBean) {
            categoryNumber = ((VideoListBean.DataBean.RowsBean) obj).getCategoryNumber();
        } else if (!(obj instanceof VideoListBean.DataBean.RowsBean) && !(obj instanceof TTDrawFeedAd)) {
            loadDrawAd(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof VideoListBean.DataBean.RowsBean){
            return 1;
        }else{
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void notifyItemsChangedAt(int position){
        // For position 0, indices 1 to size - 1 are refreshed; a one-item list refreshes nothing.
        if(position == 0){
            if(items.size() > 1)
                notifyItemRangeChanged(1, items.size() - 1);
        }else{
            // The count equals position, so for position 2 the indices 0 and 1 are refreshed.
            notifyItemRangeChanged(0, position);
            // Count covers the items from position + 1 to the end of the list; e.g. size 5,
            // position 2 asks for 2 items from index 3.
            notifyItemRangeChanged(position + 1, items.size() - 1 - position);
        }
    }

    private View inflateView(int id, ViewGroup parent){
        return LayoutInflater.from(context).inflate(id, parent, false);
    }

    /**
     * 开始向上平移动画
     */
    public void startTranslationAnimation(View view){
        // A null view is ignored. The view moves 0, -15 dp, -30 dp, 0, -30 dp, 0, 0 over 1500 ms
        // and repeats forever (-1 is ValueAnimator.INFINITE). The animator is stored in the view's
        // tag so it can be retrieved later.
        if (view != null) {
            ObjectAnimator objectAnimator = new ObjectAnimator();
            objectAnimator.setPropertyName("translationY");
            objectAnimator.setFloatValues(0, DeviceUtils.dpToPx(-15f), DeviceUtils.dpToPx(-30f), 0, DeviceUtils.dpToPx(-30f), 0, 0);
            objectAnimator.setDuration(1500 );
            objectAnimator.setRepeatCount(-1);
            objectAnimator.setTarget(view);
            view.setTag(objectAnimator);
            objectAnimator.start();
        }
    }

    private void loadDrawAd(final int position) {
        // Offline, no request is made and the placeholder stays.
        if (!NetWorkUtils.isConnected()) {//没有网络不加载广告
            return;
        }
        // A fresh slot sized to the screen, asking for one ad, is built for every request.
        AdSlot adSlot = new AdSlot.Builder().setCodeId("YOUR_DRAW_AD_CODE_ID").setSupportDeepLink(true)
                .setImageAcceptedSize(DeviceUtils.getScreenWidth(), DeviceUtils.getScreenHeight()).setAdCount(1).build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        if (mTTAdNative == null) {
            return;
        }
        mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // No ad: the placeholder stays and is asked for again when it is bound again.
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                if (list != null && !list.isEmpty()) {
                    TTDrawFeedAd ad = list.get(0);

                    // Once the entry is a TTDrawFeedAd, later binds of it no longer request an ad.
                    items.set(position, ad);//替换广告
                    notifyItemChanged(position);

                    StatisticsUtils.reportAdShowPosition(categoryNumber,"1",ad.getTitle());

                }

            }
        });
    }

    public interface ItemStateListener{
        void onStateChanged(int position, boolean adVisible);
    }

}
