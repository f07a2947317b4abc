/*
 * Lets the header row's binding forward its click to the adapter's listener without holding the
 * adapter itself. The listener is captured once, when the adapter binds the header.
 */
package com.cc.mystery.onepiece.wikia.viewmodel.journey;

import android.view.View;

import com.cc.mystery.onepiece.wikia.journey.JourneyAdapter;

/**
 * The click on the list's header, handed on to the adapter's listener.
 */
public class JourneyHeaderItem {

    private final JourneyAdapter.OnJourneyClickListener listener;

    public JourneyHeaderItem(JourneyAdapter.OnJourneyClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        // Clicks are ignored until a listener is set.
        if (listener != null) {
            listener.onComingSoonClick(view);
        }
    }
}
