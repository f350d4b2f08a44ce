/*
 * Shows the detail screen for one word. It reads the word code and display options from the
 * launching Intent, asks the presenter for the detail, and fills the screen when the presenter
 * calls back into getWordDetail. That fill covers a grid of per-character pinyin cells, a
 * structure strip, an image banner and a video banner, and a tab pager whose pages depend on which
 * lists the detail holds. Clicks arrive in widgetClick, which sends formation, share and collect
 * requests to the presenter; the matching *Success callbacks then show dialogs or update
 * wordDetailModels. Most handlers read wordDetailModels with !!, so they assume a detail has
 * already arrived. Event-bus messages can switch which definition drives the structure strip, or
 * reload the whole detail after login.
 */
package com.classic.buddha.ui.words.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.base.XFragmentAdapter
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.util.EventBusUtils
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.TintBar
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.blankj.utilcode.util.DeviceUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.UIFormationPopDialog
import com.classic.buddha.dialog.UIShareDialog
import com.classic.buddha.dialog.UITermDetailPopDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.ask.model.DailyWordInfo
import com.classic.buddha.ui.ask.model.WordInfo
import com.classic.buddha.ui.third.utils.FacebookShare
import com.classic.buddha.ui.widget.AlphaPageTransformerNew
import com.classic.buddha.ui.widget.BannerVideoModel
import com.classic.buddha.ui.widget.ImageHolder
import com.classic.buddha.ui.widget.ImageRoundAdapter
import com.classic.buddha.ui.widget.ImageVideoAdapter
import com.classic.buddha.ui.words.adapter.WordsSuspensionTopAdapter
import com.classic.buddha.ui.words.adapter.WordsTopAdapter
import com.classic.buddha.ui.words.bean.CharactersReqBean
import com.classic.buddha.ui.words.bean.DefinitionDetailList
import com.classic.buddha.ui.words.bean.DefinitionList
import com.classic.buddha.ui.words.bean.DirectoryDetailModel
import com.classic.buddha.ui.words.bean.WordDetailModel
import com.classic.buddha.ui.words.bean.WordFormationinfo
import com.classic.buddha.ui.words.fragment.FragmentArticle
import com.classic.buddha.ui.words.fragment.FragmentExplanation
import com.classic.buddha.ui.words.fragment.FragmentWords
import com.classic.buddha.ui.words.present.WordAP
import com.classic.buddha.utils.HelpUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.view.CustomViewPager
import com.classic.buddha.view.PetGSYVideoPlayer
import com.classic.buddha.view.PileAvertView
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

import java.net.MalformedURLException
import java.net.URL
import kotlin.math.ceil

/**
 * Activity bound to the WordAP presenter. Views are looked up with findViewById each time they are
 * used rather than cached in fields.
 */
class WordActivity : XActivity<WordAP>(), View.OnClickListener {
    /**
     * Pages for the tab pager. ininPagerFragment clears and refills this list, and
     * XFragmentAdapter receives it as its page source.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()
    var adapter: XFragmentAdapter? = null
    /**
     * Read from the "ID" extra and sent with every detail, learn, share and collect request.
     */
    private var wordCode: String? = null
    private var wordName: String? = null
    /**
     * Starts as an empty string and is only overwritten when the "IDS" extra is non-empty. The
     * learn request includes it only when it is non-empty.
     */
    private var directoryId: String? = ""
    /**
     * Read from the "TYPE" extra, defaulting to 0. Category 0 builds cells straight from the
     * pinyin list and is the only category that gets a Words tab.
     */
    private var wordCategory = 0
    /**
     * Read from the "DataS" extra when non-empty. initAdapter uses it to flag matching cells, and
     * it is also passed to the adapters, the structure strips and the formation dialog.
     */
    private var searchName = ""
    /**
     * Created on the thread that builds the activity, so every block posted to it runs on the main
     * thread.
     */
    private val mHandler = Handler()
    private var mAdapter: WordsTopAdapter? = null
    /**
     * Layout params of the header area. initData assigns them before initDate and initAdapter
     * write a new height into them.
     */
    private lateinit var linearParamsBg: ViewGroup.LayoutParams
    /**
     * One WordInfo per header cell. The top adapters share this list, and the formation dialog
     * also receives it.
     */
    var modelList: MutableList<WordInfo> = ArrayList()
    /**
     * Stays null until showVideoOrPicturePlayer splits wordScene into it. The image adapter is
     * built in initBanner before this list exists, and the data reaches the banner later through
     * setDatas.
     */
    private var bannerList: MutableList<String>? = null
    private var imageAdapter: ImageRoundAdapter? = null
    private var dialog: UIFormationPopDialog? = null
    private var dialogs: UITermDetailPopDialog? = null
    /**
     * Holds "ADD" or "CANCEL", chosen in widgetClick from the current collect flag.
     */
    private var isCollect = ""
    /**
     * Measured in a post after layout in getWordDetail, because view heights are still 0 before
     * the first layout pass.
     */
    private var wordTopHeight = 0
    private var wordBgHeight = 0
    /**
     * Shared with imageVideoAdapter. showVideoPlayer clears and refills it, so a reload does not
     * duplicate entries.
     */
    private val videoModelList: MutableList<BannerVideoModel> = ArrayList()
    /**
     * Taken from the video banner's current view holder on the first page selection, then paused
     * or reset on later selections and in onPause.
     */
    private var player: PetGSYVideoPlayer? = null
    private var imageVideoAdapter: ImageVideoAdapter? = null
    /**
     * Number of pinyin entries in the last detail, or 0 when that list is empty. It picks the
     * column count and the adapter class for wordRecyclerView2.
     */
    private var wordSize= 0

    override fun newP(): WordAP {
        return WordAP()
    }

    /**
     * Clears everything super wrote, fragment manager state included. A recreated activity
     * therefore rebuilds from the Intent with a fresh detail request instead of restoring old
     * pages.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        //手动清空状态
        outState.clear()
    }

    /**
     * The order of steps matters here. linearParamsBg must be assigned before initDate and
     * initAdapter write its height. Both banners must be built before a detail is shown, because
     * showVideoOrPicturePlayer and showVideoPlayer dereference imageAdapter and imageVideoAdapter
     * with !!. The progress dialog shown here is hidden by the delayed block in getWordDetail.
     */
    override fun initData(savedInstanceState: Bundle?) {
        FacebookShare.getInstance().initShare(context)
        TintBar.fitTitleBar(this,null,true,1)
        wordCode = intent.getStringExtra("ID")
        wordName = intent.getStringExtra("Data")
        // Each extra replaces its default only when it is non-empty, so a missing extra leaves
        // directoryId and searchName as empty strings.
        if (!TextUtils.isEmpty(intent.getStringExtra("IDS")))directoryId = intent.getStringExtra("IDS")
        if (!TextUtils.isEmpty(intent.getStringExtra("DataS")))searchName = intent.getStringExtra("DataS")!!
        wordCategory = intent.getIntExtra("TYPE", 0)
        linearParamsBg = findViewById<RelativeLayout>(R.id.mRelativeWordTop).layoutParams as ViewGroup.LayoutParams
        initBanner()
        initBanner2()
        showProgressDialog()
        val bean = CharactersReqBean()
        bean.wordCode = wordCode
        bean.wordCategory = wordCategory
        p.getWordDetail(bean)
        initDate()
        onScrollChange()
    }

    /**
     * Links the scroll position to the header. linearMainParams is read once and the same object
     * is changed on every scroll event.
     */
    private  fun onScrollChange(){
        val linearMainParams = findViewById<LinearLayout>(R.id.linear_mainsss).layoutParams as LinearLayout.LayoutParams
        findViewById<NestedScrollView>(R.id.mWordScrollView).setOnScrollChangeListener(View.OnScrollChangeListener { _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY==0){
                findViewById<LinearLayout>(R.id.mLineWordTopSuspension).visibility = View.GONE
            }else{
                findViewById<LinearLayout>(R.id.mLineWordTopSuspension).visibility = View.VISIBLE
               // A negative top margin equal to the scroll offset moves linear_mainsss up by
               // exactly as much as the content scrolled.
               val up =-scrollY
               linearMainParams.setMargins(0,up,0,0)
               findViewById<LinearLayout>(R.id.linear_mainsss).layoutParams =linearMainParams
                // Fades the floating bar in over half the screen height. For example, with
                // screenHeight 2000 and scrollY 500 the alpha is 0.5, and it reaches 1 at scrollY
                // 1000.
                val alpha = scrollY / (screenHeight / 2f)
                findViewById<LinearLayout>(R.id.mLineWordTopSuspension).alpha = alpha
            }
           })
        }


    /**
     * Sets an initial header height, registers the tab listeners before any tab exists, and routes
     * the header buttons to this activity as click listener.
     */
    private fun initDate() {
        if (!DeviceUtils.isTablet()){
            // Uses integer division, so the width is truncated before scaling. For example, 1080 /
            // 305 = 3, which gives a height of 510. Both branches compute the same value, and
            // initAdapter later replaces it.
            linearParamsBg.height = (screenWidth / 305 * 170)
            findViewById<RelativeLayout>(R.id.mRelativeWordTop).layoutParams = linearParamsBg
        }else{
            linearParamsBg.height = (screenWidth / 305 * 170)
            findViewById<RelativeLayout>(R.id.mRelativeWordTop).layoutParams = linearParamsBg
        }
        ininPagerTitle()
        findViewById<ImageView>(R.id.iv_word_shared).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_word_down).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_word_collect).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.ic_word_yingping).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_word_bihua).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_word_comment).setOnClickListener(this)
        findViewById<TextView>(R.id.tvMethodName).setOnClickListener(this)
        findViewById<TextView>(R.id.pinyin_picture).setOnClickListener(this)
        findViewById<TextView>(R.id.pinyin_video).setOnClickListener(this)
    }
    var wordDetailModels: WordDetailModel? = null
    /**
     * Presenter callback for a loaded detail. It stores the detail as shared state, builds the
     * header cells and the structure strip at once, and defers layout-dependent work to posted
     * blocks. It runs again on every reload triggered by a "Login" event.
     */
    fun getWordDetail(wordDetailModel: WordDetailModel) {
        this.wordDetailModels =wordDetailModel
        findViewById<TextView>(R.id.tvWordMethodType).text = wordDetailModel.wordMethodType
        //下标
        initAdapter(wordDetailModel)
        initWordStructure(wordDetailModel)
        // Heights are only known after layout, so this posted block reads them and pushes
        // mLinearWordsTop down by the height of linear_main.
        findViewById<RelativeLayout>(R.id.mRelativeWordTop).post {
            wordTopHeight = findViewById<LinearLayout>(R.id.linear_main).height
            wordBgHeight = findViewById<RelativeLayout>(R.id.mRelativeWordTop).height
            val layoutParams = findViewById<LinearLayout>(R.id.mLinearWordsTop).layoutParams
            val params = layoutParams as LinearLayout.LayoutParams
            params.setMargins(0,wordTopHeight,0,0)
            findViewById<LinearLayout>(R.id.mLinearWordsTop).layoutParams = params
        }
    // Records a learn action only for words not yet learned. getUserLearnSuccess then sets
    // isLearn, so a later reload does not send it again.
    if (!wordDetailModel.isLearn){
        val bean  =CharactersReqBean()
        bean.wordCode =wordCode
        bean.wordCategory =wordCategory
        if (!TextUtils.isEmpty(directoryId))bean.directoryId=directoryId
        p.getUserLearn(bean)
    }
        // After 500 ms the main block is revealed, the media section is filled and the progress
        // dialog is closed, all in that order.
        mHandler.postDelayed({
            findViewById<LinearLayout>(R.id.linear_main).visibility =View.VISIBLE
            showVideoOrPicturePlayer(wordDetailModel)
            hideProgressDialog()
        }, 500)
        // Posted without delay, so the pager is built on the next loop pass, well before the 500
        // ms block runs.
        mHandler.post { ininPagerFragment(wordDetailModel) }
    }
    private var definitionLists: DefinitionList? = null
    private var definitionDetailLists: DefinitionDetailList? = null

    /**
     * Picks the first definition and its first detail as the default source for the structure
     * strip. If either list is null or empty, the strip is left as it was.
     */
    private fun initWordStructure(wordDetailModel: WordDetailModel) {
        if (wordDetailModel.definitionList != null && wordDetailModel.definitionList.size != 0) {
            definitionLists =wordDetailModel.definitionList[0]
            if (definitionLists!!.definitionDetailList != null && definitionLists!!.definitionDetailList.size != 0) {
                definitionDetailLists = definitionLists!!.definitionDetailList[0]
                updateWordStructure(definitionDetailLists!!)
            }
        }
    }
    /**
     * Fills both copies of the translation and structure views from one definition detail. It also
     * runs when a SELECT_WORD_EXPLANATION event picks another detail.
     */
    private fun updateWordStructure(definitionDetailLists: DefinitionDetailList) {
        if (!TextUtils.isEmpty(definitionDetailLists.wordTranslation)){
            findViewById<TextView>(R.id.tv_wordTranslation).text = (definitionDetailLists.wordTranslation)
            findViewById<TextView>(R.id.tv_wordTranslation2).text = (definitionDetailLists.wordTranslation)
            findViewById<TextView>(R.id.tv_wordTranslation).visibility =View.VISIBLE
            findViewById<TextView>(R.id.tv_wordTranslation2).visibility =View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tv_wordTranslation2).visibility =View.GONE
            findViewById<TextView>(R.id.tv_wordTranslation).visibility =View.GONE
        }
        // Shows the method row only when methodName is non-empty; an empty value leaves
        // mLinearMethodName in whatever state it was.
        if (!TextUtils.isEmpty(definitionDetailLists.methodName)){
            findViewById<LinearLayout>(R.id.mLinearMethodName).visibility =View.VISIBLE
            findViewById<TextView>(R.id.tvMethodName).text =(definitionDetailLists.methodName)
            // Underlines the method name, whose click in widgetClick fetches the formation dialog
            // data.
            findViewById<TextView>(R.id.tvMethodName).paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            findViewById<TextView>(R.id.tvMethodName).paint.isAntiAlias = true //抗锯齿
        }

        var characterNature: MutableList<String> = mutableListOf()
        if (!TextUtils.isEmpty(definitionDetailLists.characterNature)) {
            // Splits the comma-separated natures into a list; it stays empty when characterNature
            // is empty, which also skips the strip below.
            characterNature =HelpUtils.updateAsList(definitionDetailLists.characterNature,",") as MutableList<String>
        }
        val dailyWordInfos: MutableList<DailyWordInfo> = ArrayList()
        // Each part of the split structure is paired by index with characterNature[i], and with
        // characterList[i] when that list is non-empty. Those lists must have at least as many
        // entries as word_structure, or the index throws. For example, with three structure parts
        // and natures "a,b,c", part 1 is paired with "b".
        if (!TextUtils.isEmpty(definitionDetailLists.wordStructure)&& characterNature.size!=0) {
            val word_structure: MutableList<String> = HelpUtils.updateAsList(definitionDetailLists.wordStructure,"") as MutableList<String>
            for (i in 0 until word_structure.size) {
                val dailyWordInfo = DailyWordInfo()
                if (characterNature!=null && characterNature.size!=0){
                    dailyWordInfo.wordName=characterNature[i]
                }
                if (definitionDetailLists.characterList!=null && definitionDetailLists.characterList.size!=0){
                    definitionDetailLists.characterList[i].characterName.also { dailyWordInfo.name = it }
                }
                dailyWordInfo.wordStructure = word_structure[i]
                dailyWordInfos.add(dailyWordInfo)
            }
            // The list is non-empty whenever word_structure has entries, so in practice this
            // branch shows the row.
            if (dailyWordInfos.size!=0){
                findViewById<RelativeLayout>(R.id.mLinearAvert).visibility =View.VISIBLE
            }else{
                findViewById<RelativeLayout>(R.id.mLinearAvert).visibility =View.GONE
            }
            findViewById<PileAvertView>(R.id.mLinearAvertView).setAvertWordDeyailImages(dailyWordInfos, searchName)
            findViewById<PileAvertView>(R.id.mLinearAvertView2).setAvertWordDeyailImages(dailyWordInfos, searchName)
            // Both strips share the same click handling: the tapped string is sent as termCode,
            // and the result opens the dialog in getWordTermDetailSuccess.
            findViewById<PileAvertView>(R.id.mLinearAvertView2).setOnSimpleListener(object :SimpleListener<String>(){
                override fun onClick(wordName: String) {
                    super.onClick()
                    val bean = CharactersReqBean()
                    bean.termCode= wordName
                    p.getWordTermDetail(bean)
                }
            })
            findViewById<PileAvertView>(R.id.mLinearAvertView).setOnSimpleListener(object :SimpleListener<String>(){
                override fun onClick(wordName: String) {
                    super.onClick()
                    val bean = CharactersReqBean()
                    bean.termCode= wordName
                    p.getWordTermDetail(bean)
                }
            })
        }else{
            findViewById<RelativeLayout>(R.id.mLinearAvert).visibility =View.GONE
        }
    }

    /**
     * The term dialog is created on the first result and reused afterwards; each call replaces its
     * data before showing it.
     */
    fun getWordTermDetailSuccess(wordForModel: WordFormationinfo) {
        if (dialogs==null){
            dialogs =UITermDetailPopDialog(context)
        }
        dialogs!!.setFormationData(wordForModel)
        dialogs!!.show()
    }

    /**
     * Result of the tvMethodName click. The dialog keeps the searchName it was created with, and
     * it receives modelList together with the formations.
     */
    fun getWordFormationSuccess(wordForModel: List<WordFormationinfo>) {
        if (dialog==null){
            dialog =UIFormationPopDialog(context,searchName)
        }
        dialog!!.setFormationData(wordForModel,modelList)
        dialog!!.show()
    }
    /**
     * 根据类型显示流程图、视频播放器
     * @param wordDetailModel
     */
    private fun showVideoOrPicturePlayer(wordDetailModel: WordDetailModel) {
        findViewById<LinearLayout>(R.id.linearPictureVideo).visibility =View.GONE
        if (TextUtils.isEmpty(wordDetailModel.wordScene) && TextUtils.isEmpty(wordDetailModel.wordVideo)) {
            findViewById<LinearLayout>(R.id.linearPictureVideo).visibility =View.GONE
        } else {
            findViewById<LinearLayout>(R.id.linearPictureVideo).visibility =View.VISIBLE //流程图和视频显示
            if (!TextUtils.isEmpty(wordDetailModel.wordVideo)){
                findViewById<LinearLayout>(R.id.ll_video).visibility =View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_img).visibility =View.GONE
                showVideoPlayer(wordDetailModel)
                if (!TextUtils.isEmpty(wordDetailModel.wordScene)){
                    findViewById<LinearLayout>(R.id.mPictureVideo).visibility =View.VISIBLE
                    bannerList = ArrayList()
                    // Scene images arrive as one comma-separated string, so "a.jpg,b.jpg" becomes
                    // two banner pages.
                    val arrSplit = wordDetailModel.wordScene.split(",")
                    bannerList!!.addAll(arrSplit)
                    findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                }else{
                    findViewById<LinearLayout>(R.id.ll_img).visibility =View.GONE
                }
            }else{
                findViewById<LinearLayout>(R.id.ll_video).visibility =View.GONE
                // In this branch ll_img is not made visible here; it keeps the visibility it had
                // in the layout or from an earlier toggle.
                if (!TextUtils.isEmpty(wordDetailModel.wordScene)){
                    bannerList = ArrayList()
                    val arrSplit = wordDetailModel.wordScene.split(",")
                    bannerList!!.addAll(arrSplit)
                    findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setDatas(bannerList)
                    imageAdapter!!.notifyDataSetChanged()
                }else{
                    findViewById<LinearLayout>(R.id.ll_img).visibility =View.GONE
                }
            }
        }
    }

    /**
     * Pairs each video with the cover image at the same index. With three videos and two covers,
     * the third video gets no logo. Clearing videoModelList first keeps a reload from adding
     * duplicates.
     */
    private fun showVideoPlayer(wordDetailModel: WordDetailModel) {
        if (!TextUtils.isEmpty(wordDetailModel.wordVideo)) {
            findViewById<LinearLayout>(R.id.ll_video).visibility =View.VISIBLE
            videoModelList.clear()
            val videos = HelpUtils.updateAsList(wordDetailModel.wordVideo,",") as MutableList<String>
            var imgs: MutableList<String> =ArrayList()
            if (!TextUtils.isEmpty(wordDetailModel.wordVideoCoverImage)){
                imgs =HelpUtils.updateAsList(wordDetailModel.wordVideoCoverImage,",") as MutableList<String>
            }
            for (i in videos.indices) {
                val videoModel = BannerVideoModel()
                videoModel.video =videos[i]
                if (imgs.size>i)videoModel.logo =imgs[i]
                videoModelList.add(videoModel)
            }
            findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).setDatas(videoModelList)
            imageVideoAdapter!!.notifyDataSetChanged()
        }else{
            findViewById<LinearLayout>(R.id.ll_video).visibility =View.GONE
        }
    }
    /**
     * Builds one page per non-empty list, in a fixed title order: Words (category 0 only),
     * Explanation, Synonym, Antonym, Article. Each page receives the whole detail as JSON under
     * "obj" and its own title under "type".
     */
    private fun ininPagerFragment(wordDetailModel: WordDetailModel?) {
        fragmentList.clear()
        val mTitleList: MutableList<String> = java.util.ArrayList()
        // The parameter is dereferenced with !!, so a null detail throws here.
        if (wordCategory == 0) if (wordDetailModel!!.wordList != null && wordDetailModel.wordList.size != 0) mTitleList.add(App.getInstance().loaclLanguage.word_Words)
        if (wordDetailModel!!.definitionList != null && wordDetailModel.definitionList.size != 0) mTitleList.add(App.getInstance().loaclLanguage.word_Explanation)
        if (wordDetailModel.synonymList != null && wordDetailModel.synonymList.size != 0) mTitleList.add(App.getInstance().loaclLanguage.word_Synonym)
        if (wordDetailModel.antonymList != null && wordDetailModel.antonymList.size != 0) mTitleList.add(App.getInstance().loaclLanguage.word_Antonym)
        if (wordDetailModel.articleList != null && wordDetailModel.articleList.size != 0) mTitleList.add(App.getInstance().loaclLanguage.word_Article)
        val titles: MutableList<String> = java.util.ArrayList()
        for (i in mTitleList.indices) {
            titles.add(mTitleList[i])
            val bundle =Bundle()
            bundle.putString("obj", GsonUtils.objectToString(wordDetailModel))
            bundle.putString("type", mTitleList[i])
            // Picks the fragment class by comparing the localized title text: Explanation and
            // Article get their own fragments, while Words, Synonym and Antonym all use
            // FragmentWords.
            when (mTitleList[i]) {
                App.getInstance().loaclLanguage.word_Explanation -> {
                    val fragmentExplanation =FragmentExplanation()
                    fragmentExplanation.arguments = bundle
                    fragmentList.add(fragmentExplanation)
                }
                App.getInstance().loaclLanguage.word_Article -> {
                    val fragmentArticle = FragmentArticle()
                    fragmentArticle.arguments = bundle
                    fragmentList.add(fragmentArticle)
                }
                else -> {
                    val fragmentWords = FragmentWords()
                    fragmentWords.arguments = bundle
                    fragmentList.add(fragmentWords)
                }
            }
            findViewById<TabLayout>(R.id.mTabLayout).addTab(findViewById<TabLayout>(R.id.mTabLayout).newTab())
        }
        findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(findViewById<CustomViewPager>(R.id.mViewPager),false)
        // The adapter is attached only when at least one page exists; with no titles, the tab bar
        // keeps its layout visibility and the pager keeps its previous adapter.
        if (titles.size!=0){
            findViewById<TabLayout>(R.id.mTabLayout).visibility =View.VISIBLE
            adapter = XFragmentAdapter(supportFragmentManager, fragmentList,titles)
            findViewById<CustomViewPager>(R.id.mViewPager).adapter = adapter
            // Keeps up to two pages on each side of the current page alive, so switching between
            // nearby tabs does not rebuild their fragments.
            findViewById<CustomViewPager>(R.id.mViewPager).offscreenPageLimit = 2
        }
    }

    /**
     * Links the tabs and the pager. Selecting a tab moves the pager, and the selected and
     * unselected tabs get different text styles through a custom view that is inflated on first
     * use. Both listeners call requestLayout so the pager is measured again for the newly shown
     * page.
     */
    private fun ininPagerTitle() {
            findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.isSelected //选中了tab的逻辑 tab.getPosition() 这个方法可以判断你点的是哪个
                    findViewById<CustomViewPager>(R.id.mViewPager).currentItem = tab.position
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tab_layout_text)
                    }
                    val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
                    textView.setTextAppearance(context, R.style.TextStyle)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                    findViewById<CustomViewPager>(R.id.mViewPager).requestLayout()
                }
                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.customView == null) {
                        tab.setCustomView(R.layout.tab_layout_text )
                    }
                    val textView = tab.customView!!.findViewById<View>(android.R.id.text1) as TextView
                    textView.setTextAppearance(context, R.style.TabLayoutTextStyle)
                    textView.setTextColor(Color.parseColor("#666666"))
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        findViewById<CustomViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(i: Int) {
                findViewById<CustomViewPager>(R.id.mViewPager).requestLayout()
            }
            override fun onPageScrollStateChanged(i: Int) {}
        })
    }

    /**
     * Measures the child at the pager's exact width with unlimited height, then sets the pager to
     * that height. The new layout params are assigned only when the height changed, which avoids
     * extra layout passes.
     */
    private fun updatePagerHeightForChild(view: View?, pager: ViewPager) {
        if (view==null)return
        view.post {
            val widthMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            val hMeasureSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(widthMeasureSpec, hMeasureSpec)
            if (pager.layoutParams.height != view.measuredHeight) {
                val layoutParams = pager.layoutParams
                layoutParams.height = view.measuredHeight
                pager.layoutParams = layoutParams
            }
        }
    }

    /**
     * Rebuilds modelList and both header grids from the detail. It first finds every start
     * position of searchName in the word so the matching cells can be flagged. Then it creates one
     * cell per pinyin entry, sizes the header from the number of grid rows, and attaches fresh
     * adapters.
     */
    private fun initAdapter(wordDetailModel: WordDetailModel) {
        modelList.clear()
        var underlineWord: MutableList<String> = mutableListOf()
        var end = 0
        val emphasizedTextList: MutableList<Number> = mutableListOf()
        if (!TextUtils.isEmpty(wordDetailModel.wordName) && !TextUtils.isEmpty(searchName)) {
            // The length of one match is taken as underlineWord.size, not from searchName
            // directly.
            underlineWord =HelpUtils.updateAsList(searchName,"") as MutableList<String>
            var text = wordDetailModel.wordName
            var startWithIndexOf = 0
            //记录搜索词在词语中每次出现的起始位置
            while (text.contains(searchName)) {
                val indexOf = text.indexOf(searchName)
                startWithIndexOf += indexOf
                emphasizedTextList.add(startWithIndexOf)

                startWithIndexOf += underlineWord.size
                end = indexOf + underlineWord.size
                text = text.substring(end)
            }
        }
        try {
        if (!(wordDetailModel.pinyinWordList==null||wordDetailModel.pinyinWordList.size==0)){
            wordSize =wordDetailModel.pinyinWordList.size
            for (i in 0 until wordDetailModel.pinyinWordList.size) {
                val info = wordDetailModel.pinyinWordList[i]
                val wordInfo = WordInfo()
                // A cell is flagged when its index falls inside any match range [start, start +
                // size - 1]. With starts [1, 4] and size 2, cells 1, 2, 4 and 5 are flagged.
                if (emphasizedTextList != null && emphasizedTextList.size != 0) {
                    for (index in emphasizedTextList) {
                        val intStart = index.toInt()
                        val intEnd = intStart + underlineWord.size - 1

                        if (i in intStart..intEnd) {
                            wordInfo.isShow = true
                        }
                    }
                }
                // Category 0 fills each cell directly from the pinyin entry.
                if (wordCategory == 0) {
                    wordInfo.wordPinyin = info.pinyinName
                    wordInfo.wordName = info.wordName
                    modelList.add(wordInfo)
                } else {
                    if (wordDetailModel.definitionList != null && wordDetailModel.definitionList.size != 0) {
                        val definitionList = wordDetailModel.definitionList[0]
                        if (!(definitionList.definitionDetailList == null || definitionList.definitionDetailList.size == 0)) {
                            val definitionDetail = definitionList.definitionDetailList[0]
                            if (!(definitionDetail.characterList == null || definitionDetail.characterList.size == 0)) {
                                // A cell is added only when j equals i, so pinyin entries beyond
                                // the size of characterList produce no cell. Because a non-null
                                // pinyin entry overwrites pinyin and name, only characterCode
                                // survives from characterList.
                                for (j in 0 until definitionDetail.characterList.size) {
                                    val characterList = definitionDetail.characterList[j]
                                    if (i == j) {
                                        characterList.characterCode.also { wordInfo.characterCode = it }
                                        characterList.wordPinyin.also { wordInfo.wordPinyin = it }
                                        characterList.wordName.also { wordInfo.wordName = it }
                                        if (info != null) {
                                            info.pinyinName.also { wordInfo.wordPinyin = it }
                                            info.wordName.also { wordInfo.wordName = it }
                                        }
                                        modelList.add(wordInfo)
                                    }
                                }
                            } else {
                                wordInfo.wordPinyin = info.pinyinName
                                wordInfo.wordName = info.wordName
                                modelList.add(wordInfo)
                            }
                        } else {
                            wordInfo.wordPinyin = info.pinyinName
                            wordInfo.wordName = info.wordName
                            modelList.add(wordInfo)
                        }
                    } else {
                        wordInfo.wordPinyin = info.pinyinName
                        wordInfo.wordName = info.wordName
                        modelList.add(wordInfo)
                    }
                }
            }
        }
        }catch (e:Exception){}
        // height is an Int, so this is integer division. For example, with a width of 1080 and 3
        // px per dp, 1080 / 915 = 1 and 1 × 465 = 465.
        linearParamsBg.height = screenWidth / ScreenUtils.dp2px(context, 305f) * ScreenUtils.dp2px(context, 155f)
        // Rows needed at four per row. The branches below set the column count: 1 to 4 cells use
        // one column per cell, 5 to 8 use 4, and 9 or more, or 0 cells, use 5. For example, 7
        // cells give 2 rows and 12 cells give 3 rows.
        var count = ceil(modelList.size * 1.0 / 4).toInt()
        if (modelList.size == 1) {
            findViewById<RecyclerView>(R.id.wordRecyclerView).layoutManager = GridLayoutManager(this, 1)
        } else if (modelList.size == 2) {
            findViewById<RecyclerView>(R.id.wordRecyclerView).layoutManager = GridLayoutManager(this, 2)
        } else if (modelList.size ==3){
            findViewById<RecyclerView>(R.id.wordRecyclerView).layoutManager = GridLayoutManager(this, 3)
        } else if (modelList.size ==4){
            findViewById<RecyclerView>(R.id.wordRecyclerView).layoutManager = GridLayoutManager(this, 4)
        } else if (5<=modelList.size && modelList.size<9) {
            findViewById<RecyclerView>(R.id.wordRecyclerView).layoutManager = GridLayoutManager(this, 4)
            count = ceil(modelList.size * 1.0 / 4).toInt()
        } else {
            findViewById<RecyclerView>(R.id.wordRecyclerView).layoutManager = GridLayoutManager(this, 5)
            count = ceil(modelList.size * 1.0 / 5).toInt()
        }
        // Adds 35 dp of scaled height for each row beyond the first.
        if (count>1){
            linearParamsBg.height = screenWidth / ScreenUtils.dp2px(context, 305f) * (ScreenUtils.dp2px(context, 155f) + (count - 1) * ScreenUtils.dp2px(context, 35f))
        }
        findViewById<RelativeLayout>(R.id.mRelativeWordTop).layoutParams = linearParamsBg
        (findViewById<RecyclerView>(R.id.wordRecyclerView).itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        mAdapter =WordsTopAdapter(modelList, searchName, wordCategory)
        findViewById<RecyclerView>(R.id.wordRecyclerView).adapter = mAdapter
        mAdapter!!.setListener(object :SimpleListener<Int>(){
            override fun onClick(position: Int) {}
        })
        // The floating grid uses 1 column for 0 entries, wordSize columns for 1 to 8, and 9
        // columns beyond that.
        val size = if (wordSize <= 8) wordSize.coerceAtLeast(1) else 9
        findViewById<RecyclerView>(R.id.wordRecyclerView2).layoutManager = GridLayoutManager(this,size)
        (findViewById<RecyclerView>(R.id.wordRecyclerView2).itemAnimator as SimpleItemAnimator?)!!.supportsChangeAnimations = false
        // More than four entries switch the floating grid to the suspension adapter; otherwise it
        // uses the same adapter type as the main grid.
        if (wordSize>4){
            val adapter = WordsSuspensionTopAdapter(modelList, searchName, wordCategory)
            findViewById<RecyclerView>(R.id.wordRecyclerView2).adapter =adapter
        }else{
            val adapter = WordsTopAdapter(modelList, searchName, wordCategory)
            findViewById<RecyclerView>(R.id.wordRecyclerView2).adapter =adapter
        }
    }

    /**
     * Routes header clicks. The download button does nothing, and the comment and review buttons
     * only compute a size.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            R.id.iv_word_comment -> {
                val size = if (modelList==null){
                    0
                }else{
                    modelList.size
                }
            }
            R.id.iv_word_down -> {
            }
            // Runs only after a definition detail has been picked, and sends its wordMethod; the
            // reply opens the formation dialog.
            R.id.tvMethodName -> {
                if (definitionDetailLists!=null){
                    showProgressDialog()
                    val bean =CharactersReqBean()
                    bean.wordMethod=definitionDetailLists!!.wordMethod
                    p.getWordFormation(bean)
                }
            }
            // The share URL comes back through getShareUrlSuccess.
            R.id.iv_word_shared -> {
                val bean = CharactersReqBean()
                bean.wordCode =wordCode
                showProgressDialog()
                p.getShareWordUrl(bean)
            }
                // Asks for the opposite of the current collect state; the local flag flips only in
                // getUserCollectSuccess.
                R.id.iv_word_collect ->{
                if (wordDetailModels!=null){
                    isCollect = if (wordDetailModels!!.isCollect) {
                        "CANCEL"
                    } else {
                        "ADD"
                    }
                    val bean = CharactersReqBean()
                    bean.collect = isCollect
                    bean.wordCode =wordCode
                    bean.wordCategory =wordCategory
                    showProgressDialog()
                    p.getUserCollect(bean)
                }
            }
            R.id.ic_word_yingping -> {
               val size = if (modelList==null){
                    0
                }else{
                    modelList.size
                }
            }
            R.id.pinyin_video ->{
                // Highlights the tapped tab in red, turns the other black, and swaps which media
                // pane is shown.
                findViewById<TextView>(R.id.pinyin_video).setTextColor(Color.parseColor("#FF5C58"))
                findViewById<TextView>(R.id.pinyin_picture).setTextColor(Color.parseColor("#000000"))
                findViewById<LinearLayout>(R.id.ll_img).visibility =View.GONE
                findViewById<LinearLayout>(R.id.ll_video).visibility =View.VISIBLE
            }
            R.id.pinyin_picture ->{
                findViewById<TextView>(R.id.pinyin_video).setTextColor(Color.parseColor("#000000"))
                findViewById<TextView>(R.id.pinyin_picture).setTextColor(Color.parseColor("#FF5C58"))
                findViewById<LinearLayout>(R.id.ll_img).visibility =View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_video).visibility =View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Flips the local flag rather than reloading the detail, so it mirrors the action sent in
     * widgetClick.
     */
    fun getUserCollectSuccess() {
        wordDetailModels!!.isCollect = !wordDetailModels!!.isCollect
    }

    /**
     * A code of 0 means the learn action succeeded. It broadcasts UPDATE_DIRECTORY_NUM, marks the
     * word as learned, and, unless "UserClassify" is 2, lowers the stored "surplusNum" by one, for
     * example from 5 to 4.
     */
    fun getUserLearnSuccess(code: Int) {
        if (code ==0){
            val model =EventBusModel()
            model.tag ="UPDATE_DIRECTORY_NUM"
            EventBusUtils.sendEvent(model)
            wordDetailModels!!.isLearn =true
            if (SharePreferceUtils.getInt("UserClassify", 0)!=2){
                SharePreferceUtils.saveInt("surplusNum", SharePreferceUtils.getInt("surplusNum",0)-1)
            }
        }
    }

    /**
     * Opens the system share sheet with the URL as plain text; an empty URL does nothing.
     */
    fun getShareUrlSuccess(detail: DirectoryDetailModel) {
        if (!TextUtils.isEmpty(detail.shareUrl)) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, detail.shareUrl)

            startActivity(Intent.createChooser(intent, "分享"))
        }
    }
    private var uiDialog: UIShareDialog? = null
    /**
     * The share-type dialog and its listener are built on the first call and reused by later
     * calls. "twitter" opens the tweet composer for a result in onActivityResult, and a malformed
     * URL is only printed. "facebook" shares the first scene image in mode 1 when there is one,
     * and otherwise shares in mode 0 with no image.
     */
    private fun initShareTypeView(detail: DirectoryDetailModel) {
        if (uiDialog==null){
            uiDialog =UIShareDialog(context)
            uiDialog!!.setSimpleListener(object : SimpleListener<String>() {
                override fun onClick(data: String) {
                    val title =detail.title
                    if (data =="twitter"){
                        try {
                            val tweetIntent = TweetComposer.Builder(context)
                                .text(title)
                                .image(Uri.parse(context.resources.getResourceName(R.mipmap.ic_launcher)))
                                .url(URL(detail.shareUrl))
                                .createIntent()
                            startActivityForResult(tweetIntent,TWEET_COMPOSER_REQUEST_CODE)
                        } catch (e: MalformedURLException) {
                            e.printStackTrace()
                        }
                    }else if (data =="facebook"){
                        if (!TextUtils.isEmpty(wordDetailModels!!.wordScene)){
                            val arrSplit = wordDetailModels!!.wordScene.split(",")
                            FacebookShare.getInstance().share(1, title, detail.shareUrl, arrSplit[0])
                        }else{
                            FacebookShare.getInstance().share(0, title, detail.shareUrl,null)
                        }
                    }
                }
            })
        }
        uiDialog!!.show()
    }

    /**
     * Sizes and configures the auto-looping image banner. Phones get 11/20 of the width and
     * tablets 9/16, both after integer division: with a width of 1080 that gives 594 and 67 × 9 =
     * 603.
     */
    private fun initBanner() {
        if (!DeviceUtils.isTablet()){
            val layoutParams =findViewById<LinearLayout>(R.id.ll_img_banner).layoutParams as ViewGroup.LayoutParams
            layoutParams.height =screenWidth / 20 *11
            findViewById<LinearLayout>(R.id.ll_img_banner).layoutParams =layoutParams
        }else{
            val layoutParams =findViewById<LinearLayout>(R.id.ll_img_banner).layoutParams as ViewGroup.LayoutParams
            layoutParams.height =screenWidth / 16 *9
            findViewById<LinearLayout>(R.id.ll_img_banner).layoutParams =layoutParams
        }
        imageAdapter =ImageRoundAdapter(bannerList, context)
        // The banner observes this activity's lifecycle, so it follows the activity through its
        // lifecycle without explicit calls here.
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).addBannerLifecycleObserver(
            this
        ).setAdapter(imageAdapter)
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicator(CircleIndicator(context))
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicatorSelectedColorRes(R.color.color_theme)
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicatorNormalColorRes(R.color.white)
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicatorWidth(BannerUtils.dp2px(6f),BannerUtils.dp2px(6f))
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicatorSpace(BannerUtils.dp2px(6f))
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6f)))
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).addPageTransformer(AlphaPageTransformerNew())
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).setLoopTime(4000)
        findViewById<Banner<String, ImageRoundAdapter>>(R.id.banner).start()

    }

    /**
     * Same sizing as initBanner, but for the video banner, which does not loop automatically. On
     * the first page selection the player is only captured from the adapter's current view holder,
     * without being paused. Later selections pause it, and reset it unless the first page was
     * selected.
     */
    private fun initBanner2() {
        if (!DeviceUtils.isTablet()){
            val layoutParams =findViewById<LinearLayout>(R.id.ll_video_banner).layoutParams as ViewGroup.LayoutParams
            layoutParams.height =screenWidth / 20 *11
            findViewById<LinearLayout>(R.id.ll_video_banner).layoutParams =layoutParams
        }else{
            val layoutParams =findViewById<LinearLayout>(R.id.ll_video_banner).layoutParams as ViewGroup.LayoutParams
            layoutParams.height =screenWidth / 16 *9
            findViewById<LinearLayout>(R.id.ll_video_banner).layoutParams =layoutParams
        }
        imageVideoAdapter =ImageVideoAdapter(videoModelList, context)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).addBannerLifecycleObserver(this).setAdapter(imageVideoAdapter)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).addPageTransformer(AlphaPageTransformerNew())
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (player==null){
                    val holder = findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).adapter.viewHolder
                    if (holder is ImageHolder){
                        player = holder.player
                    }
                    return
                }else{
                    player!!.onVideoPause()
                    if (position!=0){
                        player!!.onVideoReset()
                    }
                }
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).isAutoLoop(false)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).setLoopTime(4000)
        findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.bannerVideo).start()
    }
    /**
     * Request code matched in onActivityResult to recognise the tweet composer's result.
     */
    var TWEET_COMPOSER_REQUEST_CODE =1000
    /**
     * Every result is forwarded to FacebookShare first. Only the tweet request shows a toast, and
     * only for OK or cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FacebookShare.getInstance().onActivityResult(requestCode,resultCode,data)

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TWEET_COMPOSER_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> {
                    ToastUtils.showMessage(
                        context,
                        context.getResources().getString(R.string.share_success)
                    )
                }
                RESULT_CANCELED -> {
                    ToastUtils.showMessage(
                        context,
                        context.getResources().getString(R.string.share_cancel)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * SELECT_WORD_EXPLANATION carries a definition index in msg and a detail index in data. Both
     * must parse as integers within range, and wordDetailModels must already be set. "Login" sends
     * the detail request again, so getWordDetail rebuilds the screen.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
       if (TextUtils.equals("SELECT_WORD_EXPLANATION",eventBusModel.tag)){
           runOnUiThread {
               if (wordDetailModels!!.definitionList !=null && wordDetailModels!!.definitionList.size!=0){
                   definitionLists =wordDetailModels!!.definitionList[eventBusModel.msg.toInt()]
                   if (definitionLists!!.definitionDetailList!=null && definitionLists!!.definitionDetailList.size!=0){
                       definitionDetailLists =definitionLists!!.definitionDetailList[eventBusModel.data.toInt()]
                       updateWordStructure(definitionDetailLists!!)
                   }
               }
           }
       }else if (TextUtils.equals("Login",eventBusModel.tag)){
            val bean =CharactersReqBean()
            bean.wordCode =wordCode
            bean.wordCategory =wordCategory
            p.getWordDetail(bean)
       }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_words
    }

    /**
     * Pauses the captured player, if any, and then releases every GSY video, so playback stops
     * whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (player!=null)player!!.onVideoPause()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

}
