/*
 * Shows an area picker whose first row is an automatic option, followed by one row per
 * ServerInfoBean area. The adapter holds the selection itself, in autoLocale and currentAreaCode.
 * Taps change these fields and redraw every row, and the host reads the result through
 * getAutoLocale and getSelectedAreaCode. setAreaList replaces the areas shown.
 */
package com.evsatix.player.own.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.bean.ServerInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LocaleSettingAdapter extends RecyclerView.Adapter {
    /**
     * While true, only the automatic row is checked, even if an area's code matches
     * currentAreaCode.
     */
    private Boolean autoLocale = true;
    private OnAreaSelectedListener listener;
    private List<ServerInfoBean> areaList = new ArrayList<>();
    private String currentAreaCode;

    public LocaleSettingAdapter() {
        // Taken from the application at construction. The matching area row is checked only after
        // autoLocale becomes false.
        currentAreaCode = PlayerApplication.getInstance().getAreaCode();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLocaleItem((LocaleViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public OnAreaSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public LocaleViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.view_adapter_locale_setting, parent, false);
        return new LocaleViewHolder(view);
    }

    public void bindLocaleItem(final LocaleViewHolder holder, final int position) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // position 0 is the "automatic" entry, the areas follow it
                if (position == 0) {
                    setAutoLocale(true);
                } else {
                    // Row n maps to areaList index n-1: position 2 selects the second area and
                    // turns automatic mode off.
                    setAreaCode(areaList.get(position - 1).getAreaCode());
                }
            }
        });
        if (position == 0) {
            holder.countryName.setText(holder.countryName.getResources().getText(R.string.locale_setting_auto));
            if (autoLocale) {
                holder.selectedIcon.setImageResource(R.drawable.download_image_sel);
            } else {
                holder.selectedIcon.setImageResource(R.drawable.download_image_nor);
            }
        } else {
            holder.countryName.setText(areaList.get(position - 1).getAreaName());
            // currentAreaCode must be non-null here, because equals is called on it for each area
            // row while automatic mode is off.
            if (!autoLocale && currentAreaCode.equals(areaList.get(position - 1).getAreaCode())) {
                holder.selectedIcon.setImageResource(R.drawable.download_image_sel);
            } else {
                holder.selectedIcon.setImageResource(R.drawable.download_image_nor);
            }
        }
    }

    private void setAutoLocale(Boolean autoLocale) {
        this.autoLocale = autoLocale;
        // Every row is redrawn so that the previous check mark is cleared.
        notifyDataSetChanged();
    }

    public void setAreaCode(String code) {
        currentAreaCode = code;
        autoLocale = false;
        notifyDataSetChanged();
    }

    public Boolean getAutoLocale() {
        return autoLocale;
    }

    public String getSelectedAreaCode() {
        return currentAreaCode;
    }

    /**
     * The extra row is the automatic entry, so an empty area list still shows one row.
     */
    @Override public int getItemCount() {
        return areaList.size() + 1;
    }

    /**
     * Copies the areas into the adapter's own list, and null just empties it. The selected code is
     * kept, so after a replace it may match no row.
     */
    public void setAreaList(List<ServerInfoBean> areaList) {
        this.areaList.clear();
        if (areaList != null) {
            this.areaList.addAll(areaList);
        }
        notifyDataSetChanged();
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(int position, ServerInfoBean bean);
    }

    class LocaleViewHolder extends RecyclerView.ViewHolder {

        FrameLayout container;
        TextView countryName;
        ImageView selectedIcon;

        public LocaleViewHolder(View itemView) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.fl_content);
            countryName = (TextView) itemView.findViewById(R.id.tv_country);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
        }
    }
}
