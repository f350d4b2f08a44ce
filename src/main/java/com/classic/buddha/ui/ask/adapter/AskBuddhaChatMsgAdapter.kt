/*
 * Turns a list of ChatMessage into chat rows for a RecyclerView. chatMessageType picks a text,
 * image, audio or link layout, and messageSenderRole 0 puts a row on the right. Text rows get a
 * SelectTextHelper for selection and a popup menu; its actions report back through listener with
 * the row position. Each text holder subscribes to SelectTextEventBus when bound and unsubscribes
 * when recycled, so a "dismissAllPop" broadcast clears selection in every bound text row. Audio
 * rows share playingAudioView and MediaManager, so starting one clip stops the animation and
 * playback of the previous one.
 */
package com.classic.buddha.ui.ask.adapter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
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
import com.lxj.xpopup.util.SmartGlideImageLoader

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The list is read in place, not copied. When it is null, getItemCount returns 0, so the mList!!
 * reads in the position-based methods are never reached.
 */
class AskBuddhaChatMsgAdapter(internal val mContext: Context, private val mList: List<ChatMessage>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set only through setDictionaryShow.
     */
    private var isShow = false
    /**
     * Held star-projected. The popup actions cast it to SimpleListener<Any?> so they can pass the
     * row index and an action string.
     */
    private var listener: SimpleListener<*>? = null
    /**
     * The one audio icon currently animating, shared by all audio rows. It stays null until the
     * first tap on an audio row.
     */
    private var playingAudioView: ImageView? = null

    fun setListener(listener:SimpleListener<*>?){
        this.listener = listener
    }

    /**
     * notifyDataSetChanged rebinds every visible row after the flag changes.
     */
    fun setDictionaryShow(isShow: Boolean){
        this.isShow = isShow
        notifyDataSetChanged()
    }

    /**
     * Returns chatMessageType unchanged. onCreateViewHolder maps 0, 1 and 2 to text, image and
     * audio, and any other value, including 3, gets the link layout.
     */
    override fun getItemViewType(position: Int): Int {
        return mList!![position].chatMessageType
    }

    /**
     * Inflating with attachToRoot false leaves attaching the row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            VIEW_TYPE_1 ->
                ViewHolderText(LayoutInflater.from(mContext).inflate(R.layout.item_msg_text, parent, false))
            VIEW_TYPE_2 ->
                ViewHolderImg(LayoutInflater.from(mContext).inflate(R.layout.item_msg_img, parent, false))
            VIEW_TYPE_3 ->
                ViewHolderAudio(LayoutInflater.from(mContext).inflate(R.layout.item_msg_audio, parent, false))
            else ->
                ViewHolderLink(LayoutInflater.from(mContext).inflate(R.layout.item_msg_link, parent, false))
        }
    }

    /**
     * Branches on the holder class, not on the view type, so each branch can use its own holder's
     * fields.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msgBean = mList!![position]
        when (holder) {
            is ViewHolderText -> {
                //messageSenderRole = 0 为发送的消息，其他为接收的信息
                if (msgBean.messageSenderRole == 0) {
                    //把发送的消息显示在界面右侧
                    setGravity(holder.textView, Gravity.END)
                    holder.iv_head_left!!.visibility = View.GONE
                    holder.iv_head_right!!.visibility = View.VISIBLE

                    // The profile icon serves as both placeholder and error image for the
                    // right-side avatar.
                    val optionsHead = ILoader.Options(R.mipmap.ic_user_profile, R.mipmap.ic_user_profile)
                    holder.textView.setBackgroundResource(R.drawable.message_text_send)
                    holder.textView.setTextColor(Color.parseColor("#333333"))
                    // The sender's avatar comes from the "Photo" preference, not from the message.
                    ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), holder.iv_head_right, optionsHead)
                } else {
                    //把接受的消息显示在界面的左侧
                    setGravity(holder.textView, Gravity.START)
                    holder.iv_head_left!!.visibility = View.VISIBLE
                    holder.iv_head_right!!.visibility = View.GONE

                    val optionsHead = ILoader.Options(R.mipmap.ic_logo, R.mipmap.ic_logo)
                    holder.textView.setBackgroundResource(R.drawable.message_text_receive)
                    holder.textView.setTextColor(Color.parseColor("#333333"))
                    // Received text rows always show the bundled logo and ignore
                    // msgBean.userPhoto.
                    ILFactory.getLoader().loadResource(holder.iv_head_left, R.mipmap.ic_logo, optionsHead)
                }
                // compareTime turns sentTime into a label. An empty result hides the time line for
                // this row.
                val mTime = cn.droidlover.xdroidmvp.util.DateTime.compareTime(msgBean.sentTime)
                if (TextUtils.isEmpty(mTime)) {
                    holder.item_tv_time!!.visibility = View.GONE
                } else {
                    holder.item_tv_time!!.visibility = View.VISIBLE
                    holder.item_tv_time!!.text = mTime
                }
                holder.textView.text = msgBean.messageContent
                // Runs on every bind so textMsgBean, index and the helper match the message now in
                // this holder, not one from an earlier position.
                holder.selectText(msgBean, position)
            }
            is ViewHolderImg -> {
                // Both sides use the profile icon as placeholder here, including the left avatar
                // that loads msgBean.userPhoto.
                val optionsHead = ILoader.Options(R.mipmap.ic_user_profile, R.mipmap.ic_user_profile)
                // Image and audio rows, like text rows, show only role 0 on the right.
                if (msgBean.messageSenderRole == 0) {
                    //如果是自己的消息，显示在右侧
                    holder.iv_head_left!!.visibility = View.GONE
                    holder.iv_head_right!!.visibility = View.VISIBLE

                    holder.iv_img_left!!.visibility = View.GONE
                    holder.iv_img_right!!.visibility = View.VISIBLE


                    ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), holder.iv_head_right, optionsHead)

                    // thumbPath serves as both the bubble image and the source for the full-screen
                    // viewer.
                    GlideUtils.loadViewStringHolder(mContext, msgBean.thumbPath, holder.iv_img_right!!)

                    // The click listener is replaced on each bind and captures this bind's
                    // msgBean, so a recycled holder opens the image of its current message.
                    holder.iv_img_right!!.setOnClickListener {
                        XPopup.Builder(mContext)
                                .asImageViewer(holder.iv_img_right, msgBean.thumbPath, true,
                                        Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK,
                                        SmartGlideImageLoader(R.mipmap.ic_defult_bg))
                                { popupView, position -> }
                                .show()
                    }
                } else {
                    //如果不是自己的消息，显示在左侧
                    holder.iv_head_left!!.visibility = View.VISIBLE
                    holder.iv_head_right!!.visibility = View.GONE

                    holder.iv_img_left!!.visibility = View.VISIBLE
                    holder.iv_img_right!!.visibility = View.GONE


                    // Unlike received text and audio rows, received image rows load the avatar
                    // from msgBean.userPhoto.
                    ILFactory.getLoader().loadCircle(msgBean.userPhoto, holder.iv_head_left, optionsHead)
                    GlideUtils.loadViewStringHolder(mContext, msgBean.thumbPath, holder.iv_img_left!!)

                    holder.iv_img_left!!.setOnClickListener {
                        XPopup.Builder(mContext)
                                .asImageViewer(holder.iv_img_left, msgBean.thumbPath, true,
                                        Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK,
                                        SmartGlideImageLoader(R.mipmap.ic_defult_bg))
                                { popupView, position -> }
                                .show()
                    }
                }
                val mTime = cn.droidlover.xdroidmvp.util.DateTime.compareTime(msgBean.sentTime)
                if (TextUtils.isEmpty(mTime)) {
                    holder.item_tv_time!!.visibility = View.GONE
                } else {
                    holder.item_tv_time!!.visibility = View.VISIBLE
                    holder.item_tv_time!!.text = mTime
                }
            }
            is ViewHolderAudio -> {
                if (msgBean.messageSenderRole == 0) {
                    //如果是自己的消息，显示在右侧
                    holder.iv_head_left!!.visibility = View.GONE
                    holder.iv_head_right!!.visibility = View.VISIBLE


                    val optionsHead = ILoader.Options(R.mipmap.ic_user_profile, R.mipmap.ic_user_profile)
                    ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), holder.iv_head_right, optionsHead)
                } else {
                    //如果不是自己的消息，显示在左侧
                    holder.iv_head_left!!.visibility = View.VISIBLE
                    holder.iv_head_right!!.visibility = View.GONE


                    val optionsHead = ILoader.Options(R.mipmap.ic_logo, R.mipmap.ic_logo)
                    ILFactory.getLoader().loadResource(holder.iv_head_left, R.mipmap.ic_logo, optionsHead)
                }
                val mTime = cn.droidlover.xdroidmvp.util.DateTime.compareTime(msgBean.sentTime)
                if (TextUtils.isEmpty(mTime)) {
                    holder.item_tv_time!!.visibility = View.GONE
                } else {
                    holder.item_tv_time!!.visibility = View.VISIBLE
                    holder.item_tv_time!!.text = mTime
                }
                // Duration is truncated and followed by a double-quote mark, so 12.7 shows as 12".
                holder.tvDuration.text = msgBean.duration.toInt().toString() + "\""
                val lp = holder.rlAudio.layoutParams
                val screenWidth = ScreenUtils.getScreenWidth(mContext).toFloat()
                val maxWidth = screenWidth * 0.7f
                val minWidth = screenWidth * 0.15f
                // The bubble width is minWidth plus maxWidth/60 for each unit of duration. On a
                // 1080-pixel screen, min is 162 and max is 756, so duration 10 gives 162 + 12.6 ×
                // 10 = 288 pixels, and 60 gives 918.
                lp.width = (minWidth + (maxWidth / 60f) * msgBean.duration.toFloat()).toInt()
                holder.rlAudio.layoutParams = lp
                // localPath is forced non-null when tapped, so an audio message without a local
                // file throws here.
                holder.rlAudio.setOnClickListener { v ->
                    audioImageByPath(holder.ivAudio, msgBean.localPath!!)
                }
            }
            is ViewHolderLink -> {
            }
            else -> {
            }
        }
    }

    /**
     * The view's parent must be a FrameLayout or the cast throws. The existing params object is
     * changed in place.
     */
    private fun setGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Holds a text row plus its selection state. The helper, selected text, bound message and
     * position all live here so the delayed runnables and the bus handler can reach them.
     */
    inner class ViewHolderText(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_head_left: ImageView
        val iv_head_right: ImageView
        val textView: TextView = itemView.findViewById<View>(R.id.tv_content) as TextView
        val item_tv_time: TextView
        /**
         * Null when selection was never enabled for this holder. handleSelector and copy both
         * tolerate that.
         */
        var mSelectableTextHelper: SelectTextHelper? = null
        /**
         * Set by onTextSelected with newlines stripped, then used by the popup's copy action.
         */
        var selectedText: String?=null
        /**
         * Adapter position captured at bind time. It is sent to listener and checked against 0 in
         * showCustomPop.
         */
        var index: Int = 0
        /**
         * Set in selectText. mShowCustomPopRunnable forces it non-null, so that runnable must only
         * run after a bind.
         */
        private var textMsgBean: ChatMessage?=null
        private val text_rl_container: LinearLayout=itemView.findViewById(R.id.rl_container)
        private var downTime: Long = 0
        /**
         * Created once per holder, so removeCallbacks in postShowCustomPop can find and cancel a
         * pending instance.
         */
        private val mShowCustomPopRunnable = Runnable { showCustomPop(textView, textMsgBean!!) }
        /**
         * Resets the selection when run, and forces mSelectableTextHelper non-null.
         */
        private val mShowSelectViewRunnable = Runnable { mSelectableTextHelper!!.reset() }

        init {
            iv_head_left = itemView.findViewById<View>(R.id.iv_head_left) as ImageView
            iv_head_right = itemView.findViewById<View>(R.id.iv_head_right) as ImageView
            item_tv_time = itemView.findViewById<View>(R.id.item_tv_time) as TextView
        }

        /**
         * Builds a new SelectTextHelper on textView for each bind, except for a first-position
         * message whose role is not 0. It then makes sure this holder is subscribed to the bus.
         */
        fun selectText(msgBean: ChatMessage,position: Int) {
            textMsgBean = msgBean
            index = position
            //AI返回的第一条消息不让选择文本
            if(msgBean.messageSenderRole==0||position!=0) {
                mSelectableTextHelper = SelectTextHelper.Builder(textView)
                        .setCursorHandleColor(ContextCompat.getColor(mContext, R.color.color_theme))//设置光标颜色
                        .setCursorHandleSizeInDp(12f)//设置光标大小
                        .setSelectAll(true)//全选功能控制，默认显示
                        .setSelectedAllNoPop(true)//全选后不显示popView
                        .setMagnifierShow(true)//显示放大镜
                        .setSelectTextLength(2)
                        .setPopDelay(100)
                        .setPopAnimationStyle(R.style.Base_Animation_AppCompat_Dialog)
                        .build()
                // Both long-press and select-all lead to the popup after 100 ms. Scrolling cancels
                // a pending reset, and dismiss or reset broadcasts "dismissOperatePop".
                mSelectableTextHelper!!.setSelectListener(object : SelectTextHelper.OnSelectListener {
                    override fun onClick(v: View, originalContent: String) {
                        clickTextView(originalContent)
                    }

                    override fun onLongClick(v: View) {
                        postShowCustomPop(100)
                    }

                    override fun onTextSelected(content: String) {
                        selectedText = content.replace("\n", "")
                    }

                    override fun onClickUrl(url: String) {
                        // With no app to handle the link, ActivityNotFoundException is caught and
                        // the tap does nothing.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            mContext.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }

                    override fun onSelectAllShowCustomPop() {
                        postShowCustomPop(100)
                    }

                    override fun onScrolling() {
                        removeShowSelectView()
                    }

                    override fun onDismissCustomPop() {
                        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
                    }

                    override fun onReset() {
                        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
                    }

                    override fun onDismiss() {

                    }
                })
            }
            // The check prevents a second registration when a holder is rebound without being
            // recycled in between.
            if (!SelectTextEventBus.getInstance().isRegistered(this)) {
                SelectTextEventBus.getInstance().register(this, SelectTextEvent::class.java)
            }
        }

        private fun clickTextView(content: String) {
        }


        /**
         * Cancels any pending popup before posting, so several triggers within the delay show one
         * popup.
         */
        fun postShowCustomPop(duration: Long) {
            textView.removeCallbacks(mShowCustomPopRunnable)
            textView.postDelayed(mShowCustomPopRunnable, duration)
        }

        /**
         * Same cancel-then-post pattern, for the selection reset.
         */
        private fun postReset(duration: Long) {
            textView.removeCallbacks(mShowSelectViewRunnable)
            textView.postDelayed(mShowSelectViewRunnable, duration)
        }

        fun removeShowSelectView() {
            textView.removeCallbacks(mShowSelectViewRunnable)
        }

        /**
         * Broadcasts "dismissAllPop" first, which also reaches this holder's handleSelector, and
         * then selects all of this row's text.
         */
        private fun selectAll() {
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
            mSelectableTextHelper?.selectAll()
        }

        private fun forward() {
            SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        }


        /**
         * The copy item is always added. The role check repeats the one in selectText, so the
         * popup never opens for a first-position message whose role is not 0.
         */
        private fun showCustomPop(targetView: View, msgBean: ChatMessage) {
            //AI返回的第一条消息不让选择文本
            if(msgBean.messageSenderRole==0||index!=0) {
                XLog.e("------------msgBean-------" + GsonUtils.objectToString(msgBean))
                // Type 0 is the text type, the same value as VIEW_TYPE_1.
                val isTextMessage = msgBean.chatMessageType == 0
                val pop = CustomPop(mContext, targetView, isTextMessage)
                pop.addItem(R.mipmap.ic_chat_copy, App.getInstance().loaclLanguage.mine_chat_copy, object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        // Copies whatever onTextSelected last stored, which is null if nothing has
                        // been selected in this holder yet.
                        copy(mSelectableTextHelper, selectedText)
                    }
                })
                //AI返回的消息显示重新回答
                if (msgBean.messageSenderRole == 2) {
                    // Re-answer, like and step are added only for role 2. Each reports index with
                    // the strings "answer", "like" or "step".
                    pop.addItem(R.mipmap.ic_chat_answer, App.getInstance().loaclLanguage.chat_re_answer, object : CustomPop.onSeparateItemClickListener {
                        override fun onClick() {
                            (listener as SimpleListener<Any?>?)?.onClick(index, "answer")
                        }
                    })
                    pop.addItem(R.mipmap.ic_chat_like, App.getInstance().loaclLanguage.chat_like, object : CustomPop.onSeparateItemClickListener {
                        override fun onClick() {
                            (listener as SimpleListener<Any?>?)?.onClick(index, "like")
                        }
                    })
                    pop.addItem(R.mipmap.ic_chat_step, App.getInstance().loaclLanguage.chat_step, object : CustomPop.onSeparateItemClickListener {
                        override fun onClick() {
                            (listener as SimpleListener<Any?>?)?.onClick(index, "step")
                        }
                    })
                }
                pop.show()
            }
        }

        /**
         * Delivered on the main thread, so it can reset the helper directly.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun handleSelector(event: SelectTextEvent) {
            // Holders that never built a helper ignore all events.
            if (mSelectableTextHelper == null) {
                return
            }
            val type = event.type
            if (TextUtils.isEmpty(type)) {
                return
            }
            if (type == "dismissAllPop") {
                mSelectableTextHelper!!.reset()
            } else if (type == "dismissAllPopDelayed") {
                // "dismissAllPopDelayed" resets after RESET_DELAY (130 ms). onScrolling can still
                // cancel that reset.
                postReset(RESET_DELAY)
            }
        }
    }

    /**
     * Unsubscribing on recycle stops detached holders from getting bus events. selectText
     * subscribes the holder again on its next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolderText) {
            //取消注册
            SelectTextEventBus.getInstance().unregister(holder)
        }
    }

    /**
     * Both bubble and avatar views exist on each side, and bind shows one pair and hides the other
     * by sender role.
     */
    inner class ViewHolderImg(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_head_left: ImageView
        val iv_head_right: ImageView
        val item_tv_time: TextView
        val iv_img_left: BubbleImageView
        val iv_img_right: BubbleImageView
        val rl_container: LinearLayout = itemView.findViewById(R.id.rl_container)

        init {
            iv_head_left = itemView.findViewById<View>(R.id.iv_head_left) as ImageView
            iv_head_right = itemView.findViewById<View>(R.id.iv_head_right) as ImageView
            iv_img_left = itemView.findViewById<View>(R.id.iv_img_left) as BubbleImageView
            iv_img_right = itemView.findViewById<View>(R.id.iv_img_right) as BubbleImageView
            item_tv_time = itemView.findViewById<View>(R.id.item_tv_time) as TextView
        }
    }

    /**
     * Plays one clip at a time. Any current playback is reset, the last animating icon goes back
     * to its static frame, and this icon becomes playingAudioView and starts animating.
     */
    private fun audioImageByPath(ivAudio: ImageView, path: String) {
        MediaManager.reset()
        (playingAudioView?.background as? AnimationDrawable)?.stop()
        // On the first play playingAudioView is null, so there is no earlier icon to reset.
        playingAudioView?.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
        playingAudioView = ivAudio
        ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list)
        // The cast holds because the resource set just before is an animation list.
        val animationDrawable = ivAudio.background as AnimationDrawable
        animationDrawable.start()
        // On completion the icon returns to its static frame and the player is released.
        // playingAudioView still points at it until another clip starts.
        MediaManager.playSound(mContext, path, object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
                MediaManager.release()
            }

        })
    }

    /**
     * The layout must contain all four ids with these view types, or the casts throw when the row
     * is created.
     */
    inner class ViewHolderLink(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_head_left: ImageView
        val iv_head_right: ImageView
        val tv_link: TextView
        val item_tv_time: TextView
        val rl_container: LinearLayout = itemView.findViewById(R.id.rl_container)


        init {
            iv_head_left = itemView.findViewById<View>(R.id.iv_head_left) as ImageView
            iv_head_right = itemView.findViewById<View>(R.id.iv_head_right) as ImageView
            tv_link = itemView.findViewById<View>(R.id.tv_link) as TextView
            item_tv_time = itemView.findViewById<View>(R.id.item_tv_time) as TextView
        }
    }

    /**
     * rlAudio is the bubble whose width bind sets from the duration. ivAudio is the icon animated
     * during playback.
     */
    inner class ViewHolderAudio(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val iv_head_left: ImageView
        internal val iv_head_right: ImageView
        val ivAudio: ImageView
        val tvDuration: TextView
        internal val rlAudio: RelativeLayout
        val item_tv_time: TextView
        val rl_container: LinearLayout = itemView.findViewById(R.id.rl_container)


        init {
            iv_head_left = itemView.findViewById<View>(R.id.iv_head_left) as ImageView
            iv_head_right = itemView.findViewById<View>(R.id.iv_head_right) as ImageView
            ivAudio = itemView.findViewById<View>(R.id.ivAudio) as ImageView
            tvDuration = itemView.findViewById<View>(R.id.tvDuration) as TextView
            rlAudio = itemView.findViewById<View>(R.id.rlAudio) as RelativeLayout
            item_tv_time = itemView.findViewById<View>(R.id.item_tv_time) as TextView
        }
    }


    /**
     * 复制选中的文本
     */
    internal fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        // The broadcast comes first so every text row, including this one, clears its selection
        // popups.
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // selectedText serves as both the clip label and the copied text.
        cmb.setPrimaryClip(ClipData.newPlainText(selectedText, selectedText))
        // Resets only this holder's helper. Other rows are cleared by the broadcast above.
        if (mSelectableTextHelper != null) {
            mSelectableTextHelper!!.reset()
        }
    }


    /**
     * The VIEW_TYPE values equal the chatMessageType values returned by getItemViewType.
     */
    companion object {
        private val VIEW_TYPE_1 = 0//文字布局
        private val VIEW_TYPE_2 = 1//图片布局
        private val VIEW_TYPE_3 = 2//音频布局
        private val VIEW_TYPE_4 = 3
        private val SHOW_DELAY: Long = 100
        /**
         * Delay before the reset queued by a "dismissAllPopDelayed" event.
         */
        private val RESET_DELAY: Long = 130
    }

}
