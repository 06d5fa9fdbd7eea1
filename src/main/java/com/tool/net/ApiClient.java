/*
 * Builds one shared Retrofit client over OkHttp and runs its Rx calls. getInstance creates the
 * singleton, whose constructor wires logging, two cookie network interceptors, 15-second timeouts
 * and a Gson converter into Retrofit. getServices passes that Retrofit to a ServiceFactory for the
 * API interfaces. Callers hand the resulting Observables to subscribe, which tracks each
 * Subscription so cancelAll can drop them together. Cookies live in a static field backed by
 * preferences: responses with Set-Cookie replace the stored value, and later requests send it
 * back.
 */
package com.tool.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.sina.weibo.sdk.utils.LogUtil;
import com.tool.net.callback.ResultSubscriber;
import com.tool.util.Logger2;
import com.tool.util.NetworkUtil;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.constant.ApiConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class ApiClient {
    private volatile static ApiClient instance;
    /**
     * Process-wide cookie cache; null means not loaded yet or nothing stored.
     */
    private static String cookies;


    /**
     * Created on first call from the constructor's Retrofit; the same instance is returned
     * afterwards.
     */
    public ServiceFactory getServices() {
        if (services == null) {
            services = new ServiceFactory(retrofit);
        }
        return services;
    }

    private ServiceFactory services;

    /**
     * The volatile field lets the unlocked first check see a fully built client, and the second
     * check inside the lock stops two threads that both saw null from constructing twice.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private final Interceptor cacheInterceptor = chain -> {
        Request request = chain.request();

        if (!NetworkUtil.isNetworkAvailable(FApplication.getInstance())) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            LogUtil.i("interceptor", "no network");
        }

        Response originalResponse = chain.proceed(request);

        if (NetworkUtil.isNetworkAvailable(FApplication.getInstance())) {
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // offline: accept cached responses up to four weeks old
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();
        }
    };
    /**
     * Proceeds with the incoming request, which next reaches cookieInterceptor; only responses
     * carrying Set-Cookie change the stored cookies.
     */
    @NonNull
    private Interceptor cookieSaveInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        Observable.just(getCookies() == null ? "[]" : getCookies())
                .subscribe(cookie -> builder.addHeader("Cookie", cookie));
        Response rsp = chain.proceed(chain.request());
        if (!rsp.headers("Set-Cookie").isEmpty()) {
            // keep only the name=value part of each Set-Cookie header
            StringBuffer value = new StringBuffer();
            // Headers "a=1; Path=/" and "b=2; HttpOnly" give "a=1;b=2;", which replaces all
            // earlier cookies rather than merging with them.
            Observable.from(rsp.headers("Set-Cookie"))
                    .map(cookie1 -> cookie1.split(";")[0])
                    .subscribe(set -> value.append(set).append(";"));
            saveCookies(value.toString());
        }
        return rsp;
    };

    /**
     * Adds one Cookie header with the whole stored string, or the literal "[]" when nothing is
     * stored.
     */
    @NonNull
    private Interceptor cookieInterceptor = chain -> {
        Request.Builder builder = chain.request().newBuilder();
        Observable.just(getCookies() == null ? "[]" : getCookies())
                .subscribe(cookie -> builder.addHeader("Cookie", cookie));
        return chain.proceed(builder.build());
    };

    private Retrofit retrofit;

    /**
     * The LogInterceptor is an application interceptor, while network interceptors run per network
     * attempt in the order added, so cookie saving wraps cookie sending.
     */
    private ApiClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        clientBuilder.addInterceptor(new LogInterceptor(message -> Logger2.info("okHttp", message)));

        clientBuilder.retryOnConnectionFailure(true)
                .addNetworkInterceptor(cookieSaveInterceptor)
                .addNetworkInterceptor(cookieInterceptor)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

        // Skips only fields marked @Expose(serialize = false) when writing JSON; fields without
        // @Expose are still written, and reading is unaffected.
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                Expose expose = f.getAnnotation(Expose.class);
                return expose != null && !expose.serialize();
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).setLenient().create();

        retrofit = new Retrofit.Builder()
                .client(clientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConfig.BASE_URL)
                .build();
    }

    /**
     * Applied separately to connect, read and write.
     */
    private static final int TIMEOUT_SECONDS = 15;

    private CompositeSubscription subscriptions;

    /**
     * Runs on the io scheduler, delivers on the Android main thread, and records the subscription
     * for cancelAll.
     */
    public <T> void subscribe(@NonNull Observable<T> observable, @NonNull ResultSubscriber<T> subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(buildSubscription(observable, subscriber));
    }

    /**
     * The subscriber is called on the io thread; ResultSubscriber still moves its toast and
     * onFailure to the main thread.
     */
    public <T> void subscribeWithoutObserve(@NonNull Observable<T> observable, @NonNull ResultSubscriber<T> subscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }

        subscriptions.add(buildSubscriptionWithoutObserve(observable, subscriber));
    }

    /**
     * The returned Subscription is not tracked, so cancelAll can't reach it unless it came through
     * subscribe.
     */
    public <T> Subscription buildSubscription(@NonNull Observable<T> observable, @NonNull ResultSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public <T> Subscription buildSubscriptionWithoutObserve(@NonNull Observable<T> observable, @NonNull ResultSubscriber<T> subscriber) {
        return observable.subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * clear unsubscribes every tracked call but keeps the composite usable for later subscribe
     * calls.
     */
    public void cancelAll() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) subscriptions.clear();
    }

    /**
     * Reads preferences only while the cache is null; a stored empty string maps back to null, so
     * with no cookie saved every call reads preferences again.
     */
    private String getCookies() {
        if (cookies == null) {
            cookies = PrefsHelper.getString("cookies");
            // an empty stored value means no cookies
            if (cookies.equals("")) {
                cookies = null;
            }
        }
        return cookies;
    }

    /**
     * Stores null as an empty string, which getCookies reads back as no cookies.
     */
    private static void saveCookies(@Nullable String cookies) {
        PrefsHelper.putString("cookies", cookies == null ? "" : cookies);
        ApiClient.cookies = cookies;
    }
}
