/*
 * Reports connectivity and classifies the active network. The three boolean checks fall back to
 * the application context when given null, and delegate to NetUtils. isNetworkAvailable and
 * isNetworkConnected make the same call and so always agree. getNetworkType reads the active
 * network from ConnectivityManager and maps its type and mobile subtype to a label.
 */
package com.quavivia.ucarmall.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.talverix.casframe.util.NetUtils;
import com.quavivia.ucarmall.app.UcarApplication;

public class NetworkUtils {
    /**
     * A null context is replaced with the application-wide one, so callers without an activity can
     * still check.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            context = UcarApplication.getAppContext();
        }
        return NetUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            context = UcarApplication.getAppContext();
        }
        return NetUtils.isNetworkAvailable(context);
    }
    public static boolean isNetworkStable(Context context){
        if(context == null){
            context = UcarApplication.getAppContext();
        }
        return NetUtils.isNetworkStable(context);
    }
    /**
     * Unlike the methods above, this needs a non-null context. Labels come back exactly as
     * written, including the trailing space after "FouthG", so callers must compare the same
     * strings. With no active network the result is the text "null". Other network types, and
     * mobile subtypes not listed, give an empty string.
     */
    public static String getNetworkType(Context context){
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return "null";
        else if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return "Wifi";
        else
        if (info.getType() == ConnectivityManager.TYPE_MOBILE)
        {
            int subType = info.getSubtype();
            if (subType == TelephonyManager.NETWORK_TYPE_CDMA
                    || subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE)
                return "SecendG";
            else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
                    || subType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                    || subType == TelephonyManager.NETWORK_TYPE_HSPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                    || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                    || subType == TelephonyManager.NETWORK_TYPE_EHRPD)
                return "ThirdG";
            else if(subType == TelephonyManager.NETWORK_TYPE_LTE)
                return "FouthG ";
        }
        return "";

    }
}
