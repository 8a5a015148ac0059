/*
 * Validates and saves a new account from the add-account screen's username and password fields.
 * Both values are trimmed. An empty name, an empty password or a name already stored shows a toast
 * and stops. Otherwise a new AccountModel is written through AppManagerSqlDao and the user is
 * taken to AccountManage.
 */
package com.taobao.wwseller.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.IntentUtils;

import java.util.Date;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

final class AddAccountClickListener implements View.OnClickListener
{
    AddAccountClickListener(AccountAddActivity activity)
    {
        super();
        this.accountAddActivity = activity;
    }

    public final void onClick(View view)
    {
        EditText username = (EditText)this.accountAddActivity.findViewById(R.id.username);
        EditText password = (EditText)this.accountAddActivity.findViewById(R.id.password);
        String contactname = username.getText().toString().trim();
        String pass = password.getText().toString().trim();
        // The name is checked before the password, so when both are empty only the name toast
        // appears.
        if(contactname.equals(""))
        {
            Toast.makeText(this.accountAddActivity, "\u8D26\u6237\u540D\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
        } else
        {
            if(!pass.equals(""))
            {
                boolean flag = false;
                // The duplicate check loads every stored account and compares contact names
                // exactly, case included, against the trimmed input.
                List list = AppManagerSqlDao.getInstance(this.accountAddActivity).queryList("select * from AccountModel", null, AccountModel.class);
                for(int i = 0; i < list.size(); i++)
                    if(((AccountModel)list.get(i)).getContactname().equals(contactname))
                    {
                        flag = true;
                        break;
                    }

                if(flag)
                {
                    Toast.makeText(this.accountAddActivity, "\u8D26\u6237\u540D\u4E0D\u80FD\u91CD\u590D\uFF01", Toast.LENGTH_LONG).show();
                } else
                {
                    // A new account starts muted, with the current time in milliseconds stored as
                    // its last login time.
                    AccountModel account = new AccountModel(contactname);
                    account.setContactname(contactname);
                    account.putPass(pass);
                    account.setIsmute(true);
                    account.setLastlogintime((new Date()).getTime());
                    AppManagerSqlDao.getInstance().replaceInfo("AccountModel", account, Integer.valueOf(-1));
                    // Navigation to AccountManage happens only after the save call has returned.
                    IntentUtils.intentToClass(this.accountAddActivity, AccountManage.class, -1);
                }
            } else
            {
                Toast.makeText(this.accountAddActivity, "\u5BC6\u7801\u4E0D\u80FD\u4E3A\u7A7A\uFF01", Toast.LENGTH_LONG).show();
            }
        }
    }

    final AccountAddActivity accountAddActivity;
}
