/*
 * Callbacks through which a ring screen receives category lists, recommendations and category
 * details.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;

public interface ColorRingView extends BaseView {
    void showCategories(ColorRingCatBean catBean);

    void showRecommend(ColorRingRecommendBean recommendBean);

    void showCategoryDetail(ColorRingCatBean catBean);
}
