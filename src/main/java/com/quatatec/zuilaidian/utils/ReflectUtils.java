package com.quatatec.zuilaidian.utils;

import java.lang.reflect.Method;

/**
 * Calls hidden platform methods by name through reflection.
 */
public class ReflectUtils {

    public static Object invokeMethod(Object target, String methodName, Class<?>[] parameterTypes,
                                      Object[] args) throws Exception {
        Method method = target.getClass().getMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeStaticMethod(String className, String methodName,
                                            Class<?>[] parameterTypes, Object[] args) throws Exception {
        Method method = Class.forName(className).getMethod(methodName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(null, args);
    }
}
