/*
 * Runs the chat screen for one contact as two swipeable pages: the conversation view and an
 * embedded goods page started as a child activity. Stored history (the newest 30 rows) is loaded
 * from the local database in onStart. Live traffic arrives through the MessageListener callbacks.
 * Both paths go through addMessage into `messages`, a list of maps that TalkingAdapter displays.
 * Several events are posted to `handler` with a code in `what` (2 picture state, 3 text, 4
 * refresh, 5 row view). The static `instance` holds the current screen: onCreate finishes an older
 * one and registers this one's listeners, onPause saves the input draft and onStart restores it.
 */
package com.taobao.wwseller.talking.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.statistic.TBS;
import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityGroupEx;
import com.taobao.wwseller.common.constant.CommConstant;
import com.taobao.wwseller.common.ui.CircleFlowIndicator;
import com.taobao.wwseller.common.ui.MyRelativeLayout;
import com.taobao.wwseller.common.ui.QuickActionBar;
import com.taobao.wwseller.common.ui.QuickActionList;
import com.taobao.wwseller.common.ui.QuickActionWidget;
import com.taobao.wwseller.common.ui.ViewFlow;
import com.taobao.wwseller.common.utils.DES;
import com.taobao.wwseller.common.utils.FileUtils;
import com.taobao.wwseller.common.utils.ImageUtils;
import com.taobao.wwseller.common.utils.IntentUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.model.FriendBase;
import com.taobao.wwseller.login.activity.HistoryTalkingMessageActivity;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.activity.ShangpinActivity;
import com.taobao.wwseller.login.listener.MessageListener;
import com.taobao.wwseller.login.listener.OfflineListener;
import com.taobao.wwseller.login.listener.StatusNotifyListener;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.session.TalkPatterns;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.NotifyManager;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.login.utils.TaobaoUrlSpan;
import com.taobao.wwseller.login.utils.WindowManager;
import com.taobao.wwseller.setting.activity.AutoReplyActivity;
import com.taobao.wwseller.setting.activity.ChatSetActivity;
import com.taobao.wwseller.setting.activity.FastPhraseReplyActivity;
import com.taobao.wwseller.setting.activity.SetActivity;
import com.taobao.wwseller.talking.activity.picture.ActionItem;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;
import com.taobao.wwseller.talking.adapter.ContactListAdapter;
import com.taobao.wwseller.talking.adapter.MessageViewHolder;
import com.taobao.wwseller.talking.adapter.TalkingAdapter;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.MessageSql;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AutoReplyModel;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.friend.CommandSender;

/**
 * Serves as its own listener for the input layout, quick actions, page switches and account
 * events. Most connection and login callbacks below are empty, so the account events that change
 * the screen are received messages, sent messages and a forced disconnect.
 */
public class FriendTalkingActivity extends ALiCommonActivityGroupEx implements MyRelativeLayout.InputShowListenter, QuickActionWidget.OnQuickActionClickListener
        , ViewFlow.ViewSwitchListener
        , MessageListener, OfflineListener, StatusNotifyListener {
    /**
     * The one live chat screen. onCreate finishes an older one before replacing it, the back key
     * clears it, and onDestroy compares it with this screen to decide whether to reset the
     * contact's user cache entry.
     */
    public static FriendTalkingActivity instance = null;
    /**
     * Recent-contact list adapter, rebuilt in every onCreate from the account's recent contacts
     * after filterHuihuaContacts.
     */
    public static ContactListAdapter contactAdapter;
    /**
     * Filesystem path of the MediaStore row given to the camera as its output; it is recorded
     * before the camera starts, so it is known when the result comes back.
     */
    public static String cameraFilePath;
    /**
     * Name of the local store for unsent drafts, built in onCreate as last_msg_save_file_ plus the
     * account contact, so each account keeps its own drafts keyed by contactId.
     */
    public static String lastMsgSaveFile = null;
    /**
     * Contact of this conversation. It serves as the SQL contactname parameter, the draft key, the
     * user cache key and the filter for sent messages.
     */
    public String contactId;
    public String nickname;

    private ListView historyListView;
    private TextView talkInfoText;
    private ImageButton smileButton;
    private TextView pageText;
    public ImageView recentUnreadIcon;
    public TextView emptyTextView;
    private RelativeLayout talkInfoLayout;
    RelativeLayout smileLayout;
    RelativeLayout jtLayout;
    ImageView lateButton;
    public QuickActionList quickActionList;
    ImageButton jtImageButton;
    GridView smileGrid;
    public QuickActionBar quickActionBar;
    public TalkingAdapter talkingAdapter;
    AdapterView.OnItemClickListener smileItemClickListener;
    AdapterView.OnItemClickListener dongtaiItemClickListener;
    private View.OnClickListener sendClickListener;
    private View.OnClickListener smileClickListener;
    private View.OnClickListener jtClickListener;
    private View.OnClickListener lateClickListener;
    private View.OnClickListener fastPhraseClickListener;
    private View.OnTouchListener inputTouchListener;
    private View.OnTouchListener editorTouchListener;
    private AdapterView.OnItemLongClickListener longClickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private MyRelativeLayout talkingView;
    private Button sendButton;
    EditText inputEdit;
    TextView shopText;
    Friend friend;
    private String myNickname;
    /**
     * Pages of the view flow, added in this order in onCreate: the talking view at index 0 and the
     * goods page decor view at index 1. The back key uses index 1 to return to 0.
     */
    List views = new ArrayList();
    boolean isLoaded = false;
    private boolean menuReady = true;
    /**
     * Displayed conversation. Each entry is a HashMap with the ChatMessage under Msg and the row
     * kind under flag (2, 3, 4, 5, 6 or 7 from the calls here); addGifMessage adds entries with
     * gif instead of flag. loadMessages(true) swaps in a new list.
     */
    List messages = new ArrayList();

    private boolean listReady = false;
    AlertDialog userDialog;

    /**
     * Picks the list's entry animation in onStart: 0 slides in from the left, any other value from
     * the right.
     */
    private int inAnimType = 1;
    /**
     * Row layout passed to TalkingAdapter. onStart sets 1 when the account's message display style
     * is 0 and 2 otherwise; style 1 also draws a line divider, style 2 sets the divider height to
     * 0.
     */
    public int displayStyle = 2;
    private final int defaultType = 1;
    private int counter = 0;
    private SpannableStringBuilder spanBuilder = null;
    private int rowCount = 0;
    public ViewFlow viewFlow = null;
    /**
     * Set at the end of the first complete onStart so its setup runs once. onResume resets the
     * unread count only after that, since the first onStart already does it.
     */
    private boolean started = false;
    /**
     * Budget of item-card load tasks for live messages: each load started by reloadShopMessage
     * uses one. Once it reaches 0, further cards are added with state 1 and start no load.
     * Example: starting at 3, the fourth live link still gets a card but no load task.
     */
    private int retryCount = 3;
    /**
     * When true, onStop clears resumed. disableKeepResumed sets it false so the next onStop leaves
     * resumed as it is, and that onStop then sets it back to true.
     */
    boolean keepResumed = true;
    boolean ready = true;
    boolean typeToggle = false;

    public Adapter viewAdapter;
    Handler handler = new FriendTalkingHandler(this);

    private final int typeNone = 0;
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    public boolean resumed = false;
    private int pendingState = typeNone;

    /**
     * Confirm dialog from showConfirmDialog. While it is set, onStop cleans up the account
     * manager, finishes the list tab activity and then clears this field.
     */
    BaseAlertDialog alertDialog = null;

    /**
     * Collects every whole match of the pattern, in order of position. Null input gives null and
     * no match gives an empty list; for example, a digits pattern on a1b22 gives [1, 22].
     */
    private static ArrayList matchAll(String string, Pattern pattern) {
        if (string == null) {
            return null;
        }
        Matcher m = pattern.matcher(string);
        boolean b = m.find();
        ArrayList list = new ArrayList();
        if (b) {
            do {
                list.add(m.group(0));
            } while (m.find());
            return list;
        }
        return list;
    }

    /**
     * Adds an item card for the last item link found in a message. state is 0 for a live message
     * and 1 for one loaded from history. Only a live message with an existing adapter starts a
     * load task. Nothing is added when no id is found.
     */
    private void reloadShopMessage(ChatMessage msgModel, int state) {
        LogUtlis.e("state", "reloadShopPop" + state);
        String shopId = extractShopId(msgModel.body);
        LogUtlis.e("state", "reloadShopPop" + shopId);
        // An item link that arrives now also shows on the goods tab of the buyer's page
        if (state == 0 && shopId != null && ShangpinActivity.instance != null) {
            ShangpinActivity.instance.showShopInfo(shopId);
        }
        // With the budget used up, the state is forced to 1, so the load branch below is skipped
        // and retryCount stays at 0.
        if (retryCount == 0) {
            state = 1;
        }
        if (shopId != null) {
            try {
                LogUtlis.e("state", "msgModel.contatId" + msgModel.contactName);
                LogUtlis.e("state", "msgModel.date" + msgModel.date);
                // The card uses id -1, the item id as its body, the source message's date and
                // message type 5, and is added with row flag 5; onMessageItemClick ignores type 5
                // rows.
                ChatMessage model = new ChatMessage(msgModel.contactName, -1L, shopId, msgModel.date, 5);
                // unreadCount carries the state into the card.
                model.unreadCount = state;
                this.addMessage(model, 5, messages, true);
                if (talkingAdapter != null && state == 0) {
                    // The budget is taken before the load starts. The load is keyed by the item id
                    // and by the source message's date as a string.
                    retryCount--;
                    talkingAdapter.startLoadTask(model.body, String.valueOf(msgModel.date));
                }
            } catch (Exception e) {
                // Any failure while building or loading the card is logged, and the source message
                // stays in the list.
                LogUtlis.e("reloadShopPopError", e);
            }
        }
    }

    /**
     * Handles a row click. A view tagged with a ChatMessage leads to deletion and a full reload.
     * Otherwise the row's MessageViewHolder decides: type 5 cards do nothing, types 7 and 6 act on
     * the picture by the state number in remark (an empty remark counts as 5), and any other type
     * opens the row's action menu. Any exception is logged.
     */
    static void onMessageItemClick(FriendTalkingActivity activity, View view, int position) {
        try {
            int state = 5;
            if (view.getTag() instanceof ChatMessage) {
                // A tagged message view is removed from the account and the database
                ChatMessage tag = (ChatMessage) view.getTag();
                LoginState.accountManager.removeMessage(activity.contactId, tag.body);
                // The id is a number joined into the SQL text. loadMessages(true) then rebuilds
                // the list and adapter from the database, so the removed row disappears.
                String sql = "delete  from MessageModel where id =" + tag.id;
                LogUtlis.e("sql", sql);
                AppManagerSqlDao.getInstance(AppManager.context).execSql(sql);
                activity.loadMessages(true);
            } else {
                MessageViewHolder holder = (MessageViewHolder) view.getTag();
                if (holder != null) {
                    ChatMessage msg = holder.message;
                    if (msg != null) {
                        LogUtlis.e("onitemclick", "msg.id" + msg.id);
                        LogUtlis.e("onitemclick", "msg.pos" + position);
                        if (msg.type != 5) {
                            if (msg.type == 7) {
                                if (msg.extra != null && msg.extra instanceof PictureInfo) {
                                    String remark = msg.remark;
                                    if (Utils.StringisNotNull(remark)) {
                                        // A non-numeric remark makes parseInt throw; the outer
                                        // catch logs it and the click does nothing.
                                        state = Integer.parseInt(remark);
                                    }
                                    LogUtlis.e("msg.type", "statei" + state);
                                    // Picture states for type 7: 1 requests the picture when
                                    // online and its picture type is not -999, 3 closes image
                                    // downloading, 4 opens the viewer with readok when the
                                    // thumbnail file exists, and 5 requests it again when online.
                                    // Other values do nothing.
                                    switch (state) {
                                        case 1:
                                            if (activity.checkNetworkReady()
                                                    && ((PictureInfo) msg.extra).getPictureType() != -999) {
                                                activity.setImageReadState(msg);
                                            }
                                            break;
                                        case 3:
                                            refreshAccount();
                                            break;
                                        case 4: {
                                            Intent intent = new Intent(activity, PictureInfoActivity.class);
                                            Bundle bundle = new Bundle();
                                            PictureInfo info = (PictureInfo) msg.extra;
                                            if (FileUtils.fileIsExists(info.getThumbnailPicture())) {
                                                bundle.putString("sourcefilepath", info.toJsonString());
                                                bundle.putString("jumptype", "readok");
                                                intent.putExtras(bundle);
                                                activity.startActivity(intent);
                                            }
                                            break;
                                        }
                                        case 5:
                                            if (activity.checkNetworkReady()) {
                                                activity.setImageReadState(msg);
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else if (msg.type == 6) {
                                if (msg.extra != null && msg.extra instanceof PictureInfo) {
                                    String remark = msg.remark;
                                    int sendState;
                                    if (Utils.StringisNotNull(remark)) {
                                        sendState = Integer.parseInt(remark);
                                    } else {
                                        sendState = 5;
                                    }
                                    LogUtlis.e("msg.type", "statei" + sendState);
                                    // Same handling for type 6, except that 4 opens the viewer
                                    // with snedok and 5 resends the picture; state 1 does nothing
                                    // here.
                                    switch (sendState) {
                                        case 3:
                                            refreshAccount();
                                            break;
                                        case 4: {
                                            PictureInfo info = (PictureInfo) msg.extra;
                                            if (FileUtils.fileIsExists(info.getThumbnailPicture())) {
                                                Intent intent = new Intent(activity, PictureInfoActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("sourcefilepath", info.toJsonString());
                                                bundle.putString("jumptype", "snedok");
                                                intent.putExtras(bundle);
                                                activity.startActivity(intent);
                                            }
                                            break;
                                        }
                                        case 5:
                                            if (activity.checkNetworkReady()) {
                                                LogUtlis.e("msg.type", "ng" + sendState);
                                                PictureInfo info = (PictureInfo) msg.extra;
                                                // Resend a picture whose local file still exists
                                                if (FileUtils.fileIsExists(info.getLastSend())) {
                                                    // State 2 is written to the PictureInfo, the message
                                                    // remark, the stored row and the handler before the
                                                    // job is queued, so all four agree while the resend
                                                    // runs.
                                                    info.setState(2);
                                                    msg.remark = String.valueOf(2);
                                                    LogUtlis.e("msg.type", "msg.id" + msg.id);
                                                    MessageSql.updateState(String.valueOf(msg.id),
                                                            String.valueOf(2));
                                                    activity.sendImageState(Long.valueOf(msg.id), 2, null);
                                                    // The worker receives, under the sendNg tag, the
                                                    // contact id in remotePath, the message id in
                                                    // timestamp and the local file, which falls back to
                                                    // the last sent path when localPath is null.
                                                    info.remotePath = activity.contactId;
                                                    if (info.localPath == null) {
                                                        info.localPath = info.getLastSend();
                                                    }
                                                    info.timestamp = msg.id;
                                                    AccountManager.imageThread.work(info, "sendNg");
                                                    LogUtlis.e("msg.type", "msg.id" + msg.id);
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else {
                                // The keyboard is hidden before the action menu opens;
                                // showItemMenu uses position as a direct index into messages.
                                LogUtlis.e("show", "onItemClick");
                                LogUtlis.e("onItemClick=>", "onItemClick");
                                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), 0);
                                activity.showItemMenu(position);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtlis.e("onItemClickError", e);
        }
    }

    /**
     * Appends a gif entry straight to the list. The map has Msg and gif=yes but no flag, bypasses
     * addMessage's 30-entry cap and does not notify the adapter.
     */
    static void addGifMessage(FriendTalkingActivity activity, String body) {
        HashMap map = new HashMap();
        MessageModel model = new MessageModel(body);
        map.put("Msg", new ChatMessage(model, 0));
        map.put("gif", "yes");
        activity.messages.add(map);
    }

    /**
     * Posts the clicked view and its position to handler as code 5, with the position in arg2 and
     * the view in obj.
     */
    static void sendViewMessage(FriendTalkingActivity activity, View view, int position) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 5;
        msg.arg2 = position;
        msg.obj = view;
        activity.handler.sendMessage(msg);
    }

    /**
     * Posts text to handler as code 3 with the string in obj.
     */
    static void sendTextMessage(FriendTalkingActivity activity, String text) {
        Message msg = activity.handler.obtainMessage();
        msg.what = 3;
        msg.obj = text;
        activity.handler.sendMessage(msg);
    }

    /**
     * Same scan as matchAll, using TalkPatterns.WEB_URL: null for null input, otherwise every link
     * found in order, possibly none.
     */
    private static ArrayList matchLinks(String string) {
        if (string == null) {
            return null;
        }
        Matcher m = TalkPatterns.WEB_URL.matcher(string);
        boolean b = m.find();
        ArrayList list = new ArrayList();
        if (b) {
            do {
                list.add(m.group(0));
            } while (m.find());
            return list;
        }
        return list;
    }

    /**
     * Asks for a picture to be read. State 2 is recorded in memory, in the message remark, in the
     * stored row and through handler code 2. The image worker then gets the job under readimage
     * with the contact id, the message id and the camera directory passed to setSendPicture; that
     * directory is null when external storage is not mounted.
     */
    private void setImageReadState(ChatMessage msg) {
        PictureInfo info = (PictureInfo) msg.extra;
        //send 指令，更改图片状态
        info.setState(2);
        msg.remark = String.valueOf(2);
        LogUtlis.e("msg.type", "msg.id" + msg.id);
        MessageSql.updateState(String.valueOf(msg.id), String.valueOf(2));
        sendImageState(msg.id, 2, null);
        info.remotePath = contactId;
        info.setSendPicture(getCameraDir());
        info.timestamp = msg.id;
        AccountManager.imageThread.work(info, "readimage");
    }

    private static String normalizeUrl(String s) {
        boolean flag = false;
        String as[] = (new String[]{
                "http://", "https://"
        });
        int i = 0;
        do {
            if (i >= as.length) {
                break;
            }
            if (!s.regionMatches(true, 0, as[i], 0, as[i].length())) {
                i++;
                continue;
            }
            if (!s.regionMatches(false, 0, as[i], 0, as[i].length())) {
                s = (new StringBuilder()).append(as[i]).append(s.substring(as[i].length())).toString();
            }
            flag = true;
            break;
        } while (true);
        if (!flag) {
            s = (new StringBuilder()).append(as[0]).append(s).toString();
        }
        return s;
    }

    // Takes the id from the last link of the message body
    private static String extractShopId(String body) {
        LogUtlis.e("getid=>", "body=" + body);
        String shopId = null;
        try {
            if (Utils.StringisNotNull(body) && (body.indexOf("http://") != -1 || body.indexOf("https://") != -1)) {
                List list = matchLinks(body);
                LogUtlis.e("getid=>", "list=" + list.size());
                if (list != null && list.size() > 0) {
                    String url = normalizeUrl((String) list.get(list.size() - 1));
                    LogUtlis.e("getid=>", "url=" + url);
                    return extractItemId(url);
                }
            }
        } catch (Throwable e) {
            LogUtlis.e("createRevUrl", e);
        }
        return shopId;
    }

    // Looks up the known URL prefix and returns the value of its id parameter
    private static String extractItemId(String url) {
        // Prefixes are tried in the key-set order of itemUrlParams. The first prefix found
        // anywhere in the URL decides the result: if it has no matching parameter, the method
        // returns null without trying the remaining prefixes.
        for (String prefix : (Set<String>) CommConstant.itemUrlParams.keySet()) {
            String key = (String) CommConstant.itemUrlParams.get(prefix);
            LogUtlis.e("getid=>", "index=" + prefix);
            LogUtlis.e("getid=>", "key=" + key);
            int start = url.indexOf(prefix);
            LogUtlis.e("getid=>", "start=" + start);
            if (start != -1) {
                LogUtlis.e("getid=>", "url=" + url);
                String rest = url.replace(prefix, "");
                LogUtlis.e("getid=>", "url=" + rest);
                String query = rest.replace("?", "");
                LogUtlis.e("getid=>", "url=" + query);
                String[] params = query.split("&");
                for (int i = 0; i < params.length; i++) {
                    String param = params[i];
                    if (param.startsWith(key)) {
                        String itemId = param.replace(key, "");
                        LogUtlis.e("getid=>", itemId);
                        return itemId;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the account's picture directory: external storage, then /mjww/Camera/, then the
     * account contact encoded with DES.strToDes. The directory is created when missing. Returns
     * null when the storage state is not mounted; a failed mkdirs still returns the path.
     */
    public static String getCameraDir() {
        String s = Environment.getExternalStorageState();
        String dir = null;
        String name = LoginState.accountManager.accountModel.getContact();
        name = DES.strToDes(name, "wwserler");
        if (s.equals("mounted")) {
            dir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/mjww/Camera/" + name + "/";
            File myDir = new File(dir);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
        }
        return dir;
    }

    /**
     * Makes the next onStop leave resumed unchanged; see keepResumed.
     */
    static void disableKeepResumed(FriendTalkingActivity activity) {
        activity.keepResumed = false;
    }

    /**
     * Deletes the account's picture directory. getCameraDir creates the directory first when
     * missing, so the exists check fails only when creation failed. Nothing happens when storage
     * is not mounted.
     */
    public static void deleteCameraDir() {
        String name = getCameraDir();
        if (name == null) {
            return;
        }
        File myDir = new File(name);
        if (myDir.exists()) {
            FileUtils.deleteFile(myDir);
        }
    }

    /**
     * Shows or hides the picture source dialog. The dialog is built once with PictureSourceAdapter
     * rows and PopupItemClickListener and reused afterwards. A call while it is showing dismisses
     * it, and each showing is registered through addDialog.
     */
    static void toggleImageSourceDialog(FriendTalkingActivity activity) {
        if (activity.userDialog != null && activity.userDialog.isShowing()) {
            activity.userDialog.dismiss();
        } else {
            if (activity.userDialog == null) {
                View view = LayoutInflater.from(activity).inflate(R.layout.userslist, null);
                ListView usersList = (ListView) view.findViewById(R.id.users);
                ((TextView) view.findViewById(R.id.userlist_title)).setText("发送图片");
                usersList.setOnItemClickListener(new PopupItemClickListener(activity));
                usersList.setAdapter(new PictureSourceAdapter(activity));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(view);
                activity.userDialog = builder.create();
                activity.userDialog.setView(view, 0, 0, 0, 0);
            }
            activity.userDialog.show();
            activity.addDialog(activity.userDialog);
        }
    }

    /**
     * Shows the shop entry only when this contact has stored rows of type 47 with unread 0. The
     * query fetches at most the two newest, and only whether any exist is used. Clicking the entry
     * goes to ClearUnreadClickListener. It needs shopText, so onCreate calls it after finding that
     * view.
     */
    private void updateOrderEntry() {
        LogUtlis.e("getOderMessage", "xx");
        String sql = "select * from MessageModel where accountid="
                + LoginState.accountManager.accountModel.getId().intValue()
                + " and contactname=?"
                + " and type=47 and unread=0 order by id desc LIMIT "
                + 0 + " , " + 2 + "  ";
        LogUtlis.e("getOderMessage", sql);
        List<MessageModel> models = (List<MessageModel>) AppManagerSqlDao
                .getInstance().queryList(sql, new String[]{String.valueOf(this.contactId)}, MessageModel.class);
        if (models.size() > 0) {
            shopText.setVisibility(View.VISIBLE);
            shopText.setClickable(true);
            shopText.setOnClickListener(new ClearUnreadClickListener(this));
        } else {
            shopText.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a content chooser for an image when the account is online and the picture directory is
     * available. Request code 0 comes back through onActivityResult to ImageResultThread. Without
     * storage, a toast is shown instead.
     */
    static void toGetImageByAlbum(FriendTalkingActivity activity) {
        try {
            if (activity.checkNetworkReady()) {
                String dir = getCameraDir();
                if (dir != null && !dir.equals("")) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("image/*");
                    activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 0);
                } else {
                    Toast.makeText(activity, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            LogUtlis.e("toGetImageByAlbumError", e);
        }
    }

    /**
     * Online means ListTabActivity.connected is set, an account manager exists and its loginStatus
     * is 2; otherwise a network error toast is shown and false is returned. The check holds the
     * connected object's lock.
     */
    final boolean checkNetworkReady() {
        synchronized (ListTabActivity.connected) {
            if (!ListTabActivity.connected
                    || LoginState.accountManager == null
                    || LoginState.accountManager.loginStatus != 2) {
                NotifyManager.showToast(getResources().getString(R.string.net_error));
                return false;
            }
        }
        return true;
    }

    /**
     * State 3 picture clicks end here: the account manager's image download is closed when a
     * manager exists.
     */
    static void refreshAccount() {
        if (LoginState.accountManager != null) {
            LoginState.accountManager.closeImageDownload();
        }
    }

    /**
     * Starts the camera when the account is online, storage is available and the device has a
     * camera. A MediaStore row titled osc_ plus a yyyyMMddHHmmss timestamp is inserted first. Its
     * URI goes to the camera as the output extra and its file path is kept in cameraFilePath.
     * Request code 1 then reaches ImageResultThread.
     */
    static void toGetImageByCamera(FriendTalkingActivity activity) {
        try {
            if (activity.checkNetworkReady()) {
                String dir = getCameraDir();
                if (dir != null && !dir.equals("")) {
                    if (!IntentUtils.checkCameraHardware(activity)) {
                        Toast.makeText(activity, "您的手机没有安装拍照设备", Toast.LENGTH_LONG).show();
                    } else {
                        String title = "osc_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        ContentValues values = new ContentValues();
                        values.put("title", title);
                        Uri uri = activity.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        cameraFilePath = ImageUtils.getRealPathFromURI(uri, activity.getContentResolver());
                        intent.putExtra("output", uri);
                        activity.startActivityForResult(intent, 1);
                    }
                } else {
                    Toast.makeText(activity, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            LogUtlis.e("toGetImageByCremaError", e);
        }
    }

    @Override
    public final void onOffline() {
    }

    @Override
    public final void onStatusChanged(int status) {
    }

    public final void showQuickList(View view) {
        quickActionList.show(view);
    }

    /**
     * Places a received message. Type 2 becomes a flag 4 row. Types 1, 7 and 6 become flag 3 rows
     * and are scanned for an item link as live messages. Type 4 only refreshes the goods page's
     * order data and the shop entry, and other types are dropped. Unlike onSendRealTimeMessage,
     * the contact name is not compared here.
     */
    @Override
    public final void onRecvRealTimeMessage(ChatMessage msgModel) {
        LogUtlis.e("onRecvRealTimeMessage", "ContactModel");
        LogUtlis.e("onRecvRealTimeMessage", "msgModel.contatId=>" + msgModel.contactName);
        LogUtlis.e("onRecvRealTimeMessage", "msgModel.type=>" + msgModel.type);
        LogUtlis.e("onRecvRealTimeMessage", "msgModel.getRemark()" + msgModel.remark);
        if (msgModel.type == 2) {
            this.addMessage(msgModel, 4, messages,
                    true);
        } else if (msgModel.type == 1 || msgModel.type == 7 || msgModel.type == 6) {
            LogUtlis.e("sendimage", msgModel.body);
            this.addMessage(msgModel, 3, messages,
                    true);
            reloadShopMessage(msgModel, 0);
        } else if (msgModel.type == 4) {
            LogUtlis.e("NOW_SHOP_MESSAGE", "msgModel.contatId=" + msgModel.contactName);
            if (ShangpinActivity.instance != null) {
                ShangpinActivity.instance.loadOrderMessage();
            }
            updateOrderEntry();
        }
    }

    // Keeps at most 30 entries: the oldest one is dropped first
    protected final void addMessage(ChatMessage model, int type,
                                    List messages, boolean update) {
        // Wraps the message as Msg plus flag; a null list means the screen's own list. When the
        // cap is hit, one entry is removed, and its id is also dropped from the adapter's
        // pendingViews. Example: with 30 entries, adding one removes index 0 and the size stays
        // 30.
        HashMap map = new HashMap();
        map.put("Msg", model);
        map.put("flag", type);
        if (messages == null) {
            messages = this.messages;
        }
        if (messages.size() >= 30) {
            HashMap firstMap = (HashMap) messages.get(0);
            ChatMessage tmpModel = (ChatMessage) firstMap.get("Msg");
            if (talkingAdapter != null && talkingAdapter.pendingViews != null) {
                talkingAdapter.pendingViews.remove(Long.valueOf(tmpModel.id));
                LogUtlis.e("mMessageShowAdapter1", "removet" + tmpModel.id);
            }
            messages.remove(0);
        }
        messages.add(map);
        // When an adapter exists, update true refreshes it and the list scrolls to the newest row;
        // loadMessages passes false while filling in bulk.
        if (talkingAdapter != null) {
            LogUtlis.e("mMessageShowAdapter", "refalsh");
            if (update) {
                talkingAdapter.notifyDataSetChanged();
            }
            if (messages.size() > 0) {
                historyListView.setSelection(messages.size() - 1);
            }
        } else {
            LogUtlis.e("mMessageShowAdapter", "norefalsh");
        }
        if (messages.size() == 0) {
            emptyTextView.setVisibility(View.VISIBLE);
        } else {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a picture state change to handler as code 2: arg1 holds the message id, arg2 the state
     * and obj the optional stored message. parseInt throws for ids outside the int range.
     */
    public final void sendImageState(Long id, int state, MessageModel imsg) {
        LogUtlis.e("sendimage", "reloadImagesendid" + id);
        LogUtlis.e("sendimage", "state" + state);
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.arg1 = Integer.parseInt(String.valueOf(id));
        msg.arg2 = state;
        msg.obj = imsg;
        handler.sendMessage(msg);
    }

    /**
     * Fills the string resource's %string placeholder with arg, or removes it when arg is null;
     * arg must be a String. All managed windows are dismissed before the confirm dialog opens.
     */
    @Override
    public final void onForceDisconnect(Object arg) {
        String msg = getString(R.string.SForceDisconnect);
        if (arg != null) {
            msg = msg.replace("%string", (String) arg);
        } else {
            msg = msg.replace("%string", "");
        }
        WindowManager.dismissAll();
        showConfirmDialog(msg);
    }

    @Override
    public final void onRelogin(boolean cookieUsed) {
    }

    @Override
    public final void onShowDialogError(int code) {
    }

    @Override
    public final void onNetworkError(int cause) {
    }

    /**
     * Returns false when the dialog cannot be built or shown. The dialog is kept in alertDialog,
     * which onStop uses to tear down the account, and its confirm button goes to
     * ConfirmExitClickListener.
     */
    public final boolean showConfirmDialog(String msg) {
        boolean wasDialogSuccessful = true;
        try {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage(msg)
                    .setCancelable(true)
                    .setPositiveButton(R.string.CYes,
                            new ConfirmExitClickListener(this));
            alertDialog = builder.create();
            alertDialog.show();
            addDialog(alertDialog);
        } catch (Exception e) {
            wasDialogSuccessful = false;
        }
        return wasDialogSuccessful;
    }

    /**
     * Position 2 wakes the history screen, when it exists, by sending an empty message to its
     * handler. Position 1 posts an empty message (code 0) to this screen's handler after 500 ms,
     * as onStart also does.
     */
    @Override
    public final void onViewSwitched(int position) {
        LogUtlis.e("position==>", position);
        if (position == 2 && HistoryTalkingMessageActivity.activeInstance != null) {
            LogUtlis.e("position==>", "position");
            HistoryTalkingMessageActivity.activeInstance.messageHandler
                    .sendMessage(HistoryTalkingMessageActivity.activeInstance.messageHandler
                            .obtainMessage());
            LogUtlis.e("position==>", "sendok");
        }
        if (position == 1 && viewFlow != null) {
            Message msg = handler.obtainMessage();
            handler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public final void onOnline() {
    }

    @Override
    public final void onQuickActionClicked(int position) {
    }

    /**
     * Shows an outgoing message as a flag 2 row, but only when it belongs to this conversation's
     * contact.
     */
    @Override
    public final void onSendRealTimeMessage(final ChatMessage msgModel) {
        LogUtlis.e("onSendRealTimeMessage",
                msgModel.enabled);
        LogUtlis.e("msgModel.contatId", msgModel.contactName);
        LogUtlis.e("mFriendName", nickname);
        LogUtlis.e("mFriendContactname", contactId);
        if (msgModel.contactName != null && msgModel.contactName.equals(contactId)) {
            this.addMessage(msgModel, 2, messages,
                    true);
        }
    }

    /**
     * Showing or hiding the keyboard both close the quick action bar, and menuReady ends up true
     * either way.
     */
    @Override
    public final void onInputVisibility(boolean show) {
        menuReady = true;
        if (quickActionBar != null) {
            LogUtlis.e("show", show);
            if (show) {
                if (quickActionBar.isShowing()) {
                    quickActionBar.dismiss();
                }
                menuReady = true;
            } else {
                if (quickActionBar.isShowing()) {
                    quickActionBar.dismiss();
                }
                menuReady = true;
            }
        }
    }

    /**
     * Toggles the emoji panel. Opening it hides the keyboard and asks ShowViewCallback on the main
     * looper to show the panel 100 ms later. Closing it hides the panel and moves focus back to
     * the history list.
     */
    protected final void doSmile() {
        LogUtlis.e("show", "doSmile");
        try {
            int visb = smileLayout.getVisibility();
            InputMethodManager imm = (InputMethodManager) FriendTalkingActivity.this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visb == View.GONE) {
                LogUtlis.e("show", "setView.Visable");
                imm.hideSoftInputFromWindow(
                        inputEdit.getWindowToken(), 0);
                Handler showViewHandler = new Handler(
                        Looper.getMainLooper(), new ShowViewCallback(
                        this));
                showViewHandler.sendEmptyMessageDelayed(0, 100);
            } else {
                LogUtlis.e("show", "setView.Gone");
                smileLayout.setVisibility(View.GONE);
                historyListView.requestFocusFromTouch();
                historyListView.requestFocus();
            }
        } catch (Exception e) {
            LogUtlis.e("doSmileOnClick=>Error", e);
        }
    }

    /**
     * Builds the action menu for one row from its text. Item kinds: 0 copy all, 2 open link, 1
     * copy link, 5 item info when the link has an item id, 3 call, 4 send SMS.
     * ContactMenuClickListener receives the same list, so menu indexes and items stay aligned.
     */
    public final void showItemMenu(int position) {
        LogUtlis.e("onItemLongClick=>", "dialog" + position);
        AlertDialog.Builder builder = new AlertDialog.Builder(
                FriendTalkingActivity.this);
        HashMap map = (HashMap) messages.get(position);
        ChatMessage msg = (ChatMessage) map.get("Msg");
        String msgText = msg.body;
        List items = new ArrayList();
        items.add(new ActionItem("复制全文本", msgText.trim(), 0));
        ArrayList urls = matchLinks(msgText);
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                String url = normalizeUrl((String) urls.get(i));
                ActionItem item = new ActionItem("打开： " + url, url,
                        2);
                ActionItem copyItem = new ActionItem("复制： " + url, url,
                        1);
                items.add(item);
                items.add(copyItem);
                String itemid = extractItemId(url);
                if (Utils.StringisNotNull(itemid)) {
                    items.add(new ActionItem("查看宝贝信息： " + url, itemid,
                            5));
                }
            }
        }
        // Numbers are searched word by word, splitting on single spaces. A word with a mobile
        // number match is blanked, so the phone number pass below does not list it again as a
        // call-only entry.
        String[] vcs = msgText.split(" ");
        for (int i = 0; i < vcs.length; i++) {
            ArrayList<String> numbers = matchAll(vcs[i],
                    TalkPatterns.MOBILE_NUMBER);
            if (numbers != null) {
                for (int j = 0; j < numbers.size(); j++) {
                    vcs[i] = "";
                    String todoNumber = (String) numbers
                            .get(j);
                    ActionItem trel = new ActionItem("拨打： " + todoNumber,
                            todoNumber, 3);
                    ActionItem tsms = new ActionItem("发送短信至： " + todoNumber,
                            todoNumber, 4);
                    items.add(trel);
                    items.add(tsms);
                }
            }
        }
        for (int i = 0; i < vcs.length; i++) {
            ArrayList<String> phones = matchAll(vcs[i],
                    TalkPatterns.PHONE_NUMBER);
            if (phones != null) {
                for (int j = 0; j < phones.size(); j++) {
                    String phone = phones.get(j);
                    ActionItem item = new ActionItem("拨打： " + phone,
                            phone, 3);
                    items.add(item);
                }
            }
        }
        // Menu titles are copied in list order, and the dialog is registered with addDialog.
        CharSequence[] s1 = new CharSequence[items.size()];
        for (int t = 0; t < s1.length; t++) {
            ActionItem item = (ActionItem) items.get(t);
            s1[t] = item.getTitle();
        }
        builder.setTitle("操作选项");
        builder.setItems(s1,
                new ContactMenuClickListener(
                        this, items));
        AlertDialog dlg = builder.create();
        dlg.show();
        addDialog(dlg);
    }

    /**
     * Reads the newest 30 rows for this contact, excluding type 47, in descending id order. The
     * loop walks from the last index down, so rows are added oldest first: ids 100 to 71 come back
     * as 100, 99, and so on down to 71, and 71 is added first.
     */
    public final void loadMessages(boolean clear) {
        String sql = "select * from MessageModel where accountid="
                + LoginState.accountManager.accountModel.getId().intValue()
                + " and contactname=?"
                + "  " + " and type != 47 order by id desc LIMIT "
                + 0 + " , " + 30 + "  ";
        LogUtlis.e("sql", sql);
        List<MessageModel> models = (List<MessageModel>) AppManagerSqlDao
                .getInstance().queryList(sql, new String[]{String.valueOf(this.contactId)}, MessageModel.class);
        int size = models.size() - 1;
        LogUtlis.e("sql", Integer.valueOf(models.size()));
        List msgs = this.messages;
        // With clear, rows go into a fresh list that replaces messages. Without it, they are
        // appended to the current list, where addMessage's 30-entry cap still applies.
        if (clear) {
            msgs = new ArrayList();
            this.messages = msgs;
        }
        for (int i = size; i >= 0; i--) {
            MessageModel msgModel = models.get(i);
            int type = msgModel.getType();
            ChatMessage model = null;
            // Types 50 and 51 are built with the byte constructor in the switch instead.
            if (type != 50 && type != 51) {
                model = new ChatMessage(msgModel);
            }
            // Row flags by stored type: 0 and 47 give 2, 1 gives 3 plus an item card from history,
            // 2 gives 4, 50 gives 6 and 51 gives 7. Any other type is skipped.
            switch (type) {
                case 0:
                    this.addMessage(model, 2,
                            msgs, false);
                    break;
                case 1:
                    this.addMessage(model, 3,
                            msgs, false);
                    reloadShopMessage(model, 1);
                    break;
                case 2:
                    this.addMessage(model, 4,
                            msgs, false);
                    break;
                case 47:
                    this.addMessage(model, 2,
                            msgs, false);
                    break;
                case 50:
                    model = new ChatMessage(msgModel, (byte) 0);
                    this.addMessage(model, 6,
                            msgs, false);
                    break;
                case 51:
                    model = new ChatMessage(msgModel, (byte) 0);
                    this.addMessage(model, 7,
                            msgs, false);
                    break;
                default:
                    break;
            }
        }
        // Only the clear path creates and attaches a new adapter; the other path leaves adapter
        // setup to the caller, as onStart does.
        if (clear) {
            this.messages = msgs;
            TalkingAdapter adapter = new TalkingAdapter(this, messages,
                    this, myNickname, nickname, displayStyle,
                    itemClickListener);
            historyListView.setAdapter(adapter);
            if (messages.size() > 0) {
                historyListView.setSelection(messages
                        .size() - 1);

            } else {
                emptyTextView.setVisibility(View.VISIBLE);
            }
            talkingAdapter = adapter;
        }
    }

    public final void onLoginStart() {
    }

    public final void onLoginSuccess() {
    }

    public final void onLoginFailed() {
    }

    public final void onLogout() {
    }

    public final void onConnecting() {
    }

    public final void onConnected() {
    }

    public final void onDisconnected() {
    }

    public final void onReconnected() {
    }

    /**
     * Empties the list in place, so the adapter keeps the same list object, and shows the empty
     * text.
     */
    public final void clearMessages() {
        messages.clear();
        emptyTextView.setVisibility(View.VISIBLE);
        if (talkingAdapter != null) {
            talkingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts code 4 to handler.
     */
    public final void sendRefreshMessage() {
        Message msg = handler.obtainMessage();
        msg.what = 4;
        handler.sendMessage(msg);
    }

    /**
     * Cancelled or failed results are ignored. A successful result is processed by
     * ImageResultThread on a new thread, with its request code (0 album, 1 camera) and data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        Thread thread = new ImageResultThread(this, requestCode, data);
        thread.start();
    }

    /**
     * Builds the screen, and the order of steps matters. The older instance is released before
     * this one registers as message and status listener. The contact is read before any view or
     * query uses it, and shopText is found before updateOrderEntry. Any error is logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtlis.e("onCreate=========", "onCreate===========>");
        super.onCreate(savedInstanceState);
        WindowManager.dismissAll();
        TBS.Page.create(this.getClass().getName(), "FriendTalkingActivity");
        // A null address means none has been received yet.
        if (null == LoginState.fileServerIp) {
            CommandSender.requestFtbAddress();
        }
        try {
            // Drafts are stored per account under this name.
            lastMsgSaveFile = "last_msg_save_file" + "_"
                    + LoginState.accountManager.accountModel.getContact();
            StatisticsUtils
                    .recordModelCount(31);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // An older chat screen is finished and its listeners unset, so account events go only
            // to the new screen.
            if (instance != null) {
                instance.finish();
                instance = null;
                LoginState.accountManager.setMessageListener(null);
                LoginState.accountManager.setStatusNotifyListener(null);
            }
            instance = this;
            TaobaoUrlSpan.appContext = (this);
            // The quick action bar is built once here and kept unfocusable; its four buttons and
            // its dismissal each get a listener bound to this screen.
            quickActionBar = new QuickActionBar(this, 0);
            quickActionBar.setFocusable(false);
            quickActionBar.getFourthButton().setOnClickListener(new DialogCloseClickListener(this));
            quickActionBar.getThirdButton().setOnClickListener(new ProductSelectClickListener(this));
            quickActionBar.getFirstButton().setOnClickListener(new HistoryOpenClickListener(this));
            quickActionBar.getSecondButton().setOnClickListener(new QuickPhraseDialogClickListener(this));
            quickActionBar.setOnDismissListener(new PopupDismissListener(this));
            contactAdapter = new ContactListAdapter(
                    this,
                    AccountManager
                            .filterHuihuaContacts(LoginState.accountManager.recentContactMgr
                                    .loadRecentContacts()));
            quickActionList = new QuickActionList(this);
            setContentView(R.layout.goodfriendtalking);
            viewFlow = (ViewFlow) findViewById(R.id.viewflow);
            viewFlow.setOnViewSwitchListener(this);
            viewAdapter = new ViewListAdapter(this);
            Bundle bundle = savedInstanceState;
            // The contact comes from the saved state when it contains contactId, otherwise from
            // the intent extras.
            if (savedInstanceState == null || !savedInstanceState.containsKey("contactId")) {
                Intent iin = getIntent();
                bundle = iin.getExtras();
            }
            LoginState.accountManager.setMessageListener((MessageListener) this);
            LoginState.accountManager.setStatusNotifyListener((StatusNotifyListener) this);
            this.myNickname = LoginState.accountManager.accountModel
                    .getNickname();
            nickname = bundle
                    .getString("nickname");
            contactId = bundle.getString("contactId");
            // The contact's user cache entry is set to 3 while this screen exists; onDestroy may
            // set it back to 0.
            LoginState.userCache.put(contactId, 3);
            // Listener objects are created only when not already present.
            if (jtClickListener == null) {
                jtClickListener = new JtClickListener(this);
            }
            quickActionList.setOnDismissListener(new QuickListDismissListener(this));
            if (lateClickListener == null) {
                lateClickListener = new QuickListButtonClickListener(this);
            }
            if (fastPhraseClickListener == null) {
                fastPhraseClickListener = new MsgEditClickListener(this);
            }
            if (sendClickListener == null) {
                sendClickListener = new SendClickListener2(this);
            }
            if (smileClickListener == null) {
                smileClickListener = new ActionClickListener(this);
            }
            if (inputTouchListener == null) {
                inputTouchListener = new InputTouchListener(this);
            }
            if (editorTouchListener == null) {
                editorTouchListener = new EditorTouchListener(this);
            }
            if (smileItemClickListener == null) {
                smileItemClickListener = new EmojiItemClickListener(this);
            }
            if (dongtaiItemClickListener == null) {
                dongtaiItemClickListener = new DongtaiItemClickListener(this);
            }

            if (longClickListener == null) {
                longClickListener = new TalkHistoryLongClickListener(this);
            }
            if (itemClickListener == null) {
                itemClickListener = new ItemViewClickListener(this);
            }
            LayoutInflater inflater = null;
            inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            talkingView = (MyRelativeLayout) inflater.inflate(
                    R.layout.talking, null);
            ((TextView) talkingView.findViewById(R.id.friendname))
                    .setText(nickname);
            emptyTextView = (TextView)
                    talkingView.findViewById(R.id.searchNullText);
            talkingView.setInputShowListener(this);
            talkingView.findViewById(R.id.cancelButton).setOnClickListener(
                    new ExitClickListener(this));
            Intent intent1 = null;
            intent1 = new Intent(FriendTalkingActivity.this,
                    ShangpinActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("contactId", contactId);
            bundle1.putString("nickname", nickname);
            intent1.putExtras(bundle1);
            View contentView;
            // The goods page runs as a child activity under the id subActivity1, with the same
            // contact and nickname; its window decor view becomes the second page.
            contentView = this.getLocalActivityManager()
                    .startActivity("subActivity1", intent1).getDecorView();
            views.add(talkingView);
            views.add(contentView);
            setProgressBarVisibility(true);
            talkInfoLayout = ((RelativeLayout) talkingView
                    .findViewById(R.id.RelativeLayout_TalkInfo));
            talkInfoLayout.setVisibility(View.GONE);
            talkInfoText = ((TextView) talkingView
                    .findViewById(R.id.Talk_info_textview));
            inputEdit = ((EditText) talkingView
                    .findViewById(R.id.EditText_talk));
            sendButton = ((Button) talkingView
                    .findViewById(R.id.Button_talk));
            smileButton = ((ImageButton) talkingView
                    .findViewById(R.id.Button_Smile));
            shopText = (TextView) talkingView
                    .findViewById(R.id.shop);
            updateOrderEntry();
            jtLayout = ((RelativeLayout) talkingView
                    .findViewById(R.id.jt));
            lateButton = ((ImageView) talkingView
                    .findViewById(R.id.lateButton));
            recentUnreadIcon = ((ImageView) talkingView
                    .findViewById(R.id.recentunread));
            // The unread icon shows when the account's total unread count is above 0.
            if (LoginState.accountManager.groupManager.getTotalUnread() > 0) {
                recentUnreadIcon.setVisibility(View.VISIBLE);
            } else {
                recentUnreadIcon.setVisibility(View.GONE);
            }
            jtImageButton = (ImageButton) talkingView
                    .findViewById(R.id.jtimg);
            jtImageButton.setOnClickListener(jtClickListener);
            historyListView = ((ListView) talkingView
                    .findViewById(R.id.Talk_History_ListView));
            historyListView.setSelector(R.drawable.transparent);
            historyListView.setOnTouchListener(editorTouchListener);
            historyListView.setLongClickable(true);
            pageText = ((TextView) talkingView
                    .findViewById(R.id.TextView_talk_page));
            pageText.setVisibility(View.GONE);
            smileLayout = ((RelativeLayout) talkingView
                    .findViewById(R.id.RelativeLayout_talk_smile));
            smileLayout.setVisibility(View.GONE);
            Button commonButton = ((Button) talkingView
                    .findViewById(R.id.commonButton));
            Button dongtaiButton = ((Button) talkingView
                    .findViewById(R.id.dongtaiButton));
            smileGrid = (GridView) talkingView
                    .findViewById(R.id.smile_grid);
            LinearLayout biaoqingLayout = (LinearLayout) talkingView
                    .findViewById(R.id.biaoqing);
            smileGrid.setAdapter(new FaceAdapter(this, this));
            smileGrid.setOnItemClickListener(smileItemClickListener);
            commonButton.setOnClickListener(new EmojiButtonClickListener(this, biaoqingLayout));
            dongtaiButton.setOnClickListener(new DongtaiButtonClickListener(this, biaoqingLayout));
            lateButton.setOnClickListener(lateClickListener);
            // The input field starts without focus; inputTouchListener handles touches on it.
            inputEdit.setFocusable(false);
            inputEdit.setFocusableInTouchMode(false);
            inputEdit.addTextChangedListener(new InputTextWatcher(this));
            inputEdit.setOnTouchListener(inputTouchListener);
            sendButton.setOnClickListener(sendClickListener);
            smileButton.setOnClickListener(smileClickListener);
            registerForContextMenu(historyListView);

            historyListView.setOnItemLongClickListener(longClickListener);
            listReady = true;
            viewFlow.setViewAdapter(viewAdapter);
            CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
            viewFlow.setFlowIndicator(indic);
            // KeyboardHideCallback runs on the main looper 500 ms after setup.
            new Handler(Looper.getMainLooper(),
                    new KeyboardHideCallback(this)).sendEmptyMessageDelayed(0,
                    500);
        } catch (Throwable e) {
            LogUtlis.e("onCreate", e);
        }
    }

    /**
     * Menu ids 0 to 3 match the cases in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "声音设置");
        menu.add(0, 1, 1, "消息样式");
        menu.add(0, 2, 2, "快捷回复");
        menu.add(0, 3, 3, "自动回复");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Resets the contact's user cache entry to 0 unless another live screen shows the same
     * contact, then closes the quick action popups. Example: when a new screen for the same
     * contact has replaced this one, instance points to it, the contact ids match and the entry
     * stays 3.
     */
    @Override
    protected void onDestroy() {
        LogUtlis.e("onDestroy=========", "onDestroy===========>");
        if (instance == null || instance == this || instance.contactId == null
                || !instance.contactId.equals(contactId)) {
            LoginState.userCache.put(contactId, 0);
        }
        if (quickActionBar != null) {
            quickActionBar.dismiss();
        }
        if (quickActionList != null) {
            quickActionList.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Back key: on the goods page it returns to the chat page; with the emoji panel open it hides
     * the panel; otherwise the screen is finished and the static instance and listeners are
     * cleared. The first two cases consume the key. The menu key closes the quick action bar.
     * super.onKeyDown runs for every other outcome.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        try {
            LogUtlis.e("onBackPressed1", "keyCode================>" + keyCode);
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                LogUtlis.e("onBackPressed1", "keyCode================>" + "KEYCODE_BACK" + keyCode);
                LogUtlis.e("onBackPressed1", "onBackPressed1");
                boolean backFlag = false;
                if (viewFlow.getSelectedItemPosition() == 1) {
                    viewFlow.setSelection(0);
                    backFlag = true;
                } else {
                    if (smileLayout.getVisibility() == View.GONE) {
                        LogUtlis.e("onBackPressed1", "friendFinsh");
                        instance.finish();
                        instance = null;
                        LoginState.accountManager.setMessageListener(null);
                        LoginState.accountManager.setStatusNotifyListener(null);
                        FriendTalkingActivity.this.finish();
                        LogUtlis.e("onBackPressed1", "friendFinshok");
                    } else {
                        smileLayout.setVisibility(View.GONE);
                        backFlag = true;
                    }
                }
                if (backFlag) {
                    return true;
                }
            }
            LogUtlis.e("onBackPressed1", "keyCode================>" + keyCode);
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (quickActionBar != null && quickActionBar.isShowing()) {
                    quickActionBar.dismiss();
                }
            }
        } catch (Exception e) {
            LogUtlis.e("Talking-onKeyDownError", e);
        }
        flag = super.onKeyDown(keyCode, event);
        return flag;
    }

    /**
     * The options open the sound settings, message style, quick reply and auto reply screens, in
     * id order 0 to 3.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                IntentUtils.intentToClass(FriendTalkingActivity.this, SetActivity.class, -1);
                break;
            case 1:
                IntentUtils.intentToClass(FriendTalkingActivity.this, ChatSetActivity.class, -1);
                break;
            case 2:
                IntentUtils.intentToClass(FriendTalkingActivity.this, FastPhraseReplyActivity.class, -1);
                break;
            case 3:
                String accountid = String.valueOf(LoginState.accountManager.accountModel
                        .getId());
                List conlist = AppManagerSqlDao
                        .getInstance(this).queryList(
                                "select * from AutoReplyModel where accountid=?",
                                new String[]{accountid}, AutoReplyModel.class);
                // Creates the default auto reply when the account has none yet
                if (conlist.size() == 0) {
                    AutoReplyModel messages = new AutoReplyModel();
                    messages.setBody(getString(R.string.autoreply));
                    messages.setAccountid(LoginState.accountManager.accountModel.getId());
                    AppManagerSqlDao.getInstance(this).insertValues(
                            "AutoReplyModel", ReflectUtils.getContentValues(messages));
                    // The new row is read back to learn its id. The first row's id then becomes
                    // the account's autowhichone, both in the database and in memory.
                    conlist = AppManagerSqlDao
                            .getInstance(this).queryList(
                                    "select * from AutoReplyModel where accountid=?",
                                    new String[]{accountid},
                                    AutoReplyModel.class);
                    if (conlist.size() > 0) {
                        AppManagerSqlDao.getInstance(this)
                                .executeUpdate(
                                        "update AccountModel set autowhichone =? where id =?",
                                        new Object[]{Integer.valueOf(((AutoReplyModel) conlist
                                                .get(0)).getId()),
                                                accountid});
                        LoginState.accountManager.accountModel
                                .setAutowhichone(((AutoReplyModel) conlist
                                        .get(0)).getId());
                    }
                }
                IntentUtils.intentToClass(FriendTalkingActivity.this, AutoReplyActivity.class, -1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the input text as this contact's draft, or removes the draft when the text is empty,
     * and hides the emoji panel.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LogUtlis.e("onPause=========", "onPause===========>");
        smileLayout.setVisibility(View.GONE);
        if (inputEdit != null) {
            String lastMessage = inputEdit.getText().toString();
            if (Utils.StringisNotNull(lastMessage)) {
                LogUtlis.e("talkonPause", contactId);
                LogUtlis.e("talkonPause", lastMessage);
                LogUtlis.e("talkonPause", lastMsgSaveFile);
                Utils.setLocalSave(this, lastMsgSaveFile,
                        contactId, lastMessage);
            } else {
                Utils.removeLocalSave(this, lastMsgSaveFile,
                        contactId);
            }
        }
    }

    /**
     * Marks the screen resumed, resets the contact's unread count after the first start, and
     * closes the quick action bar.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LogUtlis.e("onResume=========", "onResume===========>");
        if (started) {
            LoginState.accountManager.resetUnreadForContact(contactId);
        }
        resumed = true;
        if (quickActionBar != null && quickActionBar.isShowing()) {
            quickActionBar.dismiss();
        }
    }

    /**
     * Opens the quick action bar at the view and switches the jt button background.
     */
    public void onShowBar(View view) {
        LogUtlis.e("show", "onShowBar");
        quickActionBar.show(view);
        jtImageButton.setBackgroundResource(R.drawable.talk_bottom);
    }

    /**
     * Runs the one-time setup on the first start: unread reset, history load into the current
     * list, adapter and divider by display style, scroll to the newest row, entry animation, draft
     * restore and the empty text. Without an account manager it returns before started is set, so
     * the next onStart tries again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        LogUtlis.e("onStart=========", "onStart===========>");
        LogUtlis.i("info", "onstart=================>创建了");
        try {
            if (!started) {
                smileLayout.setVisibility(View.GONE);
                if (LoginState.accountManager == null) {
                    return;
                }
                LogUtlis.e("FriendTalking====onStart===>", "mFriendContactname====>" + contactId);
                LoginState.accountManager.resetUnreadForContact(contactId);
                resumed = true;
                if (messages == null) {
                    messages = new ArrayList();
                }
                // Loaded without clear, so rows join the current list and the adapter below is
                // built over that same list.
                loadMessages(false);
                talkingAdapter = null;
                if (LoginState.accountManager.accountModel
                        .getMessagedisplaystyle() == 0) {
                    displayStyle = 1;
                } else {
                    displayStyle = 2;
                }
                talkingAdapter = new TalkingAdapter(this, messages,
                        this, myNickname, nickname, displayStyle,
                        itemClickListener);
                if (displayStyle == 1) {
                    historyListView.setDivider(getResources().getDrawable(
                            R.drawable.singleline));
                } else {
                    historyListView.setDividerHeight(0);
                }
                historyListView
                        .setAdapter(talkingAdapter);
                if ((messages.size() > 0) && (talkingAdapter != null)) {
                    historyListView
                            .setSelection(messages.size() - 1);
                }
                Animation inAnim = null;
                if (inAnimType == 0) {
                    inAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_left);
                } else {
                    inAnim = AnimationUtils.loadAnimation(this, R.anim.in_from_right);
                }
                historyListView.setAnimation(inAnim);
                talkInfoText.setText(FriendBase.getDefaultLabel());
                LogUtlis.e("talkonPause", lastMsgSaveFile);
                String message = Utils.getLocalSave(this,
                        lastMsgSaveFile, contactId);
                LogUtlis.e("talkonPause", message);
                // Restores the unsent draft text of this contact
                if (inputEdit != null && Utils.StringisNotNull(message)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The draft goes through EmojiConverter before display, and the cursor is
                    // placed after its last character.
                    builder.append(EmojiConverter.getInstance()
                            .convert((CharSequence) message));
                    inputEdit.setText(builder);
                    Editable etext = inputEdit.getEditableText();
                    int position = etext.length();
                    Selection.setSelection(
                            inputEdit.getEditableText(),
                            position);
                } else {
                    inputEdit.setText(null);
                }
                // Same delayed empty message as onViewSwitched posts for page 1.
                if (viewFlow != null) {
                    Message msg = handler.obtainMessage();
                    handler.sendMessageDelayed(msg, 500);
                }
                if (messages.size() == 0) {
                    emptyTextView.setVisibility(View.VISIBLE);
                } else {
                    emptyTextView.setVisibility(View.GONE);
                }
            }
            started = true;
        } catch (Throwable e) {
            LogUtlis.e("onStart", e);
        }
    }

    /**
     * Copies the input text to friend.alias when friend is set. When a confirm dialog was shown,
     * the account manager is cleaned up and the list tab is finished. resumed is cleared unless
     * disableKeepResumed was called, and the emoji panel is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LogUtlis.e("onStop=========", "onStop===========>");
        if (inputEdit != null) {
            String editText = inputEdit.getText().toString();
            if (friend != null) {
                friend.alias = editText;
            }
        }
        if (null != alertDialog) {
            alertDialog = null;
            if (LoginState.accountManager != null) {
                LoginState.accountManager.cleanUp();
            }
            if (ListTabActivity.instance != null) {
                ListTabActivity.instance.finish();
            }
        }
        if (keepResumed) {
            resumed = false;
        }
        keepResumed = true;
        smileLayout.setVisibility(View.GONE);
    }
}
