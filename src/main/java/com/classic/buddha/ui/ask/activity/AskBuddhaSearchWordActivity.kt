/*
 * Drives a search screen where the user types, dictates or scans a word, sees related-word
 * suggestions, search history and two levels of category chips, and runs a search through an
 * authorization check before opening the result screen. initData builds the views and adapters
 * first and only then issues the presenter requests, so the public Success methods always find
 * adapters to fill. A search records the text in keywords, calls aiUserCenterAuthCheck, and
 * aiUserCenterAuthCheckSuccess later reads keywords, the chosen category codes and the left and
 * right languages to build the result intent. The bottom dialog and the language dialog share the
 * left and right language state with this screen.
 */
package com.classic.buddha.ui.ask.activity

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.UISelectLanguageDialog
import com.classic.buddha.dialog.UIWordSearchBottomDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MLanguage
import com.classic.buddha.ui.ask.adapter.AskWordClassifyAdapter
import com.classic.buddha.ui.ask.adapter.SearchWordHistorydapter
import com.classic.buddha.ui.ask.adapter.SearchWordRelativesdapter
import com.classic.buddha.ui.ask.model.AskClassifyInfo
import com.classic.buddha.ui.ask.model.AskEnterpriseData
import com.classic.buddha.ui.ask.model.AskWordRelativesData
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryData
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryInfo
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.ask.present.AskBuddhaSearchWordAP
import com.classic.buddha.utils.DetailLoadUtils
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.MicrosoftConversationUtils
import com.classic.buddha.utils.ScreenUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_ask_buddha_search_word.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import java.util.Locale

class AskBuddhaSearchWordActivity : XActivity<AskBuddhaSearchWordAP>(), View.OnClickListener {

    /**
     * Bottom input dialog, created on first use in showUiWordSearchDialog and reused afterwards;
     * the keyboard listener also checks it, so it stays null until the user opens voice or
     * keyboard input.
     */
    private var dialog: UIWordSearchBottomDialog? = null
    private var dialogLanguage: UISelectLanguageDialog? = null
    private var mAdapter: SearchWordRelativesdapter? = null
    private var mHistoryAdapter: SearchWordHistorydapter? = null
    private var mBigAdapter: AskWordClassifyAdapter? = null
    private var mSmailAdapter: AskWordClassifyAdapter? = null
    private var mInputManager: InputMethodManager? = null   //软键盘管理类
    var microsoftUtils: MicrosoftConversationUtils? = null
    /**
     * 1 means the left language is being changed and 2 the right one; the language dialog listener
     * treats any value other than 1 as the right side.
     */
    private var selectLanguage = 0  //  左侧语言  右侧语言

    /**
     * Current search text; userSearch sets it before the auth check because
     * aiUserCenterAuthCheckSuccess reads it to launch the result screen.
     */
    private var keywords = ""
    /**
     * Builds up the recognized speech of one recording session; cleared when the dialog reports
     * "start".
     */
    private var audioTextStr = ""
    /**
     * Saved app language, falling back to the device language, and matched against
     * MLanguage.remark in langGlobalSuccess.
     */
    private var languageCode = ""

    var modelList: List<AskWordSearchHistoryInfo> = ArrayList<AskWordSearchHistoryInfo>()
    var list: List<String> = ArrayList<String>()
    private val mBigList = ArrayList<AskClassifyInfo>()
    private val mSmailList = ArrayList<AskClassifyInfo>()
    /**
     * Holds the full first-level list plus the mPageSelect value that HelpUtils.updateTypeByDatas
     * works from when the chips are rebuilt.
     */
    private var mBigAskEnterpriseData = AskEnterpriseData() //  模块 一级大
    private var mSmailAskEnterpriseData = AskEnterpriseData() //  模块 二级小
    /**
     * Stays an empty MLanguage until langGlobalSuccess finds a match, so before that the result
     * screen gets this object's default languageCode.
     */
    private var mLeftLanguage = MLanguage() //  全局配置-左侧语言模块
    private var mRightLanguage = MLanguage() //  全局配置-右侧语言模块
    private var languageLists: List<MLanguage> = ArrayList<MLanguage>() //  全局配置-语言模块
    private var isBigShowType = true  //  默认是否展示 一级条目
    /**
     * The subcategory code wins over this one when both are set; picking a new first-level chip
     * clears the subcategory.
     */
    private var enterpriseIndustryLargeCategory = "" //  大类code
    private var enterpriseIndustrySubcategories = "" //  小类code


    override fun newP(): AskBuddhaSearchWordAP {
        return AskBuddhaSearchWordAP()
    }

    /**
     * Order matters: initView and loadData must run before the requests below so the Success
     * callbacks find initialized adapters; the first calls fetch suggestions with an empty keyword
     * and the top-level categories (empty parent code, level 1).
     */
    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(context)
        setStatusBlack()
        languageCode = SharedPref.getInstance(App.getInstance()).getString(
            "language",
            Locale.getDefault().language
        )
        initView()
        loadData()
        p.getASKWordRelatives(mPage, "")
        p.getASKClassifyList("", 1)
        p.getLangGlobal()
        ivHeadBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Reloads the first history page every time the screen returns to the foreground, so words
     * searched on the result screen show up on coming back.
     */
    override fun onResume() {
        super.onResume()
        //历史记录在页面显示的时候展示
        p.getASKWordSearchList(1)
    }

    private fun initView() {
        //获取输入法管理类
        mInputManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager? //输入法管理器
        ask_search_word_level1.text = App.getInstance().loaclLanguage.ask_search_word_level1
        ask_search_word_level2.text = App.getInstance().loaclLanguage.ask_search_word_level2
        ask_search_history.text = App.getInstance().loaclLanguage.ask_search_history
        tvLanguage.text = App.getInstance().loaclLanguage.ask_search_language
        tv_search_top.text = App.getInstance().loaclLanguage.ask_search_word_type_tip
        ed_search.hint = App.getInstance().loaclLanguage.ask_please_enter
        tvSearch.text = App.getInstance().loaclLanguage.title_search

        ivWordAudio.setOnClickListener(this)
        ivWordCode.setOnClickListener(this)
        ivWordKey.setOnClickListener(this)
        tv_search_top.setOnClickListener(this)
        ask_search_word_level1.setOnClickListener(this)
        ask_search_word_level2.setOnClickListener(this)
        tvSearch.setOnClickListener(this)
        // Any IME action starts a search with the trimmed text; the listener returns true even for
        // blank text, so the key is consumed and nothing happens.
        ed_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            mPage = 1
            keywords = ed_search.text.toString().trim()
            if (!TextUtils.isEmpty(keywords)) {
                userSearch(keywords)
            }
            true
        })
        //监听键盘的显示与隐藏
        KeyboardVisibilityEvent.setEventListener(context, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                //隐藏键盘
                if (!isOpen) {
                    // When the keyboard closes, the bottom dialog is dismissed unless isAudioPre
                    // is true on it, and the box loses focus.
                    if (null != dialog && !dialog!!.isAudioPre) {
                        dialog!!.dismiss()
                    }
                    ed_search.clearFocus()
                    //隐藏输入法键盘
                    mInputManager!!.hideSoftInputFromWindow(ed_search.windowToken, 0)
                }
            }
        })
        //内容改变的监听
        ed_search.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The 20 ms delay makes the check read the box's text when the post runs rather
                // than the CharSequence from this call; every change posts its own suggestion
                // request and none is cancelled.
                ed_search.postDelayed({
                    //剔除空字符
                    if (ed_search.text.toString().trim { it <= ' ' }.length > 0) {
                        keywords = ed_search.text.toString().trim()
                        p.getASKWordRelatives(mPage, keywords)
                    } else {
                        // Blank input only restores the placeholder and clears keywords; no
                        // request is sent, so the suggestion row keeps its last results.
                        ed_search.hint = App.getInstance().loaclLanguage.ask_search_placeholder
                        keywords = ""
                    }
                }, 20)
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {}
        })
        //初始化语音识别
        microsoftUtils = MicrosoftConversationUtils.getInstance(context)
        microsoftUtils!!.setOnTaskCompletedSuccessListener(object:MicrosoftConversationUtils.OnTaskCompletedSuccessListener<Any?>{
            // Each non-empty recognition result is appended, so two results "good" and " morning"
            // leave "good morning" in the box; setText also fires the TextWatcher and fetches
            // suggestions for it.
            override fun onCompleted(audioPath: String) {
                if (!TextUtils.isEmpty(audioPath)) {
                    audioTextStr += audioPath
                    ed_search.setText(audioTextStr)
                }
            }


            override fun onFail() {

            }
        })
    }

    /**
     * Does not navigate itself; navigation depends on the result passed later to
     * aiUserCenterAuthCheckSuccess. Blank keywords send no check.
     */
    private fun userSearch(keyword: String) {
        keywords = keyword //记录检索信息
        if (!TextUtils.isEmpty(keywords)) {
            p.aiUserCenterAuthCheck()
        }
    }



    /**
     * With first-level code "A" and no subcategory DataCode is "A"; after tapping subcategory "A1"
     * it is "A1". On false, the over-limit popup shows only for a logged-in user whose
     * user_IsMember is not 1; anyone else gets no feedback.
     */
    fun aiUserCenterAuthCheckSuccess(data: Boolean) {
        val DataCode =
            if (!TextUtils.isEmpty(enterpriseIndustrySubcategories)) enterpriseIndustrySubcategories else enterpriseIndustryLargeCategory
        if (data) {
            Router.newIntent(context)
                .to(AskBuddhaSearchWordResultActivity::class.java)
                .putString("ID", keywords)
                .putString("IDS", DataCode)
                .putString("Data", mLeftLanguage.languageCode)
                .putString("DataS", mRightLanguage.languageCode)
                .launch()
        } else {
            //超额弹窗提示
            if (DetailLoadUtils.getInstance().checkIsLogin(context)
                && SharePreferceUtils.getInt("user_IsMember", 0) != 1
            ) {
                DetailLoadUtils.getInstance()
                    .showNoFreePopupView(
                        context,
                        App.getInstance().localLanguageBean.ai_usage_exceed_limit
                    )
            }
        }
    }

    /**
     * Wires the four lists: horizontal suggestions, vertical history, and two wrapping chip grids
     * for first- and second-level categories.
     */
    private fun loadData() {
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter = SearchWordRelativesdapter(list)
        mAdapter!!.setHasStableIds(true)
        mRecyclerView.adapter = mAdapter
        //子条目点击事件
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val likesBean = mAdapter!!.getData()[position]
            userSearch(likesBean)
        }

        //历史记录 模块
        val mLayoutManager = LinearLayoutManager(context)
        mHistoryRecyclerView.layoutManager = mLayoutManager
        mHistoryAdapter = SearchWordHistorydapter(modelList)
        mHistoryAdapter!!.setHasStableIds(true)
        mHistoryRecyclerView.adapter = mHistoryAdapter
        mHistoryAdapter!!.setListener(object : SimpleListener<String>() {
            // "detail" searches the history word; "close" deletes it by keyword, and
            // getASKWordSearchDelSuccess then reloads the history.
            override fun onClick(wordName: String, type: String) {
                super.onClick()
                if (type == "detail") {
                    userSearch(wordName)
                } else if (type == "close") {
                    val bean = SearchReqBean()
                    bean.keyword = wordName
                    bean.pageNum = 0
                    bean.pageSize = 0
                    p.getASKWordSearchDel(bean)
                }
            }
        })
        // Flexbox in ROW with WRAP lets the variable-width category chips flow onto new lines from
        // the start edge.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START
        mBigRecyclerView.layoutManager = manager
        mBigAdapter = AskWordClassifyAdapter(mBigList)
        mBigRecyclerView.adapter = mBigAdapter
        mBigAdapter!!.setListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                val info: AskClassifyInfo = mBigAdapter!!.getItem(position)!!
                enterpriseIndustryLargeCategory = info.classifyCode
                enterpriseIndustrySubcategories = ""
                // Picking a first-level category reveals the second-level toggle and fetches that
                // category's children at level 2. A subcategory chosen earlier is cleared.
                ask_search_word_level2.visibility = View.VISIBLE
                p.getASKClassifyList(info.classifyCode, 2)
            }
        })
        val manager2 = FlexboxLayoutManager(context)
        manager2.flexDirection = FlexDirection.ROW
        manager2.flexWrap = FlexWrap.WRAP
        manager2.justifyContent = JustifyContent.FLEX_START
        mSmailRecyclerView.layoutManager = manager2
        mSmailAdapter = AskWordClassifyAdapter(mSmailList)
        mSmailRecyclerView.adapter = mSmailAdapter
        // Choosing a second-level chip only records its code for the next search; no request is
        // made.
        mSmailAdapter!!.setListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                val info: AskClassifyInfo = mSmailAdapter!!.getItem(position)!!
                enterpriseIndustrySubcategories = info.classifyCode
            }
        })
    }

    /**
     * Reloads the first history page so a deleted entry disappears.
     */
    fun getASKWordSearchDelSuccess() {
        p.getASKWordSearchList(1)
    }


    /**
     * Empty results return before setNewData is called on the adapter. Otherwise the list is run
     * through HelpUtils.updateTypeByDatas starting from selection 0; the stored data keeps the
     * full mBigList and the returned selection, while the adapter shows the returned list.
     */
    fun getASKClassifyListSuccess(model: List<AskClassifyInfo>) {
        mBigList.clear() //  展示对应的内容类型
        if (model.size == 0) {
            return
        }
        mBigList.addAll(model!!)
        mBigAskEnterpriseData.list = mBigList //原始行业类型数据和进行中数据一样
        mBigAskEnterpriseData.mPageSelect = 0 //默认展示第一项数据
        val datas: AskEnterpriseData =
            HelpUtils.updateTypeByDatas(mBigAskEnterpriseData!!)
        mBigAskEnterpriseData.mPageSelect = datas.mPageSelect
        mBigAskEnterpriseData.list = mBigList
        mBigAdapter!!.setNewData(datas.list)
    }


    /**
     * Same flow as the first level, but an empty result explicitly shows an empty chip list, and
     * updateIndex(-1) drops any highlighted chip after new children load.
     */
    fun getASKClassifyListSuccess2(model: List<AskClassifyInfo>) {
        mSmailList.clear() //  展示对应的内容类型
        if (model.size == 0) {
            mSmailAdapter!!.setNewData(ArrayList<AskClassifyInfo>())
            return
        }
        mSmailList.addAll(model!!)
        mSmailAskEnterpriseData.list = mSmailList //原始行业类型数据和进行中数据一样
        mSmailAskEnterpriseData.mPageSelect = 0 //默认展示第一项数据
        val datas: AskEnterpriseData =
            HelpUtils.updateTypeByDatas(mSmailAskEnterpriseData)
        mSmailAskEnterpriseData.mPageSelect = datas.mPageSelect
        mSmailAskEnterpriseData.list = (mSmailList)
        mSmailAdapter!!.setNewData(datas!!.list)
        mSmailAdapter!!.updateIndex(-1)
    }

    /**
     * Replaces the whole history list with the rows of the returned data.
     */
    fun getASKWordSearchListSuccess(data: AskWordSearchHistoryData) {
        mHistoryAdapter!!.setNewData(data!!.rows)
    }

    fun getASKWordRelativesSuccess(data: AskWordRelativesData) {
        mAdapter!!.setNewData(data!!.rows)
    }

    //ivWordAudio, ivWordCode, ivWordKey, tv_search_top, ask_search_word_level1, ask_search_word_level2, tvSearch
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tvSearch -> {
                keywords = ed_search.text.toString().trim()
                if (!TextUtils.isEmpty(keywords)) {
                    userSearch(keywords)
                }
            }
            //语音
            R.id.ivWordAudio -> showUiWordSearchDialog(1)
            R.id.ivWordCode -> checkStorageCodePermission()
            R.id.ivWordKey -> showUiWordSearchDialog(2)
            // Starts expanded, so the first tap collapses the category panel and shows the right
            // arrow; the next tap restores the down arrow and the panel.
            R.id.tv_search_top -> {
                isBigShowType = !isBigShowType
                if (isBigShowType) {
                    updateSelectType(R.mipmap.ic_search_down)
                    mLinearTypeView.visibility = View.VISIBLE
                } else {
                    updateSelectType(R.mipmap.ic_search_right)
                    mLinearTypeView.visibility = View.GONE
                }
            }
            // Rebuilds the first-level chips from the stored data and clears the highlight; the
            // chosen category codes are left as they are.
            R.id.ask_search_word_level1 -> {
                val data: AskEnterpriseData =
                    HelpUtils.updateTypeByDatas(mBigAskEnterpriseData!!)
                mBigAskEnterpriseData.mPageSelect = data.mPageSelect
                mBigAskEnterpriseData.list = (mBigList)
                mBigAdapter!!.updateIndex(-1)
                mBigAdapter!!.setNewData(data.list)
            }
            // The second level needs a first-level category first; otherwise a toast joining two
            // localized strings is shown.
            R.id.ask_search_word_level2 -> {
                if (TextUtils.isEmpty(enterpriseIndustryLargeCategory)) {
                    ToastUtils.showMessage(
                        this,
                        App.getInstance().loaclLanguage.ask_please_enter + App.getInstance().loaclLanguage.ask_complay_big_industry
                    )
                    return
                }
                if (mSmailAskEnterpriseData != null) {
                    // Rebuilds the second-level chips from the stored data and clears the
                    // highlight, as the first-level case does.
                    val datas = mSmailAskEnterpriseData ?.let {
                        HelpUtils
                            .updateTypeByDatas(it)
                    }
                    mSmailAskEnterpriseData!!.mPageSelect = datas!!.mPageSelect
                    mSmailAskEnterpriseData!!.list = (mSmailList)
                    mSmailAdapter!!.updateIndex(-1)
                    mSmailAdapter!!.setNewData(datas!!.list)
                }
            }
        }
    }


    /**
     * 全局匹配配置
     */
    fun langGlobalSuccess(result: List<MLanguage>) {
        // Both sides start on the same language; if several entries match languageCode, the last
        // one wins, and with no match both keep their previous values.
        languageLists = result
        for (i in result.indices) {
            if (result[i].remark == languageCode) {
                mLeftLanguage = result[i] //左侧语言
                mRightLanguage = result[i] //右侧语言
            }
        }
    }

    /**
     * The dialog is created once; every call reloads its model with the current selection and sets
     * a new click listener.
     */
    private fun initUILanguageDialog(language: String) {
        if (null == dialogLanguage) {
            dialogLanguage = UISelectLanguageDialog(context)
        }
        dialogLanguage!!.updateModel(languageLists!!, language)
        dialogLanguage!!.setOnCancelListener()
        dialogLanguage!!.show()
        dialogLanguage!!.setOnSimpleListener(object : SimpleListener<Int>() {
            override fun onClick(position: Int) {
                super.onClick()
                //修改左侧或者右侧的语言
                if (selectLanguage == 1) {
                    mLeftLanguage = languageLists!![position]
                    if (null != dialog) {
                        dialog!!.updateShowLeftLanguage(mLeftLanguage.languageNameLocal)
                    }
                } else {
                    mRightLanguage = languageLists!![position]
                    if (null != dialog) {
                        dialog!!.updateShowRightLanguage(mRightLanguage.languageNameLocal)
                    }
                    tvLanguage.text = mRightLanguage.languageNameLocal //如果文案有变动,直接展示
                }
            }

            override fun onClick(e: String, type: String) {}
        })
    }

    /**
     * Called with 1 from the microphone icon and 2 from the keyboard icon; language labels and
     * listeners are set again on every open.
     */
    private fun showUiWordSearchDialog(index: Int) {
        if (null == dialog) {
            dialog = UIWordSearchBottomDialog(context, rxPermissions)
        }
        dialog!!.updateShowWordSearch(index)
        dialog!!.updateShowLeftLanguage(mLeftLanguage.languageNameLocal)
        dialog!!.updateShowRightLanguage(mRightLanguage.languageNameLocal)
        dialog!!.setOnCancelListener()
        dialog!!.setOnKeyBackListener(false)
        dialog!!.setOnDismissListener { }
        dialog!!.show()
        dialog!!.setSimpleListener(object : SimpleListener<String>() {
            override fun onClick(type: String) {
                super.onClick()
                // "scode" opens the scanner through the permission check and closes this dialog.
                if (type == "scode") {
                    checkStorageCodePermission()
                    dialog!!.dismiss()
                }
            }

            override fun onClick(e: String, type: String) {
                super.onClick()
                when (type) {
                    "speech" -> if (e == "start") {
                        audioTextStr = ""
                        microsoftUtils!!.SpeechResult(mLeftLanguage.languageCode)
                    } else if (e == "stop") {
                        if (microsoftUtils != null) {
                            microsoftUtils!!.SpeechStopResult()
                        }
                    }
                    "language" -> {
                        // "1" picks the left side, anything else the right; the picker opens only
                        // after langGlobalSuccess has delivered a non-empty list.
                        if (e == "1") {
                            selectLanguage = 1
                            if (languageLists!!.size > 0) {
                                initUILanguageDialog(mLeftLanguage.languageCode)
                            }
                        } else {
                            selectLanguage = 2
                            if (languageLists!!.size > 0) {
                                initUILanguageDialog(mRightLanguage.languageCode)
                            }
                        }
                    }
                    "post" -> {
                        // Puts the dialog text in the box, which also fetches suggestions, then
                        // runs a search for it.
                        ed_search.setText(e)
                        mPage = 1
                        keywords = e
                        if (!TextUtils.isEmpty(keywords)) {
                            userSearch(keywords)
                        }
                    }
                    "content" -> ed_search.setText(e)
                }
            }
        })
    }

    /**
     * Shows the given mipmap as the arrow at the right end of the category toggle.
     */
    private fun updateSelectType(showType: Int) {
        val drawable: Drawable = resources.getDrawable(showType)
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        tv_search_top.setCompoundDrawables(null, null, drawable, null)
    }

    //相机 sd权限
    private fun checkStorageCodePermission() {
        // All three permissions must be granted to open the scanner directly; otherwise they are
        // requested together.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)
            && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            Router.newIntent(context)
                .to(WordSearchCodeActivity::class.java)
                .launch()
        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .subscribe { aBoolean: Boolean ->
                    if (aBoolean) {
                        Router.newIntent(context)
                            .to(WordSearchCodeActivity::class.java)
                            .launch()
                    }
                }.isDisposed
        }
    }

    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        // A scan result only fills the box, which fetches suggestions, but does not search.
        if (TextUtils.equals("WORD_SEARCH_SCODE", eventBusModel.tag)) {
            val msg =
                eventBusModel.msg
            ed_search.setText(msg)
        } else if (TextUtils.equals("USER_PAY_AI_MEMBER", eventBusModel.tag)) {
            // Uses the same rule as a failed auth check: only logged-in users whose user_IsMember
            // is not 1 see the over-limit popup.
            if (DetailLoadUtils.getInstance().checkIsLogin(context)
                && SharePreferceUtils.getInt("user_IsMember", 0) != 1
            ) {
                DetailLoadUtils.getInstance().showNoFreePopupView(
                    context,
                    App.getInstance().localLanguageBean.ai_usage_exceed_limit
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ask_buddha_search_word

    override fun onDestroy() {
        // The listener from initView writes into this activity's text box; clearing it stops
        // recognition results from reaching the box after destroy.
        microsoftUtils?.setOnTaskCompletedSuccessListener(null)
        super.onDestroy()
    }

    companion object {
        fun newInstance(): AskBuddhaSearchWordActivity {
            return AskBuddhaSearchWordActivity()
        }
    }
}
