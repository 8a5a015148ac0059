/*
 * Supplies the rows of the saved-account list on LoginActivity. The row count and each row's
 * content come straight from the activity's accountList, so the list shows whatever that list
 * holds when the adapter is asked. Each row shows the account's display text and a delete icon
 * wired to DeleteAccountClickListener with the row's position.
 */
package com.taobao.wwseller.login.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;

import net.lorsatec.taobao.db.model.AccountModel;

final class AccountListAdapter extends BaseAdapter
{

    AccountListAdapter(LoginActivity activity)
    {
        super();
        this.loginActivity = activity;
    }

    public final int getCount()
    {
        return this.loginActivity.accountList.size();
    }

    /**
     * Rows are reached by position in loginActivity.accountList rather than through getItem or
     * getItemId.
     */
    public final Object getItem(int i)
    {
        return null;
    }

    public final long getItemId(int i)
    {
        return 0L;
    }

    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        // A fresh row is inflated on every call and the passed-in view is not reused.
        View userView = LayoutInflater.from(this.loginActivity).inflate(R.layout.userslist_item, null);
        TextView textView = (TextView) userView.findViewById(R.id.textView1);
        AccountModel account = (AccountModel) this.loginActivity.accountList.get(position);
        // With a non-empty remark the text reads remark(contactname), so remark "Shop" and contact
        // "amy" give "Shop(amy)". A null or empty remark shows only the contact name.
        if (account.getAccountremark() != null && !"".equals(account.getAccountremark()))
        {
            textView.setText((new StringBuilder(String.valueOf(account.getAccountremark()))).append("(").append(account.getContactname()).append(")").toString());
        }
        else
        {
            textView.setText(account.getContactname());
        }
        ((ImageView) userView.findViewById(R.id.imageView1)).setOnClickListener(new DeleteAccountClickListener(this, position));
        return userView;
    }

    final LoginActivity loginActivity;
}
