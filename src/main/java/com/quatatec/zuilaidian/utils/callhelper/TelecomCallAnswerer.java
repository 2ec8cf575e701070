package com.quatatec.zuilaidian.utils.callhelper;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telecom.TelecomManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TelecomCallAnswerer implements CallAnswerer {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void answerCall(Context context) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Reflection calls acceptRingingCall; a missing method surfaces as NoSuchMethodException
        // to the caller.
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);

        Class telecomImplClass = Class.forName("android.telecom.TelecomManager");
        Method metAccept = telecomImplClass.getMethod("acceptRingingCall");
        metAccept.setAccessible(true);
        metAccept.invoke(telecomManager);
    }

}
