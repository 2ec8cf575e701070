package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.bean.MyFavoriteNumberBean;
import com.quatatec.zuilaidian.ui.main.bean.UserBean;
import com.quatatec.zuilaidian.ui.main.fragment.MeFragment;
import com.quatatec.zuilaidian.ui.main.model.MeModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

/**
 * Presenter of the "me" tab. Each answer reaches the fragment's onResult under its own code:
 * "201" logged out, "202" user info stored, "203" like count in message.
 */
public class MePresenter extends BasePresenter2<MeFragment, MeModel> {

    static final String CODE_LOGGED_OUT = "201";
    static final String CODE_USER_INFO = "202";
    static final String CODE_LIKE_COUNT = "203";

    private final RxFragment fragment;

    @Inject
    UserPreferences userPreferences;

    @Inject
    public MePresenter(RxFragment fragment) {
        this.fragment = fragment;
    }

    public void loadUserInfo() {
        model.queryGetUserInfo(null, new Subscriber<UserBean>() {
            @Override
            public void handleSuccess(UserBean bean) {
                UserBean.DataBean data = bean.getData();
                if (data == null) {
                    return;
                }
                userPreferences.setCustomerId(data.getCustomerId());
                userPreferences.setNickName(data.getNickName());
                userPreferences.setAvatarAddress(data.getAvatarAddress());
                userPreferences.setSignature(data.getSignature());
                report(CODE_USER_INFO, null);
            }
        });
    }

    public void loadLikeCount() {
        model.getMyFavoriteNum(new Subscriber<MyFavoriteNumberBean>() {
            @Override
            public void handleSuccess(MyFavoriteNumberBean bean) {
                report(CODE_LIKE_COUNT, String.valueOf(bean.data));
            }
        });
    }

    public void logout() {
        model.queryDoLoginOut(null, new Subscriber<UserBean>() {
            @Override
            public void handleSuccess(UserBean bean) {
                report(CODE_LOGGED_OUT, null);
            }
        });
    }

    private void report(String code, String message) {
        if (fragment.isAdded()) {
            BaseEntity result = new BaseEntity();
            result.code = code;
            result.message = message;
            view.onResult(result);
        }
    }

    /**
     * Errors and failures leave the tab as it is.
     */
    private abstract static class Subscriber<T extends BaseEntity> extends CodeMessageSubscriber<T> {
        @Override
        public void handleCodeError(String code, String message) {
        }

        @Override
        public void handleError() {
        }

        @Override
        public void handleFailure(String message) {
        }
    }
}
