/*
 * Opens a small option dialog for a long-pressed recent contact in MessageList, unless the system
 * tab is selected. The contact at the pressed position is looked up in the contact cache as a
 * Friend and its nickname is shown. One ContactDialogClickListener serves both the single-contact
 * and the all-contacts remove buttons.
 */
package com.taobao.wwseller.talking.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.model.ContactModel;

final class ContactLongClickListener implements AdapterView.OnItemLongClickListener {

	ContactLongClickListener(MessageList host) {
		this.host = host;
	}
	public final boolean onItemLongClick(AdapterView<?> parent, View itemView,
			int position, long id) {
		// On the system tab no dialog is built.
		if (host.selectedId == host.systemTab.getId()){
			return false;
		}else {
			ContactModel rc = (ContactModel) host.recentAdapter.contacts.get(position);
			Friend friend = LoginState.accountManager.contactCache.getContact(rc.getContact());
			AlertDialog dialog = new AlertDialog.Builder(host).create();
			final View view = LayoutInflater.from(host).inflate(
					R.layout.huihua_list_seting, null);
			dialog.setView(view, 0, 0, 0, 0);
			dialog.show();
			host.addDialog(dialog);
			final View delContactView = view.findViewById(R.id.delContact);
			final View delAllContactView = view.findViewById(R.id.delAllContact);
			((TextView) view.findViewById(R.id.contactName)).setText(friend.nickName);
			ContactDialogClickListener lDialog=new ContactDialogClickListener(this,friend,dialog);
			delAllContactView.setOnClickListener(lDialog);
			delContactView.setOnClickListener(lDialog);
		}
		// Both branches return false, so the long click is never reported as consumed.
		return false;
	}
	final MessageList host;
}
