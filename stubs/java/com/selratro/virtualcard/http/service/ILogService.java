/*
 * Stand-in for the virtual-card SDK's ILogService (com.selratro.virtualcard.http.service): the SDK
 * is not served by a registry, so the route is this stand-in's own. Own code, written from the
 * app's call (LogUpdateHelper): INSTANCE.updateLog(request) POSTs the request as JSON to the card
 * server (HttpUtil.commonService, base http://203.0.113.10:10102/) at log/update.
 */
package com.selratro.virtualcard.http.service;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.http.request.UpdateLogRequest;
import com.selratro.virtualcard.http.response.CommonResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface ILogService {

    ILogService INSTANCE = HttpUtil.commonService(ILogService.class);

    @POST("log/update")
    Observable<CommonResponse> updateLog(@Body UpdateLogRequest request);
}
