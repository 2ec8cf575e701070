package com.quatatec.zuilaidian.app;

import com.common.config.ConfigStore;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quatatec.zuilaidian.common.AppSettings;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;

/**
 * The app's dictionary (server-driven switches), fetched at the splash. In the dictionary,
 * RECOMMEND, VIDEO and adShow are "1"/"true" to switch the recommend tab, the small-video tab and
 * the ads on; EXPLORE (feed ads of the explore and category lists), INDEX_OTHER (home lists),
 * VERTICAL_VIDEO (draw ads between full-screen videos) and VIDEO_DETAIL_BACK (ad on leaving the
 * full-screen videos) are JSON such as {"first":3,"frequency":5}: the 1-based first slot and the
 * distance between slots; a back ad frequency of 0 switches that ad off.
 */
public class AppDictionaryData {

    private static volatile DictionaryConfig config = toConfig(null);

    public static void applyDictionary(DictionaryBean dictionaryBean) {
        DictionaryBean.DataBean data = dictionaryBean == null ? null : dictionaryBean.data;
        config = toConfig(data);
        AppSettings.getInstance().setShareAndLike(config.shareAndLike);
        ConfigStore.put("isShowAD", config.adEnabled);
    }

    /** The last dictionary applied, or the defaults before the first. */
    public static DictionaryConfig getConfig() {
        return config;
    }

    private static DictionaryConfig toConfig(DictionaryBean.DataBean data) {
        DictionaryConfig result = new DictionaryConfig();
        if (data == null) {
            return result;
        }
        result.recommendEnabled = isOn(data.getRECOMMEND());
        result.videoEnabled = isOn(data.getVIDEO());
        result.adEnabled = isOn(data.getAdShow());
        result.shareAndLike = data.isShareAndLike();
        result.adConfig = toAdConfig(data.getEXPLORE(), result.adConfig);
        result.insertConfig = toAdConfig(data.getINDEX_OTHER(), result.insertConfig);
        result.drawAdConfig = toAdConfig(data.getVERTICAL_VIDEO(), result.drawAdConfig);
        result.backAdConfig = toAdConfig(data.getVIDEO_DETAIL_BACK(), result.backAdConfig);
        result.backAdEnabled = result.backAdConfig.frequency > 0;
        return result;
    }

    private static boolean isOn(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static AdConfig toAdConfig(String json, AdConfig fallback) {
        if (json == null || json.trim().isEmpty()) {
            return fallback;
        }
        try {
            AdConfig parsed = new Gson().fromJson(json, AdConfig.class);
            return parsed == null ? fallback : parsed;
        } catch (JsonSyntaxException e) {
            return fallback;
        }
    }

    public static class AdConfig {
        public int first = 3;
        public int frequency = 5;
    }

    public static class DictionaryConfig {
        public boolean recommendEnabled;
        public boolean videoEnabled;
        public boolean adEnabled;
        public boolean shareAndLike;
        public boolean backAdEnabled;
        public AdConfig adConfig = new AdConfig();
        public AdConfig insertConfig = new AdConfig();
        public AdConfig drawAdConfig = new AdConfig();
        public AdConfig backAdConfig = backAdDefault();

        private static AdConfig backAdDefault() {
            AdConfig off = new AdConfig();
            off.frequency = 0;
            return off;
        }
    }
}
