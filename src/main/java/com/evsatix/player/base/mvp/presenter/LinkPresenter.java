/*
 * Resolves the download address of a DownloadTask. resolveLink picks one of two injected models by
 * the task's link type and passes it a RequestCallback. That callback writes the result into the
 * task with setUrl and then calls FileUtils.updateStatus(task, 1); failures write an empty url
 * through the same call. Both models must be injected before resolveLink runs, or the call throws
 * and lands in the outer catch.
 */
package com.evsatix.player.base.mvp.presenter;

import android.util.Log;

import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.base.model.BaseModel;
import com.evsatix.player.base.view.BaseView;
import com.evsatix.player.bean.SeedLinkBean;
import com.evsatix.player.bean.SignedUrlBean;
import com.evsatix.player.bean.SignedUrlResult;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.own.models.impl.SignedUrlModel;
import com.evsatix.player.own.models.db.entity.DownloadTask;
import com.evsatix.player.player.models.data.VideoPlayModel;
import com.evsatix.player.utils.FileUtils;

import javax.inject.Inject;

public abstract class LinkPresenter<I extends BaseView, M extends BaseModel> extends BasePresenter<I, M> {

    @Inject
    SignedUrlModel signedUrlModel;
    @Inject
    VideoPlayModel seedLinkModel;

    public LinkPresenter(M model) {
        super(model);
    }

    /**
     * uris is used only on the signed url path, where it is passed to the request and checked on
     * error; the seed link path reads the seed id from the task instead.
     */
    public void resolveLink(final DownloadTask task, final String[] uris){

        try {
            // link type 0 resolves through signed urls, anything else through the seed link
            if (task.getLinkType() == 0) {
                signedUrlModel.loadSignedUrl(new RequestCallback<SignedUrlResult>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccessed(SignedUrlResult signedUrlResult) {
                        // Example: a result whose list holds urls A then B sets the task url to A.
                        handleSignedUrl(signedUrlResult);
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // With null or empty uris nothing is written on error, so the task keeps
                        // its previous url; otherwise the same empty url and status update are
                        // applied once per entry.
                        if (uris != null && uris.length > 0){
                            for (String uri : uris){
                                task.setUrl("");
                                FileUtils.getInstance().updateStatus(task, 1);
                            }
                        }
                    }

                    @Override
                    public void onFinshed() {

                    }

                    public void handleSignedUrl(SignedUrlResult signedUrlResult) {
                        try {
                            // Only the first signed URL is used. An empty or null list throws here
                            // and, as on an error, the url is cleared so the download fails.
                            SignedUrlBean signedUrlBean = signedUrlResult.getSignedUrlBeans().get(0);
                            task.setUrl(signedUrlBean.getUrl());
                            FileUtils.getInstance().updateStatus(task, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            task.setUrl("");
                            FileUtils.getInstance().updateStatus(task, 1);
                        }
                    }
                }, uris);
            } else {
                // getSeedId() is sent as is; the non-empty check in onFailed is not applied before
                // the request.
                seedLinkModel.loadSeedLink(task.getSeedId(), new RequestCallback<SeedLinkBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccessed(SeedLinkBean seedLinkBean) {
                        handleSeedLink(seedLinkBean);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        Log.e("a", String.valueOf(e.getMessage()));
                        // The update runs only for a task that has a non-empty seed id.
                        if (task != null && StringUtils.isNotEmpty(task.getSeedId())) {
                            task.setUrl("");
                            FileUtils.getInstance().updateStatus(task, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);

                    }

                    @Override
                    public void onFinshed() {

                    }

                    public void handleSeedLink(SeedLinkBean seedLinkBean) {
                        // The model passes only non-null beans here.
                        task.setUrl(seedLinkBean.getLinkUrl());
                        FileUtils.getInstance().updateStatus(task, 1);
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

}
