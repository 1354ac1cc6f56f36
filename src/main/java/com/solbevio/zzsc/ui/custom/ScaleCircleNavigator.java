/*
 * Draws one dot per page in a horizontal row centred in the view, with the selected dot larger and
 * in its own colour. The setters and onPageSelected store a value and call invalidate, and onDraw
 * paints only from those fields. Scroll offsets are ignored, so the highlight jumps when a page is
 * selected rather than sliding.
 */
package com.solbevio.zzsc.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * A row of dots centred in the view, one per page. The selected dot is drawn larger and in the
 * selected colour, and follows the pager.
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleCount;
    private int mNormalCircleColor;
    private int mSelectedCircleColor;
    private int mCurrentIndex;
    private int mMinRadius;
    private int mMaxRadius;
    private int mCircleSpacing;

    public ScaleCircleNavigator(Context context) {
        super(context);
        mMinRadius = UIUtil.dip2px(context, 3);
        mMaxRadius = UIUtil.dip2px(context, 4);
        mCircleSpacing = UIUtil.dip2px(context, 8);
    }

    public void setCircleCount(int count) {
        mCircleCount = count;
        invalidate();
    }

    public void setNormalCircleColor(int color) {
        mNormalCircleColor = color;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Spacing uses the larger radius, so dots never touch whichever one is selected. At
        // density 1 the step is 4*2+8 = 16px; three dots in a 100px view start at (100-32)/2 = 34,
        // giving centres 34, 50 and 66.
        float step = mMaxRadius * 2 + mCircleSpacing;
        float x = (getWidth() - step * (mCircleCount - 1)) / 2f;
        for (int i = 0; i < mCircleCount; i++) {
            boolean selected = i == mCurrentIndex;
            mPaint.setColor(selected ? mSelectedCircleColor : mNormalCircleColor);
            canvas.drawCircle(x + step * i, getHeight() / 2f, selected ? mMaxRadius : mMinRadius, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
