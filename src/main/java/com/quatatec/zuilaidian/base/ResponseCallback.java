/*
 * Parses a raw JSON response into the entity class passed to the constructor and routes the result
 * to one of three abstract callbacks. A caught JsonSyntaxException, a null parse result, or a
 * transport failure reported through handleFailure goes to onError. Code "200" goes to onSuccess.
 * Any other code goes to onFailure with the server message, except "1004", which triggers no
 * callback at all.
 */
package com.quatatec.zuilaidian.base;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 请求回调,对数据进行初步校验,限制返回必须是{@link BaseEntity}的子类
 * @param <T> 成功时返回数据的类型
 */
public abstract class ResponseCallback<T extends BaseEntity> implements ResponseListener
{
    private AppCompatActivity activity;
    private Fragment fragment;
    private boolean loading;

    private Class<? extends BaseEntity> entityClass;
    public ResponseCallback(Class<? extends BaseEntity> clazz)
    {
        entityClass = clazz;
    }

    @Override
    public void handleResponse(String response)
    {
        Gson gson = new Gson();
        BaseEntity entity = null;

            try
            {
                entity = gson.fromJson(response, entityClass);
            }
            catch (JsonSyntaxException ignored) {}


        if (entity == null)
        {
            onError();
        }
        else
        {
            if ("200".equals(entity.code))
            {
                // This cast is unchecked; it is correct only when the class given to the
                // constructor is T or a subclass of it.
                onSuccess((T) entity);
            }
            else if (!"1004".equals(entity.code))
            {
                // 1004 不回调失败
                onFailure(entity.message);
            }
        }
    }


    @Override
    public void handleFailure()
    {
        onError();
    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(String message);
    public abstract void onError();
}
