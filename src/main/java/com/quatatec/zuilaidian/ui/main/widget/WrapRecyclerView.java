/*
 * A RecyclerView whose adapter is always a WrapRecyclerAdapter, so header and footer views can be
 * added. setAdapter wraps the caller's adapter unless it is already a wrapper, and registers
 * dataObserver on the caller's adapter. Each change event from it refreshes the whole wrapper and
 * updates the optional empty view from the caller's item count. A loading view, when set, stays
 * visible until setAdapter is next called. Header and footer calls go to the wrapper and do
 * nothing before an adapter is set.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

public class WrapRecyclerView extends RecyclerView {
    /**
     * The adapter actually installed on RecyclerView: the caller's own wrapper, or a new one built
     * around the caller's adapter.
     */
    private WrapRecyclerAdapter wrapAdapter;
    /**
     * The caller's adapter; dataObserver is registered on it and its item count drives the empty
     * view.
     */
    private Adapter originalAdapter;
    private View emptyView;
    private View loadingView;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Registered on the original adapter. If the adapter passed in was itself a
     * WrapRecyclerAdapter, both fields hold the same object, so nothing is forwarded; forwarding
     * would re-notify the adapter that raised the event. Range events, moves included, are passed
     * on as a full data-set change.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
              wrapAdapter.notifyDataSetChanged();
            }

            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();

            }

            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }

            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }

            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();
            }

            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (originalAdapter == null) return;
            if (wrapAdapter != originalAdapter) {
                wrapAdapter.notifyDataSetChanged();

            }

            updateEmptyView();
        }
    };

    public WrapRecyclerView(Context context) {
        super(context);
      
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
      
    }

    public WrapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
      
    }
    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first so its later changes stop driving
        // this view.
        if(originalAdapter != null){
            originalAdapter.unregisterAdapterDataObserver(dataObserver);
            originalAdapter = null;
        }
        originalAdapter = adapter;
        if(adapter instanceof WrapRecyclerAdapter){
            wrapAdapter = (WrapRecyclerAdapter)adapter;
        }else {
            wrapAdapter = new WrapRecyclerAdapter(adapter);
        }
        super.setAdapter(wrapAdapter);
        // adapter must be non-null, because the observer is registered on it directly.
        originalAdapter.registerAdapterDataObserver(dataObserver);
        // Called once the wrapper is installed on this view.
        wrapAdapter.configureGridSpanSize(this);
        // Setting an adapter ends the loading state; the empty view is not updated here, only on
        // the adapter's next change event.
        if(loadingView != null && loadingView.getVisibility() == VISIBLE){
            loadingView.setVisibility(GONE);
        }
    }
    /**
     * Before setAdapter there is no wrapper, so the view is silently not added.
     */
    public void addHeaderView(View view) {
        if(wrapAdapter != null){
            wrapAdapter.addHeaderView(view);
        }
    }
    public void addFootView(View view) {
        if(wrapAdapter != null){
            wrapAdapter.addFooterView(view);
        }
    }
    public void removeHeaderView(View view) {
        if(wrapAdapter != null){
            wrapAdapter.removeHeaderView(view);
        }
    }
    public void removeFootView(View view) {
        if(wrapAdapter != null){
            wrapAdapter.removeFooterView(view);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
    /**
     * loadingView must be non-null; it is shown at once and hidden by the next setAdapter.
     */
    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        this.loadingView.setVisibility(VISIBLE);
    }
    /**
     * Counts only the caller's items, so headers and footers never hide the empty view;
     * originalAdapter is non-null here because every caller checks it first.
     */
    private void updateEmptyView() {
        if (originalAdapter.getItemCount() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        if(wrapAdapter!=null){

        }
    }
}
