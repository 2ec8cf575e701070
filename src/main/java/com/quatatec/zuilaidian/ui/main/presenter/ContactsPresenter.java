/*
 * Presenter that pairs a ContactsActivity view with a ConstactsModel through BasePresenter2. It
 * keeps the activity it was built with, and its user preferences store is filled by field
 * injection after construction. It defines no actions of its own.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.ui.main.activity.contact.ContactsActivity;
import com.quatatec.zuilaidian.ui.main.model.ConstactsModel;
import com.quatatec.zuilaidian.utils.prefs.UserPreferences;

import javax.inject.Inject;

public class ContactsPresenter extends BasePresenter2<ContactsActivity, ConstactsModel> {

    private final RxAppCompatActivity activity;

    @Inject
    UserPreferences userStore;

    @Inject
    public ContactsPresenter(RxAppCompatActivity activity) {
        super();
        this.activity = activity;
    }
}
