/*
 * Adapter for the auto-reply list, where each stored reply is a row with a radio button.
 * loadReplies reads the account's AutoReplyModel rows into replies and SettingCache.items, and
 * reads the on/off switch from the AccountModel row. When auto-reply is on, getView checks the row
 * whose id equals the in-memory accountModel's autowhichone and attaches AutoReplyCheckListener
 * and AutoReplyItemClickListener to each row. When it is off, the rows only show drawables and
 * have no listeners. notifyDataSetChanged reloads everything.
 */
package com.taobao.wwseller.setting.autoreply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.cache.SettingCache;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;
import net.lorsatec.taobao.db.model.AutoReplyModel;

public final class AutoReplyAdapter extends BaseAdapter {

    /**
     * Always the most recently constructed adapter.
     */
    public static AutoReplyAdapter instance;

    Context                        context;
    AccountModel                   account;
    AutoReplyHolder                checkedHolder;
    public List                    replies         = SettingCache.items;
    /**
     * Position of the checked row, which is also its radio button's view id; -1 until a row is
     * checked. AutoReplyCheckListener uses it to find and uncheck the previous button.
     */
    int                            checkedPosition = -1;

    /**
     * AutoReplyCheckListener clears this and loadReplies sets it back to true. While it is false,
     * getView does not re-check the stored choice, so the user's new pick is not overridden.
     */
    public boolean                 selectable      = true;
    LayoutInflater                 inflater;

    private boolean                autoReplyOn     = false;

    public AutoReplyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadReplies();
        if (instance != null)
            instance = null;
        instance = this;
    }

    /**
     * Runs on construction and on every notify, and resets selectable to true each time. account
     * is dereferenced without a null check, so an AccountModel row matching LoginState.userName
     * must exist.
     */
    private void loadReplies() {
        AutoReplyModel reply = new AutoReplyModel();
        // Replies are looked up by the session account's id, but the account row below is looked
        // up by LoginState.userName.
        String q = String.valueOf(LoginState.accountManager.accountModel.getId());
        replies = AppManagerSqlDao.getInstance(context).queryList(
            "select * from AutoReplyModel where accountid=?", new String[] { q },
            reply.getClass());
        // Both fields now refer to the same list object, so other screens reading
        // SettingCache.items see these rows.
        SettingCache.items = replies;

        account = (AccountModel) AppManagerSqlDao.getInstance(context).queryObject(
            "select * from AccountModel where contactname = ?",
            new String[] {LoginState.userName},
            AccountModel.class);

        if((replies.size() - 1) > account.getAutowhichone()){
            account.setAutowhichone(0);
        }

        // A copy of the switch is kept for getView. It only changes when loadReplies runs again.
        autoReplyOn = account.getAutoreply();

        selectable = true;

    }

    public int getCount() {
        return replies.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View arg1, ViewGroup arg2) {
        // not use the arg1

        View v = inflater.inflate(R.layout.taoautoreply_item, null);
        // convertView is ignored, so every call inflates a new row and creates a new holder.
        final AutoReplyHolder holder = new AutoReplyHolder(this);
        v.setTag(holder);
        holder.radioButton = (RadioButton) v.findViewById(R.id.radio);
        // Setting the view id to the position lets findViewById(checkedPosition) find this button
        // later. This relies on the ids being unique within the activity.
        holder.radioButton.setId(position);

        v.findViewById(R.id.check_li);
        v.findViewById(R.id.radio);

        TextView contentView = (TextView) v.findViewById(R.id.content);
        contentView.setText(((AutoReplyModel) replies.get(position)).getBody());

        // A single row gets one background. Otherwise, with 3 rows for example, position 0 gets
        // dl_s, 1 gets dl_m and 2 gets dl_x.
        if (replies.size() == 1) {
            v.setBackgroundResource(R.drawable.hang);

        } else {

            if (position == 0) {
                v.setBackgroundResource(R.drawable.dl_s);
            } else if (position == replies.size() - 1) {
                v.setBackgroundResource(R.drawable.dl_x);
            } else {
                v.setBackgroundResource(R.drawable.dl_m);
            }
        }
        // deal with clicks

        if (autoReplyOn) {
            // The stored choice is a row id, not a position. For example, autowhichone 7 checks
            // whichever position holds the reply with id 7.
            if (((AutoReplyModel) replies.get(position)).getId() == LoginState.accountManager.accountModel
                    .getAutowhichone() && selectable) {
                checkedHolder = (AutoReplyHolder) v.getTag();
                checkedHolder.radioButton
                        .setButtonDrawable(R.drawable.dx_d);
                checkedHolder.radioButton.setChecked(true);
                checkedPosition = checkedHolder.radioButton.getId();

            }
            LogUtlis.i("info", LoginState.accountManager.accountModel.getAutowhichone()
                    + "====" + selectable + "=========>"
                    + ((AutoReplyModel) replies.get(position)).getId());
            // Checking the button saves the choice through AutoReplyCheckListener. Clicking
            // anywhere on the row toggles the button.
            holder.radioButton.setOnCheckedChangeListener(new AutoReplyCheckListener(
                this, holder));
            v.setOnClickListener(new AutoReplyItemClickListener(this, holder));

        } else {
            
            checkedHolder = (AutoReplyHolder)v.getTag();
        
            
            if (((AutoReplyModel) replies.get(position)).getId() == LoginState.accountManager.accountModel
                    .getAutowhichone() && selectable) {
                        checkedHolder.radioButton.setButtonDrawable(R.drawable.dx_bd);
                        checkedHolder.radioButton.setChecked(true);
                        checkedPosition = checkedHolder.radioButton.getId();
            }else{
                        checkedHolder.radioButton.setButtonDrawable(R.drawable.dx_bo);
            }

            
            // With auto-reply off, listeners are removed so that clicks on recycled or new rows
            // change nothing.
            v.setOnClickListener(null);
            holder.radioButton.setOnCheckedChangeListener(null);
        }
        return v;
    }

    @Override
    public void notifyDataSetChanged() {

        super.notifyDataSetChanged();
        // The reload runs after observers are notified, and it resets selectable to true.
        loadReplies();
        LogUtlis.i("info", "autoreply===22=========>" + autoReplyOn);

    }
}
