/*
 * Adapts the static AddFriendActivity.searchResults into rows for the add-friend search. Row 0
 * shows the first Profile: its id without the "cntaobao" prefix, a head image, and either the add
 * and send buttons or the status text, chosen from the contact cache. Every later row is the
 * shared status TextView. getView also writes the shown id into activity.searchKeyword, which the
 * listeners it attaches read when clicked.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Profile;
import com.taobao.wwseller.login.session.LoginState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class FriendListAdapter extends BaseAdapter {

	final AddFriendActivity activity;
	/**
	 * Status TextView passed in by the activity. Row 0 hides or shows it, and later rows return it
	 * as their view.
	 */
	private final TextView emptyView;

	FriendListAdapter(final AddFriendActivity addfriendactivity,
			final TextView textview) {
		super();
		activity = addfriendactivity;
		emptyView = textview;
	}

	@Override
	public final int getCount() {
		// a single result gets an extra row for the status text
		if (AddFriendActivity.searchResults.size() == 1)
			return AddFriendActivity.searchResults.size() + 1;
		// Zero results give an empty list, and two or more give one row per result.
		return AddFriendActivity.searchResults.size();
	}

	/**
	 * Rows are built from the position alone, so no item object or stable id is exposed.
	 */
	@Override
	public final Object getItem(final int i) {
		return null;
	}

	@Override
	public final long getItemId(final int i) {
		return 0L;
	}

	@Override
	public final View getView(int i, View view,
			final ViewGroup viewgroup) {
		// A new row is inflated on every call, and the recycled view argument is not reused.
		view = activity.layoutInflater.inflate(
				R.layout.friend_list_sub_item, null);

		if (i == 0) {
			final TextView nameText = (TextView) view
					.findViewById(R.id.text_li_1);
			// This must run before a click on row 0, since the listeners read searchKeyword only
			// when clicked.
			activity.searchKeyword = ((Profile) AddFriendActivity.searchResults
					.get(i)).getContactId();
			nameText.setText(activity.searchKeyword.replace("cntaobao", ""));
			final TextView textView_add = (TextView) view
					.findViewById(R.id.add_friend);
			final TextView textView_send = (TextView) view
					.findViewById(R.id.send_message);
			final LinearLayout linearlayout = (LinearLayout) view
					.findViewById(R.id.buttonLinearLayout);
			final AsyncImageView imageView = (AsyncImageView) view
					.findViewById(R.id.searchtouxiang);
			// flag is true unless getBasicStats returns 1, and it goes to loadImage as its second
			// argument.
			boolean flag = ((Profile) AddFriendActivity.searchResults.get(i))
					.getBasicStats() != 1;
			try {
				// The prefix-free id is URL-encoded as GBK. If encoding fails, only the trace is
				// printed and loadImage is not called.
				imageView.loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId="
						+ URLEncoder.encode(activity.searchKeyword
								.replace("cntaobao", ""), "GBK"), flag, false);
			} catch (UnsupportedEncodingException unsupportedencodingexception) {
				unsupportedencodingexception.printStackTrace();
			}
			Friend friend = LoginState.accountManager.contactCache.getContact(activity.searchKeyword);
			// A missing cached friend, or one with groupId -1111, counts as not yet a friend: the
			// buttons stay and the status text hides.
			if (friend==null || friend.groupId == -1111) {
				emptyView.setVisibility(View.GONE);
				textView_add
						.setOnClickListener(new AddFriendClickListener2(this));
				textView_send
						.setOnClickListener(new TalkToFriendClickListener(this));
			} else {
				linearlayout.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			view.setOnClickListener(new TalkToContactClickListener(this));
		} else {
			// Every row past 0 returns this one emptyView instance, with the friendExist text and
			// fixed styling.
			view = emptyView;
			emptyView.setText(activity.getString(R.string.friendExist));
			emptyView.setTextColor(0xff000000);
			emptyView.setTextSize(16F);
			emptyView.setPadding(10, 10, 0, 0);
		}
		return view;
	}
}
