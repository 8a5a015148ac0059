/*
 * Turns numeric result codes into user-facing text. Add-contact result codes become fixed Chinese
 * messages, and login failures become either server-supplied text or localized string resources.
 * resolveCode reduces an error type and code pair to one number. getLoginErrorText takes the same
 * pair directly, reading the service connection through LoginState and the app context through
 * AppManager. Nothing is cached, so each call rereads the service and the resources.
 */
package com.taobao.wwseller.login.utils;

import android.os.RemoteException;

import com.taobao.wwseller.R;
import com.taobao.wwseller.login.session.LoginState;

import java.io.UnsupportedEncodingException;

public class LoginErrorParse {

	/**
	 * Type 1 gives 10, which getLoginErrorText's code table also maps to the no-network text. Type
	 * 4 passes errorcode through, so (4, 2) gives 2. Type 6 gives 0, and any other type gives -1.
	 */
	public static int resolveCode(int error, int errorcode) {
		switch (error) {
		case 1:
			return 10;
		case 4:
			return errorcode;
		case 6:
			return 0;
		}
		return -1;
	}

	/**
	 * Code 770 has no entry here and falls to the unknown-error text, as do negative codes and
	 * gaps such as 11.
	 */
	public static String getErrorText(int apiErrorCode) {

		switch (apiErrorCode) {
		case 0:
			return "添加成功";
		case 1:
			return "该联系人已经是你的好友，不能再次添加";
		case 2:
			return "联系人ID不存在";
		case 3:
			return "您的联系人已经达到了最大人数，不能再添加新的联系人了";
		case 4:
			return "今日添加联系人数目已满";
		case 5:
			return "对方需要验证";
		case 6:
			return "您的帐号未激活，不能添加联系人，请先激活";
		case 7:
			return "对方未激活";
		case 8:
			return "等待验证";
		case 9:
			return "该用户拒绝被任何人添加为好友";
		case 785:
			return "对方拒绝被添加";
		case 10:
			return "操作太频繁,请稍后再试";
		case 12:
			return "E客服相关";
		default:
			break;
		}
		return "未知错误";
	}
	//处理添加联系人，回复的错误内容
	
	public static String getContactErrorText(int apiErrorCode, String errorMsg) {

		// This is the same table as getErrorText, except that 770 has text here too, and that 785
		// and 770 append errorMsg after a colon when it is non-null.
		switch (apiErrorCode) {
		case 0:
			return "添加成功";
		case 1:
			return "该联系人已经是你的好友，不能再次添加";
		case 2:
			return "联系人ID不存在";
		case 3:
			return "您的联系人已经达到了最大人数，不能再添加新的联系人了";
		case 4:
			return "今日添加联系人数目已满";
		case 5:
			return "对方需要验证";
		case 6:
			return "您的帐号未激活，不能添加联系人，请先激活";
		case 7:
			return "对方未激活";
		case 8:
			return "等待验证";
		case 9:
			return "该用户拒绝被任何人添加为好友";
		case 785:
			return (errorMsg != null ? ("对方拒绝被添加:" + errorMsg) : "对方拒绝被添加");
		case 10:
			return "操作太频繁,请稍后再试";
		case 12:
			return "E客服相关";
		case 770:
			return (errorMsg != null ? ("对方拒绝被添加:" + errorMsg) : "对方拒绝被添加");
		default:
			break;
		}
		return "未知错误";
	}

	/**
	 * Only types 1 and 4 produce text; any other type returns null, so callers must handle a null
	 * result.
	 */
	public static String getLoginErrorText(int type,int errorcode)
	{
		String text=null;
		switch (type) {
		case 1:
			text = AppManager.context.getString(R.string.LErrorNoNetwork);
			break;
		case 4:
			// For type 4, the bytes from the service connection's getSecretKey take priority as
			// the message. A missing manager, service or connection, or a RemoteException, leaves
			// data null, and the code table below is used instead.
			byte[] data=null;
			if (LoginState.accountManager != null
					&& LoginState.accountManager.aliwwService != null
					&& LoginState.accountManager.aliwwService.connection != null) {
				try {
					data = LoginState.accountManager.aliwwService.connection.getSecretKey();
				} catch (RemoteException exception) {
					data = null;
				}
			}
			if (data != null && data.length > 0) {
				try {
					// The bytes are decoded as GBK first. UTF-8 is tried only when the GBK charset
					// is unsupported, and if both fail, text stays null.
					text = new String(data, "GBK");
				} catch (UnsupportedEncodingException exception) {
					try {
						text = new String(data, "UTF-8");
					} catch (UnsupportedEncodingException exceptionUtf) {
					}
				}

				if (text != null) {
					// This break leaves the outer switch, skipping the code table and returning
					// the decoded text.
					break;
				}
			}
			switch (errorcode) {
				case 1:
					text = AppManager.context.getString(R.string.LErrorInvalidUser);
					break;
				case 2:
					text = AppManager.context.getString(R.string.LErrorPassword);
					break;
				case 3:
					text = AppManager.context.getString(R.string.LErrorBlackUser);
					break;
				case 4:
					text =AppManager.context.getString(R.string.LErrorAuthorizationLimit);
					break;
				case 5:
					text = AppManager.context.getString(R.string.LErrorAccountCountLimit);
					break;
				case 6:
					text = AppManager.context.getString(R.string.IErrorNeedOtherServer);
					break;
				case 7:
					text = AppManager.context.getString(R.string.IErrorWangCannotLogin);
					break;
				case 8:
					text = AppManager.context.getString(R.string.IErrorCannotLogin);
					break;
				case 9:
					text = AppManager.context.getString(R.string.LErrorConnectError);
					break;
				case 10:
					text = AppManager.context.getString(R.string.LErrorNoNetwork);
					break;
				case 11:
					text = "该长ID,没有绑定旺旺号!";
					break;
				case 12:
					text = "已经被别的旺号绑定!";
					break;
				case 13:
					text = "已经被别的旺号做了免登录设置!";
					break;
				case 14:
					text = AppManager.getContext().getString(R.string.LErrorAccountNotActivation);
					break;
				case 15:
					text = AppManager.getContext().getString(R.string.LErrorAccountWrongPhone);
					break;
				case 16:
					text = AppManager.getContext().getString(R.string.LErrorLoginDoubleCheck);
					break;

				case 21:
					text = "子帐号过期";
					break;
				case 22:
					text = "子帐号未开通";
					break;
				case 23:
					text = "子帐号被暂停";
					break;
				case 24:
					text = "rid注册不成功";
					break;
				case 31:
					text = "ctu临时限制登录";
					break;
				case 32:
					text = "需要验证码";
					break;
 
			// Codes with no case, such as 0, 17 to 20 or 25 to 30, get the generic login-error
			// resource.
			default:
				text = AppManager.getContext().getString(R.string.LErrorLoginError);
				break;
			}
			break;
		default:
			break;

		

		}
		return text;
	}
}
