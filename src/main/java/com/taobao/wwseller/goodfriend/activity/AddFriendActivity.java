/*
 * Builds the friend-search screen: a member-name input, a search button and a result list that
 * starts hidden. Click, text-change and delayed-keyboard work go to separate listener and task
 * classes, each given this activity. The list view, adapter, result list, empty-result label,
 * progress dialog and target group id are static, so other classes reach them without holding the
 * activity. AddFriendDetailActivity reads targetGroupId to pick the group for a new contact.
 * onDestroy cancels the keyboard timer and clears the static views only while they still belong to
 * this instance.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen for adding a friend. The static fields are shared across instances, and targetGroupId is
 * read by AddFriendDetailActivity when it files a new contact into a group.
 */
public class AddFriendActivity extends ALiCommonActivityEx {

	private TextView searchButton;
	EditText searchInput;
	String friendName = "";
	String searchKeyword = "";
	long searchTime = 0L;
	public static BaseAdapter searchAdapter;
	public static ListView searchListView;
	/**
	 * Created once per process and never replaced in this class, so its contents outlive any
	 * single instance of the screen.
	 */
	public static List searchResults = new ArrayList();
	public static TextView searchNullText;
	public static ProgressDialog progressDialog;
	public static long targetGroupId;
	LayoutInflater layoutInflater;
	private java.util.Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			setContentView(R.layout.search_friend_contacts);

			searchNullText = (TextView) this
					.findViewById(R.id.searchNullText);

			searchInput = (EditText) this.findViewById(R.id.AutoCompleteTextView01);
			searchInput.setHint("输入您要添加的会员名");
			searchListView = (ListView) this.findViewById(R.id.search_back_helper);
			searchListView.setVisibility(View.GONE);
			searchListView.setDivider(null);
			searchButton = (TextView)findViewById(R.id.cananl);
            layoutInflater =(LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
			searchButton.setBackgroundResource(R.drawable.bg_anniubutton);
			searchButton.setTextColor(Color.WHITE);
			searchButton.setText("搜索");
			searchButton.setOnClickListener(new SearchFriendClickListener(this));

			TextView t = new TextView(AddFriendActivity.this);
			// The adapter is rebuilt and published statically each time the screen is created, so
			// the search listeners see the newest one.
			searchAdapter = new FriendListAdapter(this,t);
			
			searchInput.addTextChangedListener(new AddFriendTextWatcher(this));		
			
			searchInput.setFocusableInTouchMode(true);
			searchInput.requestFocus();// 搜索画面开启时，会员名输入框启始就获得焦点
			InputMethodManager inputManager = (InputMethodManager) this
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			// 搜索界面进入后弹出键盘
			timer = new java.util.Timer();
			// The keyboard is shown by a task that runs 500 ms later on the timer's thread. The
			// timer is kept so that onDestroy can cancel it if the screen closes first.
			timer.schedule(new AddFriendKeyboardTask(this,inputManager), 500);

		} catch (Throwable tr) {
			LogUtlis.e("AddFriendActivityError", tr);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancelling drops the keyboard task if it has not run yet, so it cannot reach the input
		// of a destroyed screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		// The static views are cleared only when the list still belongs to this instance. A newer
		// search screen created before this one is destroyed keeps its views.
		if (searchListView != null && searchListView.getContext() == this) {
			searchAdapter = null;
			searchListView = null;
			searchNullText = null;
		}

		// The static progress dialog is not created in this class; whichever instance is destroyed
		// dismisses it and clears the reference.
		if (AddFriendActivity.progressDialog != null) {
			AddFriendActivity.progressDialog.dismiss();
			AddFriendActivity.progressDialog = null;
		}
	}


}
