/*
 * List adapter for saved login accounts, loaded from the database newest login first into a static
 * list. The row listeners read that list by position. In mode 0 a row click switches to that
 * account and a tick marks the logged-in one. In other modes each row shows a checkbox whose state
 * is mirrored in AccountDelActivity.pendingDeletes.
 */
package com.taobao.wwseller.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.AccountDelActivity;
import com.taobao.wwseller.login.session.LoginState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

/**
 * 账号适配器.
 */
public final class AccountAdapter extends BaseAdapter {
	LayoutInflater inflater;
	Context context;
	/**
	 * 显示模式.
	 */
	int mode = 0;
	/**
	 * 账号信息集合.
	 */
	public static List accounts = null;

	public AccountAdapter(final Context ctx) {
		super();
		this.context = ctx;
		inflater = LayoutInflater.from(context);
		loadAccounts();
	}

	/**
	 * 加载账户信息.
	 */
	private void loadAccounts() {
		AccountModel account = new AccountModel();
		// Sorting by last login time, newest first, puts the most recently used account at
		// position 0.
		accounts = AppManagerSqlDao.getInstance(context).queryList(
				"select * from AccountModel" + " order by lastlogintime desc ",
				null, AccountModel.class);
		// Each fresh load starts with no account marked for deletion.
		AccountDelActivity.pendingDeletes.clear();
	}
	/**
	 * 设置模式.
	 */
	public void setMode(final int m) {
		this.mode = m;
	}

	@Override
	public int getCount() {
		// The count always matches the static list, so a reload elsewhere changes every position
		// used by the row listeners.
		return accounts.size();
	}

	@Override
	public Object getItem(final int position) {
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View view_convert,
			final ViewGroup parent) {
		View view = view_convert;
		if (view == null) {
			view = (View) inflater.inflate(R.layout.taoaccountmanage_item,
					null);
			view.setTag(((AccountModel) accounts.get(position)).getId());
		}
		ImageView select = (ImageView) view.findViewById(R.id.select);
		CheckBox delete = (CheckBox) view.findViewById(R.id.delete);
		TextView accoutname = (TextView) view.findViewById(R.id.accoutname);
		accoutname.setText(((AccountModel) accounts.get(position))
				.getContactname());
		AsyncImageView image = (AsyncImageView) view
				.findViewById(R.id.touxiang);
		try {

			// Avatar address built from the contact name, URL-encoded as GBK; an encoding failure
			// only prints the trace and skips loading the image for this row.
			String url = "http://jianghu.taobao.com/wangwang/headshow.htm?longId="
					+ URLEncoder.encode(
							((AccountModel) accounts.get(position))
									.getContactname(), "GBK");
			image.loadImage(url, true, false);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// A new listener is made on each bind, so a reused view always carries its current
		// position.
		if (mode == 0) {
			// The tick shows only on the row whose ID equals the logged-in account's ID.
			if (LoginState.accountManager.accountModel.getId().equals(((AccountModel) accounts
					.get(position)).getId())) {
				select.setVisibility(View.VISIBLE);
			} else {
				select.setVisibility(View.GONE);
			}

			delete.setVisibility(View.GONE);
			view.setOnClickListener(new AccountSwitchClickListener(this,
					position));
		} else {
			// The checkbox is made non-clickable so only the row click, through
			// CheckBoxToggleListener, changes it.
			select.setVisibility(View.GONE);
			delete.setVisibility(View.VISIBLE);
			// 复用的行先解开上一行的监听,再显示本行是否待删除
			delete.setOnCheckedChangeListener(null);
			// Without the detach, setChecked would fire the previous row's listener and add or
			// remove that row's ID in pendingDeletes.
			delete.setChecked(AccountDelActivity.pendingDeletes.contains(((AccountModel) accounts.get(position)).getId()));
			delete.setOnCheckedChangeListener(new AccountCheckedListener(this,
					position));
			delete.setClickable(false);
			// 删除等多选
			view.setOnClickListener(new CheckBoxToggleListener(this, delete));
		}
		if (mode == 0) {

		} else if (mode == 1) {

		} else if (mode == 2) {
			if (delete.isSelected()) {
				String string = "delete from AccountModel where id="
						+ view.getTag().toString();
			}
		}
		LogUtlis.e("position===>", "position==>" + position);
		// Example with three accounts: position 0 gets dl_s, position 1 gets dl_m and position 2
		// gets dl_x; with one account the single row gets hang.
		if (accounts.size() == 1) {
			view.setBackgroundResource(R.drawable.hang);
		} else if (position == 0) {
			view.setBackgroundResource(R.drawable.dl_s);
		} else if (position == accounts.size() - 1) {
			view.setBackgroundResource(R.drawable.dl_x);
		} else {
			view.setBackgroundResource(R.drawable.dl_m);
		}

		// This runs after the mode handling, so it overrides the VISIBLE set above and hides the
		// checkbox on the logged-in user's row.
		if (((AccountModel) accounts.get(position)).getContactname().equals(
				LoginState.userName)) {
			delete.setVisibility(View.GONE);
		}
		return view;
	}

}
