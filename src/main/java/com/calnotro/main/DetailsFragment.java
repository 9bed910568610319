/*
 * Builds a view pager of sections linked to a tab strip, and recolors and retitles the action bar
 * whenever the selected page changes. The selected index mTab is saved to the instance-state
 * bundle, restored in onCreate, then replayed through the listener once the view is built, so the
 * action bar matches before any swipe. After the server's ready callback fires, announcements are
 * set up in the bar and the action bar is refreshed on the UI thread so the announcement button
 * gets the section color. backPressed forwards to the shown section fragment, looked up by a tag
 * built from the pager id and mTab.
 */
package com.calnotro.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.calnotro.R;
import com.calnotro.helpers.Analytics;
import com.calnotro.helpers.Announcements;
import com.calnotro.helpers.Sections;
import com.calnotro.server.Server;

// The `DetailsFragment` hosts the sections pager with its tab strip and the
// announcement bar, and keeps the action bar in the current section's color.
public class DetailsFragment extends Fragment {
    private PagerSlidingTabStrip mTabsView;
    private LinearLayout mAnnouncementView;
    private ImageButton mAnnouncementAction;
    /**
     * Index of the selected section: starts at 0, is set by onPageSelected, and is saved and
     * restored under the "mTab" key.
     */
    private int mTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mTab = savedInstanceState.getInt("mTab", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final Activity activity = getActivity();

        View view     = inflater.inflate(R.layout.details, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.details_pager);
        DetailsAdapter adapter = new DetailsAdapter(activity, getFragmentManager());

        pager.setAdapter(adapter);

        mTabsView = (PagerSlidingTabStrip) view.findViewById(R.id.details_tabs);
        mTabsView.setViewPager(pager);
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {
                // Only the settling state is counted, so one "changed" event is logged per settle
                // rather than one per scroll frame.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    Analytics.trackEvent(activity, "section", "changed", true);
                }
            }
            @Override
            public void onPageSelected(int position) {
                mTab = position;
                updateActionBar(position);
                // The first element of the section's list entry is reported as the screen name.
                Analytics.trackScreen(activity, Sections.getSections(activity).get(position).first);
            }
        };

        mTabsView.setOnPageChangeListener(pageChangeListener);
        // Calling the listener directly applies the restored tab's color and title at creation;
        // for example, with mTab 2 after a rotation, the bar takes section 2's color and title.
        pageChangeListener.onPageSelected(mTab);

        mAnnouncementView = (LinearLayout) view.findViewById(R.id.announcement);
        // mAnnouncementAction stays null until this callback runs, which is why updateActionBar
        // checks it before coloring the button.
        Server.onReadyListener(new Runnable() {
            @Override
            public void run() {
                Announcements.init(activity, "main", mAnnouncementView, 2);
                mAnnouncementAction = (ImageButton) mAnnouncementView.findViewById(R.id.announcement_action);

                // The action bar is refreshed after the button is found so the button takes the
                // current section's color; runOnUiThread posts the view changes to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        updateActionBar(mTab);
                    }
                });
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mTab", mTab);
    }

    private void updateActionBar(int position) {
        Activity activity = getActivity();
        if (activity == null) {
            // The fragment may no longer be attached when this runs from the ready callback.
            return;
        }
        ActionBar actionBar = activity.getActionBar();

        // The same section color goes to the action bar background, the tab indicator and, when
        // present, the announcement button.
        int color = Sections.getColor(activity, position);
        actionBar.setBackgroundDrawable(new ColorDrawable(color));
        mTabsView.setIndicatorColor(color);
        if (mAnnouncementAction != null) {
            mAnnouncementAction.setBackgroundColor(color);
        }
        actionBar.setTitle(Sections.getTitle(activity, position));

        // Toggle title display off and on to refresh it.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    // Allow sections to capture back button.
    public boolean backPressed() {
        SectionFragment fragment = (SectionFragment) getFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.details_pager + ":" + mTab);
        // A true result means the section consumed the back press.
        return fragment.backPressed();
    }

    // `SectionFragment` is the base class for section fragments that may handle the back button.
    public static class SectionFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // This default supplies an empty placeholder view; subclasses override it to provide
            // their content.
            return new View(getActivity());
        }

        public boolean backPressed() {
            // By default the back press is reported as not consumed.
            return false;
        }
    }
}
