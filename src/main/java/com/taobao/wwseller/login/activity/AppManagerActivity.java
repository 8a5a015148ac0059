/*
 * Screen listing the current user's apps. It reads the per-user saved app data, parses it into
 * LoginState.accountManager.groupChild and shows it through an AppListAdapter, with an image-only
 * empty state when nothing is listed. Once attached to a window it starts AppListFetchThread. When
 * accountManager calls onPlugDataRefresh, the refresh task is posted to the handler. The static
 * instance field keeps only the newest screen and decides which one unregisters the refresh
 * listener.
 */
package com.taobao.wwseller.login.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.constant.CommConstant;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.adapter.AppListAdapter;
import com.taobao.wwseller.login.listener.PlugDataRefreshListener;
import com.taobao.wwseller.login.model.GroupChildData;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.JsonUtil;

public class AppManagerActivity extends Activity
  implements PlugDataRefreshListener
{
  private TextView emptyText;
  private ImageView addButton;
  TextView tipText;
  public ListView appList;
  AppListAdapter appAdapter;
  /**
   * Set in onCreate after any earlier instance is finished, and cleared in onDestroy only if it
   * still points to this object.
   */
  public static AppManagerActivity instance;
  /**
   * Created with the activity, so posted tasks run on that thread's looper no matter which thread
   * calls onPlugDataRefresh.
   */
  private Handler handler = new Handler();
  private Runnable refreshTask = new AppManagerRefreshTask(this);

  /**
   * With at least one row, the list is shown and the text hidden. Otherwise, including while the
   * adapter is null, the list is hidden and the text is shown with the wsj image. Needs appList
   * and emptyText to be found first.
   */
  final void updateEmptyState()
  {
    if ((this.appAdapter != null) && (this.appAdapter.getCount() > 0))
    {
      this.emptyText.setBackgroundResource(R.drawable.qun_ts);
      this.appList.setVisibility(View.VISIBLE);
      this.emptyText.setVisibility(View.GONE);
      return;
    }
    this.appList.setVisibility(View.GONE);
    this.emptyText.setVisibility(View.VISIBLE);
    this.emptyText.setBackgroundResource(R.drawable.wsj);
  }

  @Override
  public final void onPlugDataRefresh()
  {
    // Only queues refreshTask; the UI changes when the handler runs it.
    this.handler.post(this.refreshTask);
  }

  @Override
  public void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Uses the same aliww_config key as onCreate, the user name followed by _plugs_data. A stored
    // value hides the tip text, and none shows it.
    String str = Utils.getLocalSave(this, "aliww_config", "" + LoginState.userName + "_plugs_data");
    if (Utils.StringisNotNull(str))
    {
      if (this.tipText != null)
        this.tipText.setVisibility(View.GONE);
    }
    else
    {
      this.tipText.setVisibility(View.VISIBLE);
    }
    // A new fetch thread is started on every attach to a window.
    new AppListFetchThread(this).start();
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    try
    {
      setContentView(R.layout.app_list);
      // A new screen finishes the older one, so only the newest stays registered.
      if (instance != null)
        instance.finish();
      instance = this;
      LogUtlis.e("ALiCace.nowusername==>", "===>" + LoginState.userName);
      String str = Utils.getLocalSave(this, "aliww_config", "" + LoginState.userName + "_plugs_data");
      // Null and empty stored values both set plugs_def_data to "", so parseAppList always
      // receives a non-null string.
      if ((str != null) && (!str.equals("")))
        CommConstant.plugs_def_data = str;
      else
        CommConstant.plugs_def_data = "";
      LogUtlis.e("CommConstant.plugs_def_data===>", "====>" + CommConstant.plugs_def_data);
      LoginState.accountManager.groupChild = JsonUtil.parseAppList(CommConstant.plugs_def_data);
      // An empty GroupChildData replaces a null parse result, so the adapter below always gets a
      // group list.
      if (LoginState.accountManager.groupChild == null)
        LoginState.accountManager.groupChild = new GroupChildData();
      this.tipText = ((TextView)findViewById(R.id.tsTextView));
      this.appAdapter = new AppListAdapter(this, LoginState.accountManager.groupChild.getGroupList());
      this.appList = ((ListView)findViewById(R.id.app_list));
      this.addButton = ((ImageView)findViewById(R.id.yyzx_add));
      this.appList.setAdapter(this.appAdapter);
      this.appList.setClickable(true);
      this.addButton.setOnClickListener(new OpenSystemPlugsListener(this));
      this.emptyText = ((TextView)findViewById(R.id.list_app_default_text));
      // Called only after appList and emptyText are assigned, since updateEmptyState uses both.
      updateEmptyState();
      // Registered after the adapter and views are set up; onDestroy undoes this only while this
      // object is still instance.
      LoginState.accountManager.setPlugDataRefreshListener(this, 0);
    }
    catch (Throwable localThrowable)
    {
      // Any failure while building the screen is logged, and the activity stays open in whatever
      // state it reached.
      LogUtlis.e("AppManagerActivity==>", localThrowable);
    }
  }

  @Override
  protected void onDestroy()
  {
    // Drops a queued refresh so it does not run after destruction.
    this.handler.removeCallbacks(this.refreshTask);
    // An older screen finished by a newer onCreate skips this, leaving the newer screen's
    // registration in place.
    if (instance == this)
    {
      instance = null;
      if (LoginState.accountManager != null)
        LoginState.accountManager.setPlugDataRefreshListener(null, 0);
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // A first press of the back key is ignored here.
    if ((paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      return false;
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    LogUtlis.e("开始初始化应用中心的刷新事件", "开始初始化应用中心的刷新事件");
  }
}
