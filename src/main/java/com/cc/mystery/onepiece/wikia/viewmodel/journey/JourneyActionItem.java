/*
 * Carries one place and the adapter's listener into a row binding, so a click on that row reports
 * which place was chosen. A new instance is made on every bind, so it holds the listener as it was
 * at that moment.
 */
package com.cc.mystery.onepiece.wikia.viewmodel.journey;

import android.view.View;

import com.cc.mystery.onepiece.wikia.journey.JourneyAdapter;
import com.cc.mystery.onepiece.wikia.model.Place;

/**
 * The click on a place's row, handed on to the adapter's listener with that place.
 */
public class JourneyActionItem {

    private final JourneyAdapter.OnJourneyClickListener listener;
    private final Place place;

    public JourneyActionItem(JourneyAdapter.OnJourneyClickListener listener, Place place) {
        this.listener = listener;
        this.place = place;
    }

    public void onClick(View view) {
        // Clicks are ignored until a listener is set.
        if (listener != null) {
            listener.onItemClick(view, place);
        }
    }
}
