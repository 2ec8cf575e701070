/*
 * A vertical bar with a thin divider on top, hidden by default, and a horizontal row of
 * equal-width tabs below it. addTab wires each tab's click to the selection logic, which fires the
 * OnTabSelectedListener callbacks and moves the selected state from the old tab to the new one.
 * currentPosition is the shared index that clicks, setCurrentItem and the saved state all read and
 * update. hide and show slide the whole bar by its own height through translationY. If the bar has
 * not been measured yet, the slide waits for the first pre-draw pass.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {

    private static final int ANIMATION_DURATION = 200;
    private static final int MATCH_PARENT = LayoutParams.MATCH_PARENT;

    private final Interpolator interpolator = new AccelerateDecelerateInterpolator ();

    private LinearLayout tabLayout;
    private View divider;

    private List<TabView> tabs;

    /**
     * Index of the selected tab in both tabs and tabLayout, which stay in step because addTab
     * appends to both.
     */
    private int currentPosition;

    private OnTabSelectedListener tabSelectedListener;

    /**
     * Target visibility. It flips as soon as a slide is requested, before any animation finishes.
     */
    private boolean visible;

    /**
     * One shared params object for every tab. Width 0 with weight 1 splits the row evenly, so four
     * tabs each get a quarter.
     */
    private LinearLayout.LayoutParams tabLayoutParams;



    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        visible = true;
        currentPosition = 0;
        tabs = new ArrayList<>();
        initView(context, attrs);
    }

    /**
     * Only stores the index, with no listener call or selection change. Tabs added later get it
     * through setCurrentTab, while tabs already added keep their selection state.
     */
    public void setCurrentPosition(int currentPosition){
        this.currentPosition = currentPosition;
    }

    private void initView(Context context, AttributeSet attrs) {

        this.setOrientation(VERTICAL);
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        // Converts 0.5dp to pixels for a hairline divider.
        int height = DeviceUtils.dpToPx(0.5f);
        divider.setVisibility(View.GONE);
        addView(divider, new LayoutParams(MATCH_PARENT, height));
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.color_2C2938));
        tabLayout.setOrientation(HORIZONTAL);
        // Height 0 with weight 1 lets the tab row take all vertical space left under the divider.
        addView(tabLayout, new LayoutParams(MATCH_PARENT, 0, 1));

        tabLayoutParams = new LayoutParams(0, MATCH_PARENT, 1f);
        tabLayoutParams.weight = 1;
    }

    public void showDivider(){
        divider.setVisibility(VISIBLE);
    }

    public void hideDivider(){
        divider.setVisibility(GONE);
    }

    /**
     * Returns this so calls can be chained. A tab's position is the child count at the moment it
     * is added.
     */
    public BottomBar addTab(final TabView tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click is ignored, and the selection does not change either.
                if (tabSelectedListener == null) {
                    return;
                }
                int position = tab.getTabPosition();
                if (currentPosition == position) {
                    tabSelectedListener.onTabReselected(position);
                    return;
                }
                // Order for a click on tab 2 while tab 0 is current: onTabChanged(2, 0), tab 2
                // selected, onTabUnselected(0), tab 0 deselected, then currentPosition becomes 2.
                tabSelectedListener.onTabChanged(position, currentPosition);

                tab.setSelected(true);
                tabSelectedListener.onTabUnselected(currentPosition);
                tabs.get(currentPosition).setSelected(false);
                currentPosition = position;
            }
        });

        // Read before addView, so the count equals the new tab's index.
        tab.setCurrentTab(tabLayout.getChildCount(), currentPosition);


        tabLayout.addView(tab, tabLayoutParams);
        tabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /**
     * Posted so it runs on a later pass of the UI queue. The simulated click goes through the
     * addTab handler, so nothing changes unless a listener is set.
     */
    public void setCurrentItem(final int position) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.getChildAt(position).performClick();
            }
        });
    }

    public int getCurrentItemPosition() {
        return currentPosition;
    }

    public TabView getTab(int position) {
        // Any position at or past the end yields null.
        if (tabs.size() <= position) {
            return null;
        }

        return tabs.get(position);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, currentPosition);
    }

    /**
     * Restores selection silently: no listener callbacks run, only the selected states of the old
     * and saved tabs change.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = ((SavedState) state);
        super.onRestoreInstanceState(savedState.getSuperState());

        if (currentPosition != savedState.savedPosition) {
            tabLayout.getChildAt(currentPosition).setSelected(false);
            View newTab = tabLayout.getChildAt(savedState.savedPosition);
            if (newTab != null) {
                newTab.setSelected(true);
            }
        }

        currentPosition = savedState.savedPosition;
    }

    public void hide(){
        hideTabBar(true);
    }

    public void show(){
        showTabBar(true);
    }

    public void hideTabBar(boolean animation) {
        slideTabBar(true, animation, false);
    }

    public void showTabBar(boolean animation) {
        slideTabBar(false, animation, false);
    }

    public boolean isTabBarShown() {
        return visible;
    }

    /**
     * fromReady marks the deferred call. It skips the "already in that state" check, because
     * visible was already flipped by the first call.
     */
    private void slideTabBar(final boolean hide, final boolean animation, boolean fromReady) {
        if ((visible == !hide) && !fromReady) {
            return;
        }

        visible = !hide;

        final int height = getHeight();
        // An unmeasured bar has height 0, so the slide is postponed until the first pre-draw pass
        // supplies a real height.
        if (height == 0 && !fromReady) {
            ViewTreeObserver vto = getViewTreeObserver ();
            if (vto.isAlive ()) {
                vto.addOnPreDrawListener (new ViewTreeObserver.OnPreDrawListener () {
                    @Override
                    public boolean onPreDraw() {
                        ViewTreeObserver currentVto = getViewTreeObserver ();
                        if (currentVto.isAlive ()) {
                            // Removed first so the listener fires only once.
                            currentVto.removeOnPreDrawListener (this);
                        }
                        slideTabBar(hide, animation, true);
                        return true;
                    }
                });
                return;
            }
        }

        // Hiding moves the bar down by its full height, for example 56px for a 56px bar, while
        // showing returns it to 0.
        int translationY = hide ? height : 0;
        if (animation) {
            animate().setInterpolator(interpolator).setDuration(ANIMATION_DURATION).translationY(translationY);
        } else {
            ViewCompat.setTranslationY (this, translationY);
        }
    }

    /**
     * Callbacks fired from a tab click: onTabReselected for the current tab, otherwise
     * onTabChanged and then onTabUnselected for the previous index.
     */
    public interface OnTabSelectedListener {
        void onTabUnselected(int position);

        void onTabChanged(int newPosition, int oldPosition);

        void onTabReselected(int position);
    }

    /**
     * Saves only the selected index. writeToParcel writes the parent state then the int, and the
     * Parcel constructor reads them back in that same order.
     */
    static class SavedState extends BaseSavedState {
        private int savedPosition;

        public SavedState(Parcel source) {
            super(source);
            savedPosition = source.readInt();
        }

        public SavedState(Parcelable superState, int position) {
            super(superState);
            this.savedPosition = position;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.savedPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel source) {
                        return new SavedState(source);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    public LinearLayout getTabLayout(){
        return tabLayout;
    }

}
