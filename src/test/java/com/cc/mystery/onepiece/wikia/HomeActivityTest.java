/*
 * Checks HomeActivity's bottom bar. The four parallel arrays give, for each tab index, the tab
 * tag, the fragment class shown in tabcontent, and the label and icon views. assertSelected
 * compares the tab host, the fragment manager and every label and icon against the chosen index.
 * The test starts on tab 0, then clicks through 1, 2, 3 and back to 0, so each tab is checked both
 * after being chosen and after losing the selection.
 */
package com.cc.mystery.onepiece.wikia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.cc.mystery.onepiece.wikia.fragments.ItemsFragment;
import com.cc.mystery.onepiece.wikia.journey.JourneyFragment;
import com.cc.mystery.onepiece.wikia.manga.ReadMangaFragment;
import com.cc.mystery.onepiece.wikia.person.PersonFragment;
import com.mystery.onepiece.wikia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Indexes line up across all four arrays: index 2 is home_vatpham, ItemsFragment, txtItems and
     * imgItems.
     */
    private static final String[] TAGS = {"hanhtrinh", "nhanvat", "home_vatpham", "home_doctruyen"};
    private static final Class<?>[] FRAGMENTS = {JourneyFragment.class, PersonFragment.class, ItemsFragment.class, ReadMangaFragment.class};
    private static final int[] LABELS = {R.id.txtJourney, R.id.txtTeam, R.id.txtItems, R.id.txtManga};
    private static final int[] ICONS = {R.id.imgJourney, R.id.imgTeam, R.id.imgItems, R.id.imgManga};

    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        AppTestHost.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void journeyIsSelectedAtStartAndEachBottomButtonSelectsAndRestylesItsTab() {
        assertSelected(0);
        for (int tab : new int[] {1, 2, 3, 0}) {
            ((View) home.findViewById(ICONS[tab]).getParent()).performClick();
            // The tab switch commits as a fragment transaction on the main looper, so the looper
            // is idled before checking.
            shadowOf(Looper.getMainLooper()).idle();
            assertSelected(tab);
        }
    }

    private void assertSelected(int tab) {
        FragmentTabHost tabHost = home.findViewById(R.id.tabHost);
        assertEquals(TAGS[tab], tabHost.getCurrentTabTag());
        assertEquals(FRAGMENTS[tab], home.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent).getClass());
        float selected = home.getResources().getDimension(R.dimen.homeSelected);
        float unselected = home.getResources().getDimension(R.dimen.homeUnselected);
        // All four tabs are checked on every call, so a tab that keeps its selected style after
        // losing the selection also fails. Selected means color #3F51B5, the homeSelected size and
        // scale 1; the others need #444444, homeUnselected and scale 0.8.
        for (int i = 0; i < 4; i++) {
            TextView label = home.findViewById(LABELS[i]);
            assertEquals(Color.parseColor(i == tab ? "#3F51B5" : "#444444"), label.getCurrentTextColor());
            assertEquals(i == tab ? selected : unselected, label.getTextSize(), 0.01f);
            assertEquals(i == tab ? 1f : 0.8f, home.findViewById(ICONS[i]).getScaleX(), 0.001f);
            assertEquals(i == tab ? 1f : 0.8f, home.findViewById(ICONS[i]).getScaleY(), 0.001f);
        }
    }
}
