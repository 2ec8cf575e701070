package com.quatatec.zuilaidian.ui.main.activity.fix;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatatec.asmhelp.bean.ASBase;
import com.quatatec.asmhelp.bean.ASIntentBean;
import com.quatatec.asmhelp.bean.ASStepBean;
import com.quatatec.asmhelp.compat.CompatHelper;
import com.quatatec.asmhelp.core.AccessibilityUtils;
import com.quatatec.asmhelp.core.FixCallback;
import com.quatatec.asmhelp.core.FixManager;
import com.quatatec.asmhelp.server.AccessibilityServiceMonitor;
import com.quatatec.asmhelp.util.PermissionUtils;
import com.quatatec.asmhelp.util.RomUtils;
import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.component.ActivityComponent;
import com.quatatec.zuilaidian.base.BaseActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.presenter.AutoFixPresenter;
import com.quatatec.zuilaidian.ui.main.widget.GuideStore;
import com.quatatec.zuilaidian.ui.main.widget.SwitchButton;
import com.quatatec.zuilaidian.utils.FeatureResources;
import com.quatatec.zuilaidian.utils.callhelper.BooleanCallback;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.permission.PermissionDialogHelper;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One-key permission fix. RingtoneHelper and PermissionDialogHelper open it while PERMISSION_ALLOW
 * is unset. It fetches the device's fix items, runs them one after another through the
 * accessibility service, and once every item is allowed it stores PERMISSION_ALLOW and carries on
 * with the call show or ringtone that was asked for. Views are bound by AutoFixActivity_ViewBinding.
 */
@Route(path = "/main/AutoFixActivity")
public class AutoFixActivity extends BaseActivity<AutoFixPresenter> implements FixCallback, ResultCallback {

    ImageView ivHintIcon;
    TextView tvHintTitle;
    RecyclerView listFixHint;
    ImageView ivClose;
    TextView tvFix;
    ImageView ivPbBg;
    ImageView ivPb;
    TextView tvPbText;
    TextView tvClick;
    TextView tvOneKeyFix;
    TextView tvHintWait;
    ConstraintLayout clTitle;
    View line;

    private BaseQuickAdapter<ASBase, BaseViewHolder> adapter;
    private final List<ASBase> hintList = new ArrayList<>();
    /**
     * Set by a tap on tvFix; the fix starts once the accessibility service runs.
     */
    private boolean fixRequested;
    private boolean fixing;
    private int fixIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_fix;
    }

    @Override
    public void setActivityComponent(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initData() {
        StatusBarHelper.setStatusBar(this, true, false);
        FixManager.getInstance().init(getApplication());
        FixManager.getInstance().addListener(this);
        listFixHint.setLayoutManager(new LinearLayoutManager(this));
        listFixHint.setAdapter(adapter = new BaseQuickAdapter<ASBase, BaseViewHolder>(R.layout.item_hand_fix_hint) {
            @Override
            protected void convert(BaseViewHolder helper, ASBase item) {
                helper.setText(R.id.hintText, FeatureResources.textForType(item.type_id));
                ((ImageView) helper.getView(R.id.hintIcon)).setImageResource(FeatureResources.iconForType(item.type_id));
                ((SwitchButton) helper.getView(R.id.allowIcon)).setChecked(item.isAllow);
            }
        });
        presenter.setListener(this);
        presenter.loadAsmData();
        showProgress();
    }

    @Override
    public void onResult(BaseEntity entity) {
        if (entity instanceof AsListBean && ((AsListBean) entity).data != null) {
            hintList.clear();
            hintList.addAll(((AsListBean) entity).data);
            refreshStates();
            adapter.setNewData(hintList);
            showProgress();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvFix:
                if (fixing || hintList.isEmpty()) {
                    return;
                }
                fixRequested = true;
                if (isServiceRunning()) {
                    startFix();
                } else {
                    tvHintWait.setText("请先开启无障碍服务");
                    AccessibilityUtils.openAccessibilitySettings(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a system page: what the user switched on there shows as allowed.
        if (!hintList.isEmpty()) {
            refreshStates();
            adapter.notifyDataSetChanged();
            showProgress();
        }
        if (fixRequested && !fixing && isServiceRunning()) {
            startFix();
        }
    }

    /**
     * Marks the items whose permission is on, read as HandFixActivity reads it: the system
     * settings, vivo's permission manager, else the FIX_n flag stored once the item was fixed.
     */
    private void refreshStates() {
        for (ASBase base : hintList) {
            base.isAllow = base.isAllow || isGranted(base.type_id);
        }
    }

    private boolean isGranted(int type) {
        boolean vivo = RomUtils.getRomType() == RomUtils.ROM_VIVO;
        boolean runtime = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        switch (type) {
            case 1:
                return !runtime || Settings.canDrawOverlays(this);
            case 2:
                return vivo ? CompatHelper.getCallShowMode(this) == CompatHelper.MODE_ALLOWED : GuideStore.getFlag(this, "FIX_2", false);
            case 3:
                return !runtime || Settings.System.canWrite(this);
            case 4:
                return vivo ? CompatHelper.getBackgroundMode(this) == CompatHelper.MODE_ALLOWED : GuideStore.getFlag(this, "FIX_4", false);
            case 5:
                return PermissionUtils.checkNotificationPermission(this) == PackageManager.PERMISSION_GRANTED;
            case 6:
                return vivo ? CompatHelper.getLockScreenMode(this) == CompatHelper.MODE_ALLOWED : GuideStore.getFlag(this, "FIX_6", false);
            default:
                return false;
        }
    }

    private boolean isServiceRunning() {
        return AccessibilityUtils.checkServiceEnabled(this, AccessibilityServiceMonitor.class.getCanonicalName())
                && AccessibilityServiceMonitor.getInstance() != null;
    }

    private void startFix() {
        fixing = true;
        fixIndex = -1;
        tvHintWait.setText("正在修复，请勿操作手机");
        fixNext();
    }

    /**
     * Fixes the next item that is not allowed yet; after the last one the result is stored.
     */
    private void fixNext() {
        do {
            fixIndex++;
        } while (fixIndex < hintList.size() && hintList.get(fixIndex).isAllow);
        if (fixIndex < hintList.size()) {
            FixManager.getInstance().performFix(hintList.get(fixIndex));
        } else {
            finishFix();
        }
    }

    @Override
    public void onFixAllowed(ASBase asBase) {
        if (asBase != null) {
            for (ASBase base : hintList) {
                if (base.type_id == asBase.type_id) {
                    base.isAllow = true;
                }
            }
            GuideStore.setFlag(this, "FIX_" + asBase.type_id, true);
        }
        adapter.notifyDataSetChanged();
        showProgress();
    }

    /**
     * The accessibility service is done with the current item.
     */
    @Override
    public void onIdle() {
        if (fixing) {
            fixNext();
        }
    }

    @Override
    public void showStepToast(ASStepBean stepBean) {
        if (!TextUtils.isEmpty(stepBean.getClickFailToast())) {
            showToast(stepBean.getClickFailToast());
        }
    }

    @Override
    public void launchIntent(ASIntentBean intentBean) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(intentBean.getActionName())) {
            intent.setAction(intentBean.getActionName());
        }
        if (!TextUtils.isEmpty(intentBean.getComponenPkg()) && !TextUtils.isEmpty(intentBean.getComponenCls())) {
            intent.setClassName(intentBean.getComponenPkg(), intentBean.getComponenCls());
        }
        try {
            startActivity(intent);
        } catch (Exception e) {
            presenter.reportDevice();
        }
    }

    private int allowedCount() {
        int allowed = 0;
        for (ASBase base : hintList) {
            if (base.isAllow) {
                allowed++;
            }
        }
        return allowed;
    }

    /**
     * Shows how many items are allowed as the width of the progress bar and as a percentage.
     */
    private void showProgress() {
        int total = hintList.size();
        int allowed = allowedCount();
        int percent = total == 0 ? 0 : allowed * 100 / total;
        tvPbText.setText(percent + "%");
        ViewGroup.LayoutParams params = ivPb.getLayoutParams();
        params.width = ivPbBg.getWidth() * percent / 100;
        ivPb.setLayoutParams(params);
        tvHintTitle.setText(total == allowed ? "权限已全部开启" : (total - allowed) + "项权限待开启");
    }

    private void finishFix() {
        fixing = false;
        fixRequested = false;
        showProgress();
        if (allowedCount() < hintList.size()) {
            tvHintWait.setText("部分权限未能开启，请手动开启");
            return;
        }
        GuideStore.setFlag(this, "PERMISSION_ALLOW", true);
        continueRequest();
    }

    /**
     * Carries on with the call show (extra_video) or the ringtone (extra_ring_url) that sent the
     * user here, and opens the completion page once it is set. Without either it just closes.
     */
    @SuppressWarnings("unchecked")
    private void continueRequest() {
        Intent intent = getIntent();
        List<ConstactsBean> contacts = (List<ConstactsBean>) intent.getSerializableExtra("extra_constacts_list");
        String transFrom = intent.getStringExtra("extra_trans_from");
        VideoListBean.DataBean.RowsBean videoBean =
                (VideoListBean.DataBean.RowsBean) intent.getSerializableExtra("extra_video");
        if (videoBean != null) {
            boolean isVideo = intent.getBooleanExtra("extra_video_is_video", true);
            RingtoneHelper.prepareRingtone(this, isVideo, contacts, videoBean,
                    completion(videoBean.getVideoNumber(), transFrom, "extra_what_call_show"));
        } else if (intent.getStringExtra("extra_ring_url") != null) {
            String videoNumber = intent.getStringExtra("extra_video_number");
            PermissionDialogHelper.downloadAndApply(this, contacts, videoNumber, intent.getStringExtra("extra_phone_num"),
                    intent.getStringExtra("extra_ring_name"), intent.getStringExtra("extra_ring_url"),
                    completion(videoNumber, transFrom, "extra_what_ring"));
        } else {
            finish();
        }
    }

    private BooleanCallback completion(String videoNumber, String transFrom, String what) {
        return setOther -> {
            ARouter.getInstance().build("/fix/AutoFixCompleteActivity")
                    .withString("extra_video_number", videoNumber)
                    .withString("extra_trans_from", transFrom)
                    .withBoolean("extra_set_other", setOther)
                    .withString("extra_what", what)
                    .navigation();
            finish();
        };
    }

    @Override
    protected void onDestroy() {
        FixManager.getInstance().removeListener(this);
        super.onDestroy();
    }
}
