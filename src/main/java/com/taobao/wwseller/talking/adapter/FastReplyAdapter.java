/*
 * Shows the current account's quick-reply phrases from the local database in a ListView, in one of
 * two modes. The one-argument constructor sets mode 1, which reveals an extra view on each row.
 * The three-argument constructor sets mode 0, truncates rows to three lines, keeps the edit box
 * and dialog for the click listener, and stores itself in the static current field. Loaded phrases
 * live in the static fastReplies list, which is shared with ContactList.contacts, so every
 * instance and FastReplyClickListener read the same data.
 */
package com.taobao.wwseller.talking.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.setting.activity.ChatSetActivity;
import com.taobao.wwseller.talking.contact.ContactList;

import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.FastReplyModel;
import com.taobao.wwseller.login.session.LoginState;

public final class FastReplyAdapter extends BaseAdapter {

	Context context;
	public static List fastReplies = ContactList.contacts;
	LayoutInflater inflater;
	RelativeLayout emptyLayout;
	ListView listView;
	ImageView emptyImage;
	EditText editText;
	String fromActivity;
	AlertDialog dialog;
	/**
	 * FastReplyClickListener reads this: 0 appends the tapped phrase to editText, and 1 opens the
	 * phrase editor.
	 */
	int mode = 0;
	public static FastReplyAdapter current;

	public FastReplyAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		mode = 1;
		this.loadFastReplies();
	};
	
	public FastReplyAdapter(Context context , EditText editText,AlertDialog dialog){
		this.context = context;
		this.editText = editText;
		this.dialog = dialog;
		inflater = LayoutInflater.from(this.context);
		mode = 0;
		
		this.loadFastReplies();
		current = this;
	}
	
	/**
	 * Binds the account id as the query parameter and publishes the rows to both static lists. It
	 * also updates the chat settings screen's count label when that view exists.
	 */
	private void loadFastReplies(){
		FastReplyModel model = new FastReplyModel();
		AppManagerSqlDao dao = AppManagerSqlDao.getInstance(context);
		StringBuilder sql = new StringBuilder();
		sql.append("select * from FastReplyModel where accountid=?");
		final List fast = dao.queryList(sql.toString()
				, new String[]{String.valueOf(LoginState.accountManager.accountModel.getId())}
				, FastReplyModel.class);
		this.fastReplies = ContactList.contacts = fast;
		LogUtlis.i("info","==============="+this.fastReplies);
		if (ChatSetActivity.fastNumView != null) {
			ChatSetActivity.fastNumView.setText(fastReplies.size()+"");
		}
	}
	
	/**
	 * notifyDataSetChanged hides this list and shows the image when there are no phrases, and does
	 * the reverse otherwise.
	 */
	public final void setEmptyViews(ListView listView,ImageView iamgeView){
		this.listView = listView;
		this.emptyImage = iamgeView;
	}
	
	/**
	 * Applies the same empty rule at once instead of waiting for the next notifyDataSetChanged.
	 */
	public final void setEmptyLayout(RelativeLayout emptyView){
		this.emptyLayout = emptyView;
		if(this.emptyLayout != null){
			if(fastReplies.size() == 0){
				this.emptyLayout.setVisibility(View.VISIBLE);
			}else{
				this.emptyLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public final void setFromActivity(String fromActivity){
		this.fromActivity = fromActivity;
	}

	@Override
	public int getCount() {
		return fastReplies.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call, and convertView is not reused.
		convertView = inflater.inflate(R.layout.taobaokuaijieduanyu_item, null);
		TextView txt = (TextView) convertView.findViewById(R.id.textview);
		if(this.mode == 1){
			View JTiao = convertView.findViewById(R.id.jt) ;
			JTiao.setVisibility(View.VISIBLE);
		}else{
			txt.setMaxLines(3);
			txt.setEllipsize(TextUtils.TruncateAt.END);
		}

		FastReplyModel beam = (FastReplyModel) fastReplies.get(position);
		String xiaoxi = beam.getBody();
		txt.setText(xiaoxi);

		// A single phrase gets its own background. Otherwise the first, last and middle rows
		// differ, so with three phrases positions 0, 1 and 2 get dl_s, dl_m and dl_x.
		if (fastReplies.size() == 1) {
			convertView.setBackgroundResource(R.drawable.hang);
		} else if (position == 0) {
			convertView.setBackgroundResource(R.drawable.dl_s);
		} else if (position == fastReplies.size() - 1) {
			convertView.setBackgroundResource(R.drawable.dl_x);
		} else {
			convertView.setBackgroundResource(R.drawable.dl_m);
		}
		// The listener stores only the position and looks the phrase up again when the row is
		// tapped.
		convertView.setOnClickListener(new FastReplyClickListener(this, position));
		return convertView;

	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

		if (listView != null && emptyImage != null) {
			if (fastReplies.size() == 0) {
				listView.setVisibility(View.GONE);
				emptyImage.setVisibility(View.VISIBLE);

			} else {
				listView.setVisibility(View.VISIBLE);
				emptyImage.setVisibility(View.GONE);
			}
		}

		if (emptyLayout != null) {
			if (fastReplies.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}
 
}
