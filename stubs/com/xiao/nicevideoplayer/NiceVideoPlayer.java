// Small replacement for NiceVideoPlayer (not served here): MediaPlayer plays the URL, drawing no frames.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean fullScreen;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub, which always plays through MediaPlayer, unlike NiceVideoPlayer, where
     * the type picks the IjkPlayer or the native engine.
     */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setController(TxVideoPlayerController controller) {
        addView(controller);
        controller.fullScreen.setOnClickListener(v -> setFullScreen(true));
    }

    public void start() {
        NiceVideoPlayerManager.instance().currentPlayer = this;
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        mediaPlayer.prepareAsync();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void exitFullScreen() {
        setFullScreen(false);
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        ((Activity) getContext()).setRequestedOrientation(fullScreen
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void release() {
        mediaPlayer.release();
    }
}
