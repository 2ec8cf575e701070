/*
 * Drives a fragment's audio screen. It requests category pages, recommendations for a category,
 * and audio playback through the model, and routes each successful result to a different view
 * method. A network error shows the no-network state, while code errors and failures are ignored.
 * playAudio ignores all results.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.ColorRingFragment;
import com.quatatec.zuilaidian.ui.main.model.ColorRingModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

public class ColorRingPresenter extends BasePresenter2<ColorRingFragment, ColorRingModel> {

    /**
     * Supplied through the constructor from the injected RxFragment.
     */
    private final RxFragment fragment;

    @Inject
    public ColorRingPresenter(RxFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Sends the same request as loadCategoryMore. The difference is that the result goes to
     * showCategories, not showCategoryDetail.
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

    /**
     * Sends the same request as loadCategory but passes the result to showCategoryDetail, so the
     * two views can be filled from separate calls.
     */
    public void loadCategoryMore(int pageNum, int pageNo) {
        model.getAudioCategory(pageNum, pageNo, new CodeMessageSubscriber<ColorRingCatBean>() {
            @Override
            public void handleCodeError(String code, String message) {
            }

            @Override
            public void handleSuccess(ColorRingCatBean data) {
                view.showCategoryDetail(data);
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

    /**
     * categoryNumber is final so the anonymous subscriber can capture it and write it onto the
     * response.
     */
    public void loadRecommend(final String categoryNumber, int pageNum, int pageNo) {

        model.queryCategoryRecommend(categoryNumber, pageNum, pageNo, new CodeMessageSubscriber<ColorRingRecommendBean>() {
            @Override
            public void handleCodeError(String code, String message) {

            }

            @Override
            public void handleSuccess(ColorRingRecommendBean data) {
                // Stamps the requested category onto the response, so the view can tell which
                // category the data belongs to. For example, loadRecommend("5", 1, 10) delivers a
                // bean whose categoryNumber is "5".
                data.categoryNumber = categoryNumber;
                view.showRecommend(data);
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

    /**
     * All four handlers are empty, so the view never learns whether playback succeeded.
     */
    public void playAudio(String audioUrl) {
        model.audioPlay(audioUrl, new CodeMessageSubscriber<BaseEntity>() {
            @Override
            public void handleCodeError(String code, String message) {
            }

            @Override
            public void handleSuccess(BaseEntity data) {
            }

            @Override
            public void handleFailure(String message) {
            }

            @Override
            public void handleError() {
            }
        });
    }
}
