/*
 * Receives dictionary data for display and exposes a loadData trigger.
 */
package com.quatatec.zuilaidian.ui.main.contract;

import com.quatatec.zuilaidian.base.BaseView;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;

public interface DictionaryView extends BaseView {
    void showDictionary(DictionaryBean bean);
    void loadData();
}
