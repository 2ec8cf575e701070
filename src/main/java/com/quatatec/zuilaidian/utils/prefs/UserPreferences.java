/*
 * Keeps the signed-in user's identity, call-display flags, default media settings and a cached
 * contact list as key/value pairs in one private SharedPreferences file, opened in the
 * constructor. Each setter writes a single key through its own editor and apply(), so getters see
 * the new value at once while the disk write runs in the background. Each getter passes a default
 * that is returned whenever the key is missing, including after clearAll or clearSynchronously.
 * clearUserInfo resets the login keys through the setters, and the contact list is stored as one
 * JSON string.
 */
package com.quatatec.zuilaidian.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quatatec.zuilaidian.app.AppApplication;
import com.quatatec.zuilaidian.ui.main.bean.ConstactsBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserPreferences implements UserSession {

    /**
     * Set once in the constructor; every instance opens the same file name, so separate instances
     * read and write the same stored values.
     */
    private final SharedPreferences prefs;

    @Inject
    public UserPreferences() {
        // MODE_PRIVATE limits the file to this app, and MODE_MULTI_PROCESS is OR-ed in to ask for
        // the file to be rechecked on disk when another process of the app writes to it.
        prefs = AppApplication.getInstance().getSharedPreferences("investAdviser",
                Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
    }

    public void clearAll() {
        // Removes every key without blocking; afterwards each getter returns its default, so for
        // example isFirstInstall reads true again and getCustRate reads "1".
        prefs.edit().clear().apply();
    }
    @Override
    public String getToken(){
        // Returns an empty string rather than null when no token is stored, and clearUserInfo also
        // writes an empty string, so both cases read the same.
        return prefs.getString("user_token", "");
    }

    @Override
    public void setToken(String token){
        prefs.edit().putString("user_token", token).apply();
    }

    public void setCustomerId(String customerId) {
        prefs.edit().putString("customer_id", customerId).apply();
    }

    public void setPhoneNum(String phoneNum) {
        prefs.edit().putString("phone_num", phoneNum).apply();
    }

    public void setNickName(String nickName) {
        prefs.edit().putString("nick_name", nickName).apply();
    }

    public void setAvatarAddress(String avatarAddress) {
        prefs.edit().putString("avatarAddress", avatarAddress).apply();
    }

    public void setSignature(String signature) {
        prefs.edit().putString("signature", signature).apply();
    }

    public void setNetIp(String ip) {
        prefs.edit().putString("net_ip", ip).apply();
    }

    public void setLending(boolean lending) {
        prefs.edit().putBoolean("is_lending", lending).apply();
    }

    public void setLendedApplicationId(String applicationId) {
        prefs.edit().putString("lended_application_id", applicationId).apply();
    }

    @Override
    public String getCustomerId() {
        return prefs.getString("customer_id", "");
    }

    @Override
    public String getPhoneNum() {
        return prefs.getString("phone_num", "");
    }

    @Override
    public String getNickName() {
        // The default is the same string that clearUserInfo writes back, so an unset nickname and
        // a reset one read alike.
        return prefs.getString("nick_name", "点击登录");
    }

    @Override
    public String getAvatarAddress() {
        return prefs.getString("avatarAddress", "");
    }

    public String getSignature() {
        return prefs.getString("signature", "");
    }

    public String getNetIp() {
        return prefs.getString("net_ip", "");
    }

    public boolean isLending() {
        return prefs.getBoolean("is_lending", false);
    }

    public String getLendedApplicationId() {
        return prefs.getString("lended_application_id", "");
    }

    public void setUserName(String userName) {
        prefs.edit().putString("user_name", userName).apply();
    }

    public String getUserName() {
        return prefs.getString("user_name", "");
    }

    public void setIdNum(String idNum) {
        prefs.edit().putString("id_num", idNum).apply();
    }

    public String getIdNum() {
        return prefs.getString("id_num", "");
    }

    public String getCustRate() {
        // Kept as a string and returns "1" when it has never been set.
        return prefs.getString("cust_rate", "1");
    }

    public void setCustRate(String custRate) {
        prefs.edit().putString("cust_rate", custRate).apply();
    }


    public void clearSynchronously() {
        // Unlike clearAll, commit() finishes the disk write before returning; its boolean success
        // result is discarded.
        prefs.edit().clear().commit();
    }

    public String getClientId() {
        return prefs.getString("client_id", "");
    }

    public void setClientId(String cid) {
        prefs.edit().putString("client_id",cid).apply();
    }

    public void setShowCallSetting(boolean isShowCall) {
        prefs.edit().putBoolean("show_call_setting", isShowCall).apply();
    }

    public boolean isShowCallSetting() {
        // Defaults to true, as does isVersionNeedUpdate, so both read true until a false is
        // stored.
        return prefs.getBoolean("show_call_setting", true);
    }

    public void setVersionNeedUpdate(boolean need) {
        prefs.edit().putBoolean("version_need_update", need).apply();
    }

    public boolean isVersionNeedUpdate() {
        return prefs.getBoolean("version_need_update", true);
    }


    public void setShowFlash(boolean isShowFlash) {
        prefs.edit().putBoolean("show_flash", isShowFlash).apply();
    }

    public boolean isShowFlash() {
        return prefs.getBoolean("show_flash", false);
    }

    public void setChangeCallShow(boolean isChangeCallShow) {
        prefs.edit().putBoolean("change_call_show", isChangeCallShow).apply();
    }

    public boolean isChangeCallShow() {
        return prefs.getBoolean("change_call_show", false);
    }


    /**
     * The only writer of first_install, and it can only store false; the flag reads true again
     * only after the file is cleared.
     */
    public void setNotFirstInstall() {
        prefs.edit().putBoolean("first_install", false).apply();
    }

    public boolean isFirstInstall() {
        return prefs.getBoolean("first_install", true);
    }



    public void setNiuImei(boolean niuImei){
        prefs.edit().putBoolean("niu_imei", niuImei).apply();
    }

    public void setNiuWallPager(String url){
        prefs.edit().putString("niu_wall_pager", url).apply();
    }

    public String getNiuWallPager(){
        return prefs.getString("niu_wall_pager", "");
    }
    public boolean isNiuImei(){
        return prefs.getBoolean("niu_imei", false);
    }

    public void clearUserInfo(){
        // Each setter opens its own editor, so these are four separate apply() calls rather than
        // one atomic edit; phone number, user name and all other keys are left as they were.
        setAvatarAddress("");
        setNickName("点击登录");
        setCustomerId("");
        setToken("");
    }


    public void setDefaultRingName(String name){
        prefs.edit().putString("default_ring_name", name).apply();
    }

    public String getDefaultRingName(){
        return prefs.getString("default_ring_name", "");
    }

    public void setDefaultVideoUrl(String url){
        prefs.edit().putString("default_video_url",url).apply();
    }

    public String getDefaultVideoUrl(){
        return prefs.getString("default_video_url","");
    }

    public void setDefaultRingUrl(String url){
        prefs.edit().putString("default_ring_url", url).apply();
    }

    public String getDefaultRingUrl(){
        return prefs.getString("default_ring_url", "");
    }

    public void setWallPaperUrl(String url){
        prefs.edit().putString("wall_paper_url", url).apply();
    }

    public String getWallPaperUrl(){
        return prefs.getString("wall_paper_url", "");
    }

    public void setDefaultContentType(String type) {
        prefs.edit().putString("default_content_type",type).apply();
    }

    public String getDefaultContentType() {
        return prefs.getString("default_content_type","");
    }

    public void setDefaultContentId(String id) {
        prefs.edit().putString("default_content_id",id).apply();
    }

    public String getDefaultContentId() {
        return prefs.getString("default_content_id","");
    }

    public void setDefaultContentTitle(String tile) {
        prefs.edit().putString("default_content_title",tile).apply();
    }

    public String getDefaultContentTitle() {
        return prefs.getString("default_content_title","");
    }

    public void setDefaultContentCateId(String cateId) {
        prefs.edit().putString("default_content_cate_id",cateId).apply();
    }

    public String getDefaultContentCateId() {
        return prefs.getString("default_content_cate_id","");
    }

    public void setDefaultContentCateName(String name) {
        prefs.edit().putString("default_content_cate_name",name).apply();
    }

    public String getDefaultContentCateName() {
        return prefs.getString("default_content_cate_name","");
    }

    public void setDefaultVideoName(String name){
        prefs.edit().putString("default_video_name",name).apply();
    }

    public String getDefaultVideoName() {
        return prefs.getString("default_video_name","");
    }

    public void setDefaultVideoCover(String cover){
        prefs.edit().putString("default_video_cover",cover).apply();
    }

    public String getDefaultVideoCover() {
        return prefs.getString("default_video_cover","");
    }


    public void setContactsList(List<ConstactsBean> list) {
        // Gson turns the list into one JSON array string under a single key, so each call replaces
        // the whole stored list.
        Gson gson = new Gson();
        String str = gson.toJson(list);
        prefs.edit().putString("constacts_list", str).apply();
    }

    public List<ConstactsBean> getContactsList(){
        // Starts as an empty list so callers get an empty result, not null, when nothing is stored
        // or parsing throws.
        List<ConstactsBean> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            String str = prefs.getString("constacts_list", "");
            // A missing key yields the empty-string default, which skips parsing and leaves the
            // empty list.
            if (!TextUtils.isEmpty(str)){
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // ConstactsBean objects instead of generic maps.
                list = gson.fromJson(str, new TypeToken<List<ConstactsBean>>(){}.getType());
            }
        }catch (Exception e){
            // A malformed stored string ends up here; list still holds the empty list because the
            // assignment never completed.
            Log.e("44444444", e.getMessage());
        }
        return list;
    }

}
