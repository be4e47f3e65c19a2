/*
 * Keeps a locally cached splash image and its JSON description up to date, and tells the caller
 * when the cached splash may be shown. checkSplashScreen asks the server whether the cached entry
 * is still current, then shows, replaces, re-downloads or deletes it; with no usable answer it
 * falls back to cacheScreenInfo, which fetches the current entry outright. Both paths share
 * splash_screen.jpg in the app's files directory, written by downloadImage, and they store JSON
 * only after a download succeeds. Responses are handled on a new background thread, which lets the
 * blocking download run inside the subscribers.
 */
package com.evsatix.player.player.models.data;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.SplashScreenBean;
import com.evsatix.player.bean.SplashScreenCheckBean;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.models.SplashModel;
import com.evsatix.player.player.remote.GboxApi;
import com.evsatix.player.utils.PrefUtils;
import com.evsatix.player.utils.json.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class SplashScreenModel extends RetrofitProvider implements SplashModel {

    /**
     * ConfigManager key for the raw JSON of the splash entry whose image was last downloaded; it
     * is written only after a successful download and removed when the server withdraws the
     * splash.
     */
    private String splashKey = "splashscreen";

    @Inject
    public SplashScreenModel() {
    }

    @Override
    public void checkSplashScreen(final RequestCallback<SplashScreenCheckBean> callback,
                                  final ConfigManager configManager, final Activity activity) {
        // Only exceptions thrown while setting up the request reach the catch below; failures of
        // the request itself arrive in the subscriber's onError.
        try {
            final String local = configManager.getString(splashKey);
            if (!StringUtils.isEmpty(local)) {

                final SplashScreenBean localBean = JsonUtils.fromJson(local, SplashScreenBean.class);
                if (localBean != null) {

                    // Sends the cached id and updateTime. Observing on Schedulers.newThread()
                    // means handleResult, including any download and any callback, runs on a
                    // background thread and not on the main thread.
                    defaultRetrofit().baseUrl(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                            .checkShow(localBean.getId(), localBean.getUpdateTime())
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    callback.onFailed(throwable);
                                }

                                @Override
                                public void onNext(Object o) {
                                    Result result = (Result) o;
                                    handleResult(result);
                                }

                                public void handleResult(Result result) {
                                    if (result != null && result.getCode().equals(String.valueOf(1000))) {
                                        SplashScreenCheckBean screenBean = JsonUtils.fromJson(result.getData(),
                                                SplashScreenCheckBean.class);
                                        String filePath = activity.getFilesDir().getPath() + File.separator + "splash_screen.jpg";
                                        if (screenBean != null) {
                                            // When isUpdate is 1 the cached entry is replaced or
                                            // dropped and the callback is not invoked, so the new
                                            // entry is only read by the next checkSplashScreen
                                            // call.
                                            if (screenBean.getIsUpdate() == 1) {
                                                //仅于update为1时清除时间
                                                PrefUtils.remove(activity, "config", "splash_show_time");
                                                SplashScreenBean splashScreenBean = screenBean.getNewInfo();
                                                // The raw newInfo object is taken from the response
                                                // with fastjson, so the stored string is the
                                                // server's text rather than a re-serialised bean; a
                                                // response without newInfo changes nothing beyond
                                                // the removed show time.
                                                Object newInfoObject = JSONObject.parseObject(result.getData()).get("newInfo");
                                                if (newInfoObject != null) {
                                                    String newInfo = newInfoObject.toString();
                                                    // A missing newInfo bean or an empty image URL means
                                                    // no splash: the image file and the cached JSON are
                                                    // both removed, so later calls take the empty-cache
                                                    // path.
                                                    if (splashScreenBean == null || !StringUtils.isNotEmpty(splashScreenBean.getImageUrl())) {
                                                        File file = new File(filePath);
                                                        if (file.exists()) {
                                                            file.delete();
                                                        }
                                                        if (configManager != null) {
                                                            configManager.remove(splashKey);
                                                        }
                                                    } else {
                                                        // The new JSON is stored only if the download
                                                        // succeeded, so a failed download keeps the previous
                                                        // cached JSON.
                                                        boolean down = downloadImage(splashScreenBean.getImageUrl(), activity);
                                                        if (configManager != null && down) {
                                                            configManager.putString(splashKey, newInfo);
                                                        }
                                                    }
                                                }
                                            } else {
                                                if (screenBean.getIsShow() == 1) { //show 为1的时候，判断本地图片是否存在，不存在则从服务器重现下载
                                                    File file = new File(filePath);
                                                    if (file.exists()) {
                                                        // The cached bean is attached so the caller gets
                                                        // both the check result and the image details.
                                                        // onSuccessed is reached only when isUpdate is not
                                                        // 1, isShow is 1 and the file exists.
                                                        screenBean.setSplashScreenBean(localBean);
                                                        callback.onSuccessed(screenBean);
                                                    } else {
                                                        // The image is fetched again from the cached URL,
                                                        // but this call neither rewrites the cached JSON nor
                                                        // calls back; once the file exists, a later check
                                                        // can report the splash as showable.
                                                        downloadImage(localBean.getImageUrl(), activity);
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        // Reached for a null result or a code other than 1000. The
                                        // cached JSON is passed along so cacheScreenInfo can skip
                                        // the download when the server's entry has the same id and
                                        // updateTime.
                                        cacheScreenInfo(configManager, local, activity);
                                    }
                                }
                            });
                }
            } else { //缓存中没有
                // An empty cache reports failure right away, then fetches the current entry so a
                // later call has something to check.
                callback.onFailed(new Throwable("local is not data"));
                cacheScreenInfo(configManager, local, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the server's current splash entry and, when it differs from local, downloads its
     * image and caches its JSON; nothing is reported back and errors are only printed. For
     * example, a cached entry with the same id and updateTime 100 as the server's leaves
     * everything as is, while updateTime 101 re-downloads and overwrites.
     */
    public void cacheScreenInfo(final ConfigManager configManager, final String local, final Activity activity) {
        try {
            defaultRetrofit().baseUrl(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                    .getScreenInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onNext(Object o) {
                            Result result = (Result) o;
                            handleResult(result);
                        }

                        public void handleResult(Result result) {
                            if (result != null && result.getCode().equals(String.valueOf(1000))) {
                                JSONObject jsonObject = JSONObject.parseObject(result.getData());
                                // data must parse as a JSON object; a missing or null screenInfo
                                // leaves the cache untouched.
                                if (jsonObject.containsKey("screenInfo")){

                                    Object screenInfoObject = jsonObject.get("screenInfo");
                                    if (screenInfoObject!= null){
                                        String screenInfoStr = screenInfoObject.toString();
                                        SplashScreenBean screenBean = JsonUtils.fromJson(screenInfoStr, SplashScreenBean.class);
                                        boolean change = true;
                                        if (local != null) {
                                            SplashScreenBean localScreenBean = JsonUtils.fromJson(local, SplashScreenBean.class);
                                            if (localScreenBean.getId().equals(screenBean.getId()) &&
                                                    localScreenBean.getUpdateTime() == screenBean.getUpdateTime()) {
                                                change = false;
                                            }else {
                                                change = true;
                                            }
                                        }
                                        // An empty image URL skips both the download and the cache
                                        // write, so the previous entry stays in place.
                                        if (change && screenBean != null ){
                                            String imageUrl = screenBean.getImageUrl();
                                            if (StringUtils.isNotEmpty(imageUrl)) {
                                                boolean down=downloadImage(imageUrl, activity);
                                                if (configManager != null && down) {
                                                    configManager.putString(splashKey, screenInfoStr);
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * execute() blocks, so this must run off the main thread. An error status or any exception
     * yields false.
     */
    public boolean downloadImage(String url, Activity mActivity) {
        boolean down=false;
        ResponseBody body = null;
        try {
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Response response = okHttpClient.newCall(request).execute();
            body = response.body();
            // writeResponseToFile runs only for a successful HTTP status; otherwise down stays
            // false and no file is touched.
            down = response.isSuccessful() && writeResponseToFile(body, mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (body != null) {
                body.close();
            }
        }
        return down;
    }

    /**
     * Copies the body into splash_screen.jpg.temp, then renames it over splash_screen.jpg, so a
     * transfer that fails midway returns false before the existing image is deleted. Returns true
     * once the copy is flushed and the rename has been attempted.
     */
    private boolean writeResponseToFile(ResponseBody body, Activity mActivity) {
        String filePath = mActivity.getFilesDir().getPath() + File.separator + "splash_screen.jpg";
        String tempPath = mActivity.getFilesDir().getPath() + File.separator + "splash_screen.jpg.temp";
        File file = new File(tempPath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        InputStream is = null;
        OutputStream os = null;
        try {
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                is = body.byteStream();
                os = new FileOutputStream(file);
                while (true) {
                    int read = is.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    os.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                }
                os.flush();
                File tempFile = new File(filePath);
                // The old image is removed before the rename because File.renameTo is
                // platform-dependent and may fail when the target already exists.
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                file.renameTo(tempFile);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // A close that throws replaces the try block's return value: control moves to the
                // outer catch and the method returns false. If is.close throws, os is left
                // unclosed.
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            // closing the streams failed
            e.printStackTrace();
            return false;
        }
    }

}
