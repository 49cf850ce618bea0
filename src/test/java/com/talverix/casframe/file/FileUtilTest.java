/*
 * Checks that FileUtil.saveStream returns null, not a path, when the input stream throws while its
 * bytes are being copied.
 */
package com.talverix.casframe.file;

import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {

    @Test
    public void aStreamThatFailsWhileCopyingIsNotSaved() {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                // Every read fails, so the copy breaks on its first byte.
                throw new IOException("connection reset");
            }
        };

        assertNull(new FileUtil().saveStream("download", "ucarmall.apk", broken));
    }
}
