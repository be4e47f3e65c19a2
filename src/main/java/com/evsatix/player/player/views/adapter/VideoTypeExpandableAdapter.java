/*
 * Shows video categories in an expandable list. Each category gets a group header with its name
 * and, when it has a video list, one child holding a two-column grid of its videos. Taps on a grid
 * video and on the child's more view go to the VideoTypeExpandableListener. setVideoTypes swaps
 * only the list reference and does not notify, so the caller must refresh the list.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.base.adapter.BaseRecyclerAdapter;
import com.vplayme.R;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoTypeBean;
import com.evsatix.player.widget.itemdecoration.MarginDecoration;

import java.util.ArrayList;
import java.util.List;

public class VideoTypeExpandableAdapter extends BaseExpandableListAdapter {

    private List<VideoTypeBean>    videoTypes = new ArrayList<>();
    private Context                context;
    private VideoTypeExpandableListener listener;

    public VideoTypeExpandableAdapter(Context context, List<VideoTypeBean> videoTypes) {
        this.videoTypes = videoTypes;
        this.context = context;
    }

    public void setVideoTypes(List<VideoTypeBean> videoTypes) {
        this.videoTypes = videoTypes;
    }

    @Override
    public int getGroupCount() {
        return videoTypes == null ? 0 : videoTypes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each category has at most one child, the whole grid, not one child per video. A null
        // video list gives zero, so that group expands to nothing.
        return videoTypes == null || videoTypes.get(groupPosition).getListVideoBean() == null ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return videoTypes.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the video at childPosition in the category's list. For the single grid child,
        // childPosition is 0, so this is the first video.
        return videoTypes.get(groupPosition).getListVideoBean().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The IDs are plain positions that change whenever the list changes, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        VideoTypeBean videoType = videoTypes.get(groupPosition);
        // A recycled header is reused, and only its name text is reset.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_video_type_group, null);
        }
        TextView typeName = (TextView) convertView.findViewById(R.id.tv_type_name);
        typeName.setText(videoType.getCategoryName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final VideoTypeBean videoType = videoTypes.get(groupPosition);

        final List<VideoBean> videos = videoTypes.get(groupPosition).getListVideoBean();
        // convertView is ignored and a new child is inflated on every call. Each call therefore
        // builds a fresh RecyclerView, and the decoration below is added to it only once.
        convertView = View.inflate(context, R.layout.adapter_video_type_child, null);
        RecyclerView videoList = (RecyclerView) convertView.findViewById(R.id.rv_video);
        TextView more = (TextView) convertView.findViewById(R.id.tv_more);
        // Two columns, with MarginDecoration spacing of 10 between items.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        videoList.addItemDecoration(new MarginDecoration(10));
        videoList.setHasFixedSize(true);
        videoList.setLayoutManager(manager);
        // The grid shows the group's videos, each a cover and a title that opens the video.
        videoList.setAdapter(new BaseRecyclerAdapter<VideoBean>(context, R.layout.view_hot_video_item, videos) {
            @Override
            protected void convert(int itemType, BaseViewHolder holder, final VideoBean video) {
                holder.setText(R.id.tv_video_name, video.getTitle());
                Glide.with(context).load(video.getCover()).placeholder(R.drawable.img_none)
                        .into((ImageView) holder.getView(R.id.iv_icon));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called without a check, so setListener must run before a
                        // video is tapped.
                        listener.onVideoClick(video);
                    }
                });
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the category name, whereas VideoTypeListAdapter reports the category id.
                listener.onMoreClick(videoType.getCategoryName());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled only by the click handlers inside the
        // child view.
        return false;
    }

    public VideoTypeExpandableListener getListener() {
        return listener;
    }

    public void setListener(VideoTypeExpandableListener listener) {
        this.listener = listener;
    }

    public interface VideoTypeExpandableListener {
        void onVideoClick(VideoBean video);

        void onMoreClick(String categoryName);
    }
}
