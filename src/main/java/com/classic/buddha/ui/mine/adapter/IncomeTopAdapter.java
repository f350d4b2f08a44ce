/*
 * Lists invited-user balance records, one row each, with two text lines: the user balance and the
 * recharge balance. Each line joins two localized labels with the amount divided by 100 and
 * printed to two decimals. Rows reuse inflated views through a holder stored in the view's tag.
 */
package com.classic.buddha.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.base.SimpleListener;

import com.classic.buddha.R;
import com.classic.buddha.global.App;
import com.classic.buddha.ui.mine.model.BeInvitedUsersModel;

import java.util.List;

public class IncomeTopAdapter extends BaseAdapter {

	private Context context;
	private List<BeInvitedUsersModel> list;
	private  SimpleListener simpleListener;
    public SimpleListener getSimpleListener() {
        return simpleListener;
    }

    public void setOnSimpleListener(SimpleListener simpleListener) {
        this.simpleListener = simpleListener;
    }

	public IncomeTopAdapter(Context contexts, List<BeInvitedUsersModel> list) {

		this.context = contexts;
		this.list = list;
	}

	@Override
	public int getCount() {

		// The row count follows the list given to the constructor, so changes to that list appear
		// once the ListView is told to refresh.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHold {

		private TextView strName;
        private TextView chat_online_questions;
		private LinearLayout leate;

	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHold holder = new ViewHold();
		// Child views are inflated and looked up only for a new row; a recycled row gets its
		// holder back from the tag set below.
		if (view == null) {
			view = View.inflate(context, R.layout.listview_income_top, null);
			holder.leate = (LinearLayout) view.findViewById(R.id.linearChatonline);
			holder.strName = (TextView) view.findViewById(R.id.chat_online_service);
			holder.chat_online_questions = (TextView) view.findViewById(R.id.chat_online_questions);
			view.setTag(holder);
		} else {
			holder = (ViewHold) view.getTag();
		}

		// Worked example: userBalance "12345" parses to 12345.0, and divided by 100 gives 123.45,
		// shown as "123.45". A null or non-numeric string makes parseDouble throw. String.format
		// uses the default locale, so some devices show a comma as the decimal separator.
		BeInvitedUsersModel beInvitedUsersModel = list.get(position);
        // 余额以分为单位，显示时换算成元
        String name = App.getInstance().getLoaclLanguage().mine_wall_user_bal+ App.getInstance().getLoaclLanguage().learn_price+ String.format("%.2f",Double.parseDouble(beInvitedUsersModel.userBalance) / 100);
        String name2 = App.getInstance().getLoaclLanguage().mine_wall_recharge_bal+ App.getInstance().getLoaclLanguage().learn_price+ String.format("%.2f",Double.parseDouble(beInvitedUsersModel.rechargeBalance) / 100);
        holder.strName.setText(name);
        holder.chat_online_questions.setText(name2);
        return view;
	}
}
