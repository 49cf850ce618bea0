/*
 * Gathers the values sent as request headers: language, network type, user agent, a per-run
 * session id and the market channel. Each instance is a snapshot taken in its constructor. The
 * client and Retrofit providers compare a new snapshot with their stored one through isSameAs to
 * decide whether to rebuild.
 */
package com.quavivia.ucarmall.framework.network.loading;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talverix.casframe.ui.BaseApplication;
import com.talverix.casframe.utils.AppUtils;
import com.quavivia.ucarmall.app.UcarApplication;
import com.quavivia.ucarmall.framework.utils.NetworkUtils;

import java.util.UUID;

/**
 * 获得请求的基础信息
 */
public class DeviceInfo {

    /**
     * 用户代理
     */
    private static String userAgent = "";
    /**
     * 网络状态
     */
    private String networkState = "wifi";
    /**
     * 手机语言
     */
    private String language = "zh";
    /**
     * sessionId, one for the app's run
     */
    private static String sessionId = "";
    /**
     * Market
     */
    private String market = "googleplay";

    /**
     * Builds a snapshot of the request headers. The session id is a random UUID made by the first
     * snapshot and shared by the later ones, so unchanged snapshots compare equal.
     */
    public DeviceInfo() {
        BaseApplication context = UcarApplication.getInstance();
        language = AppUtils.getLanguage(context);
        networkState = NetworkUtils.getNetworkType(context);
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        // The static userAgent is reassigned here; once resolveUserAgent has cached a value, it
        // keeps returning that same value.
        userAgent = resolveUserAgent();
        // Used only by isSameAs; the getters and toString read the channel afresh.
        market = getChannel();
    }


    /**
     * 获取用户代理
     */
    public static String resolveUserAgent() {
        // Without a usable WebView the fixed default string is returned and nothing is cached, so
        // this check repeats on later calls.
        if (!AppUtils.isWebViewAvailable(UcarApplication.getInstance())) {
            return getDefaultUserAgent();
        }
        // After the first success, or the first failure that stores the default string, the cached
        // value is returned without touching the WebView again.
        if (TextUtils.isEmpty(userAgent)) {
            try {
                userAgent = getWebViewUserAgent(UcarApplication.getInstance());
                userAgent = userAgent + ";UCarMall/1.0.0";
            } catch (Exception e) {
                e.printStackTrace();
                userAgent = getDefaultUserAgent();
            }
        }
        return userAgent;
    }

    private static String getWebViewUserAgent(Context context) {
        // Below KitKat a throwaway WebView supplies the string; newer versions use
        // WebSettings.getDefaultUserAgent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            WebView webView = new WebView(context);
            return webView.getSettings().getUserAgentString();
        }
        return WebSettings.getDefaultUserAgent(context);
    }

    /**
     * 获得渠道
     */
    public static String getChannel() {
        return (String) AppUtils.getMetaData(UcarApplication.getInstance(), "CHANNEL");
    }

    private static String getDefaultUserAgent() {
        return "Mozilla/5.0 (Linux; Android 5.1.1; SM-J200G Build/LMY47X; wv) AppleWebKit/537.36 " +
                "(KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.121 Mobile Safari/537.36;CapingNews/1.0.0";
    }

    public boolean isSameAs(DeviceInfo info) {
        // Since userAgent and sessionId are static, their checks compare a value with itself. In
        // effect, a new snapshot differs only in language, network state, or the current channel
        // measured against this snapshot's market.
        return info.getLanguage().equals(language) && info.getNetworkState().equals(networkState) && info.getUserAgent().equals(userAgent) && info.getSessionId().equals(sessionId) && getChannel().equals(market);
    }

    public String getLanguage() {
        return language;
    }

    public String getNetworkState() {
        return networkState;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Accept-Language:").append(getLanguage()).append("\n");
        builder.append("NETWORKSTATE:").append(getNetworkState()).append("\n");
        builder.append("User-Agent:").append(getUserAgent()).append("\n");
        builder.append("cookie:").append(getSessionId()).append("\n");
        builder.append("Market:").append(getChannel());
        return builder.toString();
    }
}
