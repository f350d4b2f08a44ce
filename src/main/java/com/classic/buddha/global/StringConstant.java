/*
 * Gathers the app's string keys and fixed values: intent-extra and preference keys, service keys,
 * language codes, directory paths under the external storage root, and, in the nested EventBus
 * class, the tags that identify posted events. The directory getters share one pattern: if the
 * external storage root is writable they create the directory when it is missing, and they return
 * the same path either way. All path constants are computed once, when the class is first loaded.
 */
package com.classic.buddha.global;

import android.content.Context;
import android.os.Environment;

import cn.droidlover.xdroidmvp.util.DateUtils;

import java.io.File;

public class StringConstant {
    /**
     * Read from the platform at class load, so this value and every path built from it stay fixed
     * for the life of the process.
     */
    public static final String SDCARD = Environment.getExternalStorageDirectory().getPath();
    public static final String FONT_LIBRARY = "FONT_LIBRARY";
    public static final String VOICEPACK = "VOICEPACK";
    public static final String ISVIEW = "ISVIEW";
    public static final String ISBUY = "ISBUY";
    public static final String AUDIOTYPE = "AUDIOTYPE";
    public static final String AUDIOSPEED = "AUDIOSPEED";
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_URL_TREE = "file:///android_asset/tree/indexTree.html";

    public static final String APP_TEST_STRIPE_KEY = "YOUR_STRIPE_TEST_PUBLISHABLE_KEY";
    /**
     * Passed to PaymentConfiguration.init in App.onCreate to configure the Stripe SDK.
     */
    public static final String APP_STRIPE_KEY = "YOUR_STRIPE_LIVE_PUBLISHABLE_KEY";
    public static final String AF_IFLYTEK_ID = "YOUR_IFLYTEK_APP_ID";
    /**
     * Language codes use the language-country form that App.getlanguageId builds from the device
     * locale. That method stores the code in the "language" preference, which the network
     * interceptor sends as the languageCode header.
     */
    public static final String zhCN = "zh-CN";
    public static final String zhHK = "zh-HK";
    public static final String zhPY = "zh-PY";
    public static final String enUS = "en-US";
    public static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";


    /**
     * Ends with a separator, as do the sub-folder constants below, so they join by plain
     * concatenation: with SDCARD "/storage/emulated/0", STORAGE_DIR + LOGE is
     * "/storage/emulated/0/buddha/log/".
     */
    public static final String STORAGE_DIR = SDCARD + File.separatorChar + "buddha" + File.separatorChar;//根目录
    public static final String STORAGE_DIRS = SDCARD + File.separatorChar + DateUtils.getString(2131886185L) + File.separatorChar;//根目录
    public static final String CACHE = "cache" + File.separatorChar;//缓存文件
    public static final String LOGE = "log" + File.separatorChar;//日志文件
    public static final String FILE = "file" + File.separatorChar;//文件文件
    public static final String POLICYFILE = "policyFile" + File.separatorChar;//文件文件
    public static final String IMAGE = "images" + File.separatorChar;//图片
    public static final String IMAGESS = "imagess" + File.separatorChar;//图片
    public static final String APP_CACAHE_DIRNAME = "/appcache";//APP缓存根目录
    public final static String IMAGE_DOWNLOAD = "?download=0";
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    public static final String Data = "Data";
    public static final String TYPE = "TYPE";
    public static final String LEFT = "LEFT";
    public static final String ID = "ID";
    public static final String IDS = "IDS";
    public static final String TYPES = "TYPES";
    /**
     * Preference key for the device mark that App's interceptor sends as the userMark header.
     */
    public static final String DEVICEID = "deviceID";
    public static final String NOTIFICATION = "NOTIFICATION";
    /**
     * Preference key for the flag XActivity sets when it shows the repeat-login popup; while the
     * flag is true, further LOGIN_POP events show nothing.
     */
    public static final String IS_LOGOUT = "IS_LOGOUT";
    public static final String NEW_ITEM = "NEW_ITEM";
    public static final String CLASSIFY = "classify";
    public static final String RIGHT = "RIGHT";
    public static final String DataS = "DataS";
    public static final String CHAT_TOKEN = "CHAT_TOKEN";
    public static final String SURPLUS_NUM = "surplusNum";
    /**
     * Sent unchanged as the appType header on each request through the XApi interceptor.
     */
    public static final String APP_TYPE = "budda";

    /**
     * 获取日志路径
     */
    public static String getLogDir() {
        // File目录
        if (Environment.getExternalStorageDirectory().canWrite()) {
            // Creation is skipped when the storage root is not writable, and a failed mkdirs is
            // ignored, yet the path is still returned, so callers cannot assume the directory
            // exists. getCacheDir, getImageDir, getImageDirs, getFileDir and getPolicyFileDir
            // follow the same steps for their own sub-folders.
            File fileDir = new File(STORAGE_DIR + LOGE);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        return STORAGE_DIR + LOGE;
    }

    /**
     * 获取缓存路径
     */
    public static String getCacheDir() {
        // File目录
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File fileDir = new File(STORAGE_DIR + CACHE);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        return STORAGE_DIR + CACHE;
    }

    /**
     * 获取文件路径
     */
    public static String getFileRoot(Context context) {
        // Prefers the app's own directory on external storage when the storage state is "mounted"
        // and the platform returns one. Otherwise, including when getExternalFilesDir gives null,
        // it falls back to the internal files directory. Unlike the other getters it does not use
        // STORAGE_DIR.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 获取图拍照路径
     */
    public static String getImageDir() {
        // File目录
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File fileDir = new File(STORAGE_DIR + IMAGE);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        return STORAGE_DIR + IMAGE;
    }

    /**
     * 获取图拍照路径
     */
    public static String getImageDirs() {
        // File目录
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File fileDir = new File(STORAGE_DIR + IMAGESS);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        return STORAGE_DIR + IMAGESS;
    }

    /**
     * 获取文件存储路径
     */
    public static String getFileDir() {
        // File目录
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File fileDir = new File(STORAGE_DIR + FILE);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        return STORAGE_DIR + FILE;
    }

    /**
     * 获取文件存储路径
     */
    public static String getPolicyFileDir() {
        // File目录
        if (Environment.getExternalStorageDirectory().canWrite()) {
            File fileDir = new File(STORAGE_DIR + POLICYFILE);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        }

        return STORAGE_DIR + POLICYFILE;
    }

    /**
     * Tags are matched by exact string comparison, as in XActivity's TextUtils.equals checks, so
     * poster and subscriber must use the same constant. USER_SCORE_PAY's value is lower-case.
     */
    public static final class EventBus {
        //登录
        public static final String LOGIN = "Login";
        //新登录
        public static final String NEW_LOGIN = "NEW_LOGIN";
        //获取词典目录
        public static final String MENU_DIRECTORY = "MENU_DIRECTORY";
        public final static String INTENT_DRAWER_LAYOUT = "INTENT_DRAWER_LAYOUT";
//        加法购物车 页面标识
        public final static String AIBW_ADD_SHOPPING_OR_PAY = "AIBW_ADD_SHOPPING_OR_PAY";
        public final static String AIBW_SHOPPING_CART_PAY = "AIBW_SHOPPING_CART_PAY";
        public final static String CLICK_DRAWER_LAYOUT = "CLICK_DRAWER_LAYOUT";//侧边点击
        //查字符页面的删除
        public final static String DELETE_CHARACTERS_WORD = "DELETE_CHARACTERS_WORD";//查字符页面的删除
        //源码索引列表 编辑删除
        public final static String CLOASE_POP_KEY_BOTTOM = "CLOASE_POP_KEY_BOTTOM";
        public final static String USER_CHAT = "USER_CHAT";
        /**
         * USER_PAY_AI_MEMBER, USER_WALLET_PAY and USER_SCORE_PAY are posted by App when the server
         * returns codes 9002, 4006 and 9003 respectively.
         */
        public final static String USER_PAY_AI_MEMBER = "USER_PAY_AI_MEMBER";
        public final static String USER_WALLET_PAY = "USER_WALLET_PAY";
        public final static String USER_SCORE_PAY = "user_score_pay";
        public final static String CHAT_PAY = "CHAT_PAY";
        public final static String PAY_MEMBER = "PAY_MEMBER";
        public final static String FOLLOW = "FOLLOW";
        //       注册 完成后关闭所有key 回到登录页面
        public static final String REGISTERED_SUCCESS = "REGISTERED_SUCCESS";
        //查字页面 搜索目录 页面标识
        public static final String WORD_SEARCH_SCODE = "WORD_SEARCH_SCODE";
        //查字页面 选择字义解释
        public static final String SELECT_WORD_EXPLANATION = "SELECT_WORD_EXPLANATION";

        public static final String SELECT_WORD_EYE = "SELECT_WORD_EYE";
        public static final String SELECT_CHARACTERS_WORD = "SELECT_CHARACTERS_WORD";
//        查字页面 选中二维码扫描
        public static final String IS_WORD_CODE_SCAN = "IS_WORD_CODE_SCAN";

        //        查字页面 选中二维码输入
        public static final String IS_WORD_CODE_IN = "IS_WORD_CODE_IN";
        /**
         * Posted by App for server codes 9000 and 9001; XActivity answers it with a popup that
         * back presses and outside touches cannot dismiss.
         */
        public static final String LOGIN_POP = "LOGIN_POP";
        public static final String CLOSE_COMMENT_LISTS = "CLOSE_COMMENT_LISTS";
        //首页分类过滤
        public static final String SELECT_GROUP = "SELECT_GROUP";
        //更新禅目录数量
        public static final String UPDATE_DIRECTORY_NUM = "UPDATE_DIRECTORY_NUM";
        //关闭佛说-精选 弹层列表
        public static final String CLOSE_BUDDHA = "CLOSE_BUDDHA";
        //弹层选择语言关闭弹框
        public static final String SELECT_DRAWER_LAYOUT = "SELECT_DRAWER_LAYOUT";

    }
}
