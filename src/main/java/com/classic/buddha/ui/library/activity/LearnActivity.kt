/*
 * Shows one article from a directory. It reads the directory and article ids from the launching
 * intent, asks the LearnAP presenter for the article detail and its comments, and receives the
 * results through the public ...Success callbacks. Those callbacks fill a RecyclerView whose
 * header holds the title, script and translation toggles and the image and video banners, and
 * whose footer holds the read and like counts and the comment list. The flags isSimOrTrad,
 * isShowInterpret and isShowEnglish choose which language entries feed the sentence list and the
 * title. A MediaPlayer plays the audio picked with tvCn or tvEn, and a Timer polling every 500 ms
 * drives the seek bar and time labels. Video and audio pause each other, and onPause and onDestroy
 * stop both.
 */
package com.classic.buddha.ui.library.activity

import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.droidlover.xdroidmvp.BaseApplication
import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.bean.EventBusModel
import cn.droidlover.xdroidmvp.cache.SharedPref
import cn.droidlover.xdroidmvp.router.Router
import cn.droidlover.xdroidmvp.util.ScreenUtils
import cn.droidlover.xdroidmvp.util.ToastUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.classic.buddha.R
import com.classic.buddha.dialog.CustomEditTextBottomPopup
import com.classic.buddha.dialog.UIMenuDirectoryDialog
import com.classic.buddha.global.App
import com.classic.buddha.global.XActivity
import com.classic.buddha.ui.library.adapter.CommentAdapter
import com.classic.buddha.ui.library.adapter.CourseArticleAdapter
import com.classic.buddha.ui.library.adapter.ImageArticleAdapter
import com.classic.buddha.ui.library.model.CommentContentData
import com.classic.buddha.ui.library.model.CommentInfo
import com.classic.buddha.ui.library.model.DirectoryArticleData
import com.classic.buddha.ui.library.model.DirectoryLearnInfo
import com.classic.buddha.ui.library.model.DirectoryReqBean
import com.classic.buddha.ui.library.model.DirectoryShowList
import com.classic.buddha.ui.library.present.LearnAP
import com.classic.buddha.ui.widget.AlphaPageTransformerNew
import com.classic.buddha.ui.widget.BannerVideoModel
import com.classic.buddha.ui.widget.ImageHolder
import com.classic.buddha.ui.widget.ImageVideoAdapter
import com.classic.buddha.ui.words.bean.ArticleAssemble
import com.classic.buddha.ui.words.bean.ArticleImage
import com.classic.buddha.ui.words.bean.ArticleInfo
import com.classic.buddha.utils.LMediaPlayerManger
import com.classic.buddha.utils.MusicUtil
import com.classic.buddha.utils.ToolUtil
import com.classic.buddha.view.PetGSYVideoPlayer
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * 文章目录详情
 */
class LearnActivity : XActivity<LearnAP>(), View.OnClickListener {
    /**
     * Comes from the intent extra "ID" and is replaced when an entry is picked in the directory
     * menu; it is sent with every detail, like, favorite and comment request.
     */
    private var directoryId: String = ""
    /**
     * Comes from the intent extra "IDS" and is replaced together with directoryId when a menu
     * entry is picked.
     */
    private var articleCode: String = ""
    private var tv_learn_simplified: TextView? = null
    private var tv_learn_traditional: TextView? = null
    private var tv_learn_translate: TextView? = null
    private var tv_learn_language_cn: TextView? = null
    private var tv_learn_language_us: TextView? = null
    /**
     * The UI language read from SharedPref "language". zh-CN, zh-TW and zh-HK count as a Chinese
     * UI, which uses en-US as the translation; any other value is itself matched against each
     * entry's languageCode.
     */
    var languageCode: String = ""
    /**
     * The source handed to MediaPlayer.setDataSource in initPlayer: the zh-CN article audio by
     * default, or the translation audio after tvEn is tapped.
     */
    private var audioUrl: String = ""
    private var tv_Title: TextView? = null
    private var tv_Title_english: TextView? = null
    private var tvNoComment: TextView? = null
    private var ivVideo: ImageView? = null
    private var ivPicture: ImageView? = null
    private var ll_img: LinearLayout? = null
    private var ll_video: LinearLayout? = null
    private var linearPictureVideo: LinearLayout? = null
    private var banner: Banner<ArticleImage, ImageArticleAdapter>? = null
    private var banner2: Banner<BannerVideoModel, ImageVideoAdapter>? = null
    private var tvComments: TextView? = null
    private var mCommentRecycleView: RecyclerView? = null
    private var mCommentAdapter: CommentAdapter? = null
    private var tvReadsNum: TextView? = null
    private var tvLikeNum: TextView? = null
    private var iv_help: ImageView? = null
    private var iv_collect: ImageView? = null
    private var iv_download: ImageView? = null
    private var iv_share: ImageView? = null
    private var iv_learn_mine_like: ImageView? = null
    private var mMenuDialog: UIMenuDirectoryDialog? = null
    /**
     * Created anew by each doPlay call and cancelled when playback reaches the end, when the
     * player is gone, or in onDestroy.
     */
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null
    private var mAdapter: CourseArticleAdapter? = null

    //播放音频
    private var mediaPlayer: MediaPlayer? = null
    /**
     * False from initPlayer until OnPreparedListener fires; both start and user seeking are
     * ignored while it is false.
     */
    private var prepared: Boolean = false
    /**
     * Last playback position in milliseconds, sampled by the doPlay timer and used to put the
     * player and seek bar back in place after a pause.
     */
    var currentPosition: Int = 0

    /**
     * Starts as "0", is overwritten from the intent extra "Data" and then from the matching
     * directory entry's parentId; it is parsed with toInt for every directory menu request.
     */
    private var directoryParentId: String = "0"
    /**
     * The list the CourseArticleAdapter is built with; later contents are replaced through
     * setNewData(assembleLists).
     */
    var modelList: MutableList<ArticleAssemble> = ArrayList<ArticleAssemble>()
    var commentList: MutableList<CommentInfo> = ArrayList<CommentInfo>()
    private var directoryList: MutableList<DirectoryLearnInfo> = ArrayList<DirectoryLearnInfo>()
    private var articleList: MutableList<ArticleInfo> = ArrayList<ArticleInfo>()
    /**
     * One ArticleAssemble per sentence, cleared and rebuilt by updateArticleDataModel on every
     * script switch or new detail.
     */
    private var assembleLists: MutableList<ArticleAssemble> = ArrayList<ArticleAssemble>()
    private var dataModel: DirectoryArticleData? = null
    /**
     * The zh-CN entry of articleList, kept whatever script is shown; its audio, images and video
     * feed the player and the banners.
     */
    private var articleInfo: ArticleInfo = ArticleInfo()
    /**
     * The zh-CN or zh-TW directory entry chosen by isSimOrTrad; holds the read and like counts and
     * the favorite and like flags shown in the footer and header.
     */
    private var directoryInfo: DirectoryLearnInfo = DirectoryLearnInfo()
    private var commentInfo: CommentInfo? = null
    /**
     * True selects the zh-CN entries (simplified), false selects the zh-TW entries (traditional).
     */
    private var isSimOrTrad: Boolean = true
    private var isShowInterpret: Boolean = false
    private var isShowEnglish: Boolean = false


    private var imageVideoAdapter: ImageVideoAdapter? = null
    private var videoModelList: MutableList<BannerVideoModel> = ArrayList<BannerVideoModel>()
    private var imageAdapter: ImageArticleAdapter? = null
    private var bannerList: MutableList<ArticleImage> = ArrayList<ArticleImage>()


    /**
     * The video player of banner2's current page, taken from its ImageHolder on the first page
     * change; stays null until then.
     */
    private var player: PetGSYVideoPlayer? = null
    /**
     * Runs once the layout is set. It reads the ids and language, builds the list with its header
     * and footer, and only then fires the two requests, so the callbacks find every view field
     * already filled.
     */
    override fun initData(savedInstanceState: Bundle?) {
        shouldPaddingTop = false
        ScreenUtils.fullScreen(this)
        setStatusBlack()
        findViewById<ImageView>(R.id.ivHeadBack).setOnClickListener(View.OnClickListener {
            finish()
        })

        languageCode = SharedPref.getInstance(BaseApplication.getInstance()).getString("language", "")
        // An absent extra makes getStringExtra return null, and Kotlin's null.toString() turns it
        // into the text "null".
        directoryId = intent.getStringExtra("ID").toString()
        articleCode = intent.getStringExtra("IDS").toString()
        directoryParentId = (intent.getStringExtra("Data") as String?).toString()

        // Must run before the requests below, because getHeaderView and getLearnFooterView assign
        // the view fields the success callbacks write to.
        initAdapter()
        findViewById<TextView>(R.id.tvCn).setSelected(true)
        findViewById<TextView>(R.id.tvEn).setSelected(false)
        // zh-TW and zh-HK both select traditional entries; any other language keeps the default of
        // true, which means simplified.
        if (languageCode == "zh-CN") {
            isSimOrTrad = true
        } else if (languageCode == "zh-TW") {
            isSimOrTrad = false
        } else if (languageCode == "zh-HK") {
            isSimOrTrad = false
        }
        var mReqBean = DirectoryReqBean()
        mReqBean.articleCode = articleCode
        mReqBean.directoryId = directoryId
        // Detail and comments are requested independently; the results arrive in
        // getArticleDetailSuccess and getArticleCommentListSuccess in either order.
        showProgressDialog()
        p.getArticleDetail(mReqBean)

        p.getArticleCommentList(articleCode, directoryId)

        initLearnLinstener()
    }

    /**
     * Wires the audio bar buttons to this activity's click handling, closes the comment popup when
     * the keyboard goes away, and lets the seek bar move the audio.
     */
    private fun initLearnLinstener() {
        findViewById<TextView>(R.id.tvCn).setOnClickListener(this)
        findViewById<TextView>(R.id.tvEn).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivMenu).setOnClickListener(this)
        val view: RelativeLayout = findViewById(R.id.main_layout)
        // When less than 10 px of the window is hidden, the soft keyboard is treated as closed and
        // any open comment popup is dismissed along with the input.
        view.getViewTreeObserver().addOnGlobalLayoutListener {
            if (KeyboardUtils.getDecorViewInvisibleHeight(this.window) < 10) {
                if (cen != null) {
                    ToolUtil.hideInput(context)
                    cen!!.dismiss()
                }
            }
        }

        findViewById<SeekBar>(R.id.seekbar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user move the audio, and only once it is prepared. Progress is
                // in seconds and seekTo takes milliseconds, so progress 75 seeks to 75000 ms.
                if (fromUser && mediaPlayer != null && prepared) {
                    mediaPlayer!!.seekTo(progress * 1000)
                    // If the audio is playing, doPlay restarts the polling timer and applies the
                    // speed setting again.
                    if (mediaPlayer!!.isPlaying()) {
                        findViewById<ImageView>(R.id.ivPlay).setBackground(getDrawable(R.mipmap.ic_music_stop))
                        doPlay()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    override fun newP(): LearnAP? {
        return LearnAP()
    }

    /**
     * Sets up the sentence list with a vertical layout and stable ids, and attaches its header and
     * footer before any data arrives.
     */
    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.mRecyclerView).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        (findViewById<RecyclerView>(R.id.mRecyclerView).getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter = CourseArticleAdapter(modelList)
        mAdapter!!.setHasStableIds(true)
        findViewById<RecyclerView>(R.id.mRecyclerView).setAdapter(mAdapter)

        mAdapter!!.addHeaderView(getHeaderView())
        mAdapter!!.addFooterView(getLearnFooterView())

        // Any click the sentence adapter reports stops the article audio and the banner video, so
        // only one source plays at a time.
        mAdapter!!.setListener(object : SimpleListener<String?>() {
            override fun onClick() {
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying()) {
                        mediaPlayer!!.pause()
                        // After the pause, the player returns to the last position sampled by the
                        // timer and the seek bar is set to that point in seconds.
                        if (currentPosition != 0) {
                            mediaPlayer!!.seekTo(currentPosition)
                            findViewById<SeekBar>(R.id.seekbar).setProgress(currentPosition / 1000)
                        }
                        findViewById<ImageView>(R.id.ivPlay).setBackground(getDrawable(R.mipmap.ic_music_play))
                    }
                }
                if (player != null) {
                    player!!.onVideoPause()
                }
                GSYVideoManager.releaseAllVideos()
            }
        })
    }

    /**
     * Runs on the UI thread. Directory entries go first, so counts and icons reflect the chosen
     * script. Character and word lists go straight to the adapter. Article entries then rebuild
     * the sentences and set articleInfo, which supplies the audio, the banners and a fresh player.
     * A list that is null or empty leaves its part of the screen as it was.
     */
    fun getArticleDetailSuccess(model: DirectoryArticleData) {
        runOnUiThread {
            this.dataModel = model
            if (model.directoryList != null && model.directoryList.size != 0) {
                directoryList = model.directoryList
                // Already on the UI thread, so the runOnUiThread inside runs at once and
                // directoryInfo is chosen before updateDataView reads it.
                updateDirectoryTopShow()

                updateDataView()
            }
            if (model.characterList != null && model.characterList.size != 0) {
                mAdapter!!.updateCharacterList(model.characterList)
            }
            if (model.wordList != null && model.wordList.size != 0) {
                mAdapter!!.updateWordList(model.wordList)
            }
            if (model.articleList != null && model.articleList.size != 0) {
                articleList = model.articleList
                updateArticleDataModel()
                // Reads articleInfo only after updateArticleDataModel has set it to the zh-CN
                // entry; without such an entry the previous articleInfo is used.
                articleInfo.articleAudio.also { audioUrl = it }
                showVideoOrPicturePlayer(articleInfo)
                initPlayer()
            }
        }
    }

    /**
     * Copies the read and like counts into the footer and picks the filled or empty icons from the
     * favorite and like flags.
     */
    private fun updateDataView() {
        if (directoryInfo != null) {
            tvReadsNum!!.setText(directoryInfo.readCount)
            tvLikeNum!!.setText(directoryInfo.likeCount)
            if (directoryInfo.favorite) {
                iv_collect!!.setImageResource(R.mipmap.ic_learn_collect_pressed)
            } else {
                iv_collect!!.setImageResource(R.mipmap.ic_learn_collect)
            }
            if (directoryInfo!!.like) {
                iv_learn_mine_like!!.setImageResource(R.mipmap.ic_learn_mine_like_pre)
            } else {
                iv_learn_mine_like!!.setImageResource(R.mipmap.ic_learn_mine_like)
            }
        }
    }

    /**
     * Merges the per-language entries into one model. Sentences, title and interpretation come
     * from the zh-CN or zh-TW entry, chosen by isSimOrTrad. The translation text comes from en-US
     * for a Chinese UI or from the entry matching languageCode otherwise. The text, interpretation
     * and comma-separated audio are then split and paired by index with the sentences.
     */
    private fun updateArticleDataModel() {
        assembleLists.clear()
        var articleModel = ArticleInfo()
        for (articleInfo in articleList) {
            // Overwritten on every pass, so the value from the last entry in articleList wins.
            articleModel.articleAudioWoman = articleInfo.articleAudioWoman
            // Set to the zh-CN entry whatever the chosen script, so media and the default audio do
            // not change with isSimOrTrad.
            if (articleInfo.languageCode == "zh-CN") {
                this.articleInfo = articleInfo
            }
            if (isSimOrTrad) {
                if (articleInfo.languageCode == "zh-CN") {
                    articleModel!!.assembleList = articleInfo.assembleList

                    tv_Title!!.setText(articleInfo.articleTitle)
                    articleModel!!.articleInterpret = articleInfo.articleInterpret
                }

                if (languageCode == "zh-CN" || languageCode == "zh-HK" || languageCode == "zh-TW") {
                    if (articleInfo.languageCode == "en-US") {
                        articleModel!!.articleText = articleInfo.articleText
                    }
                } else {
                    if (articleInfo.languageCode == languageCode) {
                        articleModel!!.articleText = articleInfo.articleText
                    }
                }
            } else {
                if (articleInfo.languageCode == "zh-TW") {
                    articleModel!!.assembleList = articleInfo.assembleList

                    tv_Title!!.setText(articleInfo.articleTitle)
                    articleModel!!.articleInterpret = articleInfo.articleInterpret
                }
                if (languageCode == "zh-CN" || languageCode == "zh-HK" || languageCode == "zh-TW") {
                    if (articleInfo.languageCode == "en-US") {
                        articleModel!!.articleText = articleInfo.articleText
                    }
                } else {
                    if (articleInfo.languageCode == languageCode) {
                        articleModel!!.articleText = articleInfo.articleText
                    }
                }
            }
        }

        var splitArticleText: List<String> = ArrayList()
        if (!TextUtils.isEmpty(articleModel.articleText)) {
            // Deletes every \r, turns each \n into \r\n, then splits. "a\r\nb\nc" becomes
            // "a\nb\nc", then "a\r\nb\r\nc", and gives [a, b, c]: one line per sentence.
            splitArticleText =
                articleModel.articleText.replace("\r", "").replace("\n", "\r\n").split("\r\n")
        }
        var splitArticleInterpret: List<String> = ArrayList()
        if (!TextUtils.isEmpty(articleModel.articleInterpret)) {
            splitArticleInterpret =
                articleModel.articleInterpret.replace("\r", "").replace("\n", "\r\n").split("\r\n")
        }
        var splitArticleWoman: List<String> = ArrayList()
        if (!TextUtils.isEmpty(articleModel.articleAudioWoman)) {
            splitArticleWoman = articleModel.articleAudioWoman.split(",")
        }
        // With no sentences the adapter is not updated, so the previous list stays on screen.
        if (articleModel!!.assembleList != null && articleModel!!.assembleList.size != 0) {
            var length = articleModel!!.assembleList.size
            for (i in 0 until length) {
                val articleAssemble = ArticleAssemble()
                // Lines pair with sentences by index. With 3 sentences and a 2-line translation,
                // the third sentence gets no English text; extra lines past the sentence count are
                // dropped.
                if (splitArticleText.isNotEmpty()) {
                    if (i < splitArticleText.size) {
                        articleAssemble.articleEnglishText = splitArticleText[i]
                    }
                }
                if (splitArticleInterpret.isNotEmpty()) {
                    if (i < splitArticleInterpret.size) {
                        articleAssemble.articleInterpret = splitArticleInterpret[i]
                    }
                }
                if (splitArticleWoman.isNotEmpty()) {
                    if (i < splitArticleWoman.size) {
                        articleAssemble.audioUrl = splitArticleWoman[i]
                    }
                }
                // Each sentence keeps the split data of the chosen script's entry at the same
                // index.
                articleAssemble.splitList = articleModel!!.assembleList[i].splitList
                assembleLists.add(articleAssemble)
            }
            this.runOnUiThread(Runnable {

                mAdapter!!.setNewData(assembleLists)
            })
        }
    }

    /**
     * Picks the directory entry for the current script and takes its parentId for the directory
     * menu. If several match, the last one wins; if none match, directoryInfo and
     * directoryParentId stay as they were.
     */
    private fun updateDirectoryTopShow() {
        runOnUiThread {
            for (directoryLearnInfo in directoryList) {
                if (isSimOrTrad) {
                    if (directoryLearnInfo.languageCode == "zh-CN") {
                        directoryInfo = directoryLearnInfo
                        directoryParentId = directoryLearnInfo.parentId.toString()
                    }
                } else {
                    if (directoryLearnInfo.languageCode == "zh-TW") {
                        directoryInfo = directoryLearnInfo
                        directoryParentId = directoryLearnInfo.parentId.toString()
                    }

                }
            }
        }
    }

    /**
     * Called after the translation toggle. When isShowEnglish is false the loop only hides the
     * view, and with an empty articleList nothing changes.
     */
    private fun updateArticleEnglishShow() {
        runOnUiThread {
            // With a Chinese UI the en-US title is shown. Otherwise the title of the entry matching
            // languageCode is shown.
            for (articleLearnInfo in articleList) {
                if (isShowEnglish) {
                    tv_Title_english!!.setVisibility(View.VISIBLE)
                    if (languageCode == "zh-CN" || languageCode == "zh-HK" || languageCode == "zh-TW") {
                        if (articleLearnInfo.languageCode == "en-US") {
                            tv_Title_english!!.setText(articleLearnInfo.articleTitle)
                        }
                    } else if (articleLearnInfo.languageCode == languageCode) {
                        tv_Title_english!!.setText(articleLearnInfo.articleTitle)
                    }
                } else {
                    tv_Title_english!!.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Inflates the header against the RecyclerView's parent without attaching it, so its layout
     * params resolve. It stores the views in fields the callbacks write to, and sets up both
     * banners, so it must run before any data arrives.
     */
    private fun getHeaderView(): View? {
        val view = getLayoutInflater().inflate(
            R.layout.layout_learn_detail_top,
            findViewById<RecyclerView>(R.id.mRecyclerView).getParent() as ViewGroup,
            false
        )

        iv_help = view.findViewById(R.id.iv_help)
        iv_collect = view.findViewById(R.id.iv_collect)
        iv_download = view.findViewById(R.id.iv_download)
        iv_share = view.findViewById(R.id.iv_share)
        iv_learn_mine_like = view.findViewById(R.id.iv_learn_mine_like)

        ll_img = view.findViewById(R.id.ll_img)
        ll_video = view.findViewById(R.id.ll_video)
        linearPictureVideo = view.findViewById(R.id.linearPictureVideo)
        banner2 = view.findViewById<Banner<BannerVideoModel, ImageVideoAdapter>>(R.id.banner2)
        banner = view.findViewById<Banner<ArticleImage, ImageArticleAdapter>>(R.id.banner)

        tv_learn_simplified = view.findViewById(R.id.tv_learn_simplified)
        tv_learn_traditional = view.findViewById(R.id.tv_learn_traditional)
        tv_learn_translate = view.findViewById(R.id.tv_learn_translate)
        tv_learn_language_cn = view.findViewById(R.id.tv_learn_language_cn)
        tv_learn_language_us = view.findViewById(R.id.tv_learn_language_us)
        tv_Title = view.findViewById(R.id.tv_Title)
        tv_Title_english = view.findViewById(R.id.tv_Title_english)

        ivVideo = view.findViewById(R.id.ivVideo)
        ivPicture = view.findViewById(R.id.ivPicture)

        initBanner()
        initBanner2()
        iv_help!!.setOnClickListener(this@LearnActivity)
        iv_collect!!.setOnClickListener(this@LearnActivity)
        iv_download!!.setOnClickListener(this@LearnActivity)
        iv_share!!.setOnClickListener(this@LearnActivity)
        iv_learn_mine_like!!.setOnClickListener(this@LearnActivity)
        tv_learn_simplified!!.setOnClickListener(this@LearnActivity)
        tv_learn_traditional!!.setOnClickListener(this@LearnActivity)
        tv_learn_translate!!.setOnClickListener(this@LearnActivity)
        tv_learn_language_us!!.setOnClickListener(this@LearnActivity)

        ivVideo!!.setOnClickListener(this@LearnActivity)
        ivPicture!!.setOnClickListener(this@LearnActivity)

        // The translation toggle label is "EN" for a Chinese UI, otherwise the part of
        // languageCode before the first "-" in upper case, so "ja-JP" shows "JA".
        if (languageCode == "zh-CN" || languageCode == "zh-TW" || languageCode == "zh-HK") {
            tv_learn_language_us!!.setText("EN")
        } else {
            val strings = languageCode.split("-")
            val code = strings[0]
            tv_learn_language_us!!.setText(code.uppercase(Locale.getDefault()))
        }
        return view
    }

    /**
     * Builds the footer with the localized labels, the read and like counts and the comment list,
     * which has its own adapter; the count and no-comment views it stores are filled later by the
     * callbacks.
     */
    private fun getLearnFooterView(): View? {
        val view = getLayoutInflater().inflate(
            R.layout.layout_learn_detail_bottom,
            findViewById<RecyclerView>(R.id.mRecyclerView).getParent() as ViewGroup,
            false
        )

        val tvReads: TextView = view.findViewById(R.id.tvReads)
        tvReadsNum = view.findViewById(R.id.tvReadsNum)
        tvLikeNum = view.findViewById(R.id.tvLikeNum)
        tvComments = view.findViewById(R.id.tvComments)
        tvNoComment = view.findViewById(R.id.tvNoComment)
        val tv_top_comments: TextView = view.findViewById(R.id.tv_top_comments)
        mCommentRecycleView = view.findViewById(R.id.mCommentRecycleView)

        tvNoComment!!.setText(App.getInstance().loaclLanguage.learn_no_comments)
        tvReads.setText(App.getInstance().loaclLanguage.learn_reads)
        tv_top_comments.setText(App.getInstance().loaclLanguage.learn_top_comments)
        tvComments!!.setText(App.getInstance().loaclLanguage.learn_comments)

        tvComments!!.setOnClickListener(this)
        mCommentRecycleView!!.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        (mCommentRecycleView!!.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
        mCommentAdapter = CommentAdapter(commentList)
        mCommentRecycleView!!.setAdapter(mCommentAdapter)

        mCommentAdapter!!.addFooterView(getFooterView()!!)

        // Each comment action finds its item by position. "reply" opens CommentActivity with the
        // comment id; "like" and "delete" go to the presenter, whose success callbacks reload the
        // whole list.
        mCommentAdapter!!.setListener(object : SimpleListener<String>() {
            override fun onClick(position: Int, type: String) {
                commentInfo = mCommentAdapter!!.getItem(position)
                when (type) {
                    "reply" -> {
                        Router.newIntent(context).to(CommentActivity::class.java)
                            .putString("ID", commentInfo!!.commentId)
                            .launch()
                    }
                    "like" -> {
                        val reqBean = DirectoryReqBean()
                        // Sends the comment's current like flag unchanged; the reload after
                        // success brings in the new state.
                        reqBean.like = commentInfo!!.like
                        reqBean.commentId = commentInfo!!.commentId
                        p.articleCommentlike(reqBean)
                    }
                    "delete" -> {
                        val reqBean = DirectoryReqBean()
                        reqBean.commentId = commentInfo!!.commentId
                        p.articleCommentDel(reqBean)
                    }
                }
            }
        })
        return view
    }

    /**
     * Inflates an extra layout that is appended after the comments as a footer of the comment
     * adapter.
     */
    private fun getFooterView(): View? {
        val view = getLayoutInflater().inflate(
            R.layout.layout_bottom_view,
            findViewById<RecyclerView>(R.id.mRecyclerView).getParent() as ViewGroup,
            false
        )
        return view
    }

    fun getArticleCommentListSuccess(datas: CommentContentData) {
        runOnUiThread(Runnable {
            // Null or empty rows clear the adapter and show the no-comment label; otherwise the
            // label is hidden and the rows replace the list.
            if (datas.rows != null && datas.rows.size != 0) {
                tvNoComment!!.setVisibility(View.GONE)
                mCommentAdapter!!.setNewData(datas.rows)
            } else {
                mCommentAdapter!!.setNewData(null)
                tvNoComment!!.setVisibility(View.VISIBLE)
            }
        })
    }

    /**
     * Sizes the image banner from the screen width: 11/20 on phones, 9/16 on tablets. Integer
     * division comes first, so a width of 1090 gives 1090/20 = 54, times 11 = 594; a tablet width
     * of 1600 gives 900.
     */
    private fun initBanner() { //设置图片加载器
        if (!DeviceUtils.isTablet()) {
            val layoutParams = ll_img!!.getLayoutParams()
            layoutParams.height = screenWidth / 20 * 11
            ll_img!!.setLayoutParams(layoutParams)
        } else {
            val layoutParams = ll_img!!.getLayoutParams()
            layoutParams.height = screenWidth / 16 * 9
            ll_img!!.setLayoutParams(layoutParams)
        }
        //设置图片加载器
        imageAdapter = ImageArticleAdapter(bannerList, context)
        // The lifecycle observer ties the banner's auto-scroll to this activity; it scrolls every
        // 4000 ms once started.
        banner!!.addBannerLifecycleObserver(this) //添加生命周期观察者
            .setAdapter(imageAdapter)
        banner!!.setIndicator(CircleIndicator(context))
        banner!!.setIndicatorSelectedColorRes(R.color.color_theme)
        banner!!.setIndicatorNormalColorRes(R.color.white)
        banner!!.setIndicatorWidth(BannerUtils.dp2px(6f), BannerUtils.dp2px(6f))
        banner!!.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        banner!!.setIndicatorSpace(BannerUtils.dp2px(6f))
        banner!!.setIndicatorMargins(IndicatorConfig.Margins(BannerUtils.dp2px(6f)))
        banner!!.addPageTransformer(AlphaPageTransformerNew())
        banner!!.setLoopTime(4000)
        banner!!.start()
    }

    /**
     * Sizes the video banner like the image banner and keeps it from auto-scrolling. A page change
     * first captures the player from the current view holder. Later changes pause that player and
     * reset it unless the new page is 0.
     */
    private fun initBanner2() { //设置视频加载器
        if (!DeviceUtils.isTablet()) {
            val layoutParams = ll_video!!.getLayoutParams()
            layoutParams.height = screenWidth / 20 * 11
            ll_video!!.setLayoutParams(layoutParams)
        } else {
            val layoutParams = ll_video!!.getLayoutParams()
            layoutParams.height = screenWidth / 16 * 9
            ll_video!!.setLayoutParams(layoutParams)
        }
        imageVideoAdapter = ImageVideoAdapter(videoModelList, context)
        //设置视频加载器
        banner2!!.addBannerLifecycleObserver(this) //添加生命周期观察者
            .setAdapter(imageVideoAdapter)
        banner2!!.addPageTransformer(AlphaPageTransformerNew())
        banner2!!.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The first selection only captures the player and does not pause anything.
                if (player == null) {
                    var viewHolder = banner2!!.adapter.getViewHolder()
                    if (viewHolder is ImageHolder) {
                        player = viewHolder.player
                    }
                } else {
                    player!!.onVideoPause()
                    if (position != 0) {
                        player!!.onVideoReset()
                    }
                }
            }
        })
        banner2!!.isAutoLoop(false)
        banner2!!.setLoopTime(4000)
        banner2!!.start()
    }


    /**
     * Handles every click routed to this activity. The back arrow finishes and returns at once;
     * every other id falls through to the second when.
     */
    override fun widgetClick(v: View?) {
        when (v?.id) {
            R.id.ivHeadBack -> {
                finish()
                return
            }
        }
        when (v?.id) {
            R.id.iv_help -> Router.newIntent(context).to(LearnDetailActivity::class.java)
                .putSerializable("Data", dataModel)
                .launch()
            // The icon changes before the reply. The stored flag flips only in
            // getArticleFavoriteSuccess, so each request asks for the opposite of the last
            // confirmed state.
            R.id.iv_collect -> {
                val reqBean = DirectoryReqBean()
                reqBean.articleCode = articleCode
                reqBean.directoryId = directoryId
                reqBean.favorite = !directoryInfo!!.favorite
                p.getArticleFavorite(reqBean)
                if (reqBean.favorite) {
                    iv_collect!!.setImageResource(R.mipmap.ic_learn_collect_pressed)
                } else {
                    iv_collect!!.setImageResource(R.mipmap.ic_learn_collect)
                }
            }

            R.id.iv_download, R.id.iv_share -> {

            }
            // Works like the favorite toggle: the icon changes at once, while the flag and the
            // like count change only in getArticlelikeSuccess.
            R.id.iv_learn_mine_like -> {
                val reqBean = DirectoryReqBean()
                reqBean.articleCode = articleCode
                reqBean.directoryId = directoryId
                reqBean.like = !directoryInfo!!.like
                if (reqBean.like) {
                    iv_learn_mine_like!!.setImageResource(R.mipmap.ic_learn_mine_like_pre)
                } else {
                    iv_learn_mine_like!!.setImageResource(R.mipmap.ic_learn_mine_like)
                }
                p.getArticlelike(reqBean)
            }
            // Switching script picks the directory entry again and rebuilds the sentences and
            // title from the simplified entries.
            R.id.tv_learn_simplified -> {
                isSimOrTrad = true
                tv_learn_simplified!!.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                tv_learn_traditional!!.setTextColor(Color.parseColor("#ffffff"))
                updateDirectoryTopShow()
                updateArticleDataModel()
            }
            // Same as simplified, but rebuilds from the zh-TW entries.
            R.id.tv_learn_traditional -> {
                isSimOrTrad = false
                tv_learn_simplified!!.setTextColor(Color.parseColor("#ffffff"))
                tv_learn_traditional!!.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                updateDirectoryTopShow()
                updateArticleDataModel()
            }
            // Only the adapter reacts to the interpretation flag; the sentence data is not
            // rebuilt.
            R.id.tv_learn_translate -> {
                isShowInterpret = !isShowInterpret
                if (isShowInterpret) {
                    tv_learn_translate!!.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                } else {
                    tv_learn_translate!!.setTextColor(Color.parseColor("#ffffff"))
                }
                mAdapter!!.updateInterpretLanguage(isShowInterpret)
            }
            R.id.tv_learn_language_cn -> {

            }
            // The translation flag switches the sentence rows through the adapter and shows or
            // hides the translated title.
            R.id.tv_learn_language_us -> {
                isShowEnglish = !isShowEnglish
                if (isShowEnglish) {
                    tv_learn_language_us!!.setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                } else {
                    tv_learn_language_us!!.setTextColor(Color.parseColor("#ffffff"))
                }
                mAdapter!!.updateShowLanguage(isShowEnglish)
                updateArticleEnglishShow()
            }
            R.id.tvComments -> {
                addCommentBottomPopup()
            }
            // Shows only the video banner and highlights the video tab; the picture tab does the
            // reverse.
            R.id.ivVideo -> {
                ll_video!!.setVisibility(View.VISIBLE)
                ll_img!!.setVisibility(View.GONE)
                ivVideo!!.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivPicture!!.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivVideo!!.setImageResource(R.mipmap.ic_word_videos_pre)
                ivPicture!!.setImageResource(R.mipmap.ic_word_photo)
            }
            R.id.ivPicture -> {
                ll_video!!.setVisibility(View.GONE)
                ll_img!!.setVisibility(View.VISIBLE)
                ivVideo!!.setBackgroundResource(R.drawable.bg_shape_ededed_30)
                ivPicture!!.setBackgroundResource(R.drawable.bg_shape_theme_ededed_24)
                ivVideo!!.setImageResource(R.mipmap.ic_word_videos)
                ivPicture!!.setImageResource(R.mipmap.ic_word_photo_pre)
            }
            // Resetting to page 1 makes getDirectoryLearnListSuccess build and show a new menu
            // dialog.
            R.id.ivMenu -> {
                //目录
                mPage = 1
                p.getDirectoryListSimple(mPage, directoryParentId.toInt())
            }
            // Reloads the player with the zh-CN audio. Playback stops, the play icon returns, and
            // the user must tap play again once preparation finishes.
            R.id.tvCn -> {
                val audioEn = articleInfo.articleAudio
                audioUrl = audioEn
                initPlayer()
                findViewById<TextView>(R.id.tvCn).setSelected(true)
                findViewById<TextView>(R.id.tvEn).setSelected(false)
                findViewById<TextView>(R.id.tvCn).setTextColor(Color.parseColor("#ffffff"))
                findViewById<TextView>(R.id.tvEn).setTextColor(ContextCompat.getColor(context, R.color.color_theme))
            }
            // Uses the translation audio, en-US for a Chinese UI, else the entry matching
            // languageCode. If several match, the last wins; if none match, the current audioUrl
            // is reloaded.
            R.id.tvEn -> {
                for (information in articleList) {
                    if (languageCode == "zh-CN" || languageCode == "zh-HK" || languageCode == "zh-TW") {
                        if (information.languageCode == "en-US") {
                            audioUrl = information.articleAudio
                        }
                    } else {
                        if (information.languageCode == languageCode) {
                            audioUrl = information.articleAudio
                        }
                    }
                }
                initPlayer()
                findViewById<TextView>(R.id.tvCn).setSelected(false)
                findViewById<TextView>(R.id.tvEn).setSelected(true)
                findViewById<TextView>(R.id.tvCn).setTextColor(ContextCompat.getColor(context, R.color.color_theme))
                findViewById<TextView>(R.id.tvEn).setTextColor(Color.parseColor("#ffffff"))
            }
            // Toggles the audio. Tapping while playing pauses and returns to the last sampled
            // position. Tapping while stopped starts only if the player is prepared, then sets the
            // seek range and end time and starts polling.
            R.id.ivPlay -> {
                //播放/暂停音频
                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            findViewById<ImageView>(R.id.ivPlay).setBackground(getDrawable(R.mipmap.ic_music_play))
                            // pause() keeps MediaPlayer prepared, so start() can resume it
                            // directly.
                            mediaPlayer!!.pause()
                            if (currentPosition != 0) {
                                mediaPlayer!!.seekTo(currentPosition)
                                findViewById<SeekBar>(R.id.seekbar).setProgress(currentPosition / 1000)
                            }
                            return
                        }
                    }
                    // Taps before preparation has finished are ignored.
                    if (mediaPlayer == null || !prepared) return
                    findViewById<ImageView>(R.id.ivPlay).setBackground(getDrawable(R.mipmap.ic_music_stop))
                    mediaPlayer!!.start()
                    // The seek bar runs in whole seconds. A duration of 125000 ms gives a maximum
                    // of 125 and an end label of "2:05".
                    findViewById<SeekBar>(R.id.seekbar).setMax(mediaPlayer!!.getDuration() / 1000)
                    findViewById<TextView>(R.id.tvTimeEnd).setText("" + mediaPlayer!!.getDuration() / 1000 / 60 + ":" + "%02d".format(mediaPlayer!!.getDuration() / 1000 % 60))
                    doPlay()
                } catch (e: Exception) {

                }
            }
        }
    }

    /**
     * The current comment popup, set in addCommentBottomPopup; the layout listener dismisses it
     * when the keyboard closes.
     */
    private var cen: CustomEditTextBottomPopup? = null

    /**
     * The icon was already switched at tap time; only the stored flag flips here, so the next tap
     * requests the opposite state.
     */
    fun getArticleFavoriteSuccess() {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().learn_succrss)
        directoryInfo!!.favorite = !directoryInfo!!.favorite
    }

    /**
     * Flips the like flag and moves the count by one: "12" becomes "13" on like and "11" on
     * unlike. likeCount must be a decimal string, because toInt throws otherwise.
     */
    fun getArticlelikeSuccess() {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().learn_succrss)
        directoryInfo!!.like = !directoryInfo!!.like
        val likeCountInt = directoryInfo!!.likeCount.toInt()
        if (directoryInfo!!.like) {
            directoryInfo!!.likeCount = (likeCountInt + 1).toString()
        } else {
            directoryInfo!!.likeCount = (likeCountInt - 1).toString()
        }
        tvLikeNum!!.setText(directoryInfo!!.likeCount)
    }

    /**
     * A comment like changes the server's state, so the whole comment list is fetched again.
     */
    fun articleCommentlikeSuccess() {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().learn_succrss)
        p.getArticleCommentList(articleCode, directoryId)
    }

    fun articleCommentDelSuccess() {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().learn_succrss)
        p.getArticleCommentList(articleCode, directoryId)
    }

    /**
     * Opens a new bottom popup with a shaded background; the submitted text is posted with the
     * current article and directory ids, and publishArticleCommentSuccess then reloads the list.
     */
    private fun addCommentBottomPopup() {
        cen = CustomEditTextBottomPopup(context)
        XPopup.Builder(context)
            .hasShadowBg(true)
            .asCustom(cen)
            .show()
        cen!!.setOnSimpleListener(object : SimpleListener<String>() {
            override fun onClick(content: String) {
                super.onClick()
                val reqBean = DirectoryReqBean()
                reqBean.commentContent = content
                reqBean.articleCode = articleCode
                reqBean.directoryId = directoryId
                p.publishArticleComment(reqBean)
            }
        })
    }

    fun publishArticleCommentSuccess() {
        ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().learn_succrss)
        p.getArticleCommentList(articleCode, directoryId)
    }

    /**
     * Page of the directory menu. ivMenu sets it to 1 and "loadMore" increments it.
     */
    private var mPage: Int = 1

    /**
     * 目录列表
     *
     * @param datas
     */
    fun getDirectoryLearnListSuccess(datas: DirectoryShowList) {
        // Page 1 builds and shows a new dialog, while later pages add their rows to the existing
        // one. An empty result calls updateDone on the dialog if it exists.
        if (datas.rows != null && datas.rows.size != 0) {
            if (mPage == 1) {
                mMenuDialog = UIMenuDirectoryDialog(context)
                mMenuDialog!!.updateData(datas.rows, mPage, directoryId)
                mMenuDialog!!.show()
            } else {
                mMenuDialog!!.updateData(datas.rows, mPage, directoryId)
            }
            // The listener is set again for every page that arrives.
            mMenuDialog!!.setOnSimpleListener(object : SimpleListener<String>() {
                // Choosing an entry switches to its article and directory ids, reloads the detail
                // and comments the same way initData does, and scrolls the list back to the
                // header.
                public override fun onClick(code: String, id: String) {
                    super.onClick()
                    articleCode = code
                    directoryId = id
                    var mReqBean = DirectoryReqBean()
                    mReqBean.articleCode = articleCode
                    mReqBean.directoryId = directoryId
                    showProgressDialog()
                    p.getArticleDetail(mReqBean)
                    p.getArticleCommentList(articleCode, directoryId)
                    findViewById<RecyclerView>(R.id.mRecyclerView).scrollToPosition(0)
                }

                public override fun onClick(type: String) {
                    super.onClick()
                    if (type == "loadMore") {
                        mPage++
                        p.getDirectoryListSimple(mPage, directoryParentId.toInt())
                    }
                }
            })
        } else {
            if (mMenuDialog != null) {
                mMenuDialog!!.updateDone()
            }
        }
    }

    /**
     * Drops the old player and starts preparing a new one for audioUrl. prepareAsync returns at
     * once; the prepared callback is delivered on this main thread, so it cannot fire before the
     * listeners below are set. Only IOException from setDataSource is caught.
     */
    private fun initPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
        }
        mediaPlayer = MediaPlayer()
        prepared = false
        try {
            mediaPlayer!!.setDataSource(audioUrl)
            // 异步的方式装载流媒体文件
            mediaPlayer!!.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        mediaPlayer!!.setOnPreparedListener(MediaPlayer.OnPreparedListener { prepared = true })
        mediaPlayer!!.setOnCompletionListener(MediaPlayer.OnCompletionListener { })
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        mediaPlayer!!.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
            true
        })
        mediaPlayer!!.setOnTimedTextListener(MediaPlayer.OnTimedTextListener { mp, text -> text.text })
        // Only the end-time label and play icon are reset here; the seek bar and current-time
        // label keep their old values until the next playback.
        findViewById<TextView>(R.id.tvTimeEnd).setText("0:00")
        findViewById<ImageView>(R.id.ivPlay).setBackground(getDrawable(R.mipmap.ic_music_play))
    }

    /**
     * Pauses any banner video, applies the saved speed, and replaces the polling timer. AUDIOSPEED
     * is stored as a percentage with a default of 100, so 150 plays at 1.5x. The timer posts a UI
     * update every 500 ms.
     */
    private fun doPlay() {
        if (null != player) {
            player!!.onVideoPause()
        }
        GSYVideoManager.releaseAllVideos()
        MusicUtil.setPlaySpeed(mediaPlayer, SPUtils.getInstance().getInt("AUDIOSPEED", 100).toFloat() / 100)
        mTimer?.cancel()
        mTimer = Timer()
        mTimerTask = object : TimerTask() {
            override fun run() {
                try {
                    runOnUiThread {
                        if (mediaPlayer != null && findViewById<SeekBar>(R.id.seekbar) != null) {
                            currentPosition = mediaPlayer!!.getCurrentPosition()
                            findViewById<SeekBar>(R.id.seekbar).setProgress(mediaPlayer!!.getCurrentPosition() / 1000)
                            // Pads seconds under 10: 65400 ms is 65 s, shown as "1:05"; 125000 ms
                            // is shown as "2:05".
                            if (mediaPlayer!!.getCurrentPosition() / 1000 % 60 < 10) {
                                findViewById<TextView>(R.id.tvTime).setText("" + mediaPlayer!!.getCurrentPosition() / 1000 / 60 + ":0" + mediaPlayer!!.getCurrentPosition() / 1000 % 60)
                            } else {
                                findViewById<TextView>(R.id.tvTime).setText("" + mediaPlayer!!.getCurrentPosition() / 1000 / 60 + ":" + mediaPlayer!!.getCurrentPosition() / 1000 % 60)
                            }
                            // Once the sampled position reaches the duration, the play icon
                            // returns and the timer stops itself.
                            if (currentPosition >= mediaPlayer!!.getDuration()) {
                                findViewById<ImageView>(R.id.ivPlay)
                                    .setBackground(getDrawable(R.mipmap.ic_music_play))
                                if (mTimer != null) {
                                    mTimer!!.cancel()
                                }
                            }
                        } else {
                            // If the player was released and set to null, the timer stops itself.
                            if (mTimer != null) {
                                mTimer!!.cancel()
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }
        }
        mTimer!!.schedule(mTimerTask, 0, 500)
    }

    /**
     * Fills the banners from the zh-CN entry's media in one of four cases. Images and video show
     * both banners and the tab bar. Images only, or video only, show one banner with the tab bar
     * hidden. With neither, the whole media area is hidden. Each video URL in the comma-separated
     * articleVideo gets one page, so "a.mp4,b.mp4" gives two.
     */
    private fun showVideoOrPicturePlayer(articleInfo: ArticleInfo) {
        videoModelList.clear()
        bannerList.clear()
        if (articleInfo.images != null && articleInfo.images.size != 0 && !TextUtils.isEmpty(articleInfo.articleVideo)) {
            linearPictureVideo!!.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.linearPictureVideoBottom).setVisibility(View.VISIBLE)
            ll_video!!.setVisibility(View.VISIBLE)
            ll_img!!.setVisibility(View.VISIBLE)
            ll_img!!.setVisibility(View.VISIBLE)
            bannerList.addAll(articleInfo.images)
            banner!!.setDatas(bannerList)
            imageAdapter!!.notifyDataSetChanged()
            val videoStrings = articleInfo.articleVideo.split(",")
            for (i in videoStrings.indices) {
                val bannerVideoModel = BannerVideoModel()
                bannerVideoModel.setVideo(videoStrings[i])
                // Video pages use the first image's thumbnail as their cover; in the video-only
                // case bannerList was just cleared, so no cover is set.
                if (bannerList.size > 0) {
                    bannerVideoModel.setLogo(bannerList[0].imageThumb)
                }
                videoModelList.add(bannerVideoModel)
            }
            banner2!!.setDatas(videoModelList)
            imageVideoAdapter!!.notifyDataSetChanged()
        } else if (articleInfo.images != null && articleInfo.images.size != 0) {
            linearPictureVideo!!.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.linearPictureVideoBottom).setVisibility(View.GONE)
            ll_video!!.setVisibility(View.GONE)
            ll_img!!.setVisibility(View.VISIBLE)
            ll_img!!.setVisibility(View.VISIBLE)
            bannerList.addAll(articleInfo.images)
            banner!!.setDatas(bannerList)
            imageAdapter!!.notifyDataSetChanged()
        } else if (!TextUtils.isEmpty(articleInfo.articleVideo)) {
            linearPictureVideo!!.setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.linearPictureVideoBottom).setVisibility(View.GONE)
            ll_video!!.setVisibility(View.VISIBLE)
            ll_img!!.setVisibility(View.GONE)
            val videoStrings = articleInfo.articleVideo.split(",")
            for (i in videoStrings.indices) {
                val bannerVideoModel = BannerVideoModel()
                bannerVideoModel.setVideo(videoStrings[i])
                if (bannerList.size > 0) {
                    bannerVideoModel.setLogo(bannerList[0].imageThumb)
                }
                videoModelList.add(bannerVideoModel)
            }
            banner2!!.setDatas(videoModelList)
            imageVideoAdapter!!.notifyDataSetChanged()
        } else {
            linearPictureVideo!!.setVisibility(View.GONE)
        }
    }

    /**
     * Reloads the comments when an event tagged "CLOSE_COMMENT_LISTS" arrives, so changes made
     * elsewhere are reflected here.
     */
    override fun onEventMainThread(eventBusModel: EventBusModel) {
        super.onEventMainThread(eventBusModel)
        if (TextUtils.equals("CLOSE_COMMENT_LISTS", eventBusModel.getTag())) {
            runOnUiThread(Runnable {
                p.getArticleCommentList(articleCode, directoryId)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_learn
    }

    /**
     * Stops the polling timer before releasing the player so no tick reaches a released
     * MediaPlayer. It also releases the shared LMediaPlayerManger player and all GSY videos.
     */
    protected override fun onDestroy() {
        super.onDestroy()
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }
        LMediaPlayerManger.getInstance().releaseMediaPlayer()
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Pausing also rewinds to 0, so the audio starts from the beginning after the user returns.
     * The banner video is paused and all GSY videos and the shared LMediaPlayerManger player are
     * released.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying()) {
                mediaPlayer!!.pause()
                mediaPlayer!!.seekTo(0)
                findViewById<ImageView>(R.id.ivPlay).setBackground(getDrawable(R.mipmap.ic_music_play))
            }
        }
        if (null != player) {
            player!!.onVideoPause()
        }
        GSYVideoManager.releaseAllVideos()

        LMediaPlayerManger.getInstance().releaseMediaPlayer()
    }

}
