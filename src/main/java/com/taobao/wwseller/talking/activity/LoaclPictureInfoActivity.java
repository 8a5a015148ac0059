/*
 * Shows one local picture full screen in a TouchImageView, with a top and a bottom toolbar in
 * PopupWindows that a centre tap toggles. onCreate reads "jumptype" and "sourcefilepath" from the
 * extras. With "snedinit" the value is a raw file path; with "snedok" it is PictureInfo JSON,
 * which immediately fills sendTask. onStart passes handler to PictureInfoActivity.postMessage and
 * starts a ThumbnailTask on sourcePath. The static helpers take the activity and share its fields:
 * preparePicture writes the send copy and thumbnail and sets saved; loadPicture, which needs
 * sendTask already set, decodes the picture; and sendPicture stores and queues the chat message.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.activity.ALiCommonActivityEx;
import com.taobao.wwseller.common.ui.touchimage.TouchImageView;
import com.taobao.wwseller.common.ui.touchimage.TouchImageView.OnViewClickListenter;
import com.taobao.wwseller.common.utils.DES;
import com.taobao.wwseller.common.utils.FileUtils;
import com.taobao.wwseller.common.utils.ImageUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AccountManager;
import com.taobao.wwseller.login.utils.RecentContactMgr;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;

import java.io.File;
import java.util.Date;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;

public class LoaclPictureInfoActivity extends ALiCommonActivityEx implements OnViewClickListenter{
	
	TouchImageView imageView;
	
	TextView fileSizeView;
	
	private LinearLayout headToolLayout;
	
	private LinearLayout footToolLayout;
	
	/**
	 * Both popups are created in onCreate, toggled in onCenterClick and dismissed and cleared in
	 * onDestroy.
	 */
	private PopupWindow headPopup = null;
	
	private PopupWindow footPopup = null;
	
	private Button backButton;
	
	private Button saveButton;
	
	private Button sendButton;
	
	private Button thumbnailButton;
	int screenWidth = 0;
	int screenHeight = 0;
	
	private DisplayMetrics metrics;
	
	private int flag = 0;
	
	private boolean  sending  =  false;
	
	Bitmap bitmap;
	
	String filePath = null;
	
	/**
	 * Set by preparePicture or markSaved; sendPicture sends only when this is true.
	 */
	boolean  saved  = false;
	
	PictureInfo sendTask;
	
	/**
	 * Either "snedinit", the default when the extra is missing, or "snedok"; sendPicture never
	 * sends in the "snedok" case.
	 */
	String jumpType  = null;
	
	Handler  handler  = new PictureInfoHandler(LoaclPictureInfoActivity.this);
	
	private String sourcePath;
	
	String  thumbPath;
	
	String sendPath;

	/**
	 * Appends "_t" for the thumbnail or "_S" for the send copy to the bare file name; if FileUtils
	 * yields name "a" and format "jpg" from "a.jpg" with basePath "/d/", the result is
	 * "/d/a_t.jpg" or "/d/a_S.jpg".
	 */
	private static String buildFilePath(boolean thumb,String basePath,String fileName){
	  String filePath;
	  String file = FileUtils.getFileNameNoFormat(fileName);
	  String format =  FileUtils.getFileFormat(fileName);
	  if(thumb){
		  file += "_t";
	  }else{
		  file += "_S";
	  }
	  filePath = basePath+file+"."+format;
	  LogUtlis.e("getFilePaths", filePath);
	  return filePath;
	}

	// 加载待发送的图片并显示
	static void loadPicture(LoaclPictureInfoActivity activity) {
		// The source picture is decoded for display, while filePath takes the send copy's path,
		// which sendPicture later queues as localPath.
		String path = activity.sendTask.getSoursePicture();
		activity.filePath = activity.sendTask.getSendPicture();
		activity.bitmap = ImageUtils.getBitmapByPath(path, new BitmapFactory.Options());
		// A picture that cannot be decoded, for example because it was deleted, shows a toast and
		// closes the activity.
		if (activity.bitmap == null) {
			Toast.makeText(activity, "该图片已经被删除！", Toast.LENGTH_SHORT).show();
			activity.finish();
		} else {
			activity.imageView.fitBitmap(activity.bitmap, activity.screenWidth, activity.screenHeight);
		}
	}

	// 生成缩略图和发送用图片
	static void preparePicture(LoaclPictureInfoActivity activity, String path) {
		activity.sendTask = new PictureInfo();
		// The task starts as picture type 1 and, once its files exist, moves to state 1;
		// sendPicture moves it to state 2.
		activity.sendTask.setPictureType(1);
		String dirPath = null;
		String storageState = Environment.getExternalStorageState();
		// The account's contact, passed through DES.strToDes, names the per-account folder under
		// "/mjww/Camera/".
		String contactDir = DES.strToDes(LoginState.accountManager.accountModel.getContact(), "wwserler");
		// Only mounted external storage yields a directory; otherwise dirPath stays null, no files
		// are written and saved is left unchanged.
		if (storageState.equals("mounted")) {
			dirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/mjww/Camera/" + contactDir + "/";
			File file = new File(dirPath);
			if (!file.exists()) {
				file.mkdirs();
			}
		}
		// It needs both a directory and a non-empty source path; each output name comes from
		// buildFilePath.
		if (dirPath != null && path != null && !"".equals(path)) {
			String thumb = buildFilePath(true, dirPath, path);
			String send = buildFilePath(false, dirPath, path);
			LogUtlis.e("theLarge", "缩略图地址=" + thumb);
			LogUtlis.e("theLarge", "发送地址=" + send);
			// createImageThumbnail writes the send copy to the send path and returns its bitmap,
			// whose zoomBitmap(…, 200, 200) result is then saved as the thumbnail.
			Bitmap sendBitmap = ImageUtils.createImageThumbnail(activity, path, send, 800, 80);
			LogUtlis.e("theLarge", "sendbitw=" + sendBitmap.getWidth());
			LogUtlis.e("theLarge", "sendbith=" + sendBitmap.getHeight());
			ImageUtils.saveImageToSD(thumb, ImageUtils.zoomBitmap(sendBitmap, 200, 200), 100);
			activity.sendTask.setSoursePicture(path);
			activity.sendTask.setThumbnailPicture(thumb);
			activity.sendTask.setSendPicture(send);
			activity.sendTask.setState(1);
			activity.saved = true;
		}
	}

	// 发送图片消息，已发送过的只提示保存成功
	static void sendPicture(LoaclPictureInfoActivity activity) {
		// If the conditions fail, because the task came from "snedok", nothing was saved or the
		// send file is missing, only the "保存成功" toast is shown.
		if (!activity.jumpType.equals("snedok") && activity.saved && FileUtils.fileIsExists(activity.sendTask.getSendPicture())) {
			// Without a contact in FriendTalkingActivity.instance, nothing is sent and no toast
			// appears.
			if (FriendTalkingActivity.instance.contactId != null) {
				MessageModel model = new MessageModel();
				model.setContactname(FriendTalkingActivity.instance.contactId);
				model.setAccountid(LoginState.accountManager.accountModel.getId());
				model.setDate(new Date().getTime());
				model.setType(50);
				model.setUnread(2);
				// The state is set to 2 before toJsonString, so the stored body already records
				// it.
				activity.sendTask.setState(2);
				model.setBody(activity.sendTask.toJsonString());
				model.setRemark(String.valueOf(2));
				// The row id returned here also becomes the model's id and, below, the task's
				// timestamp.
				Long id = AppManagerSqlDao.getInstance().replaceRowId("MessageModel", model, Integer.valueOf(-1));
				model.setId(Integer.parseInt(String.valueOf(id)));
				ChatMessage chatMessage = new ChatMessage(model, (byte) 0);
				FriendTalkingActivity.instance.addMessage(chatMessage, 7, null, true);
				LogUtlis.e("sendFile", "sendpath=" + activity.filePath);
				LogUtlis.e("sendFile", activity.sendTask.toJsonString());
				LogUtlis.e("sendFile", "sendpath=" + FileUtils.getFileName(activity.filePath));
				// remotePath carries the contact id and localPath the send copy before the task is
				// queued on AccountManager.imageThread.
				activity.sendTask.remotePath = FriendTalkingActivity.instance.contactId;
				activity.sendTask.localPath = activity.filePath;
				activity.sendTask.timestamp = id;
				AccountManager.imageThread.work(activity.sendTask);
				RecentContactMgr recentContactMgr = LoginState.accountManager.recentContactMgr;
				RecentContactMgr.addRecentContact(activity.sendTask.remotePath);
				// After the recent-contact list and account data refresh, the viewer closes.
				LoginState.accountManager.refreshAllDataNow();
				activity.finish();
			}
		} else {
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
		}
	}

	static void markSaved(LoaclPictureInfoActivity activity) {
		activity.saved = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is logged and closes the activity.
		try {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			metrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			LogUtlis.e("view", "height" + metrics.heightPixels);
			LogUtlis.e("view", "width" + metrics.widthPixels);

			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			imageView = new TouchImageView(LoaclPictureInfoActivity.this,screenWidth,screenHeight);
			imageView.setBackgroundResource(R.drawable.talk_picture_def);
			imageView.setFocusable(true);
			imageView.setFocusableInTouchMode(true);
			
			
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras();
			if(bundle==null){
				this.finish();
			}
	    	jumpType  =  bundle.getString("jumptype");
	    	if(jumpType==null){
	    		jumpType  = "snedinit";
	    	}
	    	// A "snedok" task is parsed from JSON, so sendTask exists before onStart runs; a
	    	// jumptype other than these two leaves sourcePath null.
	    	if(jumpType.equals("snedinit")){
	    		sourcePath  = bundle.getString("sourcefilepath");
	    	}else if(jumpType.equals("snedok")) {
	    		sendTask = PictureInfo.fromJson(bundle.getString("sourcefilepath"));
	    		sourcePath  = sendTask.getSoursePicture();

	    	}
	    	File file = new File(sourcePath);
			// A missing source file shows a toast and closes the activity.
			if(!file.exists()){
				Toast.makeText(LoaclPictureInfoActivity.this, "该图片已经被删除！", Toast.LENGTH_SHORT).show();
				this.finish();
			}
			setContentView(imageView);
			
		    	
		    LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		    headToolLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.talking_picture_headtool, null);
		    footToolLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.talking_picture_foottool, null);
		    
			// Toolbar heights are 86 and 46 density-independent pixels; at density 1.5 that is 129
			// and 69 pixels.
			int headHeight =  (int) (86*metrics.density);
			int footHeight =  (int) (46*metrics.density);
			headPopup = new PopupWindow(headToolLayout, screenWidth,headHeight);
			footPopup = new PopupWindow(footToolLayout, screenWidth,footHeight);
			
			// Taps on the image arrive at onLeftClick, onCenterClick and onRightClick; only the
			// centre one acts.
			imageView.setOnViewClickListener(this);
			
			  // 顶部工具栏
			  sendButton = (Button) headToolLayout.findViewById(R.id.fasong);
			  backButton = (Button) headToolLayout.findViewById(R.id.fannui);
			  fileSizeView = (TextView) headToolLayout.findViewById(R.id.filesize);
			  
			
				// 底部工具栏
			  saveButton = (Button) footToolLayout.findViewById(R.id.socure);
			  thumbnailButton = (Button) footToolLayout.findViewById(R.id.thumnail);
			        
			        backButton.setOnClickListener(new CloseClickListener(this));
			        saveButton.setOnClickListener(new ShowAltTextClickListener(this));
			        thumbnailButton.setOnClickListener(new ShowTextClickListener(LoaclPictureInfoActivity.this));
			        sendButton.setOnClickListener(new RetryClickListener(this));
		} catch (Exception e) {
			LogUtlis.e("PictureInfoActivityError", e);
			this.finish();
		}
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	public final void onCenterClick() {
		// Each toolbar is toggled on its own: the top one is shown 25 dp below the top edge (37
		// pixels at density 1.5, after truncation) and the bottom one flush with the bottom.
		if (headPopup != null && headPopup.isShowing() == true) {
			headPopup.dismiss();
		} else if (headPopup != null && headPopup.isShowing() == false) {
			int yy = (int) (25*metrics.density);
			headPopup.showAtLocation(imageView, Gravity.TOP, 0, yy);
		}
		if (footPopup != null && footPopup.isShowing() == true) {
			footPopup.dismiss();
		} else if (footPopup != null && footPopup.isShowing() == false) {
			footPopup.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);
		}
	}

	@Override
	public final void onRightClick() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The popups are dismissed and the bitmap is recycled once, then each field is nulled so a
		// repeated call does nothing.
		if (headPopup != null) {
			headPopup.dismiss();
			headPopup = null;
		}
		if (footPopup != null) {
			footPopup.dismiss();
			footPopup = null;
		}
		if (bitmap != null&&!bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}
 
	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so returning to the activity posts again and starts another
		// ThumbnailTask on the same sourcePath.
		PictureInfoActivity.postMessage(handler, 2, null, 500L);
		ThumbnailTask task = new ThumbnailTask(LoaclPictureInfoActivity.this, sourcePath);
		task.start();
	}
}
