/*
 * Plain value holder describing one hint entry: an id, two icon values for the selected and
 * unselected states, its text, an allowRes value and an allow flag.
 */
package com.quatatec.zuilaidian.ui.main.bean;

public class AutoFixHintBean {
    private int id;
    private int hintIconSelect;
    private int hintIconUnSelect;
    private String hintText;
    private int allowRes;
    private boolean isAllow;

    /**
     * The no-argument constructor leaves every int at 0, hintText null and isAllow false, to be
     * filled in through the setters.
     */
    public AutoFixHintBean() {

    }

    /**
     * Sets all six fields at once, taking them in the same order as they are declared.
     */
    public AutoFixHintBean(int id, int hintIconSelect, int hintIconUnSelect, String hintText, int allowRes, boolean isAllow) {
        this.id = id;
        this.hintIconSelect = hintIconSelect;
        this.hintIconUnSelect = hintIconUnSelect;
        this.hintText = hintText;
        this.allowRes = allowRes;
        this.isAllow = isAllow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHintIconSelect() {
        return hintIconSelect;
    }

    public void setHintIconSelect(int hintIconSelect) {
        this.hintIconSelect = hintIconSelect;
    }

    public int getHintIconUnSelect() {
        return hintIconUnSelect;
    }

    public void setHintIconUnSelect(int hintIconUnSelect) {
        this.hintIconUnSelect = hintIconUnSelect;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getAllowRes() {
        return allowRes;
    }

    public void setAllowRes(int allowRes) {
        this.allowRes = allowRes;
    }

    /**
     * The getter and setter follow the bean convention for a boolean property named allow, so the
     * field isAllow is reached as isAllow() and setAllow().
     */
    public boolean isAllow() {
        return isAllow;
    }

    public void setAllow(boolean allow) {
        isAllow = allow;
    }
}
