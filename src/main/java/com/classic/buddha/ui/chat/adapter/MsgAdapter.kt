/*
 * Binds a list of Message objects to chat rows. getItemViewType returns each message's
 * chatMessageType, and onCreateViewHolder turns it into a text, image or voice holder.
 * onBindViewHolder then fills the parts every layout shares: the left or right avatar and the time
 * label. After that it fills the type-specific content. Three pieces of adapter state cross rows:
 * listener receives dictionary lookups, isShow adds translations, and playingAudio tracks the
 * animated voice icon. Text holders join SelectTextEventBus in selectText and leave it in
 * onViewRecycled, so open selections on all rows can be reset together.
 */
package com.classic.buddha.ui.chat.adapter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.util.DateTime
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CustomPop
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.model.MediaManager
import com.classic.buddha.ui.chat.model.Message
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.view.selecttext.SelectTextEvent
import com.classic.buddha.view.selecttext.SelectTextEventBus
import com.classic.buddha.view.selecttext.SelectTextHelper
import com.classic.buddha.view.widget.BubbleImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One-to-one chat list; the row layout follows each message's chatMessageType (0 text, 1 image,
 * 2 voice). Text rows support selection with dictionary and copy actions.
 */
class MsgAdapter(private val mContext: Context, private val mList: List<Message>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives ("dictionary", selected text) from both the helper's built-in menu and CustomPop.
     */
    private var listener: SimpleListener<String>? = null
    /**
     * When true, text rows whose message has a contentLanguage show it under the content. It is
     * changed only through setDictionaryShow.
     */
    private var isShow = false
    /**
     * The voice icon of the clip started last, so the next playAudio can stop its animation and
     * restore its still image.
     */
    private var playingAudio: ImageView? = null

    fun setListener(listener: SimpleListener<String>?) {
        this.listener = listener
    }

    fun setDictionaryShow(isShow: Boolean) {
        this.isShow = isShow
        // Rebinds every row so rows already on screen gain or lose the translation line.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // getItemCount is 0 for a null list, so this read only runs when mList is set.
        return mList!![position].chatMessageType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(mContext)
        // Any type other than 1 or 2, type 0 included, gets the text layout.
        return when (viewType) {
            VIEW_TYPE_IMG -> ViewHolderImg(inflater.inflate(R.layout.item_msg_img, parent, false))
            VIEW_TYPE_AUDIO -> ViewHolderAudio(inflater.inflate(R.layout.item_msg_audio, parent, false))
            else -> ViewHolderText(inflater.inflate(R.layout.item_msg_text, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msgBean = mList!![position]
        // "LEFT" marks a received message; anything else is the user's own.
        val received = msgBean.senderId == "LEFT"
        val options = ILoader.Options(R.mipmap.ic_mine_profile, R.mipmap.ic_mine_profile)
        // All three row layouts must contain iv_head_left, iv_head_right and item_tv_time, because
        // these lookups are used without a null check.
        val headLeft = holder.itemView.findViewById<ImageView>(R.id.iv_head_left)
        val headRight = holder.itemView.findViewById<ImageView>(R.id.iv_head_right)
        headLeft.visibility = if (received) View.VISIBLE else View.GONE
        headRight.visibility = if (received) View.GONE else View.VISIBLE
        if (received) {
            ILFactory.getLoader().loadCircle(msgBean.userPhoto, headLeft, options)
        } else {
            // The user's own avatar comes from the stored "Photo" preference, not from the
            // message.
            ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), headRight, options)
        }
        val tvTime = holder.itemView.findViewById<TextView>(R.id.item_tv_time)
        val time = DateTime.compareTime(msgBean.sentTime)
        if (TextUtils.isEmpty(time)) {
            tvTime.visibility = View.GONE
        } else {
            tvTime.visibility = View.VISIBLE
            tvTime.text = time
        }

        when (holder) {
            is ViewHolderText -> {
                // setGravity has an effect only inside a FrameLayout, so text rows in other
                // parents keep their position.
                setGravity(holder.textView, if (received) GravityCompat.START else GravityCompat.END)
                holder.textView.setBackgroundResource(if (received) R.drawable.message_text_receive else R.drawable.message_text_send)
                // With the dictionary view on, the translation goes on a second line.
                if (isShow && !TextUtils.isEmpty(msgBean.contentLanguage)) {
                    holder.textView.text = msgBean.content + "\n" + msgBean.contentLanguage
                } else {
                    holder.textView.text = msgBean.content
                }
                // A new helper is built on each bind, so the selection menu always belongs to the
                // message now in the row.
                holder.selectText(msgBean)
            }
            is ViewHolderImg -> {
                holder.iv_img_left.visibility = if (received) View.VISIBLE else View.GONE
                holder.iv_img_right.visibility = if (received) View.GONE else View.VISIBLE
                // The thumbnail goes into the bubble on the sender's side; the other bubble stays
                // hidden.
                GlideUtils.loadRoundImageView(mContext, msgBean.thumbPath, if (received) holder.iv_img_left else holder.iv_img_right)
            }
            is ViewHolderAudio -> {
                // The duration is followed by a double quote mark; for example, 5 shows as 5".
                holder.tvDuration.text = msgBean.duration.toString() + "\""
                holder.rlAudio.setOnClickListener {
                    // setOnClickListener replaces the previous listener, so a recycled row plays
                    // its current message. A message with an empty localPath ignores clicks.
                    if (!TextUtils.isEmpty(msgBean.localPath)) playAudio(holder.ivAudio, msgBean.localPath)
                }
            }
        }
    }

    /**
     * Resets the shared player and puts the previous icon back to its still frame. It then
     * animates ivAudio and plays path. On completion the icon stills and the player is released,
     * so the next playSound creates a new player.
     */
    private fun playAudio(ivAudio: ImageView, path: String) {
        // Only one clip plays at a time.
        MediaManager.reset()
        (playingAudio?.background as? AnimationDrawable)?.stop()
        playingAudio?.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
        playingAudio = ivAudio
        ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list)
        (ivAudio.background as? AnimationDrawable)?.start()
        // MediaManager also calls this listener when setting up the source throws, so the icon
        // stops animating on failure as well.
        MediaManager.playSound(mContext, path, object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3)
                MediaManager.release()
            }
        })
    }

    private fun setGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.gravity = gravity
        }
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return mList?.size ?: 0
    }

    /**
     * Text row holder; it also subscribes to the selection bus so open pops across rows close
     * together.
     */
    inner class ViewHolderText(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_content)

        /**
         * The message last bound, read later by the delayed CustomPop runnable.
         */
        private var textMsgBean: Message? = null
        var mSelectableTextHelper: SelectTextHelper? = null
        /**
         * The last selection with line breaks removed, used by both the dictionary and copy
         * actions.
         */
        var selectedText: String? = null

        fun selectText(msgBean: Message) {
            textMsgBean = msgBean
            // The helper's dictionary and copy items match those added to CustomPop, so both menus
            // act the same.
            mSelectableTextHelper = SelectTextHelper.Builder(textView)
                .setCursorHandleColor(ContextCompat.getColor(mContext, R.color.color_theme))
                .setCursorHandleSizeInDp(12f)
                .setSelectAll(true)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(true)
                .setSelectTextLength(2)
                .setPopDelay(100)
                .setPopAnimationStyle(R.style.Base_Animation_AppCompat_Dialog)
                .setPopSpanCount(5)
                .addItem(
                    R.mipmap.ic_chat_dictionary,
                    App.getInstance().loaclLanguage.chats_dictionary,
                    object : SelectTextHelper.Builder.onSeparateItemClickListener {
                        override fun onClick() {
                            listener?.onClick("dictionary", selectedText)
                        }
                    })
                .addItem(
                    R.mipmap.ic_chat_copy,
                    App.getInstance().loaclLanguage.chats_copy,
                    object : SelectTextHelper.Builder.onSeparateItemClickListener {
                        override fun onClick() {
                            copy(mSelectableTextHelper, selectedText)
                        }
                    }).build()
            // Long-click and the select-all pop both post CustomPop. Reset and pop dismissal
            // broadcast "dismissOperatePop", which handleSelector here ignores.
            mSelectableTextHelper!!.setSelectListener(object : SelectTextHelper.OnSelectListener {
                override fun onClick(v: View?, originalContent: String?) {}

                override fun onLongClick(v: View?) {
                    postShowCustomPop()
                }

                override fun onTextSelected(content: String?) {
                    // The translation line is joined to the original before a lookup or copy.
                    selectedText = content?.replace("\n", "")
                }

                override fun onClickUrl(url: String?) {
                    try {
                        // A link with no app to handle it is silently dropped.
                        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                override fun onSelectAllShowCustomPop() {
                    postShowCustomPop()
                }

                override fun onReset() {
                    SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
                }

                override fun onDismissCustomPop() {
                    SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissOperatePop"))
                }

                override fun onScrolling() {
                    // Scrolling cancels a pending delayed reset, so the selection survives while
                    // the list moves.
                    textView.removeCallbacks(mResetRunnable)
                }

                override fun onDismiss() {}
            })
            // The check stops repeated binds from registering the holder twice.
            if (!SelectTextEventBus.getInstance().isRegistered(this)) {
                SelectTextEventBus.getInstance().register(this, SelectTextEvent::class.java)
            }
        }

        private fun postShowCustomPop() {
            // Removing before posting merges rapid triggers into one pop, shown SHOW_DELAY (100
            // ms) after the last trigger.
            textView.removeCallbacks(mShowCustomPopRunnable)
            textView.postDelayed(mShowCustomPopRunnable, SHOW_DELAY)
        }

        private val mShowCustomPopRunnable = Runnable {
            // textMsgBean is set in selectText before any listener can fire. The flag passed is
            // true only for type 0 messages.
            val customPop = CustomPop(mContext, textView, textMsgBean!!.chatMessageType == 0)
            customPop.addItem(
                R.mipmap.ic_chat_dictionary,
                App.getInstance().loaclLanguage.chats_dictionary,
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        listener?.onClick("dictionary", selectedText)
                    }
                })
            customPop.addItem(
                R.mipmap.ic_chat_copy,
                App.getInstance().loaclLanguage.chats_copy,
                object : CustomPop.onSeparateItemClickListener {
                    override fun onClick() {
                        copy(mSelectableTextHelper, selectedText)
                    }
                })
            customPop.show()
        }

        private val mResetRunnable = Runnable { mSelectableTextHelper?.reset() }

        /**
         * Runs on the main thread and ignores events that arrive before selectText or carry an
         * empty type. "dismissAllPop" resets at once. "dismissAllPopDelayed" resets after
         * RESET_DELAY (130 ms), and a repeat restarts that wait.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun handleSelector(event: SelectTextEvent) {
            if (mSelectableTextHelper == null || TextUtils.isEmpty(event.type)) {
                return
            }
            if ("dismissAllPop" == event.type) {
                mSelectableTextHelper!!.reset()
            } else if ("dismissAllPopDelayed" == event.type) {
                textView.removeCallbacks(mResetRunnable)
                textView.postDelayed(mResetRunnable, RESET_DELAY)
            }
        }
    }

    /**
     * Closes the pops on every registered row, then places the text on the clipboard with the text
     * itself as the label. Last, it resets this helper and shows the success toast.
     */
    fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText(selectedText, selectedText))
        mSelectableTextHelper?.reset()
        ToastUtils.showMessage(mContext, App.getInstance().loaclLanguage.learn_succrss)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolderText) {
            // A recycled row stops getting bus events; a later bind registers it again through
            // selectText.
            SelectTextEventBus.getInstance().unregister(holder)
        }
    }

    inner class ViewHolderImg(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv_img_left: BubbleImageView = itemView.findViewById(R.id.iv_img_left)
        val iv_img_right: BubbleImageView = itemView.findViewById(R.id.iv_img_right)
    }

    inner class ViewHolderAudio(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivAudio: ImageView = itemView.findViewById(R.id.ivAudio)
        val tvDuration: TextView = itemView.findViewById(R.id.tvDuration)
        val rlAudio: RelativeLayout = itemView.findViewById(R.id.rlAudio)
    }

    companion object {
        /**
         * Text rows (0) have no constant and fall into the else branch of onCreateViewHolder.
         */
        private const val VIEW_TYPE_IMG = 1
        private const val VIEW_TYPE_AUDIO = 2
        /**
         * Both delays are in milliseconds, for postDelayed.
         */
        private const val RESET_DELAY = 130L
        private const val SHOW_DELAY = 100L
    }
}
