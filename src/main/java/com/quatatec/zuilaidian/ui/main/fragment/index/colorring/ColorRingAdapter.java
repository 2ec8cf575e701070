/*
 * Drives the ringtone home list, where each bean's getType picks its section: 1 search, 2 category
 * grid, 3 ranking, 4 recommendations. The type is mapped to a layout resource id, and that id
 * doubles as the view type. onCreateViewHolder switches on the id to build the matching
 * ColorRingHolder subclass. onBindViewHolder then hands the bean and the stored context to that
 * holder's bind.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index.colorring;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingBean;

import java.util.List;

public class ColorRingAdapter extends RecyclerView.Adapter<ColorRingHolder> {

    private List<? extends ColorRingBean> beans;
    private Context context;

    /**
     * The list is held as given, not copied, so changes to it show only after the owner notifies
     * the adapter.
     */
    public ColorRingAdapter(List<? extends ColorRingBean> list, Context context) {
        this.beans = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a bean of type 3 yields R.layout.adapter_view_color_ring_rank_total, and
        // that same id reaches onCreateViewHolder, which builds a RankHolder from it.
        int type = beans.get(position).getType();
        if(type == 1){
            return R.layout.adapter_view_color_ring_serch;
        }else if (type == 2){
            return R.layout.adapter_view_color_ring_cat;
        }else if (type == 3){
            return R.layout.adapter_view_color_ring_rank_total;
        }else if (type == 4){
            return R.layout.adapter_view_color_ring_recommend;
        }
        return -1;
    }

    @Override
    public ColorRingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ColorRingHolder holder = null;
        switch (viewType){
            case R.layout.adapter_view_color_ring_cat:
                holder = new CatHolder(inflateView(R.layout.adapter_view_color_ring_cat,parent));
                break;
            case R.layout.adapter_view_color_ring_rank_total:
                holder = new RankHolder(inflateView(R.layout.adapter_view_color_ring_rank_total,parent));
                break;
            case R.layout.adapter_view_color_ring_recommend:
                holder = new RecommendHolder(inflateView(R.layout.adapter_view_color_ring_recommend,parent));
                break;
            case R.layout.adapter_view_color_ring_serch:
                holder = new SearchHolder(inflateView(R.layout.adapter_view_color_ring_serch,parent));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ColorRingHolder holder, int position) {
        ColorRingBean item = beans.get(position);
        holder.bind(context,item);
    }

    /**
     * The parent supplies only layout params; passing false leaves the view unattached so
     * RecyclerView can add it itself.
     */
    private View inflateView(@LayoutRes int layout, @Nullable ViewGroup root) {
        return LayoutInflater.from(context).inflate(layout, root, false);
    }

}
