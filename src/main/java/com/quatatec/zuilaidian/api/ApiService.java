package com.quatatec.zuilaidian.api;

import com.quatatec.zuilaidian.base.BaseEntity;
import com.quatatec.zuilaidian.ui.main.bean.AsListBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingCatBean;
import com.quatatec.zuilaidian.ui.main.bean.ColorRingRecommendBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryBean;
import com.quatatec.zuilaidian.ui.main.bean.DictionaryItemBean;
import com.quatatec.zuilaidian.ui.main.bean.MyFavoriteNumberBean;
import com.quatatec.zuilaidian.ui.main.bean.UploadFileBean;
import com.quatatec.zuilaidian.ui.main.bean.UserBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoDetailBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoSortListBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsDataBean;
import com.quatatec.zuilaidian.ui.main.bean.VideoTagsListBean;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server API, relative to {@code AppConfig.apiBaseUrl}. Bodies are JSON
 * ({@code RequestBodies.toJsonBody}) except the multipart upload; every reply is a
 * {@link BaseEntity} whose code "200" means success. The user token goes in the headers
 * ({@code HeaderInterceptor}).
 */
public interface ApiService {

    // App configuration

    @GET("dictionary")
    Flowable<DictionaryBean> getDictionary();

    /** Body: dicCode, code. */
    @POST("dictionary/query")
    Flowable<DictionaryBean> queryDictionary(@Body RequestBody body);

    /** Body: dicCode, code. */
    @POST("dictionary/item")
    Flowable<DictionaryItemBean> queryDictionaryItem(@Body RequestBody body);

    // Videos

    /** Tag number to tag name, for the "#tag" lines. */
    @GET("video/tag/map")
    Flowable<VideoTagsDataBean> getVideoTagList();

    @GET("video/categories")
    Flowable<VideoSortListBean> getHomeCategories();

    @GET("video/tags")
    Flowable<VideoTagsListBean> getVideoTags();

    /** Body: pageIndex, pageSize, webp. */
    @POST("video/latest")
    Flowable<VideoListBean> queryHomeLatest(@Body RequestBody body);

    /** Body: pageIndex, pageSize, webp, categoryNumber (1 call show, 2 wallpaper). */
    @POST("video/popular")
    Flowable<VideoListBean> queryHomePopular(@Body RequestBody body);

    /** Body: pageIndex, pageSize, webp. */
    @POST("video/small")
    Flowable<VideoListBean> querySmallVideos(@Body RequestBody body);

    /** Body: pageIndex, pageSize. */
    @POST("video/explore")
    Flowable<VideoListBean> queryExploreLatest(@Body RequestBody body);

    /** Body: pageIndex, pageSize, webp; the user's liked videos. */
    @POST("video/favorites")
    Flowable<VideoListBean> queryFavoritesAlt(@Body RequestBody body);

    @GET("video/detail/{videoNumber}")
    Flowable<VideoDetailBean> getVideoDetail(@Path("videoNumber") String videoNumber);

    @GET("video/category/{categoryNumber}")
    Flowable<VideoListBean> queryLatestVideos(@Path("categoryNumber") String categoryNumber,
                                              @Query("pageIndex") int pageIndex,
                                              @Query("pageSize") int pageSize,
                                              @Query("webp") boolean webp);

    @GET("video/tag/{tagNumber}")
    Flowable<VideoListBean> queryVideosByTag(@Path("tagNumber") String tagNumber,
                                             @Query("pageIndex") int pageIndex,
                                             @Query("pageSize") int pageSize,
                                             @Query("webp") boolean webp);

    @POST("video/{videoNumber}/like")
    Flowable<BaseEntity> likeVideo(@Path("videoNumber") String videoNumber);

    @POST("video/{videoNumber}/unlike")
    Flowable<BaseEntity> cancelLike(@Path("videoNumber") String videoNumber);

    @POST("video/{videoNumber}/share")
    Flowable<BaseEntity> shareVideo(@Path("videoNumber") String videoNumber);

    @POST("video/{videoNumber}/play")
    Flowable<BaseEntity> broadcastVideo(@Path("videoNumber") String videoNumber);

    @POST("video/{videoNumber}/explore-play")
    Flowable<BaseEntity> explorePlayVideo(@Path("videoNumber") String videoNumber);

    @POST("video/{videoNumber}/wallpaper")
    Flowable<BaseEntity> setCallerWallpaper(@Path("videoNumber") String videoNumber);

    @POST("video/{videoNumber}/ringtone")
    Flowable<BaseEntity> setRingtone(@Path("videoNumber") String videoNumber);

    /** Records that the video is applied as call show / ringtone; must succeed first. */
    @POST("video/{videoNumber}/apply")
    Flowable<BaseEntity> applyVideo(@Path("videoNumber") String videoNumber);

    /** Records a ringtone applied for a phone number. */
    @POST("ring/apply")
    Flowable<BaseEntity> applyByPhone(@Query("phoneNum") String phoneNum);

    // Ringtones (audio)

    /** Body: pageIndex, pageSize. */
    @POST("audio/categories")
    Flowable<ColorRingCatBean> queryAudioCategory(@Body RequestBody body);

    /** Body: pageIndex, pageSize, categoryNumber. */
    @POST("audio/category/{categoryNumber}/rank")
    Flowable<ColorRingRecommendBean> queryCategoryRank(@Path("categoryNumber") String categoryNumber,
                                                       @Body RequestBody body);

    /** Body: pageIndex, pageSize, categoryNumber. */
    @POST("audio/category/{categoryNumber}/recommend")
    Flowable<ColorRingRecommendBean> queryCategoryRecommend(@Path("categoryNumber") String categoryNumber,
                                                            @Body RequestBody body);

    /** Body: audioNumber. */
    @POST("audio/{audioNumber}/play")
    Flowable<BaseEntity> playAudio(@Path("audioNumber") String audioNumber, @Body RequestBody body);

    // User

    /** Body: openId, accountType (1 QQ, 2 WeChat), nickName, avatarAddress. */
    @POST("user/login")
    Flowable<UserBean> login(@Body RequestBody body);

    @POST("user/logout")
    Flowable<UserBean> logout();

    @GET("user/info")
    Flowable<UserBean> getUserInfo();

    @GET("user/like-number")
    Flowable<MyFavoriteNumberBean> getLikeNumber();

    /** Multipart: file, fileType. The reply's data is the file's URL. */
    @POST("file/upload")
    Flowable<UploadFileBean> uploadFile(@Body RequestBody body);

    /** Body: avatarAddress, nickName, signature. */
    @POST("user/update")
    Flowable<BaseEntity> updateUser(@Body RequestBody body);

    // Permission-fix profiles

    /** Body: model, api, rom, manufacturer. */
    @POST("fix/profile")
    Flowable<AsListBean> queryAsList(@Body RequestBody body);

    /** Body: model, api, rom, manufacturer. */
    @POST("fix/report")
    Flowable<AsListBean> reportAsList(@Body RequestBody body);
}
