/*
 * Builds four Retrofit clients that share one base URL, 60-second timeouts and one body-level
 * logging interceptor, and differ only in the extra OkHttp interceptor each client carries. Two of
 * these interceptors wrap each outgoing body as {"encData": Base64url ciphertext}, hash that
 * ciphertext text, attach an authorization header plus a signature over it, and then unwrap and
 * decrypt the encData field of the reply. One of the two uses the user key material and the other
 * uses the device key material. A third interceptor only unwraps encData without decrypting it,
 * and the fourth client adds no interceptor of its own.
 */
package com.selratro.virtualcard.http;

import android.util.Base64;
import android.util.Log;

import com.selratro.ccks.SE;
import com.selratro.virtualcard.SDKUser;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.schedulers.Schedulers;

public class HttpUtil {

    public static final String SUCCESS = "0000";
    /**
     * Media type for both the rewritten request bodies and the rebuilt response bodies produced by
     * the interceptors below.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Each is assigned once in the static block: retrofit_head gets the user-key interceptor,
     * retrofit_user the device-key one, retrofit_common the unwrap-only one, and retrofit_none
     * logging alone.
     */
    private static Retrofit retrofit_common;
    private static Retrofit retrofit_head;
    private static Retrofit retrofit_user;
    private static Retrofit retrofit_none;

    //用用户密钥加密请求、解密响应的拦截器
    private static Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            // Building a Request here makes the original body readable, while requestBuilder stays
            // open for the new body and headers added below.
            Request.Builder requestBuilder = chain.request().newBuilder();
            Request request = requestBuilder.build();
            Buffer buffer = new Buffer();
            // Copies the whole original body into memory so it can be encrypted; this interceptor
            // expects every request to carry a body.
            request.body().writeTo(buffer);

            byte[] bodyBytes = buffer.readByteArray();            //对原始bodyBytes进行加密
            String userCcksId = SharedPreferenceUtils.getServiceUserCcksIdFromSp(ParamsUtils.getInstance().getContext());

            String encStr = null;
            // An empty body is not encrypted and leaves encStr null, and JSONObject.put with a
            // null value removes the key, so the body that is sent is {}.
            if(bodyBytes.length != 0) {
                byte[] ecBody = SDKUser.encryptUserHttp(bodyBytes, userCcksId);
                // URL-safe alphabet with no line breaks and no '=' padding, so 3 ciphertext bytes
                // become 4 characters and 4 bytes become 6.
                encStr = android.util.Base64.encodeToString(ecBody, android.util.Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            }
            String strEncSign = "";

            // If building the wrapper throws, strEncSign stays "" and an empty JSON body is sent.
            try {
                JSONObject jo = new JSONObject();
                jo.put("encData", encStr);
                strEncSign = jo.toString();
            } catch (Exception e) {
            }
            Log.i("virtualcard", "encStr:" + encStr);

            //加密后内容的hash
            String hashCode = HashUtils.getServerHash(encStr);

            Log.i("virtualcard", "hashCode:" + hashCode);

            //修改之后的请求body
            RequestBody rBody = RequestBody.create(JSON, strEncSign);

            // Keeps the original HTTP method but replaces the body with the wrapped ciphertext.
            requestBuilder.method(chain.request().method(), rBody);

            /** 添加自定义签名的header */
            AuthHeader authHeader = getAuthHead(hashCode);
            //添加header
            requestBuilder.addHeader("X-APP-AUTHORIZATION", authHeader.toString());
            //对header加签
            requestBuilder.addHeader("X-APP-SIGN", getSignHeadString(authHeader));

            Log.i("virtualcard", "auth:" + authHeader.toString());
            Log.i("virtualcard", "sign:" + getSignHeadString(authHeader));

            request = requestBuilder.build();
            // Sends the rewritten request on down the chain; the reply that comes back is still in
            // its encrypted form.
            Response originalResponse = chain.proceed(request);

            //对收到的数据进行解密
            ResponseBody body = originalResponse.body();
            // contentLength() is -1 when the length is unknown, and that case still enters this
            // branch; only a declared length of zero skips decoding.
            if (body.contentLength() != 0) {
                // string() consumes the body, so it is always replaced below, either by the
                // decrypted text or by a copy of the raw text.
                String strEncData = body.string();
                try {
                    JSONObject jo = new JSONObject(strEncData);
                    String encData = jo.getString("encData");
                    //解密后的真实body
                    String decStr = SDKUser.decodeUserData(encData);
                    body = ResponseBody.create(JSON, decStr);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    body = ResponseBody.create(JSON, strEncData);
                }
            }

            // The status and headers of the original response are kept; only the body is swapped.
            return originalResponse.newBuilder().body(body).build();
        }
    };

    //用终端密钥加密请求、解密响应的拦截器
    private static Interceptor devInterceptor = new Interceptor() {
        // Same flow as the user-key interceptor, but with the device id, device SE, device signing
        // and decodeData; unlike that one, an empty body is still encrypted here.
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request.Builder requestBuilder = chain.request().newBuilder();
            Request request = requestBuilder.build();
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);

            byte[] bodyBytes = buffer.readByteArray();            //对原始bodyBytes进行加密
            String devCcksId = SharedPreferenceUtils.getServiceDevCcksIdFromSp(ParamsUtils.getInstance().getContext());

            byte[] ecBody = SDKUser.encryptDevHttp(bodyBytes, devCcksId);
            String encStr = android.util.Base64.encodeToString(ecBody, android.util.Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            String strEncSign = "";

            try {
                JSONObject jo = new JSONObject();
                jo.put("encData", encStr);
                strEncSign = jo.toString();
            } catch (Exception e) {
            }

            Log.e("virtualcard", "bodyBytes:" + bodyBytes.length);
            Log.i("virtualcard", "encStr:" + encStr);

            //加密后内容的hash
            String hashCode = HashUtils.getServerHash(encStr);
            Log.i("virtualcard", "hashCode:" + hashCode);
            //修改之后的请求body
            RequestBody rBody = RequestBody.create(JSON, strEncSign);

            requestBuilder.method(chain.request().method(), rBody);

            /** 添加自定义签名的header */
            AuthHeader authHeader = getDevAuthHead(hashCode);
            //添加header
            requestBuilder.addHeader("X-APP-AUTHORIZATION", authHeader.toString());
            //对header加签
            requestBuilder.addHeader("X-APP-SIGN", getDevSignHeadString(authHeader));

            Log.i("virtualcard", "auth:" + authHeader.toString());
            Log.i("virtualcard", "sign:" + getDevSignHeadString(authHeader));

            request = requestBuilder.build();
            // Sends the device-signed request on; the device key then decrypts the reply below.
            Response originalResponse = chain.proceed(request);

            //对收到的数据进行解密
            ResponseBody body = originalResponse.body();
            // A length of -1 (unknown) is decoded too; only a declared length of zero is skipped.
            if (body.contentLength() != 0) {
                String strEncData = body.string();
                try {
                    JSONObject jo = new JSONObject(strEncData);
                    String encData = jo.getString("encData");
                    //解密后的真实body
                    String decStr = SDKUser.decodeData(encData);
                    body = ResponseBody.create(JSON, decStr);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    body = ResponseBody.create(JSON, strEncData);
                }
            }

            return originalResponse.newBuilder().body(body).build();
        }
    };

    /**
     * Leaves the request untouched and replaces the reply with the text of its encData field,
     * without decrypting it; for example, {"encData":"abc"} becomes abc.
     */
    private static Interceptor headInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();
            Response originalResponse = chain.proceed(request);

            //取出响应中的encData作为body
            ResponseBody body = originalResponse.body();
            if (body.contentLength() != 0) {
                String strEncData = body.string();
                try {
                    JSONObject jo = new JSONObject(strEncData);
                    String encData = jo.getString("encData");
                    body = ResponseBody.create(JSON, encData);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    body = ResponseBody.create(JSON, strEncData);
                }
            }

            return originalResponse.newBuilder().body(body).build();
        }
    };


    static {

        // This single logging instance is shared by all four clients; Level.BODY writes full
        // request and response bodies through OkHttpLogger.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new OkHttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Logging is added before the crypto interceptor, so it sees the plaintext request and the
        // already decrypted reply.
        OkHttpClient okHttpClient_head = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(interceptor)
                .build();

        retrofit_head = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl("http://203.0.113.10:10102/")
                .client(okHttpClient_head)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(headInterceptor)
                .build();

        retrofit_common = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl("http://203.0.113.10:10102/")
                .client(okHttpClient)
                .build();

        OkHttpClient okHttpClient_dev = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .addInterceptor(devInterceptor)
                .build();

        retrofit_user = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl("http://203.0.113.10:10102/")
                .client(okHttpClient_dev)
                .build();

        // With no extra interceptor, bodies are sent and read as they are.
        OkHttpClient okHttpClient_none = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        retrofit_none = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl("http://203.0.113.10:10102/")
                .client(okHttpClient_none)
                .build();
    }

    //得到普通服务统一的代理
    public static <T> T commonService(Class<T> inter) {
        // Retrofit.create builds a dynamic proxy whose interface methods give paths resolved
        // against the shared base URL.
        return retrofit_common.create(inter);
    }

    //得到用户密钥加密签名服务统一的代理
    public static <T> T HeadService(Class<T> inter) {
        return retrofit_head.create(inter);
    }

    //得到终端密钥加密签名服务统一的代理
    public static <T> T UserService(Class<T> inter) {
        return retrofit_user.create(inter);
    }

    //得到不带加密的服务统一的代理
    public static <T> T NoneService(Class<T> inter) {
        return retrofit_none.create(inter);
    }

    /**
     * Forwards each line from HttpLoggingInterceptor to an SLF4J logger named after HttpUtil, at
     * info level.
     */
    public static class OkHttpLogger implements HttpLoggingInterceptor.Logger {

        private static Logger logger = LoggerFactory.getLogger(HttpUtil.class);

        @Override
        public void log(String message) {
            logger.info(message);
        }

    }

    /**
     * 得到自定义的签名header
     *
     * @return header
     */
    private static AuthHeader getAuthHead(String body_hash) {
        // Wall-clock milliseconds as decimal text; when no user SE is available, cpkid is sent as
        // an empty string.
        String _timestamp = System.currentTimeMillis() + "";
        String cpkid = "";

        SE se = SDKUser.getUserSe();
        if (se != null) {
            cpkid = se.getCurrentId();
        }

        // Only cpkid, timestamp and body hash are set here; all other fields keep whatever the
        // instance already holds, such as the app and device values read by LogUpdateHelper.
        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setCpkid(cpkid);
        authHeader.setTimestamp(_timestamp);
        authHeader.setHash_body(body_hash);
        return authHeader;
    }

    /**
     * Same as getAuthHead, but takes the id from the device SE.
     */
    private static AuthHeader getDevAuthHead(String body_hash) {
        String _timestamp = System.currentTimeMillis() + "";
        String cpkid = "";

        SE se = SDKUser.getDevSe();
        if (se != null) {
            cpkid = se.getCurrentId();
        }

        AuthHeader authHeader = AuthHeader.getInstance();
        authHeader.setCpkid(cpkid);
        authHeader.setTimestamp(_timestamp);
        authHeader.setHash_body(body_hash);
        return authHeader;
    }

    /**
     * 得到header的签名
     *
     * @return 签名String
     */
    private static String getSignHeadString(AuthHeader header) {
        // Signs the exact toString() text placed in X-APP-AUTHORIZATION, so the header must not
        // change between the two calls.
        return SDKUser.signUserData(header.toString());
    }

    private static String getDevSignHeadString(AuthHeader header) {
        // Device-key counterpart of getSignHeadString.
        return SDKUser.signData(header.toString());
    }

    /***
     * 得到hash
     * @param req request
     * @return hash
     * @throws IOException
     */
    private static String getHash(Request req) throws IOException {
        // SHA-256 of the raw body bytes as unpadded Base64url, so the 32 digest bytes become 43
        // characters; returns null if SHA-256 is unavailable.
        Buffer buffer = new Buffer();
        req.body().writeTo(buffer);
        byte[] result = buffer.readByteArray();

        byte[] encrypt = null;
        try {
            encrypt = MessageDigest.getInstance("SHA-256").digest(result);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        String _hash = null;
        if (null != encrypt) {
            _hash = Base64.encodeToString(encrypt, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }
        return _hash;
    }

}
