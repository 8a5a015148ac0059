/*
 * Watches the search box of SerchFriendActivity. After each edit it stores the full text as
 * activity.keyword and runs filterContacts on it. The other two hooks do nothing.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final SerchFriendActivity activity;

	SearchTextWatcher(SerchFriendActivity serchfriendactivity) {
		activity = serchfriendactivity;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
		// keyword is set first, so it already holds the new text while filterContacts runs.
		activity.keyword = editable.toString();
		activity.filterContacts(editable.toString());
	}

	@Override
	public final void beforeTextChanged(final CharSequence charsequence,
			final int i, final int j, final int k) {
	}

	@Override
	public final void onTextChanged(final CharSequence charsequence,
			final int i, final int j, final int k) {
	}
}
