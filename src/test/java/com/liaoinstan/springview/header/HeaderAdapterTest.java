/*
 * Checks under Robolectric that HeaderAdapter binds an item's title into the holder and passes the
 * item's picture address to the provider's ImageLoader. The provider supplies two items and null
 * click listeners, and only position 0 is created and bound.
 */
package com.liaoinstan.springview.header;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.liaoinstan.springview.container.HeaderDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Runs with the plain Application class, so no app-specific onCreate runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HeaderAdapterTest {

    @Test
    public void anItemShowsItsTitleAndLoadsItsPicture() {
        // A one-element array, so the lambda below, which can capture only effectively final
        // locals, can still record the loaded address.
        String[] loaded = new String[1];
        HeaderAdapter adapter = new HeaderAdapter(new HeaderDataProvider() {
            public List<?> getItems() {
                return Arrays.asList(new HeaderItem("http://img/audi.png", "奥迪"), new HeaderItem());
            }

            public ImageLoader getImageLoader() {
                // Records the address instead of loading anything, so the assertion can check
                // which address the adapter requested.
                return (ImageView imageView, String url, int position) -> loaded[0] = url;
            }

            public OnItemClickListener getOnItemClickListener() {
                return null;
            }

            public OnItemLongClickListener getOnItemLongClickListener() {
                return null;
            }

            public OnMoreClickListener getOnMoreClickListener() {
                return null;
            }
        });
        // Creates the holder against a bare FrameLayout parent with view type 0, then binds
        // position 0, the item that has both a title and a picture address.
        HeaderAdapter.HeaderHolder holder = adapter.createHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.bindItem(holder, 0);

        assertEquals("奥迪", holder.nameView.getText().toString());
        assertEquals("http://img/audi.png", loaded[0]);
    }
}
