/*
 * View that paints a centered row of navigation dots and highlights the current page. It reads the
 * same GalleryIndicator styled attributes as the banner indicator, but its default icons are the
 * oval_normal and oval_selected mipmaps. Style 0 draws those bitmaps, sizing the dots from the
 * icon height; other styles draw colored circles. The selection index changes only through
 * setCount, next, previous and setSeletion, and each of these invalidates the view so that onDraw
 * paints the new state.
 */
package com.quatatec.zuilaidian.widget.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quatatec.zuilaidian.R;

/**
 * 导航小圆点
 */
public class OvalGalleryIndicator extends View {

	/**
	 * Static resource ids shared by all instances and decoded once per instance in the
	 * constructor.
	 */
	private static int normalIconRes = R.mipmap.oval_normal;
	private static int selectedIconRes = R.mipmap.oval_selected;

    private int style = 0;
	
	private int count;  
    private int selection = 0;  
    private float spacing;  
    private float dotRadius;  
    private int unselectedColor;  
    private int selectedColor;  
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private Paint paint = new Paint(); 

	public OvalGalleryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GalleryIndicator);  
        this.style = array.getInt(5, 0);
        
        if(this.style == 0)
        {
        	this.normalBitmap = BitmapFactory.decodeResource(context.getResources(), normalIconRes);
        	this.selectedBitmap = BitmapFactory.decodeResource(context.getResources(), selectedIconRes);
        	// Integer division first: an icon 28 px tall gives 28 / 8 = 3, so the radius used for
        	// layout is 3.0.
        	this.dotRadius = normalBitmap.getHeight() / 8;
        }
        else
        {
        	this.dotRadius = array.getDimension(2, 3);  
        	this.selectedColor = array.getColor(3, 0xff000000);
        	this.unselectedColor = array.getColor(1, 0xffffffff);
        }
            
        this.count = array.getInteger(0, 0);  
        this.spacing = array.getDimension(6, 8);
        
        array.recycle();  
	}
	
	/**
	 * Writes the shared static fields, so the change reaches every instance constructed
	 * afterwards; existing instances keep their decoded bitmaps.
	 */
	public void setIconResources(int normalIconRes,int selectedIconRes){
		OvalGalleryIndicator.normalIconRes = normalIconRes;
		OvalGalleryIndicator.selectedIconRes = selectedIconRes;
	}
	
    public void setCount(int value) {  
        count = value;  
        // Resets the selection to 0 whenever the count changes.
        selection = 0;  
        invalidate();  
    }  
  
    public int getCount() {  
        return count;  
    }  
  
    public void next() {  
        if (selection < count - 1) {  
            ++selection;  
        } else {  
            // Past the last dot the selection wraps to the first.
            selection = 0;  
        }  
  
        invalidate();  
    }  
  
    public void previous() {  
        if (selection > 0) {  
            --selection;  
        } else {  
            // From the first dot the selection wraps to the last; with count 0 this gives -1.
            selection = count - 1;  
        }  
  
        invalidate();  
    }  
  
    public int getSeletion() {  
        return selection;  
    }  
  
    public void setSeletion(int index) {  
        // Keeps the index inside 0..count-1: count 4 and index 9 give 3, a negative index gives 0,
        // and count 0 gives 0.
        selection = Math.max(Math.min(index, count - 1), 0);  
  
        invalidate();  
    } 
  
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        
        paint.setAntiAlias(true);  
          
		// Example: width 120, count 4, radius 3 and spacing 8 give a row of 24 + 24 = 48, so left
		// = (120 - 48) / 2 = 36.
		float left = (getWidth() - (dotRadius * 2 * count + spacing * (count - 1))) / 2.0f; 
        for (int i = 0; i < count; ++i) {  
            float cx = left + i * (dotRadius * 2 + spacing) + getPaddingLeft();  
            float cy = getPaddingTop();  
            
            if(style == 0)
            {
	            if (i == selection) {  
	            	// In bitmap mode cx is the left edge of the icon and cy its top edge.
	            	canvas.drawBitmap(selectedBitmap, cx, cy, paint);
	            } else {  
	            	canvas.drawBitmap(normalBitmap, cx, cy, paint);
	            }  
            }
            else
            {
	            if (i == selection) {  
	                paint.setColor(selectedColor);  
	                paint.setStyle(Paint.Style.FILL);  
	            } else {  
	                paint.setColor(unselectedColor);  
	                // Only style 1 strokes the unselected dots; the selected dot is always filled.
	                if(style == 1)
	                {
	                	paint.setStyle(Paint.Style.STROKE);	
	                }
	                else
	                {
	                	paint.setStyle(Paint.Style.FILL);
	                }
	            }  
	            
	            // Moves x to the circle center: with the example above and no padding, the first
	            // center is 36 + 3 = 39, and each later one is 14 px further right.
	            cx = left + i * (dotRadius * 2 + spacing) + getPaddingLeft() + dotRadius;  
            	canvas.drawCircle(cx, getHeight() / 2, dotRadius, paint);      
            }
        }  
    }  
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {         
        setMeasuredDimension(measureWidth(widthMeasureSpec),   
                measureHeight(heightMeasureSpec));  
    }  
          
    private int measureWidth(int measureSpec) {  
    	int mode = MeasureSpec.getMode(measureSpec);  
        int size = MeasureSpec.getSize(measureSpec);  
        
        if (mode == MeasureSpec.EXACTLY) {  
            return size;  
        }  
  
        // The gaps here are taken as one spacing each, matching the row that onDraw lays out.
        int result = (int)(getPaddingLeft() + getPaddingRight() + count * 2 * dotRadius   
                + (count - 1) * spacing + 1);  	                	
          
        if (mode == MeasureSpec.AT_MOST) {  
            result = Math.min(result, size);  
        }
        
        return result;  
    }  
  
    private int measureHeight(int measureSpec) {  
        int mode = MeasureSpec.getMode(measureSpec);  
        int size = MeasureSpec.getSize(measureSpec);  
          
        if (mode == MeasureSpec.EXACTLY) {  
            return size;  
        }  
  
        // Example: radius 3 and no padding give 3 * 8 + 10 = 34 px, capped by AT_MOST and replaced
        // entirely under EXACTLY.
        int result = (int)(dotRadius * 8 + getPaddingTop() + getPaddingBottom() + 10);  
          
        if (mode == MeasureSpec.AT_MOST) {  
            result = Math.min(result, size);  
        }  
  
        return result;  
    }    
}
