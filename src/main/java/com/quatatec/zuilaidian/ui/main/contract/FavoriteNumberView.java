/*
 * Result callback that also receives the favorite numbers data to display.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.ui.main.bean.MyFavoriteNumberBean;

public interface FavoriteNumberView extends ResultCallback {
    void showFavoriteNumbers(MyFavoriteNumberBean numberBean);
}
