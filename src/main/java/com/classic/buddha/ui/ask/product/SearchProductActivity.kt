/*
 * Runs a product search screen where the keyword comes from the text box, a history entry, voice
 * input or a scan result, and may be narrowed by a two-level classification picker. businessLogic
 * asks the view model for the classification tree. productClassifyLive then fills the level-one
 * chips, picks the first item, and hands its children to updateLevel2Show for the level-two chips.
 * Chip clicks store levelFirstType and levelSecondType. searchProduct passes mKeywords and the
 * most specific stored code to ProductListActivity. History reloads on every onResume. Scan
 * results come back through the event bus, which init registers and onDestroy unregisters.
 */
package com.classic.buddha.ui.ask.product

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.classic.buddha.R
import com.classic.buddha.base.BaseActivity
import com.classic.buddha.base.IItemOnClickListener
import com.classic.buddha.databinding.ActivitySearchProductBinding
import com.classic.buddha.dialog.UIWordSearchBottomDialog
import com.classic.buddha.global.App
import com.classic.buddha.ui.ask.activity.WordSearchCodeActivity
import com.classic.buddha.ui.ask.model.AskEnterpriseData
import com.classic.buddha.ui.ask.viewmodels.ProductViewModel
import com.classic.buddha.ui.chat.model.EnterpriseTypeBean
import com.classic.buddha.ui.news.adapters.SearchNewHistoryAdapter
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.MicrosoftConversationUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import org.greenrobot.eventbus.Subscribe
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class SearchProductActivity : BaseActivity<ActivitySearchProductBinding, ProductViewModel>() {

    /**
     * Reassigned from getInstance on every showUiWordSearchDialog call; onDestroy clears its
     * result listener.
     */
    var microsoftUtils: MicrosoftConversationUtils? = null
    /**
     * Set to 1 only when the dialog reports type "language" with content "1".
     */
    private var selectLanguage = 0
    /**
     * Created on first use and then reused for both voice (index 1) and keyboard (index 2) modes.
     * The keyboard listener dismisses it when the soft keyboard closes, unless isAudioPre is true.
     */
    private var dialog: UIWordSearchBottomDialog? = null

    //搜索历史,一级标签，二级标签
    val historyAdapter = SearchNewHistoryAdapter()
    val leve2Adapter = ProductClassifyAdapter()
    val level1Adapter = ProductClassifyAdapter()

    //产品类型显示
    private var isBigShowType = false
    /**
     * Holds the full level-one list from the view model. It is assigned by reference into
     * mBigAskEnterpriseData, so clearing it also empties that holder's list.
     */
    private val mBigList = mutableListOf<EnterpriseTypeBean>()
    /**
     * Holds the children of the chosen level-one item. Like mBigList, it is shared by reference
     * with mSmailAskEnterpriseData.
     */
    private val mSmailList = mutableListOf<EnterpriseTypeBean>()


    //主企业分类ID
    private var levelFirstType = ""

    //子企业分类ID
    private var levelSecondType = ""

    //语音输出
    private var audioTextStr = ""

    private var mInputManager: InputMethodManager? = null
    /**
     * Trimmed text from the search box, or the exact string of a tapped history entry.
     */
    private var mKeywords = ""

    /**
     * Paging state for the level-one chips; mPageSelect is taken from
     * HelpUtils.updateProductTypeByDatas on each refresh.
     */
    private var mBigAskEnterpriseData = AskEnterpriseData()
    private var mSmailAskEnterpriseData = AskEnterpriseData()

    override fun getLayoutId(): Int {
        return R.layout.activity_search_product
    }

    override fun createViewModel(): Class<ProductViewModel> {
        return ProductViewModel::class.java
    }

    override fun init(savedInstanceState: Bundle?) {
        // Fetched once here; the keyboard listener later dereferences it with !!, so it must be
        // set before that listener can fire.
        mInputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Needed for onEventMainThread to receive scan results; onDestroy balances it.
        EventBusUtils.registerEventBus(this)

        mViewBind.layoutTitle.tvHeadTitle.text =
            App.getInstance().loaclLanguage.aigc_detail_product

        //历史搜索
        mViewBind.mHistoryRecyclerView.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBind.mHistoryRecyclerView.adapter = historyAdapter



        mViewBind.tvSearchTop.text =
            App.getInstance().loaclLanguage.ask_search_word_type_tip

        mViewBind.askSearchWordLevel1.text =
            App.getInstance().loaclLanguage.ask_search_word_level1

        mViewBind.askSearchWordLevel2.text =
            App.getInstance().loaclLanguage.ask_search_word_level2

        mViewBind.askSearchHistory.text =
            App.getInstance().loaclLanguage.ask_search_history

        mViewBind.inSearch.tvSearch.text =
            App.getInstance().loaclLanguage.title_search

        // Chips flow left to right and wrap onto new rows instead of scrolling sideways.
        val flexManager2 = FlexboxLayoutManager(this)
        //设置主轴排列方式
        flexManager2.flexDirection = FlexDirection.ROW
        //设置是否换行
        flexManager2.flexWrap = FlexWrap.WRAP
        //设置JustifyContent
        flexManager2.justifyContent = JustifyContent.FLEX_START
        mViewBind.mSmailRecyclerView.layoutManager = flexManager2
        mViewBind.mSmailRecyclerView.adapter = leve2Adapter



        val flexManager1 = FlexboxLayoutManager(this)
        flexManager1.flexDirection = FlexDirection.ROW
        flexManager1.flexWrap = FlexWrap.WRAP
        flexManager1.justifyContent = JustifyContent.FLEX_START
        mViewBind.mBigRecyclerView.layoutManager = flexManager1
        mViewBind.mBigRecyclerView.adapter = level1Adapter

    }


    override fun initListener() {

        // Tapping the text (tvContent) searches with that entry. Any other view in the row removes
        // the row from the adapter first, then asks the view model to delete the same string.
        historyAdapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, any: Any?, view: View) {
                if (view.id == R.id.tvContent) {
                    any?.let {
                        if (any is String) {
                            mKeywords = any
                            searchProduct()
                        }
                    }
                } else {
                    historyAdapter.removeData(position)
                    if (any is String) {
                        mViewModel.deleteSearchHistory(any)
                    }
                }

            }
        }

        // Replacing the level-two list also resets levelSecondType to the new first child's code,
        // or "" if there are no children.
        level1Adapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, any: Any?, view: View) {
                if (any is EnterpriseTypeBean) {
                    levelFirstType = any.classifyCode
                    updateLevel2Show(any.children)
                }
            }
        }

        // Only records the choice; nothing is searched until the user submits.
        leve2Adapter.itemOnClickListener = object : IItemOnClickListener {
            override fun onClick(position: Int, any: Any?, view: View) {
                if (any is EnterpriseTypeBean) {
                    levelSecondType = any.classifyCode
                }
            }
        }






        mViewBind.apply {

            //返回按钮
            layoutTitle.ivHeadBack.setOnClickListener {
                finish()
            }

            //AI语音拼写
            ivWordAudio.setOnClickListener(View.OnClickListener {
                showUiWordSearchDialog(1)
            })

            //AI扫码拼写
            ivWordCode.setOnClickListener {
                checkStorageCodePermission()
            }

            //AI键盘拼写
            ivWordKey.setOnClickListener(View.OnClickListener {
                showUiWordSearchDialog(2)
            })

            // When the keyboard closes, the text box loses focus and the keyboard is explicitly
            // hidden. An open dialog closes unless it is in its isAudioPre state.
            KeyboardVisibilityEvent.setEventListener(this@SearchProductActivity,
                object : KeyboardVisibilityEventListener {
                    override fun onVisibilityChanged(isOpen: Boolean) {
                        if (!isOpen) {
                            dialog?.apply {
                                if (!this.isAudioPre) {
                                    dialog?.dismiss()
                                }
                            }
                            inSearch.edSearch.clearFocus()
                            mInputManager!!.hideSoftInputFromWindow(
                                mViewBind.inSearch.edSearch.windowToken,
                                0
                            )
                        }
                    }
                })

            // Toggles the classification panel and swaps the arrow icon to match: down when open,
            // right when closed.
            tvSearchTop.setOnClickListener {
                if (!isBigShowType) {
                    isBigShowType = true
                    updateSelectType(R.mipmap.ic_search_down)
                    mLinearTypeView.visibility = View.VISIBLE
                } else {
                    isBigShowType = false
                    updateSelectType(R.mipmap.ic_search_right)
                    mLinearTypeView.visibility = View.GONE
                }
            }

            // Runs the holder through the helper again, resets the chip highlight to index 0 and
            // shows the helper's list. It then shows the first item's children only when that list
            // and its children are both non-empty.
            askSearchWordLevel1.setOnClickListener {
                mBigAskEnterpriseData?.apply {
                    val askEnterpriseData = HelpUtils.updateProductTypeByDatas(mBigAskEnterpriseData)
                    mBigAskEnterpriseData.mPageSelect = askEnterpriseData.mPageSelect
                    // Puts the full list back into the holder after the helper runs. The next
                    // click therefore starts again from every level-one item, while the adapter
                    // shows the helper's output.
                    mBigAskEnterpriseData.exterpriseList = mBigList
                    level1Adapter.updateIndex(0)
                    level1Adapter.setData(askEnterpriseData.exterpriseList)

                    if (askEnterpriseData.exterpriseList.isEmpty() ||
                        askEnterpriseData.exterpriseList.get(0).children == null ||
                        askEnterpriseData.exterpriseList.get(0).children.size == 0
                    ){

                    }else{
                        updateLevel2Show(askEnterpriseData.exterpriseList.get(0).children)
                    }
                }
            }

            askSearchWordLevel2.setOnClickListener {

                // Level two can only be paged after a level-one code exists. Otherwise a toast
                // joins two localized strings.
                if (TextUtils.isEmpty(levelFirstType)){
                    ToastUtils.showMessage(this@SearchProductActivity,
                        App.getInstance().loaclLanguage.ask_please_enter+
                                App.getInstance().loaclLanguage.ask_complay_big_industry)
                }else{
                    mSmailAskEnterpriseData?.apply {
                        val askEnterpriseData = HelpUtils.updateProductTypeByDatas(mSmailAskEnterpriseData)
                        mSmailAskEnterpriseData.mPageSelect = askEnterpriseData.mPageSelect
                        mSmailAskEnterpriseData.exterpriseList = mSmailList
                        leve2Adapter.updateIndex(0)
                        leve2Adapter.setData(askEnterpriseData.exterpriseList)
                    }
                }
            }

            // History is applied only when intCode is 0 and data is non-null; otherwise the list
            // already on screen stays.
            mViewModel.productHistoryLive.observe(this@SearchProductActivity, Observer {
                if (it.intCode == 0) {
                    it.data?.apply {
                        historyAdapter.setData(it.data!!)
                    }
                }
            })

            // A null or empty result leaves the lists and selections untouched. Otherwise, for
            // example, items A(children A1, A2) and B give levelFirstType "A", level-two chips A1
            // and A2, and levelSecondType "A1".
            mViewModel.productClassifyLive.observe(this@SearchProductActivity, Observer {
                if (it==null ||
                    it.size == 0){

                }else{
                    mBigList?.clear()
                    mBigList?.addAll(it)
                    mBigAskEnterpriseData!!.exterpriseList = mBigList
                    mBigAskEnterpriseData!!.mPageSelect = 0

                    levelFirstType = it.get(0).classifyCode

                    val askEnterpriseData = HelpUtils.updateProductTypeByDatas(mBigAskEnterpriseData)
                    mBigAskEnterpriseData.mPageSelect = askEnterpriseData.mPageSelect
                    level1Adapter.setData(askEnterpriseData.exterpriseList)

                    if (it.get(0).children == null ||
                        it.get(0).children.size == 0
                    ){

                    }else{
                        updateLevel2Show(it.get(0).children)
                    }
                }
            })

            // Every editor action, whatever actionId is, starts a search and returns true, so the
            // event counts as handled.
            inSearch.edSearch.setOnEditorActionListener { v, actionId, event ->
                mKeywords = inSearch.edSearch.text.toString().trim()
                searchProduct()
                true
            }

            inSearch.tvSearch.setOnClickListener {
                mKeywords = inSearch.edSearch.text.toString().trim()
                searchProduct()
            }
        }

    }

    /**
     * Always clears the level-two state first, so an empty or null list leaves no stale children
     * or code behind. A non-empty list starts at page 0 with its first child selected.
     */
    private fun updateLevel2Show(mList: List<EnterpriseTypeBean>){
        mSmailList.clear()
        mSmailAskEnterpriseData = AskEnterpriseData()
        levelSecondType = ""
        if (mList == null ||
            mList.size == 0){
            leve2Adapter.setData(mSmailList)
        }else{
            mSmailList?.addAll(mList)
            mSmailAskEnterpriseData!!.exterpriseList = mSmailList
            mSmailAskEnterpriseData!!.mPageSelect = 0
            levelSecondType = mList!!.get(0).classifyCode

            val askEnterpriseData = HelpUtils.updateProductTypeByDatas(mSmailAskEnterpriseData)
            mSmailAskEnterpriseData!!.mPageSelect = askEnterpriseData.mPageSelect
            leve2Adapter.setData(askEnterpriseData.exterpriseList)
            leve2Adapter.updateIndex(0)
        }
    }

    /**
     * Picks the most specific code: second "A1" gives "A1"; second "" with first "A" gives "A";
     * both empty gives "". The category extra is always 1.
     */
    private fun searchProduct(){
        var classiyCode = ""
        if (!TextUtils.isEmpty(levelSecondType)){
            classiyCode = levelSecondType
        }else if (!TextUtils.isEmpty(levelFirstType)){
            classiyCode = levelFirstType
        }

        Router.newIntent(this).to(ProductListActivity::class.java)
            .putString("INTENT_KEYWORD", mKeywords)
            .putInt("INTENT_Category", 1)
            .putString("INTENT_Classify", classiyCode)
            .launch()
    }

    /**
     * Starts the classification load; the result arrives asynchronously through
     * productClassifyLive.
     */
    override fun businessLogic(savedInstanceState: Bundle?) {
        mViewModel.aiEnterpriseTypeList()
    }

    /**
     * Reloads history each time the screen returns to the front, not only on first creation.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getProductSearchHistory()
    }

    /**
     * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
     * intrinsic size first.
     */
    private fun updateSelectType(mIdRes: Int) {
        val drawable = resources.getDrawable(mIdRes)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        mViewBind.tvSearchTop.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Listeners and the speech callback are attached again on every call, each replacing the
     * previous one, so only the latest copy is active.
     */
    private fun showUiWordSearchDialog(index: Int) {
        if (dialog == null) {
            dialog = UIWordSearchBottomDialog(this, rxPermissions)
        }
        dialog!!.updateShowWordSearch(index)
        dialog!!.setOnCancelListener()
        dialog!!.setOnKeyBackListener(false)
        dialog!!.setOnDismissListener { XLog.d("ondissmiss") }
        dialog!!.show()
        dialog!!.setSimpleListener(object : SimpleListener<String>() {
            override fun onClick(type: String) {
                super.onClick()
                // A "scode" request from the dialog goes through the camera and storage permission
                // flow, then closes the dialog.
                if (type == "scode") {
                    checkStorageCodePermission()
                    dialog!!.dismiss()
                }
            }

            override fun onClick(content: String, type: String) {
                super.onClick()
                if (type == "language") {
                    if (content == "1") selectLanguage = 1
                } else if (type == "speech") {
                    // "start" empties audioTextStr so the next results replace the old text
                    // instead of adding to it.
                    if (content == "start") { audioTextStr = ""; microsoftUtils!!.SpeechResult("") } else if (content == "stop" && microsoftUtils != null) microsoftUtils!!.SpeechStopResult()
                }
            }
        })
        microsoftUtils = MicrosoftConversationUtils.getInstance(this)
        microsoftUtils!!.setOnTaskCompletedSuccessListener(object :
            MicrosoftConversationUtils.OnTaskCompletedSuccessListener<Any?> {
            override fun onCompleted(_Text: String) {
                if (!TextUtils.isEmpty(_Text)) {
                    // Recognized text builds up across results and replaces the search box
                    // contents. For example, "red" then "tea" gives "redtea". It is cleared when
                    // speech starts again.
                    audioTextStr += _Text
                    mViewBind.inSearch.edSearch.setText(audioTextStr)
                }
            }

            override fun onFail() {}
        })
    }

    /**
     * All three permissions must be granted before the scanner opens. If any is refused, nothing
     * is opened and no message is shown.
     */
    private fun checkStorageCodePermission() {
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) && rxPermissions.isGranted(
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            Router.newIntent(this).to(WordSearchCodeActivity::class.java).launch()
        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe({ aBoolean ->
                if (aBoolean) {
                    Router.newIntent(this).to(WordSearchCodeActivity::class.java).launch()
                }
            })
        }
    }

    /**
     * Only the "WORD_SEARCH_SCODE" tag is handled. Its msg replaces the search text but does not
     * start a search, so the user still has to submit.
     */
    @Subscribe
    fun onEventMainThread(aModel: EventBusModel) {
        if (TextUtils.equals("WORD_SEARCH_SCODE", aModel.tag)) {
            val url = aModel.msg
            mViewBind.inSearch.edSearch.setText(url)
        }
    }

    /**
     * Removes the speech listener so later results no longer write into this activity's views, and
     * unregisters from the event bus as init registered.
     */
    override fun onDestroy() {
        microsoftUtils?.setOnTaskCompletedSuccessListener(null)
        EventBusUtils.unRegisterEventBus(this)
        super.onDestroy()
    }
}
