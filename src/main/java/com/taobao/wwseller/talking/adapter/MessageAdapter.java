package com.taobao.wwseller.talking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.LogUtlis;

import java.util.Date;
import java.util.List;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.codec.DateUtil2;

/**
 * 消息适配器
 */
public final class MessageAdapter extends BaseAdapter {
    private Context context;
    public List items;

    public MessageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View view, ViewGroup parent) {
    	try {
    		ViewHolder holder;
        	if (view == null) {
   			 	view = LayoutInflater.from(context).inflate(R.layout.message_system_item, null);
   			 	holder = new ViewHolder(this);
   			 	holder.avatarView = (ImageView) view.findViewById(R.id.userTouxiang);
   				holder.nickView = (TextView) view.findViewById(R.id.nick);
   				holder.timeView = (TextView) view.findViewById(R.id.time);
   			 	holder.msgCountView = (TextView) view.findViewById(R.id.msg_count);
   				holder.signatureView = (TextView) view.findViewById(R.id.nickSignature);
   				holder.popoLayout = (RelativeLayout) view.findViewById(R.id.popo_re);
   				view.setTag(holder);
   			}else {
   				holder = (ViewHolder) view.getTag();
   			}
   			MessageModel message = (MessageModel) items.get(position);
   			LogUtlis.i("info", "Unread*************" + message.getUnread());
   			if (message.getUnread()==0) {
   	            holder.avatarView.setImageResource(R.drawable.wd);
   	            holder.avatarView.setBackgroundColor(Color.WHITE);
			}else {
				LogUtlis.i("info", "这里*************");
				holder.avatarView.setImageResource(R.drawable.yd);
   	            holder.avatarView.setBackgroundColor(Color.WHITE);
			}
   			if (message.getType()!=4) {
   				holder.signatureView.setText(message.getBody());
			}else {
				holder.signatureView.setText("阿里旺旺消息提示");
			}
   			holder.nickView.setText(message.getTitle());
   			Date date = new Date(message.getDate());
   			holder.timeView.setText(DateUtil2.formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss"));
   			holder.msgCountView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			view = null;
		}
        return view;
    }

}
