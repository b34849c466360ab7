/*
 * Runs start-up work on the IntentService worker. onCreate writes default preference values when
 * none exist. The init action then subscribes two asynchronous requests and returns. One stores
 * the welcome image URLs as a single comma-joined string. The other compares the channel list from
 * the server with the channels stored through LitePal and replaces the stored table when they
 * differ. Both responses are handled on the main thread, after onHandleIntent has already
 * returned.
 */
package com.belvaren.bjchangping.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.belvaren.bjchangping.model.news.NewsChannelBean;
import com.belvaren.bjchangping.model.news.NewsChannelEntity;
import com.belvaren.bjchangping.model.welcome.ImageEntity;
import com.belvaren.bjchangping.net.Factory;
import com.belvaren.bjchangping.utils.LogUtils;
import com.belvaren.bjchangping.utils.ParamUtils;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitService extends IntentService {

    public static final String InitAction = "initServer";
    private SPUtil spu;
    /**
     * Created once in onCreate; each channel response appends to it, and it is only used to match
     * channel names.
     */
    private List<NewsChannelBean> listNew;
    public Boolean isUpdata = false;

    public InitService() {
        super("InitService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.i("oncreate");
        listNew = new ArrayList<>();
        spu = SPUtil.getInstance();
        // Defaults are written only when no value exists, so a user's saved setting survives later
        // service starts.
        if (spu.getShowImage() == null) {
            spu.setShowImage("0");
        }
        if (spu.getWifi() == null) {
            spu.setWifi("1");
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent != null) {
            // Null intents and any other action do nothing.
            if (InitAction.equals(intent.getAction())) {
                getWelcomePic();
                getChannelJson();
            }
        }
    }

    private void getWelcomePic() {
        Factory.provideHttpService().welcomeAd()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ImageEntity>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.i("onCompleted-->");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.i("error-->");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ImageEntity entity) {
                        // For URLs a and b the stored string is "a,b,", with a trailing comma, so
                        // readers must split it and drop the empty last piece.
                        StringBuilder sb = new StringBuilder();
                        for (String imgurl : entity.data.getImgurl()) {
                            sb.append(imgurl).append(",");
                        }
                        String imgStr = sb.toString();
                        // Each response overwrites the previous welcome list.
                        SPUtil.getInstance().setWelcome(imgStr);
                    }
                });
    }

    private void getChannelJson() {
        LogUtils.i("init", "getChannelJson");
        final Map<String, String> map = new HashMap<>();
        map.put("siteid", "1");
        map.put("flag", "1");
        Factory.provideHttpService().newsChannellist(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsChannelEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsChannelEntity entity) {
                        LogUtils.e("code--" + entity.code);
                        // Runs on the io thread; a response whose code is not "200" is dropped
                        // without reaching either callback.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsChannelEntity>() {

                               @Override
                               public void call(NewsChannelEntity entity) {
                                   // Runs on the main thread because of observeOn, so this
                                   // database read and the writes below block the UI thread.
                                   List<NewsChannelBean> list = DataSupport.findAll(NewsChannelBean.class);
                                   LogUtils.i("listsize-->" + list.size());
                                   int count = 0;
                                   listNew.addAll(entity.data.getCommon());
                                   int netSize = entity.data.getCommon().size();
                                   // Names are compared only when the counts match: count is the
                                   // number of stored names found in the server list. With stored
                                   // A,B,C and server A,B,D, count is 2, not 3, so the table is
                                   // replaced. When every stored name is found, the table is left
                                   // untouched.
                                   if (list != null && entity.data != null && list.size() == netSize) {
                                       for (int i = 0; i < list.size(); i++) {
                                           String title = list.get(i).getCnname();
                                           for (int k = 0; k < listNew.size(); k++) {
                                               String titleNew = listNew.get(k).getCnname();
                                               LogUtils.e("tid----" + listNew.get(k).getCnname());
                                               if (titleNew.equals(title)) {
                                                   count++;
                                                   break;
                                               }
                                           }
                                       }
                                       // On replacement every server channel is marked ischoice
                                       // "1", the old rows are all deleted, and the new list is
                                       // saved in server order.
                                       if (count != list.size()) {
                                           for (NewsChannelBean bean : entity.data.getCommon()) {
                                               bean.setIschoice("1");
                                           }
                                           DataSupport.deleteAll(NewsChannelBean.class);
                                           DataSupport.saveAll(entity.data.getCommon());
                                       }
                                   } else if (entity.data != null) {
                                       for (NewsChannelBean bean : entity.data.getCommon()) {
                                           bean.setIschoice("1");
                                       }
                                       LogUtils.i("listsize-->2" + entity.data.getCommon());
                                       DataSupport.deleteAll(NewsChannelBean.class);
                                       DataSupport.saveAll(entity.data.getCommon());
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures are only logged; no retry and no fallback.
                                LogUtils.i("throwable-->" + throwable.toString());
                            }
                        });
    }
}
