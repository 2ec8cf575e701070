package com.quatatec.statistic;

import org.json.JSONObject;

/**
 * Stands in for the agent before init, or for a null context: every call is accepted and does
 * nothing, and the getters answer as if nothing were known.
 */
class EmptyStatAgent extends StatAgent {

    @Override
    public void trackClick(String eventName, String event_code) {
    }

    @Override
    public void trackClickWithProps(String eventName, String event_code, JSONObject props) {
    }

    @Override
    public void trackCustom(String eventName, String event_code) {
    }

    @Override
    public void trackCustomWithProps(String eventName, String event_code, JSONObject props) {
    }

    @Override
    public void track(EventName eventName, String key, String eventCode) {
    }

    @Override
    public void track(EventName eventName, String key, String eventCode, JSONObject props, String pageType) {
    }

    @Override
    public void startViewScreen(String pageCode, String pageName) {
    }

    @Override
    public void endViewScreen(String pageCode, String pageName) {
    }

    @Override
    public void endViewScreenWithProps(String pageCode, String pageName, JSONObject props) {
    }

    @Override
    public void trackH5(String json) {
    }

    @Override
    public void updateProfile(String gender, String age) {
    }

    @Override
    public void setPhoneNum(String phoneNum) {
    }

    @Override
    public void login(String loginId, JSONObject props) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void markSessionStart() {
    }

    @Override
    public void reportStatus() {
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public String getPhoneNum() {
        return null;
    }

    @Override
    public String getDistinctId() {
        return null;
    }
}
