/*
 * Screen for entering a verification code during login. It registers as the account manager's
 * LoginStatusListener and relays login results to LoginActivity.instance. Clicks go to separate
 * listener classes that receive this activity, and the static showProgress and showError helpers
 * let them open the loading and error dialogs. Login failure, login success and the back key all
 * end in finish(), and the back key also cancels the pending login. The static instance field
 * keeps only the newest screen alive.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.Window;
import android.content.Context;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.listener.LoginStatusListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.ui.ProgressDialog2;

import java.util.Date;
import java.util.Timer;

public class CheckSelfCodeAcivity extends ALiCommonActivityEx
  implements LoginStatusListener
{
  EditText checkCodeInput;
  private Button queryButton;
  private ImageView cancelButton;
  private Button resendButton = null;
  private boolean isQuerying = false;
  private boolean isResending = false;
  private boolean isVerifying = false;
  private boolean canResend = true;
  boolean isChecking = false;
  /**
   * Public and replaced on each showProgress call. onLoginFailed sets it to null, so other uses
   * check for null first.
   */
  public ProgressDialog2 loadingDialog;
  Long lastSendTime = Long.valueOf(0L);
  /**
   * onCreate finishes any previous screen before taking this slot. onDestroy unregisters the
   * listener only while this object is still held here.
   */
  public static CheckSelfCodeAcivity instance;

  /**
   * Cancels the login on LoginActivity if one is open, closes a showing loading dialog, then
   * finishes; the back key calls this.
   */
  final void cancelVerify()
  {
    if (LoginActivity.instance != null)
      LoginActivity.instance.cancelLogin();
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    finish();
  }

  /**
   * Static so listener classes can call it with the activity. It replaces loadingDialog with a new
   * dialog whose cancel button uses DismissDialogListener, shows it and hands it to addDialog.
   */
  static void showProgress(CheckSelfCodeAcivity paramCheckSelfCodeAcivity, String paramString)
  {
    paramCheckSelfCodeAcivity.loadingDialog = new ProgressDialog2(paramCheckSelfCodeAcivity);
    paramCheckSelfCodeAcivity.loadingDialog.setMessage(paramString);
    paramCheckSelfCodeAcivity.loadingDialog.setCancelButton(paramCheckSelfCodeAcivity.getString(R.string.CCancle), new DismissDialogListener(paramCheckSelfCodeAcivity));
    paramCheckSelfCodeAcivity.loadingDialog.show();
    paramCheckSelfCodeAcivity.addDialog(paramCheckSelfCodeAcivity.loadingDialog);
  }

  /**
   * Builds a dialog with the IError title, the given text and a CYes button with no listener,
   * shows it and hands it to addDialog.
   */
  private void showErrorDialog(String paramString)
  {
    AlertDialogBuilder localAlertDialogBuilder = new AlertDialogBuilder(this);
    localAlertDialogBuilder.setTitle(R.string.IError);
    localAlertDialogBuilder.setMessage(paramString);
    localAlertDialogBuilder.setPositiveButton(R.string.CYes, null);
    BaseAlertDialog localBaseAlertDialog = localAlertDialogBuilder.create();
    localBaseAlertDialog.show();
    addDialog(localBaseAlertDialog);
  }

  /**
   * Static wrapper that gives other classes access to the private showErrorDialog.
   */
  static void showError(CheckSelfCodeAcivity paramCheckSelfCodeAcivity, String paramString)
  {
    paramCheckSelfCodeAcivity.showErrorDialog(paramString);
  }

  @Override
  public final void onCheckResult(int paramInt, String paramString)
  {
    // Code 1 closes the loading dialog, shows paramString as an error and clears the input for
    // another entry. Code 2 updates the dialog text and stores a timestamp. Any other code does
    // nothing.
    switch (paramInt)
    {
    case 1:
      if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
        this.loadingDialog.dismiss();
      showErrorDialog(paramString);
      this.checkCodeInput.setText("");
      break;
    case 2:
    {
      if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
        this.loadingDialog.setMessage("通过安全验证...");
      // The contact name comes from accountModel when one is set, and from LoginState.userName
      // otherwise.
      String str;
      if (LoginState.accountManager.accountModel != null)
        str = LoginState.accountManager.accountModel.getContactname();
      else
        str = LoginState.userName;
      LogUtlis.e("contactname", str + "==");
      Long localLong = Long.valueOf(new Date().getTime());
      // Stores the current time in milliseconds as a string under LoginState.bindId in the
      // binduserfile store.
      Utils.setLocalSave(this, "binduserfile", LoginState.bindId, "" + localLong);
      String str2 = Utils.getLocalSave(this, "binduserfile", str);
      LogUtlis.e("xx", str2 + "==");
      break;
    }
    default:
      break;
    }
  }

  @Override
  public final void onLoginFailed(String paramString, int paramInt)
  {
    // Unlike the other paths, this also clears loadingDialog. The message is forwarded with code
    // -1 in place of paramInt.
    if (this.loadingDialog != null)
    {
      this.loadingDialog.dismiss();
      this.loadingDialog = null;
    }
    if (LoginActivity.instance != null)
      LoginActivity.instance.onLoginFailed(paramString, -1);
    finish();
  }

  @Override
  public final void onLoginSucceed(String paramString, int paramInt)
  {
    LogUtlis.e("ConLoginSucceed==>", paramString);
    if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()))
      this.loadingDialog.dismiss();
    // Forwards the message and code unchanged, then finishes.
    if (LoginActivity.instance != null)
      LoginActivity.instance.onLoginSucceed(paramString, paramInt);
    finish();
  }

  @Override
  public final void onLoginChanged(String paramString, int paramInt)
  {
  }

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    // The old screen's later onDestroy sees that instance is no longer itself, so it leaves this
    // screen's listener registration alone.
    if (instance != null)
    {
      instance.finish();
      instance = null;
    }
    instance = this;
    // Window features have to be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.taoselfcheckcode);
    this.checkCodeInput = ((EditText)findViewById(R.id.checkcodes));
    this.queryButton = ((Button)findViewById(R.id.query));
    this.cancelButton = ((ImageView)findViewById(R.id.cananl));
    this.resendButton = ((Button)findViewById(R.id.resend));
    // A missing view is only logged here.
    if (this.checkCodeInput == null)
      LogUtlis.e("checkcode=>", "null");
    if (this.queryButton == null)
      LogUtlis.e("query=>", "null");
    if (this.cancelButton == null)
      LogUtlis.e("cancel=>", "null");
    InputMethodManager localInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    // ShowKeyboardTask runs once, 500 ms later, on the Timer's own thread rather than the UI
    // thread.
    new Timer().schedule(new ShowKeyboardTask(this, localInputMethodManager), 500L);
    this.queryButton.setOnClickListener(new VerifyCodeSubmitListener(this));
    this.cancelButton.setOnClickListener(new SelfCodeActionListener(this));
    this.resendButton.setOnClickListener(new SendSmsClickListener(this));
    if (LoginState.accountManager != null)
    {
      LogUtlis.e("ALiCace.accountManager==>", "notnull");
      // Registered only when accountManager exists; without it, login results never reach this
      // screen.
      LoginState.accountManager.setLoginStatusListener((LoginStatusListener)this);
      return;
    }
    LogUtlis.e("ALiCace.accountManager==>", "null");
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Skipped by a screen that a newer one has replaced, so the newer screen keeps receiving
    // results.
    if ((LoginState.accountManager != null) && (instance == this))
      LoginState.accountManager.setLoginStatusListener(null);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Every back key event goes through cancelVerify and is reported as not handled; other keys
    // get the default behaviour.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      cancelVerify();
      return false;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
