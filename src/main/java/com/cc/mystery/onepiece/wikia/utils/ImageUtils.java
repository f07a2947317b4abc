/*
 * Image helpers for data-bound layouts. loadImage backs the setImageUrl binding attribute and
 * loads images through Picasso, and formatImagePath rebuilds a full-size image URL from a file
 * name.
 */
package com.cc.mystery.onepiece.wikia.utils;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.mystery.onepiece.wikia.R;

import java.util.Calendar;

public class ImageUtils {

    @BindingAdapter("setImageUrl")
    public static void loadImage(ImageView imageView, String url) {
        // A non-empty URL shows the placeholder drawable while loading and on error. An empty or
        // null URL loads a fixed fallback image instead, with no placeholder.
        if (!TextUtils.isEmpty(url))
            Picasso.with(imageView.getContext()).load(url).placeholder(R.drawable.none).error(R.drawable.none).into(imageView);
        else {
            Picasso.with(imageView.getContext()).load("https://media2.vatgia.vn/pictures/fullsize/2018/04/07/daiyl1523088503.jpeg").into(imageView);
        }
    }

    // Builds the full-size image URL from the Unix timestamp embedded in the file name
    public static String formatImagePath(String url) {
        String result = "";
        try {
            String[] str = url.split("/");
            String path = str[str.length - 1];
            // Every digit in the file name is kept and joined, so digits that are not part of the
            // timestamp also change the result.
            String tmp = path.replaceAll("[^0-9]", "");
            Calendar cal = Calendar.getInstance();
            // The digits are read as seconds, hence the multiplication by 1000. A name with no
            // digits, or a null url, throws, and the method then returns the empty string.
            cal.setTimeInMillis(Long.parseLong(tmp) * 1000);

            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added. Month 7 and day 5 are then padded to
            // "07" and "05", and all fields use the device's default time zone.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);

            String mm = String.valueOf(month), dd = String.valueOf(day);
            if (month < 10)
                mm = "0" + month;
            if (day < 10)
                dd = "0" + day;

            result = String.format("https://media2.vatgia.vn/pictures/fullsize/%s/%s/%s/%s", year, mm, dd, path);
        } catch (Exception ignored) {
        }

        return result;
    }
}
