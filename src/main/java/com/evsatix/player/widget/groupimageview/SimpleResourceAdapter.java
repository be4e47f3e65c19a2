/*
 * Shows each cell of a nine-grid image view from an Integer drawable resource id, loaded through
 * Glide with a placeholder, centre-crop and disk caching of the processed result.
 */
package com.evsatix.player.widget.groupimageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vplayme.R;

/**
 * 资源文件是Integer类型
 */

public class SimpleResourceAdapter extends NineGridImageViewAdapter<Integer>{
    @Override
    public void onDisplayImage(Context context, ImageView imageView, Integer resId) {
        // The placeholder shows until the load finishes, and RESULT caches only the cropped,
        // resized output on disk.
        Glide.with(context)
                .load(resId)
                .placeholder(R.drawable.icon_img_none)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public ImageView generateImageView(Context context) {
        return super.generateImageView(context);
    }
}
