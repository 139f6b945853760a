package com.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row with one view per adapter item.
 */
public class HorizontalGallery extends HorizontalScrollView {

    private final LinearLayout row;
    private OnCustomListener listener;

    public HorizontalGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * Replaces the row with the adapter's views as it has them now.
     */
    public void setAdapter(BaseAdapter adapter) {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(HorizontalGallery.this, item, position);
                    }
                }
            });
            row.addView(item);
        }
    }

    public void setCustomClickListner(OnCustomListener listener) {
        this.listener = listener;
    }
}
