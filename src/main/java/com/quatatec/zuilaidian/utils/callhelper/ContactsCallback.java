package com.quatatec.zuilaidian.utils.callhelper;

import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;

import java.util.List;

/**
 * Implementations of ContactsLoader deliver calls on the UI thread.
 */
public interface ContactsCallback {

    public void onContactsLoaded(List<ConstactsBean> contacts);

    public void onFailure(String message);
}
