/*
 * Checks that HttpRequestBean.getStringParam builds a query string from a parameter map, encoding
 * a value with a space exactly once.
 */
package com.quavivia.ucarmall.framework.network.imitateasynchttp;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestBeanTest {

    @Test
    public void queryValueIsEncodedOnce() {
        String query = new HttpRequestBean().getStringParam(Collections.singletonMap("keyword", "X3 xDrive"));

        // One encoding turns the space into a plus sign. Encoding twice would turn that plus into
        // %2B, and this substring would then be missing.
        assertTrue(query, query.contains("keyword=X3+xDrive"));
    }
}
