/*
 * Binds search results into rows built on RecyclerRefreshAdapter, each showing a cover image,
 * duration, file name and user name. convert casts each item to SearchVideoBean and passes it to
 * bindSearchVideo. A tap on the content area reports the bound position and bean to the
 * OnVideoClickListener, if one is set at tap time.
 */
package com.evsatix.player.player.views.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.utils.DurationFormatter;
import com.evsatix.player.widget.refresh.adpter.RecyclerRefreshAdapter;

import java.util.List;

public class SearchVideoAdapter extends RecyclerRefreshAdapter {

    private OnVideoClickListener listener;

    @Override
    protected void convert(int itemType, BaseViewHolder holder, Object item) {
        bindSearchVideo(itemType, holder, (SearchVideoBean) item);
    }

    public SearchVideoAdapter(List mDatas) {
        // Uses the application context from AppContext rather than one supplied by the caller,
        // together with the adapter_td row layout.
        super(AppContext.getContext(), R.layout.adapter_td, mDatas);
    }

    public void setListener(OnVideoClickListener listener) {
        this.listener = listener;
    }

    protected void bindSearchVideo(int itemType, BaseViewHolder holder, SearchVideoBean bean) {
        // The position is captured once at bind time. The click callback and both datas lookups
        // use this value.
        final int adapterPosition = holder.getItemPosition();
        holder.setOnClickListener(
                R.id.content_fl, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener is checked when the tap happens, so setListener may be
                        // called after the rows are bound.
                        if (listener != null) {
                            listener.onVideoClick(adapterPosition, bean);
                        }

                    }
                }
        );
        ImageView iv = (ImageView) holder.getView(R.id.cover_iv);
        // Glide caches the transformed result on disk, center-crops it and shows img_none until
        // the cover arrives.
        Glide.with(iv.getContext()).load(((SearchVideoBean) datas.get(adapterPosition)).getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().placeholder(R.drawable.img_none)
                .into(iv);
        // The duration is multiplied by 1000 as a long before formatting. For example, 90 becomes
        // 90000, and the long arithmetic keeps large values from overflowing int.
        holder.setText(R.id.during_tv, DurationFormatter.format(((SearchVideoBean) datas.get(adapterPosition)).getDuration() * 1000L));

        holder.setText(R.id.name_tv, bean.getFileName());
        holder.setText(R.id.username_tv, bean.getUserName());
        View line = holder.getView(R.id.line);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) line.getLayoutParams();
        // Every row except the last insets its divider by 10 dp on each side. The last row's
        // divider spans the full width.
        if (adapterPosition != datas.size() - 1) {
            params.setMargins(DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10), 0);
        }else{
            params.setMargins(0, 0, 0, 0);
        }

        line.setLayoutParams(params);

    }

    public interface OnVideoClickListener {
        void onVideoClick(int position, SearchVideoBean bean);
    }
}
