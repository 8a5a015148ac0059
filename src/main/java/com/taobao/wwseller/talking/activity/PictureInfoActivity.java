/*
 * Shows one picture full-screen in a zoomable view, with popup toolbars above and below it, and
 * either sends a compressed copy into the open chat or saves the picture to the device gallery.
 * onCreate reads the mode ("jumptype") and the source path or JSON picture record from the intent,
 * builds the view and popups, and wires the buttons; onStart starts an ImageLoadThread with the
 * source path. The static helpers take the activity as an argument and read and write its
 * package-visible fields. Order matters: pictureBean must be filled (by prepareImage, or from JSON
 * in onCreate) before loadImage, updateSizeInfo or saveOrSendImage read it.
 */
package com.taobao.wwseller.talking.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.taobao.wwseller.common.utils.StringUtils;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;

import java.io.File;
import java.util.Date;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.codec.Md5Hash;

public class PictureInfoActivity extends ALiCommonActivityEx implements OnViewClickListenter {

	TouchImageView imageView;
	Bitmap bitmap;
	DisplayMetrics dm;
	Button sendButton;
	Button backButton;
	Button originalButton;
	Button compressButton;
	TextView fileSizeText;
	String sourceSizeText;
	String thumbSizeText;
	private String sourcePath;
	LinearLayout footToolLayout;
	private LinearLayout headToolLayout;
	PopupWindow headPopup = null;
	PopupWindow footPopup = null;
	int width = 0;
	int height = 0;
	private int pendingState = 0;
	private boolean pending = false;
	PictureInfo pictureBean;
	/**
	 * Path of the compressed copy, captured in loadImage; saveOrSendImage records it as the bean's
	 * last-sent path.
	 */
	String sendPath = null;
	/**
	 * Becomes true once a compressed copy exists (prepareImage or markSent); it gates both the
	 * toolbar toggling and sending.
	 */
	boolean sent = false;
	/**
	 * One of "snedinit", "snedok" or "readok"; onCreate defaults it to "snedinit", and every
	 * helper branches on it.
	 */
	String jumpType = null;

	/**
	 * Builds the cache path catalog + digest(path with "/" turned into "_") + "_t" or "_S" + "." +
	 * format. For example, thumbnail=true, catalog "/x/", path "/a/b.png" and format "jpg" give
	 * "/x/" + digest("_a_b.png") + "_t.jpg". When format fails the stringisNotNull check, the
	 * source file's own extension is used. The digest makes names for the same source repeatable,
	 * so a second run writes over the same two files.
	 */
	private static String buildFilePath(boolean isThunmnail, String catalog, String path, String format) {
		String fname = Md5Hash.digest(path.replace("/", "_"));
		if (!StringUtils.stringisNotNull(format)) {
			format = FileUtils.getFileFormat(path);
		}
		if (isThunmnail) {
			fname = new StringBuilder().append(fname).append("_t").toString();
		} else {
			fname = new StringBuilder().append(fname).append("_S").toString();
		}
		LogUtlis.e("getFilePaths", "filename" + fname);
		LogUtlis.e("getFilePaths", "filenamesize" + fname.length());
		fname = new StringBuilder().append(catalog).append(fname).append(".").append(format).toString();
		LogUtlis.e("getFilePaths", fname);
		return fname;
	}

	/**
	 * saveOrSendImage posts what=3 with the picture bean to this handler after 1500 ms.
	 */
	Handler handler = new PictureHandler(this);

	/**
	 * Decodes the source picture into activity.bitmap and fits it to the screen size stored in
	 * onCreate. pictureBean must already be set, or the access throws and is only logged.
	 */
	static void loadImage(PictureInfoActivity activity) {
		try {
			String path = activity.pictureBean.getSoursePicture();
			activity.sendPath = activity.pictureBean.getSendPicture();
			activity.bitmap = ImageUtils.getBitmapByPath(path, new BitmapFactory.Options());
			// A null decode means the file is missing or unreadable, so the user is told and the
			// screen closes.
			if (activity.bitmap == null) {
				Toast.makeText(activity, "该图片已经被删除！", Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				activity.imageView.fitBitmap(activity.bitmap, activity.width, activity.height);
			}
		} catch (Exception e) {
			LogUtlis.e("setImageerror", e);
		}
	}

	/**
	 * Formats the source and compressed file sizes and labels the header toolbar for the mode. A
	 * bean marked isSend offers send, back, original and compressed; otherwise the screen only
	 * saves and the footer is hidden.
	 */
	static void updateSizeInfo(PictureInfoActivity activity) {
		PictureInfo bean = activity.pictureBean;
		if (bean != null) {
			long sourceSize = FileUtils.getFileSize(bean.getSoursePicture());
			long compressSize = FileUtils.getFileSize(bean.getSendPicture());
			activity.sourceSizeText = FileUtils.getFileSize(sourceSize);
			activity.thumbSizeText = FileUtils.getFileSize(compressSize);
			if (bean.isSend()) {
				activity.sendButton.setText("发送");
				activity.backButton.setText("返回");
				activity.originalButton.setText("原图");
				activity.compressButton.setText("压缩");
				activity.fileSizeText.setText("图片大小：" + activity.thumbSizeText);
			} else {
				activity.sendButton.setText("保存");
				activity.backButton.setText("返回");
				activity.fileSizeText.setText("图片大小：" + activity.sourceSizeText);
				activity.footToolLayout.setVisibility(View.GONE);
			}
			// "snedok" overrides the labels above: the send/save button is hidden and the size
			// shown is that of the last file sent. When no last-sent path is recorded, it falls
			// back to the compressed copy.
			if (activity.jumpType.equals("snedok")) {
				activity.sendButton.setText("保存");
				activity.sendButton.setVisibility(View.INVISIBLE);
				activity.backButton.setText("返回");
				activity.footToolLayout.setVisibility(View.GONE);
				if (bean.getLastSend() == null) {
					bean.setLastSend(bean.getSendPicture());
				}
				LogUtlis.e("sendsize", "xx00" + bean.getLastSend());
				String sendSize = FileUtils.getFileSize(FileUtils.getFileSize(bean.getLastSend()));
				activity.fileSizeText.setText("图片大小：" + sendSize);
			}
		}
	}

	/**
	 * Makes a fresh PictureInfo of type 1 for a newly picked image. It writes a compressed copy
	 * and a small thumbnail under a per-account folder on external storage.
	 */
	static void prepareImage(PictureInfoActivity activity, String path) {
		activity.pictureBean = new PictureInfo();
		activity.pictureBean.setPictureType(1);
		String catalog = null;
		String storageState = Environment.getExternalStorageState();
		// The account folder name is the DES-encoded contact string, so each logged-in account
		// gets its own cache directory.
		String accountDir = DES.strToDes(LoginState.accountManager.accountModel.getContact(), "wwserler");
		// Without mounted external storage, catalog stays null: the bean gets no paths and sent
		// stays false, so sending remains disabled.
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			catalog = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath())
					.append("/mjww/Camera/").append(accountDir).append("/").toString();
			File dir = new File(catalog);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		if (catalog != null && path != null && !"".equals(path)) {
			String thumbPath = buildFilePath(true, catalog, path, "jpg");
			String compressPath = buildFilePath(false, catalog, path, "jpg");
			LogUtlis.e("theLarge", "图地址=" + path);
			LogUtlis.e("theLarge", "缩略图地址=" + thumbPath);
			LogUtlis.e("theLarge", "发送地址=" + compressPath);
			// Writes the compressed send copy to compressPath and returns it as a bitmap, which
			// the next lines also use for the thumbnail.
			Bitmap sendBitmap = ImageUtils.createImageThumbnail(activity, path, compressPath, 800, 80);
			LogUtlis.e("theLarge", "sendbitw=" + sendBitmap.getWidth());
			LogUtlis.e("theLarge", "sendbith=" + sendBitmap.getHeight());
			// The thumbnail is scaled down from the compressed bitmap, not from the source, to
			// 200x200.
			ImageUtils.saveImageToSD(thumbPath, ImageUtils.zoomBitmap(sendBitmap, 200, 200), 100);
			activity.pictureBean.setSoursePicture(path);
			activity.pictureBean.setThumbnailPicture(thumbPath);
			activity.pictureBean.setSendPicture(compressPath);
			// State 1 marks the bean as prepared; saveOrSendImage moves it to 2 when it is sent.
			activity.pictureBean.setState(1);
			activity.sent = true;
		}
	}

	/**
	 * In "readok" mode it saves the displayed bitmap to the gallery unless an image with the same
	 * title already exists. In other modes it sends only when a copy is ready, the bean is
	 * sendable and the chat screen has a contact.
	 */
	static void saveOrSendImage(PictureInfoActivity activity) {
		int exists = 1;
		PictureInfo bean = activity.pictureBean;
		if (activity.jumpType.equals("readok")) {
			String selection = "title=?";
			String[] selectionArgs = { FileUtils.getFileName(bean.getSendPicture()) };
			String[] projection = { "title" };
			// Looks up gallery images whose title equals the compressed file's name; one matching
			// row is enough to skip the insert.
			Cursor cursor = MediaStore.Images.Media.query(activity.getContentResolver(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				Toast.makeText(activity, "图片已存在", Toast.LENGTH_SHORT).show();
			} else {
				exists = 0;
			}
			cursor.close();
			// insertImage stores the in-memory bitmap under the compressed file's name, so a later
			// visit finds it with the query above.
			if (exists == 0) {
				String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), activity.bitmap,
						FileUtils.getFileName(bean.getSendPicture()), "");
				LogUtlis.e("saveimage", "saveend" + uri);
				Toast.makeText(activity, "该图片成功保存至相册", Toast.LENGTH_SHORT).show();
				LogUtlis.e("sendImage", uri);
			}
		} else if (activity.sent && bean.isSend() && FriendTalkingActivity.instance.contactId != null) {
			MessageModel model = new MessageModel();
			model.setContactname(FriendTalkingActivity.instance.contactId);
			model.setAccountid(LoginState.accountManager.accountModel.getId());
			model.setDate(new Date().getTime());
			// Type 50 with unread 2 and remark "2" is the shape this code gives an outgoing
			// picture message.
			model.setType(50);
			model.setUnread(2);
			bean.setState(2);
			bean.setLastSend(activity.sendPath);
			model.setBody(bean.toJsonString());
			model.setRemark(String.valueOf(2));
			// replaceRowId inserts the row and returns its id. That id becomes the model id, the
			// chat message id and the bean timestamp, which ties all three to one database row.
			Long id = AppManagerSqlDao.getInstance().replaceRowId("MessageModel", model, Integer.valueOf(-1));
			// The Long id goes through a string into an int; an id beyond the int range makes
			// parseInt throw.
			model.setId(Integer.parseInt(String.valueOf(id)));
			ChatMessage chatMessage = new ChatMessage(model, (byte) 0);
			FriendTalkingActivity.instance.addMessage(chatMessage, 7, null, true);
			LogUtlis.e("sendFile", "sendpath=" + activity.sendPath);
			LogUtlis.e("sendFile", bean.toJsonString());
			LogUtlis.e("sendFile", "sendpath=" + FileUtils.getFileName(activity.sendPath));
			// remotePath holds the contact and localPath the last sent file, for whatever handles
			// message 3.
			bean.remotePath = FriendTalkingActivity.instance.contactId;
			bean.localPath = bean.getLastSend();
			bean.timestamp = id;
			LogUtlis.e("sendimage", "bean.contactname" + bean.remotePath);
			LoginState.accountManager.recentContactMgr.addRecentContact(model.getContactname());
			LoginState.accountManager.refreshAllDataNow();
			// The send is handed to the handler 1500 ms later, and the activity finishes straight
			// away without waiting.
			postMessage(activity.handler, 3, bean, 1500L);
			activity.finish();
		}
	}

	static void postMessage(Handler handler, int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	static void postMessage(Handler handler, int what, Object obj, long delay) {
		handler.sendMessageDelayed(handler.obtainMessage(what, obj), delay);
	}

	/**
	 * Enables sending and toolbar toggling without running prepareImage.
	 */
	static void markSent(PictureInfoActivity activity) {
		activity.sent = true;
	}

	@Override
	public final void onLeftClick() {
	}

	@Override
	public final void onRightClick() {
	}

	@Override
	public final void onCenterClick() {
		// Taps toggle the header and footer popups independently, and only after a compressed copy
		// exists.
		if (sent) {
			if (headPopup != null && headPopup.isShowing()) {
				headPopup.dismiss();
			} else if (headPopup != null && !headPopup.isShowing()) {
				// The header sits 25 dp below the top; at density 2.0 that is 50 px.
				int h = (int) (25 * dm.density);
				headPopup.showAtLocation(imageView, Gravity.TOP, 0, h);
			}

			if (footPopup != null && footPopup.isShowing()) {
				footPopup.dismiss();
			} else if (footPopup != null && !footPopup.isShowing()) {
				footPopup.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// 不显示标题栏
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dm = new DisplayMetrics();
			// 取得屏幕尺寸
			this.getWindowManager().getDefaultDisplay().getMetrics(dm);
			LogUtlis.e("view", "height" + dm.heightPixels);
			LogUtlis.e("view", "width" + dm.widthPixels);
			width = dm.widthPixels;
			height = dm.heightPixels;
			imageView = new TouchImageView(this, width, height);
			imageView.setBackgroundResource(R.drawable.talk_picture_def);
			imageView.setFocusable(true);
			imageView.setFocusableInTouchMode(true);
			imageView.setImageResource(R.drawable.tm);
			// With no extras, finish() does not stop this method, so the next line still reads the
			// bundle.
			Bundle bundle = this.getIntent().getExtras();
			if (bundle == null) {
				this.finish();
			}
			jumpType = bundle.getString("jumptype");
			if (jumpType == null) {
				jumpType = "snedinit";
			}
			// "snedinit" passes a raw file path; the two other modes pass a serialized PictureInfo
			// under the same key.
			if (jumpType.equals("snedinit")) {
				sourcePath = bundle.getString("sourcefilepath");
			} else if (jumpType.equals("snedok") || jumpType.equals("readok")) {
				String jsonString = bundle.getString("sourcefilepath");
				pictureBean = PictureInfo.fromJson(jsonString);
				sourcePath = pictureBean.getSoursePicture();
			}
			File f = new File(sourcePath);
			// A missing file shows a toast and calls finish(), but setup below still runs until
			// the activity closes.
			if (!f.exists()) {
				Toast.makeText(PictureInfoActivity.this, "该图片已经被删除！", Toast.LENGTH_SHORT).show();
				this.finish();
			}
			setContentView(imageView);
			LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			headToolLayout = (LinearLayout) mInflater.inflate(R.layout.talking_picture_headtool, null);
			footToolLayout = (LinearLayout) mInflater.inflate(R.layout.talking_picture_foottool, null);
			// The footer starts hidden; updateSizeInfo decides whether it stays hidden.
			footToolLayout.setVisibility(View.GONE);
			// Popup heights are fixed at 86 dp and 46 dp; at density 1.5 these come to 129 px and
			// 69 px.
			int htemp = (int) (86 * dm.density);
			int ftemp = (int) (46 * dm.density);
			headPopup = new PopupWindow(headToolLayout, width, htemp);
			footPopup = new PopupWindow(footToolLayout, width, ftemp);
			imageView.setOnViewClickListener(this);
			sendButton = (Button) headToolLayout.findViewById(R.id.fasong);
			backButton = (Button) headToolLayout.findViewById(R.id.fannui);
			fileSizeText = (TextView) headToolLayout.findViewById(R.id.filesize);
			originalButton = (Button) footToolLayout.findViewById(R.id.socure);
			compressButton = (Button) footToolLayout.findViewById(R.id.thumnail);
			backButton.setOnClickListener(new PictureFinishClickListener(PictureInfoActivity.this));
			originalButton.setOnClickListener(new ShowSizeClickListener(PictureInfoActivity.this));
			compressButton.setOnClickListener(new ShowDimensionClickListener(PictureInfoActivity.this));
			sendButton.setOnClickListener(new PictureActionClickListener(PictureInfoActivity.this));
		} catch (Exception e) {
			LogUtlis.e("PictureInfoActivityError", e);
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Popups are dismissed here because a popup still showing when its activity is destroyed
		// leaks its window.
		if (headPopup != null) {
			headPopup.dismiss();
			headPopup = null;
		}
		if (footPopup != null) {
			footPopup.dismiss();
			footPopup = null;
		}
		// Recycling frees the decoded pixels at once; the reference is cleared so nothing draws a
		// recycled bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new load thread starts on every onStart, so returning to this screen reloads the
		// picture.
		new ImageLoadThread(PictureInfoActivity.this, sourcePath).start();
	}

}
