/*
 * Shows every adapter item at once in one LinearLayout inside a horizontal scroll. The only reuse
 * is handing back the view already at the same index. setAdapter registers an observer, so any
 * data change or invalidation runs fill again. fill brings the row's children in line with the
 * adapter's count.
 */
package com.bridenia.wishes.ruyiku.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A scrollable row of an adapter's views; rebuilt when the adapter's data change. The click
 * listener gets no AdapterView (parent is null).
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener listener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A null adapter throws here. The previous adapter is unregistered first so it no longer
        // triggers fills.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void fill() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child already at this index is offered to getView as the view to reuse.
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View view = adapter.getView(i, old, row);
            // A new view replaces the old one at the same index, so child order always matches
            // adapter positions.
            if (view != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(view, i);
            }
            final int position = i;
            // The click listener is set again on every fill so its position matches the current
            // data; the item id is read at click time.
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(null, v, position, adapter.getItemId(position));
                }
            });
        }
        // Children left over from a larger earlier data set are removed: 5 children and a new
        // count of 3 drop the last 2.
        if (row.getChildCount() > count) {
            row.removeViews(count, row.getChildCount() - count);
        }
    }
}
