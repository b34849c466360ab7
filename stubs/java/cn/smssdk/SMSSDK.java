/*
 * Stand-in for SMSSDK (cn.smssdk): SMSSDK is not served by a registry and no SMS service exists
 * here. Own code, written from the app's calls (RegisterFragment): registerEventHandler,
 * unregisterAllEventHandler, getVerificationCode(country, phone), submitVerificationCode(country,
 * phone, code). "Sending" a code makes a random 4-digit code, keeps it in memory for that phone and
 * writes it to the log (getLastCode reads it back); a later submit is checked against it. The
 * registered handlers hear the outcome on a worker thread, as with the real service.
 */
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    /** 已发出的验证码：key 为 国家码:手机号 */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "SMSSDK");
            t.setDaemon(true);
            return t;
        }
    });

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    public static void unregisterAllEventHandler() {
        HANDLERS.clear();
    }

    /** 发送验证码：生成 4 位随机码并记下，结果以 EVENT_GET_VERIFICATION_CODE 回调 */
    public static void getVerificationCode(final String country, final String phone) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                if (phone == null || !phone.matches("\\d{5,15}")) {
                    fire(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("手机号格式不正确: " + phone));
                    return;
                }
                String code = String.format("%04d", RANDOM.nextInt(10000));
                CODES.put(key(country, phone), code);
                Log.i(TAG, "verification code for +" + country + " " + phone + ": " + code);
                fire(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, Boolean.FALSE);
            }
        });
    }

    /** 校验验证码：与发出的码一致则成功（码用过即作废），结果以 EVENT_SUBMIT_VERIFICATION_CODE 回调 */
    public static void submitVerificationCode(final String country, final String phone, final String code) {
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                String sent = CODES.get(key(country, phone));
                if (sent != null && sent.equals(code)) {
                    CODES.remove(key(country, phone));
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("country", country);
                    data.put("phone", phone);
                    fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
                } else {
                    fire(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                            new Throwable(sent == null ? "未向该手机号发送验证码" : "验证码错误"));
                }
            }
        });
    }

    /** 最近发给该手机号且尚未校验的验证码（即日志里的那个），没有时为 null */
    public static String getLastCode(String country, String phone) {
        return CODES.get(key(country, phone));
    }

    private static String key(String country, String phone) {
        return country + ":" + phone;
    }

    private static void fire(int event, int result, Object data) {
        for (EventHandler handler : HANDLERS) {
            handler.afterEvent(event, result, data);
        }
    }
}
