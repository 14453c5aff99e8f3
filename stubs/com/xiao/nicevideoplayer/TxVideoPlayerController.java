// Part of the NiceVideoPlayer replacement in stubs/: the title and a full-screen control.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends LinearLayout {
    private final TextView title = new TextView(getContext());
    final TextView fullScreen = new TextView(getContext());

    public TxVideoPlayerController(Context context) {
        super(context);
        fullScreen.setText("全屏");
        addView(title);
        addView(fullScreen);
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
