/*
 * Routes a layout resource id to the binding class for that layout, and turns a root view's tag
 * back into a layout id, so DataBindingUtil can build the right binding for a newly inflated or an
 * existing view. LAYOUT_IDS and LAYOUT_NAMES are parallel arrays: entry i of one belongs to entry
 * i of the other, so both must change together and keep the same order. The single-view
 * getDataBinder and getLayoutId must cover the same twelve layouts. A layout known to one but not
 * the other makes getDataBinder return null.
 */
package android.databinding;

import android.view.View;

import com.cc.mystery.onepiece.wikia.databinding.ActivityHomeBinding;
import com.cc.mystery.onepiece.wikia.databinding.ActivityWebViewBinding;
import com.cc.mystery.onepiece.wikia.databinding.FragmentItemsBinding;
import com.cc.mystery.onepiece.wikia.databinding.FragmentJourneyBinding;
import com.cc.mystery.onepiece.wikia.databinding.FragmentPersonBinding;
import com.cc.mystery.onepiece.wikia.databinding.ItemLayoutItemsViewBinding;
import com.cc.mystery.onepiece.wikia.databinding.ItemPersonBinding;
import com.cc.mystery.onepiece.wikia.databinding.ItemPersonHeaderBinding;
import com.cc.mystery.onepiece.wikia.databinding.JourneyHeaderBinding;
import com.cc.mystery.onepiece.wikia.databinding.JourneyLeftBinding;
import com.cc.mystery.onepiece.wikia.databinding.JourneyRightBinding;
import com.cc.mystery.onepiece.wikia.databinding.LayoutItemsViewBinding;
import com.mystery.onepiece.wikia.R;

/**
 * Maps each binding layout of the app to its binding class. DataBindingUtil creates one instance.
 */
public class DataBinderMapper {
    // ViewDataBinding reads this when it is loaded.
    static final int TARGET_MIN_SDK = 16;

    /**
     * Entry i is the resource id of the layout named LAYOUT_NAMES[i]; getLayoutId returns it when
     * that name matches.
     */
    private static final int[] LAYOUT_IDS = {R.layout.activity_home, R.layout.activity_web_view,
            R.layout.fragment_items, R.layout.fragment_journey, R.layout.fragment_person,
            R.layout.item_journey_header, R.layout.item_journey_left, R.layout.item_journey_right,
            R.layout.item_person, R.layout.item_person_header, R.layout.item_layout_items_view,
            R.layout.layout_items_view};
    /**
     * Bare layout names; getLayoutId wraps each as "layout/" + name + "_0" before comparing it
     * with a root tag.
     */
    private static final String[] LAYOUT_NAMES = {"activity_home", "activity_web_view",
            "fragment_items", "fragment_journey", "fragment_person",
            "item_journey_header", "item_journey_left", "item_journey_right",
            "item_person", "item_person_header", "item_layout_items_view",
            "layout_items_view"};

    public DataBinderMapper() {
    }

    /**
     * Returns null for any id not listed, including ids of layouts that use no data binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            // Each case checks the view's root tag through the class's bind method, so a view from
            // a different layout throws there rather than returning null.
            case R.layout.activity_home:
                return ActivityHomeBinding.bind(view, bindingComponent);
            case R.layout.activity_web_view:
                return ActivityWebViewBinding.bind(view, bindingComponent);
            case R.layout.fragment_items:
                return FragmentItemsBinding.bind(view, bindingComponent);
            case R.layout.fragment_journey:
                return FragmentJourneyBinding.bind(view, bindingComponent);
            case R.layout.fragment_person:
                return FragmentPersonBinding.bind(view, bindingComponent);
            // The three journey row layouts bind to classes whose names drop the "item_" prefix,
            // so the class name cannot be derived from the layout name.
            case R.layout.item_journey_header:
                return JourneyHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_journey_left:
                return JourneyLeftBinding.bind(view, bindingComponent);
            case R.layout.item_journey_right:
                return JourneyRightBinding.bind(view, bindingComponent);
            case R.layout.item_person:
                return ItemPersonBinding.bind(view, bindingComponent);
            case R.layout.item_person_header:
                return ItemPersonHeaderBinding.bind(view, bindingComponent);
            case R.layout.item_layout_items_view:
                return ItemLayoutItemsViewBinding.bind(view, bindingComponent);
            case R.layout.layout_items_view:
                return LayoutItemsViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout of the app has a merge root, so none binds several views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reads the layout from the root's tag "layout/NAME_0"; 0 when it is no binding layout.
     */
    public int getLayoutId(String tag) {
        // Linear scan over twelve entries, in array order; the first match wins.
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            // Example: tag "layout/fragment_items_0" matches at i = 2 and returns
            // R.layout.fragment_items. A null tag never matches, because equals(null) is false.
            if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
                return LAYOUT_IDS[i];
            }
        }
        // 0 stands for no match; Android never assigns 0 as a resource id, so it cannot clash with
        // a real layout.
        return 0;
    }

    /**
     * The bindings keep their variable ids without a BR class, so no id has a name.
     */
    public String convertBrIdToString(int id) {
        return null;
    }
}
