/*
 * Routes Handler messages to ContactListManager on the thread of the Handler's Looper. msg.arg1
 * selects the operation, and msg.obj is cast to the type that operation needs.
 */
package com.taobao.wwseller.login.model;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.Region;

final class MessageHandler implements Handler.Callback {
	ContactListManager manager;

	MessageHandler(ContactListManager man) {
		manager = man;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		// Codes 1 to 7 map to group add, contact add, front add, front removal, group removal,
		// move and pending clear; a mismatched obj type throws ClassCastException.
		switch (msg.arg1) {
		case 1:
			manager.addGroup((Region) msg.obj);
			break;

		case 2:
			manager.addContact((Friend) msg.obj, true);
			break;

		case 3:
			manager.addContactToFront((Friend) msg.obj, true);
			break;

		case 4:
			manager.removeFrontContact((String) msg.obj);
			break;

		case 5:
			RemoveRequest req = (RemoveRequest) msg.obj;
			manager.removeContactFromGroup(req.groupId, req.contactName, true);
			break;

		case 6:
			ContactListManager contactListManager = manager;
			ContactMoveRequest req1 = (ContactMoveRequest) msg.obj;
			contactListManager.moveContact((Friend) req1.contact, (Status) req1.fileRef);
			break;

		case 7:
			manager.clearPendingFor((Friend) msg.obj);
			break;
		}
		// Returns true even for unknown codes, so those messages are treated as handled and
		// dropped.
		return true;
	}
}
