package com.belvaren.bjchangping.net;

import com.belvaren.bjchangping.api.BaseHttpService;
import com.belvaren.bjchangping.api.BaseHttpService2;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    private static Map<Class, Object> sMService = new HashMap();
    private static Map<Class, Object> sMService2 = new HashMap();

    public static BaseHttpService provideHttpService() {
        return providesService(BaseHttpService.class);
    }

    public static BaseHttpService2 provideHttpService2() {
        return providesService2(BaseHttpService2.class);
    }

    private static <T> T providesService(Class cls) {
        Object obj = sMService.get(cls);
        if (obj == null) {
            synchronized (cls) {
                obj = sMService.get(cls);
                if (obj == null) {
                    HttpClient ins = HttpClient.getIns("http://api.news.example/");
                    obj = ins.createService(cls);
                    sMService.put(cls, obj);
                }
            }
        }
        return (T) obj;

    }

    private static <T> T providesService2(Class cls) {
        Object obj = sMService2.get(cls);
        if (obj == null) {
            synchronized (cls) {
                obj = sMService2.get(cls);
                if (obj == null) {
                    HttpClient ins = HttpClient.getIns("http://api.news.example:82/");
                    obj = ins.createService(cls);
                    sMService2.put(cls, obj);
                }
            }
        }
        return (T) obj;

    }
}
