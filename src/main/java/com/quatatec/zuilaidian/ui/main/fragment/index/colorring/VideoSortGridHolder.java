/*
 * Renders a type-1 row of the outer category list as a four-column grid of category tiles. bind
 * sets a vertical GridLayoutManager with span 4. For type 1 beans it casts to VideoSortListBean
 * and attaches a SortAdapter over its data list. Each tile shows a rounded icon and the category
 * name, with a height derived from the screen width. On a tap it reports statistics and opens the
 * category list page with source 5.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.VideoCategoryListActivity;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.List;

public class VideoSortGridHolder extends VideoSortHolder {
    RecyclerView recyclerView;

    public VideoSortGridHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void bind(Context context, VideoSortBean sortBean) {
        // Span count 4 matches the divisor used for itemWidth in SortAdapter, so changing one
        // needs the other changed for tiles to stay one column high.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (sortBean.getType() == 1) {
            VideoSortListBean sortList = (VideoSortListBean) sortBean;

            recyclerView.setAdapter(new SortAdapter(context, sortList));
        }
    }

    static class SortAdapter extends RecyclerView.Adapter<SortAdapter.SortItemHolder> {
        Context context;
        List<VideoSortListBean.DataBean> items;
        VideoSortListBean sortList;
        int itemWidth;//存储图片的宽度

        public SortAdapter(Context context, VideoSortListBean sortList) {
            this.context = context;
            this.items = sortList.data;
            this.sortList = sortList;
            // For example, a screen of 1080 with dpToPx(10)=30 gives (1080-56-30)/4 = 994/4 = 248
            // px after integer division.
            itemWidth = (DeviceUtils.getScreenWidth() - 56 - DeviceUtils.dpToPx(10.0F)) / 4; //屏幕宽度-横向padding-横模间距
        }

        @NonNull
        @Override
        public SortItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adatper_sort_video_item, parent, false);
            return new SortAdapter.SortItemHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull SortItemHolder holder, int position) {
            VideoSortListBean.DataBean dataBean = items.get(position);
            // Only the margins (7 px on each side, 14 px below) and the height change; width keeps
            // the value copied from the inflated params, so each tile's height equals one column's
            // computed width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(holder.root.getLayoutParams());
            params.setMargins(7, 0, 7, 14);
            params.height = itemWidth;
            holder.root.setLayoutParams(params);
            ImageLoader.loadRoundedImage(dataBean.getCategoryIcon(), holder.cover, 0, 10);
            holder.desc.setText(dataBean.getCategoryName());
            // The lambda captures this bind's position and bean, so a click reports the values
            // that were present when the tile was last bound.
            holder.root.setOnClickListener(v -> onItemClick(position, dataBean, v));
        }

        /**
         * The first statistics field is the 1-based position, so item 0 is reported as "1". Fast
         * repeat taps are dropped, and then the sub-category report, the page launch with source 5
         * and a tag-enter report run in that order.
         */
        private void onItemClick(int position, VideoSortListBean.DataBean dataBean, View v) {
            if (CommonUtils.isClickTooFast())
                return;

            StatisticsUtils.reportSubCateEnter("" + (position + 1), dataBean.getCategoryNumber(), dataBean.getCategoryName());
            VideoCategoryListActivity.start(context, dataBean.getCategoryNumber(), dataBean.getCategoryName(), 5);
            StatisticsUtils.reportTagVideoEnter("" + (position + 1), dataBean.getCategoryNumber(), dataBean.getCategoryName(), 5);

        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        public class SortItemHolder extends RecyclerView.ViewHolder {
            RelativeLayout root;
            ImageView cover;
            TextView desc;

            public SortItemHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.rl_root);
                cover = itemView.findViewById(R.id.img_cover);
                desc = itemView.findViewById(R.id.tv_des);
            }
        }
    }
}
