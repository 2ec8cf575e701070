package com.quatatec.zuilaidian.api;

import com.quatatec.zuilaidian.ui.main.bean.UpdateInfoEntity;

import io.reactivex.Flowable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The update service, relative to {@code AppConfig.logUrl}. Its replies use code "000000" for
 * success and carry the failure text in {@code msg} (see EntitySubscriber).
 */
public interface UpdateApi {

    /** Body: os ("android"), platform ("4"), appVersion. */
    @POST("version/check")
    Flowable<UpdateInfoEntity> checkUpdate(@Body RequestBody body);
}
