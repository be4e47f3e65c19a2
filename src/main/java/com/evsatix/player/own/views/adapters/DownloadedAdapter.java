/*
 * Binds a list of finished downloads in which each DownloadTask is shown either as a file row or
 * as an ad slot, chosen by its item type. The base adapter calls convert, which casts the item and
 * routes it through convertItem to bindTaskItem or bindAdSlot. File rows change their colours and
 * action label when the local file has been removed (state 2). Their action button then goes
 * either to the registered DownloadedItemListener or to FileUtils play/open. Ad slots read ad
 * switch 4, request native ads from AdFactory and switch between three sublayouts of the row as
 * ads load or fail.
 */
package com.evsatix.player.own.views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.vplayme.R;
import com.evsatix.common.adapter.base.BaseMultiTypeAdapter;
import com.evsatix.common.adapter.base.BaseViewHolder;
import com.evsatix.common.adapter.base.ItemTypeSupport;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.utils.FileUtils;

import java.util.List;

public class DownloadedAdapter extends BaseMultiTypeAdapter {
    /**
     * Receives taps on the action button of rows whose local file is gone. It must be set through
     * setListener before such a tap happens, because the click handler calls it directly.
     */
    private DownloadedItemListener listener;

    @Override protected void convert(int itemType, BaseViewHolder holder, Object item) {
        // The cast requires the constructor's list to hold only DownloadTask items; any other type
        // throws ClassCastException here.
        convertItem(itemType, holder, (DownloadTask) item);
    }

    public DownloadedAdapter(Context context, List<DownloadTask> list) {
        super(context, list, new ItemTypeSupport<DownloadTask>() {
            @Override public int getItemType(DownloadTask item, int position) {
                // Every non-zero item type collapses to 1. So item type 0 gives a file row, and
                // values such as 2 or 5 both get the ad layout.
                return item.getItemType() == 0 ? 0 : 1;
            }

            @Override public int getLayoutId(int itemType) {
                return itemType == 0 ? R.layout.view_download_ed_item
                    : R.layout.view_ad_layout_item;
            }

            @Override public boolean isValid(DownloadTask item, int position) {
                return true;
            }
        });
    }

    @Override public int getDataType(int position) {
        return super.getDataType(position);
    }

    public void setListener(DownloadedItemListener listener) {
        this.listener = listener;
    }

    /**
     * Type 0 binds a file row; any other type binds an ad slot in the same row view.
     */
    protected void convertItem(int itemType, BaseViewHolder holder, final DownloadTask task) {
        if (itemType == 0) {
            bindTaskItem(holder, task);
        } else {
            bindAdSlot(holder);
        }
    }

    private void bindTaskItem(final BaseViewHolder holder, final DownloadTask task) {
        TextView tv_ed_item_size = (TextView) holder.getView(R.id.tv_size);
        TextView tv_ed_item_file_name = (TextView) holder.getView(R.id.tv_file_name);
        TextView tv_ed_item_action = (TextView) holder.getView(R.id.tv_play);
        TextView tv_ed_item_status = (TextView) holder.getView(R.id.tv_status);

        // state 2: the downloaded file was removed locally
        if (task.getState() == 2) {
            // Rows are recycled, so this branch and the else branch both set all three colours and
            // the status visibility.
            tv_ed_item_size.setTextColor(context.getResources()
                .getColor(R.color.download_localfile_remove));
            tv_ed_item_file_name.setTextColor(context.getResources()
                .getColor(R.color.download_localfile_remove));
            tv_ed_item_status.setTextColor(context.getResources()
                .getColor(R.color.download_localfile_remove));
            tv_ed_item_status.setText(context.getString(R.string.download_loacl_file_remove));
            tv_ed_item_status.setVisibility(View.VISIBLE);

            // A removed file is offered for download again instead of play or open.
            tv_ed_item_action.setText(context.getString(R.string.download_status_download));
        } else {
            // A reused row may have shown a removed file before, so the colours, the status text
            // and its visibility are reset here.
            tv_ed_item_size.setTextColor(
                context.getResources().getColor(R.color.download_item_file_size_text_color));
            tv_ed_item_file_name.setTextColor(context.getResources().getColor(R.color.black));
            tv_ed_item_status.setTextColor(
                context.getResources().getColor(R.color.download_item_file_size_text_color));

            tv_ed_item_status.setText("");

            // File type 0 is labelled Play and any other type Open. The click handler below uses
            // the same test to choose FileUtils.play or FileUtils.open.
            if (task.getFileType() == 0) {
                tv_ed_item_action.setText(context.getString(R.string.download_status_play));
            } else {
                tv_ed_item_action.setText(context.getString(R.string.open));
            }
            tv_ed_item_status.setVisibility(View.GONE);
        }

        // Sizes use binary units: for example, 5242880 bytes shows as "5.0 MB".
        tv_ed_item_size.setText(formatSize(task.getTotalBytes(), false));
        tv_ed_item_file_name.setText(task.getFileName());

        ImageView iv_ed_icon = (ImageView) holder.getView(R.id.iv_icon);
        Glide.with(context)
            .load(task.getIconUrl())
            .placeholder(R.drawable.icon_img_none)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(iv_ed_icon);

        // State and file type are read when the tap happens, not at bind time, so the branch taken
        // follows the task's current values.
        tv_ed_item_action.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (task.getState() == 2) {
                    listener.onItemAction(task, holder);
                } else {
                    // Without write-storage permission the tap just returns; this handler never
                    // asks for the permission.
                    if (!FileUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE", context)) {
                        return;
                    }
                    if (task.getFileType() == 0) {
                        FileUtils.play(context, task);
                    } else {
                        FileUtils.open(context, task);
                    }

                }
            }
        });
    }

    /**
     * exp is floor(log(bytes)/log(unit)), the largest power of the unit not above bytes. With si
     * false, 1536 gives exp 1, prefix K and 1536/1024 = 1.5, so "1.5 KB". 1023 returns "1023 B",
     * and zero or negative values also take the early return. The decimal mark follows the default
     * locale.
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Returns the text after the last slash of the trimmed path: " /a/b/c.mp4 " gives "c.mp4". A
     * path with no slash comes back trimmed, because lastIndexOf returns -1. Null or empty input
     * gives "".
     */
    private String getFileName(String fileNamePath) {
        if (TextUtils.isEmpty(fileNamePath)) {
            return "";
        }
        String url = fileNamePath.trim();
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * With switch 4 missing or closed, no ad is requested and the row keeps the views its layout
     * was inflated with.
     */
    private void bindAdSlot(final BaseViewHolder holder) {
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
        if (adSwitch == null || adSwitch.closed()) {
            return;
        }

        ExoFeedAdvancedWebView advancedWebView = (ExoFeedAdvancedWebView) holder.getView(R.id.ad_view);
        // The switch's platform is mapped to an advert type and then to the type string that
        // AdFactory receives, together with the platforms for the switch's ad type id.
        int advertTypeByPlatform = AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform());
        String adTypeStr = VideoBean.getAdTypeStr(advertTypeByPlatform);

        AdHandler handler =
            AdFactory.loadNativeAds(AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId()
                , adSwitch.getAdPlatform()), adTypeStr, context.getString(R.string.exo_hotvideo_banner),
                null, advancedWebView, new AdFactory.ItemListener() {

                    // Null results are ignored. Type 1002 items carry StartApp native details that
                    // are drawn into the row, and type 1003 reveals the default ad content; other
                    // types change nothing.
                    @Override public void onItemLoaded(AdItem item) {
                        if (item == null) return;
                        switch (item.getType()) {
                            case 1002:
                                final NativeAdDetails startAppAdDetails = item.getDetails();
                                bindStartAppAd(holder, startAppAdDetails);
                                break;
                            case 1003:
                                showDefaultAdLayout(holder);
                                break;
                            default:
                                break;
                        }
                    }

                    // Only a failed 1002 load hides the StartApp frame; other failures leave the
                    // row unchanged.
                    @Override public void onItemFailed(int type) {
                        switch (type) {
                            case 1002:
                                holder.setVisible(R.id.fl_start_app_ad_layout, false);
                                break;
                            default:
                                break;
                        }
                    }
                });
        // A null handler means no ad load runs for this row.
        if (handler != null) {
            handler.handle();
        }
    }

    /**
     * Null details leave the row untouched. Otherwise an impression is reported on every call,
     * then the StartApp frame is shown and the other two sublayouts are hidden. A tap anywhere on
     * the row reports a click.
     */
    private void bindStartAppAd(BaseViewHolder holder, final NativeAdDetails startAppAdDetails) {
        if (startAppAdDetails != null) {
            startAppAdDetails.sendImpression(context);
            holder.setVisible(R.id.fl_start_app_ad_layout, true);
            holder.setVisible(R.id.ab_layout, false);
            holder.setVisible(R.id.ad_root_content, false);

            View adRootLayout = holder.getConvertView();

            ImageView ivStartBg = (ImageView) holder.getView(R.id.start_bg);

            // The request uses the application context, so it is not tied to the hosting screen's
            // lifecycle. RESULT caches the centre-cropped image.
            Glide.with(AppContext.getContext())
                .load(startAppAdDetails.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.color.hot_video_bg_default)
                .centerCrop()
                .into(ivStartBg);

            adRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startAppAdDetails.sendClick(context);
                }
            });
        }
    }

    /**
     * Shows the default ad content and hides both the ab_layout and the StartApp frame.
     */
    private void showDefaultAdLayout(BaseViewHolder holder) {
        holder.setVisible(R.id.ab_layout, false);
        holder.setVisible(R.id.ad_root_content, true);
        holder.setVisible(R.id.fl_start_app_ad_layout, false);
    }

    public interface DownloadedItemListener {
        void onItemAction(DownloadTask task, BaseViewHolder holder);
    }
}
