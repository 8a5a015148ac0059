package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.activity.ListTabActivity;
import com.taobao.wwseller.login.listener.DataRefreshListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.RecentContactMgr;
import com.taobao.wwseller.login.utils.StatisticsUtils;
import com.taobao.wwseller.talking.adapter.MessageAdapter;
import com.taobao.wwseller.talking.adapter.RecentContactAdapter;
import com.taobao.wwseller.talking.comparator.ContactComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

/**
 * 消息记录的联系人列表
 */
public class MessageList extends ALiCommonActivityEx implements View.OnClickListener, DataRefreshListener {
    LinearLayout contactTimeTab, waitingTab, unrepliedTab, systemTab;
    private LayoutInflater inflater;
    List             systemMessages;
    public static MessageList instance = null;
    public ListView listView;
    private ImageView emptyImage;

    BaseAlertDialog confirmDialog = null;
    public static int currentTab = 2; // 当前的標籤

    RecentContactAdapter recentAdapter = null;
    MessageAdapter       systemAdapter = null;

    public String dataKey = null;
    private ImageView     systemUnreadImage = null;
    int selectedId = 0;

    public static int refreshType = 6;
    private Handler handler;
    public final int firstMode = 0;
    public final int secondMode = 1;

    public MessageList() {
        handler = new MessageListHandler(this);
    }

    /**
     * 排序
     * @param contacts
     */
    private static void sortList(List contacts) {
        ContactComparator comparator = new ContactComparator();
        if (contacts != null) {
            Collections.sort(contacts, comparator);
        }
    }

    /**
     * 弹出移除全部会话或系统消息的确认框
     * @param list
     */
    static void showRemoveAllDialog(MessageList list) {
        try {
            AlertDialogBuilder builder = new AlertDialogBuilder(list);
            builder.setMessage(currentTab == 3 ? "您确定移除所有系统消息吗？"
                    : "您确定移除所有会话吗？").setCancelable(true)
                    .setPositiveButton("确定", new DeleteMessagesClickListener(list))
                    .setNegativeButton("取消", new DismissDialogClickListener(list));
            list.confirmDialog = builder.create();
            list.confirmDialog.show();
            list.addDialog(list.confirmDialog);
        } catch (Exception e) {
            LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
        }
    }

    /**
     * 标签切换
     * @param resId
     */
    private void switchTab(int resId) {
        try {
            this.selectedId = resId; //当前选中的标签Id
            refreshType = 6;
            // 当标签切换，由第一标签切换到第二标签后重新排列第二标签
            // 当仅仅切换标签，而没有新的消息接收时，不进行重新排列
            // 按联系时间标签
            if (resId == contactTimeTab.getId()) {
                StatisticsUtils.recordModelCount(7);
                contactTimeTab.setBackgroundResource(R.drawable.lv);
                waitingTab.setBackgroundResource(R.drawable.item);
                unrepliedTab.setBackgroundResource(R.drawable.item);
                systemTab.setBackgroundResource(R.drawable.item);
                //更新自定义的listview
                listView.setAdapter(recentAdapter);
                if (currentTab != 0) {
                    currentTab = 0;
                    sortList(recentAdapter.contacts);
                }
                if (recentAdapter.contacts.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                }
            } else if (resId == waitingTab.getId()) {
                /*按等待分钟数 */
                StatisticsUtils.recordModelCount(8);
                contactTimeTab.setBackgroundResource(R.drawable.item);
                waitingTab.setBackgroundResource(R.drawable.lv);
                unrepliedTab.setBackgroundResource(R.drawable.item);
                systemTab.setBackgroundResource(R.drawable.item);
                //更新自定义的listview
                listView.setAdapter(recentAdapter);
                if (currentTab != 1) {
                    currentTab = 1;
                    sortList(recentAdapter.contacts);
                }
                if (recentAdapter.contacts.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                }
            } else if (resId == unrepliedTab.getId()) {
                /*未回复数 */
                StatisticsUtils.recordModelCount(6);
                contactTimeTab.setBackgroundResource(R.drawable.item);
                waitingTab.setBackgroundResource(R.drawable.item);
                unrepliedTab.setBackgroundResource(R.drawable.lv);
                systemTab.setBackgroundResource(R.drawable.item);
                //更新自定义的listview
                listView.setAdapter(recentAdapter);
                if (currentTab != 2) {
                    currentTab = 2;
                    sortList(recentAdapter.contacts);
                }
                if (recentAdapter.contacts.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                }
            } else if (resId == systemTab.getId()) {
                /*系统消息 */
                StatisticsUtils.recordModelCount(9);
                contactTimeTab.setBackgroundResource(R.drawable.item);
                waitingTab.setBackgroundResource(R.drawable.item);
                unrepliedTab.setBackgroundResource(R.drawable.item);
                systemTab.setBackgroundResource(R.drawable.lv);
                currentTab = 3;
                listView.setAdapter(systemAdapter);
                /*是否点击的是第3界面*/
                if (currentTab != 3) {
                    currentTab = 3;
                    sortList(systemAdapter.items);
                }
                if (systemAdapter.items.size() == 0) {
                    listView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    emptyImage.setVisibility(View.GONE);
                }
            }
            if (recentAdapter != null) {
                recentAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            LogUtlis.e("unerror" + "switchActivity", e);
        }
    }

    /**
     * 刷新联系人数据
     */
    final synchronized void refreshRecentContacts() {
        try {
            LogUtlis.e("====>", "开始刷新最近联系人数据");
            if (LoginState.accountManager != null && LoginState.accountManager.recentContactMgr != null) {
                RecentContactMgr manager = LoginState.accountManager.recentContactMgr;
                List    contactModelList = RecentContactMgr.loadRecentContacts();
                LogUtlis.e("开始刷新最近联系人数据==>", "contactModelList==>" + contactModelList.size());
                if (com.taobao.wwseller.goodfriend.activity.GoodFridList.recentContactList != null) {
                    com.taobao.wwseller.goodfriend.adapter.RecentContactAdapter mRecentContactItemAdapter1 =
                            new com.taobao.wwseller.goodfriend.adapter.RecentContactAdapter(this, contactModelList);
                    com.taobao.wwseller.goodfriend.activity.GoodFridList.recentContactList.setAdapter(mRecentContactItemAdapter1);
                    com.taobao.wwseller.goodfriend.activity.GoodFridList.recentAdapter = mRecentContactItemAdapter1;
                    refreshType = 4;
                    com.taobao.wwseller.goodfriend.activity.GoodFridList.updateListVisibility();
                    sortList(com.taobao.wwseller.goodfriend.activity.GoodFridList.recentAdapter.contacts);
                    com.taobao.wwseller.goodfriend.activity.GoodFridList.recentAdapter.notifyDataSetChanged();
                }
                LogUtlis.e("mRecentContactItemAdapter==>", "===>" + recentAdapter);
                if (recentAdapter != null && listView != null) {
                    List contactListAfterFilter = AccountManager.filterHuihuaContacts(contactModelList);
                    RecentContactAdapter mRecentContactItemAdapter = new RecentContactAdapter(this, contactListAfterFilter);
                    if (currentTab != 3) {
                        listView.setAdapter(mRecentContactItemAdapter);
                        recentAdapter = mRecentContactItemAdapter;
                        if (recentAdapter.contacts.size() == 0) {
                            listView.setVisibility(View.GONE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            listView.setVisibility(View.VISIBLE);
                            emptyImage.setVisibility(View.GONE);
                        }
                    } else {
                        recentAdapter.contacts = AccountManager.filterHuihuaContacts(contactModelList);
                    }
                    refreshType = 6;
                    sortList(recentAdapter.contacts);
                    recentAdapter.notifyDataSetChanged();
                }
                LogUtlis.e("FriendTalkingActivity.mRecentContactTalkingItemAdapter==>", "===>" + FriendTalkingActivity.contactAdapter);
                if (FriendTalkingActivity.contactAdapter != null && com.taobao.wwseller.common.ui.QuickActionList.listView != null) {
                    List   contactListAfterFilter = AccountManager.filterHuihuaContacts(contactModelList);
                    com.taobao.wwseller.talking.adapter.ContactListAdapter mRecentContactTalkingItemAdapter = new com.taobao.wwseller.talking.adapter.ContactListAdapter(this, contactListAfterFilter);
                    com.taobao.wwseller.common.ui.QuickActionList.listView.setAdapter(mRecentContactTalkingItemAdapter);
                    FriendTalkingActivity.contactAdapter = mRecentContactTalkingItemAdapter;
                    refreshType = 5;
                    sortList(FriendTalkingActivity.contactAdapter.contacts);
                    int count = LoginState.accountManager.groupManager.getTotalUnread();
                    if (FriendTalkingActivity.instance != null) {
                        if (count > 0 && !FriendTalkingActivity.instance.quickActionList.isShowing()) {
                            FriendTalkingActivity.instance.recentUnreadIcon.setVisibility(View.VISIBLE);
                        } else {
                            FriendTalkingActivity.instance.recentUnreadIcon.setVisibility(View.GONE);
                        }
                    }

                    FriendTalkingActivity.contactAdapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable e) {
            LogUtlis.e("unerror", e);
        }
    }

    /**
     * 加载系统消息
     */
    public final synchronized void loadSystemMessages() {
        // 加载系统消息信息到List<MessageModel>中
        String sql = "select * from MessageModel where accountid=" + LoginState.accountManager.accountModel.getId()
                + " and contactname= \"systemmsg\" order by id desc   ";
        LogUtlis.e("initSystemMeeages", sql);
        systemMessages = AppManagerSqlDao.getInstance().queryList(sql, null, MessageModel.class);
        if (systemMessages == null) {
            systemMessages = new ArrayList();
        }

        LogUtlis.e("initSystemMeeages===>", "systems.size===>" + systemMessages.size());
        // 根据 List<MessageModel>中的系统信息创建一个Adapter
        MessageAdapter adapter = new MessageAdapter(MessageList.this, systemMessages);
        // 如果还未设置Adapter则进行初始化
        if (systemAdapter == null) {
            listView.setAdapter(adapter);
            systemAdapter = adapter;
        }
        // 当前为系统消息标签时替换Adapter，否则只更新数据
        if (currentTab == 3) {
            listView.setAdapter(adapter);
            systemAdapter = adapter;
            if (systemMessages.size() == 0) {
                listView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.GONE);
            }
        } else {
            systemAdapter.items = systemMessages;
        }
        systemAdapter.notifyDataSetChanged();
        // 动态显示标签未读数
        if (LoginState.accountManager != null && LoginState.accountManager.aliwwService != null) {
            String labelNumStr = null;
            ListTabActivity activity = (ListTabActivity) this.getParent();
            int      labelNum  = LoginState.accountManager.getUnreadContactMessageCount();
            if (labelNum > 0) {
                if (labelNum > 99) {
                    labelNumStr = "99+";
                } else {
                    labelNumStr = labelNum + "";
                }
            }
            activity.setTabTitle(0, labelNumStr);
        }
        refreshUnreadBadge();
    }

    /**
     * 刷新系统消息未读标志
     */
    public final void refreshUnreadBadge() {
        String sql = "select count(*) from MessageModel where accountid=" + LoginState.accountManager.accountModel.getId()
                + " and contactname= \"systemmsg\" and unread=0   ";
        int count = AppManagerSqlDao.getInstance().queryInt(sql);
        if (count > 0) {
            systemUnreadImage.setVisibility(View.VISIBLE);
        } else {
            systemUnreadImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onDataRefresh(int dataType) {

        try {
            Message msg = handler.obtainMessage();
            LogUtlis.e("MessageList" + "===>", "retype==>" + dataType);
            if (dataType == 3) {
                msg.what = 1;
            } else {
                msg.what = 0;
            }
            handler.sendMessage(msg);
        } catch (Throwable e) {
            LogUtlis.e("unerror" + "onRefresh" + dataType, e);
        }

    }

    @Override
    public void onClick(View v) {
        // 标签进行切换
        switchTab(v.getId());
    }

    //**********************************activity生命周期***********************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        restartRequired = false;
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.message_list_contacts);
            if (instance != null) {
                instance.finish();
                instance = null;
            }
            instance = this;
            LogUtlis.e("MessageList====>", "MessageList===>Activity");
            inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contactTimeTab = (LinearLayout) findViewById(R.id.lianxishijian);
            waitingTab = (LinearLayout) findViewById(R.id.dengdaifenzhong);
            unrepliedTab = (LinearLayout) findViewById(R.id.weihuifushu);
            systemTab = (LinearLayout) findViewById(R.id.xitongxiaoxi);
            listView = (ListView) findViewById(R.id.search_back_helper);
            systemUnreadImage = (ImageView) findViewById(R.id.systemhasunread);
            emptyImage = (ImageView) findViewById(R.id.data_null_image);


            contactTimeTab.setOnClickListener(this);
            waitingTab.setOnClickListener(this);
            unrepliedTab.setOnClickListener(this);/*这个地方是未回复数 */
            systemTab.setOnClickListener(this);

            // 加载数据
            if (LoginState.accountManager != null) {
                RecentContactMgr manager     = LoginState.accountManager.recentContactMgr;
                List             contactList = AccountManager.filterHuihuaContacts(RecentContactMgr.loadRecentContacts());
                recentAdapter = new RecentContactAdapter(MessageList.this, contactList);
            }
            switchTab(unrepliedTab.getId());

            loadSystemMessages();

            sortList(recentAdapter.contacts);
            if (recentAdapter.contacts.size() == 0) {
                listView.setVisibility(View.GONE);
                emptyImage.setVisibility(View.VISIBLE);
            }
            listView.requestFocus();//请求焦点
            listView.setAdapter(recentAdapter);
            listView.setOnItemLongClickListener(new ContactLongClickListener(this));
            listView.setOnItemClickListener(new MessageItemClickListener(this));
            LoginState.accountManager.setDataRefreshListener((DataRefreshListener) this, 2);
            //点击删除按钮后
            findViewById(R.id.delete_button).setOnClickListener(new MessageListRefreshClickListener(this));

        } catch (Throwable e) {
            LogUtlis.e("MessageListError==>", e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (LoginState.accountManager != null) {
            LoginState.accountManager.setDataRefreshListener(null, 2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
