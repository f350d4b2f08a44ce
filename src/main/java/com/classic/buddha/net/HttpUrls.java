/*
 * Holds the relative request paths for the app's backend calls as public string constants, with no
 * methods and no state beyond these values. Each path is a service prefix such as user/, word/,
 * bwcode/, ai/common/, ask/ or center/ followed by an action segment, and related constants sit
 * together under the file's own comment headings. Most values have no leading slash, but a few
 * start with "/", and the exact form is what callers receive. Two pairs of constants hold
 * identical strings.
 */
package com.classic.buddha.net;

/**
 * Every field is a static final String set from a literal, so it is a compile-time constant that
 * Java copies into each class that references it. After changing a value, recompile the classes
 * that use it, not just this one.
 */
public class HttpUrls {

    /**
     * This path sits above the DEMO divider but shares the word/ prefix with the other word
     * entries further down, such as word/userSearch and word/userLearn.
     */
    public static final String USER_COLLECT = "word/userCollect";
    ///////////////DEMO/////////////////////////////

    //注册
    public static final String REGISTER="user/register";
    //邮箱验证码
    public static final String GET_MAIL_CODE="user/forgetPwd";
    //修改密码
    public static final String SUBMIT_USER_PWD="user/resetPwd";
    //修改用户信息
    public static final String EDIT_USER_INFO="user/updateInfo";

    //用户登录
    public static final String LOGIN_LOGIN="user/login";
    //第三方登录
    public static final String THIRD_LOGIN="user/thirdLogin";
    //游客登录
    public static final String TOURIST_LOGIN="user/guestLogin";

    //用户登出
    public static final String LOGIN_OUT="user/logout";

    //文件上传
    public static final String COMMON_UPLOAD="common/file/upload";

    //文件上传头像
    public static final String COMMON_UPDATEAVATAR="user/updateAvatar";
    //修改密码
    public static final String EDIT_PWD="user/updatePwd";

    //获取用户信息
    public static final String GET_USER_INFO="user/userInfo";
    //获取已邀请用户列表
    public static final String GET_BEINVITED_USERS="user/invitedList";

    //删除帐号
    public static final String LOGIN_DELETE="user/delete";

    //获取联动接口:省份
    public static final String WORLD_PROVINCES="world/provinces";
    //获取联动接口:城市
    public static final String WORLD_CITIES="world/cities";
    //获取联动接口：国家
    public static final String WORLD_COUNTRIES="world/countries";


    //获取语言列表
    public static final String GET_LANGUAGE="lang/list";
    //获取世界语言列表
    public static final String GET_LANG_GLOBAL="lang/global/list";

    //搜索接口
    public static final String CHARACTER_DETAIL="character/detail";
    //日志检索
    public static final String WORD_FORMATION="word/formation";
    //绑定用户检索过的词条
    public static final String USER_SEARCH="word/userSearch";
    //词条学习完
    public static final String USER_LEARN="word/userLearn";
    //词条信息
    public static final String GET_WORD_INFO="word/info";

    //综合评分
    public static final String WORD_TERMDETAIL="word/termDetail";

    //词条详情（分享用）
    public static final String WORD_DETAIL="word/detail";

    //其他--检查隐私协议更新
    public static final String APP_VERSION="core/appVersion";


    //core
    //功能参数【充值费用，视频价格】
    public static final String GET_PARAM="core/getParam";

    //获取国家
    public static final String GET_PARTY_LIST="core/partyList";

    //获取多语言
    public static final String GET_LANGUAGE_LOCAL="core/appI18n";

    //分享获取链接
    public static final String SHARE_CHARACTER_URL="word/getShareWordUrl";

    //主页推荐
    public static final String ASSIST_TRANSLATE="assist/translate";
    /**
     * This path shares the assist/ prefix with the translate, history and history/del paths around
     * it.
     */
    public static final String ASSIST_WORDDEF="assist/wordDef";
    //translate历史记录
    public static final String ASSIST_HISTORY="assist/history";
    //del历史记录
    public static final String DELHIOSTORYDETAIL="assist/history/del";

    //取出自己的邀请
    public static final String GET_MYINVITE="app_zidian/api/distribution/my_invite";

    // 词根学习列表【偏程序配置】
    public static final String DIRECTORY_LEARN_LIST="directory/learn/list";
    /**
     * Two later paths extend this one with a further segment: directory/list/scan and
     * directory/list/simple. Renaming this path does not change them.
     */
    public static final String DIRECTORY_LIST="directory/list";

    /**
     * Despite the similar name, this value is word/characterDetail, while CHARACTER_DETAIL above
     * is character/detail. Choose between them by path, not by name.
     */
    public static final String CHARACTER_DETAILS="word/characterDetail";


    // 删除搜索记录
    public static final String DEL_SEARCH="word/delSearch";
    //获取历史搜索记录
    public static final String SEARCH_LIST="word/searchList";


    /**
     * This path uses the app_zidian/api prefix, like GET_MYINVITE and CAPTCHAIMAGE. It does not
     * use the buy/ prefix of the score and member purchase lists that follow.
     */
    public static final String RECHARGE_BUY_LIST="app_zidian/api/recharge_buy_list";

    // 兑换列表
    public static final String SCORE_BUY_LIST="buy/scoreBuyList";
    // 所有内购选项
    public static final String MEMBER_BUY_LIST="buy/memberBuyList";
    // 下单
    public static final String CREATE_ORDER="buy/createOrder";

    //核销码【订阅，兑换，邀请码】
    public static final String GOOGLE_PAY_CALLBACK="pay/googleCallback";

    //PDF在线预览
    public static final String PDF_CHARACTER_PREVIEW="word/previewWord";

    //图文识别
    public static final String WORD_OCR="byword/ocr/v2";

    //获取验证码
    public static final String CAPTCHAIMAGE="app_zidian/api/captchaImage/register";
    //获取国际语言表
    public static final String GET_AIBW_AREAA18N="aibw/areaA18n";

    //导航图标列表
    public static final String GET_AIBW_OTHER_ICONLIST="bwcode/other/iconList";
    //参数列表【语言支持列表】
    public static final String GET_AIBW_BUSINESS_CONFIG_LANGUAGE_LIST="bwcode/config/getLanguageList";
    //分类列表【组合框 无权限验证】
    public static final String GET_AIBW_BUSINESS_CLASSIFY_COMBOBOX="bwcode/other/comboBox";
    //检查用户权益
    public static final String GET_BWCODE_OTHER_CHECKAUTH="bwcode/other/checkAuth";
    //用户列表
    public static final String GET_BWCODE_PERSONAL_LIST="bwcode/personal/list";
    //用户详情
    public static final String GET_BWCODE_PERSONAL_DETAIL="bwcode/personal/detail";
    //生成用户码
    public static final String GET_BWCODE_PERSONAL_GENERATE="bwcode/personal/generate";
    //检查用户码
    public static final String GET_BWCODE_PERSONAL_CHECK="bwcode/personal/check";
    //商家列表
    public static final String GET_BWCODE_MERCHANT_LIST="bwcode/merchant/list";
    //商家详情
    public static final String GET_BWCODE_MERCHANT_DETAIL="bwcode/merchant/detail";

    //商务二维码相关
    //购物车列表
    public static final String GET_AIBW_BUSINESS_WEB_CORE_CARTLIST="bwcode/core/cartList";
    //删除或移除购物车内容
    public static final String GET_AIBW_BUSINESS_CORE_DELCART="bwcode/core/delCart";
    //扫码后结算
    public static final String GET_AIBW_BUSINESS_WEB_CORE_SETTLEMENT="bwcode/core/settlement";
    //生成订单
    public static final String GET_AIBW_BUSINESS_WEB_CORE_SHOPPING="bwcode/core/shopping";
    //编辑购物车中商品数量
    public static final String GET_AIBW_BUSINESS_WEB_CORE_EDITCART="bwcode/core/editCart";
    //检查个人商家权益
    public static final String GET_BWCODE_OTHER_MERCHANTAUTH="bwcode/other/merchantAuth";

    //配置数据
    public static final String GET_AIBW_OTHER_ORC_LICENSE_IDENTIFY="bwcode/other/ocr/license/identify";
    /**
     * This path shares the bwcode/other prefix with the OCR license path above it, and with the
     * icon list, combo box and auth checks earlier in the file.
     */
    public static final String GET_AIBW_BUSINESS_OTHER_DATA="bwcode/other/data";

    /**
     * This constant and SEARCH_HISTORY on the next line hold the same string,
     * user/post/search/history. Editing one leaves the other unchanged, so callers using different
     * names would then call different paths.
     */
    public static final String GET_SEARCH_HISTORY = "user/post/search/history";
    /**
     * This is the same value as GET_SEARCH_HISTORY, kept as a separate constant.
     */
    public static final String SEARCH_HISTORY = "user/post/search/history";
    /**
     * This is the same path as GET_SEARCH_NEWS further down, user/post/search. Like the history
     * pair above, the two constants change independently.
     */
    public static final String SEARCH_MOMENTS = "user/post/search";
    //关注（头像列表）
    public static final String INTEREST_USER_LIST = "user/post/browser/user/list";

    /**
     * This path is part of the user/post family, which also covers release, detail, like, dislike,
     * comments and attention paths later in the file.
     */
    public static final String GET_POST_LIST = "user/post/postList";

    //群组列表
    public static final String GET_GROUP_LIST="group/list";
    //群组详情
    public static final String GET_GROUP_DETAIL="group/detail";

    //获取好友申请列表
    public static final String FRIEND_REQUEST_LIST="user/friend/req/list";
    //移除好友申请列表
    public static final String DEL_REQ_FRIEND_USER="user/friend/req/del";
    //查看好友信息
    public static final String GET_USER_FRIEND_INFO="user/friend/info";
    //查看好友列表
    public static final String FRIEND_LIST="user/friend/list";
    //搜索好友
    public static final String  SEARCH_FRIEND_USER="user/friend/search";

    //认证表单提交与审核状态获取
    public static final String GET_AUTH_INFO="/userauth/info";
    //用户发帖接口
    public static final String POST_RELEASE="user/post/postRelease";
    //帖子详情
    public static final String GET_POST_DETAIL="user/post/postDetail";
    //喜欢新闻
    public static final String POST_LIKE_NEWS="user/post/postLike";
    //不喜欢新闻
    public static final String POST_DISLIKE_NEWS="user/post/postDislike";
    //新闻评论
    public static final String NEWS_COMMENT="user/post/commentPublish";
    //新闻分享
    public static final String NEWS_SHARE="user/post/news/share";
    //点赞评论
    public static final String POST_COMMENT_LIKE="user/post/commentLike";
    //用户评论列表
    public static final String GET_POST_COMMENT_LIST="user/post/commentList";
    //根据用户id获取用户资料
    public static final String GET_USER_DETAIL_BY_ID="user/post/user/info";
    //用户朋友圈列表
    public static final String GET_USER_POST_LIST="user/post/user/post/list";
    //关注
    public static final String POST_FOLLOW_USER="user/post/postAttention";
    //搜索新闻
    public static final String GET_SEARCH_NEWS="user/post/search";
    //真人认证
    public static final String POST_LIVE_AUTH="userauth/live";
    //提交真实名字
    public static final String POST_REAL_NAME_AUTH="userauth/realname";

    //事件报道==========================================================
    public static final String DIRECTORY_LIST_SCAN="directory/list/scan";
    /**
     * This path and the five below share the directory/ prefix with the learn list and list paths
     * earlier in the file. They differ only in their final segments.
     */
    public static final String DIRECTORY_SAVE_LIST="directory/save/list";
    public static final String DIRECTORY_BOOKSHELF="directory/bookshelf";
    /**
     * This value is directory/detail, a sibling of directory/list rather than an extension of it.
     */
    public static final String DIRECTORY_DETAIL="directory/detail";
    public static final String DIRECTORY_LIST_SIMPLE="directory/list/simple";
    /**
     * This path and directory/read on the next line are separate endpoints that share the
     * directory/ prefix.
     */
    public static final String DIRECTORY_LASTREAD="directory/lastread";
    public static final String DIRECTORY_READ="directory/read";

    /**
     * This is the only path here under the conversation/ prefix.
     */
    public static final String CONVERSATION_TRANSLATE="conversation/translate";//音频文字翻译
    public static final String ARTICLE_DETAIL = "article/detail";//文章详情
    public static final String DOWNLOAD_IMAGE="article/downloadImage";//下载图片
    //点赞文章
    public static final String ARTICLE_LIKE = "article/like";
    /**
     * This path is a sibling of article/like just above. Both act on an article, not on a comment.
     */
    public static final String ARTICLE_FAVORITE = "article/favorite";
    /**
     * This path begins the article/comment subtree of list, like, reply, detail, publish and del.
     * The same action names appear again under ask/master/news/comment further down.
     */
    public static final String ARTICLE_COMMENT_LIST = "article/comment/list";//文章评论列表
    public static final String ARTICLE_COMMENT_LIKE = "article/comment/like";//点赞评论
    public static final String ARTICLE_COMMENT_REPLY = "article/comment/reply";//评论回复
    public static final String ARTICLE_COMMENT_DETAIL = "article/comment/detail";//评论详情
    /**
     * Publishing and deleting comments use separate paths, publish here and del two lines below.
     * Each has its own constant.
     */
    public static final String ARTICLE_COMMENT_PUBLISH = "article/comment/publish";//发布评论
    //删除评论
    public static final String ARTICLE_COMMENT_DEL = "article/comment/del";

    //删除评论
    public static final String POST_DELETE_COMMENT = "/user/post/commentDel";


    ///////////////ASK/////////////////////////////
    public static final String AI_MESSAGE_HISTORY = "ai/common/message/history";
    /**
     * The text ask path and the audio variant on the next line differ only by a trailing /audio
     * segment.
     */
    public static final String AI_ASK="ai/common/ask";
    /**
     * This path extends ai/common/ask with /audio, so it is a distinct endpoint rather than a
     * parameter of the plain ask path.
     */
    public static final String AI_ASK_AUDIO="ai/common/ask/audio";
    //answer/regenerate
    public static final String AI_ANSWER_REGENERATE="ai/common/answer/regenerate";
    //message/evaluate
    public static final String AI_MESSAGE_EVALUATE="ai/common/message/evaluate";
    //重命名
    public static final String AI_TOPIC_RENAME="ai/common/topic/rename";
    /**
     * This sits with the other ai/common/topic paths: rename, del and detail.
     */
    public static final String AI_TOPIC_CREATE="ai/common/topic/create";
    //删除话题
    public static final String AI_TOPIC_DEL="ai/common/topic/del";
    //话题详情
    public static final String AI_TOPIC_DETAIL="ai/common/topic/detail";
    //商户标签列表
    public static final String AI_ENTERPRISE_TYPE_LIST="ai/enterprise/type/list";
    //个人标签列表
    public static final String AI_DIVINE_TYPE_LIST="ai/common/divine/type/list";

    /**
     * The personal and firm info paths differ only in their second-to-last segment, personal
     * versus firm, under ai/common/divine.
     */
    public static final String AI_DIVINE_PERSION_INFO="ai/common/divine/personal/info";

    public static final String AI_DIVINE_FIRM_INFO="ai/common/divine/firm/info";

    /**
     * From here the constants use lowercase get names, but their values are still plain relative
     * paths under ask/word or ask/enterprise.
     */
    public static final String getASKWordSearch="ask/word/search";
    public static final String getASKWordRelatives="ask/word/relatives";

    /**
     * Search history and its deletion follow a search/history and search/del pattern. The same
     * pattern is used for enterprise and product searches.
     */
    public static final String getASKWordSearchList="ask/word/search/history";

    public static final String getASKWordSearchDel="ask/word/search/del";

    public static final String getASKEnterpriseSearch="ask/enterprise/search";

    public static final String getASKEnterpriseSearchList="ask/enterprise/search/history";

    public static final String getASKEnterpriseSearchDel="ask/enterprise/search/del";

    public static final String getASKEnterpriseFavorite="ask/enterprise/favorite";
    public static final String getASKEnterpriseFavoriteList="ask/enterprise/favorite/list";

    public static final String getASKWordSFavoriteList="ask/word/favorite/list";
    /**
     * The like, dislike and favorite actions on answers each end in /answer under ask/word.
     */
    public static final String getASKWordFavoriteAnswer="ask/word/favorite/answer";
    /**
     * This enterprise OCR path ends in ocr/v2, mirroring byword/ocr/v2 used by WORD_OCR.
     */
    public static final String getASKEnterpriseOCRv2="ask/enterprise/ocr/v2";
    public static final String askMasterNewsCommentList="ask/master/news/comment/list";
    public static final String askMasterNewsCommentDetail="ask/master/news/comment/detail";
    public static final String askMasterNewsCommentLike="ask/master/news/comment/like";
    public static final String askMasterNewsCommentReply="ask/master/news/comment/reply";
    public static final String askMasterNewsCommentPublish="ask/master/news/comment/publish";
    public static final String askMasterNewsCommentDel="ask/master/news/comment/del";

    /**
     * This dislike path is an addition to the six comment actions shared with the article/comment
     * subtree.
     */
    public static final String askMasterNewsCommentDislike="ask/master/news/comment/dislike";

    public static final String getASKClassifyList="ask/word/classify/list";
    public static final String getASKWordBriefInfo="ask/word/brief/info";

    /**
     * The value has word as two successive segments. It is used exactly as written.
     */
    public static final String getASKWordDetail="ask/word/word/detail";

    public static final String getASKWordMessageList="ask/word/message/list";

    public static final String getASKWordRegenerate="ask/word/regenerate";

    public static final String getASKWordDislikeAnswer="ask/word/dislike/answer";
    public static final String getASKWordLikeAnswer="ask/word/like/answer";

    public static final String getASKMasterNewsList="ask/master/news/list";
    public static final String getASKMasterNewsShare="ask/master/news/share";

    public static final String getASKHomeCardList="ask/home/card/list";

    public static final String getASKMasterList="ask/master/list";
    public static final String getASKMasterFollowList="ask/master/follow/list";
    public static final String getASKMasterDetail="ask/master/detail";
    public static final String getASKMasterFollow="ask/master/follow";
    /**
     * The value is ask/master/news/detail, with news in plural form, whatever the constant's name
     * suggests.
     */
    public static final String getASKMasterNewDetail="ask/master/news/detail";
    public static final String getASKMasterNewsDislike="ask/master/news/dislike";
    public static final String getASKMasterNewsLike="ask/master/news/like";

    public static final String USER_CENTER_AUTH_CHECK = "center/user/auth/check";
    public static final String USER_CENTER_FOLLOWS = "center/user/follows";
    public static final String CENTER_USER_ROLES = "center/user/roles";
    public static final String USER_SCORE_DETAIL = "center/scoreDetail";

    //商品
    public static final String PRODUCT_SEARCH = "/ask/product/list";
    /**
     * Both product list and detail paths keep a leading slash, while search/history and search/del
     * just below do not. Each string is used exactly as written.
     */
    public static final String PRODUCT_DETAIL = "/ask/product/detail";
    public static final String PRODUCT_SEARCH_HISTORY = "ask/product/search/history";
    public static final String PRODUCT_DELETE_SEARCH_HISTORY = "ask/product/search/del";
    /**
     * Adding to the cart uses a leading slash, while the cart list on the next line does not, even
     * though both are under ask/product/cart.
     */
    public static final String PRODUCT_ADD_SHOPPING_CAR = "/ask/product/cart/add";
    public static final String PRODUCT_SHOPPING_CAR = "ask/product/cart/list";
    /**
     * This is the product purchase path. It is separate from buy/createOrder and the bwcode
     * shopping paths.
     */
    public static final String PRODUCT_BUY = "ask/product/buy";

    //个人店铺商品
    public static final String PERSON_SHOP_PRODUCT_LIST = "/user/product/list";
    /**
     * Every personal shop product path here starts with /user/product. Creating and updating a
     * product share the single addOrUpd path on the next line.
     */
    public static final String PERSON_SHOP_PRODUCT_DETAIL = "/user/product/detail";
    public static final String PERSON_SHOP_CREATE_PRODUCT = "/user/product/addOrUpd";
    /**
     * Deletion ends in del, the same action name used by the comment and history deletion paths
     * elsewhere in the file.
     */
    public static final String PERSON_SHOP_PRODUCT_DELETE = "/user/product/del";

}
