package com.taobao.wwseller.login.utils;

import android.content.Context;

import com.taobao.wwseller.login.ui.BaseDialog;

import java.util.Iterator;
import java.util.LinkedList;

public class DialogManager
{

    /**
     * Shared by every screen. Adding, removing and copying all lock on the list itself.
     */
    private static LinkedList dialogs = new LinkedList();

    /**
     * 关闭指定界面中的所有Dialog
     * 
     * @param context
     */
    public static void dismissDialogsOf(Context context)
    {
        if ((context == null) || (dialogs.size() <= 0))
        {
            return;
        }

        // Dismissing from a copy keeps the lock released while dialogs close. Any change to
        // dialogs during dismiss cannot disturb this loop.
        LinkedList listSnap = new LinkedList();
        synchronized (dialogs)
        {
            for (Iterator iterator = dialogs.iterator(); iterator.hasNext();)
            {
                BaseDialog dialog = (BaseDialog) iterator.next();
                listSnap.add(dialog);
            }
        }

        for (Iterator iterator = listSnap.iterator(); iterator.hasNext();)
        {
            BaseDialog dialog = (BaseDialog) iterator.next();
            // Matches by identity, so only dialogs whose context field is this exact object are
            // closed.
            if (dialog.context == context)
            {
                dialog.dismiss();
            }
        }
        listSnap.clear();
    }

    public static void addDialog(BaseDialog dialog)
    {
        synchronized (dialogs)
        {
            dialogs.add(dialog);
        }
    }

    public static void removeDialog(BaseDialog dialog)
    {
        synchronized (dialogs)
        {
            dialogs.remove(dialog);
            if (dialogs.size() == 0)
            {
                dialogs.clear();
            }
        }
    }

}
