/*
 * Keeps one process-wide IM connection in static fields: a socket, its streams, and a PacketSender
 * and PacketReader that run on two new threads and share SendQueue.queue. connect picks a random
 * server from the given list and stores the credentials in SessionCache. It hands a version check
 * to CommandSender before the socket opens, then starts both threads. onSocketError calls
 * reloginLater when an account exists, relogin is allowed and none is pending. reloginLater
 * retries up to three times on a background thread and, if all fail, asks reloginHandler to start
 * again after 15 seconds. onDisconnect tears everything down and drops the session map and the
 * dispatcher.
 */
package net.lorsatec.taobao.wangwang.out;

import android.os.Handler;
import android.os.Message;

import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.NetWorkUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.friend.CommandSender;
import net.lorsatec.taobao.wangwang.net.PacketReader;
import net.lorsatec.taobao.wangwang.net.PacketSender;
import net.lorsatec.taobao.wangwang.net.SendQueue;
import net.lorsatec.taobao.wangwang.out.imservice.DataCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ErrorCallback;
import net.lorsatec.taobao.wangwang.out.imservice.EventCallback;
import net.lorsatec.taobao.wangwang.out.imservice.ImMessageDispatcher;
import net.lorsatec.taobao.wangwang.out.imservice.MessageCallback;
import net.lorsatec.taobao.wangwang.out.imservice.MessageListener2;
import net.lorsatec.taobao.wangwang.out.imservice.PresenceListener;
import net.lorsatec.taobao.wangwang.out.imservice.ResultCallback;
import net.lorsatec.taobao.wangwang.packet.ServerInfo;

public final class ConnectionManager {
	
	private static String testUsername = "sampleuser1";
	private static String testPassword = "PASSWORD_PLACEHOLDER";
	private static String testAccount = "sampleuser1";
	private static String testAccountPassword = "PASSWORD_PLACEHOLDER";
	public static boolean active = false;
	public static ImMessageDispatcher imListener;
	/**
	 * Suffix for thread names. It goes up on each started connection, so each new pair of threads
	 * gets names not used before.
	 */
	static int threadCount = 0;
	public static Socket socket = null;
	public static OutputStream outputStream = null;
	public static InputStream inputStream = null;
	public static PacketSender sender = null;
	public static PacketReader reader = null;
	/**
	 * True while reloginLater owns a reconnect attempt. onSocketError reads it to avoid starting a
	 * second one.
	 */
	public static Boolean reloginFlag = false;
	public static boolean reconnecting = false;
	/**
	 * reloginTimes counts reloginLater calls with flag 1, and reconnectTimes counts all others.
	 * reloginCount counts both. All three are only logged.
	 */
	static int reloginTimes = 0;
	static int reconnectTimes = 0;
	static int reloginCount = 0;
	private static int errorCount = 0;
	/**
	 * When this is false, connect returns before opening a socket.
	 */
	public static Boolean connectLock = true;
	/**
	 * Picks a uniform index from 0 to size-1. With three servers, Math.random()*3 falls in [0,3),
	 * so the cast gives 0, 1 or 2. An empty list gives index 0, and get throws.
	 */
	private static ServerInfo pickRandom(List _list) {
		final int low = 0;
		final int high = _list.size() - 1;
		final int pickedNumber = (int)(low + (Math.random() * (high - low + 1)));
		return (ServerInfo)_list.get(pickedNumber);
	}
	/**
	 * 停止通信
	 * */
	public synchronized static void stopNetWork()
	{
		// Each component is stopped and then nulled even when it was already absent. If
		// socket.close throws, the sender and reader steps are skipped.
		try {
			LogUtlis.e("stopNetWork", "start");
			if (socket != null) {
				socket.close();
			} else {
				LogUtlis.e("stopNetWork", "s==null");
			}
			socket = null;
			if (sender != null) {
				sender.stop();
			} else {
				LogUtlis.e("stopNetWork", "SENDER==null");
			}
			sender = null;
			if (reader != null) {
				// The listener is detached before stopping, so the old reader stops delivering to
				// the shared dispatcher.
				reader.setListener(null);
				reader.stop();
			} else {
				LogUtlis.e("stopNetWork", "READER==null");
			}
			reader = null;
			LogUtlis.e("stopNetWork", "end");
		} catch (IOException e) {
			LogUtlis.e("stopNetWorkError", e.getLocalizedMessage());
			e.printStackTrace();
		} 
	}
	/**
	 * 在后台线程中重新连接服务器，最多尝试三次，全部失败后15秒再试
	 * */
	public static void reloginLater(final int flag)
	{
		LogUtlis.e("relogin=>", "xxx");
		new Thread(){
			public void run() {
			    super.run();
			    synchronized (ConnectionManager.class) {
					// The check and the setting of reloginFlag happen under the class lock. Only
					// one thread can pass, and it passes only if there is no connected socket, no
					// pending relogin, and a network type other than -1.
					if ((socket != null && socket.isConnected()) || reloginFlag  || NetWorkUtils.getAPNType(AppManager.context) == -1)
					{
						LogUtlis.e("relogin=>", "reutrn");
						return;
					}
					reloginFlag = true;
				}
				LogUtlis.e("relogin=>", "start===" + LoginState.accountManager);
				if (LoginState.accountManager != null) {
					LoginState.accountManager.loginStatus = 0;
					LoginState.accountManager.tribeListLoaded = 0;
					LoginState.accountManager.contactListStatus = 0;
				}
				// reloginHandler passes 919191, so a delayed retry is counted as a reconnect, not
				// a relogin.
				if(flag==1)
				{
					reloginTimes++;
					reloginCount++;
				}
				else
				{
					reconnectTimes++;
					reloginCount++;
				}
				LogUtlis.e("HanldRelgoinError", "revreloadtime"+reloginTimes);
				LogUtlis.e("HanldRelgoinError", "reloadtime"+reconnectTimes);
				LogUtlis.e("HanldRelgoinError", "reloadcount"+reloginCount);
				int count = 3;
				reloginFlag = true;
				reconnecting = true;
				LoginState.isRelogin = true;
				// Up to three attempts. A success clears reloginFlag and breaks out. A failure
				// decrements count and tries again.
				while (count > 0) {
					LogUtlis.e("relogin", "retry=" + count);
					{
						stopNetWork();
						// A fresh queue with capacity 1000 drops any packets still queued for the
						// old connection. The login request below must go into this new queue, so
						// the order matters.
						SendQueue.queue=new LinkedBlockingQueue(1000);
						// 新的tcp 链接创建。
						ServerInfo serverAddress = pickRandom(SessionCache.pendingList);
						// Reads the user under "user", which only connect stores. The password is
						// read under "password", which sendLoginRequest stores.
						String username = (String) SessionCache.sessionMap.get("user");
						String password = (String) SessionCache.sessionMap.get("password");
						LogUtlis.e("relogin", "username=>" + username);
						if (Utils.StringisNotNull(username)
								&& Utils.StringisNotNull(password)) {
							sendLoginRequest(username, password,
									ImConstants.clientVersion);
						} else {
							if (imListener != null) {
								imListener.onNetError(13, false);
							}
							// Missing credentials end the thread with error 13. No further attempt
							// or delayed retry is made, which happens for example after
							// onDisconnect has replaced the session map.
							return;
						}

						String host = serverAddress.getHost();
						int port = serverAddress.getPort();
						LogUtlis.e("本次链接的服务器 ", host + " : " + port);
						try {

							socket = new Socket(host, port);
							// Blocking reads on the socket give up after 25 seconds.
							socket.setSoTimeout(25000);
							outputStream = socket.getOutputStream();
							inputStream = socket.getInputStream();
							sender = new PacketSender(outputStream,
									SendQueue.queue);
							reader = new PacketReader(inputStream,
									SendQueue.queue, sender);
							Thread t1 = new Thread(reader, "read thread"
									+ threadCount);
							Thread t2 = new Thread(sender, "send thread"
									+ threadCount);
							threadCount++;
							if (imListener == null) {
								imListener = new ImMessageDispatcher();
							}
							reader.setListener(imListener);
							t1.start();
							t2.start();
							reloginFlag = false;
							break;
						} catch (UnknownHostException e) {
							LogUtlis.e("ScoketError", "ScoketError");
							e.printStackTrace();
						} catch (IOException e) {
							LogUtlis.e("ScoketError", "IOException");

							e.printStackTrace();
						} catch (Exception e) {
							LogUtlis.e("ScoketError", "Exception");
							e.printStackTrace();
						}
						count--;
					}
				}
				LogUtlis.e("relogin", reloginFlag);
				// A flag that is still true means all three attempts failed. It is cleared so the
				// delayed reloginLater call is not blocked by its own guard.
				if (reloginFlag) {
						LogUtlis.e("relogin=>", "fild");
						reloginFlag = false;
					Message msg = reloginHandler.obtainMessage();
					reloginHandler.sendMessageDelayed(msg, 15 * 1000);
				} else {
					LogUtlis.e("relogin",reloginFlag);
					LogUtlis.e("relogin=>", "ok");
					reloginFlag = false;
				}
			
			}
		}.start();
	}
	/**
	 * Both values are cast to byte, so anything outside -128..127 wraps. For example, 300 becomes
	 * 44.
	 */
	public static void sendBytePair(final int id, final int status) {
		CommandSender.changeStatus((byte)id, (byte)status, SendQueue.queue);
	}
	public static void sendText(final String uid) {
		CommandSender.searchUser(uid, SendQueue.queue);
	}
	
	/**
	 * Stores the credentials and client version under "username", "password" and "version", then
	 * hands a version check to CommandSender with SendQueue.queue.
	 */
	private static void sendLoginRequest(String _username, String _password, String _clientVersion)
	{
		SessionCache.sessionMap.put("username", _username);
		SessionCache.sessionMap.put("password", _password);
		SessionCache.sessionMap.put("version", _clientVersion);
		CommandSender.sendCheckVersion(SendQueue.queue);
	}
	
	/**
	 * The address list must be non-empty. Unlike reloginLater, this does not stop an existing
	 * connection or replace the queue first. Any failure to open the socket is reported through
	 * notifyLoginFailure.
	 */
	public static void connect(String _username, String _password, List _pendingAddresses) {
		SessionCache.pendingList = _pendingAddresses;
		ServerInfo serverAddress = pickRandom(SessionCache.pendingList);
		reloginFlag = false;
		SessionCache.sessionMap.put("user", _username);
		String host = serverAddress.getHost();
		int port = serverAddress.getPort();
		sendLoginRequest(_username, _password, ImConstants.clientVersion);
		LogUtlis.e("本次链接的服务器 ", host + " : " + port);
		try {
				synchronized (connectLock) {
					if(!connectLock)
					{
						return;
					}
				}
				socket = new Socket(host, port);
				socket.setSoTimeout(25000);
				outputStream = socket.getOutputStream();
				inputStream = socket.getInputStream();
				sender = new PacketSender(outputStream, SendQueue.queue);
				reader = new PacketReader(inputStream, SendQueue.queue, sender);
				Thread t1 = new Thread(reader, "read thread"+threadCount);
				Thread t2 = new Thread(sender, "send thread"+threadCount);
				threadCount++;
				if (imListener == null) {
					imListener = new ImMessageDispatcher();
				}
				reader.setListener(imListener);
				t1.start();
				t2.start();
			} catch (UnknownHostException e) {
				LogUtlis.e("ScoketError", "ScoketError");
				notifyLoginFailure();
			} catch (IOException e) {
				LogUtlis.e("ScoketError", "IOException");
				notifyLoginFailure();
			} catch (Exception e) {
				LogUtlis.e("ScoketError", "Exception");
				notifyLoginFailure();
			}
	}
	/**
	 * Each overload forwards to the dispatcher. imListener must already exist, from initListener
	 * or connect, or the call throws NullPointerException.
	 */
	public static void addListener(MessageListener2 messageListener2) {
		imListener.setMessageListener(messageListener2);
	}
	public static void addListener(ResultCallback onLoginStateListener) {
		imListener.setLoginStateListener(onLoginStateListener);
	}
	public static void addListener(EventCallback requestSender) {
		imListener.setRequestSender(requestSender);
	}
	public static void addListener(PresenceListener presenceListener) {
		imListener.setPresenceListener(presenceListener);
	}
	public static void addListener(MessageCallback updataUIListener) {
		imListener.setGroupListener(updataUIListener);
	}
	public static void addListener(DataCallback updateTribeListener) {
		imListener.setTribeListener(updateTribeListener);
	}
	public static void addListener(ErrorCallback webService) {
		imListener.setWebServiceListener(webService);
	}
	public static void initListener() {
		if(imListener==null)
		{
			imListener = new ImMessageDispatcher();
		}
		
	}
	/**
	 * The error code is only logged. The reloginFlag snapshot is taken under a lock on that
	 * Boolean object, so a relogin that is already running is not restarted.
	 */
	public static void onSocketError(int error)
	{
		LogUtlis.e("onSocketError==>", "error=>" + error);
		errorCount++;
		LogUtlis.e("onSocketError==>", "errortmie=>" + errorCount);
		boolean need;
		synchronized(ConnectionManager.reloginFlag)
		{
			need = ConnectionManager.reloginFlag;
		}
		LogUtlis.e("onSocketError==>", "ALiCace.canRelogin" + LoginState.canRelogin);
		LogUtlis.e("onSocketError==>", "reloding" + ConnectionManager.reloginFlag);
		if (LoginState.accountManager != null && LoginState.canRelogin && !need) {
			if (ConnectionManager.imListener != null) {
				ConnectionManager.imListener.onNetError(12, 0);
			}
			ConnectionManager.stopNetWork();
			ConnectionManager.reloginLater(0);
		}
		return;
	}
	public static void onDisconnect(String cause)
	{
		LogUtlis.e("NetWorkError=>", "disconnect=>" + cause);
		ConnectionManager.stopNetWork();
		// Replacing the map discards the stored user and password. A later reloginLater then finds
		// no credentials and reports error 13.
		SessionCache.sessionMap = new HashMap();
		if (ConnectionManager.imListener != null) {
			ConnectionManager.imListener.clearListeners();
			ConnectionManager.imListener = null;
		}
	}
	/**
	 * Reports login failure to the login-state callback as (100, -1, null). The call is made while
	 * holding the callback's own monitor, and any exception it throws is only logged.
	 */
	private static void notifyLoginFailure() {
		if (imListener != null)
		{
			if(imListener.getLoginStateListener()!=null)
			{
			ResultCallback onLoginStateListener = imListener.getLoginStateListener();
			try {
				synchronized (onLoginStateListener) {
					
						onLoginStateListener.onResult(100, -1, null);
					

				}
			} catch (Exception e) {
				LogUtlis.e("sendLoginStates", e.getMessage());
			}
			}
		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class. The
	 * message is sent from reloginLater after a 15 second delay, and its arrival restarts
	 * reloginLater.
	 */
	static Handler reloginHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            reloginLater(919191);
        }
    };
}
