/*
 * Sends file uploads and user profile updates through an EditUserInfoModel and reports each
 * success to a ResultCallback. Each result is tagged with a code so that one callback can tell
 * them apart: "100" for an upload and "101" for a profile update. Server code errors are shown as
 * a short toast on the activity given to the constructor; other errors and failures are silent.
 * setResultCallback must be called before either request succeeds, because the success handlers
 * call the callback without a null check.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.ui.main.activity.EditNickNameActivity;
import com.quatatec.zuilaidian.ui.main.bean.UploadFileBean;
import com.quatatec.zuilaidian.ui.main.model.EditUserInfoModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class EditNickNamePresenter extends BasePresenter2<EditNickNameActivity, EditUserInfoModel> {

    private final RxAppCompatActivity activity;

    @Inject
    UserPreferences userStore;

    /**
     * Shared by both requests; it stays null until setResultCallback is called.
     */
    ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Inject
    public EditNickNamePresenter(RxAppCompatActivity activity) {
        super();
        this.activity = activity;
    }


    public void uploadFile(RequestBody body) {
        model.queryuploadFile(body, new CodeMessageSubscriber<UploadFileBean>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(UploadFileBean obj) {
                if (obj != null) {
                    // Whatever code the server sent is replaced with "100". The upload's data
                    // string is copied into message, so the callback can read it from the common
                    // fields.
                    obj.code = "100";
                    obj.message = obj.getData();
                    resultCallback.onResult(obj);
                }
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void updateUserInfo2(RequestBody body){
        model.updateUserInfo(body, new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(BaseEntity obj) {
                if (obj != null) {
                    // Only code is overwritten here; message keeps the value the server returned.
                    obj.code = "101";
                    resultCallback.onResult(obj);
                }
            }

            @Override
            public void handleFailure(String failur) {

            }

            @Override
            public void handleCodeError(String code, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
