/*
 * A tab that shows its title when unselected and, when selected, a coloured block with a 20dp icon
 * in its place. Both layers fill the same FrameLayout; setSelected switches which one is visible,
 * and setTitleHighlighted only changes the title colour. setCurrentTab records the tab's index and
 * selects it when it matches the current index.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.DeviceUtils;

public class TabView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout indicatorLayout;
    /**
     * Stays -1 until setCurrentTab is called.
     */
    private int tabPosition = -1;
    private CharSequence title;

    public TabView(Context context, CharSequence title, String normalTabColor, int bottomImageIndicatorId) {
        this(context, null,title, normalTabColor,bottomImageIndicatorId);
    }

    public TabView(Context context, AttributeSet attrs,CharSequence title, String normalTabColor, int bottomImageIndicatorId) {
        super(context, attrs);
        initView(context, title,normalTabColor,bottomImageIndicatorId);
       
    }

    private void initView(Context context, CharSequence title, String normalTabColor, int bottomImageIndicatorId) {
        this.context = context;
        this.title = title;


        // Applies the theme's borderless selectable background so taps show feedback; the
        // TypedArray is recycled right after reading.
        final TypedArray ta = context.obtainStyledAttributes(new int[]{ R.attr.selectableItemBackgroundBorderless });
        Drawable drawable = ta.getDrawable(0);
        setBackgroundDrawable(drawable);
        ta.recycle();
        // This one params object is given to both child layouts, so the indicator fills the whole
        // tab and covers the title's area when shown.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout topLayout = new LinearLayout(context);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.setLayoutParams(layoutParams);

        titleView = new TextView(context);
        titleView.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DeviceUtils.dpToPx(40));
        titleView.setTextSize(15);
        titleView.setTextColor(ContextCompat.getColor(context,R.color.color_626379));
        titleView.setLayoutParams(titleParams);
        titleView.setGravity(Gravity.CENTER);
        // The params are already attached, so this later change still applies at layout time.
        titleParams.gravity = Gravity.CENTER;
        topLayout.addView(titleView);

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        // normalTabColor must be a form Color.parseColor accepts, such as "#RRGGBB"; anything else
        // throws.
        indicatorLayout.setBackgroundColor(Color.parseColor(normalTabColor));

        indicatorLayout.setLayoutParams(layoutParams);

        iconView = new ImageView(context);
        iconView.setImageResource(bottomImageIndicatorId);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DeviceUtils.dpToPx(20),DeviceUtils.dpToPx(20));
        iconView.setLayoutParams(iconParams);
        indicatorLayout.addView(iconView);
        // Hidden at first; only setSelected shows it.
        indicatorLayout.setVisibility(GONE);
        addView(topLayout);
        addView(indicatorLayout);
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
            if(selected){
               titleView.setVisibility(INVISIBLE);
                titleView.setTextSize(15);
                indicatorLayout.setVisibility(VISIBLE);

            }else {
                titleView.setVisibility(VISIBLE);
                titleView.setTextSize(15);
                indicatorLayout.setVisibility(GONE);
            }
           
    }

    /**
     * Highlighted uses white at 0x80 alpha; otherwise the colour from initView is restored.
     */
    public void setTitleHighlighted(boolean isHighlighted){

        if(isHighlighted){

            titleView.setTextColor(Color.parseColor("#80ffffff"));

        }else {
            titleView.setTextColor(ContextCompat.getColor(context,R.color.color_626379));
        }
    }

    /**
     * Only ever selects: a tab whose index differs is not deselected, so the caller clears the old
     * selection.
     */
    public void setCurrentTab(int tabPosition, int currentTabPosition) {
        this.tabPosition = tabPosition;
        if(tabPosition == currentTabPosition){
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public CharSequence getmTitle() {
        return title;
    }
}
