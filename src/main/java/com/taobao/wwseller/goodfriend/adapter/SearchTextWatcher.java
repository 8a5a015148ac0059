/*
 * Text watcher that acts only after an edit: it saves the whole current text as the adapter's
 * searchText, then calls FriendListAdapter's static resetState.
 */
package com.taobao.wwseller.goodfriend.adapter;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
   final FriendListAdapter owner;

   SearchTextWatcher(FriendListAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Stored before resetState is called, so the new text is already in place when it runs.
      this.owner.searchText = editable.toString();
      editable.toString();
      FriendListAdapter.resetState();
   }
}
