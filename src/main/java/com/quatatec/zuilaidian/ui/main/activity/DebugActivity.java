/*
 * A screen with an empty setup whose two view handlers switch the app environment through
 * AppConfig, passing 1 from changeTest and 2 from changePro.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.view.View;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;

public class DebugActivity extends BaseActivity {


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void netError() {

    }

    /**
     * Injects nothing, unlike the other activities.
     */
    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    protected void initData() {

    }


    /**
     * The public single-View signature is the form a layout's onClick attribute can call.
     */
    public void changeTest(View view) {
        AppConfig.switchEnvironment(view.getContext(), 1);
    }

    public void changePro(View view) {
        AppConfig.switchEnvironment(view.getContext(), 2);
    }
}
