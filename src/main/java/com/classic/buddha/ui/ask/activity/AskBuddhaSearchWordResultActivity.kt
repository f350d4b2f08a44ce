/*
 * Shows the answer to a word search and lets the user ask again by text or by voice. initData
 * reads the keyword, category and language codes from the intent, builds the views and sends the
 * first search through the presenter. getASKWordSearchSuccess stores the reply in askData and
 * rebuilds the tab strip and the brand, enterprise and product lists. A click on a tab or list
 * item stores its label in contentType, and updateShowContent then fills the title and description
 * from askData. Voice input runs MicrosoftUtils recognition together with a counting thread, which
 * talks to the UI only through myHandler and the shared isRecording and timeThread fields.
 */
package com.classic.buddha.ui.ask.activity

import android.Manifest
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.DateTime
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CustomCenterWordPopup
import com.classic.buddha.dialog.UISelectLanguageDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.model.MLanguage
import com.classic.buddha.model.TranslateLanguage
import com.classic.buddha.ui.ask.adapter.AskBuddhaChatUiHelper
import com.classic.buddha.ui.ask.adapter.SearchReslutTypedapter
import com.classic.buddha.ui.ask.adapter.SearchWordResultAdapter
import com.classic.buddha.ui.ask.model.AskWordSearchResultData
import com.classic.buddha.ui.ask.model.SearchReqBean
import com.classic.buddha.ui.ask.model.SearchWordResultInfo
import com.classic.buddha.ui.ask.present.AskBuddhaSearchWordResultAP
import com.classic.buddha.ui.library.model.CommentInfo
import com.classic.buddha.ui.words.activity.WordActivity
import com.classic.buddha.utils.DetailLoadUtils
import com.classic.buddha.utils.LMediaPlayerManger
import com.classic.buddha.utils.MicrosoftUtils
import com.classic.buddha.utils.ScreenUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.utils.TTSUtils
import com.classic.buddha.view.RecyclerTabLayout
import com.classic.buddha.view.ScrollingTextViewTouchListener
import com.classic.buddha.view.widget.RecordButton
import com.lxj.xpopup.XPopup
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.Locale

/**
 * The presenter type comes from the generic argument and is built by newP. Clicks on views
 * registered with this listener are sorted by id in widgetClick. Most handlers dereference askData
 * with !!, so they expect a search result to have arrived first.
 */
class AskBuddhaSearchWordResultActivity : XActivity<AskBuddhaSearchWordResultAP>(), View.OnClickListener {

    /**
     * Created on first use and then reused; each opening only refreshes its list and selection.
     */
    private var dialogLanguage: UISelectLanguageDialog? = null
    /**
     * Flipped by the voice button; a send resets it to false so the next tap starts recording
     * again.
     */
    private var isAudio = false
    /**
     * Volatile because the counting thread compares itself with this field on every loop to find
     * out whether a newer thread has replaced it.
     */
    @Volatile
    var timeThread: Thread? = null
    /**
     * Drives the horizontal tab strip, and its items are the tab labels in titles.
     */
    var mAdapter: SearchReslutTypedapter?=null
    /**
     * All three list adapters start on the shared empty mSearchResultList and receive their own ad
     * lists through setNewData when a result arrives.
     */
    var mEnterpriseAdapter: SearchWordResultAdapter?=null
    var mBrandAdapter: SearchWordResultAdapter?=null
    var mProductAdapter: SearchWordResultAdapter?=null
    var microsoftUtils:MicrosoftUtils?=null
    private var ttsUtils: TTSUtils? = null
    private var mList: List<String> = ArrayList()
    private var mSearchResultList: List<SearchWordResultInfo> = ArrayList()
    /**
     * Holds the label of the tab that is shown and is compared against the localized tab strings;
     * it starts as the AI tab label.
     */
    private var contentType=""
    /**
     * Local toggle state for the like and dislike icons, flipped on each tap without waiting for
     * the server reply.
     */
    private var like=false
    private var noLike=false
    var modelList: List<CommentInfo> = ArrayList()
    /**
     * Stays null until the first search result arrives and is replaced by each later result.
     */
    private var askData: AskWordSearchResultData?=null
    private var keywords: String=""
    private val titles: MutableList<String> = ArrayList()
    private val mFragments: MutableList<Fragment> = ArrayList()
    private var classifyCode : String = ""
    /**
     * Source and target language codes sent with every search; initData overwrites these defaults
     * with the intent extras.
     */
    private var leftLanguage: String="zh-Hans"
    private var rightLanguage: String="en"
    private var mLeftLanguage: MLanguage= MLanguage()
    private var mRightLanguage: MLanguage= MLanguage()
    /**
     * 1 means the left language is being picked, and 2 the right one; the dialog callback treats
     * any value other than 1 as the right side.
     */
    private var selectLanguage = 0
    private var languageLists: List<MLanguage> = ArrayList()
    /**
     * Collects recognized speech fragments while dictating and is cleared whenever dictation
     * stops.
     */
    private var audioTextStr = ""
    /**
     * Created during construction, so it posts to the thread that builds the activity; here it
     * delays the audio playback.
     */
    private var mHandler = Handler()
    private var mUiHelper: AskBuddhaChatUiHelper?=null
    /**
     * All four adapters get the same listener: the clicked string becomes contentType and is shown
     * at once. initData calls this before userSearch so the adapters exist when a result comes in.
     */
    private fun initViewShow(){
        contentType = App.getInstance().loaclLanguage.ask_word_tab_ai
        findViewById<TextView>(R.id.tvTitle).text=""
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvWordTitle).setOnClickListener(this)
        findViewById<ImageView>(R.id.mIvWordAudio).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mRelativeCopy).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mRelativeNew).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mRelativeShare).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mRelativeLike).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mRelativeNoLike).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.mLinearSearchWord).setOnClickListener(this)
        findViewById<RecyclerTabLayout>(R.id.recyclerTabLayout).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter= SearchReslutTypedapter(mList)
        findViewById<RecyclerTabLayout>(R.id.recyclerTabLayout).adapter =mAdapter
        findViewById<TextView>(R.id.tvWordDir).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvWordDir).setOnTouchListener(ScrollingTextViewTouchListener())
        mAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                super.onClick()
                contentType = content
                updateShowContent(contentType)
            }
        })
        //企业
        findViewById<RecyclerView>(R.id.mRecyclerViewEnterprise).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mEnterpriseAdapter= SearchWordResultAdapter(mSearchResultList,1)
        findViewById<RecyclerView>(R.id.mRecyclerViewEnterprise).adapter =mEnterpriseAdapter
        mEnterpriseAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                super.onClick()
                contentType = content
                updateShowContent(contentType)
            }
        })
        //品牌
        findViewById<RecyclerView>(R.id.mRecyclerViewBrand).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBrandAdapter= SearchWordResultAdapter(mSearchResultList,2)
        findViewById<RecyclerView>(R.id.mRecyclerViewBrand).adapter =mBrandAdapter
        mBrandAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                super.onClick()
                contentType = content
                updateShowContent(contentType)
            }
        })
        //产品
        findViewById<RecyclerView>(R.id.mRecyclerViewProduct).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mProductAdapter= SearchWordResultAdapter(mSearchResultList,3)
        findViewById<RecyclerView>(R.id.mRecyclerViewProduct).adapter =mProductAdapter
        mProductAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                super.onClick()
                contentType = content
                updateShowContent(contentType)
            }
        })
    }
    /**
     * The AI picture is hidden first and shown again only for the AI tab. A label that matches
     * none of the six localized tab strings leaves the title and description as they were. For
     * example, the brand tab label takes its title and text from askData.brandInfo.
     */
    private fun updateShowContent(content:String){
        findViewById<ImageView>(R.id.mAiImage).visibility = View.INVISIBLE
        if(content == App.getInstance().loaclLanguage.ask_word_tab_ai){
            findViewById<ImageView>(R.id.mAiImage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvWordTitle).text=askData!!.wordName
            findViewById<TextView>(R.id.tvWordDir).text=askData!!.answer
        }else if(content == App.getInstance().loaclLanguage.ask_word_tab_natural){
            findViewById<TextView>(R.id.tvWordTitle).text=askData!!.naturalInfo.wordName
            findViewById<TextView>(R.id.tvWordDir).text=askData!!.naturalInfo.wordInterpretation
        }else if(content == App.getInstance().loaclLanguage.ask_word_tab_professional){
            //领域
            findViewById<TextView>(R.id.tvWordTitle).text=askData!!.professionalInfo.wordName
            findViewById<TextView>(R.id.tvWordDir).text=askData!!.professionalInfo.wordInterpretation
        }else if(content == App.getInstance().loaclLanguage.ask_word_tab_brand){
            //品牌
            findViewById<TextView>(R.id.tvWordTitle).text=askData!!.brandInfo.wordName
            findViewById<TextView>(R.id.tvWordDir).text=askData!!.brandInfo.wordInterpretation
        }else if(content == App.getInstance().loaclLanguage.ask_word_tab_enterprise){
            //企业
            findViewById<TextView>(R.id.tvWordTitle).text=askData!!.enterpriseInfo.wordName
            findViewById<TextView>(R.id.tvWordDir).text=askData!!.enterpriseInfo.wordInterpretation
        }else if(content == App.getInstance().loaclLanguage.ask_word_tab_product){
            //产品
            findViewById<TextView>(R.id.tvWordTitle).text=askData!!.productInfo.wordName
            findViewById<TextView>(R.id.tvWordDir).text=askData!!.productInfo.wordInterpretation
        }
    }
    override fun newP(): AskBuddhaSearchWordResultAP {
        return AskBuddhaSearchWordResultAP()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ask_buddha_search_word_result
    }
    /**
     * A missing extra turns into the text "null" rather than an empty string, because toString on
     * a null String? returns "null".
     */
    override fun initData(savedInstanceState: Bundle?) {
        TintBar.fitTitleBar(this, null, true, 1)
        keywords = intent.getStringExtra("ID").toString()
        classifyCode = intent.getStringExtra("IDS").toString()
        leftLanguage= intent.getStringExtra("Data").toString()
        rightLanguage= intent.getStringExtra("DataS").toString()
        // The speech engine is built for the target language known at start-up; later language
        // changes do not rebuild it.
        ttsUtils = TTSUtils.getInstancesLanguage(context, 1.0f,rightLanguage)
        findViewById<TextView>(R.id.tvLanguage1).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLanguage2).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_send).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        // The views and adapters must exist before the first search is sent, and the language list
        // is asked for here so the language labels and dialog can be filled.
        initViewShow()
        userSearch(keywords)
        p.getLangGlobal()
        initChatUi()
        microsoftUtils=MicrosoftUtils.getInstance(context)
        // Each non-empty recognized fragment is appended, and the whole text is put in the input
        // box. For example, "hello" followed by " world" shows "hello world". Empty fragments and
        // failures are ignored.
        microsoftUtils!!.setOnTaskCompletedSuccessListener(object : MicrosoftUtils.OnTaskCompletedSuccessListener<Any?> {
            override fun onCompletedContent(modelLists: List<TranslateLanguage>) {}
            override fun onCompleted(tt: String) {
                if (!TextUtils.isEmpty(tt)) {
                    audioTextStr += tt
                    findViewById<EditText>(R.id.et_content).setText(audioTextStr)
                }
            }

            override fun onFail() {}
        })
    }
    //收索出参数
    fun getASKWordSearchSuccess(data: AskWordSearchResultData){
        titles.clear()
        mFragments.clear()
        askData=data
        findViewById<LinearLayout>(R.id.llContent).visibility=View.VISIBLE
        titles.add(App.getInstance().loaclLanguage.ask_word_tab_ai)
        // The shown content is refreshed only when the AI answer is non-empty. If the open tab is
        // natural or professional and the new result lacks that section, the view falls back to
        // the AI tab.
        if(!TextUtils.isEmpty(data.answer)){
            if((contentType == App.getInstance().loaclLanguage.ask_word_tab_natural && data.naturalInfo == null) ||
                (contentType == App.getInstance().loaclLanguage.ask_word_tab_professional && data.professionalInfo == null)){
                contentType = App.getInstance().loaclLanguage.ask_word_tab_ai
            }
            updateShowContent(contentType)
        }
        if(data.naturalInfo!=null){
            titles.add(App.getInstance().loaclLanguage.ask_word_tab_natural)
        }
        if(data.professionalInfo!=null){
            titles.add(App.getInstance().loaclLanguage.ask_word_tab_professional)
        }
        // All three ad sections are hidden first so that a section from an earlier result does not
        // stay visible. Each one is shown again only when its ads list is non-null and non-empty.
        findViewById<LinearLayout>(R.id.mLinearEnterprise).visibility=View.GONE
        findViewById<LinearLayout>(R.id.mLinearBrand).visibility=View.GONE
        findViewById<LinearLayout>(R.id.mLinearProduct).visibility=View.GONE
        if(data.brandInfo!=null){
            if(data.brandInfo.ads!=null){
                if(data.brandInfo.ads.size!=0) {
                    findViewById<TextView>(R.id.itemBrand).text=App.getInstance().loaclLanguage.ask_word_tab_brand
                    findViewById<LinearLayout>(R.id.mLinearBrand).visibility=View.VISIBLE
                    mBrandAdapter!!.setNewData(data.brandInfo.ads)
                }
            }
        }
        if(data.enterpriseInfo!=null){
            if(data.enterpriseInfo.ads!=null){
                if(data.enterpriseInfo.ads.size!=0){
                    findViewById<TextView>(R.id.itemEnterprise).text=App.getInstance().loaclLanguage.ask_word_tab_enterprise
                    findViewById<LinearLayout>(R.id.mLinearEnterprise).visibility=View.VISIBLE
                    mEnterpriseAdapter!!.setNewData(data.enterpriseInfo.ads)
                }
            }
        }
        if(data.productInfo!=null){
            if(data.productInfo.ads!=null){
                if(data.productInfo.ads.size!=0){
                    findViewById<TextView>(R.id.itemProduct).text=App.getInstance().loaclLanguage.ask_word_tab_product
                    findViewById<LinearLayout>(R.id.mLinearProduct).visibility=View.VISIBLE
                    mProductAdapter!!.setNewData(data.productInfo.ads)
                }
            }
        }
        // The tab strip is refreshed last, with the titles collected above.
        mAdapter!!.setNewData(titles)
    }
    //语言转换出参
    fun langGlobalSuccess(result: List<MLanguage>) {
        languageLists = result
        val max: Int = languageLists.size
        for (i in 0 until max){
            if(languageLists[i].languageCode==leftLanguage){
                mLeftLanguage=languageLists[i]
                findViewById<TextView>(R.id.tvLanguage1).text= mLeftLanguage.languageNameLocal
            }
            if(languageLists[i].languageCode==rightLanguage){
                mRightLanguage=languageLists[i]
                findViewById<TextView>(R.id.tvLanguage2).text= mRightLanguage.languageNameLocal
            }
        }
    }
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.iv_back-> {
                finish()
            }
            R.id.tvLanguage1-> {
                selectLanguage=1
                // The dialog opens only after the language list has arrived; before that, the tap
                // only records which side was picked.
                if (!languageLists.isNullOrEmpty()) {
                    initUILanguageDialog(leftLanguage)
                }
            }
            R.id.tvLanguage2-> {
                selectLanguage=2
                if (!languageLists.isNullOrEmpty()) {
                    initUILanguageDialog(rightLanguage)
                }
            }
            // The label and icon switch to the recording state right away, before the permission
            // result is known; recording itself starts only if the permission is held.
            R.id.ll_chat_audio-> {
                isAudio= !isAudio
                if (isAudio) {
                    checkAUDIOPermission(rxPermissions)
                    findViewById<TextView>(R.id.tv_chat_start_audio).setText(App.getInstance().loaclLanguage.chat_stop_audio)
                    findViewById<ImageView>(R.id.iv_chat_audio_state).setImageResource(R.mipmap.ic_chat_audio_start)
                } else {
                    updateSpeechStopResult()
                }
            }

            // Dictation is stopped before sending. The recognized text stays in the input box
            // because only audioTextStr is cleared, so it is what gets sent.
            R.id.btn_send-> {
                isAudio = false
                updateSpeechStopResult()
                sendContentTextMsg()
            }
            // Opens the word page only when the result carries a word code.
            R.id.tvWordTitle-> {
                if (askData != null && !TextUtils.isEmpty(askData!!.wordCode)) {
                    Router.newIntent(context).to(WordActivity::class.java).putString("ID", askData!!.wordCode).putString("Data", askData!!.wordName).launch()
                }
            }
            R.id.mIvWordAudio-> {
                // Playback starts 100 ms later. When the result has an audio address, the media
                // player plays it with the animated icon and restores the static icon when it
                // finishes. Otherwise the description text is read aloud by the speech engine, and
                // its callback restores the icon on the UI thread.
                mHandler.postDelayed({
                    if(!TextUtils.isEmpty(askData!!.detailAudio)){
                        findViewById<ImageView>(R.id.mIvWordAudio).setBackgroundResource(R.drawable.animation_config_audio_sound)
                        (findViewById<ImageView>(R.id.mIvWordAudio).background as AnimationDrawable).start()
                        LMediaPlayerManger.getInstance().playMusic(
                            0, askData!!.detailAudio
                        ) { mediaPlayer ->
                            LMediaPlayerManger.getInstance().releaseMediaPlayer()
                            findViewById<ImageView>(R.id.mIvWordAudio).setBackgroundResource(R.mipmap.ic_search_result_audio)
                        }
                    }else {
                        val speak = findViewById<TextView>(R.id.tvWordDir).getText().toString().trim()
                        ttsUtils!!.playText(speak, findViewById<ImageView>(R.id.mIvWordAudio), 1)
                        ttsUtils!!.setSimpleListener(object : SimpleListener<String>() {
                            override fun onClick(type: String) {
                                context.runOnUiThread {
                                    findViewById<ImageView>(R.id.mIvWordAudio).setBackgroundResource(R.mipmap.ic_search_result_audio)
                                }
                            }
                        })
                    }
                },100)
            }
            // Sends the result's messageId to the favorite request.
            R.id.mRelativeCopy-> {
                showProgressDialog()
                val model= SearchReqBean()
                model.messageId=askData!!.messageId
                p.getASKWordFavoriteAnswer(model)
            }
            // Asks for a regenerated answer for the same messageId.
            R.id.mRelativeNew-> {
                showProgressDialog()
                val model= SearchReqBean()
                model.messageId=askData!!.messageId
                p.getASKWordRegenerate(model)
            }
            // Nothing happens when no share address is stored. Otherwise the query adds the app
            // type, the stored or device language, the user id and the word code. For example, a
            // base B becomes B?appType=budda&languageCode=L&userId=U&wordCode=W, and it is offered
            // to a share chooser.
            R.id.mRelativeShare-> {
                var shareUrl= SharePreferceUtils.getString("wordShare")
                if(!TextUtils.isEmpty(shareUrl)){
                    val language= SharedPref.getInstance(App.getInstance()).getString("language", Locale.getDefault().language)
                    val userId= SharePreferceUtils.getString("USER_ID")
                    shareUrl+="?appType=budda&languageCode=$language&userId=$userId&wordCode="+askData!!.wordCode
                    var share_intent = Intent()
                    share_intent.action = Intent.ACTION_SEND //设置分享行为
                    share_intent.type = "text/plain" //设置分享内容的类型
                    share_intent.putExtra(Intent.EXTRA_TEXT, shareUrl) //添加分享内容
                    //创建分享的Dialog
                    share_intent = Intent.createChooser(share_intent, App.getInstance().loaclLanguage.aigc_detail_share)
                    startActivity(share_intent)
                }
            }
            // The request is sent on every tap, while the icon follows the local toggle: the first
            // tap shows the selected icon, and the second tap restores the plain one.
            R.id.mRelativeNoLike-> {
                showProgressDialog()
                val model= SearchReqBean()
                model.messageId=askData!!.messageId
                p.getASKWordDislikeAnswer(model)
                noLike=!noLike
                if(noLike){
                    findViewById<ImageView>(R.id.ivWordNoLike).setImageResource(R.mipmap.ic_search_result_nolike_pre)
                }else{
                    findViewById<ImageView>(R.id.ivWordNoLike).setImageResource(R.mipmap.ic_search_result_nolike)
                }
            }
            // Works the same way as dislike: each tap sends the like request and flips the local
            // icon state.
            R.id.mRelativeLike-> {
                showProgressDialog()
                val model= SearchReqBean()
                model.messageId=askData!!.messageId
                p.getASKWordLikeAnswer(model)
                like=!like
                if(like){
                    findViewById<ImageView>(R.id.ivWordLike).setImageResource(R.mipmap.ic_search_result_like_pre)
                }else{
                    findViewById<ImageView>(R.id.ivWordLike).setImageResource(R.mipmap.ic_search_result_like)
                }
            }
            // Posts the same tag that onEventMainThread handles by hiding the keyboard and the
            // bottom layout.
            R.id.mLinearSearchWord->{
                val model = EventBusModel()
                model.tag = "CLOASE_POP_KEY_BOTTOM"
                EventBusUtils.sendEvent(model)
            }
        }
    }
    /**
     * All three success handlers show the same localized message.
     */
    fun getASKWordLikeAnswerSuccess(){
        ToastUtils.showMessage(context,App.getInstance().loaclLanguage.learn_succrss)
    }
    fun getASKWordFavoriteAnswerSuccess(){
        ToastUtils.showMessage(context,App.getInstance().loaclLanguage.learn_succrss)
    }
    fun getASKWordDislikeAnswerSuccess(){
        ToastUtils.showMessage(context,App.getInstance().loaclLanguage.learn_succrss)
    }
    /**
     * The record button and audio icon are hidden before the helper binds the input area, send
     * button and add panel.
     */
    private fun initChatUi() {
        findViewById<RecordButton>(R.id.btnAudio).visibility=View.GONE
        findViewById<ImageView>(R.id.ivAudio).visibility=View.GONE
        mUiHelper = AskBuddhaChatUiHelper.with(this)
        mUiHelper!!.bindContentLayout(findViewById(R.id.llContent))
            .bindttToSendButton(findViewById(R.id.btn_send))
            .bindEditText(findViewById(R.id.et_content))
            .bindBottomLayout(findViewById(R.id.bottom_layout))
            .bindAddLayout(findViewById(R.id.llAdd))
            .bindToAddButton(findViewById(R.id.ivAdd))
            .bindAudioBtn(findViewById(R.id.btnAudio))
            .bindAudioIv(findViewById(R.id.ivAudio), rxPermissions)
    }
    /**
     * 语音识别
     */
    @Volatile
    var isRecording = false
    var timeCount = 0

    /**
     * 查询参数
     *
     * @param keywords
     */
    private fun userSearch(keywords: String){
        if(!TextUtils.isEmpty(keywords)){
            showProgressDialog(App.getInstance().loaclLanguage.global_searching)
            val model=SearchReqBean()
            model.keyword=keywords
            model.classifyCode=classifyCode
            model.sourceLanguage=leftLanguage
            model.targetLanguage=rightLanguage
            p.getASKWordSearch(model)
        }
    }
    /**
     * 发送文本消息
     */
    private fun sendContentTextMsg() {
        val s = findViewById<EditText>(R.id.et_content).getText().trim().toString()
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showMessage(context, App.getInstance().loaclLanguage.registered_empty)
        } else {
            if(mUiHelper!=null){
                mUiHelper!!.hideSoftInput()
                mUiHelper!!.hideBottomLayout(false)
            }
            userSearch(s)
        }
    }
    //结束语音
    private fun updateSpeechStopResult() {
        audioTextStr = ""
        try {
            findViewById<TextView>(R.id.tv_chat_start_audio).setText(App.getInstance().loaclLanguage.chat_start_audio)
            findViewById<ImageView>(R.id.iv_chat_audio_state).setImageResource(R.mipmap.ic_chat_audio_stop)
            isRecording = false
            findViewById<TextView>(R.id.tv_chat_time).setText("")
            timeCount = 0
            if (microsoftUtils != null) {
                microsoftUtils!!.SpeechStopResult()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * 检查录音权限
     *
     * @param rxPermissions
     */
    private fun checkAUDIOPermission(rxPermissions: RxPermissions) {
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
//           开启语音识别
            initStartRecord()
        } else {
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe { aBoolean ->
                    if (aBoolean) {
//                       开启语音识别
                        initStartRecord()
                    }
                }
        }
    }

    /**
     * isRecording must be true before the thread starts, or its loop condition would fail at once.
     * Storing the new thread in timeThread makes any older counting thread leave its loop and skip
     * its final reset.
     */
    private fun initStartRecord() {
        timeCount = 0
        microsoftUtils!!.SpeechResult("")
        isRecording = true
        timeThread = Thread(Runnable { countTime() })
        timeThread!!.start()
    }

    /**
     * Marks timer messages so myHandler can tell them from other messages.
     */
    val TIME_COUNT = 0x101
    private fun countTime() {
        // This loop runs on its own thread and ends once updateSpeechStopResult sets isRecording
        // to false, or once a newer counting thread has replaced it. For example, after about 3
        // seconds it has posted 1, 2 and 3, then one final 0 that resets the label.
        while (isRecording && timeThread === Thread.currentThread()) {
            timeCount++
            val message = Message.obtain()
            message.what = TIME_COUNT
            message.obj = timeCount
            // The count goes to the main thread through myHandler, since the label cannot be
            // changed from this thread.
            myHandler.sendMessage(message)
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // A thread that has been replaced returns here without posting 0, so it cannot clear the
        // label of the newer recording.
        if (timeThread !== Thread.currentThread()) {
            return
        }
        timeCount = 0
        val message = Message.obtain()
        message.what = TIME_COUNT
        message.obj = timeCount
        myHandler.sendMessage(message)
    }

    /**
     * Built during construction, so its messages are handled on the thread that created the
     * activity. Each TIME_COUNT message carries the elapsed seconds as an Int, which
     * DateTime.FormatMiss turns into the label text.
     */
    var myHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == TIME_COUNT) {
                val timeCount = msg.obj as Int
                findViewById<TextView>(R.id.tv_chat_time).text = DateTime.FormatMiss(timeCount)
            }
        }
    }
    /**
     * 选择语言dialog
     */
    private fun initUILanguageDialog(language: String) {
        if (dialogLanguage == null) {
            dialogLanguage = UISelectLanguageDialog(context)
        }
        dialogLanguage!!.updateModel(languageLists, language)
        dialogLanguage!!.setOnCancelListener()
        dialogLanguage!!.show()
        dialogLanguage!!.setOnSimpleListener(object : SimpleListener<Int>() {
            override fun onClick(type: Int) {
                super.onClick()
                if(selectLanguage==1){
                    mLeftLanguage=languageLists[type]
                    findViewById<TextView>(R.id.tvLanguage1).text= mLeftLanguage.languageNameLocal
                    leftLanguage=mLeftLanguage.languageCode
                }else{
                    mRightLanguage=languageLists[type]
                    findViewById<TextView>(R.id.tvLanguage2).text= mRightLanguage.languageNameLocal
                    rightLanguage=mRightLanguage.languageCode
                }
            }

            // The two-argument callback is not used by this dialog.
            override fun onClick(type: String, id: String) {}
        })
    }
    /****************** 更新词性  */
    private fun updatewordNature(view: View, content:String) {
        val selectPopup = CustomCenterWordPopup(context)
        selectPopup.updateType(content)
        val builder = XPopup.Builder(context).isCenterHorizontal(true).atView(view).hasShadowBg(false).hasStatusBarShadow(false)
            .popupWidth(screenWidth - ScreenUtils.dp2px(context, 30f))
            .isViewMode(true)
            .offsetY(ScreenUtils.dp2px(context, 4f))
        builder.asCustom(selectPopup).show()
        selectPopup.setOnSimpleListener(object : SimpleListener<String>() {
            override fun onClick(type: String) {
                super.onClick()
                if(type=="favorites"){
                    val model=SearchReqBean()
                    model.messageId=askData!!.messageId
                    p.getASKWordFavoriteAnswer(model)
                }else if(type=="audio"){
                }
            }
        })
    }
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("USER_PAY_AI_MEMBER", eventBusModel.tag)) {
            if (DetailLoadUtils.getInstance().checkIsLogin(context)) {
                // Only a stored value of exactly 1 counts as a member; the default 0 shows the
                // usage-limit popup to a logged-in user.
                val canApply= if(SharePreferceUtils.getInt("user_IsMember", 0)==1){ true }else{ false}
                if(!canApply){
                    //非会员显示提示
                    DetailLoadUtils.getInstance().showNoFreePopupView(context, App.getInstance().localLanguageBean.ai_usage_exceed_limit)
                }
            }
        } else if (TextUtils.equals("CLOASE_POP_KEY_BOTTOM", eventBusModel.tag)) {
            if(mUiHelper!=null){
                mUiHelper!!.hideSoftInput()
                mUiHelper!!.hideBottomLayout(false)
            }
        }
    }
    /**
     * Stops the speech engine and the recognizer. Clearing isRecording through
     * updateSpeechStopResult also lets the counting thread end.
     */
    override fun onDestroy() {
        super.onDestroy()
        ttsUtils!!.stopSpeak()
        ttsUtils = null
        updateSpeechStopResult()
        microsoftUtils=null
    }

}
