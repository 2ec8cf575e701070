/*
 * Parses a URL's query into QueryParams and removes a named parameter from a URL. parseQuery takes
 * the text after the first '?' up to '#'. parseParams splits it on '&' and on the first '=', and
 * URL-decodes both sides. removeParam rebuilds the URL without the matching pairs.
 */
package com.quatatec.zuilaidian.common.scheme.deeplink;

import android.util.Log;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;

public class UrlUtils {

    public static QueryParams parseQuery(String url){
        QueryParams queryParams=null;
        // A null URL or one without '?' yields an empty QueryParams, never null.
        if(url!=null&&url.indexOf('?')>-1){
            String query=url.substring(url.indexOf('?')+1);
            int pos=query.indexOf('#');
            if(pos>-1){
                queryParams=parseParams(query.substring(0,pos));
            }else{
                queryParams=parseParams(query);
            }
        }
        if(queryParams==null){
            queryParams=new QueryParams();
        }
        return queryParams;
    }

    public static QueryParams parseParams(String query) {
        QueryParams queryParams = new QueryParams();
        try {
            String[] pairs = query.split("&");
            if (pairs != null && pairs.length > 0) {
                for (String p : pairs) {
                    // A limit of 2 keeps later '=' in the value: "a=b=c" gives key a and value
                    // "b=c". A pair without '=' such as "flag" is dropped.
                    String[] pair = p.split("=", 2);
                    if (pair != null && pair.length == 2) {
                        try {
                            // decode turns '+' into a space. A malformed % escape, or a
                            // QueryParams limit being hit, throws here and skips only that pair.
                            queryParams.addParam(URLDecoder.decode(pair[0]), URLDecoder.decode(pair[1]));
                        } catch (Exception ex) {
                            Log.e("UrlUtils",ex.getMessage());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("UrlUtils",ex.getMessage());
        }
        return queryParams;
    }

    public static String removeParam(String completeUrl, String input) throws IOException {
        // java.net.URL throws MalformedURLException, an IOException, for protocols it does not
        // know.
        URL endpoint = new URL(completeUrl);
        String inputToSearch = input;
        if(inputToSearch.isEmpty())
            return completeUrl;
        if(endpoint.getQuery() == null || endpoint.getQuery().isEmpty())
            return completeUrl;
        int q = completeUrl.indexOf('?');
        // The '#' is searched for only after the '?'.
        int h = completeUrl.indexOf('#', q);
        String fragment = h > -1 ? completeUrl.substring(h) : "";
        String query = completeUrl.substring(q + 1, h > -1 ? h : completeUrl.length());
        StringBuilder kept = new StringBuilder();
        boolean removed = false;
        for (String p : query.split("&")) {
            if (p.equals(inputToSearch) || p.startsWith(inputToSearch + "=")) {
                removed = true;
                continue;
            }
            if (kept.length() > 0)
                kept.append('&');
            kept.append(p);
        }
        if (removed)
            return completeUrl.substring(0, q) + (kept.length() > 0 ? "?" + kept : "") + fragment;
        return completeUrl;
    }

}
