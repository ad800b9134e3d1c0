/*
 * Builds one Retrofit client for Instagram's API, with RxJava call adapting and Gson parsing, and
 * keeps it in a lazily created shared instance. getFullDetailFeed sends the caller's cookie with a
 * fixed user agent and runs the request on the io scheduler. It delivers the parsed
 * FullDetailModel, or the error, to the observer on the main thread.
 */
package com.live.namaste.ig_reels.util;

import android.app.Activity;

import com.live.namaste.ig_reels.model.FullDetailModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * The app's one client of Instagram's private API.
 */
public class CommonClassForAPI {
    private static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Mobile)";
    private static CommonClassForAPI commonClassForAPI;
    private final APIServices apiServices;

    interface APIServices {
        /**
         * Retrofit puts user_id into the path and sends the cookie and user agent as headers on
         * every call.
         */
        @GET("api/v1/users/{user_id}/full_detail_info/")
        Observable<FullDetailModel> getFullDetailInfoApi(@Path("user_id") String userId, @Header("Cookie") String cookie, @Header("User-Agent") String userAgent);
    }

    private CommonClassForAPI() {
        apiServices = new Retrofit.Builder()
                .baseUrl("https://i.instagram.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(APIServices.class);
    }

    public static CommonClassForAPI getInstance(Activity activity) {
        if (commonClassForAPI == null) {
            commonClassForAPI = new CommonClassForAPI();
        }
        return commonClassForAPI;
    }

    /**
     * Returns at once. The caller keeps the observer and disposes it to drop a result it no longer
     * wants.
     */
    public void getFullDetailFeed(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        apiServices.getFullDetailInfoApi(userId, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
