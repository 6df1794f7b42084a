/*
 * Pager adapter that remembers which fragment sits at each position, including fragments that
 * instantiateItem gets back from the FragmentManager, so callers can reach a live page through
 * getCachedFragment. An entry is dropped when the pager destroys its item, so a lookup for a
 * destroyed position returns null.
 */
package torbetec.client.android.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class CachedFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {

    protected SparseArray<T> fragments = new SparseArray<>();

    public CachedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    public T getCachedFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Unchecked cast: subclasses must only create fragments of type T, or callers of
        // getCachedFragment get a ClassCastException.
        fragments.put(position, (T) fragment);
        return fragment;
    }
}
