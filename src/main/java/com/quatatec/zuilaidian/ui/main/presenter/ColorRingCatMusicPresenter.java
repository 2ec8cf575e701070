/*
 * Loads audio categories and category recommendations for its activity through the model and
 * passes each successful result straight to the view. A network error shows the no-network state,
 * while code errors and failures are ignored. playAudio hands an audio URL to the model and
 * ignores every result.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.activity.ColorRingCatMusicActivity;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.model.ColorRingActivityModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

public class ColorRingCatMusicPresenter extends BasePresenter2<ColorRingCatMusicActivity, ColorRingActivityModel> {

    private final RxAppCompatActivity activity;

    @Inject
    public ColorRingCatMusicPresenter(RxAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * pageNum and pageNo reach the model unchanged. The category bean goes to showCategories as
     * received, with no check for null or empty content.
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

            // Only this outcome reaches the view. Code errors and failures leave the screen as it
            // was.
            @Override
            public void handleError() {
                view.showNoNetwork();
            }
        });
    }

    /**
     * Unlike ColorRingPresenter.loadRecommend, this method does not copy categoryNumber onto the
     * response, so the view gets the recommendation bean exactly as the model delivered it.
     */
    public void loadRecommend(final String categoryNumber, int pageNum, int pageNo) {

        model.queryCategoryRecommend(categoryNumber, pageNum, pageNo, new CodeMessageSubscriber<ColorRingRecommendBean>() {
            @Override
            public void handleCodeError(String code, String message) {

            }

            @Override
            public void handleSuccess(ColorRingRecommendBean data) {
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
     * All four handlers are empty, so neither success nor any kind of error reaches the view.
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
