/*
 * Drives the app's screens under Robolectric: the privacy and agreement pages against a
 * MockWebServer, diary search, opening and deleting entries, and the video player. Each screen is
 * opened the way the app does, through its static starter on the application context, and
 * started() builds the activity from the intent that call recorded. Diary rows go into the LitePal
 * table with plain SQL.
 */
package com.torravia.camera.photo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.torravia.camera.photo.entity.LogModel;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import policyserver.PolicyServer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private PrivacyActivity privacy;
    private ShadowMediaPlayer player;

    /**
     * Idling first lets queued work, such as a click's follow-up startActivity, run;
     * getNextStartedActivity takes that intent off the queue, and setup() carries the activity
     * through create, start and resume.
     */
    private <T extends Activity> ActivityController<T> started(Class<T> type) {
        ShadowLooper.idleMainLooper();
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
    }

    // the last view showing text; fails if none
    private static View find(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // A view matches when its text contains the string, ignoring case.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views.get(views.size() - 1);
    }

    private String showRule(int type, Map<String, String> pages) throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new PolicyServer(pages));
        System.setProperty("api.baseUrl", server.url("/").toString());
        // With no pages the server is shut down before the request, so the policy call fails, the
        // fallback runs, and PolicyServer never reads the null map.
        if (pages == null) server.shutdown();
        PrivacyActivity.showRule(app, type);
        privacy = started(PrivacyActivity.class).get();
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper so the result
        // delivered on the main thread can reach the activity.
        for (int i = 0; i < 500 && shadowOf(privacy.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        server.shutdown();
        // The loading dialog must be dismissed on the success and the failure path alike.
        assertFalse(((QMUITipDialog) ShadowDialog.getLatestDialog()).isShowing());
        return privacy.topBar.getTopBar().getTitleView().getText() + " " + shadowOf(privacy.webView).getLastLoadedUrl();
    }

    @Test
    public void policyShowsTheServersPageElseTheChannelsAsset() throws Exception {
        String page = "http://203.0.113.10/m/p.html";
        // An empty map makes the server answer code 404, so the bundled asset is shown.
        assertEquals("隐私政策 file:///android_asset/privacy_policy.html", showRule(PrivacyActivity.ShowPolicy, Map.of()));
        // The map is keyed by the umengid form field; the server replies pageUrl p.html and the
        // test expects the full page address.
        assertEquals("隐私政策 " + page, showRule(PrivacyActivity.ShowPolicy, Map.of("relens.large.aperture.camera", "p.html")));
        // Robolectric's WebView only records the URL, so the page-finished callback is fired by
        // hand.
        shadowOf(privacy.webView).getWebViewClient().onPageFinished(privacy.webView, page);
        assertEquals("textModify('光圈相机')", shadowOf(privacy.webView).getLastEvaluatedJavascript());
        privacy.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void agreementFallsBackToItsAssetWhenTheServerIsUnreachable() throws Exception {
        assertEquals("用户协议 file:///android_asset/user_agreement.html", showRule(PrivacyActivity.ShowUserAgreement, null));
    }

    private ActivityController<SearchActivity> search(String text, String... titles) {
        for (String title : titles) {
            LitePal.getDatabase(LogModel.class).execSQL("insert into LogModel (title, content) values (?, ?)",
                    new Object[]{title, title + "的日记"});
        }
        SearchActivity.showDetail(app, text);
        return started(SearchActivity.class);
    }

    @Test
    public void searchListsTheMatchesAgainOnResumeOrTheEmptyView() {
        // Rows persist between the two searches: 春风, added by the second, also matches 春, so the
        // first screen must show 2 rows after pause and resume.
        ActivityController<SearchActivity> controller = search("春", "春游", "秋天");
        SearchActivity none = search("冬", "春风").get();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(2, controller.get().models.size());
        find(controller.get().list1, "春风");
        find(none.list1, "没有找到相关日记");
    }

    @Test
    public void tappingARowOpensThatEntryAfterTheAd() {
        // Only 秋天 matches 秋, so row 0 is that entry; the ad closes at once and LogActivity shows
        // its content 秋天的日记.
        search("秋", "春游", "秋天").get().list1.getChildAt(0).performClick();
        find(started(LogActivity.class).get().getWindow().getDecorView(), "秋天的日记");
    }

    @Test
    public void deleteRemovesTheEntryFromTheListAndTheDatabase() {
        SearchActivity activity = search("春", "春游", "春节").get();
        // Row 0 is 春游, inserted first, so after deleting it only 春节 remains in list and table.
        activity.list1.getChildAt(0).performLongClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.models.size());
        assertEquals("春节", LitePal.where("title like?", "%春%").find(LogModel.class).get(0).getTitle());
    }

    @Test
    public void playerPlaysLeavesFullScreenOnBackAndReleasesOnStop() {
        String uri = "android.resource://com.torravia.camera.photo/raw/sea";
        // Registers the source as 5000 ms long with no preparation delay so the shadowed
        // MediaPlayer can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri), null), new ShadowMediaPlayer.MediaInfo(5000, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
        SimplePlayer.playVideo(app, "海边", uri);
        ActivityController<SimplePlayer> controller = started(SimplePlayer.class);
        SimplePlayer activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        find(activity.videoPlayer, "海边");
        find(activity.videoPlayer, "全屏").performClick();
        // The first back press only leaves full screen; the second closes the activity.
        activity.onBackPressed();
        assertFalse(activity.videoPlayer.isFullScreen() || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Stopping the screen must release the player, putting its shadow in END.
        controller.pause().stop();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }
}
