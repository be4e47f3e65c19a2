/*
 * Loads the home-screen lists (recommended films, keyword-filtered films, hot videos with advert
 * rows mixed in, and the carousel) from the server and hands them to RequestCallback listeners.
 * Every loader builds a fresh Retrofit service on ApiConstants.currentBaseUrl, runs the request on
 * the io scheduler, delivers on the Android main thread and treats only code "1000" with non-empty
 * data as success. First pages of the recommended and hot lists are also written to ConfigManager
 * and reset HotVideoCacheUtils. loadHotVideos reuses loadRecommendedVideos and inserts advert rows
 * into the list it receives before passing it on.
 */
package com.evsatix.player.player.models.data;

import android.app.Activity;

import com.vplayme.R;
import com.evsatix.common.utils.StringUtils;
import com.evsatix.player.PlayerApplication;
import com.evsatix.player.config.ConfigManager;
import com.evsatix.player.base.network.RetrofitProvider;
import com.evsatix.player.bean.AdvertBean;
import com.evsatix.player.bean.CarouselFigureBean;
import com.evsatix.player.bean.CarouselFigureBeanResult;
import com.evsatix.player.bean.HotVideoBean;
import com.evsatix.player.bean.HotVideoBeanResult;
import com.evsatix.player.bean.Result;
import com.evsatix.player.bean.VideoBean;
import com.evsatix.player.bean.VideoBeanResult;
import com.evsatix.player.common.ApiConstants;
import com.evsatix.player.callback.RequestCallback;
import com.evsatix.player.player.models.HomeVideoModel;
import com.evsatix.player.player.remote.GboxApi;
import com.evsatix.player.player.util.HotVideoCacheUtils;
import com.evsatix.player.resource.remote.ResourceApi;
import com.evsatix.player.utils.json.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoListModel extends RetrofitProvider implements HomeVideoModel {

    @Inject
    public VideoListModel() {
    }

    /**
     * Requests page start with a page size of 20. Any response that reaches onNext ends with
     * onFinshed twice, once from handleResult and once from onCompleted.
     */
    @Override
    public void loadVideos(final RequestCallback<List<VideoBean>> callback, final ConfigManager configManager,
                           final int start) {
        try {
            // The service is rebuilt on each call, so the current value of
            // ApiConstants.currentBaseUrl is used.
            defaultRetrofit().baseUrl(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                    .getRecommendFilmList(start, 20)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onFinshed();
                        }

                        // onError ends the stream without onCompleted, so onFinshed has to be
                        // called here for transport failures.
                        @Override
                        public void onError(Throwable e) {
                            callback.onFailed(e);
                            callback.onFinshed();
                        }

                        @Override
                        public void onNext(Object o) {
                            Result result = (Result) o;
                            handleResult(result);
                        }

                        // onStart runs when subscribe is called, on the caller's thread, before
                        // the request is sent.
                        @Override
                        public void onStart() {
                            super.onStart();
                            callback.onStart();
                        }

                        public void handleResult(Result result) {
                            if (result != null && result.getCode().equals(String.valueOf(1000)) && StringUtils.isNotEmpty(result.getData())) {
                                VideoBeanResult videoBeanResult = JsonUtils.fromJson(result.getData(), VideoBeanResult.class);
                                if (videoBeanResult != null && videoBeanResult.getVideoBeanList() != null) {
                                    // Only page 1 replaces the cached raw JSON under
                                    // VideoBeanResult.RECOMANDED and clears HotVideoCacheUtils;
                                    // later pages go to the callback without caching.
                                    if (start == 1) {
                                        if (configManager != null) {
                                            configManager.putString(VideoBeanResult.RECOMANDED, result.getData());
                                        }
                                        HotVideoCacheUtils.clear();
                                    }

                                    List<VideoBean> videoBeanList = videoBeanResult.getVideoBeanList();
                                    if (videoBeanList == null) {
                                        videoBeanList = new ArrayList();
                                    }
                                    callback.onSuccessed(videoBeanList);
                                } else {
                                    // Data that does not parse, or parses without a list, fails
                                    // with the generic error_code_other_default message rather
                                    // than any text from the server.
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
                                }
                            } else {
                                // A null result, a code other than 1000 or empty data fails the
                                // same way.
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
                            }
                            callback.onFinshed();
                        }
                    });
        } catch (Exception e) {
            // Set-up failures are reported synchronously on the calling thread with the same
            // generic message.
            e.printStackTrace();
            callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
            callback.onFinshed();
        }
    }

    /**
     * Same paging as loadVideos, filtered by keyword, and nothing is cached.
     */
    @Override
    public void loadVideosByKeyword(final RequestCallback<List<VideoBean>> callback, final ConfigManager configManager,
                                    final int start, final String keyword) {
        try {
            // Callback order matches loadVideos: onStart on subscribe, then onSuccessed or
            // onFailed, then onFinshed from handleResult and again from onCompleted.
            defaultRetrofit().baseUrl(ApiConstants.currentBaseUrl).build().create(GboxApi.class)
                    .getCategoryFilmList(start, 20, keyword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onFinshed();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onFailed(e);
                            callback.onFinshed();
                        }

                        @Override
                        public void onNext(Object o) {
                            Result result = (Result) o;
                            handleResult(result);
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            callback.onStart();
                        }

                        public void handleResult(Result result) {
                            if (result != null && result.getCode().equals(String.valueOf(1000)) && StringUtils.isNotEmpty(result.getData())) {
                                VideoBeanResult videoBeanResult = JsonUtils.fromJson(result.getData(), VideoBeanResult.class);
                                if (videoBeanResult != null && videoBeanResult.getVideoBeanList() != null) {

                                    List<VideoBean> videoBeanList = videoBeanResult.getVideoBeanList();
                                    if (videoBeanList == null) {
                                        videoBeanList = new ArrayList();
                                    }
                                    callback.onSuccessed(videoBeanList);
                                } else {
                                    callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
                                }
                            } else {
                                callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
                            }
                            callback.onFinshed();
                        }
                    });
        } catch (Exception e) {
            callback.onFailed(new Throwable(PlayerApplication.getAppContext().getString(R.string.error_code_other_default)));
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of hot videos through ResourceApi; no page size is sent. Only transport
     * errors reach onFailed. A bad code or empty or unparsable data calls onSuccessed(null), so
     * listeners must accept a null list, and neither onStart nor onFinshed is ever called.
     */
    @Override
    public void loadRecommendedVideos(final RequestCallback<List<HotVideoBean>> callback, final ConfigManager configManager,
                                      final int start) {
        try {
            defaultRetrofit().baseUrl(ApiConstants.currentBaseUrl).build().create(ResourceApi.class)
                    .getHotVideos(start)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onFailed(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            Result result = (Result) o;
                            handleResult(result);
                        }

                        public void handleResult(Result result) {
                            if (result != null && result.getCode().equals(String.valueOf(1000)) && StringUtils.isNotEmpty(result.getData())) {
                                HotVideoBeanResult hotVideoBeanResult = JsonUtils.fromJson(result.getData(), HotVideoBeanResult.class);
                                if (hotVideoBeanResult != null && hotVideoBeanResult.getResources() != null) {
                                    // Page 1 overwrites the cached raw JSON under
                                    // HotVideoBean.HOTVIDEO and clears HotVideoCacheUtils before
                                    // the new page is passed to HotVideoCacheUtils.cache.
                                    if (start == 1) {
                                        if (configManager != null) {
                                            configManager.putString(HotVideoBean.HOTVIDEO, result.getData());
                                        }
                                        HotVideoCacheUtils.clear();
                                    }

                                    List<HotVideoBean> hotVideoBeanList = hotVideoBeanResult.getResources();
                                    if (hotVideoBeanList == null) {
                                        hotVideoBeanList = new ArrayList();
                                    }
                                    // Every successful page is passed to HotVideoCacheUtils.cache,
                                    // not only page 1.
                                    HotVideoCacheUtils.cache(hotVideoBeanList);
                                    callback.onSuccessed(hotVideoBeanList);
                                } else {
                                    callback.onSuccessed(null);
                                }
                            } else {
                                callback.onSuccessed(null);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads hot videos through loadRecommendedVideos, using an adapter callback that inserts
     * advert rows and forwards the result. Because loadRecommendedVideos never calls onStart or
     * onFinshed, only onSuccessed and onFailed reach the caller, and a null list is forwarded as
     * null.
     */
    @Override
    public void loadHotVideos(final WeakReference<Activity> activity, final RequestCallback<List<HotVideoBean>> callback,
                              final ConfigManager configManager, final int start) {
        loadRecommendedVideos(new RequestCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccessed(Object o) {
                List<HotVideoBean> hotVideoBeanList = (List<HotVideoBean>) o;
                // Advert rows are added to the received list itself.
                insertAdverts(hotVideoBeanList);
            }

            public void insertAdverts(final List<HotVideoBean> hotVideoBeanList) {
				// Null lists and lists shorter than 3 get no ads. Otherwise size / 3 ads are inserted at indices
				// 1, 5, 9 and so on, that is 4i + 1, counted in the already grown list. This
				// leaves three items between ads. For example, 9 items become c0, ad, c1, c2, c3,
				// ad, c4, c5, c6, ad, c7, c8.
				if (hotVideoBeanList!=null && hotVideoBeanList.size()>=3) {
					// For example, 12 items give count 4 and ads at indices 1, 5, 9 and 13, and
					// the list grows to 16.
					int count= hotVideoBeanList.size() / 3;
					for (int i=0;i<count;i++){
						int position;
						if (i==0){
							position=1;
						}else{
							// i*3+1+i equals 4i+1, and the i == 0 branch gives 1, which is the
							// same value.
							position=i*3+1+i;
						}

						// Advert rows are HotVideoBeans built with type 4 around an AdvertBean, so
						// they sit in the same list as the content rows.
						AdvertBean advert = new AdvertBean(false);
						if (position>=hotVideoBeanList.size()){
							HotVideoBean hotVideoBean=new HotVideoBean(4, advert);
							hotVideoBean.setAdvertType(HotVideoBean.ADVERT_TYPE_FB);
							hotVideoBeanList.add(hotVideoBean);
						}else {
							HotVideoBean hotVideoBean=new HotVideoBean(4, advert);
							// The first three ads (i = 0, 1, 2) get ADVERT_TYPE_FB and every later
							// one gets ADVERT_TYPE_EXO; in the 12-item example only the ad at
							// index 13 is EXO.
							if(i>2){
								hotVideoBean.setAdvertType(HotVideoBean.ADVERT_TYPE_EXO);
							}else{
								hotVideoBean.setAdvertType(HotVideoBean.ADVERT_TYPE_FB);
							}
							hotVideoBeanList.add(position,hotVideoBean);
						}
					}
				}


                // The caller receives the same list, now with the advert rows included, or null
                // when the source list was null.
                if (callback != null) {
                    callback.onSuccessed(hotVideoBeanList);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (callback != null) {
                    callback.onFailed(e);
                }
            }

            @Override
            public void onFinshed() {
                if (callback != null) {
                    callback.onFinshed();
                }
            }
        }, configManager, start);
    }

    /**
     * Fetches the carousel through ResourceApi. A bad code or empty or unparsable data produces
     * neither onSuccessed nor onFailed, only onFinshed from onCompleted. A transport error calls
     * onFailed without onFinshed.
     */
    @Override
    public void loadCarousel(final RequestCallback<List<CarouselFigureBean>> callback,
                             final ConfigManager configManager) {
        try {
            defaultRetrofit().baseUrl(ApiConstants.currentBaseUrl).build().create(ResourceApi.class)
                    .getCarousel()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            callback.onFinshed();
                        }

                        @Override
                        public void onError(Throwable e) {
                            callback.onFailed(e);
                        }

                        @Override
                        public void onNext(Object o) {
                            Result result = (Result) o;
                            handleResult(result);
                        }

                        public void handleResult(Result result) {
                            if (result != null && result.getCode().equals(String.valueOf(1000)) && StringUtils.isNotEmpty(result.getData())) {
                                CarouselFigureBeanResult carouselFigureBeanResult = JsonUtils
                                        .fromJson(result.getData(), CarouselFigureBeanResult.class);
                                if (carouselFigureBeanResult != null && carouselFigureBeanResult.getResources() != null) {
                                    List<CarouselFigureBean> carouselFigureBeanList = carouselFigureBeanResult.getResources();
                                    if (carouselFigureBeanList == null) {
                                        carouselFigureBeanList = new ArrayList();
                                    }
                                    callback.onSuccessed(carouselFigureBeanList);
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Set-up failures are only printed; the callback is not notified.
            e.printStackTrace();
        }
    }
}
