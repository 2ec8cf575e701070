/*
 * Turns user actions in the app into analytics events. Each public static method picks a page
 * name, an event id and a label, sometimes by matching an action string, an int page code or a
 * boolean flag. It attaches parameters with chained addParam calls on the builder returned by
 * EventTracker.create, then ends the chain with one send call: click, custom event, page view,
 * page start or page end. Each call sends at most one event and returns nothing, and inputs that
 * match no branch send nothing unless an else branch catches them. The only state shared between
 * calls is the static Random that randomAdId draws from; every other ad id sent is a fixed
 * literal.
 */
package com.quatatec.zuilaidian.utils;

import android.text.TextUtils;

import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Has only static members and is never instantiated here; every method builds a fresh EventTracker
 * chain, so calls do not depend on each other and can come in any order.
 */
public class StatisticsUtils {

    /**
     * Shared by every randomAdId call for the life of the process; java.util.Random is documented
     * as safe for concurrent use, so report calls made from different threads can draw from the
     * same instance.
     */
    private static Random random=new Random();

    /**
     * Maps a bottom navigation tab label to a click event whose page and event id belong to that
     * tab; for example the "我的" label gives page mine_page and event mine_click, and a label
     * outside the five literals sends nothing.
     */
    public static void reportBottomNavClick(CharSequence action) {
        // The comparison calls equals on the argument itself, so a null action throws
        // NullPointerException, and only a CharSequence whose equals accepts a String, as a String
        // does, can match any branch.
        if (action.equals("首页")) {
            EventTracker.create("call_video_list_page",
                    "",
                    "home_click",
                    "底部导航栏-“首页”入口点击")
                    .sendClick();
        } else if (action.equals("探索")) {
            EventTracker.create("explore_video_detail_page",
                    "",
                    "explore_video_detail__click",
                    "底部导航栏-“探索”入口点击")
                    .sendClick();
        } else if (action.equals("推荐")) {
            EventTracker.create("recommend_page",
                    "",
                    "recommend_click",
                    "底部导航栏-“推荐”入口点击")
                    .sendClick();
        } else if (action.equals("小视频")) {
            EventTracker.create("small_video_page",
                    "",
                    "small_video_click",
                    "底部导航栏-“小视频”入口点击")
                    .sendClick();
        } else if (action.equals("我的")) {
            EventTracker.create("mine_page",
                    "",
                    "mine_click",
                    "底部导航栏-“我的”入口点击")
                    .sendClick();
        }
    }

    /**
     * Sends an ad_click on the page the caller names; the adId argument travels as ad_position_id,
     * while ad_id is always the same fixed literal, and the agency name is a constant string.
     */
    public static void reportAdClick(String adLocal, String adId, String adTitle) {
        EventTracker.create(adLocal, "",
                "ad_click", "广告点击")
                .addParam("ad_position_id", adId)
                .addParam("ad_id", "923358390")
                .addParam("ad_title", adTitle)
                .addParam("ad_agency", "穿山甲")
                .sendClick();
    }

    /**
     * Handles both ad click and ad exposure on start_ad_page, chosen by the action string; the
     * click goes out through sendClick and the show through sendCustomEvent, with the same four ad
     * parameters in each.
     */
    public static void reportAdClickOrShow(String action, String adPosition, String title) {
        // The literal comes first in equals, so a null action matches neither branch and nothing
        // is sent, with no exception, unlike the methods that call equals on their argument.
        if ("ad_click".equals(action)) {
            EventTracker.create("start_ad_page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if ("ad_show".equals(action)) {
            EventTracker.create("start_ad_page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        }
    }

    private static final String fallbackAdId = "923358119";

    // Random number reported as the ad id where no fixed id is used
    private static String randomAdId() {
        // The two ints are added before the empty string is appended, because + is evaluated left
        // to right, so the result is their numeric sum as decimal text; for example 123456 plus 7
        // gives "123463". The sum lies in 0 to 1000000007, which is well below Integer.MAX_VALUE,
        // so it cannot overflow.
        return random.nextInt(1000000000) + random.nextInt(9) + "";
    }

    /**
     * Sends one parameterless click on the more-category page with a fixed event id and label; the
     * event carries nothing that tells tabs or videos apart.
     */
    public static void reportVideoCateMoreEnter(int tabPo) {
        String[] type = new String[]{"hot", "newest", "else_cate", "else_cate"};
        EventTracker.create("call_or_wallpaper_video_more_cate_page", "",
                "video_cate_enter_click", "“其他分类”导航下的各标签下的视频入口点击")
                .sendClick();
    }

    /**
     * Sends the return-button click for the same more-category page that reportVideoCateMoreEnter
     * reports on, again with no parameters.
     */
    public static void reportVideoCateMoreReturn() {
        EventTracker.create("call_or_wallpaper_video_more_cate_page", "",
                "return_click", "\"返回\"按钮点击")
                .sendClick();
    }

    /**
     * Reports a video entry click whose page is always home_page; the type code selects only the
     * second argument: codes 1, 2, 4 and 5 give home_page, 3 gives small_video_page and 6 gives
     * mine_page.
     */
    public static void reportHomeVideoEnter(String videoId, String videoTitle, int type) {
        // Stays empty for any type outside 1 to 6, so such a call still sends the event, but with
        // an empty second argument.
        String pageName = "";
        if (type == 1) {
            pageName = "home_page";
        } else if (type == 2) {
            pageName = "home_page";
        } else if (type == 3) {
            pageName = "small_video_page";
        } else if (type == 4) {
            pageName = "home_page";
        } else if (type == 5) {
            pageName = "home_page";
        } else if (type == 6) {
            pageName = "mine_page";
        }
        // For example type 3 sends create("home_page", "small_video_page", "video_enter_click",
        // ...) with content_id and content_title taken straight from the arguments.
        EventTracker.create("home_page", pageName,
                "video_enter_click", "“视频入口”点击")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .sendClick();
    }

    /**
     * Sends login page events keyed by the action label: the return, WeChat and QQ labels send
     * clicks, and the "登陆界面" label sends a page view rather than a click; a null action throws
     * NullPointerException because equals is called on it.
     */
    public static void reportLoginClick(String action) {
        if (action.equals("返回")) {
            EventTracker.create("login_page", "", "login_return_click", "“返回”按钮点击").sendClick();
        } else if (action.equals("微信登陆")) {
            EventTracker.create("login_page", "", "login_wechat_click", "“微信登录图标”点击").sendClick();
        } else if (action.equals("QQ登陆")) {
            EventTracker.create("login_page", "", "login_QQ_click", "“QQ登录图标”点击").sendClick();
        } else if (action.equals("登陆界面")) {
            EventTracker.create("login_page", "", "login_page_view_page", "登录页面浏览").sendPageView();
        }
    }

    /**
     * Covers the call-show settings page, where each of three switches has separate event ids for
     * turning on and turning off, plus the return button and a page view for the "来电秀界面" label;
     * unmatched labels send nothing.
     */
    public static void reportCallShowSwitchClick(String action) {
        if (action.equals("返回")) {
            EventTracker.create("open_call_show_page", "", "open_call_show_return_click", "“返回”按钮点击").sendClick();
        } else if (action.equals("开启来电秀")) {
            EventTracker.create("open_call_show_page", "", "turn_on_callshow_click", "开启“开启来电秀”开关点击").sendClick();
        } else if (action.equals("关闭来电秀")) {
            EventTracker.create("open_call_show_page", "", "off_callshow_click", "关闭“开启来电秀”开关点击").sendClick();
        } else if (action.equals("开启闪光灯")) {
            EventTracker.create("open_call_show_page", "", "turn_on_ call_flash_click", "开启“来电闪光灯”开关点击").sendClick();
        } else if (action.equals("关闭闪光灯")) {
            EventTracker.create("open_call_show_page", "", "off_ call_flash_click", "关闭“来电闪光灯”开关点击").sendClick();
        } else if (action.equals("开启替换来电秀")) {
            EventTracker.create("open_call_show_page", "", "turn_on_replace_callshow_click", "开启“替换来电秀”开关点击").sendClick();
        } else if (action.equals("关闭替换来电秀")) {
            EventTracker.create("open_call_show_page", "", "off_replace_callshow_click", "关闭“替换来电秀”开关点击").sendClick();
        } else if (action.equals("来电秀界面")) {
            EventTracker.create("open_call_show_page", "", "open_call_show_page_view_page", "来电秀开启设置页面浏览").sendPageView();
        }
    }

    /**
     * Sends events for the current call-show page: return, change default video and view contacts
     * send clicks, and the browse label sends a page view; any other label sends nothing.
     */
    public static void reportCallShowViewClick(String action) {
        if (action.equals("返回")) {
            EventTracker.create("view_call_show_page", "", "view_call_show_return_click", "“返回”按钮点击").sendClick();
        } else if (action.equals("更换默认视频")) {
            EventTracker.create("view_call_show_page", "", "change_Default_video_click", "默认视频更换点击").sendClick();
        } else if (action.equals("查看联系人")) {
            EventTracker.create("view_call_show_page", "", "View_contacts_click", "联系人查看点击").sendClick();
        } else if (action.equals("来电秀浏览")) {
            EventTracker.create("view_call_show_page", "", "view_call_show_view_page", "当前来电秀页面浏览").sendPageView();
        }
    }

    /**
     * Reports contact detail page actions; the "未专属" label sends set_up_click and the "已专属" label
     * sends change_click, so the event id tells whether the contact already had its own call show
     * when tapped.
     */
    public static void reportContactDetailClick(String action) {
        if (action.equals("返回")) {
            EventTracker.create("contact_details_page", "", "contact_details_return_click", "“返回”按钮点击").sendClick();
        } else if (action.equals("未专属")) {
            EventTracker.create("contact_details_page", "", "set_up_click", "点击去设置 (联系人未设置专属来电秀)").sendClick();
        } else if (action.equals("已专属")) {
            EventTracker.create("contact_details_page", "", "change_click", "点击换一个 (联系人已设置专属来电秀)").sendClick();
        } else if (action.equals("联系详情")) {
            EventTracker.create("contact_details_page", "", "contact_details_view_page", "联系人详情页面浏览").sendPageView();
        }
    }

    /**
     * Always reports on contact_details_page, whatever page the caller is on, and passes the five
     * content arguments through unchanged under the content_* keys.
     */
    public static void reportPreviewClick(String contentType, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventTracker.create("contact_details_page", "", "preview_click", "“预览”点击")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Sends answer_click or refuse_click on calling_page with the same three content fields; any
     * other label sends nothing, and a null action throws NullPointerException.
     */
    public static void reportCallingAnswerClick(String action, String contentType, String contentId, String contentTitle) {
        if (action.equals("接听")) {
            EventTracker.create("calling_page", "", "answer_click", "接听按钮点击时")
                    .addParam("content_type", contentType)
                    .addParam("content_id", contentId)
                    .addParam("content_title", contentTitle)
                    .sendClick();
        } else if (action.equals("拒接")) {
            EventTracker.create("calling_page", "", "refuse_click", "拒接按钮点击时")
                    .addParam("content_type", contentType)
                    .addParam("content_id", contentId)
                    .addParam("content_title", contentTitle)
                    .sendClick();
        }
    }

    /**
     * Same payload as reportVideoEnterFull: a video_enter_click with five content fields, on the
     * page name given by the caller.
     */
    public static void reportVideoEnterWithCate(String something_page_name, String contentType, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventTracker.create(something_page_name, "",
                "video_enter_click", "“视频入口”点击")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Uses the distinct event id home_ad_click instead of ad_click, adds the category id and name
     * ahead of the ad fields, and draws a fresh random ad_id on each call.
     */
    public static void reportHomeAdClickWithCate(String cateId,
                                                 String cateName,
                                                 String adPositionId,
                                                 String adTitle) {
        EventTracker.create("home_page", "",
                "home_ad_click", "广告点击")
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("ad_position_id", adPositionId)
                .addParam("ad_id", randomAdId())
                .addParam("ad_title", adTitle)
                .addParam("ad_agency", "穿山甲")
                .sendClick();

    }

    /**
     * Sends an ad_click on the caller's page with the fixed ad_id literal, so two clicks on
     * different ad positions differ only in ad_position_id and ad_title.
     */
    public static void reportAdClickAt(String something_page_name,
                                       String adPositionId,
                                       String adTitle) {
        EventTracker.create(something_page_name, "",
                "ad_click", "广告点击")
                .addParam("ad_position_id", adPositionId)
                .addParam("ad_id", "923358390")
                .addParam("ad_title", adTitle)
                .addParam("ad_agency", "穿山甲").sendClick();
    }

    /**
     * Sends the page-entry exposure for one video on the caller's page; tagId and tagName go under
     * the content_sub_cate_* keys, so the tag level is reported as a sub-category.
     */
    public static void reportVideoShowOnEnter(String something_video_cate_video_page, String videoId, String videoTitle, String cateId, String cateName, String tagId, String tagName) {
        EventTracker.create(something_video_cate_video_page, "",
                "video_show_on_enter", "进入页面-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendCustomEvent();
    }

    /**
     * Sends no_answer_click on calling_page with the same three content fields used by
     * reportCallingAnswerClick, so the three outcomes of a call share one payload shape.
     */
    public static void reportCallNoAnswerClick(String contentType, String contentId, String contentTitle) {
        EventTracker.create("calling_page", "", "no_answer_click", "未接听时")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .sendClick();
    }

    /**
     * Sends call_click on calling_page with three content fields; the event id differs from the
     * answer, refuse and no-answer events, so each outcome can be counted separately.
     */
    public static void reportCallRingClick(String contentType, String contentId, String contentTitle) {
        EventTracker.create("calling_page", "", "call_click", "外呼电话时")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .sendClick();
    }

    /**
     * Home-page form of the view exposure: the page is fixed to home_page, and the six content
     * arguments are sent under the same keys that reportVideoSlideUpShow uses.
     */
    public static void reportHomeVideoShowOnView(String videoId, String videoTitle, String cateId, String cateName, String tagId, String tagName) {
        EventTracker.create("home_page", "",
                "video_show_on_view", "进入页面-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendCustomEvent();
    }

    /**
     * Fixed-page form of reportVideoSlideUpShow for home_page; it sends video_show_on_slide_up as
     * a custom event with the category and tag fields.
     */
    public static void reportHomeVideoSlideUpShow(String videoId, String videoTitle, String cateId, String cateName, String tagId, String tagName) {
        EventTracker.create("home_page", "",
                "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendCustomEvent();
    }

    /**
     * Folds a range of list items into one slide-up exposure event, sending the collected ids and
     * titles as two strings rather than one event per video.
     */
    public static void reportSlideUpVideoListShow(List<VideoListBean.DataBean.RowsBean> dataList, int beforeIndex, int currentIndex, String something_video_cate_video_page) {
        List<String> videoIds = new ArrayList<>();
        List<String> videoTitles = new ArrayList<>();
        // Visits indices beforeIndex up to currentIndex - 2 inclusive; for example beforeIndex 2
        // and currentIndex 5 visit items 2 and 3. If beforeIndex is not below currentIndex - 1 the
        // loop body never runs and both lists stay empty, and an index outside dataList makes get
        // throw IndexOutOfBoundsException.
        for (int i = beforeIndex; i < currentIndex - 1; i++) {
            VideoListBean.DataBean.RowsBean item = dataList.get(i);
            videoIds.add(String.valueOf(item.getVideoNumber()));
            videoTitles.add(String.valueOf(item.getTitle()));
            // The comma goes in as a separate list element after every value, so the separators
            // become entries of their own alongside the ids and titles.
            videoIds.add(",");
            videoTitles.add(",");
        }
        // Each list is sent as its toString text; for the items above that is "[v2, ,, v3, ,]",
        // and an empty range sends "[]". content_cate_info is always an empty string here.
        EventTracker.create(something_video_cate_video_page, "",
                "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                .addParam("content_id", videoIds.toString())
                .addParam("content_title", videoTitles.toString())
                .addParam("content_cate_info", "")
                .sendCustomEvent();
    }

    /**
     * Page-parameterized slide-up exposure with the full set of six content and tag fields, sent
     * as a custom event; reportHomeVideoSlideUpShow is the same event pinned to home_page.
     */
    public static void reportVideoSlideUpShow(String pageName, String videoId, String videoTitle, String cateId, String cateName, String tagId, String tagName) {
        EventTracker.create(pageName, "",
                "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendCustomEvent();
    }

    /**
     * Fixed-page form of reportVideoSlideDownShow for home_page; only the event id and label
     * differ from reportHomeVideoSlideUpShow.
     */
    public static void reportHomeVideoSlideDownShow(String videoId, String videoTitle, String cateId, String cateName, String tagId, String tagName) {
        EventTracker.create("home_page", "",
                "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendCustomEvent();
    }

    /**
     * Page-parameterized slide-down exposure carrying the same fields as reportVideoSlideUpShow,
     * under the slide_down event id and label.
     */
    public static void reportVideoSlideDownShow(String pageName, String videoId, String videoTitle, String cateId, String cateName, String tagId, String tagName) {
        EventTracker.create(pageName, "",
                "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendCustomEvent();
    }

    /**
     * Slide-down counterpart of reportSlideUpVideoListShow, building the same "[id, ,, ...]"
     * strings but over an inclusive range.
     */
    public static void reportSlideDownVideoListShow(List<VideoListBean.DataBean.RowsBean> dataList, int beforeIndex, int currentIndex, String something_video_cate_video_page) {
        List<String> videoIds = new ArrayList<>();
        List<String> videoTitles = new ArrayList<>();
        // Visits beforeIndex through currentIndex inclusive; for example beforeIndex 2 and
        // currentIndex 3 visit items 2 and 3, so currentIndex must be a valid index of dataList or
        // get throws.
        for (int i = beforeIndex; i < currentIndex + 1; i++) {
            VideoListBean.DataBean.RowsBean item = dataList.get(i);
            videoIds.add(String.valueOf(item.getVideoNumber()));
            videoTitles.add(String.valueOf(item.getTitle()));
            videoIds.add(",");
            videoTitles.add(",");
        }
        // The lists are serialized the same way as in the slide-up method, and content_cate_info
        // is again the empty string.
        EventTracker.create(something_video_cate_video_page, "",
                "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                .addParam("content_id", videoIds.toString())
                .addParam("content_title", videoTitles.toString())
                .addParam("content_cate_info", "")
                .sendCustomEvent();
    }

    /**
     * Sends an ad_show on the caller's page; the adId argument goes out as ad_position_id, and
     * ad_id is the fixed literal shared with reportAdClickAt.
     */
    public static void reportAdShowAt(String something_page_name,
                                      String adCatId,
                                      String adCatName,
                                      String adId,
                                      String adTitle) {
        EventTracker.create(something_page_name, "", "ad_show", "广告展示曝光")
                .addParam("ad_position_id", adId)
                .addParam("ad_id", "923358390")
                .addParam("ad_title", adTitle)
                .addParam("ad_agency", "穿山甲")
                .sendCustomEvent();
    }

    /**
     * Exposure counterpart of reportAdClickAt, with the same three ad fields and the same fixed
     * ad_id, sent through sendCustomEvent.
     */
    public static void reportAdShowPosition(String something_page_name, String adPositionId, String adTitle) {
        EventTracker.create(something_page_name, "", "ad_show", "广告展示曝光")
                .addParam("ad_position_id", adPositionId)
                .addParam("ad_id", "923358390")
                .addParam("ad_title", adTitle)
                .addParam("ad_agency", "穿山甲")
                .sendCustomEvent();
    }

    /**
     * Same exposure as reportAdShowPosition, but the page-name argument to create is an empty
     * string, so the event carries no page.
     */
    public static void reportAdShowDefault(String adPositionId, String adTitle) {
        EventTracker.create("", "", "ad_show", "广告展示曝光")
                .addParam("ad_position_id", adPositionId)
                .addParam("ad_id", "923358390")
                .addParam("ad_title", adTitle)
                .addParam("ad_agency", "穿山甲")
                .sendCustomEvent();
    }

    /**
     * Reports a sub-category entry click on home_page; the pool argument is sent as
     * content_position_id alongside the sub-category id and name.
     */
    public static void reportSubCateEnter(String pool, String subCateId, String subCateName) {
        EventTracker.create("home_page", "",
                "sub_cate_enter_click", "“分类”下的子分类入口点击")
                .addParam("content_position_id", pool)
                .addParam("content_sub_cate_id", subCateId)
                .addParam("content_sub_cate_name", subCateName)
                .sendClick();
    }

    /**
     * Sends a video entry click from the expanded sub-category area on home_page; the sub-category
     * fields use the content_sub_cate_* keys, not the content_cate_* keys.
     */
    public static void reportSubVideoEnterClick(String type, String videoId, String videoTitle, String subCateId, String subCateName) {
        EventTracker.create("home_page", "",
                "sub_video_enter_click", "“分类”下的子分类展开区域的视频入口点击")
                .addParam("content_type", type)
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_sub_cate_id", subCateId)
                .addParam("content_sub_cate_name", subCateName)
                .sendClick();
    }

    /**
     * Sends only when type is 5, and then always with the more-category detail page and list page
     * as the first two arguments; any other type sends nothing, and the event goes out as a custom
     * event.
     */
    public static void reportMoreCateVideoEnter(String pageName, String videoId, String videoTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "video_show_on_enter", "进入页面-视频展示曝光")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendCustomEvent();

        }

    }

    /**
     * Sends use_phone_ring_click only when type is 5, with the same page pair and four content
     * fields as reportMoreCateVideoEnter; any other type sends nothing.
     */
    public static void reportPhoneRingClick(String videoId, String videoTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "use_phone_ring_click", "“使用手机铃声”按钮点击")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Sends keep_video_ring_click only for type 5 with the same fixed page pair; it is the
     * alternative choice to reportPhoneRingClick on the same page.
     */
    public static void reportKeepOriginalSoundClick(String videoId, String videoTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "keep_video_ring_click", "“保持视频原声”按钮点击")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }
    }

    /**
     * Sends a return_click on the more-category detail page only when type is 5; the content
     * fields identify which video was open when the user left.
     */
    public static void reportMoreCateReturnClick(String pageName, String videoId, String videoTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "return_click", "“返回”按钮点击")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Sends a return click on the sub-category video list page, tagged with the category id and
     * name the list was showing.
     */
    public static void reportSubCateBack(String cateId, String cateName) {
        EventTracker.create("home_sub_cate_video_list_page", "", "home_sub_cate_video_list_return_click", "返回按钮点击")
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();

    }

    /**
     * Sends a video entry click from the sub-category list page with five content fields,
     * including the caller's content type.
     */
    public static void reportSubCateVideoEnter(String type, String videoId, String videoTitle, String cateId, String cateName) {
        EventTracker.create("home_sub_cate_video_list_page", "", "video_enter_click", "“视频入口”点击")
                .addParam("content_type", type)
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Sends a view exposure on the sub-category list page through sendEvent with the "custom" kind
     * string, not through sendCustomEvent as the other exposure methods do.
     */
    public static void reportSubCateVideoView(String videoId, String videoTitle, String cateId, String cateName) {
        EventTracker.create("home_sub_cate_video_list_page", "", "video_show_on_view", "进入页面-视频展示曝光")
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendEvent("custom");
    }

    /**
     * Code 5 reports on the more-category detail page with the list page as second argument; every
     * other value reports on the sub-category list page with an empty second argument, so this
     * method always sends exactly one event.
     */
    public static void reportMoreCateSlideUp(String videoId, String videoTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendCustomEvent();
        } else {
            EventTracker.create("home_sub_cate_video_list_page", "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendCustomEvent();

        }

    }

    /**
     * Mirror of reportMoreCateSlideUp for slide-down exposures; the same type 5 versus any-other
     * split picks the page, and both branches always send.
     */
    public static void reportMoreCateSlideDown(String videoId, String videoTitle, String cateId, String cateName, int type) {
        if (type == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendCustomEvent();
        } else {
            EventTracker.create("home_sub_cate_video_list_page", "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                    .addParam("content_id", videoId)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendCustomEvent();

        }

    }

    /**
     * Picks the page from type: 4 uses tag_video_list_page and 5 uses more_cate_video_list_page,
     * both with a plain ad_click and the fixed ad_id. Every other type falls to the unbraced else,
     * which sends home_sub_cate_video_list_ad_click with the category fields and a random ad_id.
     */
    public static void reportTagAdClick(String cateId,
                                        String CateName,
                                        String adPositionId,
                                        String adTitle, int type) {
        if (type == 4) {
            EventTracker.create("tag_video_list_page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (type == 5) {
            EventTracker.create("more_cate_video_list_page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else
            EventTracker.create("home_sub_cate_video_list_page", "",
                    "home_sub_cate_video_list_ad_click", "广告点击")
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", CateName)
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();

    }


    /**
     * Exposure counterpart of reportTagAdClick with the same three-way split on type; only the
     * else branch adds the category fields and a random ad_id, and every branch sends through
     * sendCustomEvent.
     */
    public static void reportTagAdShow(String cateId,
                                       String CateName,
                                       String adPositionId,
                                       String adTitle, int type) {
        if (type == 4) {
            EventTracker.create("tag_video_list_page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else if (type == 5) {
            EventTracker.create("more_cate_video_list_page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else
            EventTracker.create("home_sub_cate_video_list_page", "",
                    "home_sub_cate_video_list_ad_show", "广告展示曝光")
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", CateName)
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
    }

    /**
     * Sends a page view for the sub-category video list page; its event id differs from the page
     * name, unlike most view events in this class.
     */
    public static void reportCategoryVideoListView() {
        EventTracker.create("home_sub_cate_video_list_page", "",
                "Category_Video_List_Page", "分类视频列表页面浏览")
                .sendPageView();
    }

    /**
     * Code 1 sends page start and code 2 sends page end, with identical page, event id and label
     * in both, so the two calls match each other; any other code sends nothing.
     */
    public static void reportRingListView(int type) {
        if (type == 1) {
            EventTracker.create("ring_list_page", "", "ring_list_page_view_page", "首页-铃声列表页浏览")
                    .sendPageStart();
        } else if (type == 2) {
            EventTracker.create("ring_list_page", "", "ring_list_page_view_page", "首页-铃声列表页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Same start and end protocol as reportRingListView, for the call video list page: 1 starts, 2
     * ends, other codes are ignored.
     */
    public static void reportCallVideoListView(int type) {
        if (type == 1) {
            EventTracker.create("call_video_list_page", "", "call_video_list_page_view_page", "首页-来电视频列表页浏览")
                    .sendPageStart();
        } else if (type == 2) {
            EventTracker.create("call_video_list_page", "", "call_video_list_page_view_page", "首页-来电视频列表页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Start and end protocol for the wallpaper video list page: 1 starts, 2 ends, and anything
     * else sends nothing.
     */
    public static void reportWallpaperListView(int type) {
        if (type == 1) {
            EventTracker.create("wallpaper_video_list_page", "", "wallpaper_video_list_page_view_page", "首页-壁纸视频列表页浏览")
                    .sendPageStart();
        } else if (type == 2) {
            EventTracker.create("wallpaper_video_list_page", "", "wallpaper_video_list_page_view_page", "首页-壁纸视频列表页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Sends the return click from the video detail page with five content fields, so the exit can
     * be tied to the video being viewed.
     */
    public static void reportVideoDetailReturn(String contentType, String contentId, String contentTitle, String cateId, String cateName) {
        EventTracker.create("video_detail_page", "", "video_detail_return_click", "“返回”按钮点击")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Sends a parameterless click for pull-down refresh on whatever page name the caller passes;
     * an empty string gives an event with no page.
     */
    public static void reportPullRefresh(String pageName) {
        EventTracker.create(pageName, "",
                "slide_down_refresh_click", "页面下拉刷新")
                .sendClick();
    }

    /**
     * The pull-up counterpart of reportPullRefresh: the list asked for its next page.
     */
    public static void reportLoadMore(String pageName) {
        // Same shape as reportPullRefresh: a click with no parameters on the caller's page,
        // differing only in event id and label.
        EventTracker.create(pageName, "",
                "slide_up_load_more_click", "页面上拉加载更多")
                .sendClick();
    }

    /**
     * pageCode 5 reports on the more-category detail page with its list page as second argument;
     * any other code reports on video_detail_page, so a horn click is always sent.
     */
    public static void reportHornClick(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "horn_click", "“声音喇叭”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)

                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "horn_click", "“声音喇叭”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)

                    .sendClick();
        }
    }

    /**
     * Like-icon click with the same pageCode 5 versus any-other split as reportHornClick and the
     * same five content fields in both branches.
     */
    public static void reportLikeClick(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "like_click", "“喜欢”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "like_click", "“喜欢”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Share-icon click, split on pageCode like the other detail-page icons; reportShareWechat and
     * the methods after it report which share target was then chosen.
     */
    public static void reportShareClick(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_click", "“分享”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "share_click", "“分享”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Routes the set-call-show click to a page by pageCode: 3 small video, 0 explore, 2 wallpaper,
     * 4 more-category tag, 5 more-category category, 1 call video, and anything else
     * video_detail_page. The payload shape differs by branch, so check each one before adding a
     * field.
     */
    public static void reportSetCallShow(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        // TextUtils.isEmpty accepts null, so a null or empty cateName skips the replace and is
        // sent as is; otherwise every '#' is removed, for example "#funny#" becomes "funny".
        if (!TextUtils.isEmpty(cateName)) {
            cateName = cateName.replace("#", "");
        }
        // Code 3 ignores cateId and cateName and sends fixed small_video category values instead,
        // so the '#' stripping above has no effect on this branch.
        if (pageCode == 3) {
            EventTracker.create("small_video_detail_page", "small_video_page", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)

                    .addParam("content_cate_id", "small_video")
                    .addParam("content_cate_name", "小视频")
                    .sendClick();
        } else if (pageCode == 0) {
            EventTracker.create("explore_video_detail_page", "explore_page", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)

                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else if (pageCode == 2) {
            EventTracker.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else if (pageCode == 4) {
            // Code 4 sends cateId and cateName under the content_tag_* keys and sends no
            // content_type, so receivers see tag fields rather than category fields here.
            EventTracker.create("more_cate_tag_video_detail_page", "more_cate_video_list_page", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_tag_id", cateId)
                    .addParam("content_tag_name", cateName)
                    .sendClick();
        } else if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else if (pageCode == 1) {
            EventTracker.create("call_video_detail_page", "", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            // Catch-all for every code not listed above, including negative ones; it reports on
            // video_detail_page with an empty second argument.
            EventTracker.create("video_detail_page", "", "set_up_call_show_click", "“设置来电秀”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }
    }

    /**
     * Preview click from a detail page, using the capitalized event id Preview_click; pageCode 5
     * picks the more-category page pair and anything else picks video_detail_page.
     */
    public static void reportPreviewClickDetail(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "Preview_click", "预览点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "Preview_click", "预览点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Generic video entry click on the caller's page, with the same five content keys as
     * reportVideoEnterWithCate.
     */
    public static void reportVideoEnterFull(String pageName, String contentType, String contentId, String contentTitle, String contentCateId, String contentCateName) {
        EventTracker.create(pageName, "",
                "video_enter_click", "“视频入口”点击")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * WeChat share click, split on pageCode 5 versus any other value like the other share targets;
     * every call sends exactly one click.
     */
    public static void reportShareWechat(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_wechat_click", "“微信分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "share_wechat_click", "“微信分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Moments share click with the same page split and five content fields as reportShareWechat,
     * under its own event id.
     */
    public static void reportShareWechatMoments(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "share_wechat_circle_of_friends_click", "“朋友圈分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * QQ share click, same split and payload as the other share-target methods.
     */
    public static void reportShareQq(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_QQ_click", "“QQ分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "share_QQ_click", "“QQ分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * QQ zone share click; pageCode 5 reports on the more-category page pair and any other value
     * on video_detail_page.
     */
    public static void reportShareQzone(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {

            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "share_QQ_zone_click", "“QQ空间分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {

            EventTracker.create("video_detail_page", "", "share_QQ_zone_click", "“QQ空间分享图标”点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Set-for-TA button on a detail page; reportPreviewSetForTa sends the same event id from
     * preview_page instead.
     */
    public static void reportSetForTa(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_for_TA_click", "“设置TA”按钮点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "set_for_TA_click", "“设置TA”按钮点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Set-as-default button on a detail page, with the same page split as reportSetForTa;
     * reportPreviewSetDefault is the preview_page form.
     */
    public static void reportSetDefault(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_for_default_click", "“设为默认”按钮点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("video_detail_page", "", "set_for_default_click", "“设为默认”按钮点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }
    }

    /**
     * Sends a page view for video_detail_page carrying the five content fields, so the view can be
     * joined to the content of later clicks on that page.
     */
    public static void reportVideoDetailView(String contentType, String contentId, String contentTitle, String cateId, String cateName) {
        EventTracker.create("video_detail_page", "", "video_detail_page_view_page", "视频详情页浏览")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendPageView();

    }

    /**
     * Sends the play event as a click, not a custom event, with the fixed play_type "video_play"
     * added before the five content fields.
     */
    public static void reportVideoPlay(String type, String videoId, String title, String cateId, String cateName) {
        EventTracker.create("video_detail_page", "", "play", "来电秀视频播放")
                .addParam("play_type", "video_play")
                .addParam("content_type", type)
                .addParam("content_id", videoId)
                .addParam("content_title", title)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Like reportHornClick, except that the fallback page is preview_page instead of
     * video_detail_page; pageCode 5 still picks the more-category page pair.
     */
    public static void reportPreviewHorn(String type, String videoId, String title, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "horn_click", "“声音喇叭”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("preview_page", "", "horn_click", "“声音喇叭”图标点击")
                    .addParam("content_type", type)
                    .addParam("content_id", videoId)
                    .addParam("content_title", title)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }
    }

    /**
     * Preview-page form of the set-for-TA click, with no page code: it always reports on
     * preview_page.
     */
    public static void reportPreviewSetForTa(String type, String videoId, String title, String cateId, String cateName) {
        EventTracker.create("preview_page", "", "set_for_TA_click", "“设置TA”按钮点击")
                .addParam("content_type", type)
                .addParam("content_id", videoId)
                .addParam("content_title", title)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();

    }

    /**
     * Preview-page form of the set-as-default click, sent with the same five content fields as
     * reportSetDefault.
     */
    public static void reportPreviewSetDefault(String type, String videoId, String title, String cateId, String cateName) {
        EventTracker.create("preview_page", "", "set_for_default_click", "“设为默认”按钮点击")
                .addParam("content_type", type)
                .addParam("content_id", videoId)
                .addParam("content_title", title)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();

    }

    /**
     * Page view for preview_page with the five content fields; reportPreviewHorn and the two
     * preview set methods report clicks on the same page.
     */
    public static void reportPreviewView(String contentType, String contentId, String contentTitle, String cateId, String cateName) {
        EventTracker.create("preview_page", "", "preview_page_view_page", "预览页面浏览")
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendPageView();

    }

    /**
     * Page-entry exposure on the caller's page; unlike reportVideoShowOnEnter it carries
     * content_type and no tag fields.
     */
    public static void reportVideoShowEnter(String pageName, String contentType, String videoId, String videoTitle, String cateId, String cateName) {
        EventTracker.create(pageName, "", "video_show_on_enter", "进入页面-视频展示曝光")

                .addParam("content_type", contentType)
                .addParam("content_id", videoId)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendCustomEvent();
    }

    /**
     * Small-video entry click on small_video_page; content_type is always the literal "3", and
     * content_id is taken from videoId1.
     */
    public static void reportSmallVideoEnter(String videoId, String videoId1, String videoTitle, String cateId, String cateName) {
        EventTracker.create("small_video_page", "",
                "video_enter_click", "“视频入口”点击")
                .addParam("content_type", "3")
                .addParam("content_id", videoId1)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)

                .sendClick();
    }

    /**
     * Small-video page view exposure, carrying only id and title, sent as a custom event.
     */
    public static void reportSmallVideoView(String videoId1, String videoTitle) {
        EventTracker.create("small_video_page", "", "video_show_on_view", "进入页面-视频展示曝光")
                .addParam("content_id", videoId1)
                .addParam("content_title", videoTitle)
                .sendCustomEvent();
    }

    /**
     * Unlike the other slide exposures, which go out as custom events, this small-video slide-up
     * exposure is sent through sendClick.
     */
    public static void reportSmallVideoSlideUp(String videoId1, String videoTitle) {
        EventTracker.create("small_video_page", "", "video_show_on_slide_up", "屏幕上滑-视频展示曝光")
                .addParam("content_id", videoId1)
                .addParam("content_title", videoTitle)
                .sendClick();
    }

    /**
     * Slide-down counterpart of reportSmallVideoSlideUp, also sent through sendClick with only id
     * and title.
     */
    public static void reportSmallVideoSlideDown(String videoId1, String videoTitle) {
        EventTracker.create("small_video_page", "", "video_show_on_slide_down", "屏幕下滑-视频展示曝光")
                .addParam("content_id", videoId1)
                .addParam("content_title", videoTitle)
                .sendClick();
    }

    /**
     * Parameterless page view for small_video_page; its event id is the page name itself.
     */
    public static void reportSmallPageView() {
        EventTracker.create("small_video_page", "", "small_video_page", "小视频页面浏览")
                .sendPageView();
    }

    /**
     * Maps pageCode to a detail page and list page pair (3 small video, 2 wallpaper, 0 explore, 4
     * tag, 5 category, 1 call video) and sends ad_click with the fixed literal ad id shared by
     * these six branches; any other code sends nothing.
     */
    public static void reportSmallAdClick(String adPosition,
                                          String title,
                                          int pageCode) {
        if (pageCode == 3) {
            EventTracker.create("small_video_detail_page", "small_video_page", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (pageCode == 2) {
            EventTracker.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (pageCode == 0) {
            EventTracker.create("explore_video_detail_page", "explore_page", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (pageCode == 4) {
            EventTracker.create("more_cate_tag_video_detail_page", "more_cate_tag_video_list_page", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (pageCode == 1) {
            EventTracker.create("call_video_detail_page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPosition)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", title)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        }

    }

    /**
     * pageCodes 0 to 5 send ad_show as a custom event.
     */
    public static void reportSmallAdShow(String adPositionId, String adTitle, int pageCode) {
        // A pageCode outside 0 to 5 matches no branch and sends nothing, since the chain has no
        // final else; the page pairs are the same as in reportSmallAdClick.
        if (pageCode == 3) {
            EventTracker.create("small_video_detail_page", "small_video_page", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else if (pageCode == 2) {
            EventTracker.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else if (pageCode == 0) {
            EventTracker.create("explore_video_detail_page", "explore_page", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else if (pageCode == 4) {
            EventTracker.create("more_cate_tag_video_detail_page", "more_cate_tag_video_list_page", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else if (pageCode == 1) {
            EventTracker.create("call_video_detail_page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358119")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        }
    }


    /**
     * Code 3 reports the exposure on small_video_list_page and any other code on small_video_page;
     * both branches use the fixed ad_id literal.
     */
    public static void reportSmallListAdShow(String adPositionId, String adTitle, int pageCode) {
        if (pageCode == 3) {
            EventTracker.create("small_video_list_page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        } else {
            EventTracker.create("small_video_page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();
        }

    }

    /**
     * Same page split as reportSmallListAdShow, but only code 3 keeps the fixed ad_id; every other
     * code draws a random one from randomAdId.
     */
    public static void reportSmallListAdClick(String adPositionId, String adTitle, int pageCode) {
        if (pageCode == 3) {
            EventTracker.create("small_video_list_page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", "923358390")
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else {
            EventTracker.create("small_video_page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        }

    }

    /**
     * Parameterless click on mine_page; reportMineClick sends a differently capitalized event id
     * for its "来电秀" label.
     */
    public static void reportMineSetUp() {
        EventTracker.create("mine_page", "", "set_up_click", "设置来电秀按钮点击")
                .sendClick();
    }

    /**
     * Play event on small_video_detail_page sent as a click; content_type is fixed to "3" and
     * play_type to "video_play".
     */
    public static void reportSmallVideoPlay(String contentType, String videoId1, String videoTitle, String cateId, String cateName) {
        EventTracker.create("small_video_detail_page", "", "play", "来电秀视频播放")
                .addParam("play_type", "video_play")
                .addParam("content_type", "3")
                .addParam("content_id", contentType)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();

    }

    /**
     * Page view for the small video detail page with content_type fixed to "3"; content_id comes
     * from videoId1.
     */
    public static void reportSmallDetailView(String contentType, String videoId1, String videoTitle, String cateId, String cateName) {
        EventTracker.create("small_video_detail_page", "", "small_video_detail_page_view_page", "小视频视频详情页浏览")
                .addParam("content_type", "3")
                .addParam("content_id", videoId1)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendPageView();
    }

    /**
     * isMute true sends silent_click with the silent-mode label, and false sends voiced_click;
     * both go to the more-category page pair with four content fields.
     */
    public static void reportMoreCateVoiceMode(String id, String videoTitle, String categoryId, String categoryName, boolean isMute) {
        String eventLabel = "壁纸“有声模式”按钮点击";
        String eventName = "voiced_click";
        if (isMute) {
            eventName = "silent_click";
            eventLabel = "壁纸“无声模式”按钮点击";
        }
        EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", eventName, eventLabel)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", categoryId)
                .addParam("content_cate_name", categoryName)
                .sendClick();
    }

    /**
     * Same isMute switch as reportMoreCateVoiceMode, but reported on small_video_detail_page with
     * content_type fixed to "3".
     */
    public static void reportSmallVoiceMode(String contentType, String videoId1, String videoTitle, String cateId, String cateName, boolean isMute) {
        String eventLabel = "“有声模式”按钮点击";
        String eventName = "voiced_click";
        if (isMute) {
            eventName = "silent_click";
            eventLabel = "“无声模式”按钮点击";
        }
        EventTracker.create("small_video_detail_page", "", eventName, eventLabel)
                .addParam("content_type", "3")
                .addParam("content_id", videoId1)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * pageCode 5 reports set_up_wall_paper_show_click on the more-category pair; every other value
     * reports the capitalized Set_up_wall_paper_show_click on small_video_detail_page with
     * content_type "3".
     */
    public static void reportWallpaperSetShow(String id, String videoTitle, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_wall_paper_show_click", "“设置壁纸”图标点击")
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("small_video_detail_page", "", "Set_up_wall_paper_show_click", "“设置壁纸”图标点击")
                    .addParam("content_type", "3")
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }
    }

    /**
     * isSetDefault picks between the set-default-ring and set-for-TA events; pageCode then picks
     * the page, 5 for more-category and 3 for small video, and any other code sends nothing.
     */
    public static void reportRingSetForTaWithDefault(String id, String videoTitle, String categoryId, String categoryName, boolean isSetDefault, int pageCode) {
        String eventLabel = "“铃声”设铃声给TA点击";
        String eventName = "set_for_ta_click";
        if (isSetDefault) {
            eventLabel = "“铃声”设为默认铃声点击";
            eventName = "set_default_ring_click";
        }

        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", eventName, eventLabel)
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", categoryId)
                    .addParam("content_cate_name", categoryName)
                    .sendClick();
        } else if (pageCode == 3) {
            EventTracker.create("small_video_detail_page", "", eventName, eventLabel)
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", categoryId)
                    .addParam("content_cate_name", categoryName)
                    .sendClick();
        }
    }

    /**
     * Code 1 sends page start; every other value, not only 2, sends page end for the more-category
     * detail page.
     */
    public static void reportMoreCateDetailView(int code) {
        if (code == 1) {
            EventTracker.create("more_cate_cate_video_detail_page", "", "more_cate_cate_video_detail_page_view_page", "首页-分类导航页-分类视频详情页浏览")
                    .sendPageStart();
        } else {
            EventTracker.create("more_cate_cate_video_detail_page", "", "more_cate_cate_video_detail_page_view_page", "首页-分类导航页-分类视频详情页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * pageCode 5 sends set_up_ring_show_click on the more-category pair without content_type; any
     * other value reports it on small_video_detail_page with content_type "3".
     */
    public static void reportSetRingShow(String contentType, String id, String videoTitle, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_ring_show_click", "“设置铃声”图标点击")
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("small_video_detail_page", "", "set_up_ring_show_click", "“设置铃声”图标点击")
                    .addParam("content_type", "3")
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Page view for the wallpaper video detail page; content_type is always the literal "1-2", and
     * the contentType argument is not what gets sent.
     */
    public static void reportWallpaperDetailView(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("wall_paper_video_detail_page", "", "wall_paper_video_detail_page_view_page", "首页壁纸页视频详情页浏览")
                .addParam("content_type", "1-2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendPageView();
    }

    /**
     * Play event from the wallpaper detail page, sent as a click with play_type "video_play" and
     * content_type "1-2".
     */
    public static void reportWallpaperPlay(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("wall_paper_video_detail_page", "", "play", "来电秀视频播放")
                .addParam("play_type", "video_play")
                .addParam("content_type", "1-2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Wallpaper detail voice toggle: isMute true sends silent_click and false sends voiced_click,
     * with content_type "1-2".
     */
    public static void reportWallpaperVoiceMode(String contentType, String id, String videoTitle, String categoryId, String categoryName, boolean isMute) {
        String eventLabel = "“有声模式”按钮点击";
        String eventName = "voiced_click";
        if (isMute) {
            eventName = "silent_click";
            eventLabel = "“无声模式”按钮点击";
        }
        EventTracker.create("wall_paper_video_detail_page", "", eventName, eventLabel)
                .addParam("content_type", "1-2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", categoryId)
                .addParam("content_cate_name", categoryName)
                .sendClick();
    }

    /**
     * Set-wallpaper click on the wallpaper detail page, using the capitalized event id also used
     * by the explore and call detail pages.
     */
    public static void reportWallpaperSetWallpaper(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("wall_paper_video_detail_page", "", "Set_up_wall_paper_show_click", "“设置壁纸”图标点击")
                .addParam("content_type", "1-2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Set-ringtone click on the wallpaper detail page with content_type "1-2"; the explore and
     * call pages send the same event id.
     */
    public static void reportWallpaperSetRing(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("wall_paper_video_detail_page", "", "Set_up_ring_show_click", "“设置铃声”图标点击")
                .addParam("content_type", "1-2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * isSetDefault true sends set_default_ring_click; false sends the event id held in eventName,
     * which differs from the one reportRingSetForTaWithDefault sends.
     */
    public static void reportWallpaperSetRingForTa(String id, String videoTitle, String categoryId, String categoryName, boolean isSetDefault) {
        String eventLabel = "“铃声”设铃声给TA点击";
        String eventName = "sht_for_ta_click";
        if (isSetDefault) {
            eventLabel = "“铃声”设为默认铃声点击";
            eventName = "set_default_ring_click";
        }
        EventTracker.create("wall_paper_video_detail_page", "", eventName, eventLabel)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", categoryId)
                .addParam("content_cate_name", categoryName)
                .sendClick();
    }

    /**
     * Page view for the explore video detail page; content_type is fixed to "2" on every explore
     * event in this class.
     */
    public static void reportExploreDetailView(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("explore_video_detail_page", "", "explore_video_detail_page_view_page", "探索页视频详情页浏览")
                .addParam("content_type", "2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendPageView();
    }

    /**
     * Explore play event sent as a click with play_type "video_play" and content_type "2".
     */
    public static void reportExplorePlay(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("explore_video_detail_page", "", "play", "来电秀视频播放")
                .addParam("play_type", "video_play")
                .addParam("content_type", "2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Explore voice toggle with the same isMute switch and labels as the wallpaper and call
     * versions.
     */
    public static void reportExploreVoiceMode(String contentType, String id, String videoTitle, String cateId, String cateName, boolean isMute) {
        String eventLabel = "“有声模式”按钮点击";
        String eventName = "voiced_click";
        if (isMute) {
            eventName = "silent_click";
            eventLabel = "“无声模式”按钮点击";
        }
        EventTracker.create("explore_video_detail_page", "", eventName, eventLabel)
                .addParam("content_type", "2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Set-wallpaper click from the explore detail page with content_type "2".
     */
    public static void reportExploreSetWallpaper(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("explore_video_detail_page", "", "Set_up_wall_paper_show_click", "“设置壁纸”图标点击")
                .addParam("content_type", "2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Set-ringtone click from the explore detail page with content_type "2".
     */
    public static void reportExploreSetRing(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("explore_video_detail_page", "", "Set_up_ring_show_click", "“设置铃声”图标点击")
                .addParam("content_type", "2")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Explore-page version of the ringtone set-for-TA or set-default switch, with the same event
     * ids as reportWallpaperSetRingForTa.
     */
    public static void reportExploreSetRingForTa(String id, String videoTitle, String categoryId, String categoryName, boolean isSetDefault) {
        String eventLabel = "“铃声”设铃声给TA点击";
        String eventName = "sht_for_ta_click";
        if (isSetDefault) {
            eventLabel = "“铃声”设为默认铃声点击";
            eventName = "set_default_ring_click";
        }
        EventTracker.create("explore_video_detail_page", "", eventName, eventLabel)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", categoryId)
                .addParam("content_cate_name", categoryName)
                .sendClick();
    }

    /**
     * Page view for the call video detail page; content_type is fixed to "1-1" on each call-detail
     * event that carries it.
     */
    public static void reportCallDetailView(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("call_video_detail_page", "", "call_video_detail_page_view_page", "首页来电页视频详情页浏览")
                .addParam("content_type", "1-1")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendPageView();
    }

    /**
     * pageCode 5 sends play on the more-category pair without content_type; any other value sends
     * it on call_video_detail_page with content_type "1-1".
     */
    public static void reportCallPlay(String contentType, String id, String videoTitle, String cateId, String cateName, int pageCode) {
        if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "play", "来电秀视频播放")
                    .addParam("play_type", "video_play")
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        } else {
            EventTracker.create("call_video_detail_page", "", "play", "来电秀视频播放")
                    .addParam("play_type", "video_play")
                    .addParam("content_type", "1-1")
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", cateId)
                    .addParam("content_cate_name", cateName)
                    .sendClick();
        }

    }

    /**
     * Call-detail voice toggle; isMute decides silent_click or voiced_click, and content_type is
     * "1-1".
     */
    public static void reportCallVoiceMode(String contentType, String id, String videoTitle, String cateId, String cateName, boolean isMute) {
        String eventLabel = "“有声模式”按钮点击";
        String eventName = "voiced_click";
        if (isMute) {
            eventName = "silent_click";
            eventLabel = "“无声模式”按钮点击";
        }
        EventTracker.create("call_video_detail_page", "", eventName, eventLabel)
                .addParam("content_type", "1-1")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Set-wallpaper click on the call video detail page with content_type "1-1".
     */
    public static void reportCallSetWallpaper(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("call_video_detail_page", "", "Set_up_wall_paper_show_click", "“设置壁纸”图标点击")
                .addParam("content_type", "1-1")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Set-ringtone click on the call video detail page with content_type "1-1".
     */
    public static void reportCallSetRing(String contentType, String id, String videoTitle, String cateId, String cateName) {
        EventTracker.create("call_video_detail_page", "", "Set_up_ring_show_click", "“设置铃声”图标点击")
                .addParam("content_type", "1-1")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", cateId)
                .addParam("content_cate_name", cateName)
                .sendClick();
    }

    /**
     * Call-detail version of the set-for-TA or set-default ringtone switch; like the wallpaper and
     * explore forms it sends no content_type.
     */
    public static void reportCallSetRingForTa(String id, String videoTitle, String categoryId, String categoryName, boolean isSetDefault) {
        String eventLabel = "“铃声”设铃声给TA点击";
        String eventName = "sht_for_ta_click";
        if (isSetDefault) {
            eventLabel = "“铃声”设为默认铃声点击";
            eventName = "set_default_ring_click";
        }
        EventTracker.create("call_video_detail_page", "", eventName, eventLabel)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", categoryId)
                .addParam("content_cate_name", categoryName)
                .sendClick();
    }

    /**
     * pageCode 4 sends tag_video_enter_click; every other value sends video_cate_enter_click with
     * the category-entry label. Both send the pool and the tag id and name under the
     * content_sub_cate_* keys, and the page-name literal differs between the branches.
     */
    public static void reportTagVideoEnter(String pool, String tagId, String tagName, int pageCode) {
        if (pageCode == 4) {
            EventTracker.create("call_or_wallpaper_video_more_cate_page  ", "",
                    "tag_video_enter_click", "“其他分类”导航下的各标签下的视频入口点击")
                    .addParam("content_position_id", pool)
                    .addParam("content_sub_cate_id", tagId)
                    .addParam("content_sub_cate_name", tagName)
                    .sendClick();
        } else {
            EventTracker.create("call_or_wallpaper_video_more_cate_page", "",
                    "video_cate_enter_click", "“其他分类”导航下的各分类入口点击")
                    .addParam("content_position_id", pool)
                    .addParam("content_sub_cate_id", tagId)
                    .addParam("content_sub_cate_name", tagName)
                    .sendClick();
        }

    }

    /**
     * Tag video entry click on the more-category page with content_type fixed to "1-3" and the tag
     * fields under the content_sub_cate_* keys.
     */
    public static void reportCallTagEnter(String id, String videoTitle, String tagId, String tagName) {
        EventTracker.create("call_or_wallpaper_video_more_cate_page", "",
                "tag_video_enter_click", "“其他分类”导航下的各标签下的视频入口点击")
                .addParam("content_type", "1-3")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_sub_cate_id", tagId)
                .addParam("content_sub_cate_name", tagName)
                .sendClick();
    }

    /**
     * isEnd true sends page end and false sends page start, the reverse of the parameter order
     * that the int-code view methods follow.
     */
    public static void reportCallOrWallpaperViewPage(boolean isEnd) {
        if (isEnd) {
            EventTracker.create("call_or_wallpaper_video_more_cate_page", "", "call_or_wallpaper_video_more_cate_page_view_page", "分类页浏览")
                    .sendPageEnd();

        } else {
            EventTracker.create("call_or_wallpaper_video_more_cate_page", "", "call_or_wallpaper_video_more_cate_page_view_page", "分类页浏览")
                    .sendPageStart();
        }

    }

    /**
     * Call-end ad page buttons: close, call back and message labels each send a parameterless
     * click; a null action throws NullPointerException and other labels send nothing.
     */
    public static void reportEndAdAction(String action) {
        if (action.equals("关闭")) {
            EventTracker.create("Telephone_End_Advertising_Page", "", "close_click", "关闭按钮点击")
                    .sendClick();
        } else if (action.equals("回拨")) {
            EventTracker.create("Telephone_End_Advertising_Page", "", "callback_click", "回拨按钮点击")
                    .sendClick();
        } else if (action.equals("短信")) {
            EventTracker.create("Telephone_End_Advertising_Page", "", "message_click", "短信按钮点击")
                    .sendClick();
        }
    }

    /**
     * The "广告点击" label sends ad_click and the "广告展示" label sends ad_show, both with a random ad_id
     * drawn per call; a null event throws NullPointerException because equals is called on it.
     */
    public static void reportEndAdEvent(String event, String adPositionId, String adTitle) {
        if (event.equals("广告点击")) {
            EventTracker.create("Telephone_End_Advertising_Page", "", "ad_click", "广告点击")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendClick();
        } else if (event.equals("广告展示")) {
            EventTracker.create("Telephone_End_Advertising_Page", "", "ad_show", "广告展示曝光")
                    .addParam("ad_position_id", adPositionId)
                    .addParam("ad_id", randomAdId())
                    .addParam("ad_title", adTitle)
                    .addParam("ad_agency", "穿山甲")
                    .sendCustomEvent();

        }

    }

    /**
     * Parameterless click for the one-tap permission repair button.
     */
    public static void reportAuthorityRepairClick() {
        EventTracker.create("authority_repair_page", "", "once repair_click", "权限一键修复按钮点击")
                .sendClick();
    }

    /**
     * false sends page start and true sends page end for the permission repair page, with
     * identical identifiers in both branches.
     */
    public static void reportAuthorityRepairView(boolean isEnd) {
        if (!isEnd) {
            EventTracker.create("authority_repair_page", "", "authority_repair_page_view_page", "权限一键修复页面浏览")
                    .sendPageStart();
        } else {
            EventTracker.create("authority_repair_page", "", "authority_repair_page_view_page", "权限一键修复页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Start and end for the recommend page: isEnd false starts and true ends.
     */
    public static void reportRecommendView(boolean isEnd) {
        if (!isEnd) {
            EventTracker.create("recommend_page", "", "recommend_video_page", "推荐页面浏览")
                    .sendPageStart();
        } else {
            EventTracker.create("recommend_page", "", "recommend_video_page", "推荐页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Maps six mine-page labels to parameterless clicks; for example "我喜欢的" sends
     * like_video_click. Unmatched labels send nothing, and null throws NullPointerException.
     */
    public static void reportMineClick(String eventName) {
        if (eventName.equals("登录")) {
            EventTracker.create("mine_page", "", "Login_click", "登录点击")
                    .sendClick();
        } else if (eventName.equals("退出登录")) {
            EventTracker.create("mine_page", "", "Exit_login_click", "退出登录点击")
                    .sendClick();
        } else if (eventName.equals("来电秀")) {
            EventTracker.create("mine_page", "", "Set_up_call_show_click", "设置来电秀按钮点击")
                    .sendClick();
        } else if (eventName.equals("我喜欢的")) {
            EventTracker.create("mine_page", "", "like_video_click", "我喜欢的按钮点击")
                    .sendClick();
        } else if (eventName.equals("修复工具")) {
            EventTracker.create("mine_page", "", "Repair_tool_click", "修复工具的点击")
                    .sendClick();
        } else if (eventName.equals("来电秀查看")) {
            EventTracker.create("mine_page", "", "check_call_show_click", "来电秀查看按钮点击")
                    .sendClick();
        }

    }

    /**
     * isEnd true ends and false starts the mine page view; the identifiers are the same in both
     * branches.
     */
    public static void reportMineView(boolean isEnd) {
        if (isEnd) {
            EventTracker.create("mine_page", "", "mine_page_view_page", "我的页面浏览")
                    .sendPageEnd();
        } else {
            EventTracker.create("mine_page", "", "mine_page_view_page", "我的页面浏览")
                    .sendPageStart();
        }
    }

    /**
     * Theme category entry on ring_list_page; the category fields go under the content_cate_*
     * keys, while reportRingTopicSubEnter sends the same event id with content_sub_cate_* keys.
     */
    public static void reportRingTopicCateEnter(String pool, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "ring_topic_cate_enter_click", "“铃声”下的主题分类入口点击")
                .addParam("content_position_id", pool)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Parameterless click on the "more" entry of the ringtone theme categories.
     */
    public static void reportRingTopicMoreClick() {
        EventTracker.create("ring_list_page", "", "ring_topic_more_cate_more_click", "“铃声”下的主题分类“更多”入口点击")
                .sendClick();
    }

    /**
     * Ringtone ranking entry click, carrying the tag id and name under the content_tag_* keys plus
     * the pool position.
     */
    public static void reportRingRankingEnter(String tagId, String tagName, String pool) {
        EventTracker.create("ring_list_page", "", "ring_ranking_list_click", "“铃声”下的排行榜入口点击")
                .addParam("content_tag_id", tagId)
                .addParam("content_tag_name", tagName)
                .addParam("content_position_id", pool)
                .sendClick();
    }

    /**
     * isPlay true sends the play click and false sends the stop-play click, both with pool, id,
     * title and category fields.
     */
    public static void reportRingPopularPlay(String pool, String id, String videoTitle, String contentCateId, String contentCateName, boolean isPlay) {
        if (isPlay) {
            EventTracker.create("ring_list_page", "", "popular_recommend_ring_play_click", "人气推荐\"铃声\"播放点击")
                    .addParam("content_position_id", pool)
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", contentCateId)
                    .addParam("content_cate_name", contentCateName)
                    .sendClick();
        } else {
            EventTracker.create("ring_list_page", "", "popular_recommend_ring_stop_play_click", "人气推荐\"铃声\"停止播放点击")
                    .addParam("content_position_id", pool)
                    .addParam("content_id", id)
                    .addParam("content_title", videoTitle)
                    .addParam("content_cate_id", contentCateId)
                    .addParam("content_cate_name", contentCateName)
                    .sendClick();
        }
    }

    /**
     * Ringtone click reported on home_page, not ring_list_page; the payload carries the pool, id,
     * title and category fields.
     */
    public static void reportRingClick(String pool, String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("home_page", "", "ring_click", "\"铃声\"点击")
                .addParam("content_position_id", pool)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_position_id", pool)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Set-default-ringtone click from ring_list_page; reportRingSetDefaultAlt sends the same event
     * with the same fields.
     */
    public static void reportRingSetDefault(String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "set_default_ring_click", "\"铃声\"设为默认铃声点击")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Set-for-TA ringtone click from ring_list_page; reportRingSetForTaAlt sends a different event
     * id with the same fields.
     */
    public static void reportRingSetForTa(String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "set_for_ta_click", "\"铃声\"设铃声给TA点击")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Sends the theme-category entry click with sub-category keys, so receivers can tell it from
     * reportRingTopicCateEnter only by those keys.
     */
    public static void reportRingTopicSubEnter(String pool, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "ring_topic_cate_enter_click", "“铃声”下的主题分类入口点击")
                .addParam("content_position_id", pool)
                .addParam("content_sub_cate_id", contentCateId)
                .addParam("content_sub_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Parameterless back click on the ringtone category page.
     */
    public static void reportRingCateBack() {
        EventTracker.create("ring_cate_more_page", "", "ring_cate_back_click", "铃声分类返回点击")
                .sendClick();
    }

    /**
     * 1 starts and 2 ends the ringtone category page view; any other code sends nothing.
     */
    public static void reportRingCateView(int code) {
        if (code == 1) {
            EventTracker.create("ring_cate_more_page", "", "ring_cate_more_page_view_page", "铃声分类页浏览")
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("ring_cate_more_page", "", "ring_cate_more_page_view_page", "铃声分类页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Code 1 sends page start; every other value sends page end for calling_page.
     */
    public static void reportCallingView(int code) {
        if (code == 1) {
            EventTracker.create("calling_page", "", "calling_page _view_page", "来电页面浏览")
                    .sendPageStart();
        } else {
            EventTracker.create("calling_page", "", "calling_page _view_page", "来电页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the view of more_cate_video_list_page, with an event id that names the
     * tag list; other codes send nothing.
     */
    public static void reportTagVideoListView(int code) {
        if (code == 1) {
            EventTracker.create("more_cate_video_list_page", "", "tag_video_list_page_view_page", "分类视频列表页面浏览")
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("more_cate_video_list_page", "", "tag_video_list_page_view_page", "分类视频列表页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Sends the same play event id and fields as the isPlay true branch of reportRingPopularPlay.
     */
    public static void reportRingPopularPlayAlt(String pool, String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "popular_recommend_ring_play_click", "人气推荐\"铃声\"播放点击")
                .addParam("content_position_id", pool)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_position_id", pool)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Builds the same event, with the same parameters in the same order, as
     * reportRingPopularPlayAlt.
     */
    public static void reportRingPopularPlayDup(String pool, String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "popular_recommend_ring_play_click", "人气推荐\"铃声\"播放点击")
                .addParam("content_position_id", pool)
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_position_id", pool)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Sends the same event id and fields as reportRingSetDefault.
     */
    public static void reportRingSetDefaultAlt(String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "set_default_ring_click", "\"铃声\"设为默认铃声点击")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Set-for-TA ringtone click with the same fields as reportRingSetForTa but a different event
     * id.
     */
    public static void reportRingSetForTaAlt(String id, String videoTitle, String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "sht_for_ta_click", "\"铃声\"设铃声给TA点击")
                .addParam("content_id", id)
                .addParam("content_title", videoTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Back click from ring_list_page tagged with the category being listed.
     */
    public static void reportRingListBack(String contentCateId, String contentCateName) {
        EventTracker.create("ring_list_page", "", "ring_list_page_back_click", "铃声分类返回点击")
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * 1 starts and 2 ends the ringtone topic list view, and both carry the category id and name;
     * any other code sends nothing.
     */
    public static void reportRingTopicListView(int code, String contentCateId, String contentCateName) {
        if (code == 1) {
            EventTracker.create("ring_topic_list_page", "", "ring_topic_list_page_view_page", "铃声列表页浏览")
                    .addParam("content_cate_id", contentCateId)
                    .addParam("content_cate_name", contentCateName)
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("ring_topic_list_page", "", "ring_topic_list_page_view_page", "铃声列表页浏览")
                    .addParam("content_cate_id", contentCateId)
                    .addParam("content_cate_name", contentCateName)
                    .sendPageEnd();
        }
    }

    /**
     * Parameterless back click on the repair tool page.
     */
    public static void reportRepairToolBack() {
        EventTracker.create("mine_repair_tool_page", "", "repair_tool_back_click", "“修复工具”返回按钮点击")
                .sendClick();
    }

    /**
     * Repair tool option click; optionType is passed through unchanged as option_type, like the
     * five option methods after it.
     */
    public static void reportCallerPageReplace(String optionType) {
        EventTracker.create("mine_repair_tool_page", "", "replace_caller_page_click", "“替换来电页面”按钮点击")
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * Repair tool option click for showing the call video, with optionType passed through as
     * option_type.
     */
    public static void reportShowCallVideo(String optionType) {
        EventTracker.create("mine_repair_tool_page", "", "show_pearl_speechless_click", "展示来电视频")
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * Repair tool option click for changing the phone ringtone, with optionType passed through as
     * option_type.
     */
    public static void reportModifyRing(String optionType) {
        EventTracker.create("mine_repair_tool_page", "", "modify_ring_cilck", "修改手机来电铃声")
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * Repair tool option click for keeping call show starting normally, with optionType sent as
     * option_type.
     */
    public static void reportKeepCallShowStartup(String optionType) {
        EventTracker.create("mine_repair_tool_page", "", "keep_call_show_startup_click", "保持来电秀正常启动")
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * Repair tool option click for reading notifications during a call, with optionType sent as
     * option_type.
     */
    public static void reportReadCallerNotification(String optionType) {
        EventTracker.create("mine_repair_tool_page", "", "read_caller_notification_click", "读取来电时的通知")
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * Repair tool option click for opening screens from the background, with optionType sent as
     * option_type.
     */
    public static void reportBgStartActivity(String optionType) {
        EventTracker.create("mine_repair_tool_page", "", "bg_start_activity", "后台开启界面")
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * 1 starts and 2 ends the repair tool page view; other codes send nothing.
     */
    public static void reportRepairToolView(int code) {
        if (code == 1) {
            EventTracker.create("mine_repair_tool_page", "", "mine_repair_tool_page_view_page", "工具修复页面浏览")
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("mine_repair_tool_page", "", "mine_repair_tool_page_view_page", "工具修复页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * Fully caller-driven click: the page, event id and label all come from the arguments, and the
     * five content fields are sent under the standard content_* keys.
     */
    public static void reportGenericEvent(String pageName, String eventId, String eventName,
                                          String contentType, String contentId, String contentTitle,
                                          String contentCateId, String contentCateName) {
        EventTracker.create(pageName, "", eventId, eventName)
                .addParam("content_type", contentType)
                .addParam("content_id", contentId)
                .addParam("content_title", contentTitle)
                .addParam("content_cate_id", contentCateId)
                .addParam("content_cate_name", contentCateName)
                .sendClick();
    }

    /**
     * Sends the call-show set result as a custom event, on the page pair chosen by pageCode with
     * the same mapping as reportSetCallShow but without its video_detail_page fallback.
     * set_up_result is the same literal on every branch, and codes outside 0 to 5 send nothing.
     */
    public static void reportCallShowSetResult(int pageCode) {
        if (pageCode == 3) {
            EventTracker.create("small_video_detail_page", "small_video_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报")
                    .addParam("set_up_result", "成功")
                    .sendCustomEvent();
        } else if (pageCode == 0) {
            EventTracker.create("explore_video_detail_page", "explore_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报")
                    .addParam("set_up_result", "成功")
                    .sendCustomEvent();
        } else if (pageCode == 2) {
            EventTracker.create("wall_paper_video_detail_page", "wallpaper_video_list_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报")
                    .addParam("set_up_result", "成功")
                    .sendCustomEvent();
        } else if (pageCode == 4) {
            EventTracker.create("more_cate_tag_video_detail_page", "more_cate_video_list_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报")
                    .addParam("set_up_result", "成功")
                    .sendCustomEvent();
        } else if (pageCode == 5) {
            EventTracker.create("more_cate_cate_video_detail_page", "more_cate_video_list_page", "set_up_call_show_result", "来电秀设置成功或失败事件上报")
                    .addParam("set_up_result", "成功")
                    .sendCustomEvent();
        } else if (pageCode == 1) {
            EventTracker.create("call_video_detail_page", "", "set_up_call_show_result", "来电秀设置成功或失败事件上报")
                    .addParam("set_up_result", "成功")
                    .sendCustomEvent();
        }
    }

    /**
     * Code 1 starts the ringtone-setup-completed page view, and any other value ends it.
     */
    public static void reportRingSetupCompletedView(int code) {
        if (code == 1) {
            EventTracker.create("ring_setup_completed_page", "", "ring_setup_completed_page_view_page", "铃声设置成功页面浏览")
                    .sendPageStart();
        } else {
            EventTracker.create("ring_setup_completed_page", "", "ring_setup_completed_page_view_page", "铃声设置成功页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the call-setup-completed page view; other codes send nothing.
     */
    public static void reportCallSetupCompletedView(int code) {
        if (code == 1) {
            EventTracker.create("call_Setup_completed_page", "", "call_Setup_completed_page_view_page", "来电设置成功页面浏览")
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("call_Setup_completed_page", "", "call_Setup_completed_page_view_page", "来电设置成功页面浏览")
                    .sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the start page view; other codes send nothing.
     */
    public static void reportStartPageView(int code) {
        if (code == 1) {
            EventTracker.create("start_page", "", "start_page_view_page", "启动页浏览")
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("start_page", "", "start_page_view_page", "启动页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * 1 starts and 2 ends the home page view; other codes send nothing.
     */
    public static void reportHomePageView(int code) {
        if (code == 1) {
            EventTracker.create("home_page", "", "home_page_view_page", "首页浏览")
                    .sendPageStart();
        } else if (code == 2) {
            EventTracker.create("home_page", "", "home_page_view_page", "首页浏览")
                    .sendPageEnd();
        }
    }

    /**
     * The caller supplies both the event id and its label, so this sends any start-page option
     * click, with optionType as option_type.
     */
    public static void reportStartPageOption(String eventName, String optionName, String optionType) {
        EventTracker.create("start_page", "", eventName, optionName)
                .addParam("option_type", optionType)
                .sendClick();
    }

    /**
     * Sends a parameterless custom event with an empty page name, so it can be sent from code that
     * has no page context.
     */
    public static void reportServiceProcess() {
        EventTracker.create("", "", "service_process", "服务进程上报")
                .sendCustomEvent();
    }
}
