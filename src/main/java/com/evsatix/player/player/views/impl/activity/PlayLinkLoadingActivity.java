/*
 * Shows a full-screen loading animation while the presenter fetches the page for a play link, then
 * decides how to open it. The result goes to the player, to the presenter for URL resolution, to
 * an external browser or to Html5Activity. initLayout reads the extras, and initData starts
 * loadVideoDetails. The presenter answers with showPlayHtml or showPlayHtmlError. After
 * loadPlayUrl it answers with playVideoUrl or showPlayUrlError, which go through the handler to
 * openPlayer or openHtml5. Failures show a toast and close the screen, and every close skips the
 * transition animation.
 */
package com.evsatix.player.player.views.impl.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.vplayme.R;
import com.evsatix.common.utils.EmptyUtils;
import com.evsatix.player.base.view.impl.BaseActivity;
import com.evsatix.player.bean.PlayBean;
import com.evsatix.player.bean.PlayHtmlBean;
import com.evsatix.player.bean.SearchVideoBean;
import com.evsatix.player.player.models.db.entity.PlayFolder;
import com.evsatix.player.player.presenter.VideoDetailsContract;
import com.evsatix.player.player.presenter.PlayLinkLoadingPresenter;
import com.evsatix.player.player.scan.entity.CacheVideoEntity;
import com.evsatix.player.player.util.LoadingAnimator;
import com.evsatix.player.player.views.PlayHtmlView;
import com.evsatix.player.utils.AppUtils;
import com.evsatix.player.utils.UrlUtils;

import javax.inject.Inject;

public class PlayLinkLoadingActivity extends BaseActivity<VideoDetailsContract> implements PlayHtmlView{

    private static final String TAG = "PlayLinkLoadingActivity";

    @BindView(R.id.loading_LinearLayout)    RelativeLayout mLoadingLayout;
    @BindView(R.id.player_loading) ImageView mPlayerLoading;
    private String playLink;
    private String filmId;
    private String filmName;
    private int playType;
    private LoadingAnimator loadingAnimation;
    @Inject
    PlayLinkLoadingPresenter presenter;
    /**
     * The Handler is created with the activity on the thread that constructs it. Message 1000
     * opens the link in Html5Activity, and 1001 opens the URL in the player. Any other code is
     * ignored.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1000:
                    String name=(String)msg.obj;
                    openHtml5(name);
                    break;
                case 1001:
                    String url=(String)msg.obj;
                    openPlayer(url);
                    break;
            }
        }
    };
    @Override
    protected void initLayout() {

        // Full-screen is set before setContentView, so the layout is laid out without the status
        // bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_loading_play_link);
        // Each field is set only when its extra is present. Otherwise playType stays 0 and the
        // strings stay null.
        if(getIntent().hasExtra("playType")){
            playType=getIntent().getIntExtra("playType",0);
        }
        if(getIntent().hasExtra("playLink")){
            playLink=getIntent().getStringExtra("playLink");
        }
        if(getIntent().hasExtra("filmId")){
            filmId=getIntent().getStringExtra("filmId");
        }
        if(getIntent().hasExtra("filmName")){
            filmName=getIntent().getStringExtra("filmName");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
            // 显示加载动画
        showLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        // The animator must exist before onResume calls showLoading.
        loadingAnimation = new LoadingAnimator(getResources(), mPlayerLoading);
        // The answer comes back through showPlayHtml or showPlayHtmlError.
        mPresenter.loadVideoDetails(playType,playLink);
    }

    @Override
    @TargetApi(23)
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    protected void initInjector() {
        activityComponent.inject(this);
        mPresenter = presenter;
    }

    /**
     * Used as a guard so the animation is started or stopped only when visibility actually
     * changes, and repeated calls do nothing.
     */
    public boolean isLoadingVisible() {
        return mLoadingLayout.getVisibility() == View.VISIBLE;
    }
    private void hideLoading() {
        if (isLoadingVisible()) {
            loadingAnimation.stop();
            mLoadingLayout.setVisibility(View.GONE);
        }
    }
    private void showLoading() {
        if (!isLoadingVisible()) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            loadingAnimation.start();
        }
    }
    @Override
    public void showPlayHtml(PlayHtmlBean linkHtml) {
        // A null bean is ignored, so the loading screen stays up.
        if(linkHtml!=null){
            String html=linkHtml.getLinkHtml();
            // For example, playType 2 with html containing "9xplay.net" gives canPlay true.
            // playType 4 gives true for any html.
            boolean is9xPlay=html!=null && html.contains("9xplay.net");
            boolean canPlay=false;
            if(is9xPlay || playType==4){
                canPlay=true;
            }
            // An empty html fails like a failed request: toast, then this screen closes.
            if(EmptyUtils.isNotEmpty(html)){
                openByTemplate(linkHtml, html, canPlay);
            }else{
                showPlayHtmlError(html);
            }
        }
    }

    private void openByTemplate(PlayHtmlBean linkHtml, String html, boolean canPlay) {
        /**
         * TEMPLATE_TYPE_GBOX 直接播放 url
         * canPlay 为 true（9xplay.net 的链接或 playType 为 4）时自行解析，
         * 为 false 时用浏览器或 html5 打开
         */
        int type = linkHtml.getTemplateType();
        // Template types other than GBOX and DEFAULT, and DEFAULT pages that are no URL, fail like
        // a failed request.
        if (type == PlayHtmlBean.TEMPLATE_TYPE_GBOX) {
            // The html string itself is passed to the player as its URL.
            openPlayer(html);
        } else if (type == PlayHtmlBean.TEMPLATE_TYPE_DEFAULT) {
            if (UrlUtils.isUrl(html)) {
                if (canPlay) {
                    mPresenter.loadPlayUrl(html,playType);
                }else{
                    openLink(html);
                }
            } else {
                showPlayHtmlError(html);
            }
        } else {
            showPlayHtmlError(html);
        }
    }

    public void openPlayer(String url){
        // Wraps the URL in a one-video PlayFolder with the film name and size 0. The PlayBean
        // carries the film id and name, and it goes under the "extar_video" key.
        PlayFolder folder= new PlayFolder();
        CacheVideoEntity item=new CacheVideoEntity();
        item.setFileName(filmName);
        item.setFileSize(0L);
        item.setPath(url);
        folder.addVideo(item);
        Intent intent = new Intent(getBaseContext(), PlayerMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PlayBean bean=new PlayBean(10113,folder);
        SearchVideoBean searchVideoBean=new SearchVideoBean();
        searchVideoBean.setFileName(filmName);
        searchVideoBean.setFileId(filmId);
        bean.setSearchVideoBean(searchVideoBean);
        bean.setUrlPath(url);
        intent.putExtra("extar_video", bean);
        startActivity(intent);
        // This screen closes once the player is started, so Back does not return here.
        finish();
    }

    /**
     * Google Drive 链接或 playType 为 1 时用浏览器打开，否则用 html5 打开
     *
     * @param html 要打开的链接
     */
    private void openLink(String html) {
        if (html.contains("drive.google.com") || playType == 1) {
            openBrowser(html);
        } else {
            openHtml5(html);
        }
    }

    /**
     * 自动打开浏览器 打开顺序 UC浏览器 -> Chrome浏览器 -> FireFox -> 系统浏览器 -> 其他浏览器，失败时用 html5 播放
     *
     * @param html 要打开的链接
     */
    private void openBrowser(String html) {
        try {
            String packName = null;
            String activityName = null;
            String ucmobile = "com.UCMobile";
            String ucmobileA = "com.UCMobile.main.UCMobile";
            if (AppUtils.isAppInstalled(getBaseContext(), ucmobile)) {
                packName = ucmobile;
                activityName = ucmobileA;
            } else {// 启动Google官方Chrome浏览器
                String chrome = "com.android.chrome";
                String chromeA = "com.google.android.apps.chrome.Main";
                if (AppUtils.isAppInstalled(getBaseContext(), chrome)) {
                    packName = chrome;
                    activityName = chromeA;
                } else {// 启动FireFox浏览器
                    String firefox = "org.mozilla.firefox";
                    String firefoxA = "org.mozilla.firefox.App";
                    if (AppUtils.isAppInstalled(getBaseContext(), firefox)) {
                        packName = firefox;
                        activityName = firefoxA;
                    } else {// 启动系统浏览器
                        String browser = "com.android.browser";
                        String browserA = "com.android.browser.BrowserActivity";
                        if (AppUtils.isAppInstalled(getBaseContext(), browser)) {
                            packName = browser;
                            activityName = browserA;
                        }
                    }
                }
            }
            Intent view = new Intent();
            view.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(html);
            view.setData(content_url);
            // If none of the listed browsers is installed, no class is set and the system picks
            // any VIEW handler. If there is none, startActivity throws and the catch falls back to
            // Html5Activity.
            if (EmptyUtils.isNotEmpty(packName) && EmptyUtils.isNotEmpty(activityName)) {
                view.setClassName(packName, activityName);
            }
            startActivity(view);
            // finish runs only after startActivity succeeded, because an exception skips it.
            finish();
        } catch (Exception ex) {
            openHtml5(html);
        }
    }

    /**
     * 用 Html5Activity 打开链接
     *
     * @param html 要打开的链接
     */
    private void openHtml5(String html) {
        try {
            Intent html5 =new Intent(this, Html5Activity.class);
            html5.putExtra("playUrl", html);
            startActivity(html5);
            finish();
        } catch (Exception e) {
           e.printStackTrace();
        }
    }


    @Override
    public void showPlayHtmlError(String error) {
        // The error argument is not shown, and the toast always uses get_play_html_fail.
        hideLoading();
        Toast.makeText(getBaseContext(), getString(R.string.get_play_html_fail), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void playVideoUrl(String url) {
        // The launch is posted through the handler, so openPlayer and openHtml5 run on the
        // handler's thread, not the caller's.
        Message message=new Message();
        message.what=1001;
        message.obj=url;
        handler.sendMessage(message);
    }

    @Override
    public void showPlayUrlError(String link) {
        Message message=new Message();
        message.what=1000;
        // A failed URL resolution does not end the flow. The original link is opened in
        // Html5Activity.
        message.obj=link;
        handler.sendMessage(message);
    }


    @Override
    public void finish() {
        // Because of this override, every finish in this class, including those in openPlayer,
        // openBrowser and openHtml5, closes without an animation.
        super.finish();
        //设置没有切换的动画效果
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean supportsSwipeBack() {
        return true;
    }
}
