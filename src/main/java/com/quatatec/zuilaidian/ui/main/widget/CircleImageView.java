/*
 * Image view that draws its drawable clipped to a circle or a rounded rectangle, with an optional
 * stroke border. The shape, border colour, border width and corner radius come from XML
 * attributes. onDraw turns the drawable into a bitmap, stretches it through a BitmapShader to fill
 * the area inside the border, then draws the border and the shaded shape. With SHAPE_NONE, or a
 * drawable that is neither a BitmapDrawable nor a ColorDrawable, normal ImageView drawing is used.
 */
package com.quatatec.zuilaidian.ui.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.quatatec.zuilaidian.R;

public class CircleImageView  extends AppCompatImageView {
    public static final int SHAPE_NONE = 0;
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    private static final int DEFAULT_BORDER_COLOR   = Color.TRANSPARENT;
    private static final int DEFAULT_BORDER_WIDTH   = 0;
    private static final int DEFAULT_CORNER_RADIUS  = 0;
    private static final int DEFAULT_SHAPE          = SHAPE_NONE;

    private Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private RectF borderRect = new RectF();
    private RectF innerRect = new RectF();

    private Matrix shaderMatrix = new Matrix();

    /**
     * Cached with shader, so the shader is rebuilt only when the drawable's bitmap changes.
     */
    private Bitmap bitmap;
    private BitmapShader shader;

    private int borderColor;
    private int borderWidth;
    private int cornerRadius;
    private int shapeType;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the values by attribute index. The defaults give no shape and no border.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        shapeType = typedArray.getInt(3, DEFAULT_SHAPE);
        borderColor = typedArray.getColor(0, DEFAULT_BORDER_COLOR);
        borderWidth = typedArray.getDimensionPixelSize(1, dpToPx(DEFAULT_BORDER_WIDTH));
        cornerRadius = typedArray.getDimensionPixelSize(2, dpToPx(DEFAULT_CORNER_RADIUS));
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        Bitmap bitmap = toBitmap (drawable);
        if (bitmap == null || shapeType == SHAPE_NONE) {
            super.onDraw (canvas);
            return;
        }

        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // A circle uses the shorter side and sits in the top-left square: a 200x120 view gets a
        // 120px circle.
        int sizeCircle = Math.min(viewWidth, viewHeight);

        float width =  shapeType == SHAPE_CIRCLE ?  sizeCircle : viewWidth;
        float height = shapeType == SHAPE_CIRCLE ?  sizeCircle : viewHeight;
        float halfBorder = borderWidth / 2f;
        float doubleBorder = borderWidth * 2f;

        // Rebuilds the shader whenever the bitmap returned differs from the cached one.
        if (shader == null || !bitmap.equals(this.bitmap)) {
            this.bitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }

        if (shader != null) {
            // Stretches x and y separately to the interior, so aspect ratio is not kept. For a
            // 120px circle with a 4px border the interior is 112, so a 224x448 bitmap scales by
            // 0.5 and 0.25.
            shaderMatrix.setScale((width - doubleBorder) / (float)bitmap.getWidth(),
                    (height - doubleBorder) / (float)bitmap.getHeight());

            shader.setLocalMatrix(shaderMatrix);
        }

        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // With zero width the stroke is drawn fully transparent.
        borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);

        if (shapeType == SHAPE_CIRCLE) {
            float radius = sizeCircle / 2f;
            // A stroke is centred on its path, so insetting by half the border width keeps it
            // inside the view.
            canvas.drawCircle (radius, radius, radius - halfBorder, borderPaint);
            // Shifts the origin to the interior's top-left so the shader's (0,0) lines up with the
            // image circle.
            canvas.translate (borderWidth, borderWidth);
            canvas.drawCircle (radius - borderWidth, radius - borderWidth, radius - borderWidth, imagePaint);
        } else if (shapeType == SHAPE_ROUND_RECT) {
            borderRect.set(halfBorder, halfBorder, width - halfBorder, height - halfBorder);
            innerRect.set(0, 0 , width - doubleBorder, height - doubleBorder);

            // Both radii shrink by the inset and are clamped at 0: a radius of 6 with an 8px
            // border gives 2 for the border and 0 for the image.
            float borderRadius = cornerRadius - halfBorder > 0 ? cornerRadius - halfBorder : 0;
            float imageRadius = cornerRadius - borderWidth > 0 ? cornerRadius - borderWidth : 0;

            canvas.drawRoundRect (borderRect, borderRadius, borderRadius, borderPaint);
            canvas.translate (borderWidth, borderWidth);
            canvas.drawRoundRect (innerRect, imageRadius, imageRadius, imagePaint);
        }
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel instead of truncating.
        return (int) (dp * density + 0.5f);
    }

    /**
     * A ColorDrawable becomes a new bitmap the size of its bounds, filled with its colour, and
     * this is allocated on every draw. Any other drawable type returns null, so onDraw falls back
     * to normal drawing.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap ();
        } else if (drawable instanceof ColorDrawable) {
            Rect rect = drawable.getBounds ();
            int width = rect.right - rect.left;
            int height = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor ();
            Bitmap transparentBitmap = Bitmap.createBitmap (width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas (transparentBitmap);
            canvas.drawARGB (Color.alpha (color), Color.red (color), Color.green (color), Color.blue (color));
            return transparentBitmap;
        }

        return null;
    }
}
