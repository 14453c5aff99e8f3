package com.torravia.camera.photo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sun.net.httpserver.HttpServer;
import com.torravia.camera.photo.entity.LogModel;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import policyserver.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PrivacyActivity privacy;
    private ShadowMediaPlayer player;

    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The title and the page, with a policy server that holds pages, or none to reach for null. */
    private String showRule(int type, Map<String, String> pages) throws Exception {
        HttpServer server = PolicyServer.start(pages);
        System.setProperty("api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        if (pages == null) server.stop(0);
        PrivacyActivity.showRule(app, type);
        privacy = started(PrivacyActivity.class).get();
        for (int i = 0; i < 500 && shadowOf(privacy.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop(0);
        assertFalse(((QMUITipDialog) ShadowDialog.getLatestDialog()).isShowing());
        return privacy.topBar.getTopBar().getTitleView().getText() + " " + shadowOf(privacy.webView).getLastLoadedUrl();
    }

    @Test
    public void policyShowsTheServersPageWithTheCompany() throws Exception {
        String page = "http://203.0.113.10/m/p.html";
        assertEquals("隐私政策 " + page, showRule(PrivacyActivity.ShowPolicy, Map.of("relens.large.aperture.camera", "p.html")));
        shadowOf(privacy.webView).getWebViewClient().onPageFinished(privacy.webView, page);
        assertEquals("textModify('光圈相机')", shadowOf(privacy.webView).getLastEvaluatedJavascript());
        privacy.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void agreementFallsBackToItsAssetWhenTheServerIsUnreachable() throws Exception {
        assertEquals("用户协议 file:///android_asset/user_agreement.html", showRule(PrivacyActivity.ShowUserAgreement, null));
    }

    @Test
    public void policyFallsBackToTheChannelsAssetForAnotherCode() throws Exception {
        assertEquals("隐私政策 file:///android_asset/privacy_policy.html", showRule(PrivacyActivity.ShowPolicy, Map.of()));
    }

    private static void save(String title) {
        LogModel model = new LogModel();
        model.setTitle(title);
        model.setContent(title + "的日记");
        model.save();
    }

    private ActivityController<SearchActivity> search(String text) {
        for (String title : new String[]{"春游", "秋天", "春节"}) save(title);
        SearchActivity.showDetail(app, text);
        return started(SearchActivity.class);
    }

    @Test
    public void searchListsTheMatchesAgainOnResumeOrTheEmptyView() {
        ActivityController<SearchActivity> controller = search("春");
        RecyclerView list = controller.get().list1;
        assertEquals(2, list.getChildCount());
        save("春风");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(list.getChildAt(2), "春风"));
        SearchActivity.showDetail(app, "冬");
        assertNotNull(find(started(SearchActivity.class).get().list1, "没有找到相关日记"));
    }

    @Test
    public void tappingARowOpensThatEntryAfterTheAd() {
        search("秋").get().list1.getChildAt(0).performClick();
        assertNotNull(find(started(LogActivity.class).get().getWindow().getDecorView(), "秋天的日记"));
    }

    @Test
    public void deleteRemovesTheEntryFromTheListAndTheDatabase() {
        RecyclerView list = search("春").get().list1;
        list.getChildAt(0).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getChildCount());
        assertEquals("春节", LitePal.where("title like?", "%春%").find(LogModel.class).get(0).getTitle());
    }

    @Test
    public void playerPlaysLeavesFullScreenOnBackAndReleasesOnStop() {
        String uri = "android.resource://com.torravia.camera.photo/raw/sea";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri), null), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        SimplePlayer.playVideo(app, "海边", uri);
        ActivityController<SimplePlayer> controller = started(SimplePlayer.class);
        SimplePlayer activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertNotNull(find(activity.videoPlayer, "海边"));
        find(activity.videoPlayer, "全屏").performClick();
        activity.onBackPressed();
        assertFalse(activity.videoPlayer.isFullScreen() || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
