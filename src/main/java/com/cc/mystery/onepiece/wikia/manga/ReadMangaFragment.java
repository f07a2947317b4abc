/*
 * Shows a static screen with three actions: rate the app in the store, send feedback by email, and
 * watch a rewarded video through the host HomeActivity. As in the other fragments, the view is
 * inflated once and cached, and later onCreateView calls detach it from its old parent and return
 * it.
 */
package com.cc.mystery.onepiece.wikia.manga;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cc.mystery.onepiece.wikia.activitys.BaseFragment;
import com.cc.mystery.onepiece.wikia.activitys.HomeActivity;
import com.mystery.onepiece.wikia.R;

public class ReadMangaFragment extends BaseFragment {

    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_read_manga, container, false);
            // Listeners are wired only when the view is first inflated, because the cached view
            // keeps them.
            setupClickListeners();
        } else {
            // Reuse the cached view; detach it from its previous parent first.
            try {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootView;
    }

    private void setupClickListeners() {
        rootView.findViewById(R.id.llRate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });
        rootView.findViewById(R.id.btnMail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto URI narrows the handlers to email apps, and the
                // chooser lets the user pick one.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@studio.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Góp ý App OnePiece");
                intent.putExtra(Intent.EXTRA_TEXT, "-");
                startActivity(Intent.createChooser(intent, "Góp ý App OnePiece"));
            }
        });
        // The cast requires the host activity to be a HomeActivity; any other host throws
        // ClassCastException on tap.
        rootView.findViewById(R.id.btnWatchVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HomeActivity)getActivity()).showRewardedVideo();
            }
        });
    }
}
