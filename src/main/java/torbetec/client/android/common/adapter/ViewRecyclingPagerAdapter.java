/*
 * Pager adapter that reuses page views. Destroyed views go into a pool and are bound to new
 * positions instead of being created again. Each page's key object is its item, and
 * isViewFromObject maps that item back to its view through the item's index. If the list holds
 * equal items, indexOf finds only the first of them.
 */
package torbetec.client.android.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewRecyclingPagerAdapter<T, U extends View> extends PagerAdapter {

    private final List<U> recycledViews = new ArrayList<>();
    private final SparseArray<U> activeViews = new SparseArray<>();

    private final List<T> items = new ArrayList<>();

    protected abstract U createView();

    protected abstract void bindView(U view, T item, int position);

    /**
     * Copies the given list, so later changes to the caller's list do not reach the pager; this
     * method does not call notifyDataSetChanged.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = activeViews.get(position);
        if (view != null) {
            recycledViews.add((U) view);
            activeViews.remove(position);
            container.removeView(view);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        U view;
        if (recycledViews.isEmpty()) {
            view = createView();
        } else {
            // Reuses the oldest pooled view; bindView must reset every field that a previous page
            // may have set.
            view = recycledViews.remove(0);
        }
        T item = items.get(position);
        bindView(view, item, position);
        activeViews.append(position, view);
        // Index 0 places the new page first in the container's child order.
        container.addView(view, 0);
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == activeViews.get(items.indexOf(object));
    }
}
