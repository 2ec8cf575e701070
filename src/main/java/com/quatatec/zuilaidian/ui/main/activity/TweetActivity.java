package com.quatatec.zuilaidian.ui.main.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.utils.ToastUtils;

/**
 * 爆料: the address for tip-offs, which a tap copies to the clipboard. Views and the click are
 * bound by TweetActivity_ViewBinding.
 */
@Route(path = "/main/TweetActivity")
public class TweetActivity extends SimpleActivity {

    TextView mTvCopy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tweet;
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, mTvCopy.getText()));
        ToastUtils.show(getString(R.string.tweet_copied));
    }
}
