/*
 * Builds and caches one Retrofit instance per base URL, each on an OkHttp client whose first
 * interceptor can send a request to a second host. getIns looks up or creates the client under a
 * class lock. createService turns an interface into a Retrofit proxy, with Gson for bodies and
 * RxJava for results. At call time BaseUrlInterceptor reads the url_normal header an interface
 * method carries and strips it; for the value 02 it also swaps scheme, host and port before the
 * request goes on.
 */
package com.belvaren.bjchangping.net;

import com.belvaren.bjchangping.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit(RxJava + Gson)客户端，每个baseUrl一个实例。
 * 接口上的 @Headers("url_normal:xx") 决定请求发往哪台服务器：
 * 01 走baseUrl本身，02 (index.php?s=/Api/... 政务接口) 改发到 URL_NORMAL_02。
 */
public class HttpClient {

    private static final String HEADER_URL = "url_normal";
    private static final String URL_NORMAL_02 = "http://www.newsportal.example/";

    /**
     * Keyed by the exact baseUrl string, so two spellings of one server get separate clients.
     */
    private static Map<String, HttpClient> sClients = new HashMap<>();

    private Retrofit retrofit;

    private HttpClient(String baseUrl) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i("http", message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Order matters: the rewrite runs before logging, so the header never goes on the wire and
        // the logged line shows the host actually contacted.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .addInterceptor(logging)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized HttpClient getIns(String baseUrl) {
        HttpClient ins = sClients.get(baseUrl);
        if (ins == null) {
            ins = new HttpClient(baseUrl);
            sClients.put(baseUrl, ins);
        }
        return ins;
    }

    public <T> T createService(Class<T> cls) {
        return retrofit.create(cls);
    }

    /**
     * 读取并去掉url_normal头，按其值切换请求的主机。
     */
    private static class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String type = request.header(HEADER_URL);
            if (type == null) {
                return chain.proceed(request);
            }
            Request.Builder builder = request.newBuilder().removeHeader(HEADER_URL);
            if ("02".equals(type)) {
                HttpUrl target = HttpUrl.get(URL_NORMAL_02);
                // Only scheme, host and port change; path and query stay, so index.php?s=/Api/x
                // keeps that path on URL_NORMAL_02's host, at port 80 since its http URL names no
                // port.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                builder.url(url);
            }
            return chain.proceed(builder.build());
        }
    }
}
