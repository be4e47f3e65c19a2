/*
 * Shows a short bottom popup with up to three download buttons, one for each leading entry in
 * btLinkList, and reports the tapped SeedIdBean to a listener. The constructor dims the host
 * activity to 0.7 alpha and registers a dismiss listener that sets it back to 1. It then inflates
 * the layout, sizes the window to 183dp high and makes buttons one through min(size, 3) visible.
 * Button position maps directly to list index. The first button sends btLinkList.get(0), the
 * second get(1) and the third get(2).
 */
package com.evsatix.player.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.bean.SeedIdBean;
import com.evsatix.player.player.views.adapter.LinkEpisodeAdapter;

import java.util.List;

public class BottomFilmDownloadPopupwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View view;
    /**
     * Only the first min(size, 3) of these three buttons are made visible in initView.
     */
    TextView tvBtOne;
    TextView tvBtTwo;
    TextView tvBtThree;

    private LinkEpisodeAdapter episodesListAdapter;
    private List<SeedIdBean> btLinkList;
    private OnPopuItemClickLitener mOnItemClickLitener;

    /**
     * The context must be an Activity, because initView casts it. The list is kept as given and is
     * later read by index in onClick.
     */
    public BottomFilmDownloadPopupwindow(Context context, List<SeedIdBean> btLinkList) {
        this.mContext = context;
        this.btLinkList = btLinkList;
        initView();
    }

    private void initView() {
        // A non-Activity context throws ClassCastException here. The dismiss listener below reuses
        // the same activity reference.
        final Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.7f;
        activity.getWindow().setAttributes(lp);


        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

        view = LayoutInflater.from(mContext).inflate(R.layout.popup_film_download_bottom, null);
        tvBtOne = view.findViewById(R.id.tv_play_bt_one);
        tvBtTwo = view.findViewById(R.id.tv_play_bt_two);
        tvBtThree = view.findViewById(R.id.tv_play_bt_three);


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
        setHeight(DensityUtils.dpToPx(183f));

        // 最多显示三个下载按钮
        if (btLinkList != null && btLinkList.size() > 0) {
            // The count is capped at 3, one per button. For example, 5 entries show three buttons,
            // and 2 entries show buttons one and two.
            int count = btLinkList.size();
            if (count > 3) {
                count = 3;
            }

            // Index i chooses which button to reveal. A null or empty list skips this whole block.
            for (int i = 0; i < count; i++) {
                if (i == 0) {
                    tvBtOne.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    tvBtTwo.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    tvBtThree.setVisibility(View.VISIBLE);
                }
            }

        }

        bindEvent();

    }

    /**
     * All three buttons get this class as their click handler, whether or not they were made
     * visible.
     */
    private void bindEvent() {
        tvBtOne.setOnClickListener(this);
        tvBtTwo.setOnClickListener(this);
        tvBtThree.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Chooses the entry by button id. For example, a tap on the third button sends
        // btLinkList.get(2) to the listener.
        if (view.getId() == R.id.tv_play_bt_one) {
            mOnItemClickLitener.onClick(btLinkList.get(0));
        } else if (view.getId() == R.id.tv_play_bt_two) {
            mOnItemClickLitener.onClick(btLinkList.get(1));
        } else if (view.getId() == R.id.tv_play_bt_three) {
            mOnItemClickLitener.onClick(btLinkList.get(2));
        }
    }

    /**
     * A single callback that receives the SeedIdBean matching the tapped button.
     */
    public interface OnPopuItemClickLitener {
        void onClick(SeedIdBean seedIdBean);

    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    public void setOnItemClickLitener(OnPopuItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
