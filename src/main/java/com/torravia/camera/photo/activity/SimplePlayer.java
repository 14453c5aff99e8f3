/*
 * Plays one video whose title and source string arrive as intent extras. init sets the top bar
 * title and back button, attaches a TxVideoPlayerController to the NiceVideoPlayer and starts
 * playback at once. The player held by NiceVideoPlayerManager is released in both onStop and
 * onDestroy, and the back key leaves full screen before it closes the page.
 */
package com.torravia.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.torravia.camera.photo.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import relens.large.aperture.camera.R;

public class SimplePlayer extends AdActivity {
    /**
     * rawId is a string that setUp receives as the video source; the title is used both in the top
     * bar and in the player controller.
     */
    public static void playVideo(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return com.torravia.camera.photo.R.layout.activity_simple_play;
    }

    @Override
    protected void init() {
        initVideoPlayer();
    }


    @BindView(com.torravia.camera.photo.R.id.topbar) QMUITopBarLayout topBar;

    @Override
    protected void onDestroy() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }
    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
            finish();
        });
        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        videoPlayer.setUp(rawId, null);
        // The controller supplies the playback UI and shows the same title as the top bar.
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
    }
    @Override
    protected void doOnBackPressed() {
        // A back press in full screen only exits full screen; a second press goes on to the normal
        // back handling.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }
    @Override protected void onStop() {
        super.onStop();
        // Playback is released whenever the activity stops, not only when it is destroyed, so the
        // video does not keep playing while hidden.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
    @BindView(com.torravia.camera.photo.R.id.video_player) NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView) ViewGroup bannerView;
}
