/*
 * Drives a chat input bar from views handed in through chained bind calls on the helper that
 * with() returns. Each bound view is kept in a nullable field and each step skips views that were
 * not bound. Panel buttons, text edits and the audio icon all act on this shared state: they show
 * or hide the bottom panel area, the emoji or add panel, the hold-to-talk button and the keyboard.
 * Around each panel/keyboard swap the content view's height is frozen and restored 200 ms later.
 * bindEmojiData needs the emoji layout bound first, or it does nothing.
 */
package com.classic.buddha.ui.chat.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Input bar of the chat screens: switches between the soft keyboard, the emoji and add panels
 * under the bar and the hold-to-talk button, and shows the send button only while there is text.
 */
open class ChatUiHelper protected constructor(private val mActivity: Activity) {
    /**
     * Taken once from the activity and used for every keyboard show and hide.
     */
    private val mInputManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private var mContentLayout: View? = null
    private var mSendButton: View? = null
    private var mEditText: EditText? = null
    private var mBottomLayout: View? = null
    private var mEmojiLayout: LinearLayout? = null
    private var mAddLayout: View? = null
    private var mAddButton: View? = null
    private var mEmojiButton: View? = null
    private var mAudioButton: View? = null

    companion object {
        /**
         * Sixteen entries, laid out eight to a row in bindEmojiData, so the panel shows two rows.
         */
        private val EMOJIS = arrayOf(
            "\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0A", "\uD83D\uDE0D", "\uD83D\uDE09", "\uD83D\uDE0E", "\uD83D\uDE22", "\uD83D\uDE2D",
            "\uD83D\uDE21", "\uD83D\uDE31", "\uD83D\uDE4F", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDC4C", "\u2764\uFE0F", "\uD83C\uDF39"
        )

        @JvmStatic
        fun with(activity: Activity): ChatUiHelper = ChatUiHelper(activity)
    }

    fun bindContentLayout(contentLayout: View): ChatUiHelper {
        mContentLayout = contentLayout
        return this
    }

    /**
     * Binding does not set the button's visibility; updateSendButton does, on text changes and in
     * bindEditText and bindToAddButton.
     */
    fun bindttToSendButton(sendButton: View): ChatUiHelper {
        mSendButton = sendButton
        return this
    }

    fun bindEditText(editText: EditText): ChatUiHelper {
        mEditText = editText
        // The chat screens share one layout that holds each screen's input: only the bound one shows.
        editText.visibility = View.VISIBLE
        editText.requestFocus()
        // Tapping the input while a panel is open swaps the panel for the keyboard.
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && mBottomLayout?.visibility == View.VISIBLE) {
                lockContentHeight()
                hideBottomLayout(true)
                unlockContentHeightDelayed()
            }
            false
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSendButton()
            }
        })
        // Sets the send button for any text already in the field.
        updateSendButton()
        return this
    }

    fun bindBottomLayout(bottomLayout: View): ChatUiHelper {
        mBottomLayout = bottomLayout
        return this
    }

    fun bindEmojiLayout(emojiLayout: LinearLayout): ChatUiHelper {
        mEmojiLayout = emojiLayout
        return this
    }

    fun bindAddLayout(addLayout: View): ChatUiHelper {
        mAddLayout = addLayout
        return this
    }

    fun bindToAddButton(addButton: View): ChatUiHelper {
        mAddButton = addButton
        // Opens the add panel and hides the emoji panel, or closes the area when the add panel is
        // already open.
        addButton.setOnClickListener { togglePanel(mAddLayout, mEmojiLayout) }
        updateSendButton()
        return this
    }

    fun bindToEmojiButton(emojiButton: View): ChatUiHelper {
        mEmojiButton = emojiButton
        emojiButton.setOnClickListener { togglePanel(mEmojiLayout, mAddLayout) }
        return this
    }

    fun bindAudioBtn(audioButton: View): ChatUiHelper {
        mAudioButton = audioButton
        return this
    }

    /**
     * The audio icon switches between the text input and the hold-to-talk button; the button is
     * shown only once RECORD_AUDIO is granted.
     */
    fun bindAudioIv(audioIv: View, rxPermissions: RxPermissions): ChatUiHelper {
        audioIv.setOnClickListener {
            // A visible talk button means audio mode: the tap goes back to text input and the
            // keyboard.
            if (mAudioButton?.visibility == View.VISIBLE) {
                mAudioButton?.visibility = View.GONE
                mEditText?.visibility = View.VISIBLE
                showSoftInput()
            } else {
                // A denied permission leaves the bar in text mode without any message.
                rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
                    if (granted) {
                        // Panels close without the keyboard, since audio mode needs neither.
                        hideBottomLayout(false)
                        hideSoftInput()
                        mEditText?.visibility = View.GONE
                        mAudioButton?.visibility = View.VISIBLE
                    }
                }
            }
        }
        return this
    }

    /**
     * Fills the emoji panel; a tap inserts the emoji at the cursor.
     */
    fun bindEmojiData(): ChatUiHelper {
        val layout = mEmojiLayout ?: return this
        val grid = GridLayout(mActivity)
        grid.columnCount = 8
        for (emoji in EMOJIS) {
            val item = TextView(mActivity)
            item.text = emoji
            item.textSize = 24f
            item.gravity = Gravity.CENTER
            // Padding is given in pixels, so the emoji cells are smaller on dense screens.
            item.setPadding(16, 16, 16, 16)
            item.setOnClickListener {
                mEditText?.let { editText ->
                    val start = Math.max(editText.selectionStart, 0)
                    editText.text.insert(start, emoji)
                }
            }
            grid.addView(item)
        }
        // Clearing first means a second call replaces the grid instead of adding another.
        layout.removeAllViews()
        layout.addView(grid)
        return this
    }

    /**
     * Hides the panel area under the input bar, then shows the keyboard when asked to.
     */
    fun hideBottomLayout(showSoftInput: Boolean) {
        mBottomLayout?.visibility = View.GONE
        if (showSoftInput) {
            showSoftInput()
        }
    }

    fun hideSoftInput() {
        mEditText?.let { mInputManager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun showSoftInput() {
        mEditText?.let {
            it.requestFocus()
            // Posting delays the request until after the focus change, so the keyboard has a
            // focused view to attach to.
            it.post { mInputManager.showSoftInput(it, 0) }
        }
    }

    private fun togglePanel(panel: View?, other: View?) {
        val bottom = mBottomLayout ?: return
        // Tapping the button of the panel already shown closes the area and brings back the
        // keyboard; any other case switches to this panel.
        if (bottom.visibility == View.VISIBLE && panel?.visibility == View.VISIBLE) {
            lockContentHeight()
            hideBottomLayout(true)
            unlockContentHeightDelayed()
        } else {
            lockContentHeight()
            hideSoftInput()
            other?.visibility = View.GONE
            panel?.visibility = View.VISIBLE
            // Opening a panel also leaves audio mode and shows the text input again.
            mAudioButton?.visibility = View.GONE
            mEditText?.visibility = View.VISIBLE
            bottom.visibility = View.VISIBLE
            unlockContentHeightDelayed()
        }
    }

    private fun updateSendButton() {
        val empty = mEditText?.text.isNullOrEmpty()
        // With no add button bound, send always shows. With one, exactly one of the two shows:
        // text "" shows add, text "a" shows send.
        if (mAddButton == null) {
            mSendButton?.visibility = View.VISIBLE
        } else {
            mSendButton?.visibility = if (empty) View.GONE else View.VISIBLE
            mAddButton?.visibility = if (empty) View.VISIBLE else View.GONE
        }
        // The activity's tv_chat_send view, when its layout has one, copies the send button's
        // visibility and is hidden when no send button is bound.
        mActivity.findViewById<View>(com.classic.buddha.R.id.tv_chat_send)?.visibility = mSendButton?.visibility ?: View.GONE
    }

    // The list above the bar keeps its height while the keyboard and a panel swap places.
    private var mContentHeight = 0
    /**
     * The content view's own height and weight, saved while locked and put back on unlock.
     */
    private var mContentWeight = 0f
    private var mContentLocked = false

    private fun lockContentHeight() {
        val content = mContentLayout ?: return
        // Content whose layout params are not LinearLayout params is never locked.
        val params = content.layoutParams as? LinearLayout.LayoutParams ?: return
        // Only the first lock saves the values, so a second lock before the unlock cannot save the
        // frozen height as the original.
        if (!mContentLocked) {
            mContentHeight = params.height
            mContentWeight = params.weight
            mContentLocked = true
        }
        // Pins the current pixel height and drops the weight, so the keyboard or panel appearing
        // does not resize the list.
        params.height = content.height
        params.weight = 0f
        content.layoutParams = params
    }

    private fun unlockContentHeightDelayed() {
        val content = mContentLayout ?: return
        // Each lock is followed by one delayed unlock; the first to run restores the values and
        // clears the flag, and later ones find it clear and do nothing.
        content.postDelayed({
            val params = content.layoutParams as? LinearLayout.LayoutParams ?: return@postDelayed
            if (mContentLocked) {
                params.height = mContentHeight
                params.weight = mContentWeight
                mContentLocked = false
                content.layoutParams = params
            }
        }, 200L)
    }
}
