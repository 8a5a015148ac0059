/*
 * Receives each converted MessageModel. MessageBuilder.createMessage always passes null for the
 * second list argument.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.RemoteException;

import java.util.List;

import net.lorsatec.taobao.db.model.MessageModel;

public abstract interface MessageListener2
{
	  public abstract void onMessagesReceived(MessageModel message, List others) throws RemoteException;
}
