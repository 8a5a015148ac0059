/*
 * Shows one product's picture, title and price, with a button for its detail page and a chat
 * button. onCreate reads "bbid" and "contactId" from the intent extras, builds the detail URL and
 * starts refreshThread with a BBinfoRunnable for that id. refreshShopInfo does the blocking work:
 * it fetches XML over HTTP, strips tabs and carriage returns, and SAX-parses it with
 * ProductXmlHandler. It caches the resulting ShopBean in LoginState.tribeMap and posts it to
 * handler as what 2, or posts what 4 on any failure. onDestroy interrupts the thread.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.HttpUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.ui.AlertDialogBuilder;
import com.taobao.wwseller.login.ui.BaseAlertDialog;
import com.taobao.wwseller.talking.parser.ProductXmlHandler;
import com.taobao.wwseller.talking.parser.ShopBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import net.lorsatec.taobao.wangwang.out.model.ChatConfig;

public class BBinfoActivity extends ALiCommonActivityEx {

	private static int lastId = -1;

	/**
	 * Public and static, so every instance and any other class see one shared value, starting at
	 * ChatConfig.defaultType.
	 */
	public static int appId = ChatConfig.defaultType;

	AsyncImageView pictureView;

	TextView titleView;

	TextView priceView;
        
        Button detailButton;

	private String contactId;

	BaseAlertDialog dialog;

	/**
	 * Built during field initialisation; refreshShopInfo reports through it, with what 2 carrying
	 * the ShopBean in obj and what 4 carrying nothing.
	 */
	Handler handler = new BBinfoHandler(this);

	/**
	 * The prefix, the id and urlSuffix are joined into the detail-page address; url keeps its
	 * initial value only until onCreate overwrites it.
	 */
	private String urlPrefix = "http://a.m.taobao.com/i";
	private String urlSuffix = ".htm";
	String url = "http://www.taobao.com";

        Thread refreshThread;
        List list = new LinkedList();
        boolean loaded = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                
		this.setContentView(R.layout.talk_bbinfo);

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		String bbid = null;
		// With no extras at all, both bbid and contactId stay null.
		if (bundle != null) {
			bbid = bundle.getString("bbid");
			contactId = bundle.getString("contactId");
		}
		// finish() does not return from onCreate, so the steps below still run with the same bbid.
		if (!Utils.StringisNotNull(bbid)) {
			// 退出
			finish();

		}
		pictureView = (AsyncImageView) findViewById(R.id.picture);
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		detailButton = (Button) findViewById(R.id.scan_detail_button);
                
                
		// For a bbid of "123" this gives urlPrefix + "123" + ".htm".
		url = urlPrefix + bbid + urlSuffix;
		detailButton.setOnClickListener(new BbDetailClickListener(this));

		// 聊天按钮
		View view = findViewById(R.id.chat_button);
		view.setOnClickListener(new BBinfoCloseClickListener(this));

		LogUtlis.e("getOderMessage", bbid);

		url = urlPrefix + bbid + urlSuffix;
		LogUtlis.e("getOderMessage", url);
		// The thread is kept in a field so onDestroy can interrupt it.
		refreshThread = new Thread(new BBinfoRunnable(this, bbid));
		refreshThread.start();
	}

	@Override
	public void onAttachedToWindow() {
            super.onAttachedToWindow();
		LogUtlis.i("info", "=============>onAttachedToWindow");
	}

      
        @Override
	protected void onDestroy() {
		super.onDestroy();
		// interrupt only sets the thread's interrupt flag; whether the fetch stops depends on the
		// runnable and on the calls it is blocked in.
		if (refreshThread != null) {
			refreshThread.interrupt();
		}
	}

	/**
	 * 显示错误提示框，先关闭之前的提示框
	 */
	static void showErrorDialog(BBinfoActivity activity, String message) {
		AlertDialogBuilder builder = new AlertDialogBuilder(activity);
		builder.setTitle(R.string.IError);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.CYes, null);
		// Any earlier dialog is dismissed first, so activity.dialog holds at most the latest one;
		// addDialog hands the new one to the base class.
		if (activity.dialog != null) {
			activity.dialog.dismiss();
			activity.dialog = null;
		}
		activity.dialog = builder.create();
		activity.dialog.show();
		activity.addDialog(activity.dialog);
	}
        
       /**
        * 刷新寶貝
        * 
         * @param nid 宝贝id
         */
	public final void refreshShopInfo(String nid) {
		// The same nid fills both the nid and uid query parameters.
		String urlString = "http://tbskip.taobao.com/xml/commodityInfo.htm?t=auction&nid="
				+ nid + "&uid=" + nid + "&ver=1";
		LogUtlis.e("reflshShopInfo", urlString);

		String result = HttpUtils.getReqS(urlString);
		// A null result from getReqS is treated as a failed request and goes to the final else,
		// which posts what 4.
		if (result != null) {
			LogUtlis.e("reflshShopInfo=>", result);
			// Only tabs and carriage returns are removed, so "<a>\t1\r</a>" becomes "<a>1</a>";
			// newlines are kept and trim then drops leading and trailing whitespace.
			Pattern p = Pattern.compile("[\t\r]");
			Matcher m = p.matcher(result);
			result = m.replaceAll("");
			result = result.trim();

			// 返回值未赋值，result 保持不变
			result.replaceAll("<?xmlversion='1.0' encoding='gb2312'?>","");
			LogUtlis.e("reflshShopInfo=>", result);

			InputStream input = null;
			try {
				SAXParserFactory factory = SAXParserFactory.newInstance();
				SAXParser parser = factory.newSAXParser();

				ProductXmlHandler mHandler = new ProductXmlHandler();
				// The cleaned string is re-encoded as GBK bytes, and the parser reads those bytes.
				input = new ByteArrayInputStream(result.getBytes("GBK"));

				parser.parse(input, mHandler);

				// This runs before the null check below, so a null bean throws here and ends in
				// the catch, which also posts what 4.
				mHandler.bean.logInfo();

				ShopBean productBean = mHandler.bean;

				if (productBean != null) {
					// The bean is cached under contactId, which is null when the extras lacked it.
					LoginState.tribeMap.put(contactId, productBean);
					LogUtlis.i("info", "getImageicon=============>"
							+ productBean.getImage());
					LogUtlis.i("info", "getName==================>"
							+ productBean.getTitle());
					LogUtlis.i("info", "getPrice=================>"
							+ productBean.getPrice());
					Message msg = handler.obtainMessage();
					msg.what = 2;
					msg.obj = productBean;
					handler.sendMessage(msg);
				} else {
                                    sendErrorMessage();
				}
			} catch (Exception e) {
				sendErrorMessage();
				LogUtlis.e("reflshShopInfo", e.getMessage(), e);
			} finally {
                    // The stream is closed whether parsing succeeded or failed.
                    if (input != null) {
                            try {
                                    input.close();
                            } catch (IOException e) {
                                    e.printStackTrace();
                            }
                    }
                }
		} else {
			sendErrorMessage();
		}
	}
        
        /**
         * Posts an empty what 4 message; all three failure paths of refreshShopInfo share it.
         */
        private void sendErrorMessage(){
             Message msg = handler.obtainMessage();
            msg.what = 4;
            handler.sendMessage(msg);  
        }
}
