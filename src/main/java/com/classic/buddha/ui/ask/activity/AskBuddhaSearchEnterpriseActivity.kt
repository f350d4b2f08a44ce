/*
 * Runs a search screen with a text box, a row of suggested words, a search history list and two
 * levels of industry category chips. Text can come from typing, from a bottom dialog that offers
 * voice and keyboard input, or from a scanned code, and every change to the box asks for new
 * suggestions. initData builds the views and adapters first and then sends the initial requests;
 * the matching *Success methods load the results into the adapters. The chosen category codes are
 * kept in two fields and sent with every userSearch, and the result list is handed on to
 * AskBuddhaEnterpriseListActivity.
 */
package com.classic.buddha.ui.ask.activity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.classic.buddha.R
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.dialog.UISelectLanguageDialog
import com.classic.buddha.dialog.UIWordSearchBottomDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MLanguage
import com.classic.buddha.ui.ask.adapter.SearchWordHistorydapter
import com.classic.buddha.ui.ask.adapter.SearchWordRelativesdapter
import com.classic.buddha.ui.ask.model.AskEnterpriseData
import com.classic.buddha.ui.ask.model.AskEnterpriseInfo
import com.classic.buddha.ui.ask.model.AskWordRelativesData
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryData
import com.classic.buddha.ui.ask.model.AskWordSearchHistoryInfo
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.ask.present.AskBuddhaSearchEnterpriseAP
import com.classic.buddha.ui.ask.product.ProductClassifyAdapter
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean
import com.classic.buddha.utils.DetailLoadUtils
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.MicrosoftConversationUtils
import com.classic.buddha.utils.ScreenUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import java.util.ArrayList
import java.util.Locale

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

// ASK页面有顶部搜索输入框
class AskBuddhaSearchEnterpriseActivity : XActivity<AskBuddhaSearchEnterpriseAP>(),
    View.OnClickListener {

    companion object {
        fun newInstance(): AskBuddhaSearchEnterpriseActivity {
            return AskBuddhaSearchEnterpriseActivity()
        }
    }

    /**
     * Created on first use in showUiWordSearchDialog and reused after that; the keyboard listener
     * in initView also dismisses it.
     */
    private var dialog: UIWordSearchBottomDialog? = null
    private var dialogLanguage: UISelectLanguageDialog? = null
    private var mInputManager: InputMethodManager? = null //软键盘管理类
    private var mAdapter: SearchWordRelativesdapter? = null
    private var mBigAdapter: ProductClassifyAdapter? = null
    private var mSmailAdapter: ProductClassifyAdapter? = null
    private var mHistoryAdapter: SearchWordHistorydapter? = null
    /**
     * Only the value 1 takes the left branch in initUILanguageDialog, so the starting value 0 is
     * handled the same way as 2.
     */
    private var selectLanguage = 0 //1是左侧 2是右侧对应的语种

    /**
     * Holds the last trimmed search text. The TextWatcher, the search button, the keyboard action
     * and the dialog's "post" event all set it, and the TextWatcher sets it to "" when the box is
     * blank.
     */
    private var keywords: String = ""
    private var languageCode: String = "" //保存当前选择的语种
    /**
     * Cleared when speech starts, then each recognised piece is appended and the whole string is
     * written into the search box.
     */
    private var audioTextStr = "" //语音输入的文本

    /**
     * 历史搜索记录
     */
    var modelList: List<AskWordSearchHistoryInfo> = ArrayList()

    /**
     * 联想关键词
     */
    var list: List<String> = ArrayList()
    /**
     * These keep the empty MLanguage() until langGlobalSuccess matches an entry. The left code is
     * passed to speech recognition, and the right name is shown on tvLanguage after the user picks
     * one.
     */
    private var mLeftLanguage = MLanguage()
    private var mRightLanguage = MLanguage()
    private var languageLists = listOf<MLanguage>()

    //语音输入工具类
    private var microsoftUtils: MicrosoftConversationUtils? = null

    //获得语音输入的工具类
    fun getMicrosoftUtils(): MicrosoftConversationUtils? {
        return microsoftUtils
    }

    //设置语音输入的工具类
    fun setMicrosoftUtils(microUtil: MicrosoftConversationUtils?) {
        microsoftUtils = microUtil
    }

    /**
     * These mutable lists are cleared and refilled in place and also assigned as exterpriseList of
     * the AskEnterpriseData objects, so both always hold the same items.
     */
    private val mBigList: MutableList<EnterpriseTypeBean> = ArrayList()
    private val mSmailList: MutableList<EnterpriseTypeBean> = ArrayList()

    //当前列表信息
    private var mBigAskEnterpriseData: AskEnterpriseData = AskEnterpriseData()
    private var mSmailAskEnterpriseData: AskEnterpriseData = AskEnterpriseData()
    /**
     * Starts true to match the expanded category panel; each tap on tv_search_top flips it.
     */
    private var isBigShowType: Boolean = true

    /**
     * Both stay empty until a chip is clicked. They are sent with every search and passed to the
     * list screen as "ID" and "IDS".
     */
    private var enterpriseIndustryLargeCategory: String = ""
    private var enterpriseIndustrySubcategories: String = ""

    override fun newP(): AskBuddhaSearchEnterpriseAP {
        return AskBuddhaSearchEnterpriseAP()
    }

    override fun initData(savedInstanceState: Bundle?) {
        setShouldPaddingTop(false)
        ScreenUtils.fullScreen(context)
        setStatusBlack()

        // The *Success handlers use the adapters with !!, so loadData has to create them before
        // any of the three requests below can answer.
        initView()
        loadData()
        // An empty keyword asks for the default suggestions that are shown before the user types.
        p.getASKWordRelatives(mPage, "")
        p.aiEnterpriseTypeList()
        p.getLangGlobal()
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener {
            finish()
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads the first history page each time the screen comes back to the front, so searches
        // made from other screens are listed too.
        p.getASKEnterpriseSearchList(1)
    }

    private fun initView() {
        mInputManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to the device locale's language code when no "language" value is stored.
        // langGlobalSuccess matches languages against this code.
        languageCode = SharedPref.getInstance(App.getInstance())
            .getString("language", Locale.getDefault().language)

        findViewById<TextView>(R.id.ask_search_word_level1).text =
            App.getInstance().loaclLanguage.ask_search_word_level1
        findViewById<TextView>(R.id.ask_search_word_level2).text =
            App.getInstance().loaclLanguage.ask_search_word_level2
        findViewById<TextView>(R.id.ask_search_history).text =
            App.getInstance().loaclLanguage.ask_search_history
        findViewById<TextView>(R.id.tvLanguage).text =
            App.getInstance().loaclLanguage.ask_search_language
        findViewById<TextView>(R.id.tv_search_top).text =
            App.getInstance().loaclLanguage.ask_search_word_type_tip
        findViewById<EditText>(R.id.ed_search).hint =
            App.getInstance().loaclLanguage.ask_search_placeholder
        findViewById<TextView>(R.id.tvSearch).text =
            App.getInstance().loaclLanguage.title_search

        findViewById<ImageView>(R.id.ivWordAudio).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivWordCode).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivWordKey).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLanguage).setOnClickListener(this)
        findViewById<TextView>(R.id.ask_search_word_level1).setOnClickListener(this)
        findViewById<TextView>(R.id.ask_search_word_level2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search_top).setOnClickListener(this)
        // Each time the keyboard closes, the search box loses focus and the input window is
        // hidden.
        KeyboardVisibilityEvent.setEventListener(
            context
        ) { isOpen: Boolean ->
            if (!isOpen) {
                if (dialog != null) {
                    // The word dialog stays open while isAudioPre is set and is dismissed
                    // otherwise.
                    if (!dialog!!.isAudioPre) {
                        dialog!!.dismiss()
                    }
                }
                findViewById<EditText>(R.id.ed_search).clearFocus()
                mInputManager!!.hideSoftInputFromWindow(
                    findViewById<EditText>(R.id.ed_search).windowToken,
                    0
                )
            }
        }

        // Runs for any editor action id, resets mPage to 1, searches only when the trimmed text is
        // non-empty, and returns true to consume the action.
        findViewById<EditText>(R.id.ed_search).setOnEditorActionListener { _, _, _ ->
            mPage = 1
            keywords = findViewById<EditText>(R.id.ed_search).text.toString().trim();
            if (!TextUtils.isEmpty(keywords)) {
                userSearch(keywords)
            }
            true
        }

        findViewById<TextView>(R.id.tvSearch).setOnClickListener(this)
        findViewById<EditText>(R.id.ed_search).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { //输入的内容发生变化
                // The box is read again 20 ms later rather than using s, so the text present at
                // that moment is what gets used. Each edit posts its own runnable, and each
                // non-blank result sends one suggestion request.
                findViewById<EditText>(R.id.ed_search).postDelayed({
                    //去掉首尾空白后非空则查询联想词
                    var textString = findViewById<EditText>(R.id.ed_search).text.toString()
                    // Trims characters <= ' ' from both ends. For "  ab " startValue moves to 2
                    // and endValue drops from 4 to 3, which gives "ab".
                    var startValue = 0
                    var endValue = textString.length - 1
                    var startFound = false
                    while (startValue <= endValue) {
                        val c = textString[if (!startFound) startValue else endValue]
                        val match = c <= ' '
                        if (!startFound) {
                            if (!match) startFound = true else startValue++
                        } else {
                            if (match) endValue-- else break
                        }
                    }
                    // For empty text endValue starts at -1, the loop never runs, and
                    // subSequence(0, 0) gives "".
                    val stringvalue = textString.subSequence(startValue, endValue + 1).toString()

                    if (stringvalue.isNotEmpty()) {
                        keywords =
                            findViewById<EditText>(R.id.ed_search).text.toString().trim();
                        p.getASKWordRelatives(mPage, keywords)
                    } else {
                        // Puts the placeholder hint back and clears keywords so that a later
                        // button search sees no text.
                        findViewById<EditText>(R.id.ed_search).hint =
                            App.getInstance().loaclLanguage.ask_search_placeholder
                        keywords = ""
                    }
                }, 20)
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        this.microsoftUtils = MicrosoftConversationUtils.getInstance(context)
        this.microsoftUtils!!.setOnTaskCompletedSuccessListener(object :
            MicrosoftConversationUtils.OnTaskCompletedSuccessListener<Any?> {
            // Calling setText here also fires the TextWatcher, so each recognised piece also asks
            // for new suggestions.
            override fun onCompleted(value: String) {
                if (!TextUtils.isEmpty(value)) {
                    audioTextStr += value
                    findViewById<EditText>(R.id.ed_search).setText(audioTextStr)
                }
            }

            override fun onFail() {}
        })

    }

    /**
     * Sends the keyword together with both current category codes and the current value of mPage.
     */
    private fun userSearch(keywords: String) {
        p.getASKEnterpriseSearch(
            keywords,
            enterpriseIndustryLargeCategory,
            mPage,
            enterpriseIndustrySubcategories
        )
    }

    /**
     * Serialises the result list with GsonUtils into the "Data" extra and passes the category
     * codes along with it.
     */
    fun getASKMasterListSuccess(data: List<AskEnterpriseInfo>) {
        Router.newIntent(context).to(AskBuddhaEnterpriseListActivity::class.java)
            .putString("ID", enterpriseIndustryLargeCategory)
            .putString("IDS", enterpriseIndustrySubcategories)
            .putString("Data", GsonUtils.objectToString(data))
            .launch()
    }

    private fun loadData() {
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = SearchWordRelativesdapter(list)
        mAdapter!!.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter

        // A tapped suggestion is searched straight away, without writing it into the box or
        // changing keywords or mPage.
        mAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, i: Int ->
            val mAdapter = adapter as SearchWordRelativesdapter
            val word = mAdapter.data[i]
            userSearch(word)
        }

        // 底部列表展示
        var linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mHistoryRecyclerView).layoutManager = linearLayoutManager
        mHistoryAdapter = SearchWordHistorydapter(modelList)
        mHistoryAdapter!!.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.mHistoryRecyclerView).adapter = mHistoryAdapter
        // "detail" runs the history word as a new search and "close" asks to delete it.
        // getASKWordSearchDelSuccess then reloads history page 1.
        mHistoryAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(content: String, type: String) {
                super.onClick()
                if (type == "detail") {
                    userSearch(content)
                } else if (type == "close") {
                    // The delete request is identified only by the keyword, and both paging values
                    // are sent as 0.
                    val reqBean = SearchReqBean()
                    reqBean.keyword = content
                    reqBean.pageNum = 0
                    reqBean.pageSize = 0
                    p.getASKEnterpriseSearchDel(reqBean)
                }
            }
        })

        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.flexDirection = FlexDirection.ROW //设置主轴排列方式
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP //设置是否换行
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START //设置子项按什么方式在主轴上对齐
        findViewById<RecyclerView>(R.id.mBigRecyclerView).layoutManager = flexboxLayoutManager
        mBigAdapter = ProductClassifyAdapter()
        findViewById<RecyclerView>(R.id.mBigRecyclerView).adapter = mBigAdapter
        // The sub-category label becomes visible only after a large category has been picked.
        mBigAdapter!!.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, obj: Any?, view: View) {
                //底部列表条目
                if (obj is EnterpriseTypeBean) {
                    // Picking a large category clears enterpriseIndustrySubcategories. No sub code
                    // is used until a sub item is clicked.
                    enterpriseIndustryLargeCategory = obj.classifyCode
                    enterpriseIndustrySubcategories = ""
                    findViewById<TextView>(R.id.ask_search_word_level2).visibility = View.VISIBLE
                    updateLevel2Show(obj.children)
                }
            }
        }

        val linearLayoutManagerSmail = FlexboxLayoutManager(context)
        linearLayoutManagerSmail.flexDirection = FlexDirection.ROW //设置主轴排列方式
        linearLayoutManagerSmail.flexWrap = FlexWrap.WRAP //设置是否换行
        linearLayoutManagerSmail.justifyContent = JustifyContent.FLEX_START //设置子项按什么方式在主轴上对齐
        findViewById<RecyclerView>(R.id.mSmailRecyclerView).layoutManager =
            linearLayoutManagerSmail
        mSmailAdapter = ProductClassifyAdapter()
        findViewById<RecyclerView>(R.id.mSmailRecyclerView).adapter = mSmailAdapter
        mSmailAdapter!!.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, obj: Any?, view: View) {
                //底部列表条目
                if (obj is EnterpriseTypeBean) {
                    // Clicking a sub-category only records its code; the code is used on the next
                    // search.
                    enterpriseIndustrySubcategories = obj.classifyCode
                }
            }
        }
    }

    /**
     * Reloads history from page 1 so the deleted word disappears from the list.
     */
    fun getASKWordSearchDelSuccess() {
        p.getASKEnterpriseSearchList(1)
    }

    /**
     * Replaces the whole history list with the returned rows.
     */
    fun getASKEnterpriseSearchListSuccess(data: AskWordSearchHistoryData) {
        mHistoryAdapter!!.setNewData(data.rows)
    }

    /**
     * Replaces the suggestion row with the returned rows.
     */
    fun getASKWordRelativesSuccess(data: AskWordRelativesData) {
        mAdapter!!.setNewData(data.rows)
    }

    /**
     * Branches on the id of the clicked view. These ids are the views given this as click listener
     * in initView.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.tvSearch -> {
                keywords = findViewById<EditText>(R.id.ed_search).text.toString().trim();
                if (!TextUtils.isEmpty(keywords)) {
                    userSearch(keywords)
                }
            }
            R.id.ivWordAudio -> {
                showUiWordSearchDialog(1)
            }
            R.id.ivWordKey -> {
                showUiWordSearchDialog(2)
            }
            R.id.ivWordCode -> {
                checkStorageCodePermission()
            }
            // The arrow icon shows the state: down when the panel is open, right when it is
            // hidden.
            R.id.tv_search_top -> { //展开或收起分类
                isBigShowType = !isBigShowType
                if (isBigShowType) {
                    updateSelectType(R.mipmap.ic_search_down)
                    findViewById<LinearLayout>(R.id.mLinearTypeView).visibility = View.VISIBLE
                } else {
                    updateSelectType(R.mipmap.ic_search_right)
                    findViewById<LinearLayout>(R.id.mLinearTypeView).visibility = View.GONE
                }
            }
            R.id.ask_search_word_level1 -> {
                // Stores back the page selection returned by HelpUtils and shows its list with the
                // selection cleared. exterpriseList is then set back to the full mBigList, so the
                // next tap starts again from every category.
                if (mBigAskEnterpriseData != null) {
                    val aiLessonData = HelpUtils.updateProductTypeByDatas(mBigAskEnterpriseData)
                    mBigAskEnterpriseData.mPageSelect = aiLessonData.mPageSelect
                    mBigAskEnterpriseData.exterpriseList = mBigList
                    mBigAdapter!!.updateIndex(-1)
                    mBigAdapter!!.setData(aiLessonData.exterpriseList)
                }
            }
            R.id.ask_search_word_level2 -> {
                // Sub-categories can be shown only after a large category code is set; without one
                // a toast is built from two localised strings joined together.
                if (!TextUtils.isEmpty(enterpriseIndustryLargeCategory)) {
                    if (mSmailAskEnterpriseData != null) {
                        val aiLessonData = HelpUtils.updateProductTypeByDatas(mSmailAskEnterpriseData)
                        mSmailAskEnterpriseData.mPageSelect = aiLessonData.mPageSelect
                        mSmailAskEnterpriseData.exterpriseList = mSmailList
                        mSmailAdapter!!.updateIndex(-1)
                        mSmailAdapter!!.setData(aiLessonData.exterpriseList)
                    }
                } else {
                    ToastUtils.showMessage(this,
                        App.getInstance().loaclLanguage.ask_please_enter + App.getInstance().loaclLanguage.ask_complay_big_industry)
                }
            }
        }
    }

    /**
     * Both sides default to the entry whose remark equals languageCode. If several entries match,
     * the last one wins; if none matches, the defaults stay unchanged.
     */
    fun langGlobalSuccess(result: List<MLanguage>) {
        languageLists = result
        val size = languageLists.size
        for (i in 0 until size) { //先确定一下原始语种对应的选择页面的默认选项
            if (result[i].remark == languageCode) {
                mLeftLanguage = result[i]
            }
            if (result[i].remark == languageCode) {
                mRightLanguage = result[i]
            }
        }
    }

    private fun initUILanguageDialog(code: String) {
        // The dialog is built once. Each call refreshes its list and selected code, and the click
        // listener is set again after show().
        if (dialogLanguage == null) {
            dialogLanguage = UISelectLanguageDialog(context)
        }
        dialogLanguage?.updateModel(languageLists, code)
        dialogLanguage!!.setOnCancelListener()
        dialogLanguage!!.show()
        dialogLanguage!!.setOnSimpleListener(object : SimpleListener<Any?>() {
            override fun onClick(o: Any?) {
                // A numeric payload is turned into a position and handled by the Int overload
                // below.
                onClick((o as Number).toInt())
            }

            override fun onClick(position: Int) {
                super.onClick()
                // Left picks only update the word dialog, while right picks also change the
                // tvLanguage label on this screen.
                if (selectLanguage == 1) { //左侧
                    mLeftLanguage = languageLists[position]
                    if (dialog != null) {
                        dialog!!.updateShowLeftLanguage(mLeftLanguage.languageNameLocal)
                    }
                } else { //右侧
                    mRightLanguage = languageLists[position]
                    if (dialog != null) {
                        dialog!!.updateShowRightLanguage(mRightLanguage.languageNameLocal)
                    }
                    findViewById<TextView>(R.id.tvLanguage).text = mRightLanguage.languageNameLocal
                }
            }

            override fun onClick(content: String?, type: String?) {}
        })
    }

    /**
     * An index of 1 comes from the audio icon and 2 from the keyboard icon. The dialog is reused,
     * but its listeners are set again on every call.
     */
    private fun showUiWordSearchDialog(index: Int) {
        if (dialog == null) {
            dialog = UIWordSearchBottomDialog(context, rxPermissions)
        }
        dialog!!.updateShowWordSearch(index)
        dialog!!.setOnCancelListener()
        dialog!!.setOnKeyBackListener(false)
        dialog!!.setOnDismissListener { }
        dialog!!.show()
        dialog!!.setSimpleListener(object : SimpleListener<String>() {
            override fun onClick(type: String) {
                super.onClick()
                // "scode" opens the code scanner, after permission checks, and closes the dialog.
                if (type == "scode") {
                    checkStorageCodePermission()
                    dialog!!.dismiss()
                }
            }

            override fun onClick(content: String, type: String) {
                super.onClick()
                if (type == "language") {
                    if (content == "1") { //左侧
                        selectLanguage = 1
                        // Language selection opens only after langGlobalSuccess has filled
                        // languageLists; until then the tap does nothing.
                        if (languageLists.size != 0) {
                            initUILanguageDialog(mLeftLanguage.languageCode)
                        }
                    } else { //右侧
                        selectLanguage = 2
                        if (languageLists.size != 0) {
                            initUILanguageDialog(mRightLanguage.languageCode)
                        }
                    }
                } else if (type == "speech") {
                    // Clears the collected speech text and starts recognition in the left-hand
                    // language.
                    if (content == "start") {
                        audioTextStr = ""
                        getMicrosoftUtils()!!.SpeechResult(mLeftLanguage.languageCode)
                    } else if (content == "stop") {
                        if (getMicrosoftUtils() != null) {
                            getMicrosoftUtils()!!.SpeechStopResult()
                        }
                    }
                } else if (type == "post") {
                    // setText fires the TextWatcher as well, so a "post" both refreshes the
                    // suggestions and runs a search on page 1.
                    findViewById<EditText>(R.id.ed_search).setText(content)
                    mPage = 1
                    keywords = content;
                    if (!TextUtils.isEmpty(keywords)) {
                        userSearch(keywords)
                    }
                } else if (type == "content") {
                    // "content" only fills the box; the search is not started.
                    findViewById<EditText>(R.id.ed_search).setText(content)
                }
            }
        })
    }

    /**
     * mBigList is always cleared, but an empty model leaves the adapter untouched, so it keeps
     * showing its earlier items.
     */
    fun getASKClassifyListSuccess(model: List<EnterpriseTypeBean>) {
        //底部列表数据
        mBigList.clear()
        if (model.size != 0) {
            mBigList.addAll(model)
            mBigAskEnterpriseData.exterpriseList = mBigList
            // The page selection is reset to 0 before HelpUtils computes the list to show, and the
            // value it returns is stored back.
            mBigAskEnterpriseData.mPageSelect = 0
            val aiLessonData = HelpUtils.updateProductTypeByDatas(mBigAskEnterpriseData)
            mBigAskEnterpriseData.mPageSelect = aiLessonData.mPageSelect
            mBigAdapter!!.setData(aiLessonData.exterpriseList)
        }
    }

    /**
     * Replaces the sub-category chips with the children of the picked large category.
     */
    private fun updateLevel2Show(children: List<EnterpriseTypeBean>?) {
        mSmailList.clear()
        // Every new large category starts from a fresh data object. Null or empty children empty
        // the sub adapter.
        mSmailAskEnterpriseData = AskEnterpriseData()
        if (children.isNullOrEmpty()) mSmailAdapter!!.setData(mSmailList)
        if (children != null) {
            if (children.isNotEmpty()) {
                mSmailList.addAll(children)
                mSmailAskEnterpriseData.exterpriseList = mSmailList
                mSmailAskEnterpriseData.mPageSelect = 0
                val aiLessonData = HelpUtils.updateProductTypeByDatas(mSmailAskEnterpriseData)
                mSmailAskEnterpriseData.mPageSelect = aiLessonData.mPageSelect
                // The old sub selection is cleared so that no chip from the previous large
                // category stays marked.
                mSmailAdapter!!.updateIndex(-1)
                mSmailAdapter!!.setData(aiLessonData.exterpriseList)
            }
        }
    }

    private fun updateSelectType(drawable: Int) {
        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // intrinsic size first.
        val drawableRight = resources.getDrawable(drawable)
        drawableRight.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
        findViewById<TextView>(R.id.tv_search_top).setCompoundDrawables(null, null, drawableRight, null)
    }

    /**
     * 权限检查
     */
    private fun checkStorageCodePermission() {
        // Opens the scanner directly only when camera, write-storage and read-storage permissions
        // are all granted; otherwise it asks for all three.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //权限通过后的逻辑
            Router.newIntent(context).to(WordSearchCodeActivity::class.java).launch()
        } else {
            // RxPermissions emits true only when every requested permission was granted; on
            // refusal nothing happens.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted) {
                    //权限通过后的逻辑
                    Router.newIntent(context).to(WordSearchCodeActivity::class.java).launch()
                }
            }.isDisposed
        }
    }


    /**
     * "USER_PAY_AI_MEMBER" shows the usage-limit popup to a logged-in user whose stored
     * user_IsMember is not 1 (default 0). "WORD_SEARCH_SCODE" copies the scanned text into the
     * box.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        when (eventBusModel.tag) {
            "USER_PAY_AI_MEMBER" -> {
                if (DetailLoadUtils.getInstance().checkIsLogin(context)) {
                    if (SharePreferceUtils.getInt("user_IsMember", 0) != 1) {
                        DetailLoadUtils.getInstance().showNoFreePopupView(context,
                            App.getInstance().localLanguageBean!!.ai_usage_exceed_limit) // 使用权限超过限制
                    }
                }
            }
            "WORD_SEARCH_SCODE" -> { //扫码返回值
                // Writing the scanned text fires the TextWatcher, which loads suggestions for it.
                val msg = eventBusModel.msg
                //拿到返回值设置在搜索框内
                findViewById<EditText>(R.id.ed_search).setText(msg)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ask_buddha_search_word
    }

    override fun onDestroy() {
        // Removes the speech listener set in initView, so the speech utility no longer calls back
        // into this activity after it is destroyed.
        microsoftUtils?.setOnTaskCompletedSuccessListener(null)
        super.onDestroy()
    }

}
