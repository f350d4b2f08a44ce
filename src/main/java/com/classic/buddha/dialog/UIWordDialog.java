/*
 * Bottom-sheet popup showing a word, its translation, an optional scene image and a list of
 * definitions, with buttons that read the word or the translation aloud through a shared
 * text-to-speech helper. updateData drives everything. It keeps the model for the speech buttons,
 * builds the definition adapter, and shows or hides each section depending on whether its text is
 * empty. It also sizes the image box and attaches the scroll and click handlers. Tapping a
 * definition reports its position through the SimpleListener and closes the dialog.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;
import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.buddha.R;
import com.classic.buddha.ui.chat.adapter.PopExplanationAdapter;
import com.classic.buddha.ui.chat.model.WordDataModel;
import com.classic.buddha.utils.GlideUtils;
import com.classic.buddha.utils.HelpUtils;
import com.classic.buddha.utils.TTSUtils;

import java.util.ArrayList;
import java.util.List;

public class UIWordDialog extends DialogHelper {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.mRelative)
    LinearLayout mRelative;
    @BindView(R.id.mTranstionRecyclerView)
    RecyclerView mTranstionRecyclerView;
    @BindView(R.id.mReboundScrollView)
    NestedScrollView mReboundScrollView;
    @BindView(R.id.mLineImage)
    ImageView mLineImage;
    @BindView(R.id.tv_wordTranslation)
    TextView tv_wordTranslation;
    @BindView(R.id.iv_wordTranslation)
    ImageView iv_wordTranslation;
    @BindView(R.id.tv_word)
    TextView tv_word;
    @BindView(R.id.mRelativeTranslation)
    RelativeLayout mRelativeTranslation;
    @BindView(R.id.mRelativeWord)
    RelativeLayout mRelativeWord;
    @BindView(R.id.iv_word)
    ImageView iv_word;
    @BindView(R.id.mRelativeImage)
    RelativeLayout mRelativeImage;
    /**
     * updateData replaces this with the model's definition list when that list is non-null;
     * otherwise the empty initial list stays.
     */
    private List<WordDataModel.DefinitionInfo> modelList = new ArrayList<>();

    private PopExplanationAdapter mAdapter;
    private SimpleListener simpleListener;
    /**
     * Kept so the speech buttons read the texts of the most recent model at tap time.
     */
    private WordDataModel dataModels;
    private TTSUtils ttsUtils;

    public UIWordDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        setFullWidthScreen();
        setGravity(Gravity.BOTTOM);
        setAnimSet(R.style.popBottomPopAnim);
        // The helper is fetched once per dialog and shared by both speech buttons.
        ttsUtils = TTSUtils.getInstance(context);
    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

    @Override
    protected void initData() {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_word_show;
    }

    /**
     * Must be called after the views are bound; a null dataModel fails at the first field access.
     * Each call rebuilds the adapter and reattaches every listener, replacing the earlier ones.
     */
    public void updateData(WordDataModel dataModel) {
        dataModels = dataModel;
        if (dataModel.definition != null) {
            modelList = dataModel.definition;
            // Change animations are turned off so an updated definition row redraws without the
            // change cross-fade.
            mTranstionRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            ((SimpleItemAnimator) mTranstionRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            //创建并设置Adapter
            mAdapter = new PopExplanationAdapter(modelList, dataModel.wordName);

            mTranstionRecyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This guard stops a tap from reporting a position when there are no
                    // definitions.
                    if (modelList == null || modelList.size() == 0) {
                        return;
                    }
                    if (simpleListener != null) {
                        simpleListener.onClick(position);
                    }
                    // The listener receives the position before the dialog closes.
                    dismiss();
                }
            });
        }


        //译文
        if (!TextUtils.isEmpty(dataModel.wordTranslation)) {
            // Each section is shown only when its text is non-empty. Otherwise it is set to GONE
            // so it takes no space.
            mRelativeTranslation.setVisibility(View.VISIBLE);
            tv_wordTranslation.setText(dataModel.wordTranslation);
        } else {
            mRelativeTranslation.setVisibility(View.GONE);
        }
        //单词
        if (!TextUtils.isEmpty(dataModel.wordName)) {
            mRelativeWord.setVisibility(View.VISIBLE);
            tv_word.setText(dataModel.wordName);
        } else {
            mRelativeWord.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataModel.wordScene)) {
            mRelativeImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams mRelativeImageLayoutParams = mRelativeImage.getLayoutParams();
            // The image box height follows a 16:9 shape based on the screen width minus 100dp.
            // Integer division runs before the multiply: with a width of 1080px and 100dp = 300px,
            // 780 / 16 = 48, and 48 × 9 gives 432px rather than 438.75.
            mRelativeImageLayoutParams.height = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 100)) / 16 * 9;
            mRelativeImage.setLayoutParams(mRelativeImageLayoutParams);

            // The scene field may hold several comma-separated values; only the first is loaded
            // into the image.
            List<String> list = HelpUtils.updateAsList(dataModel.wordScene, ",");
            GlideUtils.loadBannerRoundViewHolder(mContext, list.get(0), mLineImage);
        } else {
            mRelativeImage.setVisibility(View.GONE);
        }

        mReboundScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Once the content has scrolled past 200px, the outer layout is fixed at 68% of
                // screen height, for example 1360px on a 2000px screen. Later scroll events above
                // 200 set the same value again.
                if (scrollY > 200) {
                    ViewGroup.LayoutParams layoutParams = mRelative.getLayoutParams();
                    layoutParams.height = ((int) (ScreenUtils.getScreenHeight(mContext) * 0.68));
                    mRelative.setLayoutParams(layoutParams);
                }
            }
        });

        //译文
        iv_wordTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The speech buttons read dataModels at tap time, so they follow the latest
                // updateData; an empty text plays nothing.
                if (!TextUtils.isEmpty(dataModels.wordTranslation)) {
                    ttsUtils.playText(dataModels.wordTranslation, iv_wordTranslation, 1);
                    // The finish listener is set on the shared helper after each playback so that
                    // it resets this button's icon. The reset is posted to the UI thread because
                    // views must be changed there.
                    ttsUtils.setSimpleListener(new SimpleListener() {
                        @Override
                        public void onClick(String type) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_wordTranslation.setBackgroundResource(R.mipmap.ic_tutor_audio);
                                }
                            });
                        }
                    });
                }
            }
        });

        //单词
        iv_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the translation button, for the word text and its own icon.
                if (!TextUtils.isEmpty(dataModels.wordName)) {
                    ttsUtils.playText(dataModels.wordName, iv_word, 1);
                    ttsUtils.setSimpleListener(new SimpleListener() {
                        @Override
                        public void onClick(String type) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    iv_word.setBackgroundResource(R.mipmap.ic_tutor_audio);
                                }
                            });
                        }
                    });
                }
            }
        });
    }


}
