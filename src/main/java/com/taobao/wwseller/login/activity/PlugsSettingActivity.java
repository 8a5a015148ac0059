/*
 * Shows one plug's details from a ProfileInfo passed in the intent, and switches the action
 * buttons between an installed and a not-installed layout. onCreate binds every view and reads the
 * "isinstall" and "displaydata" extras. It then calls showPlugInfo once, which fills the text rows
 * and the image carousel and picks the buttons from installState. Clicks go to listener classes
 * built with this activity. Background work starts through PlugsInstallThread, and its results go
 * to a PlugsSettingHandler bound to this activity.
 */
package com.taobao.wwseller.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.ui.CircleFlowIndicator;
import com.taobao.wwseller.common.ui.ViewFlow;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ProfileInfo;
import com.taobao.wwseller.login.ui.ProgressDialog2;

public class PlugsSettingActivity extends ALiCommonActivityEx implements
		View.OnTouchListener {

	Context context;
	ProgressDialog2 loadingDialog;
	ProfileInfo plugInfo;
	/**
	 * 1 means installed and any other value means not installed. onCreate overwrites it from the
	 * "isinstall" extra, which also falls back to 1.
	 */
	int installState = 1;
	int displayMode = 1;
	private DisplayMetrics displayMetrics = null;

	Handler handler = new PlugsSettingHandler(this);

	private ImageView cancelButton;
	private AsyncImageView iconView;

	private ImageView installImage;
	private TextView nameText;
	private TextView numberText;
	private TextView infoText;

	private RelativeLayout agreementLayout;
	ImageView agreementImage;

	private LinearLayout manageButton;
	private LinearLayout uninstallButton;
	LinearLayout installButton;

	private TextView serviceNameText;
	private TextView contactNameText;
	private TextView contactTelText;

	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;

	private ScrollView scrollView;
	private RelativeLayout serviceLayout;
	private RelativeLayout contactLayout;
	private RelativeLayout telLayout;

	private Scroller scroller;
	private int maxFlingVelocity;
	private int touchSlop;
	private int flag = 0;

	/**
	 * One listener shared by the contact and telephone rows. showPlugInfo attaches it only to a
	 * row whose value is non-empty.
	 */
	private View.OnClickListener clickListener = new PlugClickListener(this);

	/**
	 * Creates the progress dialog on the first call and reuses that same object afterwards,
	 * changing only its message. The dialog is set cancelable, and each call hands it to addDialog
	 * again.
	 */
	static void showLoadingDialog(PlugsSettingActivity activity, String message) {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = new ProgressDialog2(activity);
		}
		activity.loadingDialog.setMessage(message);
		activity.loadingDialog.setCancelable(true);
		activity.loadingDialog.show();
		activity.addDialog(activity.loadingDialog);
	}

	public final void loadPlugs() {
		new PlugsInstallThread(this).start();
	}

	/**
	 * For name, email and mobile, a null field leaves the current text as it is. The three lower
	 * rows are cleared to "" when their value is null or empty. The button block at the end runs
	 * even when p is null, so it depends only on installState. The image carousel is built only
	 * when tag is 1.
	 */
	public final void showPlugInfo(ProfileInfo p, int tag) {
		if (p != null) {

			if (p.getAvatarUrl() != null)
				iconView.loadImage(p.getAvatarUrl(), true, false);
			
			if (p.getAccountName() != null)
				nameText.setText(p.getAccountName());
			if (p.getEmail() != null)
				numberText.setText(p.getEmail());
			if (p.getMobile() != null)
				infoText.setText(p.getMobile());

			if (p.getBirthday() == null || p.getBirthday().equals(""))
				serviceNameText.setText("");
			else
				serviceNameText.setText(p.getBirthday());

			if (p.getCompany() == null || p.getCompany().equals(""))
				contactNameText.setText("");
			else
				contactNameText.setText(p.getCompany());
			
			// The contact row becomes clickable only with a non-empty company value. Otherwise
			// clicking is turned off, but a listener attached earlier is not removed.
			if (p.getCompany() != null && !p.getCompany().equals("")) {
				contactLayout.setClickable(true);
				contactLayout.setOnClickListener(clickListener);
			} else {
				contactLayout.setClickable(false);
			}

			if (p.getDepartment() == null || p.getDepartment().equals(""))
				contactTelText.setText("");
			else
				contactTelText.setText(p.getDepartment());

			if (p.getDepartment() != null && !p.getDepartment().equals("")) {
				telLayout.setClickable(true);
				telLayout.setOnClickListener(clickListener);
			} else {
				telLayout.setClickable(false);
			}
			
			LogUtlis.e("type===>", "===>" + tag);
			if (tag == 1) {
				String urls[] = null;
				// Position holds image URLs separated by ';'. "a.png;b.png;" splits into two
				// entries because Java drops trailing empty strings, while "a.png;;b.png" gives
				// three entries with an empty one in the middle.
				if (p.getPosition() != null && !p.getPosition().equals("")) {
					urls = p.getPosition().split(";");
				}
				if (urls != null && urls.length > 0) {
					SystemPlugsImageAdapter imageAdapter =new SystemPlugsImageAdapter(this, this, urls);
					viewFlow.fromP2 = true;
					viewFlow.setImageAdapter(imageAdapter);
					viewFlow.setFlowIndicator(flowIndicator);
				}
			}
		}
		// The installed layout shows the manage and uninstall buttons; otherwise only the install
		// button shows. The agreement row is hidden in both cases, and its toggle listener is
		// attached only in the not-installed case.
		if (installState == 1) {
			manageButton.setVisibility(View.VISIBLE);
			uninstallButton.setVisibility(View.VISIBLE);
			installButton.setVisibility(View.GONE);
			agreementLayout.setVisibility(View.GONE);
			installImage.setImageResource(R.drawable.system_plug_setting_already_install);
		} else {
			manageButton.setVisibility(View.GONE);
			uninstallButton.setVisibility(View.GONE);
			installButton.setVisibility(View.VISIBLE);
			agreementLayout.setVisibility(View.GONE);
			installImage.setImageResource(R.drawable.system_plug_setting_no_install);
			agreementLayout.setOnClickListener(new ToggleSwitchClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.system_plugs_setting);
		context = this;

		cancelButton = (ImageView) findViewById(R.id.cancelButton);
		iconView=(AsyncImageView)findViewById(R.id.icon);
		installImage = (ImageView) findViewById(R.id.install);
		nameText = (TextView) findViewById(R.id.name);
		numberText = (TextView) findViewById(R.id.number);
		infoText = (TextView) findViewById(R.id.info);

		agreementLayout = (RelativeLayout) findViewById(R.id.xieyiLayout);
		agreementImage = (ImageView) findViewById(R.id.xieyiImage);

		manageButton = (LinearLayout) findViewById(R.id.managerButton);
		uninstallButton = (LinearLayout) findViewById(R.id.uninstallButton);
		installButton = (LinearLayout) findViewById(R.id.installButton);

		serviceNameText = (TextView) findViewById(R.id.serviceName);
		contactNameText = (TextView) findViewById(R.id.contactName);
		contactTelText = (TextView) findViewById(R.id.contactTel);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		flowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		scrollView = (ScrollView) findViewById(R.id.mScrollView);
		serviceLayout = (RelativeLayout) findViewById(R.id.serviceRelativeLayout);
		contactLayout = (RelativeLayout) findViewById(R.id.contactRelativeLayout);
		telLayout = (RelativeLayout) findViewById(R.id.telRalativeLayout);

		// Defaults to 1, so a launch without the extra shows the installed buttons.
		installState = getIntent().getIntExtra("isinstall", 1);
		LogUtlis.e("installState===>", "===>" + installState);

		// May be null. In that case showPlugInfo leaves the layout's own text in place and only
		// sets up the buttons.
		plugInfo = (ProfileInfo) getIntent().getSerializableExtra("displaydata");
		LogUtlis.e("mAppBean===>", "====>" + plugInfo);

		displayMetrics = getResources().getDisplayMetrics();

		// onTouch returns false, so the scroll view still handles every touch itself.
		scrollView.setOnTouchListener(this);

		// Must run after all the views above are bound, because showPlugInfo writes to them
		// without null checks.
		showPlugInfo(plugInfo, 1);

		manageButton.setOnClickListener(new PlugOpenClickListener(this));

		installButton.setOnClickListener(new PlugsRefreshClickListener(this));

		uninstallButton.setOnClickListener(new PlugsRetryClickListener(this));

		cancelButton.setOnClickListener(new CloseClickListener(this));

		scroller = new Scroller(this);
		ViewConfiguration configuration = ViewConfiguration.get(this);
		touchSlop = configuration.getScaledTouchSlop();
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

}
