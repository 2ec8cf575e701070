package com.quatatec.zuilaidian.utils.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quatatec.zuilaidian.ui.main.bean.UpdateInfoEntity;
import com.quatatec.zuilaidian.ui.main.model.MainModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.EntitySubscriber;

/**
 * The update check: asks the update service (UpdateApi.checkUpdate through
 * {@link MainModel#queryAppVersion}) whether a newer version exists, stores the answer for the
 * "new version" hint (UserPreferences.isVersionNeedUpdate) and offers the download in a dialog.
 */
public class UpdateManager {

    /** Told the outcome of a check; needUpdate is false when the check failed. */
    public interface Listener {
        void onChecked(boolean needUpdate);
    }

    private final Activity activity;
    private AlertDialog dialog;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void check(MainModel model, final Listener listener) {
        model.queryAppVersion(new EntitySubscriber<UpdateInfoEntity>() {
            @Override
            public void handleSuccess(UpdateInfoEntity entity) {
                boolean needUpdate = apply(entity.data);
                if (listener != null) {
                    listener.onChecked(needUpdate);
                }
            }

            @Override
            public void handleError() {
                if (listener != null) {
                    listener.onChecked(false);
                }
            }

            @Override
            public void handleFailure(String msg) {
                if (listener != null) {
                    listener.onChecked(false);
                }
            }
        });
    }

    /** Stores the answer and, for a newer version, shows the dialog. */
    public boolean apply(UpdateInfoEntity.DataBean info) {
        boolean needUpdate = info != null && info.needUpdate;
        new UserPreferences().setVersionNeedUpdate(needUpdate);
        if (needUpdate && !activity.isFinishing()) {
            showDialog(info);
        }
        return needUpdate;
    }

    private void showDialog(final UpdateInfoEntity.DataBean info) {
        release();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (info.latestVersion == null ? "" : info.latestVersion))
                .setMessage(info.description)
                .setCancelable(!info.forceUpdate)
                .setPositiveButton("立即更新", (d, which) -> openDownload(info.downloadUrl));
        if (!info.forceUpdate) {
            builder.setNegativeButton("以后再说", null);
        }
        dialog = builder.show();
    }

    private void openDownload(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            // No browser: nothing to open the download with.
        }
    }

    public void release() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
