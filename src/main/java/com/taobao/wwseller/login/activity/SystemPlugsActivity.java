/*
 * Shows a user's plugs in two lists from a JSON string cached per user, and opens
 * PlugsSettingActivity for a tapped entry with "isinstall" set to 1 or 0 depending on the list.
 * onCreate parses the cache into LoginState.accountManager.groupChild, builds one adapter per list
 * and registers this activity for refresh callbacks. onAttachedToWindow starts a
 * PlugsListFetchThread. Refresh callbacks arrive through onPlugDataRefresh, which posts
 * SystemPlugsRefresher to the handler. onDestroy clears the static currentActivity and the
 * listener registration together.
 */
package com.taobao.wwseller.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.constant.CommConstant;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ScreenUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.listener.PlugDataRefreshListener;
import com.taobao.wwseller.login.model.GroupChildData;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.JsonUtil;

public class SystemPlugsActivity extends ALiCommonActivityEx implements
		AdapterView.OnItemClickListener, PlugDataRefreshListener {

	/**
	 * Static handle to the most recently created instance. It is set in onCreate and cleared in
	 * that instance's onDestroy.
	 */
	public static SystemPlugsActivity currentActivity = null;

	Context context;
	DisplayMetrics displayMetrics = null;

	private ImageView cancelButton;

	RelativeLayout alreadyInstallLayout;
	TextView alreadyInstallText;
	ListView alreadyInstallList;

	RelativeLayout noInstallLayout;
	TextView noInstallText;
	ListView noInstallList;

	private RelativeLayout shortcutLayout;
	ImageView shortcutImage;

	TextView tipText;

	PlugsListAdapter alreadyInstallAdapter = null;
	PlugsListAdapterAlt noInstallAdapter = null;

	/**
	 * Created while the activity is being constructed on the main thread, so posted tasks run on
	 * the UI thread whichever thread calls onPlugDataRefresh.
	 */
	public Handler uiHandler = new Handler();

	@Override
	public final void onPlugDataRefresh() {
		LogUtlis.e("开始刷新系统插件", "===开始刷新系统插件");
		// refreshTask is declared below, but as a field initializer it is set when the object is
		// built, before any callback can arrive.
		uiHandler.post(this.refreshTask);
	}

	private Runnable refreshTask = new SystemPlugsRefresher(this);

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Runs on every attach, so each attach starts a new fetch thread.
		new PlugsListFetchThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.system_plugs);

		context = this;
		SystemPlugsActivity.currentActivity = this;

		cancelButton = (ImageView) findViewById(R.id.cancelButton);
		alreadyInstallLayout = (RelativeLayout) findViewById(R.id.alreadyInstallLayout);
		alreadyInstallText = (TextView) findViewById(R.id.alreadyInstallTextView);
		alreadyInstallList = (ListView) findViewById(R.id.already_install_list);

		noInstallLayout = (RelativeLayout) findViewById(R.id.noInstallLayout);
		noInstallText = (TextView) findViewById(R.id.noInstallTextView);
		noInstallList = (ListView) findViewById(R.id.no_install_list);

		shortcutLayout = (RelativeLayout) findViewById(R.id.shortcutLayout);
		shortcutImage = (ImageView) findViewById(R.id.shortcutImage);

		tipText = (TextView) findViewById(R.id.tsTextView);

		cancelButton.setOnClickListener(new SystemPlugsFinishListener(this));

		// Without an account manager only the close button is wired: both lists get no adapter and
		// no refresh listener is registered.
		if (LoginState.accountManager != null) {

			if (LoginState.accountManager.accountModel
					.getSystemplugisdisplay())
				shortcutImage.setImageResource(R.drawable.fx_d);
			else
				shortcutImage.setImageResource(R.drawable.fx_o);

			shortcutLayout
					.setOnClickListener(new SystemPlugsToggleListener(this));

			// Cached list per group, stored under "<userName>_plugs_data". A missing or empty value
			// becomes "".
			String def_config = Utils.getLocalSave(this, "aliww_config",
					LoginState.userName + "_plugs_data");
			if (def_config != null && !def_config.equals(""))
				CommConstant.plugs_def_data = def_config;
			else
				CommConstant.plugs_def_data = "";

			LogUtlis.e("CommConstant.plugs_def_data===>", "====>"
					+ CommConstant.plugs_def_data);

			LoginState.accountManager.groupChild = JsonUtil
					.parseAppList(CommConstant.plugs_def_data);
			// When parseAppList returns null, the tip is shown and an empty GroupChildData takes
			// its place, so the adapters below always get a non-null holder.
			if (LoginState.accountManager.groupChild == null) {
				tipText.setVisibility(View.VISIBLE);
				LoginState.accountManager.groupChild = new GroupChildData();
			}

			displayMetrics = getResources().getDisplayMetrics();

			// The group list feeds the first list and the child list feeds the second. The height
			// helper is given 70 dp converted for the current screen. A list with no rows is
			// hidden along with its heading.
			alreadyInstallAdapter = new PlugsListAdapter(this,
					LoginState.accountManager.groupChild.getGroupList());
			alreadyInstallList.setAdapter(alreadyInstallAdapter);
			Utils.setListViewHeightBasedOnChildren(alreadyInstallList,
					(int) ScreenUtils.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 70f, displayMetrics));
			alreadyInstallList.setOnItemClickListener(this);
			if (alreadyInstallAdapter.getCount() == 0) {
				alreadyInstallLayout.setVisibility(View.GONE);
				alreadyInstallText.setVisibility(View.GONE);
			}

			noInstallAdapter = new PlugsListAdapterAlt(this,
					LoginState.accountManager.groupChild.getChildList());
			noInstallList.setAdapter(noInstallAdapter);
			Utils.setListViewHeightBasedOnChildren(noInstallList,
					(int) ScreenUtils.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 70f, displayMetrics));
			noInstallList.setOnItemClickListener(this);
			if (noInstallAdapter.getCount() == 0) {
				noInstallLayout.setVisibility(View.GONE);
				noInstallText.setVisibility(View.GONE);
			}

			// Registers in slot 1. onDestroy passes null to the same slot.
			LoginState.accountManager.setPlugDataRefreshListener(this, 1);
		}

	}

	@Override
	protected void onDestroy() {
		// Only the instance still held in currentActivity unregisters, so an older instance
		// destroyed later cannot clear a newer one's listener.
		if (SystemPlugsActivity.currentActivity == this) {
			SystemPlugsActivity.currentActivity = null;
			if (LoginState.accountManager != null)
				LoginState.accountManager.setPlugDataRefreshListener(null, 1);
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent vIntent = new Intent(this, PlugsSettingActivity.class);
		ProfileInfo p = null;
		// The parent id chooses the adapter and the "isinstall" extra. If it matches neither list,
		// p stays null and no extra is added, so PlugsSettingActivity falls back to 1 and shows
		// the installed buttons without plug data.
		switch (parent.getId()) {
		case R.id.already_install_list:
			p = (ProfileInfo) alreadyInstallAdapter.items.get(position);
			vIntent.putExtra("isinstall", 1);
			break;
		case R.id.no_install_list:
			p = (ProfileInfo) noInstallAdapter.items.get(position);
			vIntent.putExtra("isinstall", 0);
			break;
		}
		LogUtlis.e("ab===>", "ab===>" + p);
		vIntent.putExtra("displaydata", p);
		startActivity(vIntent);
	}
}
