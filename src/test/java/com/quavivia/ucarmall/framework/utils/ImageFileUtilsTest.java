/*
 * Checks that ImageFileUtils.getSelectedImagePath returns null, without crashing, for a picked
 * Downloads document whose id is not a number. The package manager is given a documents provider
 * for the downloads authority so that the picked Uri is recognised as a document.
 */
package com.quavivia.ucarmall.framework.utils;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.DocumentsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageFileUtilsTest {

    @Test
    public void downloadWhoseIdIsNoNumberIsAskedOfTheDocument() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String downloads = "com.android.providers.downloads.documents";
        ResolveInfo provider = new ResolveInfo();
        provider.providerInfo = new ProviderInfo();
        provider.providerInfo.authority = downloads;
        // Registering a resolver for PROVIDER_INTERFACE with this authority is what lets
        // DocumentsContract treat the Uri below as a document Uri.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), provider);
        // The document id msf:12 cannot be parsed as a number, so the code must not turn it into a
        // numeric content id.
        Uri picked = DocumentsContract.buildDocumentUri(downloads, "msf:12");

        // the stand-in system has no such document, so no path; the pick does not crash
        assertNull(ImageFileUtils.getSelectedImagePath(activity, 200, Activity.RESULT_OK, new Intent().setData(picked)));
    }
}
