/*
 * Applies a group read-state result to ManageGroupSettingActivity. msg.obj must be a GroupBean.
 * The handler acts only when the bean's member ids contain the activity's groupId. It then stores
 * a new readSetting, shows the matching text through refreshReadToggle and sets the tribe switch's
 * visibility.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.Utils;
import net.lorsatec.taobao.wangwang.out.model.GroupBean;

import java.util.List;

final class GroupSettingHandler extends Handler {
    final ManageGroupSettingActivity activity;


    GroupSettingHandler(final ManageGroupSettingActivity activity) {
        super();
        this.activity = activity;
    }


	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		GroupBean group = (GroupBean) msg.obj;
		String memberId = null;
		// A null or empty id list ends handling with nothing changed.
		List<String> groupIds = group.getMemberIds();
		if(groupIds !=null&&groupIds.size() !=0){
			for(int i=0; i<groupIds.size();i++){
				// The scan does not stop at a match, and memberId stays null when no id equals
				// groupId.
				if(activity.groupId.equals(groupIds.get(i))){
					memberId = groupIds.get(i);
				}
			}
		}  else{
			return;
		}
		if(Utils.StringisNotNull(memberId)){
			// The flag is turned into text so it can be compared with the string values of
			// readSetting.
			String readSetting = String.valueOf(group.getReadFlag());
			switch (msg.what) {
			// what 0 copies the bean's flag. A flag of 1 sets readSetting to 1 with the read_ok
			// text, and any other value sets it to 0 with unread_ok.
			case 0:
				if(readSetting.equals("1")){
					activity.readSetting = "1";
					ManageGroupSettingActivity.refreshReadToggle(activity, activity.getResources().getString(R.string.group_setting_read_ok));
				}else{
					activity.readSetting = "0";
					ManageGroupSettingActivity.refreshReadToggle(activity, activity.getResources().getString(R.string.group_setting_unread_ok));
				}
				break;
			// what 1 stores the opposite of the flag. A flag of 1 sets readSetting to 0 with the
			// read_ng text, and any other value sets it to 1 with unread_ng.
			case 1:
				if(readSetting.equals("1")){
					activity.readSetting = "0";
					ManageGroupSettingActivity.refreshReadToggle(activity, activity.getResources().getString(R.string.group_setting_read_ng));
				}else{
					activity.readSetting = "1";
					ManageGroupSettingActivity.refreshReadToggle(activity, activity.getResources().getString(R.string.group_setting_unread_ng));
				}
				break;

			default:
				break;
			}
			// The switch is hidden while the tribe is on, after every matched result.
			if(activity.groupInfo.visible){
				activity.tribeSwitch.setVisibility(View.GONE);
			}else{
				activity.tribeSwitch.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
