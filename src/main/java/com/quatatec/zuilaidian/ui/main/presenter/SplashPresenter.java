/*
 * Loads dictionary data for the SplashActivity view and decides when to move on to the main
 * screen. loadDictionary and loadIndex both forward a DictionaryBean to showDictionary on success,
 * and call goToMain on any code error, failure or network error, so a failed request still leads
 * on. loadDictionary also stores the share-and-like switch in AppSettings before showing the
 * result. loadDictionaryItem sends the same request shape but ignores every outcome.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.common.AppSettings;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.activity.SplashActivity;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryItemBean;
import com.quatatec.zuilaidian.ui.main.model.MainModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class SplashPresenter extends BasePresenter2<SplashActivity, MainModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public SplashPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public void loadDictionary(String adtype, String code) {
        // The adtype argument is sent under the key dicCode and code under the key code, both
        // inside a JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("dicCode", adtype);
        params.put("code", code);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.queryDictionary(body, new CodeMessageSubscriber<DictionaryBean>() {
            @Override
            public void handleSuccess(DictionaryBean data) {
                // Both null checks guard against a success with no payload. In that case the
                // stored setting is left as it was, yet the view still receives the bean, which
                // may be null.
                if (data != null && data.data != null) {
                    // 记录开关状态
                    AppSettings.getInstance().setShareAndLike(data.data.isShareAndLike());
                }
                view.showDictionary(data);
            }

            @Override
            public void handleCodeError(String code, String message) {
                view.goToMain();
            }

            @Override
            public void handleFailure(String message) {
                view.goToMain();
            }

            @Override
            public void handleError() {
                view.goToMain();
            }
        });
    }

    /**
     * The request is sent and its result discarded: all four callbacks are empty, so no view
     * method runs, whatever the outcome.
     */
    public void loadDictionaryItem(String adtype, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("dicCode", adtype);
        params.put("code", code);
        RequestBody body = RequestBodies.toJsonBody(params);
        model.queryDictionaryItem(body, new CodeMessageSubscriber<DictionaryItemBean>() {
            @Override
            public void handleError() {

            }

            @Override
            public void handleSuccess(DictionaryItemBean entity) {

            }

            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleCodeError(String code, String message) {

            }
        });
    }

    public void loadIndex() {
        // Takes no parameters and sends no body, unlike loadDictionary, and does not update
        // AppSettings before handing the result to the view.
        model.queryIndex(new CodeMessageSubscriber<DictionaryBean>() {
            @Override
            public void handleSuccess(DictionaryBean data) {
                view.showDictionary(data);
            }

            @Override
            public void handleCodeError(String code, String message) {
                view.goToMain();
            }

            @Override
            public void handleFailure(String message) {
                view.goToMain();
            }

            @Override
            public void handleError() {
                view.goToMain();
            }
        });
    }
}
