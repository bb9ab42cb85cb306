/*
 * Holds a video row's player found by R.id.player and strips its chrome, leaving the fullscreen
 * and back buttons invisible but space-holding while the title is removed from layout entirely.
 */
package com.syrorio.app.ui.shop.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorio.app.R;
import com.syrorio.app.ui.shop.details.player.ProductVideoPlayer;

public class VideoHolder extends RecyclerView.ViewHolder {
    public ProductVideoPlayer player;

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        this.player = itemView.findViewById(R.id.player);
        player.getFullscreenButton().setVisibility(View.INVISIBLE);
        player.getBackButton().setVisibility(View.INVISIBLE);
        player.getTitleTextView().setVisibility(View.GONE);
    }
}
