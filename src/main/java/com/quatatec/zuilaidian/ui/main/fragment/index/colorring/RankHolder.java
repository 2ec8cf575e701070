/*
 * Renders the ranking block as a vertical list in which each entry is one chart, shown with its
 * cover and up to three of its songs. bind gives the inner list a fresh LinearLayoutManager and,
 * for type 3 beans, a RankAdapter over the bean's data. Each entry fills its title and singer
 * lines from the chart's audio list. A tap reports the chart and its one-based rank to
 * StatisticsUtils and opens ColorRingCatMusicActivity with the chart's name, background image and
 * number, the same extras the category grid sends.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.utils.CommonUtils;
import com.quatatec.zuilaidian.utils.ImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;

import java.util.List;

public class RankHolder extends ColorRingHolder {
    RecyclerView recyclerView;

    public RankHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerView);
    }

    @Override
    public void bind(Context context,ColorRingBean item) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only type 3 items are treated as charts; they use the same ColorRingCatBean class as the
        // category grid and are read through its data list.
        if (item.getType() == 3) {
            ColorRingCatBean bean = (ColorRingCatBean) item;
            recyclerView.setAdapter(new RankAdapter(context, bean));
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    static class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankItemHolder> {

        Context context;

        public class RankItemHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            TextView title1;
            TextView title2;
            TextView title3;
            TextView singer1;
            TextView singer2;
            TextView singer3;

            public RankItemHolder(View itemView) {
                super(itemView);
                cover = itemView.findViewById(R.id.ivLogo);
                title1 = itemView.findViewById(R.id.tvMusic01);
                singer1 = itemView.findViewById(R.id.tvSinger01);
                title2 = itemView.findViewById(R.id.tvMusic02);
                singer2 = itemView.findViewById(R.id.tvSinger02);
                title3 = itemView.findViewById(R.id.tvMusic03);
                singer3 = itemView.findViewById(R.id.tvSinger03);
            }
        }

        List<ColorRingCatBean.DataBean> items;

        public RankAdapter(Context context, ColorRingCatBean bean) {
            this.context = context;
            // Only the data list is kept, by reference and not copied; getItemCount reads its size
            // directly.
            this.items = bean.data;
        }

        @NonNull
        @Override
        public RankItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_view_color_ring_rank, parent, false);
            return new RankItemHolder(convertView);
        }

        @Override
        public void onBindViewHolder(@NonNull RankItemHolder holder, int position) {

            ColorRingCatBean.DataBean item = items.get(position);
            ImageLoader.loadRoundedImage(item.getCategoryIcon(),holder.cover, 0, 10);

            // This is the same entry as item above; a null or short song list is allowed and is
            // handled by the size checks below.
            List<ColorRingCatBean.RowsBean> rowsBeans = items.get(position).getAudioInfo();
            // Each of the three lines is filled only when the chart has that many songs; the
            // others are cleared so a recycled view shows no previous text.
            holder.title1.setText("");
            holder.singer1.setText("");
            holder.title2.setText("");
            holder.singer2.setText("");
            holder.title3.setText("");
            holder.singer3.setText("");
            if (rowsBeans != null && rowsBeans.size() > 0) {
                ColorRingCatBean.RowsBean rowsBean1 = rowsBeans.get(0);
                // Lines are numbered from one. For example, a first song with title T and singer S
                // shows "1.T" followed by " - S".
                holder.title1.setText("1." + rowsBean1.getTitle());
                holder.singer1.setText(" - " + rowsBean1.getSinger());
            }
            if (rowsBeans != null && rowsBeans.size() > 1) {
                ColorRingCatBean.RowsBean rowsBean2 = rowsBeans.get(1);
                holder.title2.setText("2." + rowsBean2.getTitle());
                holder.singer2.setText(" - " + rowsBean2.getSinger());
            }
            if (rowsBeans != null && rowsBeans.size() > 2) {
                ColorRingCatBean.RowsBean rowsBean3 = rowsBeans.get(2);
                holder.title3.setText("3." + rowsBean3.getTitle());
                holder.singer3.setText(" - " + rowsBean3.getSinger());
            }

            // The whole row is the tap target; the position is captured at bind time and later
            // sent one-based.
            holder.itemView.setOnClickListener(v -> onItemClick(item,position,v));
        }

        private void onItemClick(ColorRingCatBean.DataBean item, int position, View v) {
            // Taps that CommonUtils judges too fast are ignored, so no report is sent and no
            // screen opens.
            if (CommonUtils.isClickTooFast()){
                return;
            }
            // The argument order differs from the category grid's report: number, then name, then
            // the one-based rank.
            StatisticsUtils.reportRingRankingEnter(item.getCategoryNumber(),item.getCategoryName(),String.valueOf(position+1));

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
