package com.quatatec.zuilaidian.ui.main.fragment.index;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.common.CacheCleanListener;

/**
 * Bottom sheet offering cache cleaning or cancel; the choice is reported through the listener that
 * newInstance gives it.
 */
public class CleanCachMenuFragment extends DialogFragment {
    Unbinder unbinder;
    /**
     * Held per instance, so it is released with the fragment. A dialog rebuilt by the system
     * without newInstance has no listener.
     */
    CacheCleanListener listener;

    public static CleanCachMenuFragment newInstance(CacheCleanListener listener) {
        CleanCachMenuFragment fragment = new CleanCachMenuFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onStart() {
        // The dialog window exists only after super.onStart, so the size has to be set after it.
        super.onStart();
        //设置不有阴影
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0;//不昏暗
        //修改弹窗的高度
        window.setAttributes(params);
        // Full width, and only as tall as the content, to sit as a bottom strip.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cach_clean_dlg, container, false);
        // 设置背景色
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f22c2938")));
        // 设置位置
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // 设置动画
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // The unbinder is needed in onDestroyView so the listeners are released with the view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tvCacheItem, R.id.tvCancleItem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCacheItem:
                // Dismisses before calling back, so the listener works with the sheet already
                // closing; without a listener the sheet only closes.
                dismiss();
                if (listener != null) listener.onConfirm();
                break;
            case R.id.tvCancleItem:
                dismiss();
                if (listener != null) listener.onCancel();
                break;
        }
    }
}
