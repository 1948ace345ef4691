/*
 * Shows a contact screen with three social icons; tapping one plays a short tick sound and opens
 * that page in whatever app handles a view intent. While the fragment is shown, the host's bottom
 * navigation and drag image are hidden in onCreateView and onResume and shown again in onStop.
 * Those views are reached through static fields on CategoriesActivity, so they must be set before
 * this fragment is created.
 */
package com.cynezo.main;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynezo.categories.CategoriesActivity;

public class ContactUsFragment extends Fragment {
    private Context mContext;
    private ImageView instgram,facebook,youtube;
    MediaPlayer mMediaPlayer;
    public ContactUsFragment() {
    }

    public ContactUsFragment(Context context) {
        mContext=context;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any context passed to the constructor, so the click handlers use the context of
        // the current attachment.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.contact_us,container,false);


        // Any failure in this block is only logged, and the inflated layout is still returned,
        // possibly without click handlers.
        try{

            CategoriesActivity.bottom_navigation.setVisibility(View.GONE);
            CategoriesActivity.drag_img_relative.setVisibility(View.GONE);
            // The search bar is hidden only when it is visible, and onStop does not restore it,
            // unlike the other two views.
            if(CategoriesActivity.searchItems.getVisibility()== View.VISIBLE)
                CategoriesActivity.searchItems.setVisibility(View.INVISIBLE);


            instgram=rootView.findViewById(R.id.insta);
            facebook=rootView.findViewById(R.id.fb);
            youtube=rootView.findViewById(R.id.youtube);

            instgram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    // A new player is created on every tap and the field keeps only the latest, so
                    // each player releases itself once its tick ends.
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example.shop/"));
                    startActivity(i);
                }
            });

            facebook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/example.shop/"));
                    startActivity(i);
                }
            });

            youtube.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.youtube.com/channel/EXAMPLE_CHANNEL_ID"));
                    startActivity(i);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Restores the navigation views when the fragment leaves the screen; onResume hides them
        // again if it comes back.
        CategoriesActivity.bottom_navigation.setVisibility(View.VISIBLE);
        CategoriesActivity.drag_img_relative.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        CategoriesActivity.bottom_navigation.setVisibility(View.GONE);
        CategoriesActivity.drag_img_relative.setVisibility(View.GONE);
    }
}
