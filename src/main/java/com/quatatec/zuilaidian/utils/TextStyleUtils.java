package com.quatatec.zuilaidian.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text styling helpers.
 */
public class TextStyleUtils {

    /** Shows the text in bold, or in the normal weight. */
    public static void setBoldText(TextView textView, CharSequence text, boolean bold) {
        textView.setText(text);
        textView.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
