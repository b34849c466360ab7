/*
 * Declares the HTTP endpoints that Retrofit turns into calls, each returning an RxJava 1
 * Observable that emits the parsed response entity, with nothing sent until it is subscribed.
 * Almost every method posts a form built from the caller's map, so the key names the server
 * expects live entirely with the callers, and Retrofit rejects a null map or a null key or value
 * in it. Paths are relative and resolve against the Retrofit base URL, under three script
 * prefixes; only the download method takes a full URL. Several endpoints are bound by two methods
 * that differ only in result type or field encoding.
 */
package com.belvaren.bjchangping.api;

import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.life.ActiveListEntity;
import com.belvaren.bjchangping.model.life.LifeFlashEntity;
import com.belvaren.bjchangping.model.life.StoreDetialEntity;
import com.belvaren.bjchangping.model.life.StoreEntity;
import com.belvaren.bjchangping.model.news.AlbumDetailEntity;
import com.belvaren.bjchangping.model.news.ComResultEntity;
import com.belvaren.bjchangping.model.news.CommEntity;
import com.belvaren.bjchangping.model.news.CommenEntity;
import com.belvaren.bjchangping.model.news.EmptyEntityList;
import com.belvaren.bjchangping.model.news.HotSearchEntity;
import com.belvaren.bjchangping.model.news.IsCollectionEntity;
import com.belvaren.bjchangping.model.news.NewsChannelEntity;
import com.belvaren.bjchangping.model.news.NewsDetailEntity;
import com.belvaren.bjchangping.model.news.NewsFlashEntity;
import com.belvaren.bjchangping.model.news.NewsListEntity;
import com.belvaren.bjchangping.model.news.NewsRelateEntity;
import com.belvaren.bjchangping.model.news.NewsTagEntity;
import com.belvaren.bjchangping.model.news.SubjectTypeEntity;
import com.belvaren.bjchangping.model.subscribe.FocusUserDetailEntity;
import com.belvaren.bjchangping.model.subscribe.IsfocusUserEntity;
import com.belvaren.bjchangping.model.subscribe.MySubscribeEntity;
import com.belvaren.bjchangping.model.subscribe.MySubscribeListEntity;
import com.belvaren.bjchangping.model.subscribe.SubscribeListEntity;
import com.belvaren.bjchangping.model.subscribe.SubscribeListSecondEntity;
import com.belvaren.bjchangping.model.subscribe.WriterListEntity;
import com.belvaren.bjchangping.model.usercenter.CollectEntity;
import com.belvaren.bjchangping.model.usercenter.ComEntity;
import com.belvaren.bjchangping.model.usercenter.EmptyEntity;
import com.belvaren.bjchangping.model.usercenter.HistoryEntity;
import com.belvaren.bjchangping.model.usercenter.IsSignEntity;
import com.belvaren.bjchangping.model.usercenter.LevelEntity;
import com.belvaren.bjchangping.model.usercenter.MessageEntity;
import com.belvaren.bjchangping.model.usercenter.NotifyEntity;
import com.belvaren.bjchangping.model.usercenter.UserEntity;
import com.belvaren.bjchangping.model.version.VersionEntity;
import com.belvaren.bjchangping.model.video.VideoDetialEntity;
import com.belvaren.bjchangping.model.video.VideoItenEntity;
import com.belvaren.bjchangping.model.welcome.ImageEntity;
import com.belvaren.bjchangping.model.zhengwu.AllZhengWuEntity;
import com.belvaren.bjchangping.model.zhengwu.QuestionEntity;
import com.belvaren.bjchangping.model.zhengwu.TongGaoEntity;
import com.belvaren.bjchangping.model.zhengwu.ZhengWuFlashEntity;
import com.belvaren.bjchangping.model.zhengwu.dothing.NursingEntity;
import com.belvaren.bjchangping.model.zhengwu.dothing.SBQHEntity;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface BaseHttpService2 {


    /**
     * Credentials go as plain form fields, and Retrofit URL-encodes both keys and values here, so
     * callers pass raw text.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsLogin")
    Observable<UserEntity> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsReg")
    Observable<UserEntity> register(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsResetPwd")
    Observable<EmptyEntityList> findPw(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsChangePwd")
    Observable<EmptyEntityList> changePassWord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/commonInfo")
    Observable<UserEntity> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/thirdLogin")
    Observable<UserEntity> thirdLogin(@FieldMap Map<String, String> map);

    /**
     * The encoded = true flag tells Retrofit the map's keys and values are already percent-encoded
     * and must be sent as given. A raw value such as "a b" or "x&y" would reach the server
     * unescaped, and the "&" would split it into two fields. changeUser_PHOTO below posts to the
     * same endpoint without that flag.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsChangeUser")
    Observable<UserEntity> changeUser(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * Same endpoint as changeUser, but Retrofit encodes the fields itself, so callers pass
     * unencoded strings. Pre-encoded text would be encoded twice; for example "%20" would go out
     * as "%2520".
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsChangeUser")
    Observable<UserEntity> changeUser_PHOTO(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/getNewslist")
    Observable<WriterListEntity> writerNewsList(@FieldMap Map<String, String> map);

    @POST("jhxt/api.php?s=/Versionv2/getVersionInfo")
    Observable<VersionEntity> checkUpdata();

    /**
     * Another no-field POST, built the same way as checkUpdata.
     */
    @POST("jhxt/api.php?s=/Version/getAdCache")
    Observable<ImageEntity> welcomeAd();

    /**
     * Pre-encoded fields, as in changeUser. The video list, comment posting and video detail
     * methods follow the same rule.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/getNewsListCache")
    Observable<NewsListEntity> newslist(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/newsinfo")
    Observable<NewsDetailEntity> newsDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Video/getVideoListCache")
    Observable<VideoItenEntity> videoList(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Album/getAlbumInfo")
    Observable<AlbumDetailEntity> albumDetail(@FieldMap Map<String, String> map);

    /**
     * Posts to the same Comment/getCommentList endpoint as AllNewsComment, but the reply is parsed
     * into CommenEntity rather than CommEntity. The result type alone decides which parts of the
     * same reply each caller sees.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/getCommentList")
    Observable<CommenEntity> newsCommentList(@FieldMap Map<String, String> map);

    /**
     * Because the fields are pre-encoded, the caller must percent-encode the comment text before
     * it goes into the map.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/setCommentv2")
    Observable<ComResultEntity> newsComment(@FieldMap(encoded = true) Map<String, String> map);

    /**
     * A GET that relies on the path's own s= query and sends no body, unlike the form methods
     * around it.
     */
    @GET("jhxt/api.php?s=/Search/getHot")
    Observable<HotSearchEntity> newsHotSearch();

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Search/getSearch")
    Observable<NewsListEntity> newsSearch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Type/getTypeListCache")
    Observable<NewsChannelEntity> newsChannellist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/NewsRecommend/doNotLike")
    Observable<BaseEntity> newsLoseInterest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/getNewsTags")
    Observable<NewsTagEntity> newsLoseInterestTags(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/getFavoriteList")
    Observable<CollectEntity> collection(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/setFavoriteDel")
    Observable<EmptyEntity> deletecollection(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Stat/getHistoryListCache")
    Observable<HistoryEntity> history(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Configs/setFeedback")
    Observable<EmptyEntity> userSuggest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/friendDynamics")
    Observable<CommEntity> UserDyNamic(@FieldMap Map<String, String> map);

    /**
     * Second binding of the comment list endpoint; see newsCommentList.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/getCommentList")
    Observable<CommEntity> AllNewsComment(@FieldMap Map<String, String> map);

    /**
     * Posts to Stat/addView, a different endpoint from the Stat/setView call in addvisit below,
     * and parses into BaseEntity rather than EmptyEntityList.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Stat/addView")
    Observable<BaseEntity> newsAddCount(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Stat/setView")
    Observable<EmptyEntityList> addvisit(@FieldMap Map<String, String> map);//阅读数量类似于微信的阅读量

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/getMyComments")
    Observable<ComEntity> my_comm(@FieldMap Map<String, String> map);

    //获取等级
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/myLevel")
    Observable<LevelEntity> MyLevel(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/usersign")
    Observable<EmptyEntity> UserSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/userissign")
    Observable<IsSignEntity> isSign(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Flash/getFlashCache")
    Observable<NewsFlashEntity> newsFlashlist(@FieldMap Map<String, String> map);//快讯

    /**
     * First method on the index.php?s=/Api prefix, which the Goveronline and Gover calls below
     * share. Later methods return to jhxt/api.php until the activity block at the end.
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/send")
    Observable<BaseEntity> sendWenZheng(@FieldMap Map<String, String> map);//发送问政

    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/getList")
    Observable<AllZhengWuEntity> allWenZheng(@FieldMap Map<String, String> map);//所有问政

    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getMesList")
    Observable<QuestionEntity> question(@FieldMap Map<String, String> map);//问答列表

    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/searchFaq")
    Observable<QuestionEntity> questionSeach(@FieldMap Map<String, String> map);//问答搜索

    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getLastList")
    Observable<TongGaoEntity> newtonggao(@FieldMap Map<String, String> map);//通告

    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getList")
    Observable<TongGaoEntity> tonggao(@FieldMap Map<String, String> map);//通告 所有

    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getFlashList")
    Observable<ZhengWuFlashEntity> zhengwuflash(@FieldMap Map<String, String> map);//群众呼声实现滚动效果

    /**
     * Form-encoded rather than multipart, so any image content goes in the map as a string value,
     * which Retrofit then URL-encodes. There is no file part.
     */
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/addImg")
    Observable<BaseEntity> uploadPic(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/getRelateNews")
    Observable<NewsRelateEntity> newsRelageList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Video/getVideoInfo")
    Observable<VideoDetialEntity> getvideoinfo(@FieldMap(encoded = true) Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/setFavorite")
    Observable<IsCollectionEntity> newsAddCollection(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/isMyFavorite")
    Observable<IsCollectionEntity> newsIsCollection(@FieldMap Map<String, String> map);

    @Streaming
    @GET()
    Observable<ResponseBody> downLoadFile(@Url String downLoadUrl);


    /**
     * Same endpoint and field shape as focusUser below. Nothing in the interface tells a follow
     * from an unfollow, so any distinction travels in the map.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/subscribe")
    Observable<BaseEntity> removeFocusUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/detail")
    Observable<FocusUserDetailEntity> focusUserDetail(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/subscribe")
    Observable<BaseEntity> focusUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/isFocus")
    Observable<IsfocusUserEntity> isFocusUser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/getFocusList")
    Observable<MySubscribeListEntity> myFocusUserlist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Subject/getSubjectTypes")
    Observable<SubjectTypeEntity> newsSubjectColumn(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Subject/getColumnNews")
    Observable<NewsListEntity> newsSubjectNewsList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/myNewslist")
    Observable<MySubscribeEntity> mySubscribeList(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/types")
    Observable<SubscribeListEntity> subscribeList(@FieldMap Map<String, String> map);

    /**
     * Also the result type of writerSearch, so search hits and second-level subscribe lists parse
     * into the same entity.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/items")
    Observable<SubscribeListSecondEntity> subscribeSecondList(@FieldMap Map<String, String> map);

    /**
     * This is the jhxt/api.php version. getActivitiesList calls a different script and parses into
     * the same ActiveListEntity.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Activity/getactivitys")
    Observable<ActiveListEntity> activelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/search")
    Observable<SubscribeListSecondEntity> writerSearch(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Configs/reportUser")
    Observable<EmptyEntity> reportUser(@FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Ticket/getList")
    Observable<SBQHEntity> shebaoquhao(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/systemnotice")
    Observable<NotifyEntity> my_notity(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/mymessages")
    Observable<MessageEntity> my_message(@FieldMap Map<String, String> map);


    /**
     * Praising a comment parses into ComResultEntity, the same type newsComment uses for posting
     * one. Praising or down-voting content parses into BaseEntity instead.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Praise/praiseOnComment")
    Observable<ComResultEntity> PraiseOnComment(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Praise/praiseOnContent")
    Observable<BaseEntity> praiseContent(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Praise/praiseDownOnContent")
    Observable<BaseEntity> praiseDownContent(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/codeLogin")
    Observable<UserEntity> newlogin(@FieldMap Map<String, String> map);

    //生活频道
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/slideShowList")
    Observable<LifeFlashEntity> lifeflash(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getActivitys")
    Observable<ActiveListEntity> getActivitiesList(@FieldMap Map<String, String> map);

    /**
     * Activity details and store details from getStoreDetial both parse into StoreDetialEntity.
     */
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getTheActivity")
    Observable<StoreDetialEntity> getActivitiesDetial(@FieldMap Map<String, String> map);

    /**
     * Unlike store details, the store list has its own StoreEntity result.
     */
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getMarketList")
    Observable<StoreEntity> getStoreList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getMarketDetail")
    Observable<StoreDetialEntity> getStoreDetial(@FieldMap Map<String, String> map);

    /**
     * The list and the detail call both parse into NursingEntity, so one type receives both
     * replies.
     */
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getNursingList")
    Observable<NursingEntity> getNursingList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getNursingDetail")
    Observable<NursingEntity> getNursingDetial(@FieldMap Map<String, String> map);

}
