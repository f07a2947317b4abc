/*
 * Serves two groups of people, opens the people tab of HomeActivity and checks the staggered grid:
 * each group title comes before its entries and spans the full width, while entries take one
 * column. It then checks that both row bindings accept the same variable id and that tapping an
 * entry opens its page.
 */
package com.cc.mystery.onepiece.wikia.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.cc.mystery.onepiece.wikia.AppTestHost;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.cc.mystery.onepiece.wikia.databinding.ItemPersonBinding;
import com.cc.mystery.onepiece.wikia.databinding.ItemPersonHeaderBinding;
import com.mystery.onepiece.wikia.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Test
    public void showsGroupTitlesAcrossTheGridThenTheirEntriesAndOpensThem() throws Exception {
        AppTestHost.start();
        AppTestHost.serve("YOUR_RESOURCE_ID_2", "{\"data\":["
                + "{\"group_title\":\"Crew\",\"group_data\":[" + team(1, "Ann") + "," + team(2, "Bo") + "]},"
                + "{\"group_title\":\"Guild\",\"group_data\":[" + team(3, "Cy") + "]}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onClickToChuc(null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = home.getSupportFragmentManager().findFragmentByTag("nhanvat").getView().findViewById(R.id.recyclerView);
        // Two titles and three entries make 5, and the count reaches it once the download result
        // has run on the main looper.
        AppTestHost.waitUntil(() -> grid.getAdapter().getItemCount() == 5);

        String[] shown = {"Crew", "Ann", "Bo", "Guild", "Cy"};
        for (int i = 0; i < shown.length; i++) {
            View row = AppTestHost.row(grid, i);
            assertEquals(Arrays.asList(shown[i]), AppTestHost.texts(row));
            // Titles sit at positions 0 and 3: Crew, then its two entries, then Guild.
            boolean title = i == 0 || i == 3;
            assertEquals(title, ((StaggeredGridLayoutManager.LayoutParams) row.getLayoutParams()).isFullSpan());
        }

        // Both row bindings take their holder under the one variable id that item has in the app.
        ItemPersonHeaderBinding title = DataBindingUtil.getBinding(AppTestHost.row(grid, 0));
        ItemPersonBinding entry = DataBindingUtil.getBinding(AppTestHost.row(grid, 1));
        assertTrue(title.setVariable(3, title.getItem()) && entry.setVariable(3, entry.getItem()));

        AppTestHost.row(grid, 2).performClick();
        AppTestHost.assertOpened(home, AppTestHost.url("page_2"), "Bo");
    }

    /**
     * Values go in as written, with no escaping: team_name gets the picture url, team_url the page
     * url, and team_info the name. The asserts show that the row text comes from team_info and
     * that a tap opens team_url. For example, team(2, "Bo") shows Bo and opens url("page_2").
     */
    private static String team(int id, String name) {
        return String.format("{\"team_id\":%d,\"team_name\":\"%s\",\"team_url\":\"%s\",\"team_info\":\"%s\"}",
                id, AppTestHost.url("img_" + id), AppTestHost.url("page_" + id), name);
    }
}
