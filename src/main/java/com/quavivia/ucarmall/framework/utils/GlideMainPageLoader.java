/*
 * Banner image loader for the main page that loads the path through Glide with the home default
 * drawable for placeholder and error.
 */
package com.quavivia.ucarmall.framework.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavivia.ucarmall.R;
import com.quavivia.ucarmall.publishcarsource.widget.RoundedCornersTransformation;
import com.youth.banner.loader.ImageLoader;

public class GlideMainPageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context,Object path,ImageView imageView){

        // Same as GlideLoader except for the drawable, and built with 0 for the transformation.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.ucar_home_main_page_img_default).error(R.drawable.ucar_home_main_page_img_default).transform(
                new RoundedCornersTransformation(context,0));

        Glide.with(context).load(path).apply(options).into(imageView);
    }
}
