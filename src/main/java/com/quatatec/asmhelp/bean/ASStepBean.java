package com.quatatec.asmhelp.bean;

import java.io.Serializable;

/**
 * One tap on a system page: the label to find and tap (find_text), how to tap it (click_type;
 * "system" is a system key press, see FixManager) and the hint shown when the label is not found.
 */
public class ASStepBean implements Serializable {
    public String find_text;
    private String click_type;
    private String clickFailToast;

    public String getClick_type() {
        return click_type;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public String getClickFailToast() {
        return clickFailToast;
    }

    public void setClickFailToast(String clickFailToast) {
        this.clickFailToast = clickFailToast;
    }
}
