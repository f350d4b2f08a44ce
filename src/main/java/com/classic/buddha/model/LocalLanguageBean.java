package com.classic.buddha.model;

import org.litepal.crud.LitePalSupport;

/**
 * Stored language pack. Because this class extends LitePalSupport, LitePal maps each non-static
 * field to a column of its own table, so every field name here is also a column name. Adding,
 * renaming or removing a field changes the schema, and LitePal applies such changes only when the
 * database version in its configuration is raised. The fields are public and non-final, so any
 * caller can overwrite a value in memory. The change reaches the table only through a later save
 * or update on this object.
 */
public class LocalLanguageBean extends LitePalSupport {



    /**
     * This field has no initializer, so a newly constructed instance holds null here rather than
     * an empty string. Code reading it from an object that has not been filled must allow for
     * null. LitePal's update skips fields that hold the Java default (null for a String), so
     * clearing a stored value this way needs setToDefault rather than assigning null.
     */
    public String languageCode;

    /**
     * Like languageCode, this field has no initializer and starts as null. Every other field in
     * the class is given a non-null default.
     */
    public String registered_send_new_password;

    /**
     * From here on each field has an initializer, so an object built with new never holds null for
     * these keys. Text read before a pack is applied is an empty string, which shows nothing on
     * screen rather than failing.
     */
    public String invide_friends = "";



    /**
     * This starts as an empty string, so a new object does not carry an app title until one is
     * assigned or loaded.
     */
    public String app_name = "";

    /**
     * 购买
     */
    public String learn_purchase = "";

    /**
     * 免费
     */
    public String learn_free = "";

    /**
     * 收费
     */
    public String learn_charge = "";

    /**
     * learn_no_free is a separate column from learn_free and learn_charge above. A pack sets each
     * of them on its own, and none falls back to another.
     */
    public String learn_no_free = "";

    /**
     * 确定
     */
    public String setting_sure = "";

    /**
     * 取消
     */
    public String login_cancel = "";

    /**
     * 登录
     */
    public String login_login = "";

    /**
     * 注册
     */
    public String login_find = "";

    /**
     * 没有注册时 点击注册
     */
    public String registered_verification = "";

    /**
     * 请输入邮箱
     */
    public String login_find_enter_email = "";

    /**
     * 请输入原密码
     */
    public String registered_old_password = "";

    /**
     * 登录红色按钮
     */
    public String login_sign = "";

    public String login_unlock = "";

    /**
     * 收色  底部设置
     */
    public String main_setting = "";

    /**
     *底部 升级
     */
    public String main_upgrade = "";

    /**
     * 钱包 余额
     */
    public String mine_wall_user_bal = "";

    /**
     * 提现申请 最小金额
     */
    public String income_minimum = "";

    /**
     * 我的页面取消会员 取消当前支付
     */
    public String mine_cancel_pay_confirm = "";

    /**
     * 设置密码和完善信息修改
     */
    public String mine_change = "";

    /**
     * 设置帮助 问题
     */
    public String setting_help = "";

    /**
     * 获取语音权限
     */
    public String order_access = "";

    /**
     * 我的页面 签到
     */
    public String mine_sign = "";

    /**
     * 我的页面 流程 请输入新密码
     */
    public String registered_new_password = "";

    /**
     * The spelling of a field name is the column name. Changing it creates a new column on
     * upgrade, and text stored under the old name is no longer read into this field.
     */
    public String mine_invide = "";

    public String google_pay = "";

    public String login_enter_name = "";

    public String mine_detail = "";

    /**
     * 我的页面 积分
     */
    public String mine_score = "";

    /**
     * 我的页面 收款 开户名称
     */
    public String income_account_name = "";

    public String login_in = "";

    /**
     * 设置 关于我们
     */
    public String setting_about = "";

    /**
     * 收款 输入金额 你的余额
     */
    public String income_your_balance = "";

    /**
     * 提现金额
     */
    public String income_cash = "";

    /**
     *  学习页
     */
    public String learn_gst = "";

    /**
     *  条款和隐私策略
     */
    public String market_privacy_policy = "";

    public String stripe_pay = "";

    public String main_failed = "";

    public String login_find_enter_code = "";

    /**
     * 注册登录 请输入新密码
     */
    public String registered_confirm_password = "";

    public String registered_already = "";

    public String mine_cancel = "";

    public String change_the_lanauage = "";

    public String login_failed = "";

    /**
     * 提现流程 银行账号
     */
    public String income_account_no = "";

    public String income_information = "";

    public String learn_selected = "";

    public String registered_empty = "";

    public String feedback_submit = "";

    /**
     * 退出
     */
    public String mine_logout_confirm = "";

    public String mine_score_pay_confirm = "";

    public String mine_go_invest = "";

    public String setting_update_version = "";

    /**
     * 最新版本
     */
    public String setting_new_version = "";

    public String learn_ok = "";
    /**
     *设置中心 退出登录
     */
    public String setting_out = "";

    public String invide_my_code = "";

    public String invide_users = "";

    public String registered_agree = "";

    public String setting_clear = "";

    /**
     * 我的中心
     */
    public String main_my_center = "";

    public String registered_agree_registerd = "";

    public String login_find_enter_password = "";

    public String pay_loading = "";

    public String learn_price = "";

    public String registered_creating = "";

    public String learn_confirm = "";


    public String setting_change = "";

    /**
     * 我的页面 邀请码
     */
    public String invide_code = "";

    public String pay = "";

    public String mine_wallet = "";

    public String mine_wall_recharge_bal = "";

    /**
     * home 签到
     */
    public String home_sing = "";

    /**
     * 提现金额
     */
    public String income_withdrawal_amount = "";

    public String login_enter_password_twice = "";

    public String registered_and = "";

    /**
     * 离线语言包
     * 关闭
     */
    public String setting_off = "";

    /**
     * 语言
     */
    public String setting_language = "";

    /**
     * 升级
     */
    public String mine_update_member = "";

    /**
     * 创建帐户 注册
     */
    public String registered_account = "";

    /**
     * 升级会员
     */
    public String mine_invest = "";

    /**
     * 请再次输入原密码
     */
    public String registered_renew_password = "";

    public String setting_logout = "";

    /**
     * 忘记密码
     */
    public String login_forget = "";

    /**
     * 申请提现 处理说明
     */
    public String income_we_will = "";

    public String registered_success = "";

    public String registered_full = "";

    /**
     *隐私
     */
    public String registered_privacy = "";

    /**
     * 设置隐私
     */
    public String setting_privacy = "";

    public String registered_service = "";

    public String pay_type = "";

    public String chat_welcome = "";

    public String login_exception = "";

    /**
     * 提现 银行名称
     */
    public String income_bank_name = "";

    public String mine_save = "";

    /**
     * 发送旧密码
     */
    public String registered_send_old_password = "";

    /**
     * 注册登录 密码
     */
    public String registered_password = "";

    /**
     * 确认
     */
    public String mine_confirm = "";

    /**
     * 会员到期
     */
    public String home_member_expired = "";

    /**
     * 点击更新
     */
    public String setting_update2 = "";

    /**
     * 退出登录才能生效
     */
    public String mine_off_confirm = "";

    /**
     * 发送新密码
     */
    public String  registered_send_password_again = "";

    public String login_enter_email = "";

    /**
     * 余额
     */
    public String income_balance = "";


    public String invide_QRcode = "";

    public String setting_questions = "";

    public String learn_success_email = "";

    public String registered_comfirm = "";

    public String registered_email = "";

    /**
     * 翻译
     */
    public String learn_translate = "";

    public String title_search = "";

    /***
     * 你的申请
     */
    public String income_your_application = "";


    /**
     * These names mix upper and lower case, but SQLite compares column names without regard to
     * case. A new field that differs from an existing one only by case would clash with it in the
     * table.
     */
    public String word_Words = "";
    public String word_Explanation = "";
    public String word_Synonym = "";
    public String word_Antonym = "";
    public String word_Article = "";
    public String word_word_formation = "";



    /**
     * 下载 首页
     */
    public String download_select = "";

    /**
     * 预览
     */
    public String down_preview = "";

    /**
     * 邮箱确认
     */
    public String down_email2 = "";

    /**
     * 邮箱地址
     */
    public String down_email_address = "";

    /**
     * 请输入正确邮箱
     */
    public String down_email_reg = "";

    /**
     * 拼音
     */
    public String down_pinyin = "";

    /**
     * 词语
     */
    public String down_ciyu = "";

    /**
     * 解释
     */
    public String down_interpretation = "";
    /**
     * 书写
     */
    public String down_writing = "";

    /**
     * 反义词
     */
    public String down_antonym = "";

    /**
     * 同义词
     */
    public String down_synonym = "";

    /**
     * 图片
     */
    public String down_picture = "";

    /**
     * 立即下载
     */
    public String down_now = "";

    /**
     * 请选择正确文字
     */
    public String down_pleate_select = "";

    /**
     * 请输入你要下载的内容（文字）
     */
    public String down_pleate_word_message = "";


    /**
     * From here most fields keep their label as a trailing comment instead of a block comment.
     * Their defaults are still empty strings, so the label in the comment does not appear on
     * screen until a pack supplies it.
     */
    public String mine_learn = "";//学习中心

    public String mine_my_collect = "";//我的收藏
    public String chat_send_to = "";//发送
    public String chat_hold_to_talk = "";//按住 说话
    public String chat_create_new = "";//创建新的聊天
    public String chat_history = "";//以前聊天也过期了
    public String chat_rename = "";//重命名
    public String chat_del = "";//删除
    public String chat_del_this_talk = "";//删除会话
    public String chat_history_is_del = "";//此聊天历史记录已被删除
    public String chat_rename_chat = "";//重命名聊天

    public String mine_chat_copy = "";//复制
    public String chat_re_answer = "";//重新正在生成回答
    public String chat_like = "";//点赞
    public String chat_step = "";//语音播放
    public String chat_start_audio = "";//开始语音
    public String chat_stop_audio = "";//停止语音
    public String chat_audio_release_cancel_send = "";//松手取消发送
    public String chat_audio_slide_cancel_send = "";//上滑取消发送
    public String chat_audio_release_send = "";//松开发送
    public String chat_audio_press_hold = "";//按住说话
    public String chat_audio_time_short = "";//说话时间太短
    public String learn_comments = "";//评论
    public String learn_recommend = "";//推荐
    public String learn_featured = "";//精选
    public String learn_image_integral = "";//提醒集分
    public String learn_all = "";//所有
    public String main_home = "";//首页

    public String learn_update = "";//更新
    public String let_me_think = "";//让我想想

    /**
     * 点击想知道的文字
     */
    public String search_select_char = "";
    public String learn_reply = "";//回复
    public String learn_succrss = "";//评论成功，请等待审核
    public String learn_delete = "";//删除

    /**
     * 全部评论
     */
    public String learn_all_comments = "";

    /**
     * 暂无内容
     */
    public String learn_no_comments = "";

    /**
     * 输入 评论
     */
    public String learn_hint_comment = "";



    public String learn_pop_deconstruction = "";//解构
    public String learn_pop_translate = "";//翻译
    public String learn_pop_citation = "";//引用
    public String learn_pop_example = "";//案例

    //书籍相关
    public String learn_catalog = "";//目录
    public String learn_reads = "";//阅读简介

    /**
     * 点击评论
     */
    public String learn_top_comments = "";

    /**
     * 图集积分 购买
     */
    public String learn_image_buy = "";

    /**
     * 首页历史记录
     */
    public String home_history = "";

    /**
     * 书籍 未选择
     */
    public String learn_unselected = "";

    /**
     * These two order fields default to empty, unlike the bookshelf and later fields just below,
     * which carry readable defaults.
     */
    public String order_yearly = "";
    public String order_monthly = "";

    //书籍 归属作者 或
    public String learn_or = "";

    /**
     * 搜索
     */
    public String home_search = "";

    /**
     * 书架
     */
    public String learn_bookshelf = "\u4e66\u67b6";
    /**
     * 最近阅读
     */
    public String learn_book_reading = "\u6700\u8fd1\u9605\u8bfb";
    /**
     * 阅读
     */
    public String learn_book_read = "\u9605\u8bfb";
    /**
     * 查看更多
     */
    public String learn_look_more = "\u67e5\u770b\u66f4\u591a";
    /**
     * 聊天个人
     */
    public String home_chat_people = "\u4e2a\u4eba";
    /**
     * 聊天 企业
     */
    public String home_chat_complay = "\u4f01\u4e1a";

    /**
     * 聊天 提问
     */
    public String ask_select_type = "\u8bf7\u9009\u62e9\u95ee\u9898\u7c7b\u578b";
    public String ask_write_question = "\u586b\u5199\u95ee\u4f5b\u7684\u5177\u4f53\u95ee\u9898";
    /**
     * This has the same escaped default as ask_write_question above. They are separate columns, so
     * a pack can give them different text, but until one does, both read the same.
     */
    public String ask_write_content = "\u586b\u5199\u95ee\u4f5b\u7684\u5177\u4f53\u95ee\u9898";
    public String ask_write_continue = "\u7ee7\u7eed";
    public String ask_mine_msg = "\u60a8\u7684\u4fe1\u606f";
    public String ask_mine_name = "\u540d";
    public String ask_mine_xing = "\u59d3";
    public String ask_mine_nike_name = "\u7528\u6237\u6635\u79f0";
    public String ask_mine_email = "\u7535\u5b50\u90ae\u4ef6";
    public String ask_mine_gender = "\u6027\u522b";
    public String ask_mine_nationality = "\u56fd\u7c4d";
    public String ask_mine_birth = "\u51fa\u751f\u65e5\u671f";
    public String ask_mine_password = "\u5bc6\u7801";
    public String ask_mine_tip = "\u540c\u65f6\u514d\u8d39\u6ce8\u518c\u4e3aByWord\u7528\u6237\u5e76\u83b7\u5f97\u514d\u8d391G\u4e91\u5b58\u50a8\u7a7a\u95f4";
    public String ask_mine_register = "\u6ce8\u518c\u5e76\u54a8\u8be2";
    public String ask_please_enter = "\u8bf7\u8f93\u5165";//请输入
    public String ask_complay_msg = "\u4f01\u4e1a\u4fe1\u606f";
    public String ask_complay_name = "\u4f01\u4e1a\u540d\u79f0";
    public String ask_complay_date = "\u6210\u7acb\u65e5\u671f";
    public String ask_complay_address = "\u4f01\u4e1a\u6240\u5728\u5730";
    public String ask_complay_big_industry = "\u6240\u5c5e\u5927\u884c\u4e1a\u548c\u9886\u57df";
    public String ask_complay_smail_industry = "\u6240\u5c5e\u5c0f\u884c\u4e1a\u548c\u9886\u57df";
    public String ask_complay_founder = "\u521b\u59cb\u4eba";
    public String ask_complay_service = "\u4ea7\u54c1\u548c\u670d\u52a1";
    public String ask_complay_sure = "\u786e\u8ba4\u5e76\u7ee7\u7eed";
    public String ask_complay_username = "\u7528\u6237\u540d";
    public String ask_complay_password = "\u7528\u6237\u5bc6\u7801";
    public String ask_select_area = "\u9009\u62e9\u5730\u533a";
    public String ask_select_country = "\u9009\u62e9\u56fd\u7c4d";
    public String ask_password_again = "\u786e\u8ba4\u5bc6\u7801";
    public String ask_select_gender = "\u9009\u62e9\u6027\u522b";
    public String ask_gender_male = "\u7537";//男
    public String ask_gender_female = "\u5973";//女

    /**
     * From here the defaults switch to English literals. A key that no pack has filled therefore
     * shows English on a newly built object, while the keys above it that default to "" show
     * nothing.
     */
    public String ask_title = "Question";//title for ASK BUDDHA/MASTER AI page
    public String ask_subtitle = "Let us know more about you will help improving the result";
    public String ask_buddha = "Ask Buddha";//Ask Buddha
    public String ask_master = "Ask Master";//Ask Master

    /**
     * The trailing comments in this block say where each string appears. The literal itself is
     * only the default text, and the field name is what identifies the key.
     */
    public String ask_master_title = "Master"; // top title name for Ask Master page
    public String ask_master_subtitle = "Welcome ask master"; // sub title
    public String ask_master_welcome_text = "Welcome Ask Master"; // welcome text tab bar name
    public String ask_master_likes = "Likes"; // top tab bar name
    public String ask_master_followers = "Followers"; // top tab bar name

    public String ask_search_placeholder = "ask AI with \u201ckeyword\u201d";
    public String ask_search_word_type_tip = "Make it more precise by selecting";
    public String ask_search_word_level1 = "Level 1";
    public String ask_search_word_level2 = "Level 2";
    public String ask_search_history = "History";
    public String ask_search_language = "Language";
    public String ask_search_new = "New Search";
    public String ask_search_chat_send_placeholder = "Enter Text";
    public String ask_search_chat_dictionary_title = "AI - Lexicon";
    public String ask_search_word_more_detail = "more details";
    public String ask_search_question = "The Question";
    public String ask_search_question_placeholder = "type please";
    public String ask_search_word = "The word";
    public String ask_search_word_placeholder = "type please";
    public String ask_search_send = "Send";
    //finish conversation tips
    public String ask_search_chat_finish = "The Conversation is finished";

    //Please select a word type
    public String ask_scan_select_word_type = "Please select a word type";

    //Tap to stop recording
    public String ask_audio_tap_to_stop = "Tap to stop recording";

    //对话框标题"提示" "确定要删除这条吗？"
    public String ask_hist_delete_dialog_title = "Tips";
    public String ask_hist_delete_dialog_content = "Are you sure to delete?";


    /**
     * These tab labels default to fixed English text. Code that tells the tabs apart should
     * compare field identity, not the label, because the label changes with the language pack.
     */
    public String ask_word_tab_ai = "AI lexicon";
    public String ask_word_tab_natural = "Nature dictionary";
    public String ask_word_tab_professional = "Professional dictionary";
    public String ask_word_tab_enterprise = "Enterprise";
    public String ask_word_tab_brand = "Brand";
    public String ask_word_tab_product = "Commodity";
    public String ask_word_favorites = "Favorites";

    //书籍 目录简介
    public String learn_catalog_introduction = "\u76ee\u5f55\u7b80\u4ecb";


    /**
     * 学习详情 扫码
     */
    public String learn_scan_code = "\u626b\u7801";

    /**
     * 视频播放提示
     */
    public String video_not_wifi = "\u60a8\u5f53\u524d\u6b63\u5728\u4f7f\u7528\u79fb\u52a8\u7f51\u7edc\uff0c\u7ee7\u7eed\u64ad\u653e\u5c06\u6d88\u8017\u6d41\u91cf";
    /**
     * The confirm and cancel labels for the same prompt are separate columns. A pack that fills
     * only one leaves the other at its default.
     */
    public String video_not_wifi_confirm = "\u7ee7\u7eed\u64ad\u653e";
    public String video_not_wifi_cancel = "\u505c\u6b62\u64ad\u653e";

    /***
     * 底部导航
     */
    public String nav_ask = "Ask";
    /**
     * This starts with the same default as aigc_step_title_aigc further down. Each is stored and
     * replaced on its own.
     */
    public String nav_aigc = "AIGC";
    public String nav_me = "Me";
    public String nav_library = "Library";
    public String nav_chats = "Chats";
    /***
     * chat Nav
     */
    public String chats_nav_personal = "Personal";
    /**
     * These chat labels default to English. Only a pack that fills them replaces that text.
     */
    public String chats_nav_group = "Group";
    public String chats_nav_contacts = "Contacts";
    public String chats_online = "online";//在线
    public String chats_offline = "offline";//离线
    public String chats_send_msg_tip = "Say something...";//发送消息tip
    public String chats_search_tip = "Search chat";//搜索聊天 tip
    public String chats_new_chat = "New Chat";//new chat
    public String chats_new_group = "New Group";//create group
    public String chats_create_group_title = "Create a group";//create group title
    public String chats_group_name_palceholder = "Group Name";//group name placeholder
    public String chats_group_create = "Create";//create
    public String chats_group_delete = "Delete";//delete
    public String chats_group_sticky = "Sticky on Top";//groupsticky
    public String chats_tip_input_group_name = "Please input group name";//创建群请输入群名称
    public String chats_tip_add_group_member = "Please add group member";//创建群请添加群成员
    public String chats_data_uploading = "uploading...";//chats_data_uploading
    public String chats_select_contact = "Select contact";//Select contact
    public String chats_finish = "Finish";//Finish
    public String chats_dictionary = "Dictionary";
    /**
     * chats_copy and chats_msg_copy both default to "Copy" but are separate columns. A pack that
     * sets only one leaves the other at its own value.
     */
    public String chats_copy = "Copy";
    public String chats_msg_reply = "Reply";
    public String chats_msg_copy = "Copy";
    public String chats_msg_pin = "Pin";
    public String chats_msg_forward = "Forward";
    public String chats_msg_delete = "Delete";
    public String chats_msg_translate = "Translate";
    public String chats_msg_select = "Select";
    //添加添加好友
    public String chats_add_friend = "Add friends";
    //发起群聊
    public String chats_start_group = "Initiate group chat";
    public String chats_set_top = "Topping";
    public String chats_send_msg = "send message";
    public String chats_add_friend_input_account_placeholder = "Enter an account to add friends";
    public String chats_add_friend_apply = "Apply to add friends";
    public String chats_add_friend_send = "Send an application to add friends";
    //群聊信息
    public String chats_group_msg = "Group chat information";
    //查找账号不存在
    public String chats_account_not_found = "Search account does not exist";
    //删除群
    public String chats_delete_group = "Delete Group";
    //群聊删除确定是否删除？
    public String chats_delete_group_tip = "After deleting a group, both group information and chat records will be deleted simultaneously";
    //提示
    public String chats_tip = "prompt";
    //此账号已在另一台设备登录，如非本人登录，
    public String chats_account_login_other_device_tip = "The account is logged in on another device. If not logged in personally, please log in again and change the account password";
    //聊天室语言
    public String chats_language = "Chat language";

    //新的朋友
    public String chats_friend_new = "New friend";
    //个朋友
    public String chats_friend_count = "friends";

    //添加朋友状态 待处理
    public String chats_add_friend_pending = "Pending";
    //添加朋友状态 已添加
    public String chats_add_friend_added = "Added";
    //添加朋友状态 已拒绝
    public String chats_add_friend_reject = "Rejected";
    //群聊
    public String chats_group_chat = "Group chat";

    /**
     * This and chats_iam have no label comment, but like the rest they default to English text and
     * are replaced only when a pack fills them.
     */
    public String chats_verify = "Go to verify";
    public String chats_iam = "I am";
    //群组成员不能为空
    public String chats_group_member_empty = "Group members cannot be empty";

    //空白页 1
    public String chats_no_chat_tip1 = "Your chats will show up here.";
    //空白页 2
    public String chats_no_chat_tip2 = "Get started by tapping the new chat button here or on someone's profile";
    //开始聊天
    public String chats_start_chat = "Start chatting";
    //空白页 群聊
    public String chats_no_group_tip = "Your group chats will show up here.";
    //发起群聊按钮
    public String chats_start_group_chat = "Create Group Chat";
    //没有好友
    public String chats_no_friend_tip = "Haven't got any friends yet.";
    /**
     * 没有聊天的群组
     */
    public String chats_no_group_tip2 = "No group chat yet";
    /**
     * 没有新朋友
     */
    public String chats_no_friend_tip2 = "No new friends yet";

    //底部导航 阅读
    public String lib_nav_reading = "Reading";
    /**
     * lib_nav_library and nav_library both default to "Library" but are stored separately.
     */
    public String lib_nav_library = "Library";
    public String lib_nav_search = "Search";
    //library title
    public String lib_title = "Library";
    /**
     * This has the same default text as ask_subtitle and user_background_tip. Each is its own
     * column, so editing one default or one stored value leaves the others unchanged.
     */
    public String lib_subtitle = "Let us know more about you will help improving the result";

    public String user_background = "Background";
    public String user_background_tip = "Let us know more about you will help improving the result";
    public String user_background_role_believers = "Believers";
    public String user_background_role_clergy = "Clergy";
    public String user_background_role_teacher = "Teacher";
    public String user_background_role_merchant = "Merchant";
    public String user_background_birthday = "Birthday";
    public String user_background_sex_others = "Others";
    public String user_background_sex_male = "Male";
    public String user_background_sex_female = "Female";

    //me
    public String me_my_id_code = "My ID Code";
    /**
     * The me_ block defaults to English. Each key is its own column, so similar wording across
     * keys does not link their values.
     */
    public String me_search_history = "History of Search";
    public String me_question_history = "History of Question";
    public String me_cloud_space = "Cloud Space";
    public String me_identity = "Identity authentication";
    public String me_word_code = "Word Code";
    public String me_question_code = "Question Code";
    public String me_save_hist = "Save & History";
    public String me_credits = "Credits";
    public String me_setting = "Setting";
    public String me_shop = "Personal Shop";
    /**
     * This defaults to the same text as me_identity a few lines above. They are two separate
     * columns and are filled separately.
     */
    public String me_identify = "Identity authentication";
    public String me_wallet = "Wallet";
    public String me_wallet_amount_placeholder = "Enter custom amount";
    public String me_wallet_charge_title = "Recharge";
    public String me_wallet_charge_desc_title = "Recharge instructions";
    /**
     * The leading "1" and "2" are part of the default text itself. Showing these lines in a
     * different order also means changing the text, not just the layout.
     */
    public String me_wallet_charge_desc1 = "1\u3001This recharge is limited to consumption on the platform and cannot be used across regions or sites";
    public String me_wallet_charge_desc2 = "2\u3001If you encounter recharge not received, please contact customer service";
    public String me_wallet_charge_success = "Payment completed please be patient and wait";

    /**
     * These six order labels are separate columns. A pack that fills only some of them leaves the
     * rest in English.
     */
    public String me_order_type = "Payment of items";
    public String me_order_account = "Charge account";
    public String me_order_amount = "Amount";
    public String me_order_pay_time = "Payment time";
    public String me_order_status = "Status";
    public String me_order_code = "Order code";
//BWCODE Cart
    public String me_code_cart = "BWCODE Cart";
    //Shopping Cart
    public String me_product_cart = "Shopping Cart";
    //Credits
    public String me_cart_credits = "Credits";
    //pieces have been selected, total:
    public String me_cart_total_tip = "pieces have been selected, total:";

    /**
     * These wallet labels are distinct from mine_wallet and mine_wall_user_bal above, which
     * default to empty strings.
     */
    public String me_wallet_current_balance = "Current balance";
    public String me_wallet_charge_record = "Charge record";
    public String me_wallet_consume_detail = "Consumption details";
    public String me_favorite_master = "Favorite Masters";
    public String me_favorite_friend = "Favorite Users";
    //"Are you sure you want to delete the Byword code"
    public String me_cart_bwcode_del_confirm = "Are you sure you want to delete the Byword code";
    //user chat id
    public String me_user_chat_id = "Chat ID";

    //aigc
    //aigc;
    public String aigc_step_title_aigc = "AIGC";
    //aigc;
    public String aigc_step_title_content = "Contents";
    //aigc;
    public String aigc_step_title_bwcode = "BW Code";
    //aigc step1;
    public String aigc_step1 = "Step One";
    //aigc step2;
    public String aigc_step2 = "Step Two";
    //aigc step3;
    public String aigc_step3 = "Step Three";
    //aigc step1 tip;
    public String aigc_step1_tip = "Select the Type Of the ByWord Code";
    //aigc step2 tip;
    public String aigc_step2_tip = "Fill in the Information for the ByWord Code";
    //aigc step3 tip;
    public String aigc_step3_tip = "Design& Generate the ByWord Code";
    //aigc verify;
    public String aigc_verify = "Verify";
    //aigc verifying;
    public String aigc_verifying = "Verifying ...";
    //aigc verifying tip;
    public String aigc_verifying_tip = "You can explore the other part while Verifying, we will infom you when the process is finished";
    //aigc type personal;
    public String aigc_type_personal = "Personal Code";
    //aigc type personal desc;
    public String aigc_type_personal_desc = "Personal Home Page Info";
    //aigc type organization;
    public String aigc_type_organization = "Organization Code";
    //aigc type organization desc;
    public String aigc_type_organization_desc = "Organization Home Page Info";
    //aigc type company;
    public String aigc_type_company = "Company Code";
    //aigc type company desc;
    public String aigc_type_company_desc = "Company code use to show and promote company";
    //aigc type media;
    public String aigc_type_media = "Media Code";
    //aigc type media desc;
    public String aigc_type_media_desc = "Media code use to post some media";
    //aigc type government;
    public String aigc_type_government = "Government Code";
    //aigc type government desc;
    public String aigc_type_government_desc = "Government code use to city build";
    //aigc type word;
    public String aigc_type_word = "Word Code";
    //aigc type word desc;
    public String aigc_type_word_desc = "Word Page Info";
    //aigc type question;
    public String aigc_type_question = "Question Code";
    //aigc type question desc;
    public String aigc_type_question_desc = "Q&A Page Info";
    //aigc org name placeholder;
    public String aigc_org_name_placeholder = "Name of you Company";
    //aigc org short name placeholder;
    public String aigc_org_short_name_placeholder = "Short Name";
    //aigc org code;
    public String aigc_org_code = "Unified social credit code";
    //aigc org type;
    public String aigc_org_type = "Type of organization";
    //aigc org biz license;
    public String aigc_org_biz_license = "Business license";
    //aigc org corporate id card;
    public String aigc_org_corporate_id_card = "Corporate Identity Card";
    //aigc org info placeholder;
    public String aigc_org_info_placeholder = "Enterprise information";
    //aigc org industry;
    public String aigc_org_industry = "Industry";
    //aigc org process time;
    public String aigc_org_process_time = "Processing time";
    //aigc org expire time;
    public String aigc_org_expire_time = "Expiration time";

    //aigc idcard front
    public String aigc_idcard_front = "Front of ID card";

    //aigc idcard back
    public String aigc_idcard_back = "Reverse of ID card";

    //aigc preview
    public String aigc_preview = "Preview";

    //aigc change language
    public String aigc_change_language = "Change Language";

    //aigc contact placeholder
    public String aigc_contact_placeholder = "Contact information";

    //aigc website placeholder
    public String aigc_website_placeholder = "Website";

    //aigc email placeholder
    public String aigc_email_placeholder = "Email";

    //aigc address placeholder
    public String aigc_address_placeholder = "Address";

    //aigc add picture
    public String aigc_add_picture = "Add picture";

    //aigc upload
    public String aigc_upload = "Upload";

    //aigc photo
    public String aigc_photo = "photo";

    //aigc add video
    public String aigc_add_video = "Add video";

    //aigc video
    public String aigc_video = "video";

    //aigc add social network
    public String aigc_add_social_network = "Add social networks";

    //aigc detail network
    public String aigc_detail_network = "Network";

    //aigc detail product
    public String aigc_detail_product = "Product";

    //aigc template tip
    public String aigc_template_tip = "Save template when finished";

    //aigc template personalized
    public String aigc_template_personalized = "Personalized";

    //aigc template text
    public String aigc_template_text = "Text";

    //aigc template text color
    public String aigc_template_text_color = "Text Color";

    //aigc template theme color
    public String aigc_template_theme_color = "Theme Color";

    //aigc template transparent
    public String aigc_template_transparent = "Transparent";

    //aigc template add logo
    public String aigc_template_add_logo = "Add logo";

    //aigc template upload logo
    public String aigc_template_upload_logo = "Upload your logo";

    //aigc template logo
    public String aigc_template_logo = "Logo";

    //aigc template license
    public String aigc_template_license = "License";

    //aigc template custom tip
    public String aigc_template_custom_tip = "Ask for Disigner";

    //aigc detail share
    public String aigc_detail_share = "Share";

    //aigc template generate
    public String aigc_template_generate = "Generate";

    //aigc template test tip
    public String aigc_template_test_tip = "IMPORTANT: Don't forget to test your BW code.";

    //aigc template save
    public String aigc_template_save = "Save";
    //cell phone
    public String aigc_mobile = "Cell phone number";

    //pay success
    public String aigc_pay_success = "Pay Successfully";
    //Congratulations
    public String aigc_congratulations = "Congratulations";
    //confirm
    public String aigc_org_confirm = "Confirm";

    //Your current balance:
    public String aigc_left_credit_tip = "Your current balance:";
    //Your Wallet balance is insufficient
    public String aigc_pay_insufficient = "Your Wallet balance is insufficient!";
    //aigc_org_change_language
    public String aigc_org_change_language = "Change Language";
    //aigc_org_select_language
    public String aigc_org_select_language = "Select Language";
    //aigc_preview_tip
    public String aigc_preview_tip = "Swipe down to see more previews";
    //aigc preview  slide
    public String aigc_preview_slide = "Slide";
    //aigc org add to card
    public String aigc_org_add_to_card = "Add to Cart";
    //aigc_org_checkout
    public String aigc_org_checkout = "Check Out";
    //aigc code state verifying
    public String aigc_code_state_verifying = "Verifing";
    //aigc code state pending verification
    public String aigc_code_state_pending_verify = "Pending verification";
    //aigc_code_state_verify_fail
    public String aigc_code_state_verify_fail = "Verification failed";
    //code state verify success
    public String aigc_code_state_verify_success = "Verified successfully";
    //create on
    public String aigc_code_create_on = "Create on:";
    //cart
    public String aigc_cart = "Shopping Cart";
    //scans
    public String aigc_scans = "Scans";
    //cart reedit
    public String aigc_cart_reedit = "Re-edit";
    //cart delete
    public String aigc_cart_delete = "Delete";
    //cart preview
    public String aigc_cart_previce = "Preview";
    //Scan with the Byword app
    public String aigc_scan_tip = "Scan with the Byword app";
    //Information
    public String aigc_s_org_info = "Information";
    //Company Registered Address
    public String aigc_s_org_reg_addr = "Company Registered Address";
    //Office Address
    public String aigc_s_org_office_addr = "Office Address";
    //aigc_s_org_contact_info
    public String aigc_s_org_contact_info = "Contact information";
    //aigc_s_org_website
    public String aigc_s_org_website = "Website";
    //aigc_s_org_email
    public String aigc_s_org_email = "Email";
    //Landline telephone
    public String aigc_s_org_landline_telephone = "Landline telephone";
    //promote photo
    public String aigc_s_org_promote_photo = "Promotional Photos";
    //promote video
    public String aigc_s_org_promote_video = "Promotional Video";
    //upload
    public String aigc_s_org_upload = "Upload";
    //Photo
    public String aigc_s_org_photo = "Photo";
    //Video
    public String aigc_s_org_video = "Video";
    //LOGO
    public String aigc_s_org_logo = "LOGO";
    //aigc_s_org_social_account
    public String aigc_s_org_social_account = "Social accounts";
    //Add social account
    public String aigc_s_org_add_sa = "Add social account";
    //Oh, payment failure
    public String ask_product_payment_fail = "Oh, payment failure";

    //Please click scan results to search
    public String ask_scan_select_search_result = "Please click scan results to search";
    //Please select the product first
    public String ask_product_select_product = "Please select the product first";
    //Current Use Language
    public String aigc_current_language = "Current Use Language";
    //Permanent
    public String aigc_permanent = "Permanent";
    //Resell
    public String aigc_resell = "Resell";
    //Renew
    public String aigc_renew = "Renew";

    //Please renew your business license
    public String aigc_bizlicense_update = "Please renew your business license";
    //Submit Order
    public String ask_product_checkout = "Submit Order";
    //public product
    public String ask_product = "Products";
    //Comprehensive
    public String ask_product_tab1 = "Comprehensive";
    //Digital Products
    public String ask_product_tab2 = "Digital Products";
    //Physical Products
    public String ask_product_tab3 = "Physical Products";
    //Service Products
    public String ask_product_tab4 = "Service Products";
    //deliver
    public String ask_product_deliver = "Deliver";
    //email
    public String ask_product_email = "Mailing";

    //bought count
    public String ask_product_bought = "Bought count";
    //select
    public String ask_product_select = "Select";
    //other choose
    public String ask_product_other_select = "Other choose";
    //Shopping cart
    public String ask_product_shopping_cart = "Shopping cart";
    //Confirm order
    public String ask_product_confirm_order = "Confirm order";
    //Add to cart
    public String ask_product_add_to_cart = "Add to cart";
    //Select all
    public String ask_product_select_all = "Select all";
    //Total
    public String ask_product_total = "Total";
    //Order total amount
    public String ask_product_order_amount = "Order total amount";
    //email
    public String ask_product_emial = "Email";
    //remark
    public String ask_product_remark = "Remark";
    //buy
    public String ask_product_buy = "Buy";
    //"Settle accounts",
    public String ask_product_settle = "Settle accounts";
    //ask product detail
    public String ask_product_detail = "Product Detail";

    //find
    public String post_find = "Find";
    //Enter text
    public String post_search_placeholder = "Enter Text";
    //+Post
    public String post_new = "Post";
    //Follow interest
    public String post_tab_interest = "Follow with interest";
    //Recommend
    public String post_tab_recommend = "Recommend";
    //News
    public String post_tab_news = "News";
    //Video
    public String post_tab_video = "Video";
    //hot
    public String post_hot = "Hot topics";
    //more
    public String post_more = "More";
    //Recommend
    public String post_recommend = "Recommend";
    //moment
    public String post_moment = "Moments(identification)";
    //news
    public String post_news = "News";
    //video
    public String post_video = "Video";
    //post delete media
    public String post_delete_media = "Release and delete";
    //Ai news
    public String post_ai_news = "AI News";
    //title
    public String post_title = "Title";
    //say something...
    public String post_say_something = "Say someting...";
    //post Select Cover
    public String post_select_cover = "Select cover";
    //Post notes
    public String post_publish = "Post notes";
    //Explore
    public String post_explore = "Explore";
    //post comment count tip
    public String post_comment_count_tip = "Total comments:";

    //post_no_data_tip
    public String post_no_data_tip = "Get started by following your interested users and column";
    //view all
    public String post_view_all = "View all";
    //post write comment
    public String post_write_comment = "write a comment...";
    //Frequent reader
    public String post_frequent_reader = "Frequent reader";

    //global fail
    public String global_fail = "Operation Failed";
    //global success
    public String global_success = "Operation succeeded";
    //global next
    public String global_next = "Next";
    //global skip
    public String global_skip = "Skip";
    //global ask
    public String global_ask = "ASK";
    //global follow
    public String global_follow = "Follow";
    //global unfollow
    public String global_unfollow = "Unfollow";
    //global searching
    public String global_searching = "Searching...";
    //global cancel
    public String global_cancel = "Cancel";
    //global more
    public String global_more = "More";
    //global sure
    public String global_sure = "Sure";
    //global begin
    public String global_begin = "Begin";
    //global return
    public String global_return = "Return";
    /**
     * Unlike its neighbours, this line and global_fold carry no label comment, but they follow the
     * same rule: an English default that a stored pack can replace.
     */
    public String global_input_placeholder = "Please Enter ...";
    public String global_fold = "Fold";
    //Unfold
    public String global_unfold = "Unfold";
    //Done
    public String global_done = "Done";
    //Loading...
    public String global_loading = "Loading...";
    //Send
    public String global_send = "Send";
    //Add
    public String global_add = "Add";
    //All
    public String global_all = "All";

    //No data ...
    public String global_no_data = "No data ...";
    //Edit
    public String global_edit = "Edit";
    //Delete
    public String global_delte = "Delete";

    /**
     * This is the only calendar key. It defaults to English like the keys around it.
     */
    public String calendar_year = "Year";
//kyc_title
    public String kyc_title = "Identity and occupation authentication";

    /**
     * LitePal maps a String field to a SQLite text column, which sets no practical length limit.
     * This long default, and the longer notices below it, therefore store as they are.
     */
    public String kyc_subtitle = "For users with professional status or additional honorary status. Such as: journalists, teachers, doctors and other qualification certificate holders.";
    //You will need to provide the following information
    public String kyc_info_provide_tip = "You will need to provide the following information";
    //Real name authentication
    public String kyc_real_name_auth_tip = "Real name authentication";
    //video auth
    public String kyc_video_auth = "Video authentication";
    //Go to certification
    public String kyc_go_auth = "Go to certification";

    //Approval standards
    public String kyc_approval_standards = "Approval standards";
//According to local laws and regulations, you need to complete identity authentication before you can continue to use our products Service. This will help prevent others from impersonating you to create an account and protect your account security
    public String kyc_approval_standards_tip = "According to local laws and regulations, you need to complete identity authentication before you can continue to use our products Service. This will help prevent others from impersonating you to create an account and protect your account security";
//The ID card number must be authentic and valid without any errors or forgeries
    public String kyc_rn_tip1 = "The ID card number must be authentic and valid without any errors or forgeries";
    //The uploaded ID photo must be clear, complete and authentic, and cannot be manipulated or tampered with.
    public String kyc_rn_tip2 = "The uploaded ID photo must be clear, complete and authentic, and cannot be manipulated or tampered with.";

    /**
     * The kyc_rn_tip1 to tip3 lines are three columns, and each must be filled for the full list
     * to show in one language.
     */
    public String kyc_rn_tip3 = "The ID card name must be the same as the ID card number and cannot involve other people's private information.";
    //Upload my ID card
    public String kyc_id_upload_title = "Upload my ID card";
    //Take a photo of your ID card to confirm your ID card information
    public String kyc_id_upload_subtitle = "Take a photo of your ID card to confirm your ID card information";
    //The front of ID card
    public String kyc_id_card_front_tip = "The front of ID card";
    //Reverse of ID card
    public String kyc_id_card_back_tip = "Reverse of ID card";
    //Your Passport
    public String kyc_post_card_tip = "Your Passport";
    //Authentication
    public String kyc_authentication = "Authentication";
    //Successful certification
    public String kyc_certification_success_title = "Successful certification";
//The passport number must be authentic and valid without any errors or forgeries
    public String kyc_passport_tip1 = "The passport number must be authentic and valid without any errors or forgeries";
    //The uploaded ID photo must be clear, complete and authentic, and cannot be manipulated or tampered with.
    public String kyc_passport_tip2 = "The uploaded ID photo must be clear, complete and authentic, and cannot be manipulated or tampered with.";
    //The passport name must be the same as the passport number and cannot involve other people's private information.
    public String kyc_passport_tip3 = "The passport name must be the same as the passport number and cannot involve other people's private information.";
    //Upload my passport
    public String kyc_passport_upload_title = "Upload my passport";
    //Take a photo of your passport to confirm your passport information
    public String kyc_passport_upload_subtitle = "Take a photo of your passport to confirm your passport information";
    //Congratulations, you've completed your identification
    public String kyc_certification_success_subtitle = "Congratulations, you've completed your identification";
    //Video authentication
    public String kyc_video_auth_title = "Video authentication";
//To protect your funds, we will record and videotape you in accordance with local regulatory requirements
    public String kyc_video_auth_subtitle = "To protect your funds, we will record and videotape you in accordance with local regulatory requirements";
    //Ensure adequate light
    public String kyc_video_auth_step1 = "Ensure adequate light";
    //Hold the phone upright, facing the camera
    public String kyc_video_auth_step2 = "Hold the phone upright, facing the camera";

    //Follow the prompts
    public String kyc_video_auth_step3 = "Follow the prompts";

    //Pick up your phone and blink
    public String kyc_video_auth_tip1 = "Pick up your phone and blink";

    //Verification fail
    public String kyc_certification_fail_title = "Verification fail";
    //The ID card photo information is inconsistent with the ID card number to be authenticated, or the ID card photo is not identifiable. Please follow the prompts to resubmit a valid ID photo.
    public String kyc_certification_fail_subtitle = "The ID card photo information is inconsistent with the ID card number to be authenticated, or the ID card photo is not identifiable. Please follow the prompts to resubmit a valid ID photo.";
    //Please confirm your personal information
    public String kyc_auth_info_confirm = "Please confirm your personal information";
    //Please select the identity type first
    public String kyc_select_id_type = "Please select the identity type first";
    //ID verification
    public String kyc_id_verification = "ID verification";
    //Passport verification
    public String kyc_passport_verification = "Passport verification";

    //Business license cannot be empty
    public String app_bw_verify_biz_license_tip = "Business license cannot be empty";
    //Process time cannot be empty
    public String app_bw_verify_process_time_tip = "Process time cannot be empty";
    //Expiration time cannot be empty
    public String app_bw_verify_expire_time_tip = "Expiration time cannot be empty";
    //Company time cannot be empty
    public String app_bw_verify_company_name_tip = "Company time cannot be empty";
    //Business license code cannot be empty
    public String app_bw_verify_business_license_code_tip = "Business license code cannot be empty";
    //Organization type cannot be empty
    public String app_bw_verify_organization_type_tip = "Organization type cannot be empty";
    //Industry cannot be empty
    public String app_bw_verify_industry_tip = "Industry cannot be empty";
    //Id card front be empty
    public String app_bw_verify_id_card_front_tip = "Id card front cannot be empty";
    //Id card back cannot be empty
    public String app_bw_verify_id_card_back_tip = "Id card back cannot be empty";
    //Blurb cannot be empty
    public String app_bw_verify_blurb_tip = "Blurb cannot be empty";
    //Prompt cannot be empty
    public String app_bw_verify_prompt_tip = "Prompt cannot be empty";
    //Website
    public String app_bw_verify_website_tip = "Website";
    //Your quota of Ask conversation is used up
    public String ai_usage_exceed_limit = "AI conversation times have been used up, please upgrade to a member and try again";
    //Hello
    public String personal_shop_welcome_hello = "Hello";
    //Welcome your personal shop

    public String personal_shop_welcome = "Welcome to the Personal shop";
    //View count
    public String personal_shop_view_count = "View count";
    //Purchase times today
    public String personal_shop_daily_purchase_count = "Daily purchase count";
    //title
    public String personal_shop_title = "Title";
    //description
    public String personal_shop_desc = "Description";
    //price
    public String personal_shop_price = "Price";
    //Number of all purchases
    public String personal_shop_total_purchase_count = "Accumulated purchase count";
    //Are you sure you want to delete the product?
    public String me_product_delete_tip = "Are you sure to delete ths commodity?";
    //Difficult to recover after deletion
    public String me_product_delete_tip2 = "It is difficult to recover after deletion";
}
