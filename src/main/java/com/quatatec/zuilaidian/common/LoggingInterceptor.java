/*
 * OkHttp interceptor that logs each call's URL, the form fields of POST requests, and the response
 * body, then returns an equivalent response to the caller. Reading the body consumes it, so the
 * interceptor reads it once into a string and rebuilds the response with a new body of the same
 * media type. JSON object bodies are pretty-printed before logging, and that indented text is also
 * what the caller receives.
 */
package com.quatatec.zuilaidian.common;

import android.text.TextUtils;


import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoggingInterceptor implements Interceptor{
    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // proceed runs the rest of the chain, so the network call happens here, before any
        // logging.
        Response response = chain.proceed(chain.request());

        //response 被使用之后，里面的string()就获取不到值了，所以这里需要重新再创建一个Response
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();

        String requestParameter = request.toString()+"\n";
        String methodlog = request.method();
        Logger.info("url="+request.url()+",body="+request.toString());
        if ("POST".equals(methodlog)) {
            String postParams;
            if (request.body() instanceof FormBody) {
                StringBuilder params = new StringBuilder();
                FormBody formBody = ((FormBody) request.body());
                // For fields a=1 and b=2 this builds "a=1,b=2,"; the trailing comma is cut below,
                // and RequestParams:{a=1,b=2} is logged. Names and values stay URL-encoded.
                for (int i = 0; i < formBody.size(); i++) {
                    params.append(formBody.encodedName(i)).append("=")
                            .append(formBody.encodedValue(i)).append(",");
                }
                // 去掉末尾的逗号
                if (params.length() > 0) {
                    params.delete(params.length() - 1, params.length());
                }
                postParams = "RequestParams:{" + params.toString() + "}\n";
                Logger.info("| RequestParams:{" + params.toString() + "}");
                requestParameter+=postParams;
            }
        }
        try {
            String bodyStr;
            // Content that is not a JSON object throws here and is logged and returned unchanged.
            JSONObject bodyJson = new JSONObject(content);
            bodyStr = bodyJson.toString(2);
            content = bodyStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.info("| Response:" + content);
        String pathName="";
        if (!TextUtils.isEmpty(pathName)) {
            List<String> pathNames = request.url().pathSegments();
            if (pathNames != null && pathNames.size() != 0) {
                for (int i = 0; i < pathNames.size(); i++) {
                    pathName = pathName + pathNames.get(i) + "/";
                }
            }
        }
        //把返回的数据重新再装回去给调用者
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }
}
