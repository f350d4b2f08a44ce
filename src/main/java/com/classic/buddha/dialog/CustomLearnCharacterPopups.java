/*
 * Anchored popup that shows explanatory text for a selected character or word in two labelled
 * sections. onCreate looks up the label and body views and sets the panel to half the screen
 * width. updateCharacterInfo or updateWordInfo then fills the sections, so either must be called
 * only after onCreate, or the view fields are still null. Both update methods always hide tv1 and
 * the deconstruction label. Each remaining section is shown only when its text is non-empty.
 */
package com.classic.buddha.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.droidlover.xdroidmvp.base.SimpleListener;
import cn.droidlover.xdroidmvp.util.ScreenUtils;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.ask.model.CharacterInfo;
import com.classic.buddha.ui.ask.model.WordInfo;
import com.lxj.xpopup.core.AttachPopupView;

public class CustomLearnCharacterPopups extends AttachPopupView {
    private Context mContext;
    private TextView tv1, tv2, tv3,learn_pop_deconstruction,learn_pop_translate,learn_pop_citation;
    private SimpleListener simpleListener;
    private LinearLayout mLinearPop;
    public CustomLearnCharacterPopups(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener l) {
        this.simpleListener = l;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_learn_word;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        learn_pop_deconstruction = (TextView) findViewById(R.id.learn_pop_deconstruction);
        learn_pop_translate = (TextView) findViewById(R.id.learn_pop_translate);
        learn_pop_citation = (TextView) findViewById(R.id.learn_pop_citation);
        mLinearPop = (LinearLayout) findViewById(R.id.mLinearPop);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearPop.getLayoutParams();
        // Multiplying by 0.5 and casting truncates toward zero, so a 1081-pixel screen yields 540.
        // The cast needs mLinearPop's parent to be a LinearLayout.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) *0.5);
        mLinearPop.setLayoutParams(params);
    }

    public void updateCharacterInfo(CharacterInfo characterInfo) {
        // All three labels are reapplied on every call because updateWordInfo changes the citation
        // label to the example text. This restores the citation wording when the same popup later
        // shows a character.
        learn_pop_deconstruction.setText(App.getInstance().getLoaclLanguage().learn_pop_deconstruction);
        learn_pop_translate.setText(App.getInstance().getLoaclLanguage().learn_pop_translate);
        learn_pop_citation.setText(App.getInstance().getLoaclLanguage().learn_pop_citation);
        learn_pop_deconstruction.setVisibility(View.GONE);
        tv1.setVisibility(View.GONE);
        // TextUtils.isEmpty treats null and "" alike. A character with no literal sense therefore
        // hides both the translate label and its body, rather than showing an empty heading.
        if (!TextUtils.isEmpty(characterInfo.characterLiteralSense)) {
            learn_pop_translate.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(characterInfo.characterLiteralSense);
        } else {
            learn_pop_translate.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(characterInfo.reference)) {
            learn_pop_citation.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(characterInfo.reference);
        } else {
            learn_pop_citation.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the character layout for a word: the translate section shows the definition, and the
     * citation slot is relabelled as an example sentence. The translate label is set here too, so
     * the result is the same whichever update method ran before on this popup.
     */
    public void updateWordInfo(WordInfo characterInfo) {
        tv1.setVisibility(View.GONE);
        learn_pop_deconstruction.setVisibility(View.GONE);
        learn_pop_translate.setText(App.getInstance().getLoaclLanguage().learn_pop_translate);
        learn_pop_citation.setText(App.getInstance().getLoaclLanguage().learn_pop_example);
        if (!TextUtils.isEmpty(characterInfo.definitionInterpret)) {
            learn_pop_translate.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv2.setText(characterInfo.definitionInterpret);
        } else {
            learn_pop_translate.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
        }
        // As above, a null or empty sentence hides both the example label and tv3, so the popup
        // can end up with only the definition section, or with no visible section at all.
        if (!TextUtils.isEmpty(characterInfo.sentence)) {
            learn_pop_citation.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv3.setText(characterInfo.sentence);
        } else {
            learn_pop_citation.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
        }
    }
}
