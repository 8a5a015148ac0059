/*
 * Handles a tap on a quick-reply row according to the adapter's mode. In mode 0 it appends the
 * phrase at the stored position to the adapter's edit box, then closes the phrase dialog and the
 * open chat screen's quick-action bar. In mode 1 it opens the phrase editor, passing the position
 * and the caller tag as extras.
 */
package com.taobao.wwseller.talking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.taobao.wwseller.setting.activity.FastPhraseEditActivity;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import net.lorsatec.taobao.db.model.FastReplyModel;

final class FastReplyClickListener implements View.OnClickListener
{

    FastReplyClickListener(FastReplyAdapter fastreplyadapter, int i)
    {
        adapter = fastreplyadapter;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        if(adapter.mode == 0)
        {
            FastReplyModel beam = (FastReplyModel)FastReplyAdapter.fastReplies.get(position);
            EditText edittext = adapter.editText;
            // The phrase is appended rather than substituted, so earlier typed text stays: "hi "
            // plus "thanks" gives "hi thanks".
            adapter.editText.setText((new StringBuilder(String.valueOf(edittext.getText().toString()))).append(beam.getBody()).toString());
            if(adapter.dialog.isShowing())
                adapter.dialog.dismiss();
            if(FriendTalkingActivity.instance.quickActionBar != null)
                FriendTalkingActivity.instance.quickActionBar.dismiss();
        } else
        if(adapter.mode == 1)
        {
            Intent intent = new Intent(adapter.context, FastPhraseEditActivity.class);
            intent.addFlags(0x4000000);
            intent.putExtra("position", position);
            intent.putExtra("fromActivity", adapter.fromActivity);
            ((Activity)adapter.context).startActivity(intent);
        }
    }

    final FastReplyAdapter adapter;
    private final int position;
}
