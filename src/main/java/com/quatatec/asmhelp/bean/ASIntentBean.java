package com.quatatec.asmhelp.bean;

import java.io.Serializable;

/**
 * The system page of a permission item, as the parts of an Intent. uriData has the form
 * "scheme&part" and extra the form "key&value".
 */
public class ASIntentBean implements Serializable {
    private String actionName;
    private String category;
    private String componenPkg;
    private String componenCls;
    private String extra;
    private String uriData;
    private String uriDataFull;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getComponenPkg() {
        return componenPkg;
    }

    public void setComponenPkg(String componenPkg) {
        this.componenPkg = componenPkg;
    }

    public String getComponenCls() {
        return componenCls;
    }

    public void setComponenCls(String componenCls) {
        this.componenCls = componenCls;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getUriData() {
        return uriData;
    }

    public void setUriData(String uriData) {
        this.uriData = uriData;
    }

    public String getUriDataFull() {
        return uriDataFull;
    }

    public void setUriDataFull(String uriDataFull) {
        this.uriDataFull = uriDataFull;
    }
}
