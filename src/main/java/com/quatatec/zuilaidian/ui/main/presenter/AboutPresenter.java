package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.activity.AboutActivity;
import com.quatatec.zuilaidian.ui.main.bean.UpdateInfoEntity;
import com.quatatec.zuilaidian.ui.main.model.MainModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.update.UpdateManager;
import com.quatatec.zuilaidian.utils.rx.EntitySubscriber;

import javax.inject.Inject;

/**
 * Presenter of the About page: asks the UpdateApi whether a newer version exists.
 */
public class AboutPresenter extends BasePresenter2<AboutActivity, MainModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public AboutPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores whether a newer version exists, for the page's "new version" hint.
     */
    public void queryAppVersion() {
        queryVersion(null);
    }

    /**
     * Tells the user whether a newer version exists (UpdateManager's download dialog), and runs
     * onUpdate if one does.
     */
    public void checkUpdate(Runnable onUpdate) {
        queryVersion(onUpdate == null ? () -> { } : onUpdate);
    }

    /**
     * A null onUpdate stores the answer without telling the user.
     */
    private void queryVersion(Runnable onUpdate) {
        model.queryAppVersion(new EntitySubscriber<UpdateInfoEntity>() {
            @Override
            public void handleSuccess(UpdateInfoEntity entity) {
                if (onUpdate == null) {
                    new UserPreferences().setVersionNeedUpdate(entity.data != null && entity.data.needUpdate);
                    return;
                }
                // UpdateManager stores the answer and offers a newer version's download.
                if (new UpdateManager(activity).apply(entity.data)) {
                    onUpdate.run();
                } else if (!activity.isFinishing()) {
                    view.showToast("当前已是最新版本");
                }
            }

            @Override
            public void handleError() {
                if (onUpdate != null) {
                    view.showNoNetwork();
                }
            }

            @Override
            public void handleFailure(String msg) {
                if (onUpdate != null) {
                    view.showToast(msg);
                }
            }
        });
    }
}
