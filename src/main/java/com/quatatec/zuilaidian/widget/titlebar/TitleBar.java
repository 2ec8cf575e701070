package com.quatatec.zuilaidian.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatatec.zuilaidian.R;
import com.quatatec.zuilaidian.widget.magicIndicator.buildins.UIUtil;

/**
 * Page title bar: a left icon (back by default: it finishes the hosting activity), a centred
 * title, and on the right an action text and an icon, each shown only once it has content.
 * XML attributes: tb_title, tb_titleColor, tb_leftIcon, tb_rightText, tb_rightIcon.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftImageView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int side = UIUtil.dip2px(context, 48);
        int padding = UIUtil.dip2px(context, 12);

        leftImageView = new ImageView(context);
        leftImageView.setId(View.generateViewId());
        leftImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        leftImageView.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(side, side);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImageView, leftParams);
        leftImageView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });

        rightImageView = new ImageView(context);
        rightImageView.setId(View.generateViewId());
        rightImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImageView.setPadding(padding, padding, padding, padding);
        LayoutParams rightImageParams = new LayoutParams(side, side);
        rightImageParams.addRule(ALIGN_PARENT_RIGHT);
        rightImageParams.addRule(CENTER_VERTICAL);
        addView(rightImageView, rightImageParams);

        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(Color.WHITE);
        LayoutParams rightTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightTextParams.addRule(LEFT_OF, rightImageView.getId());
        rightTextParams.alignWithParent = true;
        addView(rightTextView, rightTextParams);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleParams.leftMargin = side;
        titleParams.rightMargin = side;
        addView(titleView, titleParams);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(typedArray.getString(R.styleable.TitleBar_tb_title));
        titleView.setTextColor(typedArray.getColor(R.styleable.TitleBar_tb_titleColor, Color.WHITE));
        setLeftIcon(typedArray.getDrawable(R.styleable.TitleBar_tb_leftIcon));
        setRightActionText(typedArray.getString(R.styleable.TitleBar_tb_rightText));
        setRightIcon(typedArray.getDrawable(R.styleable.TitleBar_tb_rightIcon));
        typedArray.recycle();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Shows the right action text; an empty text hides it.
     */
    public void setRightActionText(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftIcon(Drawable icon) {
        leftImageView.setImageDrawable(icon);
    }

    /**
     * Shows the right icon; null hides it.
     */
    public void setRightIcon(Drawable icon) {
        rightImageView.setImageDrawable(icon);
        rightImageView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }
}
