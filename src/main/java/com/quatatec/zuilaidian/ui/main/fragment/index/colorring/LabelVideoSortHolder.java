/*
 * Renders a tag row in the category list as a "#name#" label, a horizontal strip of video covers
 * and a go button. VideoSortAdapter builds this holder for beans of type 2. bind casts the bean to
 * a tag bean, attaches a LabelVideoAdapter over the tag's videos and wires the button to open the
 * tag's list page. The inner adapter sizes each cover so three fit across the screen. On a tap it
 * reports statistics and opens the details screen with the whole video list and the tapped
 * position.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoDetailsActivity;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.ImageUrlUtils;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.List;

public class LabelVideoSortHolder extends VideoSortHolder {
    RecyclerView recyclerView;
    TextView labelView;
    RelativeLayout goButton;

    /**
     * Looks up the three views once; findViewById returns null if the layout lacks recyclerView,
     * tv_label or rl_go, and bind would then fail.
     */
    public LabelVideoSortHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        labelView = itemView.findViewById(R.id.tv_label);
        goButton = itemView.findViewById(R.id.rl_go);
    }

    @Override
    public void bind(Context context, VideoSortBean sortBean) {
        // A fresh horizontal layout manager is set on every bind, which replaces whatever a
        // recycled holder had.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Only type 2 beans are filled in, and the cast below relies on every type 2 bean being a
        // VideoTagsListBean.DataBean.
        if (sortBean.getType() == 2) {
            VideoTagsListBean.DataBean tagBean = (VideoTagsListBean.DataBean) sortBean;
            labelView.setText("#" + tagBean.getTagName() + "#");
            // With no videos the adapter is cleared, so a recycled holder shows none of the
            // previous tag's videos; getVideos() must not return null.
            if (!tagBean.getVideos().isEmpty()) {
                recyclerView.setAdapter(new LabelVideoAdapter(context, tagBean));
            } else {
                recyclerView.setAdapter(null);
            }
            // The listener is replaced on each bind so it holds the current tag; the report and
            // the launch both pass the tag number and name with source value 4.
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticsUtils.reportTagVideoEnter("9", tagBean.getTagNumber(),tagBean.getTagName(), 4);
                    VideoCategoryListActivity.start(context, tagBean.getTagNumber(),tagBean.getTagName(), 4);

                }
            });
        }
    }

    /**
     * Adapter for one tag's covers; it keeps the tag's own video list, so getItemCount and
     * onBindViewHolder read that list directly.
     */
    static class LabelVideoAdapter extends RecyclerView.Adapter<LabelVideoAdapter.LabelVideoItemHolder> {
        Context context;
        List<VideoListBean.DataBean.RowsBean> videos;
        VideoTagsListBean.DataBean tag;
        int itemWidth;
        int itemHeight;

        public LabelVideoAdapter(Context context, VideoTagsListBean.DataBean tag) {
            this.context = context;
            this.videos = tag.getVideos();
            this.tag = tag;
            // Three covers across: screen width minus 60 px and twice dpToPx(10), divided by 3.
            // For example, a width of 1080 with dpToPx(10)=30 gives (1080-60-60)/3 = 320 px, and
            // the height is (int)(320*1.77) = 566 px.
            itemWidth = (DeviceUtils.getScreenWidth() - 60 - DeviceUtils.dpToPx(10.0F) * 2) / 3;
            itemHeight = (int) (itemWidth *1.77);
        }

        @NonNull
        @Override
        public LabelVideoItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adatper_sort_label_video_item, parent, false);
            return new LabelVideoItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LabelVideoItemHolder holder, int position) {
            VideoListBean.DataBean.RowsBean rowsBean = videos.get(position);
            // Copies the inflated params, then sets 10 px side margins and the computed width and
            // height, so every cover gets the same box whatever the layout declares.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.root.getLayoutParams());
            layoutParams.setMargins(10, 0, 10, 0);
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            holder.root.setLayoutParams(layoutParams);
            ImageLoader.loadImage(ImageUrlUtils.resizeImageUrl(rowsBean.getVideoCover(), 250), holder.cover, 0);
            holder.root.setOnClickListener(v -> onItemClick(rowsBean, position, v));
        }

        /**
         * Taps are ignored while isClickTooFast returns true. Otherwise a sub-video click is
         * reported, details open with the full list, the tapped index, 0 and source 4, and a
         * tag-enter report follows.
         */
        private void onItemClick(VideoListBean.DataBean.RowsBean rowsBean, int position, View v) {
            if (CommonUtils.isClickTooFast())
                return;
            StatisticsUtils.reportSubVideoEnterClick(""+rowsBean.getVideoType(), rowsBean.getVideoNumber(), rowsBean.getTitle(), tag.getTagNumber(),tag.getTagName() );
            VideoDetailsActivity.startWithTags(context, videos, position, 0, 4, tag.getTagNumber(), tag.getTagName(), true);
            StatisticsUtils.reportCallTagEnter(rowsBean.getVideoNumber(), rowsBean.getTitle(), tag.getTagNumber(), tag.getTagName());
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        public class LabelVideoItemHolder extends RecyclerView.ViewHolder {
            RelativeLayout root;
            ImageView cover;

            public LabelVideoItemHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.rl_root);
                cover = itemView.findViewById(R.id.img_cover);
            }
        }
    }
}
