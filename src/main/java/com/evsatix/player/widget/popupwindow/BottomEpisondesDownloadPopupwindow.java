/*
 * Shows a bottom popup with a vertical list of seed entries through EpisodesDownloadAdapter.
 * Torrent taps and the close row are passed to one registered listener. The constructor dims the
 * host activity window to 0.7 alpha, and a dismiss listener sets it back to 1. It inflates the
 * layout, gives the adapter the list, styles and sizes the window, and registers this class on the
 * adapter last. Torrent callbacks hand the listener the row's own TextView along with the bean.
 */
package com.evsatix.player.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.bean.SeedBean;
import com.evsatix.player.bean.SeedIdBean;
import com.evsatix.player.player.views.adapter.EpisodesDownloadAdapter;

import java.util.List;

public class BottomEpisondesDownloadPopupwindow extends PopupWindow implements EpisodesDownloadAdapter.TorrentClickListener {

    private Context mContext;
    private View view;
    private LinearLayout llAllEpisodesClose;


    private EpisodesDownloadAdapter downloadAdapter;
    private List<SeedBean> listSeedBean;
    private OnPopuItemClickLitener mOnItemClickLitener;

    /**
     * The context must be an Activity, because initView casts it to reach the window.
     */
    public BottomEpisondesDownloadPopupwindow(Context context, List<SeedBean> listSeedBean) {
        this.mContext = context;
        this.listSeedBean = listSeedBean;
        initView();
    }

    private void initView() {
        // A non-Activity context throws ClassCastException here. The alpha change only applies
        // once the params are written back.
        final Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);


        // Sets the alpha back to 1 on every dismiss, which undoes the dimming done in this
        // constructor.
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
                R.layout.popup_episondes_download_bottom, null);
        llAllEpisodesClose = view.findViewById(R.id.ll_all_episodes_close);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The default orientation of LinearLayoutManager is vertical, giving one seed per row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, row changes redraw in place with no change animation.
        recyclerView.setItemAnimator(null);

        // The adapter is created before bindEvent, which registers this class as its listener.
        downloadAdapter = new EpisodesDownloadAdapter(mContext);
        downloadAdapter.setSeeds(listSeedBean);
        recyclerView.setAdapter(downloadAdapter);

        setContentView(view);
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


        // Must follow the adapter creation above, because bindEvent calls setListener on it.
        bindEvent();

    }

    private void bindEvent() {
        downloadAdapter.setListener(this);
        llAllEpisodesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only notifies the listener. Dismissing is left to the listener.
                mOnItemClickLitener.onClick(view);
            }
        });

    }

    @Override
    public void onTorentClickLitener(SeedIdBean bean, TextView textView) {
        // Passes the adapter's bean and the row's TextView on to the listener unchanged. The
        // listener receives that exact view.
        mOnItemClickLitener.onTorrentClick(bean, textView);
    }


    /**
     * Callback pair: onTorrentClick for a seed row, onClick for the close row.
     */
    public interface OnPopuItemClickLitener {
        void onTorrentClick(SeedIdBean bean, TextView textView);

        void onClick(View view);
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setOnItemClickLitener(OnPopuItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
