/*
 * Shows a countdown of whole seconds as a day count plus two-digit hours, minutes and seconds,
 * drawn as white text over a background image. The digit TextViews are placed at fixed fractions
 * of the screen width. updateCountdown splits endTime into its parts, writes the digits and posts
 * tickRunnable one second later. Each tick decrements endTime and calls updateCountdown again, so
 * the two form a self-scheduling loop that ends when endTime reaches zero. setEndTime cancels a
 * pending tick but does not start one, so callers set the value and then call updateCountdown.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.DeviceUtils;

public class CountdownView extends RelativeLayout {
    /**
     * Read directly by every redraw and reduced by one per tick.
     */
    private long endTime; // 剩余时间，单位为秒
    /**
     * The day view shows the whole day count with no digit limit; every other unit is split into a
     * tens view and a ones view.
     */
    private TextView dayView;
    private TextView hourTensView;
    private TextView hourOnesView;
    private TextView minuteTensView;
    private TextView minuteOnesView;
    private TextView secondTensView;
    private TextView secondOnesView;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view; ticks run on that thread and touch the TextViews directly.
     */
    private Handler handler = new Handler();
    private ImageView bgImage;

    /**
     * Cancels any pending tick before storing the value, so an earlier countdown stops. It neither
     * redraws nor schedules a tick; updateCountdown must follow to show the value and start
     * ticking.
     */
    public void setEndTime(long endTime) {
        if (handler != null && tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }

        this.endTime = endTime;
    }

    /**
     * All child views are built here, once; no tick is scheduled until updateCountdown is called.
     */
    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    private void initViews() {
        final Context context = getContext();
        // Digit positions come from the screen width minus 50dp, not from this view's measured
        // width, so they line up only while the view spans about that width.
        int width = getScreenWidth() - DeviceUtils.dpToPx(50);
        bgImage = new ImageView(context);
        LayoutParams bgLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        bgLayoutParams.addRule(CENTER_VERTICAL);
        // adjustViewBounds lets the image keep its aspect ratio across the full width; the digits
        // are centred vertically over it.
        bgImage.setAdjustViewBounds(true);
        bgImage.setImageResource(R.mipmap.other_empty);
        addView(bgImage,bgLayoutParams);
        // 初始化天的TextView
        dayView = new TextView(context);
        dayView.setTextColor(Color.WHITE);
        dayView.setTextSize(10);
        LayoutParams dayLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dayLayoutParams.addRule(CENTER_VERTICAL);
        dayLayoutParams.addRule(ALIGN_PARENT_LEFT);
        // The fraction 290/688 of the width gives the digit's centre, and half the width of "9" at
        // 10sp is subtracted so a one-digit glyph is centred there. For a 1000px width and a 20px
        // glyph: 421.5 - 10 = 411px. The other digits follow the same scheme with their own
        // numerators. A day count of several digits grows to the right of this centre.
        dayLayoutParams.setMargins((int) (width*290/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        dayView.setText("0");

        addView(dayView, dayLayoutParams);

        // 初始化小时的TextView
        hourTensView = new TextView(context);
        hourTensView.setTextSize(10);
        hourTensView.setTextColor(Color.WHITE);
        LayoutParams hourTensLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hourTensLayoutParams.addRule(CENTER_VERTICAL);
        hourTensLayoutParams.addRule(ALIGN_PARENT_LEFT);
        hourTensLayoutParams.setMargins((int) (width*365/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        hourTensView.setText("0");

        addView(hourTensView, hourTensLayoutParams);

        hourOnesView = new TextView(context);
        hourOnesView.setTextColor(Color.WHITE);
        hourOnesView.setTextSize(10);
        LayoutParams hourOnesLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hourOnesLayoutParams.addRule(CENTER_VERTICAL);
        hourOnesLayoutParams.addRule(ALIGN_PARENT_LEFT);
        hourOnesLayoutParams.setMargins((int) (width*392.5f/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        hourOnesView.setText("0");

        addView(hourOnesView, hourOnesLayoutParams);

        // 初始化分钟的TextView
        minuteTensView = new TextView(context);
        minuteTensView.setTextColor(Color.WHITE);
        minuteTensView.setTextSize(10);
        LayoutParams minuteTensLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        minuteTensLayoutParams.addRule(CENTER_VERTICAL);
        minuteTensLayoutParams.addRule(ALIGN_PARENT_LEFT);
        minuteTensLayoutParams.setMargins((int) (width*467/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        minuteTensView.setText("0");

        addView(minuteTensView, minuteTensLayoutParams);

        minuteOnesView = new TextView(context);
        minuteOnesView.setTextColor(Color.WHITE);
        minuteOnesView.setTextSize(10);
        LayoutParams minuteOnesLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        minuteOnesLayoutParams.addRule(CENTER_VERTICAL);
        minuteOnesLayoutParams.addRule(ALIGN_PARENT_LEFT);
        minuteOnesLayoutParams.setMargins((int) (width*494/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        minuteOnesView.setText("0");

        addView(minuteOnesView, minuteOnesLayoutParams);


        // 初始化秒的TextView
        secondTensView = new TextView(context);
        secondTensView.setTextColor(Color.WHITE);
        secondTensView.setTextSize(10);
        LayoutParams secondTensLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondTensLayoutParams.addRule(CENTER_VERTICAL);
        secondTensLayoutParams.addRule(ALIGN_PARENT_LEFT);
        secondTensLayoutParams.setMargins((int) (width*564/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        secondTensView.setText("0");

        addView(secondTensView, secondTensLayoutParams);

        secondOnesView = new TextView(context);
        secondOnesView.setTextColor(Color.WHITE);
        secondOnesView.setTextSize(10);
        LayoutParams secondOnesLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondOnesLayoutParams.addRule(CENTER_VERTICAL);
        secondOnesLayoutParams.addRule(ALIGN_PARENT_LEFT);
        secondOnesLayoutParams.setMargins((int) (width*592f/688f - measureTextWidth(context,"9",10)/2f), 0, 0, 0);
        secondOnesView.setText("0");

        addView(secondOnesView, secondOnesLayoutParams);
    }

    /**
     * Call once per start: every call posts another tick, and a tick that is already pending is
     * not removed here, so two calls would make the count run twice as fast.
     */
    public void updateCountdown() {
        try {

            // 计算剩余天数、小时数、分钟数、秒数
            long seconds = endTime;
            // Each unit is an integer division of the previous one, so these are totals, not
            // remainders: 90061 seconds gives 1501 minutes, 25 hours and 1 day.
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;


            long tempHour;
            long remainingMinutes;
            long remainingSeconds;

            // 更新各位数字的显示
            dayView.setText(days+"");
            if(days > 0){
                // Hours left after whole days; for 90061 seconds this is 25 - 24 = 1.
                tempHour = hours - days * 24;
                if(tempHour > 0){
                    String tempHourStr ="";
                    tempHourStr += tempHour;
                    // tempHour is below 24 here, so the string has at most two characters and the
                    // split loses no digit; a single digit gets "0" in the tens view.
                    if(tempHourStr.length() >1){
                        hourTensView.setText(tempHourStr.substring(0,1));
                        hourOnesView.setText(tempHourStr.substring(1,2));
                    }else {
                        hourTensView.setText("0");
                        hourOnesView.setText(tempHourStr);
                    }

                }else {
                    hourTensView.setText("0");
                    hourOnesView.setText("0");
                }

                // Removes whole days and hours, counted in minutes: 1501 - 1440 - 60 = 1 for the
                // example, a value from 0 to 59.
                remainingMinutes = minutes - days * 24 * 60 - tempHour * 60;
                if(remainingMinutes > 0){
                    String mimuNew ="";
                    mimuNew += remainingMinutes;
                    if(mimuNew.length() >1){
                        minuteTensView.setText(mimuNew.substring(0,1));
                        minuteOnesView.setText(mimuNew.substring(1,2));
                    }else {
                        minuteTensView.setText("0");
                        minuteOnesView.setText(mimuNew);
                    }

                }else {
                    minuteTensView.setText("0");
                    minuteOnesView.setText("0");
                }

                // The same remainder counted in seconds: 90061 - 86400 - 3600 - 60 = 1, so the
                // example shows 1 day and 01:01:01.
                remainingSeconds = seconds - days * 24 * 60 * 60 - tempHour * 60 * 60 - remainingMinutes * 60;
                if(remainingSeconds > 0){
                    String sNew ="";
                    sNew += remainingSeconds;
                    if(sNew.length() >1){
                        secondTensView.setText(sNew.substring(0,1));
                        secondOnesView.setText(sNew.substring(1,2));
                    }else {
                        secondTensView.setText("0");
                        secondOnesView.setText(sNew);
                    }

                }else {
                    secondTensView.setText("0");
                    secondOnesView.setText("0");
                }

            }else {
                // With no whole day, hours is already below 24 and is shown as it is.
                if(hours >0){
                    String hourStr ="";
                    hourStr += hours;
                    if(hourStr.length() >1){
                        hourTensView.setText(hourStr.substring(0,1));
                        hourOnesView.setText(hourStr.substring(1,2));
                    }else {
                        hourTensView.setText("0");
                        hourOnesView.setText(hourStr);
                    }

                }else {
                    hourTensView.setText("0");
                    hourOnesView.setText("0");
                }

                // days is zero on this branch, so tempHour equals hours and the remainders below
                // match those of the day branch.
                tempHour = hours - days * 24;
                remainingMinutes = minutes - days * 24 * 60 - tempHour * 60;
                if(remainingMinutes > 0){
                    String mimuNew  ="";
                    mimuNew += remainingMinutes;
                    if(mimuNew.length() >1){
                        minuteTensView.setText(mimuNew.substring(0,1));
                        minuteOnesView.setText(mimuNew.substring(1,2));
                    }else {
                        minuteTensView.setText("0");
                        minuteOnesView.setText(mimuNew);
                    }

                }else {
                    minuteTensView.setText("0");
                    minuteOnesView.setText("0");
                }

                remainingSeconds = seconds - days * 24 * 60 * 60 - tempHour * 60 * 60 - remainingMinutes * 60;
                if(remainingSeconds > 0){
                    String sNew = "";
                    sNew +=remainingSeconds;
                    if(sNew.length() >1){
                        secondTensView.setText(sNew.substring(0,1));
                        secondOnesView.setText(sNew.substring(1,2));
                    }else {
                        secondTensView.setText("0");
                        secondOnesView.setText(sNew);
                    }

                }else {
                    secondTensView.setText("0");
                    secondOnesView.setText("0");
                }

            }

            // Posted on every pass, including when endTime has just reached zero; tickRunnable
            // removes that last posting.
            handler.postDelayed(tickRunnable, 1000);
        } catch (Exception e) {
            // An exception skips the post above, so the loop stops at the failed redraw.
            Log.e("ayb",""+e.getMessage());
        }

    }

    // 每秒减少一秒并刷新显示
    private Runnable tickRunnable = new Runnable() {
        // The zero check comes after updateCountdown because that call has just posted the next
        // tick; removing it there is what ends the loop, with the display left at zero.
        @Override
        public void run() {

            // Once the decremented value is no longer positive, the display is refreshed and
            // no further tick is posted.
            endTime -= 1;
            updateCountdown();
            if(endTime<=0){
                handler.removeCallbacks(tickRunnable);
            }
          
        }
    };

    // 测量文本宽度的方法
    private float measureTextWidth(Context context, String text, int textSizeSp) {
        // Converts sp to px with scaledDensity, the same way TextView.setTextSize reads its value,
        // so the width matches the digit views; 10sp at scaledDensity 3 gives a 30px paint size.
        TextPaint textPaint = new TextPaint();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float textSizePx = textSizeSp * scaledDensity;
        textPaint.setTextSize(textSizePx);
        return textPaint.measureText(text);
    }
    /**
     * Full width of the default display in pixels; the view's own size plays no part.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }



}
