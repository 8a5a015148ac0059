/*
 * Shows a profile page, either for the signed-in account or for another contact. The mode is
 * chosen by whether the intent carries extras. Profile fields come from ProfileStore.resultCache.
 * On a cache miss a loading dialog is shown. In every case a fresh detail request is sent through
 * CommandSender, and the onContactInfoChanged callback refills the views once data for the same
 * contact id arrives. The signature is shown from Session for the account owner, or from the
 * cached contact's tagText for others. The static signatureView is released in onDestroy only if
 * it still belongs to this instance.
 */
package com.taobao.wwseller.goodfriend.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.config.ProfileItem;
import com.taobao.wwseller.goodfriend.config.ProfileStore;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.goodfriend.session.Session;
import com.taobao.wwseller.login.listener.ContactInfoListener;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.ProgressDialog2;
import com.taobao.wwseller.login.utils.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MyInforActivity extends ALiCommonActivityEx implements
		ContactInfoListener {
	private String nickname, username;
	private TextView nameView, sexView, bloodTypeView, birthdayView,
			constellationView, shengXiaoView, countryView, provinceView,
			cityView, mobileView, phoneView, emailView, infoTitle, editView;
	private ImageView editImage;
	/**
	 * True when the page shows the signed-in account; this controls the edit controls and the
	 * signature source.
	 */
	private boolean isSelf = true;
	/**
	 * Static and public, so it outlives the instance; onDestroy clears it only when its context is
	 * this activity.
	 */
	public static TextView signatureView;
	private ImageView avatarView = null;
	String signature;
	ProgressDialog2 loadingDialog;
	String contactId;

	/**
	 * Each ProfileItem's extra key selects a view, and its value becomes that view's text. Unknown
	 * keys are ignored, and a null or empty list changes nothing. Views not named by any item keep
	 * their current text.
	 */
	private void fillProfile(List list) {
		if (list == null || list.size() == 0)
			return;

		for (int i = 0; i < list.size(); i++) {
			ProfileItem item = (ProfileItem) list.get(i);
			String contact = item.getExtra();
			String value = item.getValue();
			// Calls equals on the key, so an item with a null extra throws here.
			if (contact.equals("name")) {
				nameView.setText(value);
			} else if (contact.equals("sex")) {
				sexView.setText(value);
			} else if (contact.equals("bloodType")) {
				bloodTypeView.setText(value);
			} else if (contact.equals("birthday")) {
				birthdayView.setText(value);
			} else if (contact.equals("constellation")) {
				constellationView.setText(value);
			} else if (contact.equals("shengXiao")) {
				shengXiaoView.setText(value);
			} else if (contact.equals("country")) {
				countryView.setText(value);
			} else if (contact.equals("province")) {
				provinceView.setText(value);
			} else if (contact.equals("city")) {
				cityView.setText(value);
			} else if (contact.equals("mobileno")) {
				mobileView.setText(value);
			} else if (contact.equals("phoneno")) {
				phoneView.setText(value);
			} else if (contact.equals("email")) {
				emailView.setText(value);
			}
		}
	}

	private void showLoadingDialog() {
		loadingDialog = new ProgressDialog2(this);
		loadingDialog.setMessage("正在努力获取.....");
		loadingDialog.setCancelable(true);
	}

	/**
	 * Required by ContactInfoListener; nothing is done on this event.
	 */
	@Override
	public final void onInfoUpdated() {

	}

	@Override
	public final void onContactInfoChanged(String contid) {
		LogUtlis.e("contact", contactId + "==");
		LogUtlis.e("contctId", contid + "==");
		// The loading dialog is handled whether or not the changed contact is the one shown here.
		if (loadingDialog.isShowing()) {
			DismissProgressThread thread = new DismissProgressThread(this);
			thread.start();
		}

		// Only updates for the shown contact refill the fields; for example an update for another
		// id only affects the loading dialog.
		if (contactId.equals(contid)) {
			fillProfile((List) ProfileStore.resultCache.get(contid));
		}
	}

	@Override
	public final void onUserSignReceived(String signatureText) {
		try {
			// A string always equals itself, so this branch runs for any non-null argument. A null
			// argument throws and is caught below.
			if (signatureText.equals(signatureText)) {
				Friend user = LoginState.accountManager.contactCache
						.getContact(contactId);
				user.signatureFetched = 1;
				// The text shown comes from the cached contact's tagText, not from the callback
				// argument. signatureFetched is set on the cached Friend.
				String sign = user.tagText;
				signatureView.setText(sign);
			}
		} catch (Throwable e) {
			LogUtlis.e("MyInforActivityError=onGetUserSign", e);
		}
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.taowodexinxi);
		StatisticsUtils.recordModelCount(19);
		try {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// Any extras at all mean another contact is viewed. The three keys are then read
			// without checks, so a missing key leaves the field null.
			if (bundle != null) {
				nickname = bundle.getString("nickname");
				username = bundle.getString("contactname");
				contactId = bundle.getString("contactId");
				isSelf = false;
			} else {
				username = LoginState.userName;
				contactId = LoginState.accountManager.accountModel
						.getContact();
				nickname = LoginState.accountManager.accountModel
						.getNickname();
				isSelf = true;
			}

			// Registered before the detail request at the end of onCreate, so a reply to that
			// request can reach onContactInfoChanged.
			if (null != LoginState.accountManager) {
				LoginState.accountManager.setContactInfoListener(this);
			}
			showLoadingDialog();
			editView = (TextView) findViewById(R.id.edittext);
			editImage = (ImageView) findViewById(R.id.editimg);
			if (isSelf) {
				editView.setVisibility(View.VISIBLE);
				editImage.setVisibility(View.VISIBLE);
			} else {
				editView.setVisibility(View.GONE);
				editImage.setVisibility(View.GONE);
			}

			infoTitle = (TextView) findViewById(R.id.info);
			// The "my info" title applies only when username equals LoginState.userName.
			if (username != null && LoginState.userName.equals(username)) {
				infoTitle.setText("我的信息");
			} else {
				infoTitle.setText("用户信息");
			}

			nameView = (TextView) findViewById(R.id.name);
			sexView = (TextView) findViewById(R.id.sex);
			bloodTypeView = (TextView) findViewById(R.id.bloodType);
			birthdayView = (TextView) findViewById(R.id.birthday);
			constellationView = (TextView) findViewById(R.id.constellation);
			shengXiaoView = (TextView) findViewById(R.id.shengXiao);
			countryView = (TextView) findViewById(R.id.country);
			provinceView = (TextView) findViewById(R.id.province);
			cityView = (TextView) findViewById(R.id.city);
			mobileView = (TextView) findViewById(R.id.mobileno);
			phoneView = (TextView) findViewById(R.id.phoneno);
			emailView = (TextView) findViewById(R.id.email);

			// Builds a second loading dialog that replaces the one from the first call. The later
			// show, addDialog and dismiss all use this one.
			showLoadingDialog();
			AsyncImageView avatar = (AsyncImageView) findViewById(R.id.touxiang);
			try {
				// URLEncoder.encode throws NullPointerException when username is null. The outer
				// catch then skips the rest of setup.
				avatar.loadImage(
						"http://jianghu.taobao.com/wangwang/headshow.htm?longId="
								+ URLEncoder.encode(username, "GBK"), true, false);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			signatureView = (TextView) findViewById(R.id.qianming);
			if (isSelf) {
				signatureView.setText(Session.ownSignature);
				signature = Session.ownSignature;
			} else {
				// getContact must return a friend here. Otherwise the outer catch skips the rest of
				// setup, including the click listeners and the detail request.
				signature = LoginState.accountManager.contactCache.getContact(
						contactId).tagText;
				if (signature == null) {
					new FriendRefreshThread(this).start();
				} else {
					signatureView.setText(signature);
				}
			}

			TextView nickname_ = (TextView) findViewById(R.id.nickname);
			TextView username_ = (TextView) findViewById(R.id.username);

			nickname_.setText(this.nickname);
			username_.setText(this.username);

			findViewById(R.id.cancelview).setOnClickListener(
					new MyInfoBackListener(this));
			// edit click
			if (isSelf) {
				findViewById(R.id.qianmingedit).setOnClickListener(
						new EditSignatureListener(this));
			}

			// A cache hit fills the fields at once without the loading dialog. The detail request
			// below is still sent, so the data can be refreshed.
			if (ProfileStore.resultCache.get(contactId) == null) {
				loadingDialog.show();

				addDialog(loadingDialog);
			} else {
				fillProfile((List) ProfileStore.resultCache.get(contactId));
			}

			// Sent on every create, cache hit or not; the result arrives through
			// onContactInfoChanged.
			net.lorsatec.taobao.wangwang.friend.CommandSender
					.getContactDetail(contactId);

		} catch (Throwable e) {
			LogUtlis.e("MyInforActivityError=onCreate", e);
		}
	}

	protected void onDestroy() {
		super.onDestroy();

		// Unregisters so the account manager does not call back into a destroyed activity.
		if (null != LoginState.accountManager) {
			LoginState.accountManager.setContactInfoListener(null);
		}
		// Another instance may have replaced the static signatureView, and this check keeps its
		// view from being cleared.
		if (null != signatureView && signatureView.getContext() == this) {
			signatureView = null;
		}
		if (null != loadingDialog) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
