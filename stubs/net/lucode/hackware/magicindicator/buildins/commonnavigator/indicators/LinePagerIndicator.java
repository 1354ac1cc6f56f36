/*
 * Stand-in for the MagicIndicator library, which no registry here serves: a rounded line across
 * the selected title's cell, lineHeight tall and yOffset above the bottom.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Redraws only on selection, so the line jumps between cells; the library's LinePagerIndicator
 * slides it as the page scrolls.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineHeight;
    private float mRoundRadius;
    private float mYOffset;
    private int mPosition;
    private int mCount;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /**
     * Takes one colour; the library's setColors takes several.
     */
    public void setColors(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void onPageSelected(int position, int count) {
        mPosition = position;
        mCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount == 0) return;
        float cell = (float) getWidth() / mCount;
        float bottom = getHeight() - mYOffset;
        canvas.drawRoundRect(new RectF(cell * mPosition, bottom - mLineHeight, cell * (mPosition + 1), bottom),
                mRoundRadius, mRoundRadius, mPaint);
    }
}
