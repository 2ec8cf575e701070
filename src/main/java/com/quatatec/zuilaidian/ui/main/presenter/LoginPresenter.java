/*
 * Sends a login request through a LoginModel. On a successful response with data, it stores the
 * customer id, nick name, avatar address, access token and signature in UserPreferences, then
 * passes the full bean to the ResultCallback. A server code error shows its message as a short
 * toast; other errors and failures are silent. A null bean or null data skips both the stores and
 * the callback.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.ui.main.activity.LoginActivity;
import com.quatatec.zuilaidian.ui.main.bean.UserBean;
import com.quatatec.zuilaidian.ui.main.model.LoginModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter2<LoginActivity, LoginModel> {

    private final RxAppCompatActivity activity;

    @Inject
    UserPreferences userStore;

    ResultCallback resultCallback;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Inject
    public LoginPresenter(RxAppCompatActivity activity) {
        super();
        this.activity = activity;
    }


    public void doLogin(RequestBody body) {
        model.queryDoLogin(body, new CodeMessageSubscriber<UserBean>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(UserBean obj) {
                if (obj != null) {
                    UserBean.DataBean obj2 = obj.getData();
                    if (obj2 != null) {
                        // The preferences are written before onResult, so the callback can already
                        // read the new token and customer id. userStore must have been injected
                        // and resultCallback set, or this throws a NullPointerException.
                        userStore.setCustomerId(obj2.getCustomerId());
                        userStore.setNickName(obj2.getNickName());
                        userStore.setAvatarAddress(obj2.getAvatarAddress());
                        userStore.setToken(obj2.getAccessToken());
                        userStore.setSignature(obj2.getSignature());

                        resultCallback.onResult(obj);
                    }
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
