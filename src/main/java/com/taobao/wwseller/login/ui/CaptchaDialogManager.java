/*
 * Queues captcha images by id and shows them one at a time in a single dialog, with all state
 * static and guarded by the queue's monitor. showNext either refreshes the image of the captcha
 * already on screen or takes the queue head and builds a new dialog. The confirm and cancel
 * listeners clear the pending id and call showNext again.
 */
package com.taobao.wwseller.login.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.utils.Base64;

import java.util.ArrayList;

public final class CaptchaDialogManager {
	/**
	 * Entries waiting to be shown; also the lock taken by enqueue, showNext and the captcha
	 * listeners.
	 */
	static ArrayList queue = new ArrayList();
	
	private static Context appContext = null;
	/**
	 * Id of the captcha on screen, or -1 when no dialog is open.
	 */
	static int pendingId = -1;
	static LinearLayout dialogView = null;
	static BaseAlertDialog dialog = null;
	/**
	 * Expects Base64 text; a decode failure, or bytes BitmapFactory cannot read, yields null and
	 * leaves the image empty.
	 */
	private static Bitmap decodeImage(byte[] indata) {
		Bitmap bitmap = null;
		try {
			byte[] data = Base64.decode(indata);//return decode buf
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}
	public static void showAuthError() {
		if (appContext != null) {
			Toast toast = Toast.makeText(appContext, R.string.error_auth, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
	/**
	 * Re-sending an id that is already queued replaces its image in place; a new id goes last,
	 * e.g. queue [7, 9] plus id 4 gives [7, 9, 4].
	 */
	public static void enqueue(int captchaId, byte[] imageData) {
		synchronized (queue) {		
			synchronized (queue) {
				boolean exist = false;
				int count = queue.size();
				for (int i = 0; i < count; i++) {
					CaptchaEntry entry = (CaptchaEntry)queue.get(i);
					if (captchaId == entry.id) {
						entry.imageData = imageData;
						exist = true;
						break;
					}
				}
				if (!exist) {
					CaptchaEntry entry = new CaptchaEntry();
					entry.id = captchaId;
					entry.imageData = imageData;
					queue.add(count, entry);
				}
				
				// Runs showNext only when nothing is pending or the id is the one on screen, so a
				// new image for the open dialog appears at once while other ids wait.
				if (pendingId == -1 || pendingId == captchaId) {
					showNext();
				}
			}
		}
	}
	
	public static void setContext(Context context) {
		appContext = context;
	}

	static void showNext() {
		synchronized (queue) {
			if (appContext == null) {
				return;
			}
			// The shown entry was removed from the queue; a copy that enqueue re-added for the
			// same id supplies the new image and stays queued until confirm or cancel removes it.
			if (pendingId != -1) {
				int count = queue.size();
				for (int i = 0; i < count; i++) {
					CaptchaEntry entry = (CaptchaEntry)queue.get(i);
					if (pendingId == entry.id) {
						byte[] imageData = entry.imageData;
						ImageView imageView = (ImageView)dialogView.findViewById(R.id.image);

						imageView.setImageBitmap(decodeImage(imageData));
						imageView.setVisibility(View.VISIBLE);
						return;
					}
				}
			} else {
				int size = queue.size();
				if (size > 0) {
					CaptchaEntry entry = (CaptchaEntry)queue.get(0);
					queue.remove(0);

					pendingId = entry.id;
					byte[] imageData = entry.imageData;

					AlertDialogBuilder builder = new AlertDialogBuilder(appContext);
					builder.setTitle(R.string.double_check_title);
					LayoutInflater inflater = LayoutInflater.from(appContext);
					dialogView = (LinearLayout)inflater.inflate(R.layout.double_check_dialog, null);

					TextView refreshImageView = (TextView)dialogView.findViewById(R.id.refresh);
					refreshImageView.setOnClickListener(new CaptchaRefreshListener());
					ImageView imageView = (ImageView)dialogView.findViewById(R.id.image);
					imageView.setImageBitmap(decodeImage(imageData));
					
					EditText editText = (EditText)dialogView.findViewById(R.id.input);
					editText.addTextChangedListener(new CaptchaInputWatcher());
					
					builder.setPositiveButton(R.string.CYes, new CaptchaConfirmListener());
					builder.setNegativeButton(R.string.CCancle, new CaptchaCancelListener());
					builder.setView(dialogView);
					dialog = builder.show();
					Button btnConfirm = dialog.getButton();
					// Confirm starts disabled until CaptchaInputWatcher sees input.
					btnConfirm.setEnabled(false);
				}
			}
		}
	}
}
