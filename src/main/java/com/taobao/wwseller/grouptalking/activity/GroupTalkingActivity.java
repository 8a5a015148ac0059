/*
 * Runs the chat screen for one tribe. It reads the tribe id and name from the launch extras or the
 * saved state, loads up to 50 stored messages from the database, and appends sent and received
 * messages as the account manager reports them through the listener callbacks. Every shown message
 * lives in the shared messages list, which GroupTalkAdapter renders; addMessage caps that list and
 * scrolls to the newest entry for the history load and both message callbacks. onCreate wires the
 * views to listener objects, onStart reloads the history and rebuilds the adapter, and onStop
 * keeps the unsent input as a draft on the tribe's ContactInfo. A static m_instance keeps at most
 * one such screen alive.
 */
package com.taobao.wwseller.grouptalking.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.QuickActionBar;
import com.taobao.wwseller.common.ui.QuickActionWidget;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.FriendBase;
import com.taobao.wwseller.grouptalking.adapter.GroupTalkAdapter;
import com.taobao.wwseller.grouptalking.model.ContactInfo;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.listener.OfflineListener;
import com.taobao.wwseller.login.listener.StatusNotifyListener;
import com.taobao.wwseller.login.listener.TribeMessageListener;
import com.taobao.wwseller.login.model.ChatMessage2;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.session.TalkPatterns;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.login.utils.TaobaoUrlSpan;
import com.taobao.wwseller.talking.activity.picture.ActionItem;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.SmileManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.TribeMessageDbModel;

/**
 * onCreate registers this class as the tribe-message and status listener, but most of the
 * interface callbacks are left empty here; only onRealTimeMessage and onSentMessage add to the
 * list.
 */
public class GroupTalkingActivity extends ALiCommonActivityEx implements
		OfflineListener, StatusNotifyListener, TribeMessageListener,
		QuickActionWidget.OnQuickActionClickListener
{

	/**
	 * Key of the tribe shown. loadHistory uses it as the query parameter, and it is also used for
	 * the tribe cache lookup and resetUnreadForTribe, and saved under "tribeid" so the screen can
	 * be recreated.
	 */
	public String tribeId;
	public String tribeTitle;
	private String tribeName;
	private String nickname;
	/**
	 * Each entry is a map with "Msg" (the ChatMessage2) and "flag" (Integer 2 or 3), or "gif" for
	 * an animated emoticon (NotifyItemClickListener). At most 50 entries are kept.
	 */
	List messages = new ArrayList();
	private boolean initialized = false;
	private TextView emptyText;
	/**
	 * A value of 0 picks the slide-in-from-left animation in onStart; any other value, including
	 * the default 1, slides in from the right.
	 */
	private int animDirection = 1;
	public int state = 1;
	private TextView infoText;
	EditText inputEdit;
	private Button sendButton;

	private ImageButton smileButton;

	private ListView historyList;

	private final int defaultMode = 1;
	private int unreadCount = 0;
	private SpannableStringBuilder draft = null;
	private int scrollPosition = 0;
	/**
	 * True between onStart and onStop.
	 */
	public boolean isActive = false;
	private int loadCount = 0;
	private TextView pageText;
	RelativeLayout smilePanel;
	RelativeLayout expandPanel;
	ImageButton expandButton;
	GridView smileGrid;

	QuickActionBar actionBar;

	GroupTalkAdapter adapter;

	ContactInfo contactInfo;
	/**
	 * Set in onCreate and cleared in onDestroy, but only by the instance it still points to; a new
	 * onCreate first finishes any earlier instance.
	 */
	public static GroupTalkingActivity m_instance = null;

	@Override
	public final void onForceDisconnect(Object eventData) {

	}

	private static String ensureHttpScheme(String paramString)
	{
		String[] arrayOfString = new String[2];
		arrayOfString[0] = "http://";
		arrayOfString[1] = "https://";
		boolean hasScheme = false;
		for (int i = 0; i < arrayOfString.length; i++)
		{
			// The case-insensitive test comes first, so a mixed-case scheme still counts as
			// present.
			if (paramString.regionMatches(true, 0, arrayOfString[i], 0,
					arrayOfString[i].length()))
			{
				hasScheme = true;
				// normalize the scheme's letter case
				if (!paramString.regionMatches(false, 0, arrayOfString[i], 0,
						arrayOfString[i].length()))
					paramString = arrayOfString[i]
							+ paramString.substring(arrayOfString[i].length());
				break;
			}
		}
		if (!hasScheme)
			paramString = arrayOfString[0] + paramString;
		return paramString;
	}

	/**
	 * Collects every whole-pattern match in order of appearance; it returns null only for null
	 * input and an empty list when nothing matches.
	 */
	private static ArrayList findMatches(String paramString,
			Pattern paramPattern)
	{
		if (paramString == null)
			return null;
		Matcher localMatcher = paramPattern.matcher(paramString);
		ArrayList localArrayList = new ArrayList();
		while (localMatcher.find())
		{
			localArrayList.add(localMatcher.group(0));
		}
		return localArrayList;
	}

	/**
	 * Wraps the message with its display flag and appends it. Flag 2 is used for type 0 history
	 * rows and for sent messages, and flag 3 for type 1 history rows and received real-time
	 * messages. At 50 entries the oldest is dropped first, so with 50 present, entry 0 goes and
	 * the new message becomes index 49.
	 */
	private void addMessage(ChatMessage2 paramMessage, int paramInt)
	{
		HashMap localHashMap = new HashMap();
		localHashMap.put("Msg", paramMessage);
		localHashMap.put("flag", Integer.valueOf(paramInt));
		if (this.messages.size() >= 50)
			this.messages.remove(0);
		this.messages.add(localHashMap);
		if (this.messages.size() == 0)
			this.emptyText.setVisibility(View.VISIBLE);
		else
			this.emptyText.setVisibility(View.GONE);
		// The adapter is null until the first onStart builds it; when present it is refreshed and
		// the list scrolls to the last entry.
		if (this.adapter != null)
		{
			this.adapter.notifyDataSetChanged();
			if (this.messages.size() > 0)
				this.historyList.setSelection(-1 + this.messages.size());
		}
	}

	/**
	 * Same as findMatches, using the web-URL pattern.
	 */
	private static ArrayList findLinks(String paramString)
	{
		if (paramString == null)
			return null;
		Matcher localMatcher = TalkPatterns.WEB_URL.matcher(paramString);
		ArrayList localArrayList = new ArrayList();
		while (localMatcher.find())
		{
			localArrayList.add(localMatcher.group(0));
		}
		return localArrayList;
	}

	// Loads the latest 50 stored messages of this tribe, oldest first
	private void loadHistory()
	{
		// The tribe id is bound as a parameter, and the descending id order with LIMIT 0, 50
		// selects the newest 50 rows.
		String str = "select * from TribeMessageDbModel where accountid="
				+ LoginState.accountManager.accountModel.getId().intValue()
				+ " and tribeid=?"
				+ " order by id desc LIMIT 0 , 50";
		LogUtlis.e("sql", str);
		String[] arrayOfString = new String[] { String.valueOf(this.tribeId) };
		List record = AppManagerSqlDao.getInstance().queryList(str,
				arrayOfString, TribeMessageDbModel.class);
		// Runs only when at least one row came back.
		if (record.size() - 1 >= 0)
		{
			LogUtlis.e("sql", Integer.valueOf(record.size()));
			// Walks the descending result from its end, so the oldest row is added first and the
			// newest ends up last. For example, rows with ids 90 down to 41 arrive as index 0 to
			// 49, and index 49 (id 41) is added first.
			for (int i = -1 + record.size(); i >= 0; i--)
			{
				TribeMessageDbModel local2 = (TribeMessageDbModel) record
						.get(i);
				ChatMessage2 localMessage = new ChatMessage2();
				// The stored text goes into title, which the long-press menu searches for links
				// and numbers; content holds the tribe id.
				localMessage.content = local2.getTribeid();
				localMessage.sender = local2.getContact();
				localMessage.readState = local2.getType();
				localMessage.title = local2.getMessage();
				localMessage.serverTime = local2.getSendtime();
				// Type 0 rows show like sent messages (flag 2) and type 1 rows like received ones
				// (flag 3); rows of any other type are not shown.
				switch (localMessage.readState)
				{
				default:
					break;
				case 0:
					addMessage(localMessage, 2);
					break;
				case 1:
					addMessage(localMessage, 3);
					break;
				}
			}
		}
	}

	@Override
	public final void onOffline()
	{
	}

	@Override
	public final void onStatusChanged(int paramInt)
	{
	}

	/**
	 * Builds the long-press menu for the row at listViewInt, which must be a valid index into
	 * messages; a row without the TextView_list_talk view gets no menu. The first item copies the
	 * shown text, then each link gets an open and a copy item. The menu titles are taken from
	 * docList in order, so the index of a choice matches its ActionItem.
	 */
	public final void showMessageMenu(View view, int listViewInt)
	{
		TextView textView = (TextView) view.findViewById(R.id.TextView_list_talk);
		if (textView != null)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			ChatMessage2 message = ((ChatMessage2) ((Map) this.messages.get(listViewInt)).get("Msg"));
			List docList = new ArrayList();
			docList.add(new ActionItem("复制全文本", textView.getText().toString().trim(), 0));
			List listStr = findLinks(message.title);
			if (listStr != null)
			{
				for (int i = 0; i < listStr.size(); i++)
				{
					String newUrl = ensureHttpScheme((String) listStr.get(i));
					ActionItem str = new ActionItem("打开： " + newUrl, newUrl, 2);
					ActionItem str2 = new ActionItem("复制： " + newUrl, newUrl, 1);
					docList.add(str);
					docList.add(str2);
				}
			}
			// Numbers are searched one space-separated token at a time.
			String[] arrMessage = message.title.split(" ");
			for (int i = 0; i < arrMessage.length; i++)
			{
				List phoneList = findMatches(arrMessage[i], TalkPatterns.MOBILE_NUMBER);
				if (phoneList != null)
				{
					for (int j = 0; j < phoneList.size(); j++)
					{
						// A token that holds a mobile number is blanked, so the later phone-number
						// pass does not list the same digits again.
						arrMessage[i] = "";
						String dail = (String) phoneList.get(j);
						ActionItem str3 = new ActionItem("拨打： " + dail, dail, 3);
						ActionItem str4 = new ActionItem("发送短信至： " + dail, dail, 4);
						docList.add(str3);
						docList.add(str4);
					}
				}
			}
			// The second pass runs over the remaining tokens and adds only a call item for each
			// PHONE_NUMBER match.
			for (int i = 0; i < arrMessage.length; i++)
			{
				List dailList = findMatches(arrMessage[i], TalkPatterns.PHONE_NUMBER);
				if (dailList != null)
				{
					for (int j = 0; j < dailList.size(); j++)
					{
						String dail = (String) dailList.get(j);
						ActionItem str3 = new ActionItem("拨打： " + dail, dail, 3);
						docList.add(str3);
					}
				}
			}
			CharSequence[] menuItems = new CharSequence[docList.size()];
			for (int i = 0; i < menuItems.length; i++)
			{
				menuItems[i] = ((ActionItem) docList.get(i)).getTitle();
			}
			builder.setTitle("操作选项");
			builder.setItems(menuItems, new ClipboardDialogClickListener(this, docList));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Incoming tribe messages are appended with flag 3.
	 */
	@Override
	public final void onRealTimeMessage(ChatMessage2 message)
	{
		LogUtlis.e("onRecvRealTimeMessage", "ContactModel");
		addMessage(message, 3);
	}

	AdapterView.OnItemClickListener smileItemClickListener;
	AdapterView.OnItemClickListener itemClickListener;
	AlertDialog dialog = null;
	
	private View.OnClickListener sendClickListener;
	private View.OnClickListener smileClickListener;
	private View.OnClickListener attachClickListener;
	private View.OnTouchListener editTouchListener;
	private View.OnTouchListener historyTouchListener;
	private AdapterView.OnItemLongClickListener historyLongClickListener;
	private View.OnClickListener toggleSmileListener;

	/**
	 * When the panel is hidden, the keyboard is hidden first and the ShowViewHandler callback runs
	 * 100 ms later on the main thread, which gives the keyboard time to close. When the panel is
	 * visible, it is hidden at once.
	 */
	protected final void toggleSmilePanel()
	{
		int i = this.smilePanel.getVisibility();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); 
		if (i == View.GONE)
		{
			imm.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
			new Handler(Looper.getMainLooper(), new ShowViewHandler(this)).sendEmptyMessageDelayed(0, 100L);
		}
		else
		{
			this.smilePanel.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onNetworkError(int cause)
	{
	}

	@Override
	public final void onRelogin(boolean isConnected)
	{
	}

	public final void onObjectReceived(Object message)
	{
	}

	/**
	 * Own sent messages reported by the account manager are appended with flag 2.
	 */
	@Override
	public final void onSentMessage(ChatMessage2 message)
	{
		addMessage(message, 2);
	}

	public final void onMemberChanged()
	{
	}

	public final void onTribeUpdated()
	{
	}

	public final void onTribeDismissed()
	{
	}

	@Override
	public final void onQuickActionClicked(int position)
	{
	}

	@Override
	public final void onShowDialogError(int code){
		
	}
	

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only one group chat screen is kept: opening another tribe finishes the previous one, and
		// that screen's onDestroy then leaves the new registrations in place.
		if(m_instance != null){
			m_instance.finish();
		}
		m_instance = this;
		// The emoji helpers are set up before the emoji grid adapter and the draft conversion in
		// onStart use them.
		SmileManager.context = this;
		EmojiConverter.init(this);
		SmileManager.init(this);
		TaobaoUrlSpan.appContext = this;
		
		actionBar = new QuickActionBar(this, 1);
		actionBar.getTitleView().setOnClickListener(new TalkingHistoryClickListener(this));
		actionBar.setOnDismissListener(new PopupDismissListener(this));

		this.contentView = LayoutInflater.from(this).inflate(
				R.layout.grouptalking, null);
		setContentView(this.contentView);
		StatisticsUtils.recordModelCount(14);
		Bundle bundle;
		// After recreation the tribe comes from the state written by onSaveInstanceState.
		// Otherwise it comes from the launch intent, which must supply a non-null extras bundle
		// with "tribeid" and "tribename".
		if (savedInstanceState != null) {
			bundle = savedInstanceState;
		}
		else {
			bundle = getIntent().getExtras();
		}
		LoginState.accountManager.setTribeMessageListener(this);
		LoginState.accountManager.setStatusNotifyListener(this);
		this.tribeId = bundle.getString("tribeid");
		this.tribeName = bundle.getString("tribename");
		this.nickname = LoginState.accountManager.accountModel.getNickname();
		// This is null when the tribe is not cached; onStart and onStop both check for that.
		this.contactInfo = LoginState.accountManager.tribeCache.getTribe(this.tribeId);
		// Each listener object is made once and then attached to the views below.
		if (this.toggleSmileListener == null)
			this.toggleSmileListener = new BarToggleClickListener(this);
		if (this.attachClickListener == null)
			this.attachClickListener = new HideViewClickListener(this);
		if (this.sendClickListener == null)
			this.sendClickListener = new SendMessageClickListener(this);
				
		if (this.smileClickListener == null)
			this.smileClickListener = new PanelToggleListener(this);
		if (this.editTouchListener == null)
			this.editTouchListener = new PanelTouchListener(this);
		if (this.historyTouchListener == null)
			this.historyTouchListener = new KeyboardHideTouchListener(this);
		if (this.smileItemClickListener == null)
			this.smileItemClickListener = new EmojiItemClickListener(this);
		
		if (this.itemClickListener == null)
			this.itemClickListener = new NotifyItemClickListener(this);
		if (this.historyLongClickListener == null)
			this.historyLongClickListener = new MessageLongClickListener(this);

		
		((TextView) findViewById(R.id.tribeName)).setText(this.tribeName);
		this.contentView.findViewById(R.id.cancelButton).setOnClickListener(
				new GroupTalkingFinishListener(this));
		
		View layoutView = this.contentView;
		setProgressBarVisibility(true);

		this.talkInfoPanel = (RelativeLayout) layoutView.findViewById(R.id.RelativeLayout_TalkInfo);
		this.talkInfoPanel.setVisibility(View.GONE);
		this.infoText = (TextView) layoutView.findViewById(R.id.Talk_info_textview);
		this.inputEdit = (EditText) layoutView.findViewById(R.id.EditText_talk);
		this.sendButton = (Button) layoutView.findViewById(R.id.Button_talk);
		this.smileButton = (ImageButton) layoutView.findViewById(R.id.Button_Smile);
		this.expandPanel = (RelativeLayout) layoutView.findViewById(R.id.jt);
		this.expandButton = (ImageButton) layoutView.findViewById(R.id.jtimg);
		this.expandButton.setOnClickListener(this.toggleSmileListener);
		this.historyList = (ListView) layoutView.findViewById(R.id.Talk_History_ListView);
		this.emptyText = ((TextView) layoutView.findViewById(R.id.searchNullText));
		historyList.setSelector(R.drawable.transparent);
		historyList.setOnTouchListener(this.historyTouchListener);
		historyList.setLongClickable(true);
		this.pageText = ((TextView) layoutView.findViewById(R.id.TextView_talk_page));
		this.pageText.setVisibility(View.GONE);
		this.smilePanel = ((RelativeLayout) layoutView.findViewById(R.id.RelativeLayout_talk_smile));
		this.smilePanel.setVisibility(View.GONE);
		
		Button button1 = (Button) layoutView.findViewById(R.id.commonButton);
		Button button2 = (Button) layoutView.findViewById(R.id.dongtaiButton);
		this.smileGrid = (GridView) layoutView.findViewById(R.id.smile_grid);
		LinearLayout bqLinearLayout = (LinearLayout) layoutView.findViewById(R.id.biaoqing);
		this.smileGrid.setAdapter(new EmojiAdapter(this, this));
		this.smileGrid.setOnItemClickListener(this.smileItemClickListener);
		button1.setOnClickListener(new FaceTabOneClickListener(this, bqLinearLayout));
		button2.setOnClickListener(new FaceTabTwoClickListener(this, bqLinearLayout));
		
		// The input starts unfocusable; the InputFocusHandler message posted at the end of
		// onCreate is handled 500 ms later.
		this.inputEdit.setFocusable(false);
		this.inputEdit.setFocusableInTouchMode(false);
		this.inputEdit.addTextChangedListener(new InputTextWatcher(this));
		this.inputEdit.setOnTouchListener(this.editTouchListener);
		this.sendButton.setOnClickListener(this.sendClickListener);
		this.smileButton.setOnClickListener(this.smileClickListener);
		registerForContextMenu(this.historyList);
		this.historyList.setOnItemLongClickListener(this.historyLongClickListener);
		this.initialized = true;
		findViewById(R.id.jilu_image).setOnClickListener(new TalkingHistoryButtonListener(this));
		
		Handler handler = new Handler(Looper.getMainLooper(), new InputFocusHandler(this));
		handler.sendEmptyMessageDelayed(0, 500L);
	}
	
	private RelativeLayout talkInfoPanel;
	private View contentView;
	@Override
	protected void onDestroy()
	{
		// Only the current instance clears the static field and the listeners, so an older screen
		// finished by a newer onCreate does not unregister the newer one.
		if (m_instance == this) {
			m_instance = null;
			if (LoginState.accountManager != null) {
				LoginState.accountManager.setTribeMessageListener(null);
				LoginState.accountManager.setStatusNotifyListener(null);
			}
		}
		super.onDestroy();
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}

	/**
	 * Back first closes an open emoji panel and consumes the key. With the panel already closed,
	 * it finishes the screen and still passes the key to the superclass.
	 */
	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		boolean bool = false;
		switch (paramInt) {
		default:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (this.smilePanel.getVisibility() == View.GONE) {
				finish();
			} else {
				this.smilePanel.setVisibility(View.GONE);
				bool = true;
			}
		}

		if (!bool)
			bool = super.onKeyDown(paramInt, paramKeyEvent);
		return bool;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The emoji panel is closed whenever the screen is paused.
		this.smilePanel.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * These keys match the ones read in onCreate, so a recreated screen reopens the same tribe.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tribeid", this.tribeId);
		outState.putString("tribename", this.tribeName);
	}

	/**
	 * Pops the quick action bar at the given view and switches the expand button's background
	 * image.
	 */
	public void onShowBar(View paramView) {
		this.actionBar.show(paramView);
		this.expandButton.setBackgroundResource(R.drawable.talk_bottom);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.smilePanel.setVisibility(View.GONE);

		if (LoginState.accountManager != null) {
			// Everything below runs only while an account manager exists.
			LoginState.accountManager.resetUnreadForTribe(this.tribeId);

			isActive = true;
			nickname = LoginState.accountManager.accountModel.getNickname();
			if (this.messages == null)
				this.messages = new ArrayList();
			// The list is rebuilt from stored rows on each start, discarding entries added since
			// the last load.
			this.messages.clear();
			loadHistory();
			adapter = null;
			// A new adapter is built on every start over the reloaded list.
			adapter = new GroupTalkAdapter(this, messages, this, LoginState.accountManager.accountModel.getNickname());
			this.historyList.setDivider(getResources().getDrawable(R.drawable.singleline));
			this.historyList.setAdapter(adapter);
			if ((this.messages.size() > 0) && (adapter != null))
				this.historyList.setSelection(-1 + this.messages.size());

			Animation localAnimation;
			  if (this.animDirection == 0)
			  localAnimation = AnimationUtils.loadAnimation(this,
				R.anim.in_from_left);
			   else
			localAnimation =
			AnimationUtils.loadAnimation(this,R.anim.in_from_right);
			   this.historyList.setAnimation(localAnimation);
			this.infoText.setText(FriendBase.getDefaultLabel());
			// Restores the draft that onStop saved on the tribe, converting emoji codes and
			// placing the cursor at the end; with no draft the input is cleared.
			if (contactInfo != null && contactInfo.tag != null)
			{
				SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
				EmojiConverter.prepare();
				localSpannableStringBuilder.append(EmojiConverter.convert((CharSequence) contactInfo.tag));
				inputEdit.setText(localSpannableStringBuilder);
				int i = inputEdit.getEditableText().length();
				Selection.setSelection(inputEdit.getEditableText(), i);
			} else {
				inputEdit.setText(null);
					}
			if (this.messages.size() == 0)
				this.emptyText.setVisibility(View.VISIBLE);
			else
				this.emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		if (this.inputEdit != null)
		{
			// The unsent text is kept on the cached ContactInfo as the tribe's draft, which
			// onStart reads back.
			String text = this.inputEdit.getText().toString();
			if (contactInfo != null)
				contactInfo.tag = text;
		}
		// A dialog still set at stop ends the session: cleanUp on the account manager and
		// finishing the tab screen.
		if (dialog != null) {
			this.dialog = null;
			if (AppManager.accountManager != null) {
				AppManager.accountManager.cleanUp();
			}
			if (ListTabActivity.instance != null) {
				ListTabActivity.instance.finish();
			}
		}
		this.isActive = false;
		this.smilePanel.setVisibility(View.GONE);
	}
}
