/*
 * Fragments open content in WebViewActivity, or show a long toast when the url is null or empty.
 */
package com.cc.mystery.onepiece.wikia.activitys;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

public class BaseFragment extends Fragment {

    public void openContent(String url, String title) {
        if (!TextUtils.isEmpty(url))
            WebViewActivity.start(getActivity(), url, title);
        else
            Toast.makeText (getActivity (),"Đang cập nhật", Toast.LENGTH_LONG).show ();
        ((HomeActivity)getActivity()).showInterstitialRandomly ();
    }
}
