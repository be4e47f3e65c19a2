/*
 * Shows a detail panel for one video as an overlay on the hosting Activity's content, sliding in
 * from the bottom over a dimmed backdrop. The overlay is built once in the constructor, attached
 * hidden, and then reused. show() blanks the previous item, makes the overlay visible and asks
 * VideoPlayModel for the new id's detail; the reply fills the cover and title and is passed to the
 * OnSearchListener. dismiss() plays the slide-out, whose end listener hides the overlay and clears
 * the item, while isClosing blocks a second close during it.
 */
package com.evsatix.player.widget.modialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hwangjr.rxbus.RxBus;
import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.common.widget.CircleImageView;
import com.evsatix.player.bean.VideoDetailBean;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.widget.Progressbar;

public class MoPlayDetailHUD {

    private ImageView coverIv, playIv,followIv,closeIv;
    private CircleImageView headImgCiv;
    private TextView filenameTv, duringTv,tdWarnTv,nameFirstTv,nameTv,speedTV,downloadStatueTV,downloadProgressTV;
    private Button downloadBtn, shareBtn;
    private Context context;
    private RotateAnimation mRotateAnimation;
    private ViewGroup decorView;
    private ViewGroup rootView;
    private VideoPlayModel videoDetailModelImpl;
    private OnSearchListener searchListener;
    private Progressbar pb;

    private LinearLayout mSharedView,toSpaceLl;
    private OnAccountListener listener;
    private String fromResource;
    /**
     * Whether back may close the panel; show() sets it per call, and onKeyDown and onPressBack act
     * only when it is true.
     */
    private Boolean canBack = false;
    /**
     * Id of the item on screen. A detail reply is ignored once this has changed or been cleared.
     */
    private String fileId;
    private VideoDetailBean searchResult;
    /**
     * True from the start of the slide-out until dismissImmediately(), so backdrop taps and back
     * presses during the animation do not restart it.
     */
    private Boolean isClosing = false;
    private int downloadTaskId;

    /**
     * The context must be an Activity, because initViews casts it to reach the window. The overlay
     * is attached to that Activity's content right away, hidden.
     */
    public MoPlayDetailHUD(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * Turns the end of the slide-out into the real hide, so the panel stays visible while it
     * animates away.
     */
    Animation.AnimationListener outAnimListener = new Animation.AnimationListener() {


        @Override
        public void onAnimationStart(Animation animation) {
            isClosing = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            dismissImmediately();
        }
    };

    private Animation inAnim, outAnim;

    private void initFromBottomAnimation() {
        inAnim = AnimationUtils.loadAnimation(context, R.anim.moprogress_bottom_in);
        outAnim = AnimationUtils.loadAnimation(context, R.anim.moprogress_bottom_out);
    }

    /**
     * 初始化位置为Bottom
     */
    private void initBottom() {
        mSharedView.setGravity(Gravity.BOTTOM);
    }






    private boolean isDownloadTask = false;



    private void initViews() {
        // The Activity's content frame. The overlay is added as its last child, so it draws over
        // the screen's own views.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView()
                .findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(params);
        // Clickable so touches on the backdrop are consumed here instead of reaching the views
        // beneath, and its click listener turns them into a close.
        rootView.setClickable(true);
        mSharedView = new LinearLayout(context);
        mRotateAnimation = new RotateAnimation(0, 359,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );



        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);

        videoDetailModelImpl = new VideoPlayModel();
        initBottom();
        initFromBottomAnimation();
        canBack = true;
        // #CC000000 is black at about 80% opacity, dimming the screen behind the panel.
        rootView.setBackgroundColor(Color.parseColor("#CC000000"));
        rootView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MoPlayDetailHUD.this.isClosing) {
                    return;
                }
                dismiss();
            }
        });
        mSharedView.removeAllViews();


        // Inflating with attachToRoot true adds the layout's views into mSharedView and returns
        // mSharedView itself, so the cast holds and the lookups below search the inflated tree.
        mSharedView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.moprogress_dialog_searchresult_detail, mSharedView, true);
        coverIv = (ImageView) mSharedView.findViewById(R.id.cover_iv);
        filenameTv = (TextView) mSharedView.findViewById(R.id.filename_tv);
        duringTv = (TextView) mSharedView.findViewById(R.id.during_tv);
        downloadBtn = (Button) mSharedView.findViewById(R.id.download_btn);
        shareBtn = (Button) mSharedView.findViewById(R.id.share_btn);
        playIv = (ImageView) mSharedView.findViewById(R.id.play_iv);
        nameFirstTv = (TextView) mSharedView.findViewById(R.id.name_first_tv);
        tdWarnTv = (TextView) mSharedView.findViewById(R.id.td_warin_tv);
        headImgCiv = (CircleImageView) mSharedView.findViewById(R.id.head_img_civ);
        toSpaceLl= (LinearLayout) mSharedView.findViewById(R.id.toSpace_ll);
        nameTv = (TextView) mSharedView.findViewById(R.id.name_tv);
        followIv = (ImageView) mSharedView.findViewById(R.id.follow_iv);
        closeIv = (ImageView) mSharedView.findViewById(R.id.close_iv);


        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Download is handed to the listener passed in the most recent show().
        downloadBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchListener.enterDownload();
            }
        });
        followIv.setEnabled(false);

         speedTV = (TextView) mSharedView.findViewById(R.id.tv_speed);
         downloadStatueTV= (TextView) mSharedView.findViewById(R.id.tv_download_statue);
         pb = (Progressbar) mSharedView.findViewById(R.id.pb);
         downloadProgressTV= (TextView) mSharedView.findViewById(R.id.tv_download_progress);

        // Attaches the overlay before hiding it, so show() only has to switch visibility.
        onAttached();
        rootView.setVisibility(View.GONE);
    }

    /**
     * isShown() is true only while this overlay and every ancestor are visible and attached to a
     * window, so it turns false as soon as dismissImmediately() sets GONE.
     */
    public boolean isShowing() {
        return rootView.isShown();
    }

    private void onAttached() {
        decorView.addView(rootView);
        // A view may have only one parent, and addView throws if it already has one, so any
        // earlier parent is detached first.
        if (mSharedView.getParent() != null) {
            ((ViewGroup) mSharedView.getParent()).removeView(mSharedView);
        }
        rootView.addView(mSharedView);
    }



    /**
     * Does not hide at once: the slide-out runs, and outAnimListener hides the overlay at its end.
     * The listener is set on every call because show() clears it to drop an unfinished close.
     */
    public void dismiss() {
        // Stops an opening slide still in progress before the closing one starts.
        if (inAnim != null) {
            inAnim.cancel();
        }
        outAnim.setAnimationListener(outAnimListener);
        mSharedView.startAnimation(outAnim);
    }


    public Boolean isShow() {
        return rootView.isShown();
    }

    /**
     * Hides with no animation and resets the item. Clearing fileId makes any detail reply still in
     * flight for it be ignored.
     */
    public void dismissImmediately() {
        fileId = null;
        searchResult = null;
        isClosing = false;
        rootView.setVisibility(View.GONE);
    }



    /**
     * Opens with back allowed to close the panel.
     */
    public void show(String id, int num, String fromResource, OnSearchListener searchListener) {
        show(id, num, fromResource, searchListener, true);
    }

    public void show(String id, int num, String fromResource, OnSearchListener searchListener, Boolean canBack) {
        this.fromResource = fromResource;
        this.searchResult = null;
        this.fileId = id;
        this.searchListener = searchListener;
        this.canBack = canBack;
        if (outAnim != null) {
            // A close still running is dropped without its end, which would hide the panel and
            // clear this item; dismiss() sets the listener again.
            outAnim.setAnimationListener(null);
            outAnim.cancel();
        }
        isClosing = false;
        // Everything from the previous item is blanked and both buttons are disabled, so nothing
        // stale shows while the new detail loads. A successful reply enables the download button
        // again.
        tdWarnTv.setVisibility(View.INVISIBLE);
        filenameTv.setText("");
        duringTv.setText("");
        nameFirstTv.setText("");
        nameFirstTv.setVisibility(View.INVISIBLE);
        nameTv.setText("");
        followIv.setVisibility(View.INVISIBLE);
        playIv.setVisibility(View.INVISIBLE);
        downloadBtn.setText(context.getString(R.string.download));
        downloadBtn.setEnabled(false);
        shareBtn.setEnabled(false);

        coverIv.setImageBitmap(null);
        headImgCiv.setImageResource(R.drawable.pic_user_default_head);
        headImgCiv.setVisibility(View.INVISIBLE);
        // Made visible before the slide-in starts so the animation can be seen.
        rootView.setVisibility(View.VISIBLE);
        mSharedView.startAnimation(inAnim);
        // The request is made last, after fileId is set, because the reply is checked against that
        // field.
        searchDetail();


    }

    /**
     * Does nothing when fileId is null or empty. Example: show("a") and then show("b") before a's
     * reply arrives; a's callback sees requestedId "a" differ from fileId "b" and returns, so only
     * b's detail fills the panel.
     */
    private void searchDetail() {

        if (StringUtils.isNotEmpty(fileId)) {
            // Captured so the callback compares against the id that was asked for, even if show()
            // or dismissImmediately() changes fileId before the reply.
            final String requestedId = fileId;
            videoDetailModelImpl.loadVideoDetail(fileId, new RequestCallback<VideoDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccessed(VideoDetailBean bean) {
                    // A null bean, or the reply for an item the panel no longer shows, leaves the
                    // panel as it is.
                    if (downloadBtn == null || filenameTv == null || duringTv == null || coverIv == null) {
                        return;
                    }
                    if (bean == null || !requestedId.equals(fileId)) {

                        return;
                    }
                    searchResult = bean;
                    downloadBtn.setEnabled(true);
                    // override(900, 450) asks Glide for a 900 by 450 pixel image, and centerCrop
                    // fills that size by cutting off the overflow.
                    Glide.with(context).load(searchResult.getCover()).diskCacheStrategy(DiskCacheStrategy.RESULT).override(900, 450).centerCrop().into(coverIv);
                    filenameTv.setText(searchResult.getTitle());
                    // With no listener, only the panel itself is updated.
                    if (searchListener != null) {
                        searchListener.searchDetailSuccess(bean);
                    }
                }

                // Network errors and failures leave the panel blank with the download button still
                // disabled.
                @Override
                public void onNetError(String throwable) {

                }

                @Override
                public void onFailed(Throwable throwable) {

                }

                @Override
                public void onFinshed() {

                }
            });

        }
    }

    /**
     * Consumes back only while the panel is shown and back is allowed. During a running close the
     * key is still consumed, but no second close starts. Other keys return false so the caller can
     * handle them.
     */
    public Boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (isShowing() && (canBack)) {
                if (MoPlayDetailHUD.this.isClosing) {

                } else {
                    dismiss();
                }
                return true;
            }
        }
        return false;
    }

    public interface OnSearchListener {
        void searchDetailSuccess(VideoDetailBean searchResult);

        void enterPlay(VideoDetailBean searchResult);

        void enterShare();

        void enterDownload();

    }

    public Boolean getCanBack() {
        return canBack;
    }


    /**
     * Applies the same back rule as onKeyDown, for callers that have already detected the back
     * press.
     */
    public Boolean onPressBack() {
        if (isShowing() && (canBack)) {
            if (MoPlayDetailHUD.this.isClosing) {

            } else {
                dismiss();
            }
            return true;
        }
        return false;
    }

    public ImageView getPlayIv() {
        return playIv;
    }

    public void setPlayIv(ImageView playIv) {
        this.playIv = playIv;
    }

    public Button getDownloadBtn() {
        return downloadBtn;
    }

    public void setDownloadBtn(Button downloadBtn) {
        this.downloadBtn = downloadBtn;
    }

    public TextView getDuringTv() {
        return duringTv;
    }

    public void setDuringTv(TextView duringTv) {
        this.duringTv = duringTv;
    }

    public TextView getFilenameTv() {
        return filenameTv;
    }

    public void setFilenameTv(TextView filenameTv) {
        this.filenameTv = filenameTv;
    }

    public ImageView getCoverIv() {
        return coverIv;
    }

    public void setCoverIv(ImageView coverIv) {
        this.coverIv = coverIv;
    }

    /**
     * The progress views are exposed so callers can show download speed, status and progress on
     * the panel.
     */
    public Progressbar getPb() {
        return pb;
    }

    public void setPb(Progressbar pb) {
        this.pb = pb;
    }

    public TextView getSpeedTV() {
        return speedTV;
    }

    public void setSpeedTV(TextView speedTV) {
        this.speedTV = speedTV;
    }

    public TextView getDownloadStatueTV() {
        return downloadStatueTV;
    }

    public void setDownloadStatueTV(TextView downloadStatueTV) {
        this.downloadStatueTV = downloadStatueTV;
    }

    public TextView getDownloadProgressTV() {
        return downloadProgressTV;
    }

    public void setDownloadProgressTV(TextView downloadProgressTV) {
        this.downloadProgressTV = downloadProgressTV;
    }


    /**
     * Reacts to the "account_action" broadcast. A missing "islogin" extra counts as logged out.
     * After a login, the current item's detail is requested again, which does nothing once the
     * panel has been cleared.
     */
    private BroadcastReceiver accountBr = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.accountListener(intent.getBooleanExtra("islogin", false));
            }
            if (intent.getBooleanExtra("islogin", false)) {
                searchDetail();
            }
        }
    };

    public int getDownloadTaskId() {
        return downloadTaskId;
    }

    public void setDownloadTaskId(int downloadTaskId) {
        this.downloadTaskId = downloadTaskId;
    }

    public boolean isDownloadTask() {
        return isDownloadTask;
    }

    public void setDownloadTask(boolean downloadTask) {
        isDownloadTask = downloadTask;
    }
    /**
     * Must be paired with unregistBroadcast(), because unregisterReceiver throws for a receiver
     * that was never registered. Both calls also add or remove this object on RxBus.
     */
    public void registBroadcast(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("account_action");
        context.registerReceiver(accountBr,intentFilter);
        RxBus.get().register(this);
    }

    public void unregistBroadcast(){
        context.unregisterReceiver(accountBr);
        RxBus.get().unregister(this);
    }

    /**
     * Told on each account broadcast whether the user is now logged in.
     */
    public interface OnAccountListener {
        void accountListener(Boolean islogin);
    }

    public OnAccountListener getListener() {
        return listener;
    }

    public void setListener(OnAccountListener listener) {
        this.listener = listener;
    }

    public LinearLayout getToSpaceLl() {
        return toSpaceLl;
    }



}
