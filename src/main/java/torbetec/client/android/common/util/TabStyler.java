package torbetec.client.android.common.util;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * TabStyler is a helper class to manage styles on the tab items of a {@link TabLayout}
 * container.
 */
public class TabStyler {

    /**
     * Constructs a {@link TabLayout.Tab} element based on the given styling
     * resource identifier.
     *
     * @param pActivity context used to create the tab view.
     * @param pTabLayout container tab layout for the tabs.
     * @param pStyleResourceId style resource identifier.
     * @return an instance of a {@link TabLayout.Tab}.
     */
    public static TabLayout.Tab createTab(Context pActivity, TabLayout pTabLayout, int pStyleResourceId) {

        // The tab is created but not added; the caller must add it to pTabLayout.
        TabLayout.Tab tab = pTabLayout.newTab();
        TextView tabView = new TextView(pActivity);
        tabView.setLayoutParams(new ViewGroup
                .LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // TabLayout routes a tab's text into the android.R.id.text1 view of its custom view. With
        // this id, setText on the tab lands in this TextView.
        tabView.setId(android.R.id.text1);
        tabView.setTextAppearance(pActivity, pStyleResourceId);
        tab.setCustomView(tabView);

        return tab;
    }

    /**
     * Applies style to all available tabs in the container TabLayout object.
     *
     * @param pActivity active context object.
     * @param pTabLayout container tab layout for the tabs.
     * @param pNormalTabStyleId tab item with normal style.
     * @param pSelectedTabStyleId tab item with selected (or highlight) style.
     */
    public static void applyTabStyle(Context pActivity, TabLayout pTabLayout,
                                     int pNormalTabStyleId, int pSelectedTabStyleId) {
        // Selection state is read at call time, so this must run again whenever the selection
        // changes. Tabs whose custom view is not a TextView, such as ones not made by createTab,
        // are left untouched.
        for (int j = 0; j < pTabLayout.getTabCount(); j++) {
            TabLayout.Tab tabAt = pTabLayout.getTabAt(j);

            if(tabAt != null &&
                    tabAt.getCustomView() instanceof TextView) {

                TextView view = (TextView) tabAt.getCustomView();
                boolean selected = tabAt.isSelected();

                if (selected) {
                    view.setTextAppearance(pActivity,pSelectedTabStyleId);
                } else {
                    view.setTextAppearance(pActivity,pNormalTabStyleId);
                }
            }
        }
    }
}
