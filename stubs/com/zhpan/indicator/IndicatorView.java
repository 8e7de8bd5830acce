// Stand-in for ViewPagerIndicator's IndicatorView (com.zhpan.indicator): draws pageSize bars, the current one darker; every slide mode draws alike.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int current;
    private int sliderWidth = 20;
    private int sliderHeight = 6;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideMode(int slideMode) {
    }

    public void setSliderWidth(int sliderWidth) {
        this.sliderWidth = sliderWidth;
    }

    public void setSliderHeight(int sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The slider jumps on selection here. The library also follows scroll offsets through
     * onPageScrolled to move it smoothly.
     */
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize == 0 ? 0 : pageSize * sliderWidth + (pageSize - 1) * sliderHeight * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(sliderHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < pageSize; i++) {
            // Fixed grays here; the library paints with its configurable normal and checked slider
            // colours.
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            float left = i * (sliderWidth + sliderHeight * 2f);
            canvas.drawRect(left, 0, left + sliderWidth, sliderHeight, paint);
        }
    }
}
