/*
 * Shown over the accessibility settings that HandFixActivity opens: names the entries to tap to
 * switch on the app's accessibility service (AccessibilityServiceMonitor, listed under the app's
 * name). Shares SystemTipsActivity's layout; a tap on the root or on the close area finishes it.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;

@Route(path = "/main/ASMGuideActivity")
public class ASMGuideActivity extends SimpleActivity implements View.OnClickListener {

    @Override
    protected void initData() {
        findViewById(R.id.clRoot).setOnClickListener(this);
        findViewById(R.id.flClose).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvStartContent)).setText(R.string.asm_guide_start);
        ((TextView) findViewById(R.id.tvContent)).setText(getString(R.string.asm_guide_entries, getString(R.string.app_name)));
        ((TextView) findViewById(R.id.tvEndContent)).setText(R.string.asm_guide_end);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fix_guide;
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
