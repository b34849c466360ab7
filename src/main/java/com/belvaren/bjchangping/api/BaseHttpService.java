/*
 * Declares the app's HTTP API as a Retrofit interface. Each method maps one relative server path
 * to a request and returns an RxJava 1 Observable that emits the response parsed into that
 * method's entity type. Retrofit sends the request when the Observable is subscribed, so callers
 * pick threads and handle errors in that subscription. Most calls send their parameters as a
 * form-encoded body built from a string map. Some calls also set a url_normal header with the
 * value 01 or 02. One streaming GET takes an absolute URL, given as a parameter, for file
 * downloads.
 */
package com.belvaren.bjchangping.api;

import com.belvaren.bjchangping.model.base.BaseEntity;
import com.belvaren.bjchangping.model.life.ActiveListEntity;
import com.belvaren.bjchangping.model.life.LifeFlashEntity;
import com.belvaren.bjchangping.model.life.StoreDetialEntity;
import com.belvaren.bjchangping.model.life.StoreEntity;
import com.belvaren.bjchangping.model.life.newbean.BabyEntity;
import com.belvaren.bjchangping.model.life.newbean.BaoZhangEntity;
import com.belvaren.bjchangping.model.life.newbean.ChapterEntity;
import com.belvaren.bjchangping.model.life.newbean.CompanyBeanEntity;
import com.belvaren.bjchangping.model.life.newbean.DoctorEntity;
import com.belvaren.bjchangping.model.life.newbean.IncubatorEntity;
import com.belvaren.bjchangping.model.life.newbean.JKSickEntity;
import com.belvaren.bjchangping.model.life.newbean.JPSickEntity;
import com.belvaren.bjchangping.model.life.newbean.LockEntity;
import com.belvaren.bjchangping.model.life.newbean.LockTypeEntity;
import com.belvaren.bjchangping.model.life.newbean.MarryEntity;
import com.belvaren.bjchangping.model.life.newbean.MyHomeEntity;
import com.belvaren.bjchangping.model.life.newbean.MyHomeTypeEntity;
import com.belvaren.bjchangping.model.life.newbean.OldAgeEntity;
import com.belvaren.bjchangping.model.life.newbean.OrderEntity;
import com.belvaren.bjchangping.model.life.newbean.PlayDetialEntity;
import com.belvaren.bjchangping.model.life.newbean.PlayHighTypeEntity;
import com.belvaren.bjchangping.model.life.newbean.PlayTypeEntity;
import com.belvaren.bjchangping.model.life.newbean.WorkBeanEntity;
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
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface BaseHttpService {

    //欢迎页
    @Headers({"url_normal:01"})
    @POST("jhxt/api.php?s=/Version/getAdCache")
    Observable<ImageEntity> welcomeAd();

    //版本检测
    @POST("jhxt/api.php?s=/Versionv2/getVersionInfo")
    Observable<VersionEntity> checkUpdata();

    //用户登录
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsLogin")
    Observable<UserEntity> login(@FieldMap Map<String, String> map);

    //刷新用户信息
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/commonInfo")
    Observable<UserEntity> getUserInfo(@FieldMap Map<String, String> map);

    //快速登录
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/codeLogin")
    Observable<UserEntity> newlogin(@FieldMap Map<String, String> map);

    //第三方登录
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/thirdLogin")
    Observable<UserEntity> thirdLogin(@FieldMap Map<String, String> map);

    //用户注册
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsReg")
    Observable<UserEntity> register(@FieldMap Map<String, String> map);

    //用户更改密码
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsChangePwd")
    Observable<EmptyEntityList> changePassWord(@FieldMap Map<String, String> map);

    //找回密码
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsResetPwd")
    Observable<EmptyEntityList> findPw(@FieldMap Map<String, String> map);

    //更改资料
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsChangeUser")
    Observable<UserEntity> changeUser(@FieldMap(encoded = true) Map<String, String> map);

    //头像更改资料
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/cmsChangeUser")
    Observable<UserEntity> changeUser_PHOTO(@FieldMap Map<String, String> map);

    //快讯列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Flash/getFlashCache")
    Observable<NewsFlashEntity> newsFlashlist(@FieldMap Map<String, String> map);

    //新闻栏目
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Type/getTypeListCache")
    Observable<NewsChannelEntity> newsChannellist(@FieldMap Map<String, String> map);

    //新闻列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/getNewsListCache")
    Observable<NewsListEntity> newslist(@FieldMap(encoded =true) Map<String, String> map);

    //新闻详情
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/newsinfo")
    Observable<NewsDetailEntity> newsDetail(@FieldMap Map<String, String> map);

    //相关阅读
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/getRelateNews")
    Observable<NewsRelateEntity> newsRelageList(@FieldMap Map<String, String> map);

    //添加到阅读历史
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Stat/addView")
    Observable<BaseEntity> newsAddCount(@FieldMap Map<String, String> map);

    //新闻搜索
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Search/getSearch")
    Observable<NewsListEntity> newsSearch(@FieldMap Map<String, String> map);

    //新闻热门搜索
    @GET("jhxt/api.php?s=/Search/getHot")
    Observable<HotSearchEntity> newsHotSearch();

    //添加收藏
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/setFavorite")
    Observable<IsCollectionEntity> newsAddCollection(@FieldMap Map<String, String> map);

    //是否收藏
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/isMyFavorite")
    Observable<IsCollectionEntity> newsIsCollection(@FieldMap Map<String, String> map);

    //阅读历史
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Stat/getHistoryListCache")
    Observable<HistoryEntity> history(@FieldMap Map<String, String> map);

    //收藏列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/getFavoriteList")
    Observable<CollectEntity> collection(@FieldMap Map<String, String> map);

    //上传图片
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/addImg")
    Observable<BaseEntity> uploadPic(@FieldMap Map<String, String> map);

    /**
     * Fetches the article list for a WxNews account and parses it as WriterListEntity. The path
     * carries only the action, so which account is listed depends entirely on the fields the
     * caller puts in the map. Any paging also travels as map fields. An empty map still sends a
     * valid form request, and the server decides the reply.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/getNewslist")
    Observable<WriterListEntity> writerNewsList(@FieldMap Map<String, String> map);

    /**
     * Searches WxNews accounts and parses the result as SubscribeListSecondEntity.
     * subscribeSecondList returns the same type for WxNews/items, so search hits and browsed
     * second-level entries share one model. Changing that entity class therefore affects both
     * screens' parsing at once.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/search")
    Observable<SubscribeListSecondEntity> writerSearch(@FieldMap Map<String, String> map);

    /**
     * Posts to WxNews/subscribe and returns only a BaseEntity. removeFocusUser posts to the same
     * path with the same signature. Following and unfollowing therefore differ only by the fields
     * the caller puts in the map. A wrong map runs the other action, and the response type cannot
     * reveal which one ran.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/subscribe")
    Observable<BaseEntity> focusUser(@FieldMap Map<String, String> map);

    /**
     * Queries WxNews/isFocus and returns the result in its own IsfocusUserEntity, not a bare
     * BaseEntity. This follow state is what lets a caller choose between focusUser and
     * removeFocusUser. Those two share a path and return the same type, so their responses alone
     * cannot show which state now holds.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/isFocus")
    Observable<IsfocusUserEntity> isFocusUser(@FieldMap Map<String, String> map);

    /**
     * Loads the WxNews detail for one account as FocusUserDetailEntity. No other method in this
     * interface returns that type. The account is identified only by map fields, as with the other
     * WxNews calls.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/detail")
    Observable<FocusUserDetailEntity> focusUserDetail(@FieldMap Map<String, String> map);

    /**
     * Posts to WxNews/getFocusList and parses the reply as MySubscribeListEntity. mySubscribeList
     * instead posts to WxNews/myNewslist and returns MySubscribeEntity. These are separate paths
     * and models, so calling one in place of the other changes the parsed type as well as the
     * data.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/getFocusList")
    Observable<MySubscribeListEntity> myFocusUserlist(@FieldMap Map<String, String> map);

    /**
     * Has the same path, annotations and return type as focusUser, so Retrofit builds an identical
     * request for both. Any change to the WxNews/subscribe path or its form fields must be made in
     * both methods, or the two actions drift apart.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/subscribe")
    Observable<BaseEntity> removeFocusUser(@FieldMap Map<String, String> map);

    //用户评论
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/setCommentv2")
    Observable<ComResultEntity> newsComment(@FieldMap(encoded = true) Map<String, String> map);

    //新闻评论列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/getCommentList")
    Observable<CommenEntity> newsCommentList(@FieldMap Map<String, String> map);

    //点赞
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Praise/praiseOnContent")
    Observable<BaseEntity> praiseContent(@FieldMap Map<String, String> map);

    //点踩
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Praise/praiseDownOnContent")
    Observable<BaseEntity> praiseDownContent(@FieldMap Map<String, String> map);

    /**
     * Posts a doNotLike action to the NewsRecommend controller and returns a plain BaseEntity. The
     * reply carries nothing beyond that base type, so no refreshed list or tag set comes back. The
     * caller must update its own view after success. The map decides which item the action applies
     * to.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/NewsRecommend/doNotLike")
    Observable<BaseEntity> newsLoseInterest(@FieldMap Map<String, String> map);

    /**
     * Fetches tags from News/getNewsTags as NewsTagEntity. This call lives on the News controller,
     * while newsLoseInterest uses NewsRecommend. The two are independent requests, and nothing in
     * this interface orders them. A caller that shows tags before sending doNotLike must chain the
     * two Observables itself.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/News/getNewsTags")
    Observable<NewsTagEntity> newsLoseInterestTags(@FieldMap Map<String, String> map);

    /**
     * Praises a comment via Praise/praiseOnComment. praiseContent and praiseDownContent return
     * BaseEntity, but this call is parsed as ComResultEntity, the same type newsComment returns.
     * Posting a comment and praising one therefore share a single result model. The capitalized
     * method name is the one callers must use.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Praise/praiseOnComment")
    Observable<ComResultEntity> PraiseOnComment(@FieldMap Map<String, String> map);

    //专题栏目
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Subject/getSubjectTypes")
    Observable<SubjectTypeEntity> newsSubjectColumn(@FieldMap Map<String, String> map);

    //专题新闻列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Subject/getColumnNews")
    Observable<NewsListEntity> newsSubjectNewsList(@FieldMap Map<String, String> map);

    //视频列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Video/getVideoListCache")
    Observable<VideoItenEntity> videoList(@FieldMap(encoded = true) Map<String, String> map);

    //问政
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getMesList")
    Observable<QuestionEntity> question(@FieldMap Map<String, String> map);

    //最新通告
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getLastList")
    Observable<TongGaoEntity> newtonggao(@FieldMap Map<String, String> map);

    //每日问政flash
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getFlashList")
    Observable<ZhengWuFlashEntity> zhengwuflash(@FieldMap Map<String, String> map);

    //全部问政
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/getList")
    Observable<AllZhengWuEntity> allWenZheng(@FieldMap Map<String, String> map);

    //提问
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Goveronline/send")
    Observable<BaseEntity> sendWenZheng(@FieldMap Map<String, String> map);

    //搜索
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/searchFaq")
    Observable<QuestionEntity> questionSeach(@FieldMap Map<String, String> map);

    /**
     * 我的订阅列表
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/myNewslist")
    Observable<MySubscribeEntity> mySubscribeList(@FieldMap Map<String, String> map);

    /**
     * 订阅分类列表
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/types")
    Observable<SubscribeListEntity> subscribeList(@FieldMap Map<String, String> map);

    /**
     * 订阅二级列表
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/WxNews/items")
    Observable<SubscribeListSecondEntity> subscribeSecondList(@FieldMap Map<String, String> map);


    /**
     * Loads album details from Album/getAlbumInfo into AlbumDetailEntity, on a jhxt path with no
     * url_normal header. The changping_activity paths that follow also carry no header, so the
     * path prefix alone separates the two groups. activelist (jhxt Activity/getactivitys) and
     * getActivitiesList (changping_activity Activity/getActivitys) both return ActiveListEntity.
     * They differ only in prefix and letter case.
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Album/getAlbumInfo")
    Observable<AlbumDetailEntity> albumDetail(@FieldMap Map<String, String> map);

    //生活轮播图
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/slideShowList")
    Observable<LifeFlashEntity> lifeflash(@FieldMap Map<String, String> map);

    //活动列表
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Activity/getactivitys")
    Observable<ActiveListEntity> activelist(@FieldMap Map<String, String> map);

    //活动列表
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getActivitys")
    Observable<ActiveListEntity> getActivitiesList(@FieldMap Map<String, String> map);

   //活动详情
   @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getTheActivity")
    Observable<StoreDetialEntity> getActivitiesDetial(@FieldMap Map<String, String> map);

    //新市场列表
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getMarketList")
    Observable<StoreEntity> getStoreList(@FieldMap Map<String, String> map);

    //新市场详情
    @FormUrlEncoded
    @POST("changping_activity/api.php?s=/Activity/getMarketDetail")
    Observable<StoreDetialEntity> getStoreDetial(@FieldMap Map<String, String> map);

/************************服务接口*****************************************/
    //宝宝证
    @POST("jhxt/api.php?s=/ChildBirth/getList")
    @FormUrlEncoded
    Observable<BabyEntity> getbaby(@FieldMap Map<String, String> map);

    //工作证列表
    @POST("jhxt/api.php?s=/Job/getList")
    @FormUrlEncoded
    Observable<WorkBeanEntity> getworkList(@FieldMap Map<String, String> map);

    //护理列表
    @POST("changping_activity/api.php?s=/Activity/getNursingList")
    @FormUrlEncoded
    Observable<NursingEntity> getNursingList(@FieldMap Map<String, String> map);

    //护理详情
    @POST("changping_activity/api.php?s=/Activity/getNursingDetail")
    @FormUrlEncoded
    Observable<NursingEntity> getNursingDetial(@FieldMap Map<String, String> map);

    //锁具展示
    @POST("jhxt/api.php?s=/Lock/getList")
    @FormUrlEncoded
    Observable<LockEntity> getLockList(@FieldMap Map<String, String> map);
    //锁具分类
    @POST("jhxt/api.php?s=/Lock/getTypes")
    @FormUrlEncoded
    Observable<LockTypeEntity> getLockType(@FieldMap Map<String, String> map);

    //孵化器
    @POST("jhxt/api.php?s=/Incubator/getList")
    @FormUrlEncoded
    Observable<IncubatorEntity> getincubator(@FieldMap Map<String, String> map);
    //婚恋
    @POST("jhxt/api.php?s=/Married/getList")
    @FormUrlEncoded
    Observable<MarryEntity> getmarry(@FieldMap Map<String, String> map);

    //达人
    @POST("jhxt/api.php?s=/Chapter/getList")
    @FormUrlEncoded
    Observable<ChapterEntity> getChapter(@FieldMap Map<String, String> map);

    //乐享
    @POST("jhxt/api.php?s=/EnjoyOld/getList")
    @FormUrlEncoded
    Observable<OldAgeEntity> getoldage(@FieldMap Map<String, String> map);

    //体检
    @POST("jhxt/api.php?s=/Ill/getHealthTypes")
    @FormUrlEncoded
    Observable<JKSickEntity> getjksick(@FieldMap Map<String, String> map);
    //就诊
    @POST("jhxt/api.php?s=/Ill/getHighTypes")
    @FormUrlEncoded
    Observable<JPSickEntity> getjpsick(@FieldMap Map<String, String> map);

    //养老保障列表
    @POST("jhxt/api.php?s=/Secure/getList")
    @FormUrlEncoded
    Observable<BaoZhangEntity> getBaoZhangList(@FieldMap Map<String, String> map);



    //就医列表
    @POST("jhxt/api.php?s=/Ill/getList")
    @FormUrlEncoded
    Observable<DoctorEntity> getdoctor(@FieldMap Map<String, String> map);





    //公司注册
    @POST("jhxt/api.php?s=/OpenCompany/getList")
    @FormUrlEncoded
    Observable<CompanyBeanEntity> getcompanyList(@FieldMap Map<String, String> map);

    //游玩目的地分类
    @POST("jhxt/api.php?s=/Play/getDestTypes")
    @FormUrlEncoded
    Observable<PlayTypeEntity> getplayType(@FieldMap Map<String, String> map);


    //游玩高级分类
    @POST("jhxt/api.php?s=/Play/getHighTypes")
    @FormUrlEncoded
    Observable<PlayHighTypeEntity> gethighType(@FieldMap Map<String, String> map);

    //游玩列表
    @POST("jhxt/api.php?s=/Play/getList")
    @FormUrlEncoded
    Observable<OrderEntity> getplaylist(@FieldMap Map<String, String> map);

    //游玩详情
    @POST("jhxt/api.php?s=/Play/getInfo")
    @FormUrlEncoded
    Observable<PlayDetialEntity> getplaylistdetial(@FieldMap Map<String, String> map);

    //我的住房
    @POST("jhxt/api.php?s=/MyHouse/getTypes")
    @FormUrlEncoded
    Observable<MyHomeTypeEntity> getMyhomeType(@FieldMap Map<String, String> map);


    //我的住房列表
    @POST("jhxt/api.php?s=/MyHouse/getList")
    @FormUrlEncoded
    Observable<MyHomeEntity> getMyhomeList(@FieldMap Map<String, String> map);

    //社保取号列表

    @POST("jhxt/api.php?s=/Ticket/getList")
    @FormUrlEncoded
    Observable<SBQHEntity> shebaoquhao(@FieldMap Map<String, String> map);

    /****************************************************/

    //通告
    @Headers("url_normal:02")
    @FormUrlEncoded
    @POST("index.php?s=/Api/Gover/getList")
    Observable<TongGaoEntity> tonggao(@FieldMap Map<String, String> map);

    /********************************************************/

    //下载方法
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String downLoadUrl);

    //网页统计
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Stat/setView")
    Observable<EmptyEntityList> addvisit(@FieldMap Map<String, String> map);

    /*****************************************************/

    /*
    视频详情
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Video/getVideoInfo")
    Observable<VideoDetialEntity> getvideoinfo(@FieldMap(encoded = true) Map<String, String> map);

    /*
    举报用户
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Configs/reportUser")
    Observable<EmptyEntity> reportUser(@FieldMap Map<String, String> map);

    /*

    用户反馈
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Configs/setFeedback")
    Observable<EmptyEntity> userSuggest(@FieldMap Map<String, String> map);

    /*
    用户消息列表
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/mymessages")
    Observable<MessageEntity> my_message(@FieldMap Map<String, String> map);

    /*
    系统通知列表
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/systemnotice")
    Observable<NotifyEntity> my_notity(@FieldMap Map<String, String> map);

    /*
    用户评论列表
     */

    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/getMyComments")
    Observable<ComEntity> my_comm(@FieldMap Map<String, String> map);

    /*
    全部评论列表
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Comment/getCommentList")
    Observable<CommEntity> AllNewsComment(@FieldMap Map<String, String> map);

    /**
     *
     * 签到接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/usersign")
    Observable<EmptyEntity> UserSign(@FieldMap Map<String, String> map);

    /**
     *
     * 是否签到接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/userissign")
    Observable<IsSignEntity> isSign(@FieldMap Map<String, String> map);

    /**
     *
     * 用户动态
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/friendDynamics")
    Observable<CommEntity> UserDyNamic(@FieldMap Map<String, String> map);

    /**
     *
     * 我的等级接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/User/myLevel")
    Observable<LevelEntity> MyLevel(@FieldMap Map<String, String> map);

    /**
     *
     * 删除收藏接口
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("jhxt/api.php?s=/Favorite/setFavoriteDel")
    Observable<EmptyEntity> deletecollection(@FieldMap Map<String, String> map);
}
