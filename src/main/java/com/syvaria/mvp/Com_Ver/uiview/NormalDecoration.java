package com.syvaria.mvp.Com_Ver.uiview;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers for a list: rows with the same getHeaderName form a section with a header above
 * its first row; the header of the top section stays pinned to the top until the next one pushes
 * it away. An empty name means no header.
 */
public abstract class NormalDecoration extends RecyclerView.ItemDecoration {

    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeaderHeight;
    private final int mTextLeft;

    public NormalDecoration() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        mHeaderHeight = (int) (30 * density);
        mTextLeft = (int) (15 * density);
        mBackgroundPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(13 * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public abstract String getHeaderName(int pos);

    private boolean hasHeader(String name) {
        return name != null && name.length() > 0;
    }

    private boolean isFirstInSection(int pos) {
        return pos == 0 || !getHeaderName(pos).equals(getHeaderName(pos - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos != RecyclerView.NO_POSITION && hasHeader(getHeaderName(pos)) && isFirstInSection(pos)) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getHeaderName(pos);
            if (!hasHeader(name) || (i > 0 && !isFirstInSection(pos))) {
                continue;
            }
            int bottom = Math.max(mHeaderHeight, child.getTop());
            // the pinned header is pushed up by the header of the next section
            if (pos + 1 < count && !name.equals(getHeaderName(pos + 1))) {
                bottom = Math.min(bottom, child.getBottom());
            }
            c.drawRect(left, bottom - mHeaderHeight, right, bottom, mBackgroundPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = bottom - mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2;
            c.drawText(name, left + mTextLeft, baseline, mTextPaint);
        }
    }
}
