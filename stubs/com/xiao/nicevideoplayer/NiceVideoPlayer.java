// Small replacement for NiceVideoPlayer (not served here): a view that plays a URL with Android's MediaPlayer,
// the native player (222), under its controller; it draws no frames. Full screen turns the screen landscape.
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
    private String url;
    private Map<String, String> headers;
    private MediaPlayer mediaPlayer;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        removeAllViews();
        addView(controller);
        controller.fullScreen.setOnClickListener(v -> setFullScreen(true));
    }

    public void start() {
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        NiceVideoPlayerManager.instance().currentPlayer = this;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            release();
        }
    }

    public boolean isFullScreen() {
        return ((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public void exitFullScreen() {
        setFullScreen(false);
    }

    private void setFullScreen(boolean fullScreen) {
        ((Activity) getContext()).setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    void release() {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
