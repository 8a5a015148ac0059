/*
 * Launch activity that prepares shared app state and can show an update prompt. onCreate calls
 * TbsUninitializer, runs a pass over saved accounts guarded by a stored flag, then sets the
 * launcher layout and reads the "from" and "to" extras. Each onStart starts a StartLoadThread.
 * initialize and showUpdateDialog are static helpers that take the activity, and StartHandler is
 * bound to it. Both onCreate and initialize catch Throwable and only log it, so a failure at any
 * step skips the rest of that method without crashing.
 */
package com.taobao.wwseller.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Window;

import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ResourceHelper;
import com.taobao.wwseller.common.utils.TelInfoUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.config.Labels;
import com.taobao.wwseller.goodfriend.config.ProfileStore;
import com.taobao.wwseller.goodfriend.config.ProfileXmlHandler;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.login.utils.AlarmManagerUtils;
import com.taobao.wwseller.login.utils.tbs.TbsUninitializer;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.SmileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.AccountModel;

import org.xml.sax.SAXException;

public class StartWwActivity extends ALiCommonActivityEx {

	BaseAlertDialog loginDialog = null;

	private String fromPage = null;
	private String toPage = null;

	Handler uiHandler = new StartHandler(this);

	/**
	 * Sets up process-wide state in this order: the database singleton, regions, phone info,
	 * screen size into LoginState, profile properties from the udb.xml asset, then emoji and smile
	 * data and the alarm service. A Throwable at any step skips all the later steps.
	 */
	static void initialize(StartWwActivity activity) {
		try {
			AppManagerSqlDao.getInstance(activity);
			Labels.loadRegions(activity.getResources());
			TelInfoUtils.inItTelInfo(activity);
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Raw pixel size of the default display, stored in static fields shared through
			// LoginState.
			LoginState.screenWidth = metrics.widthPixels;
			LoginState.screenHeight = metrics.heightPixels;
			SAXParserFactory factory = SAXParserFactory.newInstance();
			ProfileXmlHandler udbHandler = new ProfileXmlHandler();
			InputStream stream = null;
			try {
				// A parse or IO failure is only printed, and printProperties is then skipped. The
				// talking and alarm setup below still run, and the stream is always closed.
				stream = activity.getAssets().open("udb.xml");
				factory.newSAXParser().parse(stream, udbHandler);
				ProfileStore.getInstance().printProperties();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			SmileManager.context = activity;
			EmojiConverter.init(activity);
			SmileManager.init(activity);
			AlarmManagerUtils.getInstance(activity).startService();
		} catch (Throwable e) {
			LogUtlis.e("StartWwActivityError=init", e);
		}
	}

	/**
	 * forceFlag "1" marks a forced update. The positive button goes to ExitDialogListener with the
	 * download URL, and the negative button goes to UpdateDialogListener with the flag. The new
	 * dialog replaces any earlier loginDialog reference without dismissing it. An exception is
	 * only logged, and then no dialog appears.
	 */
	static void showUpdateDialog(StartWwActivity activity, String message,
			String downloadUrl, String forceFlag) {
		try {
			AlertDialogBuilder builder = new AlertDialogBuilder(activity);
			// a forced update ("1") only offers to quit instead of postponing
			String cancelText = forceFlag != null && forceFlag.equals("1") ? "\u9000\u51fa"
					: "\u6682\u4e0d\u66f4\u65b0";
			builder.setMessage(message)
					.setCancelable(true)
					.setPositiveButton("\u7acb\u5373\u66f4\u65b0",
							new ExitDialogListener(activity, downloadUrl))
					.setNegativeButton(cancelText,
							new UpdateDialogListener(activity, forceFlag));
			activity.loginDialog = builder.create();
			activity.loginDialog.show();
			activity.addDialog(activity.loginDialog);
		} catch (Exception e) {
			LogUtlis.e("AlertDialog", "ShowExitDialog " + e.toString());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			TbsUninitializer.uninitialize();
			// The flag is stored under "wwupdate"/"wwisupdate". The account pass below runs when
			// StringisNotNull rejects the value or the value equals "false". After the pass the
			// flag is written as "true", so later launches skip it.
			String issava = Utils.getLocalSave(getApplicationContext(),
					"wwupdate", "wwisupdate");
			LogUtlis.e("issave", "issave" + issava);
			if (Utils.StringisNotNull(issava) && !issava.equals("false")) {
			} else {
				LogUtlis.e("issave", "issave" + issava);
				String[] str = {};
				// Only accounts with a lastlogintime other than 0 are read, oldest first. For each
				// one with a code that passes StringisNotNull, putPass is given that code and the
				// row is written back by its id. A failing row is printed and the loop moves on.
				List<AccountModel> aList = AppManagerSqlDao.getInstance(this)
						.queryList(
								"select * from AccountModel where lastlogintime <> 0 order by lastlogintime",
								str, AccountModel.class);
				if (aList != null && aList.size() > 0) {
					for (int i = 0; i < aList.size(); i++) {
						AccountModel am = aList.get(i);
						String nickname = am.code;
						if (Utils.StringisNotNull(nickname)) {
							try {
								am.putPass(nickname);
								AppManagerSqlDao.getInstance(this)
										.replaceRowId("AccountModel", am,
												am.getId());
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
					}
				}
			}
			Utils.setLocalSave(getApplicationContext(), "wwupdate",
					"wwisupdate", "true");

			setContentView(ResourceHelper.GetLuncherLayoutId(this));

			// Both stay null when the extras are absent or an earlier step threw.
			fromPage = getIntent().getStringExtra("from");
			toPage = getIntent().getStringExtra("to");
		} catch (Throwable e) {
			LogUtlis.e("StartWwActivityError=onCreate", e);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onStart() {

		super.onStart();

		// onStart runs every time the activity comes back to the foreground, so a new
		// StartLoadThread starts each time, not only on first launch.
		new StartLoadThread(this).start();
	}

}
