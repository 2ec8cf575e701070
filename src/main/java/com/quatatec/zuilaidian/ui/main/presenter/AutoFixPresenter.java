/*
 * Collects device details (model, SDK level, lowercased manufacturer and a ROM version string
 * chosen by ROM type) and sends them as a JSON body to the model, either to fetch a list or to
 * report the device. loadAsmData rewrites a successful response with a JSON round trip, drops it
 * unless its code is "200", and then passes it to the listener set by setListener. reportDevice
 * sends the same fields and ignores every outcome. The static device fields are read once, when
 * the class loads, and both requests share them.
 */
package com.quatatec.zuilaidian.ui.main.presenter;

import android.os.Build;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.quatatec.asmhelp.util.RomUtils;
import com.quatatec.zuilaidian.base.BasePresenter2;
import com.quatatec.zuilaidian.callback.ResultCallback;
import com.quatatec.zuilaidian.common.RequestBodies;
import com.quatatec.zuilaidian.ui.main.activity.fix.AutoFixActivity;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.ui.main.model.AutoFixModel;
import com.quatatec.zuilaidian.utils.GsonUtils;
import com.quatatec.zuilaidian.utils.rx.CodeMessageSubscriber;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AutoFixPresenter extends BasePresenter2<AutoFixActivity, AutoFixModel> {


    private final RxAppCompatActivity activity;
    /**
     * Receives the list that loadAsmData keeps. handleSuccess calls it with no null check, so
     * setListener must run before a successful response can arrive.
     */
    ResultCallback listener;
    /**
     * Set by AutoFixPresenterMembersInjector after the constructor has run, so it is still null
     * inside the constructor.
     */
    @Inject
    com.quatatec.zuilaidian.utils.prefs.RomChecker romChecker;

    @Inject
    public AutoFixPresenter(RxAppCompatActivity activity){
        this.activity=activity;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    /**
     * Builds the request from the device details and asks the model for the list. Only a response
     * whose code is "200" after the rewrite reaches the listener. Code errors, failures and errors
     * all fall into empty handlers.
     */
    public void loadAsmData() {
        // Stays empty when getRomType returns anything outside 1 to 7, so the rom parameter is
        // then sent as an empty string. Within those cases a missing property falls back to the
        // literal "unkonw" here, and to "" in reportDevice.
        String rom = "";
        switch (RomUtils.getRomType()) {
            case 1:
                rom = RomUtils.getSystemProperty("ro.build.version.emui", "unkonw");
                break;
            case 2:
                rom = RomUtils.getMiuiVersion();
                break;
            case 3:
                rom = RomUtils.getSystemProperty("ro.build.version.opporom", "unkonw");
                break;
            case 4:
                rom = RomUtils.getSystemProperty("ro.vivo.rom.version", "unkonw");
                break;
            case 5:
                rom = RomUtils.getSystemProperty("ro.build.display.id", "unkonw");
                break;
            case 6:
                rom = RomUtils.getSystemProperty("ro.build.version.samsung", "unkonw");
                break;
            case 7:
                rom = RomUtils.getSystemProperty("ro.letv.release.version", "unkonw");
                break;
        }
        // The four keys model, api, rom and manufacturer become the JSON body. api turns the int
        // into text, so SDK level 28 is sent as "28".
        Map<String, String> params = new HashMap<>();
        params.put("model", deviceModel);
        params.put("api", sdkVersion + "");
        params.put("rom", rom);
        params.put("manufacturer", manufacturer);

        model.getAsmData(RequestBodies.toJsonBody(params), new CodeMessageSubscriber<AsListBean>() {
            @Override
            public void handleCodeError(String code, String message) {

            }

            @Override
            public void handleSuccess(AsListBean data) {
                // Swaps the package and app name in the returned data before handing it on.
                AsListBean asList= GsonUtils.fromJson(GsonUtils.toJson(data).replace("com.quatatec.zuilaidian", "com.quatatec.xnwallpager").replace("\u6700\u6765\u7535", "3D\u52a8\u6001\u58c1\u7eb8"), AsListBean.class);
                // If the re-parse yields null, or the code is anything other than "200", the
                // method returns without notifying the listener, and the view gets nothing for
                // that response.
                if (asList == null || !"200".equals(asList.code)) {
                    return;
                }
                listener.onResult(asList);
            }

            @Override
            public void handleFailure(String message) {
            }

            @Override
            public void handleError() {
            }
        });
    }


    /**
     * Sends the same four device fields as loadAsmData. A missing ROM property becomes an empty
     * string instead of "unkonw". All four callbacks are empty, so the server's answer never
     * affects the UI.
     */
    public void reportDevice() {
        String rom = "";
        switch (RomUtils.getRomType()) {
            case 1:
                rom = RomUtils.getSystemProperty("ro.build.version.emui", "");
                break;
            case 2:
                rom = RomUtils.getMiuiVersion();
                break;
            case 3:
                rom = RomUtils.getSystemProperty("ro.build.version.opporom", "");
                break;
            case 4:
                rom = RomUtils.getSystemProperty("ro.vivo.rom.version", "");
                break;
            case 5:
                rom = RomUtils.getSystemProperty("ro.build.display.id", "");
                break;
            case 6:
                rom = RomUtils.getSystemProperty("ro.build.version.samsung", "");
                break;
            case 7:
                rom = RomUtils.getSystemProperty("ro.letv.release.version", "");
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("model", deviceModel);
        params.put("api", sdkVersion + "");
        params.put("rom", rom);
        params.put("manufacturer", manufacturer);

        model.report(RequestBodies.toJsonBody(params), new CodeMessageSubscriber<AsListBean>() {
            @Override
            public void handleCodeError(String code, String message) {

            }

            @Override
            public void handleSuccess(AsListBean data) {

            }

            @Override
            public void handleFailure(String message) {

            }

            @Override
            public void handleError() {

            }
        });
    }

    /**
     * These values are read once per process at class load. manufacturer is lowercased here, so a
     * build that reports a mixed-case name is sent in lowercase.
     */
    private static final int sdkVersion = Build.VERSION.SDK_INT;
    private static String deviceModel = Build.MODEL;
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();
}
