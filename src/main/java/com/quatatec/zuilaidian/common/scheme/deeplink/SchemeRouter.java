/*
 * Turns custom-scheme URLs into ACTION_VIEW Intents that are limited to this app's package, and
 * starts whichever activity declares a matching filter. It also has helpers that start a given
 * activity class or BrowserActivity directly. openScheme and openSchemeFromFragment follow the
 * same sequence: reject an empty URL or another scheme, build the Intent, check
 * ActivityRegistry.canResolve, then start it with or without a request code. Both return true once
 * the Intent resolves.
 */
package com.quatatec.zuilaidian.common.scheme.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.quatatec.zuilaidian.common.scheme.BrowserActivity;
import com.quatatec.zuilaidian.common.scheme.constants.SchemeConfig;
import com.quatatec.zuilaidian.common.Logger;

public class SchemeRouter {

    /**
     * 是否是自己定义的Scheme
     */
    public static boolean isDeepLink(String url){
        // Both the scheme and the host must equal the SchemeConfig constants. An opaque URI such
        // as "x:abc" has a null host and fails.
        if(TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return TextUtils.equals(SchemeConfig.SCHEME,scheme)&&
                TextUtils.equals(SchemeConfig.HOST,host);
    }

    public static boolean open(Context context,String schemeUrl) {
        // Passes no fragment, no extras and request code -1, so the start goes through plain
        // startActivity.
        return openSchemeFromFragment(context, null,schemeUrl, null, -1);
    }

    /**
     * 打开Scheme
     *
     * @param activity
     * @param schemeUrl
     * @param extras
     * @return
     */
    public static boolean openScheme(Activity activity, String schemeUrl, Bundle extras, int requestCode) {
        if (TextUtils.isEmpty(schemeUrl)) {
            return false;
        }

        Uri schemeUri = Uri.parse(schemeUrl);

        String schemeParsed = schemeUri.getScheme();
        // The constant is on the left, so a relative URL with a null scheme returns false rather
        // than throwing.
        if (!SchemeConfig.SCHEME.equals(schemeParsed)){
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(schemeUri);
        // With this category added, only filters that declare DEFAULT match, which is the same
        // rule startActivity applies to implicit Intents.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //通过package指定本应用范围内
        intent.setPackage(activity.getPackageName());

        if(extras != null){
            intent.putExtras(extras);
        }

        //判断是否能处理(是否是本应用注册的 Intent Filter)
        if(ActivityRegistry.canResolve(activity, intent)){
            // A negative code means a plain start. Zero or above delivers the result to the
            // activity's onActivityResult.
            if(requestCode >= 0){
                activity.startActivityForResult(intent, requestCode);
            }else{
                activity.startActivity(intent);
            }
            return true;
        }

        return false;
    }

    /**
     * 打开Scheme
     *
     * @param context
     * @param schemeUrl
     * @param bundle
     * @return
     */
    public static boolean openSchemeFromFragment(Context context, Fragment nativeFragment, String schemeUrl, Bundle bundle, int requestCode) {
        if (TextUtils.isEmpty(schemeUrl)) {
            return false;
        }

        Uri schemeUri = Uri.parse(schemeUrl);

        String schemeParsed = schemeUri.getScheme();
        if (!SchemeConfig.SCHEME.equals(schemeParsed)){
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(schemeUri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //通过package指定本应用范围内
        intent.setPackage(context.getPackageName());

        if(bundle != null){
            intent.putExtras(bundle);
        }

        if(ActivityRegistry.canResolve(context, intent)){
            if(requestCode >= 0){
                // The fragment is preferred, so its onActivityResult gets the result. After that
                // comes an Activity context; other contexts start nothing in this branch.
                if(null != nativeFragment){
                    nativeFragment.startActivityForResult(intent, requestCode);
                }else if(context instanceof  Activity){
                    ((Activity)context).startActivityForResult(intent, requestCode);
                }
            }else{
                context.startActivity(intent);
            }
            return true;
        }

        return false;
    }

    public static void startPage(Context context, Class<?> cls, Bundle bundle) {
        try {
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // If cls is already in the task, the activities above it are finished and it is
            // brought to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // When started from BrowserActivity, REQUEST_BROWSER is used so that BrowserActivity
            // receives the result.
            if(context instanceof BrowserActivity){
                ((BrowserActivity)context).startActivityForResult(intent,ActivityRegistry.REQUEST_BROWSER);
            }else{
                context.startActivity(intent);
            }
        }catch (Exception e){
            // Failures are only logged, and the caller gets no signal.
            Logger.error(e.getMessage());
        }

    }

    public static void startBrowser(Context context,Bundle bundle){
        try {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.setPackage(context.getPackageName());
            intent.putExtras(bundle);
            ((Activity)context).startActivityForResult(intent, ActivityRegistry.REQUEST_BROWSER);
        }catch (Exception e){
            Logger.error(e.getMessage());
        }

    }
}
