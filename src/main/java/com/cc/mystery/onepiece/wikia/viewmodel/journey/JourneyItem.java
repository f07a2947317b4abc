/*
 * Copies a place's name, short description and the value of getPlaceInfo into observable fields
 * when it is built, and never reads the place again afterwards. Because each field is an
 * ObservableField, a later set() on one of them updates any bound view.
 */
package com.cc.mystery.onepiece.wikia.viewmodel.journey;

import android.databinding.BaseObservable;
import android.databinding.ObservableField;

import com.cc.mystery.onepiece.wikia.model.Place;

/**
 * What a journey row shows of a place: its name, its short description and its image.
 */
public class JourneyItem extends BaseObservable {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> subtitle = new ObservableField<>();
    public final ObservableField<String> icon = new ObservableField<>();

    public JourneyItem(Place place) {
        title.set(place.getPlaceName());
        subtitle.set(place.getSortDescription());
        icon.set(place.getPlaceInfo());
    }
}
