/*
 * Filters contacts as the user types. filterContacts creates a contact list adapter on first use
 * through the account manager, seeded with GoodFridList.talkingRecentList, and then runs the
 * adapter's Filter with the keyword. onCreate wires the cancel button and the text watcher,
 * focuses the input, and schedules a keyboard task 500 ms later on a one-shot Timer.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.goodfriend.adapter.ContactListAdapter;
import com.taobao.wwseller.login.session.LoginState;

import java.util.Timer;
import java.util.TimerTask;

public class SerchFriendActivity extends ALiCommonActivityEx {
	private EditText searchInput;
	private ListView resultList;
	private TextView cancelButton;
	private LayoutInflater inflater;
	String keyword = "";
	/**
	 * The adapter is created lazily: if the list has none and an account manager exists, one is
	 * made and read back. With no account manager and no adapter, nothing is filtered.
	 */
	protected final void filterContacts(String keyword) {
		if (this.resultList != null) {
			ContactListAdapter adapter = (ContactListAdapter) this.resultList
			.getAdapter();
			if ((adapter == null) && (LoginState.accountManager != null)) {
				this.resultList.setAdapter(LoginState.accountManager.createContactListAdapter(
						this, GoodFridList.talkingRecentList, this.resultList));
				adapter = (ContactListAdapter) this.resultList.getAdapter();
			}
			if (adapter != null) {
				// A blank or whitespace-only keyword becomes null before filtering. Input such as
				// "  " and "" are then treated the same way.
				if (keyword.trim().equals("")) {
					keyword = null;
				}
				adapter.getFilter().filter(keyword);
			}
		}
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_friend_contacts);
		searchInput = (EditText) findViewById(R.id.AutoCompleteTextView01);
		resultList = (ListView) findViewById(R.id.search_back_helper);
		cancelButton = (TextView) findViewById(R.id.cananl);
		inflater = (LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
		cancelButton.setBackgroundResource(R.drawable.bg_anniubutton);
		cancelButton.setTextColor(Color.WHITE);
		cancelButton
				.setOnClickListener(new SearchFriendFinishListener(this));
		// Removing the watcher first keeps it from being registered twice on the same EditText.
		searchInput.removeTextChangedListener(textWatcher);
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		final Timer timer = new Timer();
		final TimerTask keyboardTask = new SearchFriendKeyboardTask(this, imm);

		// The wrapper runs the keyboard task once on the Timer's thread, then cancels the Timer in
		// finally so its thread ends even if the task throws.
		timer.schedule(new TimerTask() {
			public void run() {
				try {
					keyboardTask.run();
				} finally {
					timer.cancel();
				}
			}
		}, 500);
	}

	/**
	 * Initialised as the instance is constructed, so it is already non-null when onCreate
	 * registers it.
	 */
	TextWatcher textWatcher = new SearchTextWatcher(this);
}
