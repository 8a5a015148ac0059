/*
 * Handles a radio button in the auto-reply list becoming checked. It unchecks the previously
 * checked button, records the new position in the adapter, shows the selected drawable, and saves
 * the chosen reply's id as autowhichone in the AccountModel table and in the session's
 * accountModel.
 */
package com.taobao.wwseller.setting.autoreply;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

final class AutoReplyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AutoReplyAdapter adapter;

    private final AutoReplyHolder holder;

    AutoReplyCheckListener(AutoReplyAdapter adapter,AutoReplyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    
    public final void onCheckedChanged(CompoundButton btn, boolean isChecked) {
    	// This runs for unchecks as well, and stops getView from re-applying the stored choice
    	// until the adapter reloads.
    	adapter.selectable = false;
    	if (isChecked) {
    		// The lookup depends on button ids equaling positions. The result is null when nothing
    		// was checked (-1) or that row is not on screen.
    		RadioButton oldchecked = (RadioButton) ((Activity) adapter.context)
    		.findViewById(adapter.checkedPosition);
			if(oldchecked != null){
				oldchecked.setChecked(false);
				oldchecked.setButtonDrawable(R.drawable.dx_o);
			}
			// The button's id is its position, so this indexes replies directly.
			adapter.checkedPosition = btn.getId();
			holder.radioButton.setButtonDrawable(R.drawable.dx_d);   
			holder.radioButton.setChecked(true);
			String q = String.valueOf(LoginState.accountManager.accountModel
			.getId());

			// The reply's id is stored, not its position. Checking position 1 whose reply has id 7
			// stores 7.
			AppManagerSqlDao.getInstance(adapter.context)
			.executeUpdate(
					"update AccountModel set autowhichone =? where id =?",
					new Object[] {
						((AutoReplyModel) adapter.replies
							.get(adapter.checkedPosition)).getId(), q });
			LoginState.accountManager.accountModel
			.setAutowhichone(((AutoReplyModel) adapter.replies
				.get(adapter.checkedPosition)).getId());
			LogUtlis.i("info", "autowhichone============"
			+ ((AutoReplyModel) adapter.replies
				.get(adapter.checkedPosition)).getId());
		}
    }
}
