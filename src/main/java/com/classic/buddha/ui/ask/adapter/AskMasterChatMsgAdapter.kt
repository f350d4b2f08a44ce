/*
 * Binds a list of ChatMessage items to RecyclerView rows, choosing a text, image, audio or
 * fallback link layout from each message's chatMessageType and placing the bubble by
 * messageSenderRole. Text rows get a SelectTextHelper for selection. A long press or select-all
 * posts a delayed popup menu, whose copy item always appears and whose answer, like and step items
 * report the row index and an action key through listener. Text holders register on
 * SelectTextEventBus when bound and unregister in onViewRecycled, so a broadcast "dismissAllPop"
 * resets the selection in every bound text row. Audio rows share one playingAudioView across the
 * adapter, so starting a clip stops the previous row's animation.
 */
package com.classic.buddha.ui.ask.adapter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.log.XLog
import cn.droidlover.xdroidmvp.util.DateTime
import cn.droidlover.xdroidmvp.util.GsonUtils
import cn.droidlover.xdroidmvp.util.ScreenUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CustomPop
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.model.ChatMessage
import com.classic.buddha.ui.chat.model.MediaManager
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.view.selecttext.SelectTextEvent
import com.classic.buddha.view.selecttext.SelectTextEventBus
import com.classic.buddha.view.selecttext.SelectTextHelper
import com.classic.buddha.view.widget.BubbleImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener
import com.lxj.xpopup.util.SmartGlideImageLoader

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 与大师聊天的Adapter
 */
class AskMasterChatMsgAdapter(val mContext: Context, private val mList: List<ChatMessage>?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flag set through setDictionaryShow; none of the binding code here reads it.
     */
    private var isShow: Boolean = false
    /**
     * The only audio icon currently animating, adapter-wide; null until the first clip is played.
     * audioImageByPath swaps it so at most one row shows the playing animation.
     */
    private var playingAudioView: ImageView? = null

    /**
     * Stores the flag and calls notifyDataSetChanged, which rebinds every visible row.
     */
    fun setDictionaryShow(isShow: Boolean) {
        this.isShow = isShow
        notifyDataSetChanged()
    }

    companion object {
        /**
         * The view type is taken straight from chatMessageType, so these values must match what
         * the model stores: 0 text, 1 image, 2 audio. onCreateViewHolder sends every other value
         * to the link layout.
         */
        private val VIEW_TYPE_1 = 0  //文本
        private val VIEW_TYPE_2 = VIEW_TYPE_1 + 1  //图片
        private val VIEW_TYPE_3 = VIEW_TYPE_2 + 1  //语音
        private val VIEW_TYPE_4 = VIEW_TYPE_3 + 1

        /**
         * Delay in ms before the text popup menu appears. It is also passed to the selection
         * helper's own pop delay.
         */
        private val SHOW_DELAY = 100L
        /**
         * Delay in ms used by a "dismissAllPopDelayed" event before the selection is reset.
         */
        private val RESET_DELAY = 130L
    }

    /**
     * mList is force-unwrapped, but getItemCount reports 0 for a null list, so RecyclerView never
     * asks for a position in that case.
     */
    override fun getItemViewType(position: Int): Int = mList!![position].chatMessageType

    /**
     * Each view type gets its own holder class, and onBindViewHolder dispatches on that class
     * rather than on the type number.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                VIEW_TYPE_1 -> {  //文本消息
                    ViewHolderText(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_master_chat_msg_text, parent, false))
                }
                VIEW_TYPE_2 -> {  //图片消息
                    ViewHolderImg(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_msg_img, parent, false))
                }
                VIEW_TYPE_3 -> {  //语音消息
                    ViewHolderAudio(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_msg_audio, parent, false))
                }
                else -> {
                    // Fallback for any type other than 0 to 2. onBindViewHolder has no branch for
                    // ViewHolderLink, so these rows keep the inflated layout as is.
                    ViewHolderLink(LayoutInflater.from(mContext)
                            .inflate(R.layout.item_msg_link, parent, false))

                }
            }

    /**
     * Every branch sets visibility on both heads and both bubbles on every bind. A recycled holder
     * may carry another sender's state, so each field has to be written each time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msg = mList!![position]
        when (holder) {
            is ViewHolderText -> {
                // Role 0 is pushed to the end side with the send bubble. Every other role,
                // including 2, goes to the start side with the receive bubble.
                if (msg.messageSenderRole == 0) {
                    setGravity(holder.textView, Gravity.END)
                    holder.iv_head_left.visibility = View.GONE
                    holder.iv_head_right.visibility = View.GONE
                    val options = ILoader.Options(R.mipmap.ic_user_profile, R.mipmap.ic_user_profile)
                    holder.textView.setBackgroundResource(R.drawable.master_text_send)
                    holder.textView.setTextColor(Color.parseColor("#333333"))
                } else {
                    setGravity(holder.textView, Gravity.START)
                    holder.iv_head_left.visibility = View.GONE
                    holder.iv_head_right.visibility = View.GONE
                    val options = ILoader.Options(R.mipmap.ic_logo, R.mipmap.ic_logo)
                    holder.textView.setBackgroundResource(R.drawable.master_text_receive)
                    holder.textView.setTextColor(Color.parseColor("#333333"))
                }
                // compareTime turns sentTime into a display label. An empty result is treated as
                // "no label".
                val serverTime = DateTime.compareTime(msg.sentTime)
                if (TextUtils.isEmpty(serverTime)) {
                    holder.item_tv_time.visibility = View.GONE
                } else {
                    holder.item_tv_time.visibility = View.GONE
                    holder.item_tv_time.text = serverTime
                }
                // Text is set before selectText so the helper is built over the current message
                // content.
                holder.textView.text = msg.messageContent

                //处理文本被选中事件
                holder.selectText(msg, position)
            }

            is ViewHolderImg -> {
                // This default avatar is the placeholder and error image for both head loads
                // below.
                val options = ILoader.Options(R.mipmap.ic_user_profile, R.mipmap.ic_user_profile)
                // Role 1 uses the left bubble and the message's own userPhoto. Any other role uses
                // the right bubble and the avatar URL stored under the "Photo" preference.
                if (msg.messageSenderRole == 1) {
                    holder.iv_head_left.visibility = View.GONE
                    holder.iv_head_right.visibility = View.GONE
                    holder.iv_img_left.visibility = View.VISIBLE
                    holder.iv_img_right.visibility = View.GONE
                    ILFactory.getLoader().loadCircle(
                            msg.userPhoto,
                            holder.iv_head_left,
                            options
                    )
                    GlideUtils.loadViewStringHolder(mContext, msg.thumbPath, holder.iv_img_left)

                    // Tapping opens a full-screen viewer for thumbPath, using the bubble as the
                    // source view. The long-press callback is an empty lambda, so a long press in
                    // the viewer has no effect.
                    holder.iv_img_left.setOnClickListener {
                        XPopup.Builder(mContext)
                                .asImageViewer(holder.iv_img_left, msg.thumbPath, true, Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK, SmartGlideImageLoader(R.mipmap.ic_defult_bg), OnImageViewerLongPressListener { _, _ -> })
                                .show()
                    }
                } else {
                    holder.iv_head_left.visibility = View.GONE
                    holder.iv_head_right.visibility = View.GONE
                    holder.iv_img_left.visibility = View.GONE
                    holder.iv_img_right.visibility = View.VISIBLE
                    ILFactory.getLoader().loadCircle(
                            SharePreferceUtils.getString("Photo"),
                            holder.iv_head_right,
                            options
                    )
                    GlideUtils.loadViewStringHolder(mContext, msg.thumbPath, holder.iv_img_right)

                    holder.iv_img_right.setOnClickListener {
                        XPopup.Builder(mContext)
                                .asImageViewer(holder.iv_img_right, msg.thumbPath, true, Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK, SmartGlideImageLoader(R.mipmap.ic_defult_bg), OnImageViewerLongPressListener { _, _ -> })
                                .show()
                    }
                }
                val serverTime = DateTime.compareTime(msg.sentTime)
                if (TextUtils.isEmpty(serverTime)) {
                    holder.item_tv_time.visibility = View.GONE
                } else {
                    holder.item_tv_time.visibility = View.GONE
                    holder.item_tv_time.text = serverTime
                }
            }

            is ViewHolderAudio -> {
                // For audio, role 1 shows the left head with the app logo resource. Other roles
                // show the right head loaded as a circle from the stored "Photo" URL.
                if (msg.messageSenderRole == 1) {
                    holder.iv_head_left.visibility = View.VISIBLE
                    holder.iv_head_right.visibility = View.GONE
                    val options = ILoader.Options(R.mipmap.ic_logo, R.mipmap.ic_logo)
                    ILFactory.getLoader().loadResource(
                            holder.iv_head_left,
                            R.mipmap.ic_logo,
                            options
                    )
                } else {
                    holder.iv_head_left.visibility = View.GONE
                    holder.iv_head_right.visibility = View.VISIBLE
                    val options = ILoader.Options(R.mipmap.ic_user_profile, R.mipmap.ic_user_profile)
                    ILFactory.getLoader().loadCircle(
                            SharePreferceUtils.getString("Photo"),
                            holder.iv_head_right,
                            options
                    )
                }
                val serverTime = DateTime.compareTime(msg.sentTime)
                if (TextUtils.isEmpty(serverTime)) {
                    holder.item_tv_time.visibility = View.GONE
                } else {
                    // Unlike the text and image branches, the audio branch shows the time label
                    // whenever compareTime returns a non-empty string.
                    holder.item_tv_time.visibility = View.VISIBLE
                    holder.item_tv_time.text = serverTime
                }
                // toInt truncates, so a duration of 12.8 is shown as 12".
                holder.tvDuration.text = "${msg.duration.toInt()}\""
                val lp = holder.rlAudio.layoutParams
                val screenWidth = ScreenUtils.getScreenWidth(mContext).toFloat()

                // Width is 15% of the screen plus a 70% share scaled over 60 seconds. On a 1080 px
                // screen a 30 s clip gives 162 + 378 = 540 px, and a 60 s clip gives 918 px. No
                // upper bound is applied, so clips longer than 60 s grow past 85%.
                lp.width = (screenWidth * 0.15f + screenWidth * 0.7f / 60 * msg.duration).toInt()
                holder.rlAudio.layoutParams = lp
                // The click reads localPath at tap time from the message captured in this bind,
                // and plays that file.
                holder.rlAudio.setOnClickListener {
                    val path = msg.localPath
                    audioImageByPath(holder.ivAudio, path)
                }
            }
        }

    }

    /**
     * Casts to FrameLayout.LayoutParams, so the view's parent must be a FrameLayout or the cast
     * throws. The existing params object is changed in place rather than reassigned.
     */
    private fun setGravity(view: View, gravity: Int) {
        val lp = view.layoutParams as FrameLayout.LayoutParams
        lp.gravity = gravity
    }

    override fun getItemCount(): Int = mList?.size ?: 0

    inner class ViewHolderText(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val text_rl_container = itemView.findViewById<LinearLayout>(R.id.rl_container)//聊天内容区域
        val iv_head_left = itemView.findViewById<ImageView>(R.id.iv_head_left)//左侧头像
        val iv_head_right = itemView.findViewById<ImageView>(R.id.iv_head_right)//右侧头像
        val textView = itemView.findViewById<TextView>(R.id.tv_content)//文本内容
        val item_tv_time = itemView.findViewById<TextView>(R.id.item_tv_time)//时间

        /**
         * Last selection reported by the helper, with newlines removed; copy puts this value on
         * the clipboard.
         */
        var selectedText: String? = null
        var mSelectableTextHelper: SelectTextHelper? = null
        /**
         * Adapter position captured in selectText. The popup guard and the listener callbacks use
         * it as the row index.
         */
        var index: Int = 0
        private var downTime: Long = 0L
        private var textMsgBean: ChatMessage? = null

        /**
         * Called on every bind. It records the message and position, builds a new SelectTextHelper
         * when allowed, and makes sure the holder is registered for SelectTextEvent.
         */
        fun selectText(msgBean: ChatMessage, position: Int) {
            textMsgBean = msgBean
            index = position

            //首条非本人消息不支持选择
            if (msgBean.messageSenderRole == 0 || position != 0) {
                //点击监听
                mSelectableTextHelper = SelectTextHelper.Builder(textView)
                        .setCursorHandleColor(ContextCompat.getColor(mContext, R.color.color_theme))
                        .setCursorHandleSizeInDp(12f)//光标宽度
                        .setSelectAll(true)
                        .setSelectedAllNoPop(true)
                        .setMagnifierShow(true)//是否显示放大镜
                        .setSelectTextLength(2)
                        .setPopDelay(SHOW_DELAY.toInt())
                        .setPopAnimationStyle(R.style.Base_Animation_AppCompat_Dialog)//弹窗动画样式
                        .build()
                // The helper is force-unwrapped here because it was assigned on the line just
                // before, inside the same branch.
                mSelectableTextHelper!!.setSelectListener(object : SelectTextHelper.OnSelectListener {
                    override fun onClick(v: View, originalContent: String) {   //点击回调
                        clickTextView(originalContent)
                    }

                    override fun onLongClick(v: View) {  //长按回调
                        // A long press does not show the menu at once; it posts through
                        // postShowCustomPop, so repeated presses within SHOW_DELAY collapse into
                        // one popup.
                        postShowCustomPop(SHOW_DELAY)
                    }

                    override fun onTextSelected(content: String) { //选中文本回调
                        // Newlines are stripped before storing, so "a\nb" is copied as "ab".
                        selectedText = content.replace("\n", "")
                    }

                    override fun onSelectAllShowCustomPop() { //点击全选后回调
                        postShowCustomPop(SHOW_DELAY)
                    }

                    override fun onClickUrl(url: String) { //点击超链接回调
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        // With no app to handle the URL, startActivity throws
                        // ActivityNotFoundException. It is caught and ignored so the tap does
                        // nothing instead of crashing.
                        try {
                            mContext.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }

                    override fun onDismiss() {

                    }

                    override fun onReset() {
                        // Sends "dismissOperatePop", which handleSelector ignores. The holder's
                        // own reset therefore does not trigger another reset on the other rows.
                        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
                    }

                    override fun onDismissCustomPop() {
                        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
                    }

                    override fun onScrolling() {
                        // Scrolling cancels a pending delayed reset, so a reset scheduled by
                        // "dismissAllPopDelayed" does not fire mid-scroll.
                        removeShowSelectView()
                    }
                })
            }

            //注册
            if (!SelectTextEventBus.getInstance().isRegistered(this)) {
                // The register call is guarded so a rebind of the same holder does not register it
                // twice. onViewRecycled is the matching unregister.
                SelectTextEventBus.getInstance().register(this, SelectTextEvent::class.java)
            }
        }

        fun clickTextView(content: String) {
        }

        //显示CustomPop
        fun postShowCustomPop(duration: Long) {
            // Removing the pending runnable before posting makes this a debounce: only the last
            // call within the delay shows the popup.
            textView.removeCallbacks(mShowCustomPopRunnable)
            textView.postDelayed(mShowCustomPopRunnable, duration)
        }

        //清除所有Pop
        private fun postReset(duration: Long) {
            // Same cancel-then-post pattern as the popup, applied to the delayed selection reset.
            textView.removeCallbacks(mShowSelectViewRunnable)
            textView.postDelayed(mShowSelectViewRunnable, duration)
        }

        fun removeShowSelectView() {
            textView.removeCallbacks(mShowSelectViewRunnable)
        }

        /**
         * textMsgBean is set in selectText before any listener that posts this runnable can fire,
         * so the force unwrap relies on selectText having run first.
         */
        private val mShowCustomPopRunnable = Runnable { showCustomPop(textView, textMsgBean!!) }
        /**
         * Posted only from postReset, which is reached from handleSelector after its null check on
         * the helper.
         */
        private val mShowSelectViewRunnable = Runnable { mSelectableTextHelper!!.reset() }

        private fun selectAll() {
            // Every registered holder with a helper, this one included, is reset by the broadcast;
            // selectAll is called after the dispatch.
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
            mSelectableTextHelper?.selectAll()
        }

        //转发
        private fun forward() {
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        }

        /**
         * Builds the menu on each show. Copy is always added, and role 2 messages get three more
         * items that forward index and an action key to listener.
         */
        private fun showCustomPop(targetView: View, msgBean: ChatMessage) {
            //首条非本人消息不弹出菜单
            if (msgBean.messageSenderRole != 0 && index == 0) return

            XLog.e("------------msgBean-------" + GsonUtils.objectToString(msgBean))
            // The third argument is true only for text messages (chatMessageType 0).
            val customPop = CustomPop(mContext, targetView, msgBean.chatMessageType == 0)
            // Labels come from the app's current language bundle, so they are read again each time
            // the menu is built.
            val mine_chat_copy = App.getInstance().getLoaclLanguage().mine_chat_copy
            customPop.addItem(R.mipmap.ic_chat_copy, mine_chat_copy, object : CustomPop.onSeparateItemClickListener {
                override fun onClick() {
                    copy(mSelectableTextHelper, selectedText)
                }
            })
            // Only answers (role 2) get the re-answer, like and step items. Each passes index and
            // an action key to listener.
            if (msgBean.messageSenderRole == 2) {
                val chat_re_answer = App.getInstance().getLoaclLanguage().chat_re_answer
                customPop.addItem(R.mipmap.ic_chat_answer, chat_re_answer, object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        listener?.onClick(index, "answer")
                    }
                })
                val chat_like = App.getInstance().getLoaclLanguage().chat_like
                customPop.addItem(R.mipmap.ic_chat_like, chat_like, object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        listener?.onClick(index, "like")
                    }
                })
                val chat_step = App.getInstance().getLoaclLanguage().chat_step
                customPop.addItem(R.mipmap.ic_chat_step, chat_step, object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        listener?.onClick(index, "step")
                    }
                })
            }
            customPop.show()
        }


        //处理清除Pop事件
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun handleSelector(event: SelectTextEvent) {
            // Holders bound at position 0 by a non-0 role may never have built a helper; those
            // rows ignore every event.
            if (mSelectableTextHelper == null) return

            val type = event.type
            if (TextUtils.isEmpty(type)) {
                return
            }
            // "dismissAllPop" resets at once, and "dismissAllPopDelayed" resets after RESET_DELAY.
            // Any other type, such as "dismissOperatePop", is ignored here.
            if (type == "dismissAllPop") {
                mSelectableTextHelper?.reset()
            } else if (type == "dismissAllPopDelayed") {
                postReset(RESET_DELAY)
            }
        }
    }

    inner class ViewHolderImg(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl_container = itemView.findViewById<LinearLayout>(R.id.rl_container)//聊天内容区域
        val iv_head_left = itemView.findViewById<ImageView>(R.id.iv_head_left)//左侧头像
        val iv_head_right = itemView.findViewById<ImageView>(R.id.iv_head_right)//右侧头像
        val iv_img_left = itemView.findViewById<BubbleImageView>(R.id.iv_img_left)//左侧图片
        val iv_img_right = itemView.findViewById<BubbleImageView>(R.id.iv_img_right)//右侧图片
        val item_tv_time = itemView.findViewById<TextView>(R.id.item_tv_time)//时间
    }

    inner class ViewHolderLink(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl_container = itemView.findViewById<LinearLayout>(R.id.rl_container)//聊天内容区域
        val iv_head_left = itemView.findViewById<ImageView>(R.id.iv_head_left)//左侧头像
        val iv_head_right = itemView.findViewById<ImageView>(R.id.iv_head_right)//右侧头像
        val tv_link = itemView.findViewById<TextView>(R.id.tv_link)//链接
        val item_tv_time = itemView.findViewById<TextView>(R.id.item_tv_time)//时间
    }

    inner class ViewHolderAudio(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rl_container = itemView.findViewById<LinearLayout>(R.id.rl_container)//聊天内容区域
        val iv_head_left = itemView.findViewById<ImageView>(R.id.iv_head_left)//左侧头像
        val iv_head_right = itemView.findViewById<ImageView>(R.id.iv_head_right)//右侧头像
        val ivAudio = itemView.findViewById<ImageView>(R.id.ivAudio)//图标
        val tvDuration = itemView.findViewById<TextView>(R.id.tvDuration)//文字
        val rlAudio = itemView.findViewById<RelativeLayout>(R.id.rlAudio)//整个语音区域
        val item_tv_time = itemView.findViewById<TextView>(R.id.item_tv_time)//时间
    }

    /**
     * Stops and resets the previously playing icon to its static frame before taking over
     * playingAudioView. This keeps only one row animating.
     */
    private fun audioImageByPath(ivAudio: ImageView, path: String) {
        //开始播放语音动画
        MediaManager.reset()
        (playingAudioView?.background as? AnimationDrawable)?.stop()
        // The previous view gets the static last frame back. Its AnimationDrawable was stopped on
        // the line above.
        playingAudioView?.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
        playingAudioView = ivAudio
        ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list)
        val background = ivAudio.background
        (background as AnimationDrawable).start()
        // The completion callback restores this row's static frame and calls MediaManager.release.
        // It does not clear playingAudioView.
        MediaManager.playSound(mContext, path) {
            ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
            MediaManager.release()
        }
    }

    /**
     * Set by the host to receive menu actions as (row index, "answer" | "like" | "step"). While
     * null, those menu items do nothing.
     */
    var listener: SimpleListener<*>? = null

    /**
     * 复制
     */
    internal fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        // Broadcasts "dismissAllPop" to all registered text holders before writing the clipboard.
        // The passed helper is then reset as well.
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(selectedText, selectedText))
        mSelectableTextHelper?.reset()
    }

    /**
     * Each text holder unregisters from the event bus when recycled. The next selectText call
     * registers it again, so a recycled row does not react to broadcasts.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolderText) {
            SelectTextEventBus.getInstance().unregister(holder)
        }
    }
}
