/*
 * Binds followed-user rows for a refreshable list, with convert casting each item to
 * FolloweredUsersBean and passing it to bindUserItem. The avatar area shows the user's icon when
 * there is one. Otherwise it shows a coloured background with the first character of the name, and
 * keeps that background resource id as text in tv_head_backgroud_id. The rest of the row gets the
 * name, an introduction label plus sign, the resource count and a fixed followed label.
 */
package com.evsatix.player.own.views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.common.widget.CircleImageView;
import com.evsatix.player.bean.FolloweredUsersBean;
import com.evsatix.player.utils.BackgroundPicker;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

import java.util.List;

public class HotUserAdapter extends RecyclerRefreshAdapter {
    private Context ctx;

    @Override protected void convert(int position, BaseViewHolder holder, Object item) {
        // The list given to the constructor must hold only FolloweredUsersBean items, or this cast
        // fails.
        bindUserItem(position, holder, (FolloweredUsersBean) item);
    }

    public HotUserAdapter(Context context, List<FolloweredUsersBean> dataList) {
        super(context, R.layout.view_hot_user_item, dataList);
        this.ctx = context;
    }

    protected void bindUserItem(int position, BaseViewHolder holder, FolloweredUsersBean bean) {
        TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
        TextView tv_introduction = (TextView) holder.getView(R.id.tv_introduction);// 简介
        TextView tv_resources_count = (TextView) holder.getView(R.id.tv_resources_count);
        TextView tv_followers = (TextView) holder.getView(R.id.tv_followers);

        TextView tv_head_title = (TextView) holder.getView(R.id.name_first_tv);
        CircleImageView iv_head_image = (CircleImageView) holder.getView(R.id.head_img_civ);
        TextView tv_space = (TextView) holder.getView(R.id.tv_space);
        TextView tv_head_backgroud_id = (TextView) holder.getView(R.id.tv_head_backgroud_id);

        FrameLayout fl_head = (FrameLayout) holder.getView(R.id.fl_head);
        //加载图片
        String userIco = bean.getUserIco();

        String followerUserName = bean.getFollowerUserName();

        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.head_img_civ);

        // With an icon URL the image view is shown, the initial hidden and the stored background
        // id cleared.
        if (StringUtils.isNotEmpty(userIco)) {
            holder.setImageUrl(context, R.id.head_img_civ, userIco);
            circleImageView.setVisibility(View.VISIBLE);
            tv_head_title.setVisibility(View.GONE);
            tv_head_backgroud_id.setText("");
        } else if (StringUtils.isNotEmpty(followerUserName)) {
            int nextColor = BackgroundPicker.next();
            fl_head.setBackgroundResource(nextColor);
            tv_head_title.setText(followerUserName.substring(0, 1));
            circleImageView.setVisibility(View.GONE);
            tv_head_title.setVisibility(View.VISIBLE);
            tv_head_backgroud_id.setText(nextColor + "");
        }

        int followersCount = bean.getFollowersCount();
        String followers = context.getString(R.string.hot_user_followers) + followersCount;

        tv_user_name.setText(followerUserName);

        String sign = bean.getSign();
        String introduction = this.ctx.getString(R.string.hot_user_introduction);
        // The literal text "null" counts as an empty sign, so only the label is shown.
        if (StringUtils.isEmpty(sign) || "null".equals(sign)) {
            tv_introduction.setText(introduction);
        } else {
            tv_introduction.setText(introduction + bean.getSign());
        }

        // The count is turned into text by concatenation; passing the int alone to setText would
        // be read as a resource id.
        tv_resources_count.setText(bean.getResourcesCount() + "");

        tv_followers.setText(this.ctx.getString(R.string.hot_user_followed));
    }
}
