/*
 * Renders a group chat as a RecyclerView list with three row layouts (text, image and link),
 * chosen by each message's chatMessageType. A senderId of exactly "LEFT" draws the row on the left
 * with the sender's photo; any other value draws it on the right with the photo stored under
 * "Photo". Text rows attach a SelectTextHelper for text selection, with dictionary and copy
 * actions. Dictionary requests go to the external listener, and copy goes through copy(). Each
 * text holder subscribes to SelectTextEventBus in selectText during bind and unsubscribes in
 * onViewRecycled, so broadcast events can reset its selection. setDictionaryShow toggles whether
 * type-0 text shows its contentLanguage line and rebinds every row.
 */
package com.classic.buddha.ui.chat.adapter

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView

import cn.droidlover.xdroidmvp.base.SimpleListener
import cn.droidlover.xdroidmvp.imageloader.ILFactory
import cn.droidlover.xdroidmvp.imageloader.ILoader
import cn.droidlover.xdroidmvp.util.DateUtils
import cn.droidlover.xdroidmvp.util.ToastUtils

import com.classic.buddha.R
import com.classic.buddha.dialog.CustomPop
import com.classic.buddha.global.App
import com.classic.buddha.ui.chat.model.GroupMessage
import com.classic.buddha.utils.GlideUtils
import com.classic.buddha.utils.SharePreferceUtils
import com.classic.buddha.view.selecttext.SelectTextEvent
import com.classic.buddha.view.selecttext.SelectTextEventBus
import com.classic.buddha.view.selecttext.SelectTextHelper
import com.classic.buddha.view.widget.BubbleImageView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * mList may be null, and getItemCount then returns 0, so the !! reads in getItemViewType and
 * onBindViewHolder are only reached for a non-null list; the list is read in place, so whoever
 * changes it must call the notify methods.
 */
class MsgGroupAdapter(private val mContext: Context, private val mList: List<GroupMessage>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives ("dictionary", selectedText) from both the selection menu and the custom pop.
     */
    private var listener: SimpleListener<String>? = null
    /**
     * When true, type-0 text rows append contentLanguage on a second line.
     */
    private var isShow = false

    fun setListener(listener: SimpleListener<String>?) {
        this.listener = listener
    }

    /**
     * notifyDataSetChanged makes every visible row rebind so the new flag takes effect at once.
     */
    fun setDictionaryShow(isShow: Boolean) {
        this.isShow = isShow
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the raw chatMessageType: 0 is text, 1 image, 3 link; any other value,
        // for example 2, falls through to the text layout in onCreateViewHolder.
        return mList!![position].chatMessageType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_1 -> {
                val view1 = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_msg_text, parent, false)
                ViewHolderText(view1)
            }

            VIEW_TYPE_2 -> {
                val view2 =
                    LayoutInflater.from(mContext).inflate(R.layout.item_msg_img, parent, false)
                ViewHolderImg(view2)
            }

            // The literal 3 equals VIEW_TYPE_3.
            3 -> {
                val view3 =
                    LayoutInflater.from(mContext).inflate(R.layout.item_msg_link, parent, false)
                ViewHolderLink(view3)
            }

            else -> {
                // Unknown types reuse the text holder; its bind branch shows content without the
                // translation line because the type is not 0.
                val view4 =
                    LayoutInflater.from(mContext).inflate(R.layout.item_msg_text, parent, false)
                ViewHolderText(view4)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val msgBean: GroupMessage = mList!![position]
        var sentTime: String
        if (holder is ViewHolderText) {
            // Holders are reused, so each branch sets gravity, visibility, background and avatar
            // every time to overwrite the previous row's state; a null senderId also takes the
            // right-hand branch.
            if (msgBean.senderId == "LEFT") {
                setGravity(holder.textView, GravityCompat.START)
                holder.iv_head_left.visibility = View.VISIBLE
                holder.iv_head_right.visibility = View.GONE
                holder.textView.setBackgroundResource(R.drawable.message_text_receive)
                ILFactory.getLoader().loadCircle(msgBean.fromPhoto, holder.iv_head_left, null)
            } else {
                setGravity(holder.textView, GravityCompat.END)
                holder.iv_head_left.visibility = View.GONE
                holder.iv_head_right.visibility = View.VISIBLE
                holder.textView.setBackgroundResource(R.drawable.message_text_send)
                ILFactory.getLoader()
                    .loadCircle(SharePreferceUtils.getString("Photo"), holder.iv_head_right, null)
            }
            sentTime = DateUtils.getStringDate(msgBean.sentTime)
            holder.item_tv_time.text = sentTime


            // The translation is shown only for type 0, with isShow true and a non-empty
            // contentLanguage; e.g. content "hi" with contentLanguage "salut" displays
            // "hi\nsalut".
            if (msgBean.chatMessageType == 0) {
                if (isShow) {
                    if (!TextUtils.isEmpty(msgBean.contentLanguage)) {
                        holder.textView.text = msgBean.content + "\n" + msgBean.contentLanguage
                    } else {
                        holder.textView.text = msgBean.content
                    }
                } else {
                    holder.textView.text = msgBean.content
                }
            } else {
                holder.textView.text = msgBean.content
            }
            // Rebuilds the selection helper for this message on every bind and registers the
            // holder on the event bus if it is not already registered.
            holder.selectText(msgBean)
        } else if (holder is ViewHolderImg) {
            // Only image rows pass these placeholder options to the avatar loader; the text and
            // link branches pass null.
            val options = ILoader.Options(R.mipmap.ic_mine_profile, R.mipmap.ic_mine_profile)
            if (msgBean.senderId == "LEFT") {
                holder.iv_head_left.visibility = View.VISIBLE
                holder.iv_head_right.visibility = View.GONE
                holder.iv_img_left.visibility = View.VISIBLE
                holder.iv_img_right.visibility = View.GONE

                ILFactory.getLoader().loadCircle(msgBean.fromPhoto, holder.iv_head_left, options)
                GlideUtils.loadRoundImageView(
                    mContext,
                    msgBean.thumbPath, holder.iv_img_left
                )
            } else {
                holder.iv_head_left.visibility = View.GONE
                holder.iv_head_right.visibility = View.VISIBLE
                holder.iv_img_left.visibility = View.GONE
                holder.iv_img_right.visibility = View.VISIBLE
                ILFactory.getLoader().loadCircle(
                    SharePreferceUtils.getString("Photo"), holder.iv_head_right, options)
                GlideUtils.loadRoundImageView(
                    mContext,
                    msgBean.thumbPath, holder.iv_img_right
                )
            }
            sentTime = DateUtils.getStringDate(msgBean.sentTime)
            holder.item_tv_time.text = sentTime
        } else if (holder is ViewHolderLink) {
            if (msgBean.senderId == "LEFT") {
                holder.iv_head_left.visibility = View.VISIBLE
                holder.iv_head_right.visibility = View.GONE
                ILFactory.getLoader().loadCircle(msgBean.fromPhoto, holder.iv_head_left, null)
            } else {
                holder.iv_head_left.visibility = View.GONE
                holder.iv_head_right.visibility = View.VISIBLE
                ILFactory.getLoader()
                    .loadCircle(SharePreferceUtils.getString("Photo"), holder.iv_head_right, null)
            }
            holder.tv_link.text = msgBean.content
            sentTime = DateUtils.getStringDate(msgBean.sentTime)
            holder.item_tv_time.text = sentTime
        }
    }

    /**
     * Casts to FrameLayout.LayoutParams, so the text view's parent in item_msg_text must be a
     * FrameLayout or this throws ClassCastException; the params object is changed in place without
     * calling setLayoutParams.
     */
    private fun setGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Text row holder; it owns the selection helper and is itself the subscriber registered on
     * SelectTextEventBus.
     */
    inner class ViewHolderText(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val text_rl_container: LinearLayout = itemView.findViewById(R.id.rl_container)
        val iv_head_left: ImageView = itemView.findViewById(R.id.iv_head_left)
        val iv_head_right: ImageView = itemView.findViewById(R.id.iv_head_right)
        val textView: TextView = itemView.findViewById(R.id.tv_content)
        val item_tv_time: TextView = itemView.findViewById(R.id.item_tv_time)

        /**
         * Kept so the delayed pop runnable can read the message type when it fires.
         */
        private var textMsgBean: GroupMessage? = null
        var mSelectableTextHelper: SelectTextHelper? = null
        /**
         * Set by onTextSelected and read by the dictionary and copy actions; it is null until a
         * selection has been made.
         */
        var selectedText: String? = null
        private var downTime: Long = 0

        fun clickTextView(content: String) {}
        /**
         * Configures the helper with select-all, magnifier, pop animation and delay, and two menu
         * items: dictionary, routed to the adapter listener, and copy, routed to the adapter's
         * copy().
         */
        fun selectText(msgBean: GroupMessage) {
            textMsgBean = msgBean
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
            // The !! holds because build() assigned the helper on the line above. Long click and
            // select-all schedule the custom pop; reset and dismiss broadcast dismissOperatePop;
            // scrolling cancels a pending reset.
            mSelectableTextHelper!!.setSelectListener(object : SelectTextHelper.OnSelectListener {
                override fun onClick(v: View?, originalContent: String?) {
                    clickTextView(originalContent!!)
                }

                override fun onLongClick(v: View?) {
                    postShowCustomPop(SHOW_DELAY)
                }

                override fun onTextSelected(content: String?) {
                    // Newlines are stripped before storing, e.g. "a\nb" becomes "ab".
                    selectedText = content!!.replace("\n", "")
                }

                // Opens the URL in whatever app handles ACTION_VIEW; when none exists,
                // ActivityNotFoundException is caught and nothing happens.
                override fun onClickUrl(url: String?) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        mContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }

                override fun onSelectAllShowCustomPop() {
                    postShowCustomPop(SHOW_DELAY)
                }


                override fun onReset() {
                    SelectTextEventBus.getInstance().dispatch(
                        SelectTextEvent(
                            "dismissOperatePop"
                        )
                    )
                }

                override fun onDismissCustomPop() {
                    SelectTextEventBus.getInstance().dispatch(
                        SelectTextEvent(
                            "dismissOperatePop"
                        )
                    )
                }

                override fun onScrolling() {
                    removeShowSelectView()
                }

                override fun onDismiss() {

                }

            })
            // The same holder is bound many times, and this check keeps it from registering more
            // than once.
            if (!SelectTextEventBus.getInstance().isRegistered(this)) {
                SelectTextEventBus.getInstance()
                    .register(this, SelectTextEvent::class.java)
            }
        }

        /**
         * Removing before posting collapses repeated triggers into one pop shown duration ms after
         * the last one; two long clicks 50 ms apart yield a single pop 100 ms after the second.
         */
        fun postShowCustomPop(duration: Long) {
            textView.removeCallbacks(mShowCustomPopRunnable)
            textView.postDelayed(mShowCustomPopRunnable, duration)
        }

        /**
         * Same debounce applied to the reset runnable, posted by the dismissAllPopDelayed event
         * with RESET_DELAY (130 ms).
         */
        private fun postReset(duration: Long) {
            textView.removeCallbacks(mShowSelectViewRunnable)
            textView.postDelayed(mShowSelectViewRunnable, duration)
        }

        /**
         * Reads textMsgBean when it runs, not when it is posted, so a holder rebound within the
         * delay shows the pop for its new message.
         */
        private val mShowCustomPopRunnable = Runnable {
            showCustomPop(textView, textMsgBean)
        }

        /**
         * Cancels a reset that postReset has queued but not yet run.
         */
        fun removeShowSelectView() {
            textView.removeCallbacks(mShowSelectViewRunnable)
        }

        /**
         * Clears the current selection when run.
         */
        private val mShowSelectViewRunnable = Runnable {
            mSelectableTextHelper!!.reset()
        }

        /**
         * Broadcasts dismissAllPop so registered holders reset their selection, then selects all
         * text in this row.
         */
        private fun selectAll() {
            SelectTextEventBus.getInstance()
                .dispatch(SelectTextEvent("dismissAllPop"))
            mSelectableTextHelper?.selectAll()
        }

        private fun forward() {
            SelectTextEventBus.getInstance()
                .dispatch(SelectTextEvent("dismissAllPop"))
        }

        /**
         * The third CustomPop argument is true only for type-0 messages; msgMsgBean is non-null
         * here because the pop is only scheduled from listeners created in selectText after
         * textMsgBean is set.
         */
        private fun showCustomPop(targetView: View, msgMsgBean: GroupMessage?) {
            val customPop = CustomPop(
                mContext, targetView, msgMsgBean!!.chatMessageType == 0
            )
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
                        copy(
                            mSelectableTextHelper,
                            selectedText
                        )
                    }
                })
            customPop.show()
        }

        /**
         * Delivered on the main thread. It ignores events until the helper exists or when the type
         * is empty; dismissAllPop resets at once, dismissAllPopDelayed resets after 130 ms, and
         * other types such as dismissOperatePop are ignored here.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun handleSelector(event: SelectTextEvent) {
            if (mSelectableTextHelper == null) {
                return
            }
            val type = event.type
            if (TextUtils.isEmpty(type)) {
                return
            }
            if ("dismissAllPop" == type) {
                mSelectableTextHelper!!.reset()
            } else if ("dismissAllPopDelayed" == type) {
                postReset(RESET_DELAY)
            }
        }


    }

    /**
     * Broadcasts dismissAllPop first, then puts selectedText on the clipboard as both label and
     * text, clears the passed helper's selection and shows a success toast.
     */
    fun copy(mSelectableTextHelper: SelectTextHelper?, selectedText: String?) {
        SelectTextEventBus.getInstance().dispatch(SelectTextEvent("dismissAllPop"))
        val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText(selectedText, selectedText))
        mSelectableTextHelper?.reset()
        ToastUtils.showMessage(mContext, App.getInstance().loaclLanguage.learn_succrss)
    }

    /**
     * Unregistering keeps recycled text holders from reacting to selection events; the next bind
     * registers them again through selectText.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ViewHolderText) {
            SelectTextEventBus.getInstance().unregister(holder)
        }

    }

    /**
     * Image row holder; the bind shows only the side matching the sender and loads thumbPath into
     * that side's bubble image.
     */
    inner class ViewHolderImg(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rl_container: LinearLayout = itemView.findViewById(R.id.rl_container)
        val iv_head_left: ImageView = itemView.findViewById(R.id.iv_head_left)
        val iv_head_right: ImageView = itemView.findViewById(R.id.iv_head_right)
        val iv_img_left: BubbleImageView = itemView.findViewById(R.id.iv_img_left)
        val iv_img_right: BubbleImageView = itemView.findViewById(R.id.iv_img_right)
        val item_tv_time: TextView = itemView.findViewById(R.id.item_tv_time)
    }

    /**
     * Link row holder; the bind puts the message content into tv_link as plain text.
     */
    inner class ViewHolderLink(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rl_container: LinearLayout = itemView.findViewById(R.id.rl_container)
        val iv_head_left: ImageView = itemView.findViewById(R.id.iv_head_left)
        val iv_head_right: ImageView = itemView.findViewById(R.id.iv_head_right)
        val tv_link: TextView = itemView.findViewById(R.id.tv_link)
        val item_tv_time: TextView = itemView.findViewById(R.id.item_tv_time)
    }

    /**
     * The VIEW_TYPE values match chatMessageType values; RESET_DELAY is the delay in ms for a
     * delayed reset, and SHOW_DELAY is the wait in ms before the custom pop appears.
     */
    companion object {
        private const val VIEW_TYPE_1 = 0
        private const val VIEW_TYPE_2 = 1 //图片
        private const val VIEW_TYPE_3 = 3
        private const val RESET_DELAY = 130L
        private const val SHOW_DELAY = 100L
    }
}
