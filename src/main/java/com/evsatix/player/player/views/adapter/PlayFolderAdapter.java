/*
 * Shows one RecyclerView list that mixes folder rows and video rows, with an ad row after every
 * three content rows. setFolders splits one PlayFolder list by type into folders and videos, sorts
 * each and refreshes. The adapter lays out folders first and videos after them, interleaves ads by
 * position, and maps each adapter position back to a list index when binding. Video rows fill in a
 * missing duration or file size on io threads and write the result back into the entity before
 * updating the row on the main thread. Clicks leave through the folder and video listener
 * interfaces, and video positions are counted after all folders.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.vplayme.R;
import com.evsatix.player.advertisement.bean.AdSwitch;
import com.evsatix.player.advertisement.core.AdFactory;
import com.evsatix.player.advertisement.core.AdHandler;
import com.evsatix.player.advertisement.core.AdItem;
import com.evsatix.player.advertisement.core.AdNetworkIds;
import com.evsatix.player.advertisement.core.AdSwitchManager;
import com.evsatix.player.advertisement.widget.ExoFeedAdvancedWebView;
import com.evsatix.player.base.data.media.entity.MediaEntity;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.common.AppContext;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.utils.DurationFormatter;
import com.evsatix.player.utils.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayFolderAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; the code only
     * compares them with each other.
     */
    private final int folderType;
    private final int videoType;
    private final int adType;

    /**
     * Folder rows and video rows are kept apart; both lists are created in the constructor and
     * later cleared and refilled in place by setFolders.
     */
    private List<PlayFolder> folders;
    private List<PlayFolder> videos;
    private VideoClickListener videoListener;
    /**
     * Used for the ad banner string and for reporting native-ad impressions and clicks.
     */
    private Context context;

    /**
     * Starts with both lists empty, so getItemCount is 0 until setFolders is called.
     */
    public PlayFolderAdapter(Context context){
        folderType = 2;
        videoType = 3;
        adType = 4;
        videos = new ArrayList<PlayFolder>();
        folders = new ArrayList<PlayFolder>();
        this.context = context;
    }

    public void setFolderListener(FolderClickListener listener){
        this.folderListener = listener;
    }

    public void setVideoListener(VideoClickListener listener){
        this.videoListener = listener;
    }

    @Override
    public int getItemCount() {
        int videosSize = videos != null ? videos.size() : 0;
        int folderSize = folders != null ? folders.size() : 0;
        // Example: 4 folders and 3 videos give 7 + 7/3 = 9 rows, with ads at positions 3 and 7.
        int count = videosSize + folderSize;
        // one ad row after every three content rows
        return count + count/3;
    }

    /**
     * The ad check runs first and marks every fourth position (3, 7, 11, ...). The remaining
     * positions below count + count/3 are folders, because each three folders bring one ad with
     * them, and everything after that is a video. Example with 4 folders: the boundary is 4 + 1 =
     * 5, so positions 0, 1, 2 and 4 are folders, 3 is an ad, and 5 onwards are videos.
     */
    @Override
    public int getItemViewType(int position) {
        int count = folders != null ? folders.size() : 0;;
        int step = count / 3;
        if ((position+1) % 4 == 0) {
            return adType;
        } else if (position < count + step) {
            return folderType;
        } else {
            return videoType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type that is neither folder nor ad gets a video row layout.
        if (viewType == folderType) {
            return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playfolderlist, parent, false));
        } else if (viewType == adType) {
            return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_ad_layout_item, parent, false));
        } else {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_playvideolist, parent, false));
        }
    }

    /**
     * The holder casts rely on getItemViewType using the same rule. Subtracting the ads before a
     * position, (position+1)/4, gives the folder index; video indexes also subtract the folder
     * count. Example with 4 folders and 3 videos: position 4 is folder 4 - 1 = 3, position 5 is
     * video 5 - (4 + 1) = 0, and position 8 is video 8 - (4 + 2) = 2.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int count = folders != null ? folders.size() : 0;
        int step = count / 3;
        if ((position+1) % 4 == 0) {
            bindAdItem((AdViewHolder) holder);
        } else {
            int adPosition = (position+1) / 4;
            if (position < count + step) {
                bindFolderItem((FolderViewHolder) holder, position-adPosition);
            } else {
                bindVideoItem((VideoViewHolder) holder, position-(count+adPosition));
            }

        }
    }

    /**
     * position here is an index into folders with the ads already removed; the handlers capture it
     * and read folders again when they fire.
     */
    private void bindFolderItem(final FolderViewHolder holder, final int position) {
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderListener != null) {
                    folderListener.onFolderClick(folders.get(position));
                }
            }
        });

        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (folderListener != null) {
                    // The long click reports the folder's own index in the folder list, not the
                    // adapter position.
                    folderListener.onFolderLongClick(folders.get(position), position);
                }
                return true;
            }
        });

        List<MediaEntity> fileList = folders.get(position).getVideoList();
        holder.folderNameView.setText(folders.get(position).getName());
        // A null video list shows as a count of 0.
        if (fileList != null) {
            holder.fileCountView.setText(String.format(holder.fileCountView.getContext().getString(R.string.folder_count), fileList.size()));
        } else {
            holder.fileCountView.setText(String.format(holder.fileCountView.getContext().getString(R.string.folder_count), 0));
        }
    }

    /**
     * position is an index into videos. Each video PlayFolder must hold at least one entry, and
     * that first entry is read as a CacheVideoEntity for the path, duration, play position and
     * size.
     */
    private void bindVideoItem(final VideoViewHolder holder, final int position) {
        final CacheVideoEntity videoEntity = (CacheVideoEntity)videos.get(position).getVideoList().get(0);

        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    videoListener.onItemClick(videos.get(position));
                }
            }
        });

        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (videoListener != null) {
                    // The reported position is folders.size() + position, the same numbering
                    // getFolder takes; the four trailing ints are 0 here, while the more button
                    // passes its screen location and size.
                    videoListener.onItemLongClick(videos.get(position), folders.size() + position, 0, 0, 0, 0);
                }
                return true;
            }
        });

        // The cover is loaded from the video file's own path, with the transformed result cached
        // on disk.
        Glide.with(holder.coverView.getContext())
                .load(videoEntity.getPath())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .dontAnimate()
                .centerCrop()
                .into(holder.coverView);

        // A duration of 0 means it is not known yet. It is read from the file's metadata on an io
        // thread and stored in the entity, so later binds skip the lookup, and then the time label
        // is rewritten on the main thread. Any failure, such as unreadable metadata making
        // parseLong throw, goes to the empty onError and leaves the label as set below.
        if (videoEntity.getDuration() == 0) {
            Observable.create(new Observable.OnSubscribe() {

                @Override
                public void call(Object o) {
                    loadDuration((Subscriber) o);
                }

                public void loadDuration(Subscriber<? super Boolean> subscriber) {
                    // A retriever per lookup: the lookups run in parallel on io threads.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(videos.get(position).getVideoList().get(0).getPath());
                        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        ((CacheVideoEntity) videos.get(position).getVideoList().get(0)).setDuration(duration);
                        subscriber.onNext(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    } finally {
                        try {
                            // release sits in finally so the retriever is freed after both success
                            // and failure; an exception from release itself is only printed.
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean results) {
                            showDuration(results);
                        }

                        public void showDuration(Boolean results) {
                            // Rewrites "play position / duration", reading the duration the lookup
                            // just stored.
                            holder.timeView.setText(DurationFormatter.format(videoEntity.getPlayPosition()) + " / " + DurationFormatter.format(((CacheVideoEntity) videos.get(position).getVideoList().get(0)).getDuration()));
                        }
                    });
        }

        // The name shown is the text after the last '/', or the whole path when there is none:
        // /sdcard/Movies/a.mp4 shows a.mp4.
        String path = ((CacheVideoEntity) videos.get(position).getVideoList().get(0)).getPath();
        holder.nameView.setText(path.substring(path.lastIndexOf("/") + 1));
        // Set at once from the current values. The lookups deliver on the main thread after this
        // bind returns, so their results replace this text.
        holder.timeView.setText(DurationFormatter.format(videoEntity.getPlayPosition()) + " / " + DurationFormatter.format(videoEntity.getDuration()));

        // A size of 0 is filled in from File.length() on an io thread in the same way. A missing
        // file leaves the size at 0 but still emits, so the label is rewritten with the formatted
        // 0.
        if (videoEntity.getFileSize() == 0) {
            Observable.create(new Observable.OnSubscribe() {

                @Override
                public void call(Object o) {
                    loadFileLength((Subscriber) o);
                }

                public void loadFileLength(Subscriber<? super Boolean> subscriber) {
                    try {
                        File file = new File(((CacheVideoEntity) videos.get(position).getVideoList().get(0)).getPath());
                        if (file != null && file.exists()) {
                            ((CacheVideoEntity) videos.get(position).getVideoList().get(0)).setFileSize(file.length());
                        }
                        subscriber.onNext(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Boolean results) {
                            showFileLength(results);
                        }

                        public void showFileLength(Boolean results) {
                            holder.lengthView.setText(SizeFormatter.formatSize(((CacheVideoEntity) videos.get(position).getVideoList().get(0)).getFileSize()));
                        }
                    });
        }
        
        holder.lengthView.setText(SizeFormatter.formatSize(videoEntity.getFileSize()));

        // The more button reports the same position as a long click, followed by the button's
        // on-screen x and y from getLocationOnScreen and then its height and width, in the
        // listener's argument order.
        holder.moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoListener != null) {
                    int[] xY = new int[2];
                    holder.moreView.getLocationOnScreen(xY);
                    videoListener.onItemLongClick(videos.get(position), folders.size() + position,
                            xY[0], xY[1], holder.moreView.getHeight(), holder.moreView.getWidth());
                }
            }
        });
    }

    /**
     * Replaces the first video whose first entry's path matches, ignoring case, the first entry's
     * path of folder, then refreshes; folders are not searched. A null folder does nothing, no
     * match changes nothing and skips the refresh, and folder must have at least one entry.
     */
    public void updateFolder(PlayFolder folder) {
        if (folder != null) {
            PlayFolder current;
            for (int i=0;i<videos.size();i++) {
                current = videos.get(i);
                List fileList = current.getVideoList();
                if (fileList != null && fileList.size() > 0) {
                    MediaEntity file1 = current.getVideoList().get(0);
                    MediaEntity file2 = folder.getVideoList().get(0);
                    if (file1.getPath().equalsIgnoreCase(file2.getPath())) {
                        videos.set(i, folder);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds both lists from one mixed list: TYPE_FOLDER entries become folders ordered by
     * sortFolders, TYPE_VIDEO entries become videos ordered by sortVideos, and any other type is
     * dropped. A null list leaves both lists empty. A single notifyDataSetChanged covers both.
     */
    public void setFolders(List<PlayFolder> folderList) {
        folders.clear();
        if (folderList != null) {
            for (PlayFolder folder : folderList) {
                if (folder.getType() == PlayFolder.TYPE_FOLDER) {
                    folders.add(folder);
                }
            }
            sortFolders();
        }
        videos.clear();
        if (folderList != null) {
            for (PlayFolder folder : folderList) {
                if (folder.getType() == PlayFolder.TYPE_VIDEO) {
                    videos.add(folder);
                }
            }
            sortVideos();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Selection sort by file name in ascending, case-sensitive String.compareTo order: B.mp4,
     * a.mp4, A.mp4 becomes A.mp4, B.mp4, a.mp4, because capitals sort before lowercase. Each pass
     * finds the smallest remaining name and swaps it into slot i, so equal names may change order.
     * It does not refresh the list; setFolders does that.
     */
    public void sortVideos() {
        if (videos.size() > 1) {
            int index;
            PlayFolder folder;
            for (int i=0;i<videos.size() - 1;i++) {
                index = i;
                for (int j = i+1;j<videos.size();j++) {
                    if (getVideoPath(index).compareTo(getVideoPath(j)) > 0) {
                        index = j;
                    }
                }
                folder = videos.get(index);
                videos.set(index, videos.get(i));
                videos.set(i, folder);
            }
        }
    }

    /**
     * Like sortVideos, this only reorders the list and does not notify the RecyclerView.
     */
    public void sortFolders(){
            if (folders != null && folders.size() > 0) {
                // Folders without files come first. All other pairs compare as equal, and
                // Collections.sort keeps equal elements in their original order.
                Collections.sort(folders, new Comparator() {
                    public int compare(Object aa, Object bb) {
                        PlayFolder a = (PlayFolder) aa;
                        PlayFolder b = (PlayFolder) bb;
                        int filesCountA = a.getVideoList() != null ? a.getVideoList().size() : 0;
                        int filesCountB = b.getVideoList() != null ? b.getVideoList().size() : 0;
                        return (filesCountA == 0 ? 0 : 1) - (filesCountB == 0 ? 0 : 1);
                    }
                });
        }
    }

    /**
     * Returns the file name, not the full path, of the video at position, or an empty string when
     * the index is past the end.
     */
    private String getVideoPath(int position) {
        if (videos != null && videos.size() > position) {
            CacheVideoEntity videoEntity = (CacheVideoEntity)videos.get(position).getVideoList().get(0);
            return videoEntity.getFileName();
        } else {
            return "";
        }
    }

    /**
     * Looks up an entry by the combined numbering of folders followed by videos.
     */
    public PlayFolder getFolder(int position){
        // position counts the folders, then the videos (as the video callbacks report it). Returns
        // null when position is past the end; a negative position throws.
        if (position<folders.size()){
            return folders.get(position);
        }
        if (position - folders.size() < videos.size()) {
            return videos.get(position - folders.size());
        }
        return null;
    }

    /**
     * Replaces only within the folder list; an index at or past its size is ignored and a negative
     * one throws, but the list is refreshed either way.
     */
    public void replaceFolder(int position, PlayFolder folder){
        if (folders.size()>position){
            folders.set(position, folder);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Views of a folder row: the clickable frame, the folder name and the file count.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder {
        FrameLayout contentLayout;
        TextView folderNameView;
        TextView fileCountView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            contentLayout = (FrameLayout) itemView.findViewById(R.id.content_fl);
            folderNameView = (TextView) itemView.findViewById(R.id.foldername_tv);
            fileCountView = (TextView) itemView.findViewById(R.id.filecount_tv);
        }
    }

    /**
     * Views for the ad row. bindNativeAd shows startAdLayout and hides abLayout and rootContent,
     * while showAdFallback shows only rootContent. adView is the web view handed to the ad loader.
     */
    class  AdViewHolder extends RecyclerView.ViewHolder {
        ExoFeedAdvancedWebView adView;
        ImageView icon;
        com.facebook.ads.MediaView mediaView;
        LinearLayout choicesContainer;
        TextView title;
        Button ctaButton;
        LinearLayout abLayout;
        FrameLayout rootContent;
        FrameLayout startAdLayout;

        public AdViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.native_ad_icon);
            mediaView = (com.facebook.ads.MediaView) itemView.findViewById(R.id.native_ad_media);
            choicesContainer = (LinearLayout) itemView.findViewById(R.id.ad_choices_container);
            title = (TextView) itemView.findViewById(R.id.title);
            ctaButton = (Button) itemView.findViewById(R.id.cta_button);
            abLayout = (LinearLayout) itemView.findViewById(R.id.ab_layout);
            rootContent = (FrameLayout) itemView.findViewById(R.id.ad_root_content);
            startAdLayout = (FrameLayout) itemView.findViewById(R.id.fl_start_app_ad_layout);
            adView = (ExoFeedAdvancedWebView) itemView.findViewById(R.id.ad_view);
        }
    }

    /**
     * Views of a video row: the clickable frame, cover, file name, "position / duration" text,
     * size text and the more button.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        FrameLayout contentLayout;
        ImageView coverView;
        TextView nameView;
        TextView timeView;
        TextView lengthView;
        ImageView moreView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            contentLayout = (FrameLayout) itemView.findViewById(R.id.content_fl);
            coverView = (ImageView) itemView.findViewById(R.id.cover_iv);
            nameView = (TextView) itemView.findViewById(R.id.name_tv);
            timeView = (TextView) itemView.findViewById(R.id.time_tv);
            lengthView = (TextView) itemView.findViewById(R.id.length_tv);
            moreView = (ImageView) itemView.findViewById(R.id.more_iv);
        }
    }


    /**
     * Callbacks for folder rows; long clicks carry the folder's index in the folder list.
     */
    public interface FolderClickListener {
        void onFolderClick(PlayFolder folder);

        void onFolderLongClick(PlayFolder folder, int position);

        void onFolderResult(Boolean changable);
    }

    /**
     * Callbacks for video rows; position counts after all folders, and the last four ints are the
     * more button's x, y, height and width, or all 0 for a plain long click.
     */
    public interface VideoClickListener {
        void onItemClick(PlayFolder folder);

        void onItemLongClick(PlayFolder folder, int position, int xPosition, int yPosition, int height, int width);

        void onItemResult(Boolean changable);
    }

    /**
     * Set through setFolderListener and may stay null, which both folder click handlers check.
     */
    private FolderClickListener folderListener;



    /**
     * When the switch exists and is not closed, this asks AdFactory for a native-ad handler for
     * the switch's platforms, passes it the row's web view and runs it. The listener routes the
     * loaded item by network: STARTAPP_ID binds its details through bindNativeAd, and EXO_ID shows
     * the fallback layout. A null or closed switch loads nothing.
     */
    private void bindAdItem(final AdViewHolder adHolder) {
        final AdSwitch adSwitch = AdSwitchManager.getInstance().getSwitch(4);
        if (adSwitch != null && ! adSwitch.closed()) {
            // The switch's platform is turned into an ad type, then into that type's string for
            // the loader.
            final int adsType = AdvertBean.getAdvertTypeByPlatform(adSwitch.getAdPlatform());
            final String adTypeTxt = VideoBean.getAdTypeStr(adsType);

            ExoFeedAdvancedWebView webView = adHolder.adView;
            AdHandler adHandler = AdFactory.loadNativeAds(AdSwitchManager.getInstance().getPlatforms(adSwitch.getAdTypeId(), adSwitch.getAdPlatform()), adTypeTxt
                    , context.getString(R.string.exo_hotvideo_banner),
                    null, webView, new AdFactory.ItemListener() {
                        @Override
                        public void onItemLoaded(AdItem adItem) {
                            if (adItem != null) {
                                switch (adItem.getType()) {
                                    case AdNetworkIds.FACEBOOK_ID:
                                        adItem.getNativeAd();
                                        break;
                                    case AdNetworkIds.STARTAPP_ID:
                                        NativeAdDetails details = adItem.getDetails();
                                        bindNativeAd(adHolder, details);
                                        break;
                                    case AdNetworkIds.EXO_ID:
                                        showAdFallback(adHolder);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onItemFailed(int errorCode) {
                            // The failure code is compared with the network ids; a match with
                            // STARTAPP_ID hides the native-ad layout.
                            switch (errorCode) {
                                case AdNetworkIds.STARTAPP_ID:
                                    adHolder.startAdLayout.setVisibility(View.GONE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
            // The factory may return null, in which case nothing is requested.
            if (adHandler != null) {
                adHandler.handle();
            }

        }
    }

    /**
     * Shows the native-ad layout on its own and hides the other two; null details change nothing.
     * An impression is sent on every bind, and each tap on the layout sends a click.
     */
    private void bindNativeAd(final AdViewHolder adViewHolder, final NativeAdDetails details) {
        if (details != null) {
            adViewHolder.startAdLayout.setVisibility(View.VISIBLE);
            adViewHolder.abLayout.setVisibility(View.GONE);
            adViewHolder.rootContent.setVisibility(View.GONE);

            details.sendImpression(context);
            ImageView startAdBg = (ImageView) adViewHolder.startAdLayout.findViewById(R.id.start_bg);

            // The image loads with the application context and shows a placeholder colour until it
            // arrives.
            Glide.with(AppContext.getContext())
                    .load(details.getImageUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.color.hot_video_bg_default)
                    .centerCrop()
                    .into(startAdBg);
            adViewHolder.startAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    details.sendClick(context);
                }
            });
        }

    }

    /**
     * Hides both the native-ad layout and abLayout and shows rootContent, the layout that holds
     * the web view ad.
     */
    private void showAdFallback(AdViewHolder adViewHolder) {
        adViewHolder.startAdLayout.setVisibility(View.GONE);
        adViewHolder.abLayout.setVisibility(View.GONE);
        adViewHolder.rootContent.setVisibility(View.VISIBLE);
    }
}
