/*
 * Turns parameter maps into OkHttp request bodies by serializing them with GsonUtils.toJson2 and
 * labelling the result application/json with UTF-8. The three methods differ only in the map types
 * they accept.
 */
package com.quatatec.zuilaidian.common;

import com.quatatec.zuilaidian.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodies {
    /**
     * Java generics are invariant, so a HashMap<String, String> is not accepted by
     * toJsonRequestBody2; this overload takes that map type instead.
     */
    public static RequestBody toJsonRequestBody(HashMap<String, String> paramMap) {
        String jsonStr = GsonUtils.toJson2(paramMap);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
    }
    /**
     * Any map, whatever its value types, as a UTF-8 JSON body.
     */
    public static RequestBody toJsonBody(Map<String, ?> paramMap) {
        String jsonStr = GsonUtils.toJson2(paramMap);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
    }
    public static RequestBody toJsonRequestBody2(HashMap<String, Object> paramMap) {
            String jsonStr = GsonUtils.toJson2(paramMap);
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
    }
}
