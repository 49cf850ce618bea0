/*
 * Feeds a ViewPager one stretched ImageView per drawable id, building each view on demand and
 * removing it when the pager drops it. The page object returned to the pager is the view itself,
 * which is why isViewFromObject compares by identity.
 */
package com.quavivia.ucarmall.launcher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImagePagerAdapter extends PagerAdapter {

  /**
   * The array is held by reference. Changing it without notifyDataSetChanged leaves the pager
   * working from a stale count.
   */
  private int[] imageResIds;
  private Context context;

  public ImagePagerAdapter(int[] imageResIds, Context context) {
    this.imageResIds = imageResIds;
    this.context = context;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override public int getCount() {
    return imageResIds.length;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    ImageView imageView = new ImageView(context);
    // FIT_XY stretches each image to fill the page and ignores its aspect ratio.
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setImageResource(imageResIds[position]);
    // The view must be added to the container here, because the pager only tracks the returned
    // object.
    container.addView(imageView);
    return imageView;
  }

  @Override public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
    return view == object;
  }
}
