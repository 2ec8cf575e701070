package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.activity.MainActivity;
import com.quatatec.zuilaidian.ui.main.bean.UpdateInfoEntity;
import com.quatatec.zuilaidian.ui.main.model.MainModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.EntitySubscriber;

import javax.inject.Inject;

/**
 * Presenter of the main screen: it checks for a newer app version through the UpdateApi, stores
 * the answer for the About page's hint, and has the page refresh when there is one.
 */
public class MainPresenter extends BasePresenter2<MainActivity, MainModel> {

    private final RxAppCompatActivity activity;

    private Runnable onRefresh;

    /**
     * The newer version the last check found, or null.
     */
    private UpdateInfoEntity.DataBean newVersion;

    @Inject
    public MainPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void init() {
        newVersion = null;
    }

    /**
     * What the page runs to refresh itself; the presenter runs it when a check found a newer
     * version.
     */
    public void setOnRefresh(Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    public void start() {
        model.queryAppVersion(new EntitySubscriber<UpdateInfoEntity>() {
            @Override
            public void handleSuccess(UpdateInfoEntity entity) {
                boolean needUpdate = entity.data != null && entity.data.needUpdate;
                new UserPreferences().setVersionNeedUpdate(needUpdate);
                newVersion = needUpdate ? entity.data : null;
                if (needUpdate && onRefresh != null) {
                    onRefresh.run();
                }
            }

            @Override
            public void handleError() {
            }

            @Override
            public void handleFailure(String msg) {
            }
        });
    }

    /**
     * Tells the user about the newer version found by start, if any.
     */
    public void refresh() {
        if (newVersion != null && !activity.isFinishing()) {
            view.showToast("发现新版本 " + newVersion.latestVersion);
        }
    }
}
