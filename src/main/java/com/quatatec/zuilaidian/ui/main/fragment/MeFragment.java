/*
 * Shows the "Me" tab: the user's avatar, nickname, like count, exclusive call-show summary, cache
 * size and a menu of actions. refreshUserInfo runs whenever the tab is resumed or becomes visible.
 * It asks MePresenter for user info and the like count, then fills the views from UserPreferences
 * and local disk sizes. Results reach onResult as codes that decide which views to refresh. The
 * fragment registers with EventBus in initViews and unregisters in onDestroy, and it owns one
 * loading dialog that the cache-clear action shows and a Handler later dismisses.
 */
package com.quatatec.zuilaidian.ui.main.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.app.AppConfig;
import com.quatatec.zuilaidian.app.component.FragmentComponent;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BaseFragment;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.common.CacheCleanListener;
import com.quatatec.zuilaidian.common.ViewClickListener;
import com.quatatec.zuilaidian.common.scheme.SchemeLauncher;
import com.quatatec.zuilaidian.ui.main.activity.MyFavoriteVideoActivity;
import com.quatatec.zuilaidian.ui.main.presenter.MePresenter;
import com.quatatec.zuilaidian.utils.AppInfo;
import com.quatatec.zuilaidian.utils.CustomerServiceUtils;
import com.quatatec.zuilaidian.utils.DeviceUtils;
import com.quatatec.zuilaidian.utils.DialerHelper;
import com.quatatec.zuilaidian.utils.GlideImageLoader;
import com.quatatec.zuilaidian.utils.StatisticsUtils;
import com.quatatec.zuilaidian.utils.callhelper.RingtoneHelper;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.widget.statusbar.StatusBarHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends com.quatatec.zuilaidian.base.BaseFragment<MePresenter> implements ResultCallback {

    @BindView(R.id.constLayout)
    View constLayout;
    @BindView(R.id.ivHeadImg)
    ImageView ivHeadImg;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;
    @BindView(R.id.show_contracts_tv)
    TextView mShowContractsTv;      //显示为xxx个联系人设置专属来电秀
    @BindView(R.id.tvConstact)
    TextView tvConstact;
    @BindView(R.id.tvLikeNum)
    TextView tvLikeNum;
    @BindView(R.id.tvShowOpen)
    TextView tvShowOpen;
    @BindView(R.id.llLike)
    LinearLayout llLike;
    @BindView(R.id.llCallShow)
    LinearLayout llCallShow;
    @BindView(R.id.llFixTool)
    LinearLayout llFixTool;
    @BindView(R.id.llCommTools)
    LinearLayout llCommTools;
    @BindView(R.id.llDisclose)
    LinearLayout llDisclose;
    @BindView(R.id.llCustomerService)
    LinearLayout llCustomerService;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.logout)
    View logout;

    @BindView(R.id.llClear)
    LinearLayout llClear;

    @BindView(R.id.tvCacheSize)
    TextView mTVCacheSize;
    private UserPreferences userManager;
    private Dialog clearDialog;

    /**
     * Created with the fragment, so its delayed dismiss runs on the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();

    /**
     * Runs before any refresh: userManager must exist before refreshUserInfo reads it, and the
     * presenter needs this fragment attached before loadUserInfo or logout is called.
     */
    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        userManager = new UserPreferences();
        presenter.attachView(this);
        // Built once and reused by every cache-clear click; onDestroy dismisses and nulls it.
        clearDialog = RingtoneHelper.createLoadingDialog(activity, "清理中", true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUserInfo();
            StatisticsUtils.reportMineView(true);
        } else {
            StatisticsUtils.reportMineView(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isHidden();
        refreshUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void complete() {
    }

    /**
     * Measures the cache directory, and adds the files directory only when external storage is
     * mounted; for example 2,000,000 bytes of cache plus 500,000 bytes of files gives 2,500,000
     * before formatting. Any exception leaves the label showing its previous text.
     */
    private void forceLazyLoad() {
        try {
            long cacheSize = DeviceUtils.getFolderSize(activity.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += DeviceUtils.getFolderSize(activity.getFilesDir());
            }
            mTVCacheSize.setText(DeviceUtils.formatDataSize((double) cacheSize));

        } catch (Exception e) {
        }
    }

    /**
     * Chooses between two states and replaces the click listener on every call. The "not set"
     * state needs both an empty default video URL and an empty contacts list. A default URL with
     * an empty list still takes the "view" branch and reads "已为0个联系人设置专属来电秀".
     */
    private void updateContactSettings() {
        String defaultContactsUrl = userManager.getDefaultVideoUrl();
        List contactsList = userManager.getContactsList();
        if (TextUtils.isEmpty(defaultContactsUrl) && contactsList.size() == 0) {
            mShowContractsTv.setText("还没有设置专属来电秀哦");
            tvConstact.setText("去设置");
            tvConstact.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    StatisticsUtils.reportMineSetUp();
                    // A plain String event; any registered String subscriber receives it,
                    // including this fragment's own onEvent.
                    EventBus.getDefault().post("showIndexPage1");
                }
            });
        } else {
            mShowContractsTv.setText("已为" + contactsList.size() + "个联系人设置专属来电秀");
            tvConstact.setText("查看");
            tvConstact.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    StatisticsUtils.reportMineClick("来电秀查看");
                    navigateTo("/main/ConstactsSettingActivity");
                }
            });
        }
    }

    /**
     * Starts both presenter requests first, then fills the header, cache size, contact summary,
     * logout button and call-setting label from locally stored values.
     */
    private void refreshUserInfo() {
        //request web
        presenter.loadUserInfo();
        presenter.loadLikeCount();

        //show local data
        GlideImageLoader.disPlayHeadImg(activity, userManager.getAvatarAddress(), ivHeadImg);
        tvNickName.setText(userManager.getNickName());
        forceLazyLoad();
        updateContactSettings();
        if (AppInfo.isLoggedIn()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            logout.setVisibility(View.INVISIBLE);
        }
        if (userManager.isShowCallSetting()) {
            tvShowOpen.setText("已开启");
        } else {
            tvShowOpen.setText("未开启");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setStatusBar(getActivity(), true, false);
    }


    @Override
    protected void setFragmentComponent(FragmentComponent fragmentComponent) {
        fragmentComponent.injectMeFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }


    @OnClick({R.id.constLayout, R.id.logout, R.id.llLike, R.id.llAbout, R.id.llClear, R.id.llCallShow, R.id.llFixTool, R.id.llCommTools, R.id.llDisclose, R.id.llCustomerService})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.constLayout:
                StatisticsUtils.reportMineClick("登录");
                // The header row opens profile editing for a logged-in user and the login flow
                // otherwise.
                if (AppInfo.isLoggedIn()) {
                    //编辑个人信息
                    navigateTo("/main/EditUserInfoActivity");
                } else {
                    goLogin();

                }
                break;
            case R.id.llLike:
                StatisticsUtils.reportMineClick("我喜欢的");
                //我喜欢的
                startActivity(MyFavoriteVideoActivity.class);
                break;
            case R.id.llCallShow:
                StatisticsUtils.reportMineClick("来电秀");
                //专属来电秀
                navigateTo("/main/ShowCallSetActivity");
                break;
            case R.id.llFixTool:
                StatisticsUtils.reportMineClick("修复工具");
                //修复工具
                navigateTo("/main/HandFixActivity");
                break;
            case R.id.llCommTools:
                //常见问题
                SchemeLauncher.dispatchUrl(activity, AppConfig.problemUrl);
                break;
            case R.id.llDisclose:
                //爆料
                navigateTo("/main/TweetActivity");
                break;
            case R.id.llCustomerService:
                //客服
                CustomerServiceUtils.openCustomerService(context);
                break;
            case R.id.llAbout:
                navigateTo("/main/AboutActivity");
                break;
            case R.id.llClear:
              // The label is set to "0KB" directly instead of being measured again; the dialog
              // stays up for 1000 ms and is then dismissed through the handler.
              DeviceUtils.clearInternalCache(activity);
              DeviceUtils.clearExternalCache(activity);
              mTVCacheSize.setText("0KB");
              clearDialog.show();
              handler.postDelayed(() -> dismissClearDialog(), 1000);
              break;
            case R.id.logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * The delayed dismiss can run after onDestroy has nulled the dialog, so this check avoids a
     * NullPointerException.
     */
    private void dismissClearDialog() {
        if (null != clearDialog) {
            clearDialog.dismiss();
        }
    }

    private void showLogoutDialog() {
        DialerHelper.showLogoutDialog(activity, "确定退出？", new CacheCleanListener() {
            @Override
            public void onConfirm() {
                presenter.logout();
                StatisticsUtils.reportMineClick("退出登录");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onResult(BaseEntity entity) {
        if ("201".equals(entity.code)) {
            userManager.clearUserInfo();
            GlideImageLoader.disPlayHeadImg(activity, userManager.getAvatarAddress(), ivHeadImg);
            tvNickName.setText(userManager.getNickName());
            logout.setVisibility(View.INVISIBLE);
        } else if ("202".equals(entity.code)) {
            GlideImageLoader.disPlayHeadImg(activity, userManager.getAvatarAddress(), ivHeadImg);
            tvNickName.setText(userManager.getNickName());
        } else if ("203".equals(entity.code)) {
            // counts of three or more digits are capped
            if (entity.message.length() >= 3) {
                tvLikeNum.setText("99+");
            } else if (entity.message.length() > 0) {
                tvLikeNum.setText(entity.message);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super ensures no event reaches a fragment being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Dismissing here avoids leaking the dialog's window; nulling it makes a pending
        // dismissClearDialog skip.
        if (null != clearDialog) {
            clearDialog.dismiss();
            clearDialog = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
    }

}
