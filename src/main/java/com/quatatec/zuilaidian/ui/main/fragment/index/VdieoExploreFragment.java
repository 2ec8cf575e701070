/*
 * Gives SimpleFragment the layout that holds the recyclerView bound by its ButterKnife binding;
 * initViews sets up nothing and itemIds starts empty.
 */
package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleFragment;

import java.util.ArrayList;
import java.util.List;

public class VdieoExploreFragment extends SimpleFragment {
    /**
     * Package-visible so the binding class can assign it directly.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<Integer> itemIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videolist_list;
    }

    @Override
    protected void initViews() {

    }


}
