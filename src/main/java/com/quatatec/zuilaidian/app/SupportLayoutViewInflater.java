package com.quatatec.zuilaidian.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;

import androidx.appcompat.app.AppCompatViewInflater;

/**
 * Views for AndroidX AppCompat screens (utilcode's UtilsTransActivity): the abc_* layouts they
 * inflate are the support library's here and name android.support.v7 views; this makes their
 * androidx.appcompat twins instead. Set through the theme's viewInflaterClass.
 */
public class SupportLayoutViewInflater extends AppCompatViewInflater {

    private static final String SUPPORT_PREFIX = "android.support.v7.";

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        if (!name.startsWith(SUPPORT_PREFIX)) {
            return null;
        }
        String androidxName = "androidx.appcompat." + name.substring(SUPPORT_PREFIX.length());
        try {
            return (View) Class.forName(androidxName)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new InflateException("Cannot make " + androidxName + " for " + name, e);
        }
    }
}
