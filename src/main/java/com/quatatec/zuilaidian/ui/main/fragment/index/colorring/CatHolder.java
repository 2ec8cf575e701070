/*
 * Renders the category block of the ringtone home list as a two-column grid of category covers
 * with a "more" link above it. bind gives the inner list a fresh grid manager and, for type 2
 * items, a CatAdapter over that bean's data list. Tapping a cover reports its one-based position
 * and the category to StatisticsUtils, then opens ColorRingCatMusicActivity with the category's
 * name, background image and number as extras. The "more" link reports its own click and opens
 * ColorRingCatActivity with a fixed title.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.content.Intent;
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
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatActivity;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.List;

public class CatHolder extends ColorRingHolder {
    RecyclerView recyclerView;
    private final TextView moreView;


    public CatHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        moreView = itemView.findViewById(R.id.tvMore);
    }

    @Override
    public void bind(Context context,ColorRingBean item) {
        // A new manager is set on every bind, so a recycled holder never keeps the layout from an
        // earlier item; 2 is the column count.
        GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // Only type 2 items are cast to ColorRingCatBean; for any other type the grid keeps
        // whatever adapter it already had.
        if (item.getType() == 2) {
            ColorRingCatBean catBean = (ColorRingCatBean) item;
            recyclerView.setAdapter(new CatAdapter(context, catBean));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // The listener is replaced on each bind and uses the context passed to that bind.
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportRingTopicMoreClick();

                context.startActivity(new Intent(context,ColorRingCatActivity.class).putExtra("extra_cat_title","铃声分类"));
            }
        });
    }

    static class CatAdapter extends RecyclerView.Adapter<CatAdapter.CatItemHolder> {

        Context context;

        public class CatItemHolder extends RecyclerView.ViewHolder {
            RelativeLayout root;
            ImageView cover;

            public CatItemHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.rl_root);
                cover = itemView.findViewById(R.id.img_cover);
            }
        }

        List<ColorRingCatBean.DataBean> items;
        ColorRingCatBean catBean;

        public CatAdapter(Context context, ColorRingCatBean bean) {
            this.context = context;
            // The bean's list is held by reference, not copied, and getItemCount and
            // onBindViewHolder read it directly.
            this.items = bean.data;
            this.catBean = bean;
        }

        @NonNull
        @Override
        public CatItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adatper_cr_item_cat, parent, false);
            return new CatItemHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull CatItemHolder holder, int position) {
            ColorRingCatBean.DataBean item = items.get(position);
            ImageLoader.loadRoundedImage(item.getCategoryIcon(),holder.cover, 0, 10);

            // The lambda captures the position given to this bind, and that value is what gets
            // reported.
            holder.root.setOnClickListener(v -> {
                onItemClick(position,item,v);
            });
        }

        private void  onItemClick(int position,ColorRingCatBean.DataBean item,View v){
            // Taps that CommonUtils judges too fast are dropped before any report or navigation.
            if (CommonUtils.isClickTooFast()){
                return;
            }
            // The position is sent one-based, so the first cover reports "1".
            StatisticsUtils.reportRingTopicCateEnter(String.valueOf(position+1),item.getCategoryNumber(),item.getCategoryName());

            context.startActivity(new Intent(context, ColorRingCatMusicActivity.class)
                    .putExtra("extra_cat_title",item.getCategoryName())
                    .putExtra("extra_cat_bg",item.getBackImg())
                    .putExtra("extra_cat_id",item.getCategoryNumber()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
