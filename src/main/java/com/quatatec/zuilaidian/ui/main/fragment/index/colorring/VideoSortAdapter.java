/*
 * Outer list adapter for the category screen: it picks a holder class for each bean type and hands
 * the drawing to that holder. getItemViewType maps types 1, 2 and 3 to three layout resource ids.
 * onCreateViewHolder switches on those same ids to inflate the layout and build a grid, tag or
 * placeholder holder. onBindViewHolder then passes the context and the bean to the holder's bind.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortBean;

import java.util.List;

public class VideoSortAdapter extends RecyclerView.Adapter<VideoSortHolder> {
    private Context context;
    private List<? extends VideoSortBean> sortBeans;
    private int scrollY;

    public VideoSortAdapter(List<? extends VideoSortBean> sortBeans, Context context) {
        this.sortBeans = sortBeans;
        this.context = context;
    }

    /**
     * Adds a listener that stores each event's vertical delta dy in scrollY, so the field holds
     * the last step, not a total offset.
     */
    public void attachScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = dy;
            }
        });
    }

    @Override
    public int getItemCount() {
        return sortBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Layout ids double as view types, so onCreateViewHolder pairs each layout with exactly
        // one holder class; any other bean type yields -1.
        int itemType = sortBeans.get(position).getType();
        if (itemType == 1) {
            return R.layout.adapter_view_video_total_sort;
        } else if (itemType == 2) {
            return R.layout.adapter_view_video_total_sort_2;
        } else if (itemType == 3) {
            return R.layout.adapter_view_video_total_sort_3;
        } else {
            return -1;
        }
    }

    @Override
    public VideoSortHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VideoSortHolder holder = null;

        switch ((int) viewType) {
            case  R.layout.adapter_view_video_total_sort: {
                holder =  new VideoSortGridHolder(inflateView(R.layout.adapter_view_video_total_sort, parent));
                break;
            }
            case  R.layout.adapter_view_video_total_sort_2: {
                holder = new LabelVideoSortHolder(inflateView(R.layout.adapter_view_video_total_sort_2, parent));
                break;
            }
            case  R.layout.adapter_view_video_total_sort_3: {
                holder = new EmptyVideoSortHolder(inflateView(R.layout.adapter_view_video_total_sort_3, parent));
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VideoSortHolder holder, int position) {
        VideoSortBean sortBean = sortBeans.get(position);

        holder.bind(context, sortBean);
    }

    /**
     * Inflates with the adapter's context and attachToRoot false, so parent supplies layout params
     * while the RecyclerView adds the view itself.
     */
    private View inflateView(@LayoutRes int id, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(id, parent, false);
    }
}
