/*
 * Maps a pull-progress value onto one of the header's frame drawables, and names the drawable used
 * for the looping loading animation. ProgressImageBar calls selectFrame on each draw with its own
 * max and progress, and CustomerHeader loads getLoadingRes for its loading image.
 */
package com.quatatec.zuilaidian.widget.headerfooter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import com.quatatec.zuilaidian.R;

public class ProgressFrames {
    public static Bitmap selectFrame(Context context, int max, int progress) {
        // Twelve equal segments; adjacent pairs share a drawable, so six frames are used, and each
        // call decodes a new Bitmap. Example: max 1200 gives seg 100, and progress 350 lies in
        // (300, 400], which returns xl0002. When max is below 12, seg is 0: progress 0 gets the
        // first frame and any positive progress falls through to the last.
        int seg = max / 12;
        if (progress <= seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0001);//第一格
        else if (progress > seg && progress <= 2 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0001);   //第二格
        else if (progress > seg * 2 && progress <= 3 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0002); //第三格
        else if (progress > seg * 3 && progress <= 4 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0002);//第4格
        else if (progress > seg * 4 && progress <= 5 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0003); //第5格
        else if (progress > seg * 5 && progress <= 6 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.xl0003); //第6格
        else if (progress > seg * 6 && progress <= 7 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.sl0004); //第7格
        else if (progress > seg * 7 && progress <= 8 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.sl0004); //第8格
        else if (progress > seg * 8 && progress <= 9 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.sl0005); //第9格
        else if (progress > seg * 9 && progress <= 10 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.sl0005); //第10格
        else if (progress > seg * 10 && progress <= 11 * seg)
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.sl0006); //第11格
        else
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.sl0006); //第12格
    }

    @DrawableRes
    public static int getLoadingRes() {
        return R.drawable.refresh_loading;
    }

}
