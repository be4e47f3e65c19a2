/*
 * Binds the list of downloads in progress, where each DownloadTask becomes either a download row
 * or an ad slot depending on its item type. A row's look comes from the status and state cached on
 * the task at bind time. Its action button instead re-reads the live status from DownloadManager
 * when tapped, then either pauses the download itself or hands the task to the registered
 * DownloadingItemListener. A pause writes PAUSED back into the task, so the next rebind draws the
 * paused layout. Ad slots follow ad switch 4 and swap sublayouts as AdFactory reports loaded or
 * failed items.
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
import com.evsatix.common.utils.SharedPrefs;
import com.evsatix.downloader.model.DownloadTask;
import com.evsatix.downloader.core.DownloadManager;
import com.evsatix.downloader.core.DownloadRegistry;
import com.evsatix.downloader.core.DownloadStatus;
import com.evsatix.downloader.entity.DownloadInfo;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.common.AppConstants;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.utils.SpeedFormatter;
import com.evsatix.player.widget.Progressbar;

import java.util.List;

public class DownloadingAdapter extends BaseMultiTypeAdapter {
    private static String TAG = "DownloadingAdapter";
    /**
     * Called directly from the click handler for removed files, paused or failed downloads, and
     * pending tasks with no registry entry. It must be set before any of those rows is tapped.
     */
    private DownloadingItemListener listener;
    private boolean enabled = true;

    @Override protected void convert(int itemType, BaseViewHolder holder, Object item) {
        convertItem(itemType, holder, (DownloadTask) item);
    }

    public DownloadingAdapter(Context context, List<DownloadTask> list) {
        super(context, list, new ItemTypeSupport<DownloadTask>() {
            @Override public int getItemType(DownloadTask item, int position) {
                // Item type 0 gives a download row; every other value gives an ad slot.
                return item.getItemType() == 0 ? 0 : 1;
            }

            @Override public int getLayoutId(int itemType) {
                return itemType == 0 ? R.layout.view_download_ing_item
                    : R.layout.view_ad_layout_item;
            }

            @Override public boolean isValid(DownloadTask item, int position) {
                return true;
            }
        });
    }

    public void setListener(DownloadingAdapter.DownloadingItemListener listener) {
        this.listener = listener;
    }

    protected void convertItem(int itemType, BaseViewHolder holder, final DownloadTask task) {
        if (itemType == 0) {
            bindTaskItem(holder, task);
        } else {
            bindAdSlot(holder);
        }
    }

    /**
     * With si true, 2500000 gives exp = floor(log(2500000)/log(1000)) = 2, prefix M and 2.5, so
     * "2.5 MB". Long.MAX_VALUE reaches exp 6 in either base, which is the last letter E, so every
     * long fits the prefix table. Values below the unit, including zero and negatives, come back
     * as plain bytes.
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    private void bindTaskItem(final BaseViewHolder holder, final DownloadTask task) {
        // Declared final because the click listener below changes its label when it pauses a
        // download.
        final TextView tv_ing_item_action = (TextView) holder.getView(R.id.is_start_pause);
        TextView tv_ing_item_size = (TextView) holder.getView(R.id.tv_size);
        TextView tv_ing_item_file_name = (TextView) holder.getView(R.id.tv_file_name);
        final TextView tv_ing_item_file_speed = (TextView) holder.getView(R.id.tv_file_speed);
        TextView tv_ing_item_file_time = (TextView) holder.getView(R.id.tv_left_time);
        Progressbar pb_ing_item_file_progress = (Progressbar) holder.getView(R.id.pb);

        tv_ing_item_file_name.setText(task.getFileName());

        ImageView iv_ing_item_image = (ImageView) holder.getView(R.id.iv_icon);
        Glide.with(context)
            .load(task.getIconUrl())
            .placeholder(R.drawable.icon_img_none)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .into(iv_ing_item_image);

        // A zero or negative total, meaning not yet known, shows an empty size instead of "0 B".
        if (task.getTotalBytes() > 0) {//设置初始大小 123MB
            tv_ing_item_size.setText(formatSize(task.getTotalBytes(), false));
        } else {
            tv_ing_item_size.setText("");
        }

        tv_ing_item_action.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The live status for the task's id and path is used rather than task.getStatus().
                // This lets the tap act on the download's current status even when the row was
                // drawn earlier.
                byte status = DownloadManager.getInstance().getStatus(task.getId(), task.getPath());

                // state 2: the downloaded file was removed locally
                if (task.getState() == 2) {
                    listener.onItemAction(task, holder);
                } else {
                    switch (status) {
                        // Paused or failed downloads are passed to the listener; this adapter does
                        // not resume them itself.
                        case DownloadStatus.PAUSED:
                        case DownloadStatus.ERROR:
                            listener.onItemAction(task, holder);
                            break;
                        case DownloadStatus.INVALID:
                        case DownloadStatus.CONNECTED:
                        case DownloadStatus.PROGRESS:
                        case DownloadStatus.RETRY:
                        case DownloadStatus.STARTED:
                            // Label, speed text and cached status change right away, before any
                            // rebind. The cached status is set to -2 (paused).
                            tv_ing_item_action.setText(
                                context.getString(R.string.download_status_download));
                            DownloadManager.getInstance().pause(task.getId());
                            tv_ing_item_file_speed.setText(
                                context.getString(R.string.download_paused));
                            task.setStatus(DownloadStatus.PAUSED);
                            break;
                        // A pending task that already has a registry entry is paused like a
                        // running one; without an entry the listener decides.
                        case DownloadStatus.PENDING:
                            DownloadInfo info = DownloadRegistry.getInstance().get(task.getId());
                            if (info != null) {
                                tv_ing_item_action.setText(context.getString(R.string.download_status_download));
                                DownloadManager.getInstance().pause(task.getId());
                                tv_ing_item_file_speed.setText(context.getString(R.string.download_paused));
                                task.setStatus(DownloadStatus.PAUSED);
                            } else {
                                listener.onItemAction(task, holder);
                            }
                            break;
                        // Any other status, including COMPLETED, makes the tap do nothing.
                        default:
                            break;
                    }
                }
            }
        });

        // Drawn from the status cached on the task. Statuses not listed here leave the progress
        // bar and texts as a recycled row last set them.
        switch (task.getStatus()) {
            // A completed task only clears the time field; its label, speed and progress stay as
            // they were.
            case DownloadStatus.COMPLETED:
                tv_ing_item_file_time.setText("");
                break;
            case DownloadStatus.PAUSED:
                pb_ing_item_file_progress.setVisibility(View.VISIBLE);
                tv_ing_item_action.setText(
                    context.getString(R.string.download_status_download));
                pb_ing_item_file_progress.setMax(task.getTotalBytes());
                pb_ing_item_file_progress.setProgress(task.getSoFarBytes());
                tv_ing_item_file_speed.setText(context.getString(R.string.download_paused));
                tv_ing_item_file_time.setText("");
                break;
            case DownloadStatus.ERROR:
                pb_ing_item_file_progress.setVisibility(View.VISIBLE);
                // Errors are split by task.getState(). A user pause shows as paused, a
                // PAUSED_BY_MOBILE pause also shows as paused and puts its own message in the time
                // field, and anything else offers a retry.
                if (task.getState() == DownloadStatus.PAUSED_BY_USER) {
                    tv_ing_item_action.setText(context.getString(R.string.download_status_download));
                    tv_ing_item_file_speed.setText(context.getString(R.string.download_paused));
                    tv_ing_item_file_time.setText("");
                } else if (task.getState() == DownloadStatus.PAUSED_BY_MOBILE) {
                    tv_ing_item_action.setText(context.getString(R.string.download_status_download));
                    tv_ing_item_file_speed.setText(context.getString(R.string.download_paused));
                    tv_ing_item_file_time.setText(
                        context.getString(R.string.download__pause_by_mobile));
                } else {
                    tv_ing_item_action.setText(context.getString(R.string.download_status_retry));
                    tv_ing_item_file_speed.setText(context.getString(R.string.download_status_error));
                    tv_ing_item_file_time.setText("");
                }
                break;
            case DownloadStatus.INVALID:
            case DownloadStatus.CONNECTED:
            case DownloadStatus.PROGRESS:
            case DownloadStatus.RETRY:
            case DownloadStatus.STARTED:

                // The registry entry matters only when no speed is known. With an entry the row
                // shows Pause and a blank speed; without one it looks paused.
                DownloadInfo info = DownloadRegistry.getInstance().get(task.getId());

                pb_ing_item_file_progress.setVisibility(View.VISIBLE);

                // Speed is stored as text and may be the literal "null", which is skipped like a
                // real null. Any other value must be numeric, because Long.valueOf throws
                // NumberFormatException otherwise. Example: "200" becomes 204800 before
                // SpeedFormatter formats it, then "/S" is appended.
                if (task.getSpeed() != null && !"null".equals(task.getSpeed())) {
                    tv_ing_item_action.setText(context.getString(R.string.pause));
                    long speed = Long.valueOf(task.getSpeed());
                    String formatSpeed = SpeedFormatter.format(speed * 1024);
                    tv_ing_item_file_speed.setText(formatSpeed + "/S");
                } else {
                    if (info == null) {
                        tv_ing_item_file_speed.setText(context.getString(R.string.download_paused));
                        tv_ing_item_action.setText(
                            context.getString(R.string.download_status_download));
                    } else {
                        tv_ing_item_action.setText(context.getString(R.string.pause));
                        tv_ing_item_file_speed.setText("");
                    }
                }

                pb_ing_item_file_progress.setMax(task.getTotalBytes());
                pb_ing_item_file_progress.setProgress(task.getSoFarBytes());
                tv_ing_item_file_time.setText(task.getLeftTime());
                break;
            // Waiting tasks show the waiting label, current progress and left time, with no speed.
            case DownloadStatus.PENDING:
                tv_ing_item_file_speed.setText("");
                tv_ing_item_file_time.setText("");

                tv_ing_item_action.setText(context.getString(R.string.download_status_waite));
                pb_ing_item_file_progress.setMax(task.getTotalBytes());
                pb_ing_item_file_progress.setProgress(task.getSoFarBytes());
                tv_ing_item_file_time.setText(task.getLeftTime());
                pb_ing_item_file_progress.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Runs after the status switch so that, for a removed local file (state 2), its label and
        // message replace whatever the switch set. The else branch restores the normal colours on
        // recycled rows.
        if (task.getState() == 2) {
            tv_ing_item_size.setTextColor(
                context.getResources().getColor(R.color.download_localfile_remove));
            tv_ing_item_file_name.setTextColor(
                context.getResources().getColor(R.color.download_localfile_remove));
            tv_ing_item_file_speed.setTextColor(
                context.getResources().getColor(R.color.download_localfile_remove));

            tv_ing_item_action.setText(context.getString(R.string.download_status_download));
            tv_ing_item_file_speed.setText(context.getString(R.string.download_loacl_file_remove));
        } else {
            tv_ing_item_size.setTextColor(
                context.getResources().getColor(R.color.download_item_file_size_text_color));
            tv_ing_item_file_name.setTextColor(context.getResources().getColor(R.color.black));
            tv_ing_item_file_speed.setTextColor(
                context.getResources().getColor(R.color.download_item_file_size_text_color));
        }
    }

    /**
     * Compares the number of running tasks with the limit stored under "candownload_core_num" in
     * the "config" preferences, or AppConstants.downloadThreadsDefault when that key is absent.
     * Example: a limit of 3 with 2 running gives true, and with 3 running gives false. A null task
     * list counts as having room.
     */
    private boolean canDownloadMore() {
        List<DownloadTask> tasks = DownloadManager.getInstance().getDownloadingTasks();
        int max = SharedPrefs.getInt(AppContext.getContext(), "config", "candownload_core_num", AppConstants.downloadThreadsDefault);
        return tasks == null || tasks.size() < max;
    }

    /**
     * Reads ad switch 4 and dereferences it directly, so getSwitch(4) must return a switch
     * whenever an ad row is bound. It then requests native ads for the switch's platforms and type
     * string.
     */
    private void bindAdSlot(final BaseViewHolder holder) {
        AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
        int advertTypeByPlatform = AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform());
        String adTypeStr = VideoBean.getAdTypeStr(advertTypeByPlatform);

        ExoFeedAdvancedWebView advancedWebView = (ExoFeedAdvancedWebView) holder.getView(R.id.ad_view);
        AdHandler handler =
            AdFactory.loadNativeAds(AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId()
                , adSwitch.getAdPlatform()), adTypeStr, context.getString(R.string.exo_hotvideo_banner),
                null, advancedWebView, new AdFactory.ItemListener() {
                    // Null items are ignored. Type 1002 draws StartApp native details into the
                    // row, type 1003 reveals the default ad content, and other types change
                    // nothing.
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

                    // Only a failed 1002 load hides the StartApp frame.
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
        // Without a handler nothing is loaded for this row.
        if (handler != null) {
            handler.handle();
        }
    }

    /**
     * Null details change nothing. Otherwise an impression is sent on each call before the
     * StartApp frame replaces the other two sublayouts.
     */
    private void bindStartAppAd(BaseViewHolder holder, final NativeAdDetails startAppAdDetails) {
        if (startAppAdDetails != null) {
            startAppAdDetails.sendImpression(context);
            holder.setVisible(R.id.fl_start_app_ad_layout, true);
            holder.setVisible(R.id.ab_layout, false);
            holder.setVisible(R.id.ad_root_content, false);

            View adRootLayout = holder.getConvertView();

            ImageView ivStartBg = (ImageView) holder.getView(R.id.start_bg);

            Glide.with(AppContext.getContext())
                .load(startAppAdDetails.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.color.hot_video_bg_default)
                .centerCrop()
                .into(ivStartBg);

            // The click target is the whole row view, and each tap reports a click to StartApp.
            adRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startAppAdDetails.sendClick(context);
                }
            });
        }
    }

    /**
     * Shows only the default ad content; ab_layout and the StartApp frame are hidden.
     */
    private void showDefaultAdLayout(BaseViewHolder holder) {
        holder.setVisible(R.id.ab_layout, false);
        holder.setVisible(R.id.ad_root_content, true);
        holder.setVisible(R.id.fl_start_app_ad_layout, false);
    }

    /**
     * Takes the part after the last slash of the trimmed path, for example "x/y/movie.mkv" gives
     * "movie.mkv". A path without a slash is returned whole, and null or empty gives "".
     */
    private String getFileName(String fileNamePath) {
        if (TextUtils.isEmpty(fileNamePath)) {
            return "";
        }
        String url = fileNamePath.trim();
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Implemented by the host screen; it receives the task together with the row holder, so it can
     * update that row.
     */
    public interface DownloadingItemListener {
        void onItemAction(DownloadTask task, BaseViewHolder holder);
    }
}
