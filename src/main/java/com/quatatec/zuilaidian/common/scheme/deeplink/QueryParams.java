/*
 * Stores decoded query parameters by name. Keys keep their first-seen order, and each key keeps
 * its values in the order they were added, so a=1&a=2 yields both values. addParam checks the
 * value type and counts each call against an optional limit; getValues and getFirstValue read
 * values back as strings. UrlUtils fills one instance per parsed URL.
 */
package com.quatatec.zuilaidian.common.scheme.deeplink;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class QueryParams {

    /**
     * The outer key is the parameter name. The inner key is the shared running paramIndex, so
     * values keep their global insertion order.
     */
    private final Map<String, Map<Integer, Object>> values
            = new LinkedHashMap<>();

    /**
     * Any negative value means no limit.
     */
    private int maxCount = -1;

    /**
     * Incremented before the limit check, so a call that then throws still raises the count.
     */
    private int count = 0;

    private int paramIndex = 0;

    /**
     * 添加参数
     *
     * @param key   参数key
     * @param value 参数值，只支持原始类型
     * @throws IllegalStateException 参数个数超过最大限制
     */
    public void addParam(String key, Object value) throws IllegalStateException {
        // A null key is ignored silently and is not counted.
        if (null == key) return;
        // Values other than null, String or a boxed primitive, such as collections, throw
        // IllegalArgumentException before they are counted.
        if (!isPrimitive(value)) {
            throw new IllegalArgumentException("Please use value which is primitive type like: String,Integer,Long and so on. But not Collection !");
        }
        //检测参数个数
        count++;
        // For example, with maxCount 2 the third addParam throws IllegalStateException.
        if (maxCount > -1 && count > maxCount) {
            throw new IllegalStateException("parameters.maxCountFail: " + maxCount);
        }

        Map<Integer, Object> valueMap = values.get(key);
        if (valueMap == null) {
            valueMap = new LinkedHashMap<>(1);
            values.put(key, valueMap);
        }
        // A null value is stored as "", so later reads return "" rather than "null".
        valueMap.put(paramIndex++, value == null ? "" : value);
    }

    //原始类型
    private boolean isPrimitive(Object value) {
        return value == null ||
                value instanceof String || value instanceof Integer || value instanceof Long || value instanceof Boolean
                || value instanceof Float || value instanceof Double || value instanceof Character || value instanceof Byte
                || value instanceof Short;
    }


    /**
     * 查询指定名称的参数
     *
     * @param key
     * @return
     */
    public String[] getValues(String key) {
        Map<Integer, Object> vauleMap = values.get(key);
        // An absent key gives null here, while getFirstValue gives "".
        if (vauleMap == null) return null;
        // Each stored value is converted to its String form.
        String[] result = new String[vauleMap.size()];
        int i = 0;
        for (Object v : vauleMap.values()) {
            result[i++] = String.valueOf(v);
        }
        return result;
    }

    /**
     * 此方法只查询第一个符合条件的参数
     */
    public String getFirstValue(String key) {
        Map<Integer, Object> valueMap = values.get(key);
        if (valueMap != null) {
            if (valueMap.size() == 0) {
                return "";
            } else {
                String value = valueMap.values().iterator().next().toString();
                // A stored literal string "null" is also returned as "".
                return value == null || "null".equals(value) ? "" : value;
            }
        }
        return  "";
    }

    /**
     * @return 全部参数名称
     */
    public Set<String> getKeys() {
        return values.keySet();
    }

    /**
     * @return 参数最大个数限制
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 设置参数个数限制
     *
     * @param maxCount 小于0为不做限制
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
