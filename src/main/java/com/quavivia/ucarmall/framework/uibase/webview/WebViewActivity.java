/*
 * Full-screen page that shows a title and loads either a URL or an inline HTML string passed in
 * the starting Intent. The WebViewClient keeps http and https navigation inside the view, turns
 * tel links into a phone call when that permission is held, and drops any other scheme. The
 * WebChromeClient drives the horizontal progress bar. onPause and onResume pause and resume the
 * view and its timers, and onDestroy detaches and destroys the view, after which the webView field
 * is null.
 */
package com.quavivia.ucarmall.framework.uibase.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavivia.ucarmall.R;

public class WebViewActivity extends Activity {
    private String url;

    private WebViewClient webViewClient = new WebViewClient() {


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);

        }

        // Returning false lets the WebView load the URL itself; returning true means the view
        // ignores it. For example, "mailto:x" matches neither branch and is consumed with no
        // action.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }

            else if (url.startsWith("tel")) {
                // No permission request is made; without the grant the tap is dropped.
                if (ActivityCompat.checkSelfPermission(WebViewActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    startActivity(intent);
                }
                return true;
            }
            return true;
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress * 100);
            // Both this and onPageFinished hide the bar, whichever comes first.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);

        //设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启 database storage API 功能
        settings.setDatabaseEnabled(true);
        // getDir creates the private directory if needed; it becomes the Application Cache path.
        String cacheDirPath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        //设置 Application Caches 缓存路径
        settings.setAppCachePath(cacheDirPath);

        settings.setAllowFileAccess(true); // 开启本地文件读取


    }

    /**
     * Non-private so the generated WebViewActivity_ViewBinding can assign them during
     * ButterKnife.bind in onCreate.
     */
    @BindView(R.id.title_bar_back_icon)
    ImageView titleBarBackIcon;
    @BindView(R.id.title_bar_text)
    TextView titleBarText;
    @BindView(R.id.web_view)
    protected WebView webView;
    @BindView(R.id.progressbar_Horizontal)
    protected ProgressBar mProgressBar;

    /**
     * Puts only url and title in the Intent; the "content" extra read by onCreate must be added by
     * other callers.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucar_frame_uibase_webviewactivity);
        ButterKnife.bind(this);
        String content = null;
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            if (!TextUtils.isEmpty(title)) {
                titleBarText.setText(title);
            }
            url = intent.getStringExtra("url");
            content = intent.getStringExtra("content");
        }

        webView.requestFocus();
        webView.setInitialScale(100);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        initWebSettings();
        // A non-empty content string wins over the url and is loaded with no base URL, so relative
        // links in it have nothing to resolve against.
        if (TextUtils.isEmpty(content)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // The view is removed from its parent before destroy, and the field is nulled, so code
        // running after this must not use webView.
        if (webView != null) {
            webView.pauseTimers();
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        // Back navigates in the WebView history while it has one; otherwise the default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            ret = true;
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    /**
     * 退到后台时暂停 WebView
     */
    public void onPause() {
        super.onPause();
        webView.onPause();
        // pauseTimers acts on every WebView in the process, not only this one.
        webView.pauseTimers();
    }

    public void onResume() {
        // The view is resumed before super.onResume, the reverse of onPause's order.
        webView.onResume();
        webView.resumeTimers();
        super.onResume();
    }


    @OnClick(R.id.title_bar_back_icon)
    public void onViewClicked(View view) {
        // The title-bar icon always closes the page, unlike the hardware back key, which walks the
        // WebView history first.
        switch (view.getId()) {
            case R.id.title_bar_back_icon:
                finish();
                break;
        }
    }
}
