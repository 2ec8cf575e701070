package com.quatatec.zuilaidian.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.contract.VideoRowsView;
import com.quatatec.zuilaidian.ui.main.fragment.index.video.VideoItemHolder;

import java.util.List;

/**
 * Cover grid of video rows without ad slots (the favorites list). A tap on a cover goes to the
 * view as showError(videoNumber), like the other cover grids.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoItemHolder> {

    /** The favorites page type, as passed to VideoDetailsActivity. */
    private static final int PAGE_TYPE_FAVORITES = 6;

    private final List<VideoListBean.DataBean.RowsBean> items;
    private final Context context;
    private final VideoRowsView callback;

    public VideoAdapter(List<VideoListBean.DataBean.RowsBean> items, Context context, VideoRowsView callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public VideoItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoItemHolder(LayoutInflater.from(context).inflate(R.layout.adapter_vide_cover_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoItemHolder holder, int position) {
        holder.bind(context, items.get(position), position, callback, true, PAGE_TYPE_FAVORITES, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
