/*
 * Main contact screen with two tabs: a grouped friend list and a recent-contact list. onCreate
 * finishes any earlier instance, binds the views into static fields and registers this screen with
 * the account manager for data refreshes and string results. Both callbacks hand their work to a
 * Handler instead of touching views directly. onAttachedToWindow marks the account as logged in,
 * starts background refreshes and opens a chat queued for this user. The static helpers read views
 * that are only assigned in onCreate; calls made before it fail inside their own try blocks.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.app.ad.LoginAdBean;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.ui.LorsatecExpandableListView;
import com.taobao.wwseller.common.ui.MarqueeTextView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ScreenUtils;
import com.taobao.wwseller.goodfriend.adapter.FriendListAdapter;
import com.taobao.wwseller.goodfriend.adapter.RecentContactAdapter;
import com.taobao.wwseller.goodfriend.listener.StringCallback;
import com.taobao.wwseller.goodfriend.session.Session;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.config.Status;
import com.taobao.wwseller.login.listener.DataRefreshListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.lorsatec.taobao.wangwang.out.ConnectionManager;

/**
 * 列表界面
 */
public class GoodFridList extends ALiCommonActivityEx implements StringCallback, DataRefreshListener  {

	/**
	 * Holds the screen built most recently; onCreate finishes the previous holder before storing
	 * itself, and onDestroy uses it to tell whether this screen is still the registered one.
	 */
	public static GoodFridList instance;
	public static ImageView statusIcon;
	public static TextView statusText;
	/**
	 * Shown in place of the recent-contact list whenever that list has no rows.
	 */
	private static TextView emptyText;
	
	public static ListView recentContactList;

	public static ExpandableListView talkingRecentList = null;

	public static RecentContactAdapter recentAdapter = null;

	private LinearLayout recentTab;
	private ImageView recentTabIcon;
	private ImageView recentTabLine;

	/**
	 *显示广告的Bar
	 */
	private RelativeLayout adBar;

	MarqueeTextView adText;

	private ImageView closeAdButton;
	private RelativeLayout goodFriendLayout;
	private RelativeLayout recentContactLayout;
	private LinearLayout goodFriendTab;
	private ImageView goodFriendTabIcon;

	private ImageView goodFriendTabLine;

	private int tabIndex = 0;
	FriendListAdapter talkingAdapter = null;
	
	public String pendingId=null;

	public AsyncImageView headIcon;
	public AsyncImageView offlineHeadIcon;
	public TextView netErrorText;
	public EditText searchEdit;
	LoginAdBean adBean;
	ImageView clearButton;
	
	/**
	 * onDataRefresh posts refreshTask through this handler; messageHandler below receives the
	 * strings passed to onResult.
	 */
	Handler refreshHandler=new GoodFriendListHandler(this);
	Handler messageHandler =new MarqueeTextHandler(this);

	private Runnable refreshTask = new RefreshListRunnable(this);

	

	/**
	 * The msg argument is ignored. Handler.post does not merge duplicates, so each call queues one
	 * more run of refreshTask.
	 */
	@Override
	public final void onDataRefresh(int msg) {
		refreshHandler.post(refreshTask);
	}

	/**
	 * A null adapter or zero rows both count as empty. The list is made INVISIBLE rather than
	 * GONE, so it keeps its layout space while the empty text shows. If the views are still null,
	 * the exception is only logged.
	 */
	public static void updateListVisibility() {
		try {
			if (recentAdapter != null && recentAdapter.getCount() > 0) {
				recentContactList.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.GONE);
			} else {
				recentContactList.setVisibility(View.INVISIBLE);
				emptyText.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			LogUtlis.e("GoodRefreshUpdateInfoImageError", e.getLocalizedMessage());
		}
	}

	/**
	 * The bar is shown only when adBean exists and its enabled flag is false, and focus then moves
	 * to the ad text. In every other case, including a null adBean, the bar is hidden.
	 */
	final void updateAdBarState() {
		if(adBean!=null){
			LogUtlis.e("adBean", "setAdbarStatenull != adBean");
			if (!adBean.enabled) {
				adBar.setVisibility(View.VISIBLE);
				adBar.requestFocus();
				adText.setFocusable(true);
				adText.setFocusableInTouchMode(true);
				adText.requestFocus();
				return;
			}else{
				LogUtlis.e("adBean", "setAdbarbeclose");
			}
		}
		adBar.setVisibility(View.GONE);
		
	}

	/**
	 * Several ids share one drawable: 1 and 30, 2 and 4, 3 and 5. An id not listed keeps the
	 * current image. Example: 4 shows the busy icon and stores Status.findById(4); 8 only changes
	 * the icon.
	 */
	static public void setStatusIcon(int userState) {
		try {
			switch (userState) {
			case 8:
				statusIcon.setImageResource(R.drawable.offlinestate);
				break;
			case 1:
			case 30:
				statusIcon.setImageResource(R.drawable.online);
				break;
			case 2:
			case 4:
				statusIcon.setImageResource(R.drawable.busy);
				break;
			case 6:
				statusIcon.setImageResource(R.drawable.wait);
				break;
			case 3:
			case 5:
				statusIcon.setImageResource(R.drawable.leave);
				break;
			case 7:
				statusIcon.setImageResource(R.drawable.corbet);
				break;
			default:
				break;
			}
			if (userState != 8) {
				LoginState.accountManager.accountState.status = Status.findById(userState);
			}
		} catch (Exception e) {
			LogUtlis.e("a", e);
			LogUtlis.e("GoodRefreshUserStatusImageError", e.getLocalizedMessage());
		}
	}

	/**
	 * Exactly one tab is highlighted through its icon and line images, and only its layout is
	 * shown. A statistic is recorded: 10 for the friend tab, 11 for the recent tab. Any other id
	 * leaves the views unchanged.
	 */
	final void switchTab(int id) {
		try {
			switch (id) {
			case R.id.hao:
				StatisticsUtils.recordModelCount(10);
				goodFriendTabIcon.setImageResource(R.drawable.lxr_o);
				goodFriendTabLine.setImageResource(R.drawable.xzt);
				recentTabIcon.setImageResource(R.drawable.zjlt_d);
				recentTabLine.setImageResource(R.drawable.tm);
				goodFriendLayout.setVisibility(View.VISIBLE);
				recentContactLayout.setVisibility(View.GONE);
				break;
			case R.id.zui:
				StatisticsUtils.recordModelCount(11);
				goodFriendTabIcon.setImageResource(R.drawable.lxr_d);
				goodFriendTabLine.setImageResource(R.drawable.tm);
				recentTabIcon.setImageResource(R.drawable.zjlt_o);
				recentTabLine.setImageResource(R.drawable.xzt);
				goodFriendLayout.setVisibility(View.GONE);
				recentContactLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			LogUtlis.e("GoodRefreshswitchTabGoodRecentError", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the string in a message with what 0, so a caller on any thread passes it to
	 * messageHandler instead of updating views itself.
	 */
	@Override
	public final void onResult(String value) {

		Message msg = new Message();
		msg.what = 0;
		msg.obj = value;
		messageHandler.sendMessage(msg);

	}

	/**
	 * 
	 * 主界面头像的点亮和点灭，true 为亮， false 为灭
	 * 
	 * @param isLight
	 *            true 为亮， false 为灭
	 */
	final public void setHeadIconLight(boolean isLight) {
		// The login name is URL-encoded in GBK before it is used as the image key. Only the
		// encoding exception is caught here; anything else, such as a null user name, leaves this
		// method.
		try {
			LogUtlis.e("setHeadIconLight", isLight);
			headIcon.loadImage("http://avatar.example/headshow.htm?longId=" + URLEncoder.encode(LoginState.userName, "GBK"), isLight);
		} catch (UnsupportedEncodingException e) {
			LogUtlis.e("GoofriendSetHeadIconLightError", e.getLocalizedMessage());
		}
	}

	/**
	 * Offline always hides the ad bar. Going back online defers to updateAdBarState, so the bar
	 * only returns if adBean allows it.
	 */
	final public void showOnlineHead(boolean isOnline) {
		if (!isOnline) {
			headIcon.setVisibility(View.GONE);
			offlineHeadIcon.setVisibility(View.VISIBLE);
			netErrorText.setVisibility(View.VISIBLE);
			adBar.setVisibility(View.GONE);
		} else {
			headIcon.setVisibility(View.VISIBLE);
			offlineHeadIcon.setVisibility(View.GONE);
			netErrorText.setVisibility(View.GONE);
			updateAdBarState();
		}
	}

	/**
	 * Always switches to the online head first. Ids 1, 2 and 3 send the pair (1, id), and 7 sends
	 * (7, 7); each then stores the status and updates the icon. Other ids change only the head
	 * display.
	 */
	final public void setUserStatus(int state) {
		showOnlineHead(true);
		switch (state) {
		case 1:
			ConnectionManager.sendBytePair(1, 1);
			LoginState.accountManager.accountState.status = Status.findById(1);
			setStatusIcon(1);
			break;
		case 2:
			ConnectionManager.sendBytePair(1, 2);
			LoginState.accountManager.accountState.status = Status.findById(2);
			setStatusIcon(2);
			break;
		case 3:
			ConnectionManager.sendBytePair(1, 3);
			LoginState.accountManager.accountState.status = Status.findById(3);
			setStatusIcon(3);
			break;
		case 7:
			ConnectionManager.sendBytePair(7, 7);
			LoginState.accountManager.accountState.status = Status.findById(7);
			setStatusIcon(7);
			break;
		default:
			break;
		}
	}

	/**
	 * 有待打开的会话时，直接进入聊天界面
	 */
	@Override
	public void onAttachedToWindow() {
		// The order is: set loginStatus to 2, flush pending messages only when tribeListLoaded is
		// 1, start the signature updater, refresh the list data, then start AttachRefreshThread.
		super.onAttachedToWindow();
		try {
			if (LoginState.accountManager != null) {
				LoginState.accountManager.loginStatus = 2;
				if (LoginState.accountManager.tribeListLoaded == 1) {
					LoginState.accountManager.aliwwService.flushPendingMessages();
				}
				LoginState.accountManager.signatureUpdateUtil.start();
				LoginState.accountManager.refreshMainListData();
				new AttachRefreshThread(this).start();
				// A queued chat opens only when both pending fields are set and the account
				// matches the current login. A contact missing from the cache is still allowed;
				// only a cached blacklisted friend is refused, with a toast.
				if (LoginState.pendingChatAccount != null && LoginState.pendingChatContact != null
						&& LoginState.pendingChatAccount.equals(LoginState.loginUserId)) {
					boolean canTalk = true;
					Friend friend = LoginState.accountManager.contactCache.getContact(LoginState.pendingChatContact);
					if (friend != null) {
						if(friend.blacklisted) {
							LogUtlis.e("onAttachedToWindow==>", "===>"+getString(R.string.TErrorForTalkWithBlack));
							NotifyManager.showToastWithContext(getString(R.string.TErrorForTalkWithBlack));
							canTalk = false;
						}
					}
					if(canTalk) {
						Intent intent = new Intent(this, FriendTalkingActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("contactId", LoginState.pendingChatContact);
						// The display name is the contact id with every "cntaobao" removed, for
						// example "cntaobaoabc" becomes "abc".
						bundle.putString("nickname", LoginState.pendingChatContact.replace("cntaobao", ""));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
				// Cleared whether or not a chat was opened, so the same queued chat is not retried
				// on a later attach.
				LoginState.pendingChatAccount = null;
				LoginState.pendingChatContact = null;
			}
		} catch (Exception e) {
			LogUtlis.e("GoofriendListonAttachedToWindowError", e.getLocalizedMessage());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Assigned ahead of super.onCreate, so the value is already in place during the base
		// class's onCreate.
		checkLogin = false;
		
		super.onCreate(savedInstanceState);
		
		try {
			// Android requires requestWindowFeature to run before setContentView.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// Finishing the older screen first means the static view fields end up pointing at
			// this screen's views.
			if (instance != null) {
				instance.finish();
				instance = null;
			}
			instance = this;
			
			setContentView(R.layout.list_contacts);

			NotifyManager.context = this;

			((TextView) findViewById(R.id.text_li_loginname)).setText(LoginState.userName);

			findViewById(R.id.RelativeLayout01).setBackgroundResource(R.drawable.top_main);
			
			statusIcon = (ImageView) findViewById(R.id.image_sub_icon);

			// Shows the account's current status; this also writes the status back unless its id
			// is 8.
			setStatusIcon(LoginState.accountManager.accountState.status.id);

			LoginState.accountManager.setStringCallback(this);

			statusText = (TextView) findViewById(R.id.text_li_2);

			// The status text is cached in Session. When it is absent, it is loaded on a
			// background thread; onDestroy clears it, so a new screen loads it again.
			if (Session.statusMessage == null)
				new StatusTextLoadThread(this).start();
			else
				statusText.setText(Session.statusMessage);

			talkingRecentList = (ExpandableListView) findViewById(R.id.list_talkingrecent_list);// 群列表

			talkingAdapter = new FriendListAdapter(this, LoginState.accountManager.groupManager.groupData, LoginState.accountManager.groupManager.childData, this, talkingRecentList);
			talkingRecentList.setAdapter(talkingAdapter);

			View headerView = LayoutInflater.from(this).inflate(R.layout.list_group_item_head, null);

			// 添加顶栏
			LorsatecExpandableListView tmpListView = (LorsatecExpandableListView) talkingRecentList;

			// The logged height is 0, because the inflated view has not been measured yet; the
			// header height is passed explicitly below.
			LogUtlis.d("headerview.getHeight()===>", "===>"+headerView.getHeight());

			// 38 dip scaled by the display metrics, for example 57 pixels at a density of 1.5.
			tmpListView.setHeaderView(headerView,
			// 38单位的dip
					(int) ScreenUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
							38, getResources().getDisplayMetrics()));

			talkingRecentList.requestFocus();

			recentContactList = (ListView) findViewById(R.id.recent_contact_list);// 最近联系人列表
			emptyText = (TextView) findViewById(R.id.list_talkingrecent_default_text);

			// The recent list is filled once here from loadRecentContacts; later changes go
			// through recentAdapter and updateListVisibility.
			recentAdapter = new RecentContactAdapter(this,
					LoginState.accountManager.recentContactMgr.loadRecentContacts());
			recentContactList.setAdapter(recentAdapter);
			searchEdit = (EditText) findViewById(R.id.autoCompleteTextView01);
			
			
			adBar = (RelativeLayout) findViewById(R.id.adbar);
			adText = (MarqueeTextView) findViewById(R.id.adtext);
			adText.setOnClickListener(new AdTextClickListener(this));
			closeAdButton = (ImageView) findViewById(R.id.closeadbar);
			closeAdButton.setOnClickListener(new CloseAdClickListener(this));
			clearButton = (ImageView) findViewById(R.id.cananl);
			searchEdit.setOnClickListener(new SearchClickListener(this));
			clearButton.setOnClickListener(new ClearSearchClickListener(this));

			talkingRecentList.setOnItemLongClickListener(new FriendLongClickListener(this));

			findViewById(R.id.image_main_icon).setOnClickListener(new MainIconClickListener(this));

			headIcon = (AsyncImageView) findViewById(R.id.touxiang);

			String time = LoginState.headTimestamp;

			// This catch covers any exception, including a null user name. The offline image below
			// catches only the encoding exception, so a failure there ends the rest of onCreate.
			try {

				headIcon.loadImage("http://avatar.example/headshow.htm?longId=" + URLEncoder.encode(LoginState.userName, "GBK") + "&timestamp=" + time, true, true);

			} catch (Exception e) {
				e.printStackTrace();
			}

			offlineHeadIcon = (AsyncImageView) findViewById(R.id.touxiangoffline);
			try {

				offlineHeadIcon.loadImage("http://avatar.example/headshow.htm?longId=" + URLEncoder.encode(LoginState.userName, "GBK"), false, true);

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			netErrorText = (TextView) findViewById(R.id.neterror);
			netErrorText.setVisibility(View.GONE);

			netErrorText.setOnClickListener(new GoodFriendNetManagerListener(this));

			goodFriendLayout = (RelativeLayout) findViewById(R.id.good_friend_layout);
			recentContactLayout = (RelativeLayout) findViewById(R.id.recent_contact_layout);

			goodFriendTab = (LinearLayout) findViewById(R.id.hao);
			goodFriendTab.setVisibility(View.VISIBLE);
			goodFriendTabIcon = (ImageView) findViewById(R.id.haoyou);
			goodFriendTabLine = (ImageView) findViewById(R.id.haoyouline);

			recentTab = (LinearLayout) findViewById(R.id.zui);
			recentTab.setVisibility(View.VISIBLE);
			recentTabIcon = (ImageView) findViewById(R.id.zuijin);
			recentTabLine = (ImageView) findViewById(R.id.zuijinline);

			// The screen always opens on the friend tab.
			switchTab(R.id.hao);

			// One listener serves both tabs and receives the clicked tab view.
			View.OnClickListener listener = new GoodFridTabClickListener(this);

			goodFriendTab.setOnClickListener(listener);
			recentTab.setOnClickListener(listener);

			findViewById(R.id.taostate).setOnClickListener(new StateDialogClickListener(this));


			updateAdBarState();

			new StartupThread(this).start();

			// Registered last, so refresh callbacks only reach a screen whose views are already
			// bound.
			LoginState.accountManager.setDataRefreshListener(this,0);

		} catch (Throwable e) {
			LogUtlis.e("GoodFridListError==>", e);
		}

	}

	@Override
	protected void onDestroy() {
		// Unregistering only when this screen is still current keeps a newer screen's callbacks in
		// place.
		super.onDestroy();
		// A newer screen may already have registered itself; instance is null after reLogin.
		boolean current = instance == this || instance == null;
		if (current && LoginState.accountManager != null) {
			LoginState.accountManager.setDataRefreshListener(null, 0);
			LoginState.accountManager.setStringCallback(null);
		}
		if (current)
			Session.statusMessage = null;
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super.onKeyDown, so the base class's back handling
		// does not start from this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		try {
			return super.onKeyDown(keyCode, event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	protected void onStart() {
		// Each time the screen becomes visible, the friend adapter is told to redraw and the list
		// takes focus again.
		super.onStart();

		try {
			if (talkingAdapter != null)
				talkingAdapter.notifyDataSetChanged();
			if (talkingRecentList != null)
				talkingRecentList.requestFocus();
		} catch (Throwable e) {
			LogUtlis.e("GoodListonStartError", e);
		}
	}

}
