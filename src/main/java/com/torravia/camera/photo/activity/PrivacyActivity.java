/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by an int extra that
 * the static launcher sets. init sets up the WebView and installs a client that, after each
 * finished page load, passes the company name and app name to two JavaScript functions in the
 * page. It then posts a form request for the chosen document. A reply with code 200 loads a remote
 * page built from the returned path; any other code, or an error, falls back to a page bundled in
 * the assets. A loading indicator is shown before the request and hidden again in every callback.
 */
package com.torravia.camera.photo.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torravia.camera.photo.R;
import com.torravia.camera.photo.base.BaseActivity;
import com.torravia.camera.photo.entity.ChannelIdConfig;
import com.torravia.camera.photo.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import rxhttp.wrapper.param.RxHttp;

public class PrivacyActivity extends BaseActivity {
    /**
     * The two values of the "type" extra; init treats any value other than ShowPolicy as the user
     * agreement.
     */
    public static final int ShowPolicy = 0, ShowUserAgreement = 1;
    /**
     * Launches this activity with the given type stored under the "type" key, which init reads
     * back.
     */
    public static void showRule( Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        // A missing extra defaults to ShowPolicy, so starting the activity without showRule
        // displays the policy.
        int type = getIntent().getIntExtra("type",ShowPolicy);
        // JavaScript must be enabled, or the evaluateJavascript calls below cannot run setCompany
        // and textModify in the loaded page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 设置名称
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // The top bar title and the request both follow the type; only the request differs in what
        // it loads.
        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        }
        else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> {
           finish();
        });

    }

    /**
     * Requests the user agreement's page location from the same endpoint as getPolicyInfo; only
     * the umengid value differs. RxLife.toMain delivers the callbacks on the main thread and ties
     * the subscription to this activity's lifecycle, which is why the callbacks can touch the
     * WebView directly.
     */
    private void getUserRule() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid","relens.large.aperture.camera.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfo) {
                        System.out.println("onNext: " + policyInfo);
                        // hideLoading is called here and again in onComplete, so the indicator is
                        // dismissed as soon as data arrives.
                        hideLoading();
                        // Only code 200 counts as success, and the returned page path is appended
                        // to a fixed base URL; for example, a path "p.html" loads the base URL
                        // followed by "p.html".
                        if (policyInfo.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/"+policyInfo.getObj().getPageUrl());
                        }
                        else {
                            // Any non-200 code shows the bundled agreement page instead.
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        System.out.println("onError: " + throwable.getMessage());

                        // A network or parsing failure falls back to the same bundled page as a
                        // non-200 reply.
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Same request flow as getUserRule, but the fallback page depends on the build's channel
     * string resource rather than being a single asset.
     */
    private void getPolicyInfo() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid","relens.large.aperture.camera")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel policyInfo) {
                        System.out.println("onNext: " + policyInfo);
                        hideLoading();
                        if (policyInfo.getCode() == 200) {
                            webView.loadUrl("http://203.0.113.10/m/"+policyInfo.getObj().getPageUrl());
                        }
                        else {
                            // Three known channel values each map to their own bundled policy
                            // page, and any other value gets the generic one; onError repeats this
                            // same switch, so the two must be changed together.
                            switch (getString(R.string.channel)) {
                                case "vivo":
                                    webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");

                                    break;
                                case "xiaomi":
                                    webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                                    break;
                                case "three":
                                    webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                                    break;
                                default:
                                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        System.out.println("onError: " + throwable.getMessage());
                        // Same channel-based fallback as the non-200 branch of onNext.
                        switch (getString(R.string.channel)) {
                            case "vivo":
                                webView.loadUrl("file:///android_asset/privacy_policy_vivo.html");

                                break;
                            case "xiaomi":
                                webView.loadUrl("file:///android_asset/privacy_policy_xiaomi.html");
                                break;
                            case "three":
                                webView.loadUrl("file:///android_asset/privacy_policy_three.html");
                                break;
                            default:
                                webView.loadUrl("file:///android_asset/privacy_policy.html");
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }

    /**
     * Both views are injected from the layout by ButterKnife, and init dereferences both, so
     * binding must be done before init runs.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
}
