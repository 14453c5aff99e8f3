// Part of the NiceVideoPlayer replacement in stubs/: the title and a full-screen control.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView title = new TextView(getContext());
    final TextView fullScreen = new TextView(getContext());

    public TxVideoPlayerController(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        title.setTextColor(Color.WHITE);
        fullScreen.setTextColor(Color.WHITE);
        fullScreen.setText("全屏");
        addView(title);
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
