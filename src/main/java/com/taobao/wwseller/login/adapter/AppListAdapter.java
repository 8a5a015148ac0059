/*
 * Adapter that shows ProfileInfo items as rows with an avatar and an account name. Rows are reused
 * through an AppViewHolder kept in the view tag, so the lookups run only when a view is first
 * inflated. initLoadingDialog prepares a cancelable progress dialog without showing it.
 */
package com.taobao.wwseller.login.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.ui.ProgressDialog2;

import java.util.List;

/**
 * 应用列表适配器.
 */
public final class AppListAdapter extends BaseAdapter {
	Context context;
	public List list;
	ProgressDialog2 dialog;

	public AppListAdapter(Context context, List list) {
		super();
		this.context = context;
		this.list = list;

	}

	/**
	 * 创建加载提示对话框（不显示）.
	 */
	static void initLoadingDialog(AppListAdapter adapter) {
		// The dialog is only created and set up here; showing it is left to callers.
		adapter.dialog = new ProgressDialog2(adapter.context);
		adapter.dialog.setMessage("正在加载数据,请稍后...");
		adapter.dialog.setCancelable(true);
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the ID, so IDs change if the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AppViewHolder holder = null;
		// A new view gets its child views looked up once and stored in the tag; a reused view
		// takes them back from the tag.
		if (convertView == null) {

			holder = new AppViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.app_list_item, null);

			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.RelativeLayout01);
			holder.icon = (AsyncImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);

			convertView.setTag(holder);
		} else {
			holder = (AppViewHolder) convertView.getTag();
		}

		final ProfileInfo model = (ProfileInfo) list.get(position);

		LogUtlis.e("===>", "===>" + model.getGender());

		// The avatar and title are set on every bind, so a reused row never shows the previous
		// item's data.
		holder.icon.loadImage(model.getAvatarUrl(), true, false);
		holder.title.setText(model.getAccountName());

		// A new listener per bind ties the click to the model shown in this row now.
		holder.container.setOnClickListener(new AppItemClickListener(this, model));
		return convertView;
	}

}
