/*
 * Loads the video categories and the video tags for its activity and passes successful results to
 * the view. A failed category load shows the no-network state only on a network error. A failed
 * tag load of any kind is retried once, with the retried flag preventing a second retry.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;
import com.quatatec.zuilaidian.ui.main.fragment.index.VideoSortListActivity;
import com.quatatec.zuilaidian.ui.main.model.VideoSortListModel;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import javax.inject.Inject;

public class VideoSortListPresenter extends BasePresenter2<VideoSortListActivity, VideoSortListModel> {

    private final RxAppCompatActivity activity;

    /**
     * Shared by every tag request. It is true after a retry has been issued and goes back to false
     * only on a successful tag load.
     */
    private boolean retried;

    @Inject
    public VideoSortListPresenter(RxAppCompatActivity activity){
        this.activity=activity;
    }

    /**
     * Code errors and failures are ignored, and only a network error shows the no-network state.
     * This request is never retried.
     */
    public void loadCategories(){
        model.getVideoCategory(new CodeMessageSubscriber<VideoSortListBean>() {
            @Override
            public void handleCodeError(String code, String message) {
            }

            @Override
            public void handleSuccess(VideoSortListBean data) {
                view.showSortList(data);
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
     * Worked case: the first call fails, retried is false, so retryLoadTags sets it to true and
     * calls again. If that call also fails, retried is true and the method stops without telling
     * the view. Because retried stays true after a double failure, a later call that fails is not
     * retried until some tag load succeeds.
     */
    public void loadTags(){
        model.getVideoTags(new CodeMessageSubscriber<VideoTagsListBean>() {

            @Override
            public void handleSuccess(VideoTagsListBean data) {
                // Resetting here allows the next failure to be retried once again.
                retried=false;
                view.showTagsList(data);
            }

            @Override
            public void handleCodeError(String code, String message) {
                // The same guard appears in all three failure paths, so every kind of failure
                // triggers at most one retry.
                if(!retried){
                    retryLoadTags();
                }
            }

            @Override
            public void handleFailure(String message) {
                if(!retried){
                    retryLoadTags();
                }
            }

            @Override
            public void handleError() {
                if(!retried){
                    retryLoadTags();
                }
            }
        });
    }

    // Retries once; the flag is cleared again after a successful load.
    private void retryLoadTags(){
        // The flag is set before the new call so that its failure handlers see it as true and
        // stop. Setting it afterwards would let failures retry without end.
        retried=true;
        loadTags();
    }
}
