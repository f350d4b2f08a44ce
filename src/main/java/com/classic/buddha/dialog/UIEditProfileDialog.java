/*
 * Edits the user's profile: it fills the name and email fields and the avatar from
 * SharePreferceUtils, and labels the views with strings from the app's current language. Tapping
 * the avatar sends the string "1" to the inherited listener. Save sends an EditUserBean holding
 * the trimmed name and then closes the dialog. setName, updateImage and initDataDialog let the
 * caller refresh the fields after the dialog is built.
 */
package com.classic.buddha.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.popwindow.DialogHelper;
import cn.droidlover.xdroidmvp.util.ToastUtils;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.mine.model.EditUserBean;
import com.classic.buddha.utils.SharePreferceUtils;

// 我的页面修改名字的dialog
public class UIEditProfileDialog extends DialogHelper {

    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.iv_mine_image)
    ImageView iv_mine_image;

    @BindView(R.id.tv_comfirm)
    TextView tv_comfirm;

    /**
     * Its trimmed text is the only value put into the EditUserBean on save; the email field is not
     * read.
     */
    @BindView(R.id.ed_name)
    EditText ed_name;// name

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvBirth)
    TextView tvBirth;

    @BindView(R.id.edBirth)
    TextView edBirth;

    @BindView(R.id.ed_email)
    EditText ed_email; // 邮箱

    @BindView(R.id.tvEmail)
    TextView tvEmail; // 邮箱

    /**
     * The Activity passed to the constructor, kept so the empty-name toast can be shown.
     */
    private Context context;

    public UIEditProfileDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        setFullWidthScreen_80();
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void initView() {
        // The keys "USER_NAME", "userEmail" and "Photo" must match the ones other code writes, or
        // the fields start empty.
        ed_name.setText(SharePreferceUtils.getString("USER_NAME"));
        ed_email.setText(SharePreferceUtils.getString("userEmail"));
        tvName.setText(App.getInstance().getLoaclLanguage().mine_change);
        tvBirth.setText(App.getInstance().getLoaclLanguage().mine_change);
        tvEmail.setText(App.getInstance().getLoaclLanguage().aigc_email_placeholder);
        tv_comfirm.setText(App.getInstance().getLoaclLanguage().mine_save);

        // An empty or missing "Photo" value falls back to the bundled default avatar instead of
        // trying to load an image.
        if (!TextUtils.isEmpty(SharePreferceUtils.getString("Photo"))) {
            ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), iv_mine_image, null);
        } else {
            iv_mine_image.setImageResource(R.mipmap.ic_mine_profile);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });

        iv_mine_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the marker string "1" rather than a bean, so a receiver can
                // tell an avatar tap from a save by the argument's type.
                if (listener != null) {
                    listener.onClick("1");
                }
            }
        });

        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty: "  Ann " becomes "Ann",
                // while "   " becomes "" and is rejected with a toast.
                String s = ed_name.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showMessage(context, App.getInstance().getLoaclLanguage().login_enter_name);
                    // Returning here keeps the dialog open, so the user can type a name.
                    return;
                }
                EditUserBean bean = new EditUserBean();
                bean.userNick = s;
                if (listener != null) {
                    listener.onClick(bean);
                }

                // Runs even when no listener is set, so save always closes the dialog once the
                // name is non-empty.
                dialogDismiss();
            }
        });
    }

    @Override
    protected void dialogDismiss() {
        dismiss();
    }

    @Override
    protected void initData() {
    }

    public void setName(String s) {
        ed_name.setText(s);
    }

    /**
     * Loads the image at url as a circle without writing it to SharePreferceUtils, so a later
     * initDataDialog shows the stored photo again.
     */
    public void updateImage(String url) {
        ILFactory.getLoader().loadCircle(url, iv_mine_image, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_name;
    }

    /**
     * Reloads the avatar, name and email from SharePreferceUtils, in the same way as initView, so
     * the dialog can be refreshed before it is shown again.
     */
    public void initDataDialog() {
        //更新数据
        if (!TextUtils.isEmpty(SharePreferceUtils.getString("Photo"))) {
            ILFactory.getLoader().loadCircle(SharePreferceUtils.getString("Photo"), iv_mine_image, null);
        } else {
            iv_mine_image.setImageResource(R.mipmap.ic_mine_profile);
        }
        ed_name.setText(SharePreferceUtils.getString("USER_NAME"));
        ed_email.setText(SharePreferceUtils.getString("userEmail"));
    }
}
