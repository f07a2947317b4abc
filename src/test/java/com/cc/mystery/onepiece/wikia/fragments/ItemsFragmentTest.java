/*
 * Serves an items document with two groups, Tools holding Rope and Hook and Gems holding Pearl. It
 * opens the items tab of HomeActivity and checks that one ItemGroupView per group appears, with
 * its title and rows. Taps then check three things: an item with a url opens it, titled by its
 * name; an item with an empty url, or a tap at a stale position, opens nothing; and the vivreCard
 * and belly views open their fixed documents.
 */
package com.cc.mystery.onepiece.wikia.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cc.mystery.onepiece.wikia.AppTestHost;
import com.cc.mystery.onepiece.wikia.BuildConfig;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.cc.mystery.onepiece.wikia.views.items.ItemGroupView;
import com.mystery.onepiece.wikia.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsFragmentTest {

    @Test
    public void showsAGroupViewPerGroupOpensItemsAndTheTwoDocuments() throws Exception {
        AppTestHost.start();
        // This resid is the one the items screen downloads. Each item's item_info points at an
        // image this test never serves.
        AppTestHost.serve("YOUR_RESOURCE_ID_3", "{\"data\":["
                + "{\"group_title\":\"Tools\",\"group_data\":[" + item(1, "Rope", AppTestHost.url("rope")) + "," + item(2, "Hook", "") + "]},"
                + "{\"group_title\":\"Gems\",\"group_data\":[" + item(3, "Pearl", AppTestHost.url("pearl")) + "]}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Switching tabs commits a fragment transaction, so the looper is idled before the
        // fragment is looked up by its tag.
        home.onClickVatPham(null);
        shadowOf(Looper.getMainLooper()).idle();
        View page = home.getSupportFragmentManager().findFragmentByTag("home_vatpham").getView();
        LinearLayout groups = page.findViewById(R.id.viewDevilFruit);
        // The groups are added only after the download result runs on the main looper, hence the
        // wait instead of a direct check.
        AppTestHost.waitUntil(() -> groups.getChildCount() == 2);

        RecyclerView tools = groupList(groups, 0, "Tools");
        assertEquals(2, tools.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Rope"), AppTestHost.texts(AppTestHost.row(tools, 0)));
        assertEquals(Arrays.asList("Hook"), AppTestHost.texts(AppTestHost.row(tools, 1)));
        RecyclerView gems = groupList(groups, 1, "Gems");
        assertEquals(Arrays.asList("Pearl"), AppTestHost.texts(AppTestHost.row(gems, 0)));

        AppTestHost.row(tools, 0).performClick();
        AppTestHost.assertOpened(home, AppTestHost.url("rope"), "Rope");
        AppTestHost.row(tools, 1).performClick();
        // Hook's url is empty, so tapping it starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        // A tap that lands after the list changed and before it is laid out again has no position.
        View rope = AppTestHost.row(tools, 0);
        // notifyDataSetChanged marks every holder's position as unknown until the next layout, and
        // no layout runs before the click below.
        tools.getAdapter().notifyDataSetChanged();
        rope.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        page.findViewById(R.id.vivreCard).performClick();
        // These two links come from the app itself, not from anything served here, and are built
        // on the same download prefix.
        AppTestHost.assertOpened(home, BuildConfig.DOWNLOAD_URL_PREFIX + "YOUR_ONEDRIVE_CID&resid=YOUR_RESOURCE_ID_5&authkey=YOUR_AUTH_KEY_5", "Vivre Card");
        page.findViewById(R.id.belly).performClick();
        AppTestHost.assertOpened(home, BuildConfig.DOWNLOAD_URL_PREFIX + "YOUR_ONEDRIVE_CID&resid=YOUR_RESOURCE_ID_4&authkey=YOUR_AUTH_KEY_4", "Belly");
    }

    private static RecyclerView groupList(LinearLayout groups, int index, String title) {
        ItemGroupView group = (ItemGroupView) groups.getChildAt(index);
        assertEquals(title, ((TextView) group.findViewById(R.id.title)).getText().toString());
        return group.findViewById(R.id.mRecyclerView);
    }

    /**
     * Values go in through %s with no escaping, so names and urls must not contain quotes or
     * backslashes. For example, item(2, "Hook", "") gives item_id 2, item_name Hook, an empty
     * item_url and an item_info of url("img_2").
     */
    private static String item(int id, String name, String url) {
        return String.format("{\"item_id\":%d,\"item_name\":\"%s\",\"item_url\":\"%s\",\"item_info\":\"%s\"}",
                id, name, url, AppTestHost.url("img_" + id));
    }
}
