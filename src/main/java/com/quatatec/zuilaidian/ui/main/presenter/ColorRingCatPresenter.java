/*
 * Loads one page of audio categories for its activity and passes a successful result to the view's
 * showCategories. A network error shows the no-network state, while code errors and failures
 * change nothing.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.model.ColorRingActivityModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

public class ColorRingCatPresenter extends BasePresenter2<ColorRingCatActivity, ColorRingActivityModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public ColorRingCatPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * pageNum and pageNo go to the model unchanged. The bean reaches the view as received, with no
     * null or empty check.
     */
    public void loadCategory(int pageNum, int pageNo) {
        model.getAudioCategory(pageNum, pageNo, new CodeMessageSubscriber<ColorRingCatBean>() {
            @Override
            public void handleCodeError(String code, String message) {
            }

            @Override
            public void handleSuccess(ColorRingCatBean data) {
                view.showCategories(data);
            }

            @Override
            public void handleFailure(String message) {
            }

            @Override
            public void handleError() {
                view.showNoNetwork();
            }
        });
    }
}
