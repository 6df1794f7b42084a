/*
 * Pager adapter over the entry list it is given, which it keeps without copying; each position
 * gets a new article fragment built from the entry's image, title, updated time and content. As a
 * FragmentStatePagerAdapter it can drop distant fragments and rebuild them from the list. getEntry
 * throws outside the list, so callers check getCount first.
 */
package torbetec.client.android.news.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import torbetec.client.android.data.headlines.model.Entry;
import torbetec.client.android.news.fragment.NewsArticleFragment;

public class NewsPagerAdapter extends FragmentStatePagerAdapter {
	
	private List<Entry> entries;
	
	public NewsPagerAdapter(FragmentManager fragmentManager, List<Entry> entries) {
		super(fragmentManager);
		this.entries = entries;
	}
	
	/* Public Methods */
	
	public Entry getEntry(int position) {
		return entries.get(position);
	}
	
	/* FragmentStatePagerAdapter Methods */

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Fragment getItem(int position) {
		Entry entry = entries.get(position);
		return NewsArticleFragment.newInstance(entry.getArticleImage(),
								entry.getTitle(),
								entry.getDateUpdatedLong(),
								entry.getContent());
	}

}
