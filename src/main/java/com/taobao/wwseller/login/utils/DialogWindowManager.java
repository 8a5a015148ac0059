package com.taobao.wwseller.login.utils;

import android.app.Dialog;
import android.widget.PopupWindow;

import java.util.Iterator;
import java.util.LinkedList;

public class DialogWindowManager
{

    /**
     * Each instance keeps its own lists, unlike the static DialogManager.
     */
    private LinkedList dialogs       = new LinkedList();

    private LinkedList popupWindows = new LinkedList();

    /**
     * Dialogs and popup windows are dropped once dismissed.
     */
    public final void dismissAll()
    {
        if (dialogs.size() > 0)
        {
            synchronized (dialogs)
            {
                for (Iterator iterator = dialogs.iterator(); iterator.hasNext();)
                {
                    Dialog dialog = (Dialog) iterator.next();
                    dialog.dismiss();
                    iterator.remove();
                }
            }
        }

        synchronized (popupWindows)
        {
            for (Iterator iterator = popupWindows.iterator(); iterator
                    .hasNext();)
            {
                PopupWindow popupwindow = (PopupWindow) iterator.next();
                popupwindow.dismiss();
            }
        }
        popupWindows.clear();
    }

    public final void addDialog(Dialog dialog)
    {
        synchronized (dialogs)
        {
            dialogs.add(dialog);
        }
    }

}
