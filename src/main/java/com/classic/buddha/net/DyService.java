/*
 * Declares the app's whole HTTP surface as one Retrofit interface: each method maps a path and
 * verb to a call that yields the server's BaseModel envelope with a typed payload. Every method
 * returns a Flowable except uploadSingleFile, which returns an Observable. Inputs reach the server
 * in one of three ways: a caller-built RequestBody, query parameters, or multipart file parts.
 * Paths resolve against the Retrofit instance's base URL. The methods share no state and nothing
 * here fixes a call order, so any method can be called on its own.
 */
package com.classic.buddha.net;

import cn.droidlover.xdroidmvp.bean.BaseListBean;
import cn.droidlover.xdroidmvp.bean.BaseModel;

import com.classic.buddha.model.BaseInfoModel;
import com.classic.buddha.model.FileUploadBean;
import com.classic.buddha.model.LocalLanguageBean;
import com.classic.buddha.model.MLanguage;
import com.classic.buddha.model.MUser;
import com.classic.buddha.model.ParamInfoModel;
import com.classic.buddha.ui.aibw.model.AIBWCartInfo;
import com.classic.buddha.ui.aibw.model.AIBWLanguageInfo;
import com.classic.buddha.ui.aibw.model.ClassifyCodeData;
import com.classic.buddha.ui.aibw.model.InterestUserList;
import com.classic.buddha.ui.aibw.model.MerchantDataReq;
import com.classic.buddha.ui.aibw.model.MerchantDataRes;
import com.classic.buddha.ui.aibw.model.PersonalDataReq;
import com.classic.buddha.ui.aibw.model.PersonalDataRes;
import com.classic.buddha.ui.aibw.model.TranslateListDataReq;
import com.classic.buddha.ui.ask.model.AskClassifyInfo;
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo;
import com.classic.buddha.ui.ask.model.AskMasterData;
import com.classic.buddha.ui.ask.model.AskWordRelativesData;
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryData;
import com.classic.buddha.ui.ask.model.AskWordSearchResultData;
import com.classic.buddha.ui.ask.model.HomeTipsInfo;
import com.classic.buddha.ui.ask.model.MasterInfo;
import com.classic.buddha.ui.ask.model.MasterNewsData;
import com.classic.buddha.ui.ask.model.MasterNewsDetailBean;
import com.classic.buddha.ui.ask.model.NetWorkInfo;
import com.classic.buddha.ui.ask.product.ProductDetail;
import com.classic.buddha.ui.ask.product.SimpleProduct;
import com.classic.buddha.ui.chat.model.ChatGroupData;
import com.classic.buddha.ui.chat.model.ChatHistoryData;
import com.classic.buddha.ui.chat.model.ChatMessageModel;
import com.classic.buddha.ui.chat.model.CountryInfo;
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean;
import com.classic.buddha.ui.chat.model.FriendUser;
import com.classic.buddha.ui.chat.model.FriendUserData;
import com.classic.buddha.ui.chat.model.WordDataModel;
import com.classic.buddha.ui.library.model.CommentContentData;
import com.classic.buddha.ui.library.model.CommentInfo;
import com.classic.buddha.ui.library.model.DirectoryArticleData;
import com.classic.buddha.ui.library.model.DirectoryLearnData;
import com.classic.buddha.ui.library.model.DirectoryLearnInfo;
import com.classic.buddha.ui.library.model.DirectoryLearnList;
import com.classic.buddha.ui.library.model.DirectoryShowList;
import com.classic.buddha.ui.mine.model.AuthInfo;
import com.classic.buddha.ui.mine.model.BeInvitedUsersInfos;
import com.classic.buddha.ui.mine.model.FollowInfoData;
import com.classic.buddha.ui.mine.model.FollowMasterData;
import com.classic.buddha.ui.mine.model.MyCodeData;
import com.classic.buddha.ui.mine.model.MyMerchantData;
import com.classic.buddha.ui.mine.model.PayResultModel;
import com.classic.buddha.ui.mine.model.ScoreModel;
import com.classic.buddha.ui.news.model.CommentBean;
import com.classic.buddha.ui.news.model.PostBean;
import com.classic.buddha.ui.news.model.PostDetailBean;
import com.classic.buddha.ui.news.model.PostListBean;
import com.classic.buddha.ui.news.model.SearchHistoryListBean;
import com.classic.buddha.ui.news.model.UserDetailBean;
import com.classic.buddha.ui.third.model.MemberUpgradeModel;
import com.classic.buddha.ui.words.bean.DirectoryDetailInfo;
import com.classic.buddha.ui.words.bean.DirectoryDetailModel;
import com.classic.buddha.ui.words.bean.WordDetailModel;
import com.classic.buddha.ui.words.bean.WordFormationinfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime. Each method describes one endpoint, and the Rx
 * return type means a request is made when the result is subscribed to, not when the method is
 * called.
 */
public interface DyService {

    /**
     * RequestBody parameters go to the wire unchanged, skipping Retrofit's converters, so the
     * caller sets both content and media type. A null body makes Retrofit reject the call before
     * anything is sent.
     */
    @POST("user/guestLogin")
    Flowable<BaseModel<BaseInfoModel>> touristLogin(@Body RequestBody params);

    /**
     * Same envelope and payload type as the guest, third-party and reset calls, so one
     * BaseInfoModel handler can read every login-style result.
     */
    @POST("user/login")
    Flowable<BaseModel<BaseInfoModel>> login(@Body RequestBody params);

    //登录注销
    @POST("user/delete")
    Flowable<BaseModel<BaseInfoModel>> loginDelete();

    /**
     * Takes the same opaque RequestBody as login; any difference between the two lies only in the
     * body the caller builds and in the path.
     */
    @POST("user/thirdLogin")
    Flowable<BaseModel<BaseInfoModel>> thirdLogin(@Body RequestBody params);

    /**
     * Posts to user/forgetPwd even though the method is named getMailCode. The path, not the Java
     * name, decides which endpoint is hit.
     */
    @POST("user/forgetPwd")
    Flowable<BaseModel<BaseInfoModel>> getMailCode(@Body RequestBody params);

    /**
     * Posts to user/resetPwd and returns the same BaseInfoModel envelope as the login calls.
     */
    @POST("user/resetPwd")
    Flowable<BaseModel<BaseInfoModel>> submitUserPwd(@Body RequestBody params);

    /**
     * Declared with a raw BaseModel, so no payload type is bound and only the envelope's own
     * fields are typed.
     */
    @POST("user/register")
    Flowable<BaseModel> registered(@Body RequestBody params);

    /**
     * Reuses ParamInfoModel, the payload type of both getParam overloads, so version data and
     * parameters share one model.
     */
    @POST("core/appVersion")
    Flowable<BaseModel<ParamInfoModel>> getVersion(@Body RequestBody params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL. Paths without a slash are appended to the base URL's path instead.
     */
    @POST("/user/product/addOrUpd")
    Flowable<BaseModel<Object>> createProduct(@Body RequestBody params);

    /**
     * Host-root path like createProduct. Object as payload type leaves the response data untyped.
     */
    @POST("/user/product/del")
    Flowable<BaseModel<Object>> deleteShopProduct(@Body RequestBody params);

    /**
     * Shares ScoreModel with getUserScoreDetail, so purchase options and a user's score detail
     * come back in one model.
     */
    @POST("buy/scoreBuyList")
    Flowable<BaseModel<ScoreModel>> getScoreBuyList(@Body RequestBody params);

    /**
     * Relative path; resolves under the base URL, unlike the slash-prefixed product routes around
     * it.
     */
    @POST("center/scoreDetail")
    Flowable<BaseModel<ScoreModel>> getUserScoreDetail(@Body RequestBody params);

    /**
     * Host-root path, while the neighbouring ask/product/buy is relative. With a base URL that has
     * its own path segment, the two resolve under different prefixes.
     */
    @POST("/ask/product/cart/add")
    Flowable<BaseModel<Object>> addProductShoppingCar(@Body RequestBody params);

    /**
     * Relative path under the base URL; the payload is untyped Object.
     */
    @POST("ask/product/buy")
    Flowable<BaseModel<Object>> buyProduct(@Body RequestBody params);

    //AI问词 分类接口
    @GET("ask/word/classify/list")
    Flowable<BaseModel<List<AskClassifyInfo>>> getASKClassifyList(@Query("classifyParentCode") String classifyParentCode);

    //AI问词 首页卡片
    @GET("ask/home/card/list")
    Flowable<BaseModel<List<HomeTipsInfo>>> getASKHomeCardList();

    //AI问词
    @POST("ask/word/search")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordSearch(@Body RequestBody params);

    //AI问词 问词id
    @GET("ask/word/word/detail")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordDetail(@Query("messageId") Integer messageId);

    //重新生产问词
    @POST("ask/word/regenerate")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordRegenerate(@Body RequestBody params);

    //点赞接口
    @POST("ask/word/like/answer")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordLikeAnswer(@Body RequestBody params);

    //踩接口
    @POST("ask/word/dislike/answer")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordDislikeAnswer(@Body RequestBody params);

    //收藏接口
    @POST("ask/word/favorite/answer")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordFavoriteAnswer(@Body RequestBody params);

    //分词联想接口
    @GET("ask/word/relatives")
    Flowable<BaseModel<AskWordRelativesData>> getASKWordRelatives(@Query("pageNum") Integer messageId, @Query("pageSize") Integer pageSize, @Query("keyword") String keyword);

    //问词搜索历史
    @GET("ask/word/search/history")
    Flowable<BaseModel<AskWordSearchHistoryData>> getASKWordSearchList(@Query("pageNum") Integer messageId, @Query("pageSize") Integer pageSize);

    //问词我的收藏列表
    @GET("ask/word/favorite/list")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordSFavoriteList(@Query("pageNum") Integer messageId, @Query("pageSize") Integer pageSize);

    //问词我的历史列表
    @GET("ask/word/message/list")
    Flowable<BaseModel<AskWordSearchResultData>> getASKWordMessageList(@Query("pageNum") Integer messageId, @Query("pageSize") Integer pageSize);

    //问词历史删除
    @POST("ask/word/search/del")
    Flowable<BaseModel<AskWordSearchHistoryData>> getASKWordSearchDel(@Body RequestBody params);

    //问商
    @GET("ask/enterprise/search")
    Flowable<BaseModel<List<AskEnterpriseInfo>>> getASKEnterpriseSearch(@Query("keyword") String keyword,@Query("classifyCode") String classifyCode, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,@Query("subClassifyCode") String subClassifyCode);

    //问商历史搜索接口
    @GET("ask/enterprise/search/history")
    Flowable<BaseModel<AskWordSearchHistoryData>> getASKEnterpriseSearchList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //问商历史删除
    @POST("ask/enterprise/search/del")
    Flowable<BaseModel<AskWordSearchHistoryData>> getASKEnterpriseSearchDel(@Body RequestBody params);

    //问商我的收藏
    @GET("ask/enterprise/favorite/list")
    Flowable<BaseModel<AskWordSearchResultData>> getASKEnterpriseFavoriteList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //问商收藏/取消收藏
    @POST("ask/enterprise/favorite")
    Flowable<BaseModel<AskWordSearchResultData>> getASKEnterpriseFavorite(@Body RequestBody params);

    //问世心历列表接口
    @GET("ask/master/news/list")
    Flowable<BaseModel<MasterNewsData>> getASKMasterNewsList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("masterCode") String masterCode);

    //问世心列表接口
    @GET("ask/master/list")
    Flowable<BaseModel<AskMasterData>> getASKMasterList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);



    //关注问世心接口
    @POST("ask/master/follow")
    Flowable<BaseModel<AskWordSearchHistoryData>> getASKMasterFollow(@Body RequestBody params);

    //我的问世心接口
    @GET("ask/master/follow/list")
    Flowable<BaseModel<FollowMasterData>> getASKMasterFollowList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("keyword") String keyword);

    //问世心详情接口
    @GET("ask/master/detail")
    Flowable<BaseModel<MasterInfo>> getASKMasterDetail(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("masterCode") String masterCode);

    //问世心词历详情
    @GET("ask/master/news/detail")
    Flowable<BaseModel<MasterNewsDetailBean>> getASKMasterNewDetail(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("newsCode") String masterCode);

    //问世心词条评论列表
    @GET("ask/master/news/comment/list")
    Flowable<BaseModel<BaseListBean<CommentBean>>> getASKMasterNewsCommentList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,  @Query("newsCode") String newsCode);

    //词条发布给评论
    @POST("ask/master/news/comment/publish")
    Flowable<BaseModel<Object>> getASKMasterNewsCommentPublish(@Body RequestBody params);

    //回复评论
    @POST("ask/master/news/comment/reply")
    Flowable<BaseModel<AskWordSearchHistoryData>> askMasterNewsCommentReply(@Body RequestBody params);

    //分享
    @POST("ask/master/news/share")
    Flowable<BaseModel<Object>> getASKMasterNewsShare(@Body RequestBody params);
    //回复详情评论列表
    @POST("ask/master/news/comment/detail")
    Flowable<BaseModel<AskWordSearchHistoryData>> askMasterNewsCommentDetail(@Body RequestBody params);
    //点赞回复
    @POST("ask/master/news/comment/like")
    Flowable<BaseModel<Object>> askMasterNewsCommentLike(@Body RequestBody params);

    //踩回复
    @POST("ask/master/news/comment/dislike")
    Flowable<BaseModel<Object>> askMasterNewsCommentDislike(@Body RequestBody params);

    //删除回复词条
    @POST("ask/master/news/comment/del")
    Flowable<BaseModel<AskWordSearchHistoryData>> askMasterNewsCommentDel(@Body RequestBody params);
    //点赞接口
    @POST("ask/master/news/like")
    Flowable<BaseModel<Object>> getASKMasterNewsLike(@Body RequestBody params);
    //踩词条
    @POST("ask/master/news/dislike")
    Flowable<BaseModel<Object>> getASKMasterNewsDislike(@Body RequestBody params);
    //我的个人数据
    @GET("/userauth/info")
    Flowable<BaseModel<AuthInfo>> getAuthInfo();
    //获取产品列表
    @GET("/ask/product/list")
    Flowable<BaseModel<BaseListBean<SimpleProduct>>> getProductList(@Query("keyword") String keyword, @Query("productCategory") Integer productCategory, @Query("productClassify") String productClassify, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);
    //获取产品详情
    @GET("/ask/product/detail")
    Flowable<BaseModel<ProductDetail>> getProductDetail(@Query("productCode") String productCode);


    //获取我关注的用户列表
    @GET("center/user/follows")
    Flowable<BaseModel<FollowInfoData>> getCenterUserFollows(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("keyword") String keyword);
    //获取用户角色
    @GET("center/user/roles")
    Flowable<BaseModel<List<HomeTipsInfo>>> getCenterUserRoles();
    //获取用户审核
    @GET("center/user/auth/check")
    Flowable<BaseModel<Boolean>> aiUserCenterAuthCheck();

    /*****************************AI 智能接口******************************/
    @POST("ai/common/topic/create")
    Flowable<BaseModel<ChatMessageModel>> aiTopicCreate(@Body RequestBody params);
    /**
     * Every topic call in this block returns ChatMessageModel, so create, rename and delete
     * results are parsed by one model.
     */
    @POST("ai/common/topic/rename")
    Flowable<BaseModel<ChatMessageModel>> aiTopicRename(@Body RequestBody params);
    /**
     * Body-driven like rename; which topic is removed depends only on the RequestBody the caller
     * builds.
     */
    @POST("ai/common/topic/del")
    Flowable<BaseModel<ChatMessageModel>> aiTopicDel(@Body RequestBody params);
    /**
     * Query-only GET. Any Integer argument passed as null is left out of the URL by Retrofit; for
     * example aiTopicDetail(1, 20, null) requests ai/common/topic/detail?pageNum=1&pageSize=20.
     */
    @GET("ai/common/topic/detail")
    Flowable<BaseModel<ChatMessageModel>> aiTopicDetail(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,@Query("topicId") Integer topicId);
    /**
     * Text question posted as a RequestBody. The audio variant below carries its input as a file
     * part instead.
     */
    @POST("ai/common/ask")
    Flowable<BaseModel<ChatMessageModel>> aiAsk(@Body RequestBody params);
    @Multipart
    @POST("ai/common/ask/audio")
    Flowable<BaseModel<ChatMessageModel>> aiAskAudio(@Part MultipartBody.Part file, @Query("topicId") Integer topicId, @Query("duration") Integer duration);
    /**
     * Takes a body like aiAsk and returns the same ChatMessageModel, so a regenerated answer can
     * be handled like a first answer.
     */
    @POST("ai/common/answer/regenerate")
    Flowable<BaseModel<ChatMessageModel>> aiAnswerRegenerate(@Body RequestBody params);
    /**
     * Posts to ai/common/divine/personal/info; the firm variant below has the same shape and
     * model.
     */
    @POST("ai/common/divine/personal/info")
    Flowable<BaseModel<ChatMessageModel>> aiDivinePersionInfo(@Body RequestBody params);
    /**
     * Same signature as the personal variant; only the path differs.
     */
    @POST("ai/common/divine/firm/info")
    Flowable<BaseModel<ChatMessageModel>> aiDivineFirmInfo(@Body RequestBody params);
    /**
     * Evaluation results come back as ChatMessageModel like the other AI calls.
     */
    @POST("ai/common/message/evaluate")
    Flowable<BaseModel<ChatMessageModel>> aiMessageEvaluate(@Body RequestBody params);
    /**
     * The only AI call returning ChatHistoryData. extData is a String and topicType an Integer;
     * each is omitted from the query when null, so a call with only paging returns history without
     * those filters.
     */
    @GET("ai/common/message/history")
    Flowable<BaseModel<ChatHistoryData>> aiMessageHistory(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("extData") String extData,@Query("topicType") Integer topicType);

    /**
     * No parameters; the response is a plain list of EnterpriseTypeBean inside the envelope.
     */
    @GET("ai/enterprise/type/list")
    Flowable<BaseModel<List<EnterpriseTypeBean>>> aiEnterpriseTypeList();



    /*****************************************大佛命 接口**********************************/
    //获取当前语种
    @GET("core/appI18n")
    Flowable<BaseModel<LocalLanguageBean>> getLanguageLocal();
    /**
     * Two overloads share core/getParam. Retrofit builds each from its own Method, so both
     * coexist; this one sends the caller's body.
     */
    @POST("core/getParam")
    Flowable<BaseModel<ParamInfoModel>> getParam(@Body RequestBody params);
    /**
     * Overload without a parameter: Retrofit sends an empty body on this POST, so the server
     * receives no filter from the caller.
     */
    @POST("core/getParam")
    Flowable<BaseModel<ParamInfoModel>> getParam();
    /**
     * directoryParentId is a String here but an Integer in getDirectoryListSimple. Nulls are
     * omitted, so getDirectoryList(1, 20, null, 2, null) requests
     * directory/list?pageNum=1&pageSize=20&tabType=2.
     */
    @GET("directory/list")
    Flowable<BaseModel<DirectoryLearnData>> getDirectoryList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize, @Query("searchKeyword") String searchKeyword, @Query("tabType") Integer tabType, @Query("directoryParentId") String directoryParentId);
    /**
     * Returns DirectoryShowList rather than the DirectoryLearnData of the full list; a null
     * directoryParentId drops that key from the query.
     */
    @GET("directory/list/simple")
    Flowable<BaseModel<DirectoryShowList>> getDirectoryListSimple(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize,  @Query("directoryParentId") Integer directoryParentId);
    /**
     * The Java parameter pageNumt is sent under the query key pageNum; the annotation value, not
     * the parameter name, sets the key.
     */
    @GET("directory/bookshelf")
    Flowable<BaseModel<DirectoryLearnList>> getDirectoryBookshelf(@Query("pageNum") Integer pageNumt, @Query("pageSize") Integer pageSize, @Query("keyword") String keyword);
    //用户学习记录
    @GET("directory/read")
    Flowable<BaseModel<DirectoryLearnList>> getDirectoryRead(@Query("pageNum") Integer pageNumt, @Query("pageSize") Integer pageSize);
    //用户收藏记录
    @GET("directory/save/list")
    Flowable<BaseModel<DirectoryLearnList>> getDirectorySaveList(@Query("pageNum") Integer pageNumt, @Query("pageSize") Integer pageSize);
    /**
     * One of four list calls returning DirectoryLearnList; bookshelf, read, saved and learn
     * results share one model.
     */
    @GET("directory/learn/list")
    Flowable<BaseModel<DirectoryLearnList>> getDirectoryLearnList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);
    /**
     * No paging: the whole result arrives as one list of DirectoryLearnInfo.
     */
    @GET("directory/lastread")
    Flowable<BaseModel<List<DirectoryLearnInfo>>> getDirectoryLastread();
    /**
     * Sends an image part to ask/enterprise/ocr/v2 but parses the reply as DirectoryLearnData, the
     * same model as the scan call below.
     */
    @Multipart
    @POST("ask/enterprise/ocr/v2")
    Flowable<BaseModel<DirectoryLearnData>> getWordOCR(@Part MultipartBody.Part file);

    /**
     * Same multipart shape and payload model as getWordOCR; only the path differs.
     */
    @Multipart
    @POST("directory/list/scan")
    Flowable<BaseModel<DirectoryLearnData>> getWordDirectoryScan(@Part MultipartBody.Part file);

    //世界城市省份接口
    @GET("world/countries")
    Flowable<BaseModel<List<CountryInfo>>> getWordCountrys();
    /**
     * Countries, provinces and cities all return lists of CountryInfo, so one element model serves
     * every level; here provinceId selects the cities.
     */
    @GET("world/cities")
    Flowable<BaseModel<List<CountryInfo>>> getWordCitys(@Query("provinceId") Integer provinceId);
    /**
     * countryId selects the provinces; null leaves the key out of the query.
     */
    @GET("world/provinces")
    Flowable<BaseModel<List<CountryInfo>>> getWordProvinces(@Query("countryId") Integer countryId);

    /**
     * Path under app_zidian/api, resolved relative to the base URL like most paths here.
     */
    @POST("app_zidian/api/distribution/my_invite")
    Flowable<BaseModel<BaseInfoModel>> getMyInvite(@Body RequestBody params);

    /**
     * Raw BaseModel: the envelope is read with no payload type bound.
     */
    @POST("app_zidian/api/captchaImage/register")
    Flowable<BaseModel> captchaImage(@Body RequestBody params);


    /**
     * Every article call in this group returns DirectoryArticleData, including like, favorite and
     * the comment actions.
     */
    @POST("article/detail")
    Flowable<BaseModel<DirectoryArticleData>> getArticleDetail(@Body RequestBody params);

    /**
     * Body-driven toggle that returns the same article model as the detail call.
     */
    @POST("article/like")
    Flowable<BaseModel<DirectoryArticleData>> getArticlelike(@Body RequestBody params);

    /**
     * Same shape as getArticlelike; which article is affected depends on the request body.
     */
    @POST("article/favorite")
    Flowable<BaseModel<DirectoryArticleData>> getArticleFavorite(@Body RequestBody params);

    //发表评论
    @POST("article/comment/publish")
    Flowable<BaseModel<DirectoryArticleData>> publishArticleComment(@Body RequestBody params);

    //删除评论
    @POST("article/comment/del")
    Flowable<BaseModel<DirectoryArticleData>> articleCommentDel(@Body RequestBody params);

    //点赞评论
    @POST("article/comment/like")
    Flowable<BaseModel<DirectoryArticleData>> articleCommentlike(@Body RequestBody params);

    //回复评论
    @POST("article/comment/reply")
    Flowable<BaseModel<DirectoryArticleData>> replyArticleComment(@Body RequestBody params);

    //评论列表
    @GET("article/comment/list")
    Flowable<BaseModel<CommentContentData>> getArticleCommentList(@Query("articleCode") String articleCode, @Query("directoryId") String directoryId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //评论详情
    @GET("article/comment/detail")
    Flowable<BaseModel<CommentInfo>> getArticleCommentDetail(@Query("commentId") String commentId, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);
    //word 接口
    @POST("word/detail")
    Flowable<BaseModel<WordDetailModel>> getWordDetail(@Body RequestBody params);
    /**
     * GET with a single wordName query value, which Retrofit URL-encodes, so a space goes out as
     * %20.
     */
    @GET("word/info")
    Flowable<BaseModel<WordDataModel>> getWordInfo(@Query("wordName") String wordName);
    /**
     * The payload is a list of WordFormationinfo; getWordTermDetail returns a single element of
     * that type.
     */
    @POST("word/formation")
    Flowable<BaseModel<List<WordFormationinfo>>> getWordFormation(@Body RequestBody params);
    /**
     * Returns one WordFormationinfo, the element type of getWordFormation's list.
     */
    @POST("word/termDetail")
    Flowable<BaseModel<WordFormationinfo>> getWordTermDetail(@Body RequestBody params);
    /**
     * Returns DirectoryDetailInfo, while the learn, collect and share calls below return
     * DirectoryDetailModel.
     */
    @POST("word/characterDetail")
    Flowable<BaseModel<DirectoryDetailInfo>> getCharacterDetails(@Body RequestBody params);
    /**
     * Shares DirectoryDetailModel with getUserCollect and getShareWordUrl.
     */
    @POST("word/userLearn")
    Flowable<BaseModel<DirectoryDetailModel>> getUserLearn(@Body RequestBody params);
    /**
     * Same body and payload shape as getUserLearn.
     */
    @POST("word/userCollect")
    Flowable<BaseModel<DirectoryDetailModel>> getUserCollect(@Body RequestBody params);
    /**
     * Uses the same model as the learn and collect calls, so a share response is parsed as
     * DirectoryDetailModel.
     */
    @POST("word/getShareWordUrl")
    Flowable<BaseModel<DirectoryDetailModel>> getShareWordUrl(@Body RequestBody params);



    /**
     * Raw BaseModel: no payload type is bound to this response.
     */
    @POST("article/downloadImage")
    Flowable<BaseModel> downloadImage(@Body RequestBody params);

    /**
     * Purchase options come back as MemberUpgradeModel, unlike the ScoreModel of scoreBuyList.
     */
    @POST("buy/memberBuyList")
    Flowable<BaseModel<MemberUpgradeModel>> getMemberBuyList(@Body RequestBody params);

    /**
     * Returns PayResultModel, the same type as the payment callback below, so order and callback
     * results share one model.
     */
    @POST("buy/createOrder")
    Flowable<BaseModel<PayResultModel>> createOrder(@Body RequestBody params);
    /**
     * Posts the caller's body to pay/googleCallback and returns PayResultModel, like createOrder.
     */
    @POST("pay/googleCallback")
    Flowable<BaseModel<PayResultModel>> googlePayCallback(@Body RequestBody params);

    /*****************************AIBW 接口******************************/
    @POST("bwcode/other/ocr/license/identify")
    @Multipart
    Flowable<BaseModel<FileUploadBean>> getAIBWOtherOrcLicenseIdentify(@Part MultipartBody.Part file);
    /**
     * POST with no parameters: Retrofit sends an empty body and the reply is a list of
     * NetWorkInfo.
     */
    @POST("bwcode/other/iconList")
    Flowable<BaseModel<List<NetWorkInfo>>> getAIBWOtherIconLists();
    /**
     * GET keyed only by languageCode; a null value removes the key and the server sees no language
     * filter.
     */
    @GET("aibw/areaA18n")
    Flowable<BaseModel<AIBWLanguageInfo>> getAIBWAreaA18n(@Query("languageCode") String languageCode);

    /**
     * Body-driven call returning TranslateListDataReq inside the envelope.
     */
    @POST("bwcode/other/data")
    Flowable<BaseModel<TranslateListDataReq>> getAIBWBusinessOtherData(@Body RequestBody params);
    /**
     * Bodiless POST; Retrofit supplies an empty request body.
     */
    @POST("bwcode/personal/detail")
    Flowable<BaseModel<PersonalDataReq>> getAIBWBusinessPersonalDetail();
    /**
     * Returns MerchantDataRes, the same type as the merchantAuth call.
     */
    @POST("bwcode/other/checkAuth")
    Flowable<BaseModel<MerchantDataRes>> getAIBWCodeOtherCheckauth(@Body RequestBody params);
    /**
     * Bodiless POST returning PersonalDataRes.
     */
    @POST("bwcode/personal/check")
    Flowable<BaseModel<PersonalDataRes>> getAIBWCodePersonalCheck();
    /**
     * Shares MerchantDataRes with the checkAuth call above.
     */
    @POST("bwcode/other/merchantAuth")
    Flowable<BaseModel<MerchantDataRes>> getAIBWCodeOtherMerchantauth(@Body RequestBody params);
    /**
     * The path reads merchant/detail while the method name spells Merchan; the path decides the
     * endpoint. Returns MerchantDataReq.
     */
    @POST("bwcode/merchant/detail")
    Flowable<BaseModel<MerchantDataReq>> getAIBWCodeMerchanDetail(@Body RequestBody params);
    /**
     * Returns AIBWCartInfo, the same model as the shopping and editCart calls.
     */
    @POST("bwcode/personal/generate")
    Flowable<BaseModel<AIBWCartInfo>> getAIBWBusinessPersonalGenerate(@Body RequestBody params);
    /**
     * Returns a list of MLanguage through a POST, the same element type as the GET language lists
     * near the end.
     */
    @POST("bwcode/config/getLanguageList")
    Flowable<BaseModel<List<MLanguage>>> getAIBWBusinessWConfigLanguageLists(@Body RequestBody params);
    /**
     * Shares AIBWCartInfo with the generate and editCart calls.
     */
    @POST("bwcode/core/shopping")
    Flowable<BaseModel<AIBWCartInfo>> getAIBWBusinessWebCoreShopping(@Body RequestBody params);
    /**
     * Cart list, cart delete and settlement all return ClassifyCodeData.
     */
    @POST("bwcode/core/cartList")
    Flowable<BaseModel<ClassifyCodeData>> getAIBWBusinessWebCoreCartList(@Body RequestBody params);
    /**
     * Same payload model as the cart list call.
     */
    @POST("bwcode/core/delCart")
    Flowable<BaseModel<ClassifyCodeData>> getAIBWBusinessCoreDelcart(@Body RequestBody params);
    /**
     * Returns MyCodeData; the merchant list below returns MyMerchantData.
     */
    @POST("bwcode/personal/list")
    Flowable<BaseModel<MyCodeData>> getAIBWBusinessPersonalList(@Body RequestBody params);
    /**
     * Body-driven list whose paging, if any, travels in the request body.
     */
    @POST("bwcode/merchant/list")
    Flowable<BaseModel<MyMerchantData>> getAIBWCodeMerchanList(@Body RequestBody params);
    /**
     * Returns AIBWCartInfo like shopping, so an edited cart entry is read with the same model.
     */
    @POST("bwcode/core/editCart")
    Flowable<BaseModel<AIBWCartInfo>> getAIBWBusinessWebCoreEditCart(@Body RequestBody params);
    /**
     * Same model as cartList and delCart.
     */
    @POST("bwcode/core/settlement")
    Flowable<BaseModel<ClassifyCodeData>> getAIBWBusinessWebCoreSettlement(@Body RequestBody params);

    /**
     * Returns a list of ClassifyCodeData, while the cart calls return a single ClassifyCodeData.
     */
    @POST("bwcode/other/comboBox")
    Flowable<BaseModel<List<ClassifyCodeData>>> getAIBWBusinessClassifyinfoComboBox(@Body RequestBody params);

    /*****************************围炉  接口******************************/
    @POST("user/friend/search")
    Flowable<BaseModel<List<FriendUser>>> searchFriendUser(@Query("keyword") String keyword);
    /**
     * POST whose only input is a primitive int, so uid is always in the query and the body is
     * empty.
     */
    @POST("user/friend/req/del")
    Flowable<BaseModel> delReqFriendUser(@Query("uid") int uid);
    /**
     * Here uid is a String, and a null value leaves it out of the query.
     */
    @GET("user/friend/info")
    Flowable<BaseModel<FriendUser>> getUserFriendInfo(@Query("uid") String uid);
    /**
     * Pages with the key current instead of pageNum. Both ints are always sent, e.g.
     * getFriendRequestList(1, 20) gives user/friend/req/list?current=1&pageSize=20.
     */
    @POST("user/friend/req/list")
    Flowable<BaseModel<FriendUserData>> getFriendRequestList(@Query("current") int current, @Query("pageSize") int pageSize);
    /**
     * Same paging keys and FriendUserData payload as the request list.
     */
    @POST("user/friend/list")
    Flowable<BaseModel<FriendUserData>> getFriendList(@Query("current") int current, @Query("pageSize") int pageSize);
    /**
     * GET paged with current and pageSize, both primitives and so never omitted.
     */
    @GET("group/list")
    Flowable<BaseModel<ChatGroupData>> getGrouplist(@Query("current") int current, @Query("pageSize") int pageSize);

    /**
     * The Java parameter id is sent under the query key groupId.
     */
    @GET("group/detail")
    Flowable<BaseModel<ChatGroupData>> getGroupDetail(@Query("groupId") int id);
    /******************* mine 接口 *******************/
    @POST("user/userInfo")
    Flowable<BaseModel<MUser>> getUserInfo(@Body RequestBody params);

    /**
     * Bodiless POST; returns the same BaseInfoModel envelope as login.
     */
    @POST("user/logout")
    Flowable<BaseModel<BaseInfoModel>> loginOut();

    /**
     * Caller-built body; the reply reuses BaseInfoModel.
     */
    @POST("user/updatePwd")
    Flowable<BaseModel<BaseInfoModel>> editPwd(@Body RequestBody params);
    /**
     * Same shape as editPwd, on a different path.
     */
    @POST("user/updateInfo")
    Flowable<BaseModel<BaseInfoModel>> editUserInfo(@Body RequestBody params);

    /**
     * POST that carries paging in the query string, not the body; null Integers are dropped.
     */
    @POST("user/invitedList")
    Flowable<BaseModel<BeInvitedUsersInfos>> getBeInvitedUsers(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * Language lists come back as MLanguage from this GET, from lang/global/list and from the AIBW
     * POST.
     */
    @GET("lang/list")
    Flowable<BaseModel<List<MLanguage>>> getLanguage();
    /**
     * Same element type as getLanguage, under a different path.
     */
    @GET("lang/global/list")
    Flowable<BaseModel<List<MLanguage>>> getLangGlobal();


    /**
     * Shares common/file/upload with uploadSingleFile. The two differ only in the Rx type the call
     * is delivered as.
     */
    @Multipart
    @POST("common/file/upload")
    Flowable<BaseModel<FileUploadBean>> uploadFile(@Part MultipartBody.Part file);

    /**
     * Same request as uploadFile, delivered as an Observable instead of a Flowable.
     */
    @Multipart
    @POST("common/file/upload")
        //单个文件上传
    Observable<BaseModel<FileUploadBean>> uploadSingleFile(@Part MultipartBody.Part file);
    /**
     * Body-driven share action with an untyped Object payload.
     */
    @POST("user/post/news/share")
    Flowable<BaseModel<Object>> postShare(@Body RequestBody params);

    /**
     * Host-root path from the leading slash; the payload is a Boolean.
     */
    @POST("/user/post/commentDel")
    Flowable<BaseModel<Boolean>> postDeleteComment(@Body RequestBody params);

    /**
     * Relative path under the base URL; the caller's body selects the user.
     */
    @POST("user/post/postAttention")
    Flowable<BaseModel<Object>> postFollowUser(@Body RequestBody params);

    /**
     * Publishes whatever content the caller serialises into the body.
     */
    @POST("user/post/postRelease")
    Flowable<BaseModel<Object>> postRelease(@Body RequestBody params);

    /**
     * postId is a primitive int, so it is always present in the query.
     */
    @GET("user/post/postDetail")
    Flowable<BaseModel<PostDetailBean>> getPostDetail(@Query("postId") int postId);

    /**
     * postId is always sent, while null paging values are dropped. For example getPostComment(7,
     * null, null) requests user/post/commentList?postId=7.
     */
    @GET("user/post/commentList")
    Flowable<BaseModel<BaseListBean<CommentBean>>> getPostComment(@Query("postId") int postId,@Query("pageNum") Integer pageNum,@Query("pageSize") Integer pageSize);

    /**
     * selectType, pageNum and pageSize are Integers, and each is omitted when null.
     */
    @GET("user/post/postList")
    Flowable<BaseModel<PostListBean>> getPostList(@Query("selectType") Integer selectType,@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * Like, dislike and comment-like all post a caller body and return untyped Object.
     */
    @POST("user/post/postLike")
    Flowable<BaseModel<Object>> postLike(@Body RequestBody params);

    /**
     * Same shape as postLike on the dislike path.
     */
    @POST("user/post/postDislike")
    Flowable<BaseModel<Object>> postDisLike(@Body RequestBody params);

    /**
     * Targets a comment rather than a post; the body decides which.
     */
    @POST("user/post/commentLike")
    Flowable<BaseModel<Object>> postCommentLike(@Body RequestBody params);

    /**
     * Comment publishing returns untyped Object like the other post actions.
     */
    @POST("user/post/commentPublish")
    Flowable<BaseModel<Object>> postNewsComment(@Body RequestBody params);

    /**
     * userId is a String and is dropped from the query when null.
     */
    @GET("user/post/user/info")
    Flowable<BaseModel<UserDetailBean>> getUserDetail(@Query("userId") String userId);

    /**
     * Paging uses primitive ints here, so both values are always sent, unlike the Integer paging
     * elsewhere.
     */
    @GET("user/post/user/post/list")
    Flowable<BaseModel<BaseListBean<PostBean>>> getUserPostList(@Query("userId") String userId,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Paged GET returning InterestUserList; null paging values are omitted.
     */
    @GET("user/post/browser/user/list")
    Flowable<BaseModel<InterestUserList>> getInterestUserList(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * The keyword is URL-encoded by Retrofit, and the result reuses the PostListBean of
     * getPostList.
     */
    @GET("user/post/search")
    Flowable<BaseModel<PostListBean>> searchMoments(@Query("keyword") String keyword, @Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * Returns SearchHistoryListBean, the same model as getProductSearchHistory.
     */
    @GET("user/post/search/history")
    Flowable<BaseModel<SearchHistoryListBean>> getSearchHistory(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    /**
     * Primitive int paging, so both keys are always in the query.
     */
    @GET("ask/product/cart/list")
    Flowable<BaseModel<BaseListBean<SimpleProduct>>> getProductShoppingCarList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Host-root path. productCategory is an int here, so it is always sent and a 0 still appears
     * as productCategory=0; getProductList uses an Integer that can be left out.
     */
    @GET("/user/product/list")
    Flowable<BaseModel<BaseListBean<SimpleProduct>>> getShopProduct(@Query("keyword") String keyword, @Query("productCategory") int productCategory, @Query("productClassify") String productClassify, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Host-root twin of getProductDetail: same query key and ProductDetail payload.
     */
    @GET("/user/product/detail")
    Flowable<BaseModel<ProductDetail>> getShopProductDetail(@Query("productCode") String productCode);

    /**
     * Relative path; the body picks which history entries to remove.
     */
    @POST("ask/product/search/del")
    Flowable<BaseModel<Object>> deleteSearchHistory(@Body RequestBody params);

    /**
     * Paged GET returning SearchHistoryListBean; null Integers are not sent.
     */
    @GET("ask/product/search/history")
    Flowable<BaseModel<SearchHistoryListBean>> getProductSearchHistory(@Query("pageNum") Integer pageNum, @Query("pageSize") Integer pageSize);

    //auth
    @POST("userauth/realname")
    Flowable<BaseModel<Object>> postRealNameAuth(@Body RequestBody params);

    /**
     * Posts the caller's body to userauth/live, shaped like postRealNameAuth with an untyped
     * Object payload.
     */
    @POST("userauth/live")
    Flowable<BaseModel<Object>> postLiveAuth(@Body RequestBody params);

}
