/*
 * Shows a bottom popup with a five-column grid of episode links and passes taps on to one
 * registered listener. The constructor dims the host activity window to 0.7 alpha, inflates the
 * layout, fills a LinkEpisodeAdapter with the given list, styles and sizes the popup, and then
 * wires the adapter and the close row back to this class. The dimming happens during construction,
 * not when the popup is shown. A dismiss listener sets the alpha back to 1.
 */
package com.evsatix.player.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.bean.LinkItemlBean;
import com.evsatix.player.player.views.adapter.LinkEpisodeAdapter;
import com.evsatix.player.widget.itemdecoration.SpaceItemDecorationEpisodes;

import java.util.List;

public class BottomEpisodesPopupwindow extends PopupWindow implements LinkEpisodeAdapter.LinkEpisodeClickListener {

    private Context mContext;
    private View view;
    private LinearLayout llAllEpisodesClose;


    private LinkEpisodeAdapter episodesListAdapter;
    private List<LinkItemlBean> allVideoItem;
    private OnPopuItemClickLitener mOnItemClickLitener;

    /**
     * The context must be an Activity, because initView casts it to reach the window. The list
     * goes to the adapter as it was passed in.
     */
    public BottomEpisodesPopupwindow( Context context,List<LinkItemlBean> allVideoItem) {
        this.mContext = context;
        this.allVideoItem = allVideoItem;
        initView();
    }

    private void initView() {

        // The cast throws ClassCastException if the context is not an Activity. The window's
        // layout params are read, changed and written back so that the dimming takes effect.
        final Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);


        // Undoes the dimming above on every dismiss. The activity is captured as a final local so
        // the anonymous listener can reach it.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity
                        .getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        view = LayoutInflater.from(mContext).inflate(
                R.layout.popup_window_bottom, null);
        llAllEpisodesClose = view.findViewById(R.id.ll_all_episodes_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // Five items per row, so for example 12 episodes fill rows of 5, 5 and 2.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(mGridLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecorationEpisodes(30,30));

        episodesListAdapter = new LinkEpisodeAdapter(mContext);
        episodesListAdapter.setEpisodes(allVideoItem);
        recyclerView.setAdapter(episodesListAdapter);

        setContentView(view);
        // Makes the popup take focus, so it receives key input such as back.
        setFocusable(true);

        setAnimationStyle(R.style.Apopupwindow_bottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        setBackgroundDrawable(dw);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(DensityUtils.dpToPx(437f));


        // Runs last because it registers this class on the adapter created above.
        bindEvent();

    }

    private void bindEvent() {
        episodesListAdapter.setListener(this);
        llAllEpisodesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close row only notifies the listener and does not dismiss the popup itself.
                // Closing is left to the listener.
                mOnItemClickLitener.onClick(view);

            }
        });

    }

    @Override
    public void onItemClick(View view,int position,LinkItemlBean bean) {
        // Passes the adapter's view, position and bean on to the listener unchanged.
        mOnItemClickLitener.onPopuItemClick(view,position,bean);
    }


    /**
     * Callback pair: onPopuItemClick for a grid cell, onClick for the close row.
     */
    public interface OnPopuItemClickLitener {
        void onPopuItemClick(View view,int position,LinkItemlBean bean);

        void onClick(View view);
    }

    /**
     * Only one listener is kept, so each call replaces the previous one.
     */
    public void setOnItemClickLitener(OnPopuItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
