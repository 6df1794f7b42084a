package torbetec.client.android.news.activity;

import torbetec.client.android.common.scroll.PagerEndListener;
import torbetec.client.android.common.util.DialogUtils;

class NewsPageSelectedListener extends PagerEndListener {

    final NewsActivity activity;

    NewsPageSelectedListener(NewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows progress, records the position and asks the presenter for the next page.
     * onPageLoadEnded later closes the dialog.
     */
    @Override
    public void onLastPageSelected(int position) {
        DialogUtils.showDialog(activity.progressDialog);
        activity.currentPosition = position;
        activity.presenter.loadNextPage();
    }

}
