package com.meltenex.epinews.application.common.cells;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.meltenex.epinews.R;

/**
 * Plays an article's video in a VideoView with the standard media controls. The page starts and
 * pauses it as it becomes visible or hidden.
 */
public class VideoPlayerCellView extends FrameLayout {

    private final VideoView videoView;

    public VideoPlayerCellView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_video_player, this, true);
        videoView = findViewById(R.id.video_player);
        MediaController controller = new MediaController(context);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
    }

    public void loadVideo(Uri videoUri) {
        videoView.setVideoURI(videoUri);
    }

    public void play() {
        videoView.start();
    }

    public void pauseVideo() {
        videoView.pause();
    }
}
