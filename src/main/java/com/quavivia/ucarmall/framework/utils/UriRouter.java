/*
 * Turns deep-link URIs into a UriRouteResult. Only URIs whose scheme and authority both match the
 * constants are considered. The main path reads the index query parameter, and the publish-car
 * path always yields TAB_PUBLISH_CAR. Any other path, a mismatched URI or null gives null.
 */
package com.quavivia.ucarmall.framework.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriRouter {
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    public static final int TAB_PUBLISH_CAR = 10;


    private static final String SCHEME = "wache";
    private static final String AUTHORITY = "shangcheng";
    private static final String PATH_MAIN = "/main";
    private static final String PATH_PUBLISH_CAR = "/publishcar";
    private static final String QUERY_INDEX = "index";

    public static UriRouteResult parseRoute(Uri uri) {
        UriRouteResult uriRouteResult = null;
        if (uri != null && TextUtils.equals(SCHEME, uri.getScheme()) && TextUtils.equals(AUTHORITY,uri.getAuthority())) {
            String uriPath = uri.getPath();
            // Paths are compared exactly, so "/main/" or any other extra segment matches neither
            // case and yields null.
            switch (uriPath){
                case PATH_MAIN:
                    String indexString = uri.getQueryParameter(QUERY_INDEX);
                    // No index, or one that is no number, opens the default tab.
                    int index = TAB_INDEX_0;
                    try {
                        // Integer.valueOf also throws NumberFormatException for a null string, so
                        // a missing index is covered by the same catch. Any integer passes through
                        // unchecked, so index=7 yields 7 even though no tab constant has that
                        // value.
                        index = Integer.valueOf(indexString);
                    } catch (NumberFormatException e) {
                    }
                    uriRouteResult = new UriRouteResult();
                    uriRouteResult.setIndex(index);
                    break;
                case PATH_PUBLISH_CAR:
                    uriRouteResult = new UriRouteResult();
                    uriRouteResult.setIndex(TAB_PUBLISH_CAR);
                    break;
            }
        }

        return uriRouteResult;
    }
}
