package com.evsatix.player.widget.groupimageview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vplayme.R;

/**
 * 图片地址是String类型
 */

public class SimpleStringAdapter extends NineGridImageViewAdapter<String> {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        // The placeholder shows until the load finishes, and RESULT caches only the cropped,
        // resized output on disk.
        Glide.with(context)
                .load(url)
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
