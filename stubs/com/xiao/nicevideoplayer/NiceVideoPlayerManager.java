// Part of the NiceVideoPlayer replacement in stubs/: keeps the player that last started.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager instance = new NiceVideoPlayerManager();
    NiceVideoPlayer currentPlayer;

    public static NiceVideoPlayerManager instance() {
        return instance;
    }

    public void releaseNiceVideoPlayer() {
        if (currentPlayer != null) currentPlayer.release();
        currentPlayer = null;
    }
}
