/*
 * Turns a list of SearchHotBean keywords into tag views for a FlowLayout. Each tag shows its
 * keyword and, when tapped, passes that keyword to the registered OnHotSearchListener.
 */
package com.evsatix.player.player.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.player.bean.SearchHotBean;
import com.evsatix.player.widget.flowlayout.FlowLayout;
import com.evsatix.player.widget.flowlayout.TagAdapter;

import java.util.List;

public class HotSearchTagAdapter extends TagAdapter {

    private OnHotSearchListener listener;

    @Override
    public View getView(FlowLayout parent, int position, Object t) {
        // The item is cast to SearchHotBean, so the data list must hold only that type.
        return createHotSearchView(parent, position, (SearchHotBean) t);
    }

    public HotSearchTagAdapter(List datas) {
        super(datas);
    }

    public OnHotSearchListener getListener() {
        return listener;
    }

    public void setListener(OnHotSearchListener listener) {
        this.listener = listener;
    }

    public View createHotSearchView(FlowLayout parent, int position, final SearchHotBean bean) {
        // Inflated with attachToRoot false, because the FlowLayout adds the returned view itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_hot_search, parent, false);
        tv.setText(bean.getHotKeyWord());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (listener != null) {
                    listener.onKeywordClick(bean.getHotKeyWord());
                }
            }
        });
        return tv;
    }

    public int getDataCount() {
        // Counts the tag list kept by the TagAdapter superclass.
        return mTagDatas.size();
    }


    public interface OnHotSearchListener {
        void onKeywordClick(String keyword);
    }

}
