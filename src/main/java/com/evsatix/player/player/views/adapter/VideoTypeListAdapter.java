/*
 * Binds video categories into RecyclerRefreshAdapter rows, each showing the category name, up to
 * four video tiles and a more view. Taps on a tile or on more go to the VideoTypeListener set by
 * setListener. The handlers call it without a check, so it must be set before any tap. The
 * constructor's list becomes the base adapter's data and is also kept in videoTypes.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoTypeBean;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeListAdapter extends RecyclerRefreshAdapter {

    /**
     * Only this field is touched by setVideoTypes; convert binds items from the base adapter's
     * data.
     */
    private List<VideoTypeBean> videoTypes = new ArrayList<>();
    private VideoTypeListener   listener;
    private Context             context;


    public VideoTypeListAdapter(Context context, List<VideoTypeBean> videoTypes) {
        super(context, R.layout.adapter_video_type_list, videoTypes);
        this.context = context;
        this.videoTypes = videoTypes;
    }

    @Override
    protected void convert(int itemType, BaseViewHolder holder, Object item) {
        bindVideoType(itemType, holder, (VideoTypeBean) item);
    }

    protected void bindVideoType(int itemType, BaseViewHolder holder, final VideoTypeBean bean) {
        final List<VideoBean> listVideoBean = bean.getListVideoBean();
        TextView typeName = (TextView) holder.getView(R.id.tv_type_name);
        TextView more = (TextView) holder.getView(R.id.tv_more);

        typeName.setText(bean.getCategoryName());
        // A recycled row must not keep the tiles of the category it showed before.
        for (int tileId : new int[]{R.id.ll_video_one, R.id.ll_video_two, R.id.ll_video_three, R.id.ll_video_four}) {
            // INVISIBLE rather than GONE keeps the empty tiles' space, so a category with fewer
            // videos keeps the same four-slot row layout.
            holder.getView(tileId).setVisibility(View.INVISIBLE);
        }
        // A null or empty list leaves all four tiles invisible. More than four videos are cut to
        // four, so six videos show the first four.
        if (listVideoBean != null && listVideoBean.size() > 0) {
            int length = listVideoBean.size();
            if (length > 4) {
                length = 4;
            }
            for (int i = 0; i < length; i++) {
                // Each index has its own fixed tile, cover and title views. The four branches
                // differ only in those ids and in whether the tile is shown before or after its
                // click handler is set.
                if (i == 0) {
                    final VideoBean video = listVideoBean.get(0);
                    LinearLayout videoLayout = (LinearLayout) holder.getView(R.id.ll_video_one);
                    ImageView videoCover = (ImageView) holder.getView(R.id.iv_video_icon_one);
                    holder.setText(R.id.tv_video_name_one, video.getTitle());
                    // Glide caches the transformed result on disk, center-crops it and shows
                    // img_none until the cover arrives.
                    Glide.with(context).load(video.getCover())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                            .placeholder(R.drawable.img_none).into(videoCover);

                    // This replaces the handler from the tile's previous bind, so a recycled tile
                    // reports the video bound last.
                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onVideoClick(video);
                        }
                    });
                    videoLayout.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    final VideoBean video = listVideoBean.get(1);
                    LinearLayout videoLayout = (LinearLayout) holder.getView(R.id.ll_video_two);
                    ImageView videoCover = (ImageView) holder.getView(R.id.iv_video_icon_two);
                    holder.setText(R.id.tv_video_name_two, video.getTitle());
                    Glide.with(context).load(video.getCover())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                            .placeholder(R.drawable.img_none).into(videoCover);
                    videoLayout.setVisibility(View.VISIBLE);

                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onVideoClick(video);
                        }
                    });
                } else if (i == 2) {
                    final VideoBean video = listVideoBean.get(2);
                    LinearLayout videoLayout = (LinearLayout) holder.getView(R.id.ll_video_three);
                    ImageView videoCover = (ImageView) holder.getView(R.id.iv_video_icon_three);
                    holder.setText(R.id.tv_video_name_three, video.getTitle());
                    Glide.with(context).load(video.getCover())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                            .placeholder(R.drawable.img_none).into(videoCover);
                    videoLayout.setVisibility(View.VISIBLE);

                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onVideoClick(video);
                        }
                    });
                } else if (i == 3) {
                    final VideoBean video = listVideoBean.get(3);
                    LinearLayout videoLayout = (LinearLayout) holder.getView(R.id.ll_video_four);
                    ImageView videoCover = (ImageView) holder.getView(R.id.iv_video_icon_four);
                    holder.setText(R.id.tv_video_name_four, video.getTitle());
                    Glide.with(context).load(video.getCover())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop()
                            .placeholder(R.drawable.img_none).into(videoCover);
                    videoLayout.setVisibility(View.VISIBLE);

                    videoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onVideoClick(video);
                        }
                    });
                }

            }

        }

        // Rebound on every bind, so the more view always reports the category currently shown in
        // the row.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the category id, whereas VideoTypeExpandableAdapter reports the category
                // name.
                listener.onCategoryMoreClick(bean.getCategoryId());
            }
        });
    }

    /**
     * Changes only this field. What convert binds comes from the list held by the base adapter,
     * and nothing is redrawn here.
     */
    public void setVideoTypes(List<VideoTypeBean> videoTypes) {
        this.videoTypes = videoTypes;
    }

    public VideoTypeListener getListener() {
        return listener;
    }

    public void setListener(VideoTypeListener listener) {
        this.listener = listener;
    }

    public interface VideoTypeListener {
        void onVideoClick(VideoBean video);

        void onCategoryMoreClick(String categoryId);
    }
}
