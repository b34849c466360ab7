/*
 * Hands out lazily built HTTP service objects and caches them per class. Each public method calls
 * its own private helper, and each helper keeps its own map and its own base address. On a miss,
 * the helper builds the service through HttpClient and stores it. The same interface can therefore
 * have different instances, one per host.
 */
package com.belvaren.bjchangping.net;

import com.belvaren.bjchangping.api.BaseHttpService;
import com.belvaren.bjchangping.api.BaseHttpService2;

import java.util.HashMap;
import java.util.Map;

public class Factory {
    private static Map<Class, Object> sServices = new HashMap();
    private static Map<Class, Object> sServices2 = new HashMap();

    public static BaseHttpService provideHttpService() {
        return providesService(BaseHttpService.class);
    }

    public static BaseHttpService2 provideHttpService2() {
        return providesService2(BaseHttpService2.class);
    }

    private static <T> T providesService(Class cls) {
        Object service = sServices.get(cls);
        if (service == null) {
            // The Class object itself is the lock, and the map is read again inside the block, so
            // two callers that both missed still end up sharing one created service.
            synchronized (cls) {
                service = sServices.get(cls);
                if (service == null) {
                    HttpClient ins = HttpClient.getIns("http://api.news.example/");
                    service = ins.createService(cls);
                    sServices.put(cls, service);
                }
            }
        }
        // The cast is unchecked, so the caller's declared return type must match the class that
        // was passed in.
        return (T) service;

    }

    private static <T> T providesService2(Class cls) {
        Object service = sServices2.get(cls);
        if (service == null) {
            synchronized (cls) {
                service = sServices2.get(cls);
                if (service == null) {
                    // Same double-checked lookup as providesService, but against the second map
                    // and the second base address.
                    HttpClient ins = HttpClient.getIns("http://api.news.example:82/");
                    service = ins.createService(cls);
                    sServices2.put(cls, service);
                }
            }
        }
        return (T) service;

    }
}
