/*
 * Holds an injected ApiService and the activity lifecycle but defines no request methods, so
 * nothing here uses either field.
 */
package com.quatatec.zuilaidian.ui.main.model;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.zuilaidian.api.ApiService;
import com.quatatec.zuilaidian.base.BaseModel;

import javax.inject.Inject;

public class ConstactsModel extends BaseModel {
    @Inject
    ApiService apiService;
    private final RxAppCompatActivity lifecycle;


    @Inject
    public ConstactsModel(RxAppCompatActivity lifecycle) {
        this.lifecycle = lifecycle;
    }
}
