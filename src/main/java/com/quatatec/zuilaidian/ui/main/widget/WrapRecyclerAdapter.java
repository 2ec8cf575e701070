/*
 * Wraps another `RecyclerView.Adapter`, adding header views before its items and footer views
 * after them. Positions run as headers, then wrapped items, then footers. Each header or footer
 * gets its own view-type key from a static counter, so `onCreateViewHolder` can map that type back
 * to the stored view, while other positions and types are shifted by the header count and passed
 * to the wrapped adapter. `configureGridSpanSize` makes headers and footers take a full row in a
 * grid.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class WrapRecyclerAdapter extends RecyclerView.Adapter {
    private  static final String TAG = "WrapRecyclerAdapter";
    /**
     * Shared by all instances and only increased, so each added header or footer gets a key no
     * other added view has. A wrapped view type equal to one of these keys would be served the
     * stored header or footer view instead.
     */
    private static int nextHeaderKey = 10000000;
    private static int nextFooterKey = 20000000;
    // 包装原来的适配器
    private RecyclerView.Adapter wrappedAdapter;
    //  头部和尾部容器的集合
    private SparseArray<View> headerViews;
    private SparseArray<View> footerViews ;

    public WrapRecyclerAdapter(RecyclerView.Adapter adapter) {
        wrappedAdapter = adapter;
        headerViews = new SparseArray<View>();
        footerViews = new SparseArray<View>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header keys are checked before footer keys; any type found in neither map belongs to the
        // wrapped adapter.
        if (isHeaderViewType(viewType)) {
            View headerView = headerViews.get(viewType);
            return wrapViewHolder(headerView);
        }
        if (isFooterViewType(viewType)) {
            View footerView = footerViews.get(viewType);
            return wrapViewHolder(footerView);
        }

        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    // 如果是尾部类型
    private boolean isFooterViewType(int viewType) {
        int index = footerViews.indexOfKey(viewType);
        return index >= 0;
    }

    private RecyclerView.ViewHolder wrapViewHolder(View view) {
        // The empty anonymous subclass is needed because `ViewHolder` is abstract; it only holds
        // the stored view.
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
        };
        return viewHolder;
    }

    // 判断是不是头部类型
    private boolean isHeaderViewType(int viewType) {
        int index = headerViews.indexOfKey(viewType);
        return index >= 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders carry no data, so there is nothing to bind.
        if (isHeaderPosition(position)|| isFooterPosition(position)) {
            return;
        }
        // 获取适配器数据的操作
        int newPostion = position - headerViews.size();
        // 需要判断岀界
        if (wrappedAdapter != null) {
            if (newPostion < wrappedAdapter.getItemCount()) {
                wrappedAdapter.onBindViewHolder(holder, newPostion);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 以下为复杂的计算岀获取正确类型的逻辑
        // keyAt(索引) returnkey;
        if (isHeaderPosition(position)) {
            // `SparseArray` keeps its keys sorted, and header keys grow with each add, so index
            // equals position in add order.
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // 尾部类型位置默认 总长度 - 原始长度-头部 即是尾部的位置
            int newPosition = position - headerViews.size() - wrappedAdapter.getItemCount();
            return footerViews.keyAt(newPosition);
        }
        // 原始数据的类型
        int newPosition = position - headerViews.size();
        return wrappedAdapter.getItemViewType(newPosition);
    }

    // 判断是否底部位置
    private boolean isFooterPosition(int position) {
        // Depends on the wrapped adapter's current count, so footer positions move as its data
        // changes.
        return position >= headerViews.size() + wrappedAdapter.getItemCount();
    }

    // 判断当前是否为头部
    private boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + footerViews.size() + wrappedAdapter.getItemCount();
    }

    private RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    // 添加头部
    public void addHeaderView(View view) {
        // A view already present is not added twice, but the notify call still runs.
        if (headerViews.indexOfValue(view) < 0) {
            headerViews.put(nextHeaderKey++, view);
        }
        notifyDataSetChanged();
    }

    // 添加脚部
    public void addFooterView(View view) {
        if (footerViews.indexOfValue(view) < 0) {
            footerViews.put(nextFooterKey++, view);
        }
        notifyDataSetChanged();
    }

    // 移除头部
    public void removeHeaderView(View headerView) {
        int index = headerViews.indexOfValue(headerView);
        if (index < 0) {
            return;
        }
        headerViews.removeAt(index);
        notifyDataSetChanged();
    }

    // 移除脚部
    public void removeFooterView(View footerView) {
        int index = footerViews.indexOfValue(footerView);
        if (index < 0) {
            return;
        }
        footerViews.removeAt(index);
        notifyDataSetChanged();
    }


    public void configureGridSpanSize(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    boolean isHeaderOrFooter =
                            isHeaderPosition(position) || isFooterPosition(position);

                    // A header or footer spans every column, and each wrapped item takes one
                    // column.
                    return isHeaderOrFooter ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
