/*
 * Shows one row per seed: a title plus up to three numbered buttons, each styled by the download
 * state of one of the seed's links. setSeeds replaces the list and redraws the rows. For each
 * link, bindHolder looks up the download task by seed id through FileUtils and marks completed
 * links as downloaded on the SeedIdBean itself. It then wires each button to the
 * TorrentClickListener set by setListener. The click handlers call that listener without a null
 * check, so setListener has to run before the first tap.
 */
package com.evsatix.player.player.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vplayme.R;
import com.evsatix.common.utils.DensityUtils;
import com.evsatix.downloader.core.DownloadStatus;
import com.evsatix.downloader.task.DownloadTask;
import com.evsatix.player.bean.SeedBean;
import com.evsatix.player.bean.SeedIdBean;
import com.evsatix.player.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodesDownloadAdapter extends RecyclerView.Adapter {
    private static final String TAG = "EpisodesListAdapter";
    private Context           context;
    private List<SeedBean> seeds;
    private double                 itemHeight;
    private TorrentClickListener listener;


    public EpisodesDownloadAdapter(Context context) {
        // The row height is 9% of the screen width, fixed once here. On a 1080-pixel-wide screen
        // that gives 97.2, which becomes 97 when bindHolder casts it to int.
        itemHeight = DensityUtils.getScreenWidth() * 0.09;
        this.context = context;

        this.seeds = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DownloadEpisodeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DownloadEpisodeViewHolder createHolder(ViewGroup parent, int viewType) {
        return new DownloadEpisodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_episodes_download, parent, false));
    }

    public void bindHolder(final DownloadEpisodeViewHolder holder, int position) {
        // The cast holds only while contentLayout is the row root placed directly in the
        // RecyclerView. The height is written into the existing params object rather than into a
        // new one.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        params.height = (int) itemHeight;

        SeedBean currentSeed = seeds.get(position);

        holder.titleView.setText(currentSeed.getSeedName());
        // A recycled row may hold buttons of a seed with more links.
        holder.playOneButton.setVisibility(View.GONE);
        holder.playTwoButton.setVisibility(View.GONE);
        holder.playThreeButton.setVisibility(View.GONE);
        final List<SeedIdBean> links = currentSeed.getSeedLinkList();
        // A null or empty link list leaves all three buttons hidden. More than three links are cut
        // to three, so five links show buttons 1 to 3.
        if (links != null && links.size() > 0) {
            int length = links.size();
            if (length > 3) {
                length = 3;
            }
            for (int i = 0; i < length; i++) {
                // Each index fills its own fixed button. The three branches differ only in which
                // button they use and which label they set.
                if (i == 0) {

                    final SeedIdBean link = links.get(0);
                    holder.playOneButton.setVisibility(View.VISIBLE);
                    holder.playOneButton.setText("1");
                    // There are three looks. With no task the button gets the plain background. An
                    // unfinished task gets the click background. A completed task gets the
                    // downloaded image, and its number is cleared.
                    DownloadTask downloadTask = FileUtils.findDownloadTask(link.getSeedId());
                    if (downloadTask != null) {
                        if (downloadTask.getStatus() == DownloadStatus.COMPLETED) {
                            holder.playOneButton.setBackgroundResource(R.drawable.btn_downloaded_nor);
                            holder.playOneButton.setText("");
                            // The flag is stored on the shared bean, so the listener can read it
                            // on a later tap. Nothing in this adapter sets it back to false.
                            link.setDownloaded(true);
                        } else {
                            holder.playOneButton.setBackgroundResource(R.drawable.selector_button_text_click_bg);
                        }

                    } else {
                        holder.playOneButton.setBackgroundResource(R.drawable.selector_button_text_bg);
                    }

                    // This replaces any handler left from the row's previous bind, so a visible
                    // recycled button reports the link bound last.
                    holder.playOneButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onTorentClickLitener(link, holder.playOneButton);

                        }
                    });

                } else if (i == 1) {
                    final SeedIdBean link = links.get(1);
                    holder.playTwoButton.setVisibility(View.VISIBLE);
                    holder.playTwoButton.setText("2");
                    DownloadTask downloadTask = FileUtils.findDownloadTask(link.getSeedId());
                    if (downloadTask != null) {
                        if (downloadTask.getStatus() == DownloadStatus.COMPLETED) {
                            holder.playTwoButton.setBackgroundResource(R.drawable.btn_downloaded_nor);
                            holder.playTwoButton.setText("");
                            link.setDownloaded(true);
                        } else {
                            holder.playTwoButton.setBackgroundResource(R.drawable.selector_button_text_click_bg);
                        }

                    } else {
                        holder.playTwoButton.setBackgroundResource(R.drawable.selector_button_text_bg);
                    }

                    holder.playTwoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onTorentClickLitener(link, holder.playTwoButton);

                        }
                    });

                } else if (i == 2) {
                    final SeedIdBean link = links.get(2);
                    holder.playThreeButton.setVisibility(View.VISIBLE);
                    holder.playThreeButton.setText("3");
                    DownloadTask downloadTask = FileUtils.findDownloadTask(link.getSeedId());
                    if (downloadTask != null) {
                        if (downloadTask.getStatus() == DownloadStatus.COMPLETED) {
                            holder.playThreeButton.setBackgroundResource(R.drawable.btn_downloaded_nor);
                            holder.playThreeButton.setText("");
                            link.setDownloaded(true);
                        } else {
                            holder.playThreeButton.setBackgroundResource(R.drawable.selector_button_text_click_bg);
                        }

                    } else {
                        holder.playThreeButton.setBackgroundResource(R.drawable.selector_button_text_bg);
                    }

                    holder.playThreeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onTorentClickLitener(link, holder.playThreeButton);

                        }
                    });
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        return seeds.size();
    }

    /**
     * The caller's list is kept by reference and not copied. Changes the caller makes to it later
     * appear only after the next notify.
     */
    public void setSeeds(List<SeedBean> seeds) {
        this.seeds = seeds;
        notifyDataSetChanged();
    }

    public void setListener(TorrentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the title, content layout and three link buttons once for each inflated row.
     */
    public static class DownloadEpisodeViewHolder extends RecyclerView.ViewHolder {
        public TextView       titleView;
        public RelativeLayout contentLayout;
        TextView playOneButton;
        TextView playTwoButton;
        TextView playThreeButton;

        public DownloadEpisodeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_torrent_name);
            this.playOneButton = (TextView) view.findViewById(R.id.tv_play_bt_one);
            this.playTwoButton = (TextView) view.findViewById(R.id.tv_play_bt_two);
            this.playThreeButton = (TextView) view.findViewById(R.id.tv_play_bt_three);
            this.contentLayout = (RelativeLayout) view.findViewById(R.id.content_fl);
        }
    }

    /**
     * Receives the tapped link and the button showing it, so the caller can restyle that button.
     */
    public interface TorrentClickListener {
        void onTorentClickLitener(SeedIdBean seedIdBean, TextView button);
    }

}
