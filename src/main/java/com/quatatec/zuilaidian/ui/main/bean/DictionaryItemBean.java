/*
 * Keeps data as a raw Gson JsonObject, so its keys are looked up at runtime.
 */
package com.quatatec.zuilaidian.ui.main.bean;

import com.google.gson.JsonObject;
import com.quatatec.zuilaidian.base.BaseEntity;

public class DictionaryItemBean extends BaseEntity {
    public JsonObject data;
}
