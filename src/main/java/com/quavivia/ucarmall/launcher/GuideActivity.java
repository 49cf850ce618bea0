/*
 * Shows the first-run guide as a swipeable pager of three images and opens the main page from a
 * button that appears only on the last one. BaseActivity supplies the lifecycle hooks. Here
 * initTitle, not initView, holds the pager setup and relies on the bound viewPager and
 * experienceNow being non-null. The button hands off to LauncherManager and closes the guide.
 */
package com.quavivia.ucarmall.launcher;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.framework.uibase.activities.BaseActivity;

public class GuideActivity extends BaseActivity {

  /**
   * Array order is page order. The last index (length - 1, here 2) is the page where the entry
   * button shows.
   */
  private static final int[] guideImages = {
      R.mipmap.launcher_guide_image1,
      R.mipmap.launcher_guide_image2,
      R.mipmap.launcher_guide_image3
  };
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.experience_now) ImageView experienceNow;

  @Override protected void initView() {

  }

  @Override protected int getLayoutId() {
    return R.layout.ucar_launcher_guide_act;
  }

  @Override protected void initTitle(Bundle savedInstanceState) {
    // With three images the limit is 2, so from any page all pages stay created and swiping back
    // never rebuilds an image.
    viewPager.setOffscreenPageLimit(guideImages.length - 1);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      // The entry button is only shown on the last guide page
      @Override public void onPageSelected(int position) {
        // Before any swipe, the button's visibility comes from the layout, because this only runs
        // when the selected page changes.
        if (position == guideImages.length - 1) {
          experienceNow.setVisibility(View.VISIBLE);
        } else {
          experienceNow.setVisibility(View.GONE);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    // The listener is registered before the adapter so page changes from the start reach it.
    // Passing this as the Context ties the image views to the activity.
    viewPager.setAdapter(new ImagePagerAdapter(guideImages, this));
  }

  @Override protected void initData(Bundle savedInstanceState) {

  }

  /**
   * Opens the main page first and then finishes, so pressing back from the main page does not
   * return to the guide.
   */
  @OnClick(R.id.experience_now) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.experience_now:
        LauncherManager.getInstance().openMainPage(this);
        finish();
        break;
    }
  }
}
