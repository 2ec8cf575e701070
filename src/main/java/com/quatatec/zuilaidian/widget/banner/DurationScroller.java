/*
 * Scroller whose every scroll runs for one stored duration, 2000 ms unless setDuration changes it.
 * Both startScroll overloads pass that stored value to the base class, so a caller cannot set the
 * length of a single scroll.
 */
package com.quatatec.zuilaidian.widget.banner;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller  
{
	/**
	 * Milliseconds, read each time a scroll starts, so a new value takes effect from the next
	 * startScroll call.
	 */
	private int duration = 2000;
	
	public DurationScroller(Context context)
	{
		super(context);
	}
	
	public void setDuration(int value) 
	{
		duration = value;
	}
	
	public int getScrollDuration() 
	{
		return duration;
	}
	
    @Override
    public void startScroll(int startX, int startY, int dx, int dy)  
    {
    	super.startScroll(startX, startY, dx, dy, duration);
    }  
  
    // Always scrolls with the configured duration, ignoring the one passed in
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)  
    {  
    	super.startScroll(startX, startY, dx, dy, this.duration); 
    }
}
