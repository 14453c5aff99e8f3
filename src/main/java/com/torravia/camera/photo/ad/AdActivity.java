// Stand-in for the video ad: there is no ad SDK here, so the ad closes at once and adCloseCallBack() runs.
package com.torravia.camera.photo.ad;

import com.torravia.camera.photo.base.BaseActivity;

public abstract class AdActivity extends BaseActivity {
    protected void showVideoAd() {
        adCloseCallBack();
    }

    protected void adCloseCallBack() {
    }
}
