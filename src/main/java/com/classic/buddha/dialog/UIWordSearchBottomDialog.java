/*
 * Bottom-anchored search dialog with a text field, a recording panel, two language buttons and a
 * code button; each user action is reported to the inherited listener as string pairs such as
 * ("start","speech"), ("stop","speech"), (text,"post") or (text,"content"). The recording panel
 * and its container are sized from the measured soft-keyboard height, cached in shared
 * preferences, so switching between keyboard and panel keeps the layout height. Tapping the mic
 * icon flips isAudio, and once RECORD_AUDIO is granted a background timer thread counts seconds.
 * That thread posts them to myHandler, which writes tv_chat_time. updateSpeechStopResult resets
 * all recording state and is run by the language and code buttons, by the toggle turning off, and
 * by dismiss.
 */
package com.classic.buddha.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;
import cn.droidlover.xdroidmvp.util.DateTime;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.utils.ScreenUtils;
import com.classic.buddha.utils.SharePreferceUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class UIWordSearchBottomDialog extends DialogHelper {
    @BindView(R.id.mPopRelative)
    LinearLayout mPopRelative;
    @BindView(R.id.mPopBottomLayout)
    RelativeLayout mPopBottomLayout;
    @BindView(R.id.mShowEdit)
    EditText mShowEdit;
    @BindView(R.id.ivLayoutAudio)
    ImageView ivLayoutAudio;
    @BindView(R.id.ivLayoutScode)
    ImageView ivLayoutScode;

    @BindView(R.id.tv_chat_time)
    TextView tv_chat_time;
    @BindView(R.id.tv_chat_start_audio)
    TextView tv_chat_start_audio;
    @BindView(R.id.iv_chat_audio_state)
    ImageView iv_chat_audio_state;

    @BindView(R.id.ask_search_language1)
    TextView ask_search_language1;
    @BindView(R.id.ask_search_language2)
    TextView ask_search_language2;

    /**
     * Written on the UI thread and read by the timer thread; setting it false ends the timer loop
     * once its current one-second sleep finishes.
     */
    volatile boolean isRecording;
    /**
     * Identity of the current timer thread; an older thread that sees a different value here stops
     * without sending its final reset tick.
     */
    volatile Thread timeThread;
    private RxPermissions rxPermissions;
    private InputMethodManager mInputManager;
    private int type = 0;
    /**
     * Preference key under which the last measured keyboard height in pixels is stored.
     */
    private static final String SHARE_PREFERENCE_TAG = "soft_input_height";
    /**
     * Resource entry name looked for among the decor view's children to decide whether a
     * navigation bar is present.
     */
    private static final String NAVIGATION = "navigationBarBackground";
    /**
     * True while the recording panel is shown in place of the keyboard; callers can read it to
     * know which input mode is active.
     */
    public boolean isAudioPre = false;
    private String audioTextStr = "";
    /**
     * Toggled by the mic icon and independent of isRecording, which only turns true after the
     * permission is granted.
     */
    private boolean isAudio = false;

    public UIWordSearchBottomDialog(Activity context, RxPermissions rxPermissions) {
        super(context, R.style.no_bg_dialog);
        this.mContext = context;
        this.rxPermissions = rxPermissions;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
    }


    @Override
    protected void initView() {
        // Must be assigned before showBottomLayout, because that method calls hideSoftInput, which
        // uses this manager.
        mInputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        showBottomLayout();

    }

    @Override
    protected void initData() {
        ivLayoutAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLog.d("录音===");
                updateShowWordSearch(1);
            }
        });
        ivLayoutScode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick("scode");
                }
                updateSpeechStopResult();
            }
        });
        ask_search_language1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick("1", "language");
                }
                updateSpeechStopResult();
            }
        });
        ask_search_language2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick("2", "language");
                }
                updateSpeechStopResult();
            }
        });

        iv_chat_audio_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and icon switch to the stop state before the permission result
                // arrives; if the request is denied they stay so until the next tap runs
                // updateSpeechStopResult.
                isAudio = !isAudio;
                if (isAudio) {
                    checkAUDIOPermission(rxPermissions);
                    tv_chat_start_audio.setText(App.getInstance().getLoaclLanguage().chat_stop_audio);
                    iv_chat_audio_state.setImageResource(R.mipmap.ic_chat_audio_start);
                } else {
                    updateSpeechStopResult();
                }
            }
        });
        mShowEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mShowEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank or whitespace-only text sends nothing; returning true consumes every
                // editor action, not only search.
                if (mShowEdit.getText().toString().trim().length() > 0) {
                    if (listener != null) {
                        listener.onClick(mShowEdit.getText().toString().trim(), "post");
                    }
                }

                return true;
            }
        });
        mShowEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change posts its own 20 ms delayed read, so rapid typing yields
                // several callbacks, each reporting the text as it is when it runs; empty text
                // sends "" so the listener can clear results.
                mShowEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mShowEdit.getText().toString().trim().length() > 0) {
                            if (listener != null) {
                                listener.onClick(mShowEdit.getText().toString().trim(), "content");
                            }
                            XLog.e("----->mShowEdit>>>" + mShowEdit.getText().toString().trim());

                        } else {
                            if (listener != null) {
                                listener.onClick("", "content");
                            }
                        }
                    }
                }, 20);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void checkAUDIOPermission(RxPermissions rxPermissions) {
        // When the permission is already granted recording starts at once; a denied request result
        // does nothing.
        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            initStartRecord();
        } else {
            rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                initStartRecord();
                            }
                        }
                    });
        }
    }



    private void initStartRecord() {
        // Reset so the display restarts at 1 on the first tick.
        timeCount = 0;
        if (listener != null) {
            listener.onClick("start", "speech");
        }
        isRecording = true;
        // Replacing timeThread makes any earlier timer thread fail its identity check and exit
        // silently.
        timeThread = new Thread(new Runnable() {
            @Override
            public void run() {
                countTime();
            }
        });
        timeThread.start();
    }


    private void updateSpeechStopResult() {
        isAudio = false;
        audioTextStr = "";
        // Exceptions from the view updates are swallowed, so dismiss still reaches super.dismiss.
        try {
            tv_chat_start_audio.setText(App.getInstance().getLoaclLanguage().chat_start_audio);
            iv_chat_audio_state.setImageResource(R.mipmap.ic_chat_audio_stop);
            // The timer thread, if still current, sends a final tick of 0 up to a second later,
            // which replaces the empty text with the formatted 0.
            isRecording = false;
            tv_chat_time.setText("");
            timeCount = 0;
            if (listener != null) {
                listener.onClick("stop", "speech");
            }
        } catch (Exception e) {

        }
    }

    volatile int timeCount = 0;

    final int TIME_COUNT = 257;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the dialog, so ticks
     * sent from the timer thread are applied there.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TIME_COUNT:
                    // msg.obj is the boxed int placed there by countTime.
                    int time = (int) msg.obj;
                    tv_chat_time.setText(DateTime.FormatMiss(time));
                    break;
            }
        }
    };

    /**
     * Runs on the timer thread. The first tick (1) is sent at once, then one tick per second: 1,
     * 2, 3... After isRecording turns false, the loop ends when the current sleep ends (up to 1 s
     * later). A final 0 is then sent, unless a newer timer thread has replaced this one.
     */
    private void countTime() {
        while (isRecording && Thread.currentThread() == timeThread) {
            timeCount++;
            android.os.Message msg = android.os.Message.obtain();
            msg.what = TIME_COUNT;
            msg.obj = timeCount;
            myHandler.sendMessage(msg);
            try {
                Thread.sleep(1000);//线程暂停1秒，单位毫秒
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (Thread.currentThread() != timeThread) {
            return;
        }
        timeCount = 0;
        android.os.Message msg = android.os.Message.obtain();
        msg.what = TIME_COUNT;
        msg.obj = timeCount;
        myHandler.sendMessage(msg);

    }


    /**
     * 是否显示键盘
     *
     * @param type
     */
    public void updateShowWordSearch(int type) {
        /**
         * 1--显示录音界面 2--显示键盘
         */
        if (type == 1) {
            // Values other than 1 or 2 change nothing.
            isAudioPre = true;
            hideSoftInput();//隐藏键盘
            mPopBottomLayout.setVisibility(View.VISIBLE);//显示录音界面
        } else if (type == 2) {
            mPopBottomLayout.setVisibility(View.GONE);//隐藏录音界面

            isAudioPre = false;
            showSoftInput();

        }

    }


    /**
     * 更新左侧委托语言
     *
     * @param lenguage
     */
    public void updateShowLeftLanguage(String lenguage) {
        // Setting a label also makes the button visible.
        ask_search_language1.setVisibility(View.VISIBLE);
        ask_search_language1.setText(lenguage);
    }


    /**
     * 更新右侧委托语言
     *
     * @param lenguage
     */
    public void updateShowRightLanguage(String lenguage) {
        ask_search_language2.setVisibility(View.VISIBLE);
        ask_search_language2.setText(lenguage);
    }


    /**
     * 展示键盘或者录音界面底布局
     */
    private void showBottomLayout() {
        hideSoftInput();//隐藏键盘
        int softInputHeight = getSupportSoftInputHeight();

        // A measurement of 10 px or less counts as no keyboard; the saved height is used instead,
        // or 270 dp when none was saved, giving the outer layout 270 + 70 = 340 dp.
        if (softInputHeight <= 10) {
            softInputHeight = SharePreferceUtils.getInt(SHARE_PREFERENCE_TAG, ScreenUtils.dp2px(mContext, 270));
        }
        /***PopRelative**/
        ViewGroup.LayoutParams params = mPopRelative.getLayoutParams();
        params.height = ScreenUtils.dp2px(mContext, 70) + softInputHeight;

        /***PopBottomLayout**/
        ViewGroup.LayoutParams params2 = mPopBottomLayout.getLayoutParams();
        // Layout params are changed in place; the panel takes exactly the keyboard height and the
        // outer container 70 dp more.
        params2.height = softInputHeight;

    }

    //隐藏键盘
    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mShowEdit.getWindowToken(), 0);
    }

    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = mContext.getWindow().getDecorView().getRootView().getHeight();
        // The gap between the root height and the visible frame bottom is the keyboard plus any
        // navigation bar; for example root 2340, bottom 1500, bar 126 gives 714 px.
        int softInputHeight = screenHeight - r.bottom;
        if (isNavigationBarExist(mContext)) {
            softInputHeight -= getNavigationHeight(mContext);
        }
        // Only real measurements are saved, so a reading taken with the keyboard closed does not
        // overwrite the cached height.
        if (softInputHeight > 10) {
            SharePreferceUtils.saveInt(SHARE_PREFERENCE_TAG, softInputHeight);
        }
        return softInputHeight;
    }

    //显示键盘
    public void showSoftInput() {
        // Focus and the keyboard request run 260 ms later through the edit's message queue.
        mShowEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                mShowEdit.requestFocus();
                mShowEdit.setFocusableInTouchMode(true);
                mInputManager.showSoftInput(mShowEdit, 0);
            }
        }, 260);
    }

    public boolean isNavigationBarExist(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // Children with no id (-1) are skipped, because looking up a resource name for
                // that id would throw.
                if (vp.getChildAt(i).getId() != -1 && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getNavigationHeight(Context activity) {
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        // Uses the platform dimension; when it is not found the height stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.pop_word_search;
    }

    @Override
    protected void dialogDismiss() {
        // Routed through dismiss so recording is stopped and reported before closing.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Stops the timer and sends ("stop","speech") before the window closes.
        updateSpeechStopResult();
        super.dismiss();
    }
}
