/*
 * Converts incoming protocol messages into MessageModel objects. createMessage handles a live
 * ReceivedMessage and passes the result to a MessageListener2. createMessageList handles a
 * MessageEnvelope and appends the result to a caller's list. Both choose the model type from the
 * envelope type byte and the text command. Type 0 carries chat text, images, browse notices or
 * acknowledgements, and command 5 on other envelope types carries a contact-operation result. A
 * model typed -11111 is dropped instead of delivered, and every method is static synchronized, so
 * conversions run one at a time.
 */
package net.lorsatec.taobao.wangwang.out.imservice;

import android.os.RemoteException;

import com.taobao.wwseller.common.utils.DateUtil;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.utils.AppManager;

import java.util.Date;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.packet.ImageInfo;
import net.lorsatec.taobao.wangwang.packet2.MessageEnvelope;
import net.lorsatec.taobao.wangwang.packet2.ReceivedMessage;

public final class MessageBuilder
{
  /**
   * Sets unread to 3 on the stored row whose id equals the acknowledged sequence number. For
   * example, ack 42 builds "update MessageModel set unread = 3 where id=42".
   */
  private static void markUnread(int mcode)
  {
    String update = "update MessageModel set unread = 3 where id=" + mcode;
    LogUtlis.e("sendMessage", update);
    AppManagerSqlDao.getInstance(AppManager.context).executeUpdate(update, null);
  }

  /**
   * Only command 5 is handled, and any other command leaves the model's type untouched.
   */
  private static synchronized void dispatchStatus(ReceivedMessage arg0, int arg1, MessageModel arg2)
  {
	  switch(arg1) {
	  case 5:
		  applyStatusCode(arg0, arg2);break;
	  default:break;
	  }
  }
  /**
   * Copies the contact-operation message into the body and maps the result code to a model type,
   * leaving the type unchanged for unknown codes. parseInt runs first, so a non-numeric result
   * throws NumberFormatException. A numeric result is stored in the shared static
   * MessageModel.result, so "785" stores 785 and sets type 11.
   */
  private static synchronized void applyStatusCode(ReceivedMessage arg0, MessageModel arg1)
  {
	    arg1.getContactname();
	    arg1.getBody();
	    String status = arg0.getMsg().getCntOp().getResult();
	    arg1.setBody(arg0.getMsg().getCntOp().getMsg());
	    MessageModel.result = Integer.parseInt(status);
	    // Codes 770 and 771 both map to -11111, so those results are never delivered.
	    if (status.equals("769"))
	      arg1.setType(13);
	    else if (status.equals("786"))
	      arg1.setType(10);
	    else if (status.equals("770"))
	      arg1.setType(-11111);
	    else if (status.equals("771"))
	      arg1.setType(-11111);
	    else if (status.equals("785"))
	      arg1.setType(11);
	    else if (status.equals("784"))
	      arg1.setType(14);
  }
  
  /**
   * Fills sender, parsed body, the ack sequence as mid, and send time, then lets the branch for
   * the type and command override body and type before delivery.
   */
  public static synchronized void createMessage(ReceivedMessage arg0, MessageListener2 listener) throws RemoteException
  {
	  MessageModel msg = new MessageModel();
	  msg.setContactname(arg0.getSendId());
	  msg.setBody(arg0.getMsg().getParsedMsg());
	  msg.setUnread(0);
	  msg.setMid(arg0.getMsg().getMsgTxt().getAckSeq());
	   // Send time is scaled by 1000 for the Date and the model date, so 1500000000 becomes
	   // 1500000000000.
	   Long timer = arg0.getSendTime() * 1000L;
	   LogUtlis.e("DateUtil.dateToString(date2)", timer);
	   LogUtlis.e("DateUtil.dateToString(date2)", DateUtil.dateToString(new Date(timer)));
	   msg.setDate(timer);
	   short cmd = (arg0.getMsg().getMsgTxt().getCmd());
	   byte type = arg0.getMsg().getType();
	   int ack = arg0.getMsg().getMsgTxt().getAckSeq();
	   LogUtlis.e("createMessage", "meeageCmd" + cmd);
	   String body = arg0.getMsg().getMsgTxt().getContent();
	   switch(type) {
	   case 0:
		   // Command 4 is an acknowledgement: the referenced stored row is marked and this model
		   // is suppressed.
		   if(cmd == 4) {
			   LogUtlis.e("sendMessage", "ack" + ack);
			   markUnread(ack);
			   msg.setType(-11111); break;
		   }
		   // A null or empty text falls through to the log at the end and keeps the parsed body
		   // and the default type.
		   if((body != null) && (body.length() != 0) && (!body.equals(""))) {
			   if((cmd == 0) || (cmd == 7)) {
				   msg.setBody(body); msg.setType(1); break; }
			   if(cmd == 3) {
				   msg.setBody(body);
				   msg.setType(2); break; }
			   if(cmd == 12) {
				   LogUtlis.e("及时焦点", "及时焦点");
				   String body1 = arg0.getMsg().getMsgTxt().getContent();
				   // Content holding the order item marker returns early, so the listener is never
				   // called for it. Other command 12 content is kept in the remark and shown as a
				   // fixed browse notice with type 47.
				   if(body1.indexOf("$bizOrder.itemID:") != -1) {
					   LogUtlis.e("bodyhasOrder", body1);
					   return;
				   }
				   LogUtlis.e("bodyhasnotOrder", "body" + body1);
				   LogUtlis.e("bodyhasnotOrder", Long.valueOf(msg.getDate()));
				   msg.setRemark(arg0.getMsg().getMsgTxt().getContent());
				   msg.setBody("@我正在浏览您的宝贝哦...");
				   msg.setType(47); break; }
			   if(cmd == 34) {
				   handleOfflineImage(arg0, msg); break; }
			   // Unlisted commands keep their current type, and command 6 is suppressed.
			   if(cmd != 6) break;
			   msg.setType(-11111); break; }
		   LogUtlis.e("messageModel.getBody()  is empty", "x"); break;
	   case 1:
		   LogUtlis.e("NtfImMessageRspBean", arg0.toString());
		   dispatchStatus(arg0, cmd, msg); break;
	   case 2:
		   LogUtlis.e("NtfImMessageRspBean", arg0.toString());
		   dispatchStatus(arg0, cmd, msg); break;
	   default:break;
	   }
	   // Delivery is skipped without a listener and for suppressed models. The listener is locked
	   // during the call, so other code synchronizing on it waits.
	   if ((listener != null)&&(msg.getType() != -11111)) {
	        synchronized (listener) {
	          listener.onMessagesReceived(msg, null);
	          LogUtlis.e("info", "333**************");
	        }
	   }
  }
  
  /**
   * Same mapping as createMessage with these differences: the body starts as raw content, commands
   * 7 and 12 get no special handling, and envelope type 1 becomes a subscription message. Results
   * go into arg1, which must be non-null and mutable.
   */
  public static synchronized void createMessageList(MessageEnvelope arg0, List arg1)
  {
	  MessageModel msg = new MessageModel();
	  msg.setContactname(arg0.getFromId());
	  msg.setBody(arg0.getMsgTxt().getContent());
	  msg.setUnread(0);
	  msg.setMid(arg0.getMsgTxt().getAckSeq());
	   Long timer = arg0.getSendTime() * 1000L;
	   LogUtlis.e("DateUtil.dateToString(date2)", DateUtil.dateToString(new Date(timer)));
	   msg.setDate(timer);
	   short cmd = (arg0.getMsgTxt().getCmd());
	   byte type = arg0.getType();
	   int ack = arg0.getMsgTxt().getAckSeq();
	   LogUtlis.e("sendimage", Integer.valueOf(type));
	   switch(type) {
	   case 0:
		   if(cmd == 4) {
			   LogUtlis.e("sendMessage", "ack" + ack);
			   markUnread(ack);
			   msg.setType(-11111); break;
		   }
		   if((msg.getBody() != null) && (msg.getBody().length() != 0)) {
			   if(cmd == 0) {
				   msg.setType(1); break; }
			   if(cmd == 3) {
				   msg.setType(2); break; }
			   if(cmd == 34) {
				   handleOfflineImage(arg0, msg); break; }
			   if(cmd != 6) break;
			   msg.setType(-11111); break;
		   }
		   LogUtlis.e("messageModel.getBody()  is empty", "x");
		  break;
	   case 1:
		   LogUtlis.e("NtfImMessageRspBean", arg0.toString());
		   handleSubscribeMessage(arg0, msg);
		   break;
	   case 2:
		   LogUtlis.e("NtfImMessageRspBean", arg0.toString());
		   dispatchStatus(arg0, cmd, msg);
		   break;
	   default: break;
	   }
	   // Suppressed models are left out of the list.
	   if(msg.getType() != -11111) {
		     arg1.add(msg);
	   }
  }
  
  private static synchronized void dispatchStatus(MessageEnvelope arg0, int arg1, MessageModel arg2)
  {
	  switch(arg1) {
	  case 5:
		  applyStatusCode(arg0, arg2);break;
	  default: break;
	  }
  }
  
  private static synchronized void applyStatusCode(MessageEnvelope arg0, MessageModel arg1) {
	  arg1.getContactname();
	  arg1.getBody();
	  LogUtlis.e("hanldAddFrindMessage==>", arg0.toString());
	  String status = arg0.getCntOp().getResult();
	  arg1.setBody(arg0.getCntOp().getMsg());
	  MessageModel.result = Integer.parseInt(status);
	  if (status.equals("769"))
	    arg1.setType(13);
	  else if (status.equals("786"))
	    arg1.setType(10);
	  else if (status.equals("770"))
	    arg1.setType(-11111);
	  else if (status.equals("771"))
	    arg1.setType(-11111);
	  else if (status.equals("785"))
	    arg1.setType(11);
	  else if (status.equals("784"))
	    arg1.setType(14);
  }
  
  /**
   * Replaces the body with JSON of the image info parsed from the text content and sets type 51.
   */
  private static synchronized void handleOfflineImage(MessageEnvelope arg0, MessageModel arg1)
  {
	  LogUtlis.e("sendimage", "hanldOfflineImageMsg");
	  arg1.setType(51);
	  arg1.setBody(PacketUtil.parseImageInfo(arg0.getMsgTxt().getContent()).toJson());
  }
  
  /**
   * Subscription messages keep the raw content, get a fixed title, and take type 3.
   */
  private static synchronized void handleSubscribeMessage(MessageEnvelope arg0, MessageModel arg1)
  {
	  arg1.setBody(arg0.getMsgTxt().getContent());
	  arg1.setTitle("订阅消息");
	  arg1.setType(3);
  }
  
  /**
   * Parses the image info once and reuses it for both the body and the log.
   */
  private static synchronized void handleOfflineImage(ReceivedMessage arg0, MessageModel arg1)
  {
	  LogUtlis.e("sendimage", "hanldOfflineImageMsg");
	  arg1.setType(51);
	  ImageInfo i = PacketUtil.parseImageInfo(arg0.getMsg().getMsgTxt().getContent());
	  arg1.setBody(i.toJson());
	  LogUtlis.e("sendimagexxoo", i.toJson());
  }
}
