/*
 * Adapter for the list of editable auto-replies. It loads the account's AutoReplyModel rows once,
 * in the constructor, and shares the list through SettingCache.items. getView reuses a recycled
 * row through an AutoReplyEditHolder, sets the reply text and a position-based background, and
 * attaches an AutoReplyEditClickListener that opens the editor for that position.
 */
package com.taobao.wwseller.setting.autoreply;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.setting.cache.SettingCache;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;

public final class AutoReplyEditAdapter extends BaseAdapter {

    Context context;

    LayoutInflater inflater;

    public List replies = new ArrayList();

    int selectedPosition = -1;

    boolean editable = true;

    public AutoReplyEditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // The rows are read only here, so edits made elsewhere appear only in a new adapter.
        String q = String.valueOf(LoginState.accountManager.accountModel.getId());
        replies = (List<AutoReplyModel>) AppManagerSqlDao.getInstance(
            this.context).queryList(
                "select * from AutoReplyModel where accountid=?",
                new String[] { q }, AutoReplyModel.class);
        // Other screens that read SettingCache.items see this same list object.
        SettingCache.items = replies;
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
        AutoReplyEditHolder holder = null;
        View v = null;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the view's tag supplies the text view.
        if(arg1==null) {
            holder=new AutoReplyEditHolder(this);
            v = inflater.inflate(R.layout.taoautoreplyedit_item,
                                       null);
            holder.contentView = (TextView) v.findViewById(R.id.content);
            v.setTag(holder);
            
        }else{
            holder=(AutoReplyEditHolder)arg1.getTag();
            v=arg1;
        }
        
        holder.contentView.setText(((AutoReplyModel) replies.get(position))
                .getBody());

        // The same scheme as the selection list applies: one row uses hang; otherwise the first
        // row uses dl_s, the last dl_x and the rest dl_m.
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

        v.setOnClickListener(new AutoReplyEditClickListener(this, position));
        // A new click listener is attached on every bind, so a recycled row opens the position it
        // currently shows.
        return v;
    }
}
