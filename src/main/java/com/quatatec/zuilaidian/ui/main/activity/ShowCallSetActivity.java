/*
 * Settings screen with three switch rows. The call-show switch and the flash switch are backed by
 * UserPreferences. The replace-call-page switch mirrors whether the app is currently the default
 * dialer. Taps reach onViewClicked through the generated binding, and each row flips its switch
 * and then writes or re-checks the backing state. onResume re-syncs all three switches from the
 * stored values and the live dialer status, so changes made outside this screen show up on return.
 * userPreferences is created in initData, so initData has to run before any click or onResume.
 */
package com.quatatec.zuilaidian.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.ui.main.presenter.SplashPresenter;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.DialerHelper;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

/**
 * 展示设置
 */
@Route(path = "/main/ShowCallSetActivity")
public class ShowCallSetActivity extends BaseActivity<SplashPresenter> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_show_call_set;
    }
    @BindView(R.id.backTV)
    TextView mBackTv;
    @BindView(R.id.switchShow)
    SwitchButton mLlShowOpen;
    @BindView(R.id.switchFlash)
    SwitchButton mLlFlashOpen;
    /**
     * Unlike the other two switches, this one's checked state is read in onViewClicked to decide
     * which way the user is asking to go.
     */
    @BindView(R.id.switchChangePage)
    SwitchButton mLlChangeCallPage;
    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void initData() {
        // Reports a page event every time initData runs.
        StatisticsUtils.reportCallShowSwitchClick("来电秀界面");
        userPreferences = new UserPreferences();
    }

    public void initListener() {

    }

    UserPreferences userPreferences;

    @OnClick({R.id.backTV, R.id.call_show_layout, R.id.flash_layout, R.id.change_page_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backTV:
                StatisticsUtils.reportCallShowSwitchClick("返回");
                finish();
                break;
            case R.id.call_show_layout://来电秀
                // Reads the stored value and writes its negation to both the switch and the
                // preferences. A stored true therefore becomes false on both, and the switch
                // changes before the value is saved.
                boolean showCallSetting = userPreferences.isShowCallSetting();
                //来电秀
                mLlShowOpen.setChecked(!showCallSetting);
                userPreferences.setShowCallSetting(!showCallSetting);
                if (!showCallSetting) {
                    StatisticsUtils.reportCallShowSwitchClick("开启来电秀");
                } else {
                    StatisticsUtils.reportCallShowSwitchClick("关闭来电秀");
                }
                break;
            case R.id.flash_layout://闪光灯
                boolean open = userPreferences.isShowFlash();
                mLlFlashOpen.setChecked(!open);
                // Passes the new state, !open, in MODE_SHORT, so turning flash on blinks it at
                // once as feedback before the value is saved.
                DeviceUtils.blinkFlashlight(this, !open, DeviceUtils.MODE_SHORT);
                userPreferences.setShowFlash(!open);
                if (!open) {
                    StatisticsUtils.reportCallShowSwitchClick("开启闪光灯");
                } else {
                    StatisticsUtils.reportCallShowSwitchClick("关闭闪光灯");
                }
                break;
            case R.id.change_page_layout://替换来电秀
                // The dialer status is read once here, and the switch state picks the direction.
                // Example: with the switch off and the app not the default dialer, the permission
                // dialog opens. With the switch off but the app already the default dialer,
                // nothing happens here and onResume later brings the switch in line.
                boolean isDefaultDialer=RingtoneHelper.isDefaultDialer();
             if((!mLlChangeCallPage.isChecked())){
                 if(!isDefaultDialer){
                     DialerHelper.showCallPermissionDialog(this, new DialerHelper.DismissCallback() {
                         @Override
                         public void onDismiss() {
                             // Status is read again after the dialog closes because the user may
                             // or may not have granted the role, and the switch follows the real
                             // result rather than the tap.
                             boolean isDefaultDialer=RingtoneHelper.isDefaultDialer();
                             mLlChangeCallPage.setChecked(isDefaultDialer);
                             if(!isDefaultDialer){
                                 StatisticsUtils.reportCallShowSwitchClick("开启替换来电秀");
                             }
                         }
                     });
                 }
             }else{
                 // With the switch on while the app is still the default dialer, the same dialog
                 // opens so the role can be given up. When switch and status disagree, the tap
                 // does nothing.
                 if(isDefaultDialer){
                    DialerHelper.showCallPermissionDialog(this, new DialerHelper.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            boolean isDefaultDialer=RingtoneHelper.isDefaultDialer();
                            mLlChangeCallPage.setChecked(isDefaultDialer);
                            if(isDefaultDialer){
                                StatisticsUtils.reportCallShowSwitchClick("关闭替换来电秀");
                            }
                        }
                    });
                 }
             }
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The change-page switch always shows the live default-dialer status rather than a stored
        // value, which keeps it correct after returning from the dialer dialog or system screens.
        mLlShowOpen.setChecked(userPreferences.isShowCallSetting());
        mLlFlashOpen.setChecked(userPreferences.isShowFlash());
        boolean isDefaultDialer=RingtoneHelper.isDefaultDialer();
        mLlChangeCallPage.setChecked(isDefaultDialer);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not the flash row was used.
        DeviceUtils.releaseCamera();
    }

}
