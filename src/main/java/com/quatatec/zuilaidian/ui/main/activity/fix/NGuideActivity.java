/*
 * Shows a full-screen novice guide page that closes only when its content is tapped. Before
 * closing, it posts a NoviceGuideEvent to the default EventBus so that subscribers can react to
 * the guide being dismissed.
 */
package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.base.SimpleActivity;
import com.quatatec.zuilaidian.common.Logger;
import com.quatatec.zuilaidian.utils.event.NoviceGuideEvent;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/NGuideActivity")
public class NGuideActivity extends SimpleActivity {
    @Override
    protected void initData() {
        StatusBarHelper.setStatusBar(this,true,false);
        Logger.info("================initView==========================");
        findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before finish is called, so it goes out even though the
                // activity closes right afterwards. The arguments 4 and true are passed as they
                // stand.
                EventBus.getDefault().post(new NoviceGuideEvent(4, true));
                NGuideActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novice_guide;
    }

    // The guide can only be left by tapping it, so back presses are ignored
    @Override
    public void onBackPressed() {
    }
}
