/*
 * Serves three places, opens HomeActivity, whose first tab is the journey list, and checks that
 * the list holds a header plus one row per place, each showing the name and short description.
 * Rows alternate: positions 1 and 3 put the picture first, and position 2 puts it last. Tapping a
 * row with a url opens the page screen titled by the place name. The row with an empty url, and
 * the header's second child, show a toast and open nothing.
 */
package com.cc.mystery.onepiece.wikia.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cc.mystery.onepiece.wikia.AppTestHost;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.cc.mystery.onepiece.wikia.databinding.JourneyHeaderBinding;
import com.cc.mystery.onepiece.wikia.databinding.JourneyLeftBinding;
import com.mystery.onepiece.wikia.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JourneyFragmentTest {

    @Test
    public void showsHeaderThenPlacesOnAlternatingSidesAndOpensThem() throws Exception {
        AppTestHost.start();
        // Every place uses this same picture url, which this test never serves.
        String img = AppTestHost.url("no_image");
        AppTestHost.serve("YOUR_RESOURCE_ID_1", "{\"data\":["
                + place(1, "North Cape", AppTestHost.url("p1"), "Cold shore", img) + ","
                + place(2, "East Bay", AppTestHost.url("p2"), "Warm water", img) + ","
                + place(3, "Fog Isle", "", "Unmapped", img) + "]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.recyclerView);
        // Three places plus the header make 4, and the count reaches it only after the download
        // result has run on the main looper.
        AppTestHost.waitUntil(() -> list.getAdapter().getItemCount() == 4);

        View header = AppTestHost.row(list, 0);
        assertEquals(Arrays.asList(home.getString(R.string.journey_header)), AppTestHost.texts(header));
        assertEquals(Arrays.asList("North Cape", "Cold shore"), AppTestHost.texts(AppTestHost.row(list, 1)));
        assertEquals(Arrays.asList("East Bay", "Warm water"), AppTestHost.texts(AppTestHost.row(list, 2)));
        assertEquals(Arrays.asList("Fog Isle", "Unmapped"), AppTestHost.texts(AppTestHost.row(list, 3)));
        // Left rows start with their picture, right rows end with it.
        assertTrue(isPictureFirst(AppTestHost.row(list, 1)));
        assertTrue(!isPictureFirst(AppTestHost.row(list, 2)));
        assertTrue(isPictureFirst(AppTestHost.row(list, 3)));

        AppTestHost.row(list, 1).performClick();
        AppTestHost.assertOpened(home, AppTestHost.url("p1"), "North Cape");
        // A right row's click area is its text block.
        ((ViewGroup) AppTestHost.row(list, 2)).getChildAt(0).performClick();
        AppTestHost.assertOpened(home, AppTestHost.url("p2"), "East Bay");

        AppTestHost.row(list, 3).performClick();
        // Fog Isle has an empty url, so nothing starts and only the toast appears.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Đang cập nhật", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the later assertion proves a second toast was shown, not
        // this one again.
        ShadowToast.reset();
        // A variable id names one variable in every binding, so the header takes journey as the rows do.
        JourneyHeaderBinding headerBinding = DataBindingUtil.getBinding(AppTestHost.row(list, 0));
        JourneyLeftBinding left = DataBindingUtil.getBinding(AppTestHost.row(list, 1));
        // setVariable returns true only when the binding knows the id, so both bindings must
        // accept 1.
        assertTrue(left.setVariable(1, left.getJourney()) && headerBinding.setVariable(1, headerBinding.getJourney()));
        ((ViewGroup) AppTestHost.row(list, 0)).getChildAt(1).performClick();
        // The header's second child, tapped above, starts nothing and shows the same toast.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Đang cập nhật", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The row's root must be a ViewGroup, or the cast throws. Left rows have the picture as child
     * 0.
     */
    private static boolean isPictureFirst(View row) {
        return ((ViewGroup) row).getChildAt(0) instanceof android.widget.ImageView;
    }

    /**
     * Uses the same unescaped %s formatting as the items test, so values must not contain quotes.
     */
    private static String place(int id, String name, String url, String description, String image) {
        return String.format("{\"place_id\":%d,\"place_name\":\"%s\",\"place_url\":\"%s\",\"sort_description\":\"%s\",\"place_info\":\"%s\"}",
                id, name, url, description, image);
    }
}
