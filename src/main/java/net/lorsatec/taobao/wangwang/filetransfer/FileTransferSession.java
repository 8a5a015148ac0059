/*
 * Runs one offline file transfer at a time over a socket, and keeps the live session in the static
 * instance. A start method reads the file bytes and the cached web password, then sets idle false.
 * startUpload or startDownload then opens the socket, starts reader and writer threads on
 * QueueHolder.sendQueue, and queues a request for the writer. Results go to the MessageModel row
 * named by messageId: updateSendState stores a state, and every failure path here passes 5, while
 * onImageReceived stores the picture with state 4. Both notify the open talking screen and may
 * call stopNetwork, which closes everything, clears instance and resets idle.
 */
package net.lorsatec.taobao.wangwang.filetransfer;

import android.graphics.Bitmap;
import android.os.Environment;

import com.taobao.wwseller.common.utils.DES;
import com.taobao.wwseller.common.utils.FileUtils;
import com.taobao.wwseller.common.utils.ImageUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.StringUtils;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;
import com.taobao.wwseller.talking.comparator.MessageSql;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Random;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.codec.Md5Hash;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.packet.ImageInfo;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileSendReq;
import net.lorsatec.taobao.wangwang.offlinefile.OffFileUploadReq;

public final class FileTransferSession {
	/**
	 * The one live session: each start call replaces it, startUpload reads it, and stopNetwork
	 * sets it back to null.
	 */
	public static FileTransferSession instance = null;

	/**
	 * False from a start call until stopNetwork runs.
	 */
	public static Boolean idle = true;
	/**
	 * Zero until startDownload stores the incoming image size here; that size is also sent as the
	 * object size.
	 */
	public int transferType;

	private Socket socket;
	private OutputStream outputStream;
	private InputStream inputStream;
	private PacketReader readWorker;
	private PacketWriter sendWorker;
	private String webMd5Password;
	private String fileName;
	private String selfId;
	private String peerId;
	private String fileHash;
	/**
	 * Random id chosen in startUpload and sent as the transfer id; zero before that.
	 */
	private long sessionId;
	/**
	 * Whole file contents, read once in the constructor; its length is the size that startUpload
	 * announces.
	 */
	private byte[] fileData;

	private String fileSuffix;
	/**
	 * Id of the MessageModel row whose state each failure path updates.
	 */
	private long messageId;
	private String extraInfo;
	public String filePath;

	/**
	 * The web password is read from SessionCache at construction, so it must be stored there
	 * before a start call; if it is absent the field stays null. This form leaves filePath and
	 * extraInfo null.
	 */
	private FileTransferSession(String selfId, String peerId, String filePath,
			String fileName) {
		transferType = 0;
		socket = null;
		outputStream = null;
		inputStream = null;
		readWorker = null;
		sendWorker = null;

		this.fileName = fileName;
		this.selfId = selfId;
		this.peerId = peerId;
		webMd5Password = (String) SessionCache.sessionMap.get("webmd5pw");

		LogUtlis.e("sendFile", "this._filebytes" + (webMd5Password != null));

		// An upload needs a non-empty path: with none, fileData stays null and startUpload fails
		// when it reads fileData.length.
		if (filePath != null && filePath.length() > 0) {
			fileData = PacketUtil.readFileBytes(filePath);
		}
	}

	/**
	 * Same as the four-argument form, but it also keeps extraInfo and filePath; onImageReceived
	 * uses filePath as the source image.
	 */
	private FileTransferSession(String selfId, String peerId, String filePath,
			String fileName, String extraInfo) {
		transferType = 0;
		socket = null;
		outputStream = null;
		inputStream = null;
		readWorker = null;
		sendWorker = null;

		this.fileName = fileName;
		this.selfId = selfId;
		this.peerId = peerId;
		webMd5Password = (String) SessionCache.sessionMap.get("webmd5pw");

		LogUtlis.e("sendFile", "this._filebytes" + (webMd5Password != null));

		if (filePath != null && filePath.length() > 0) {
			fileData = PacketUtil.readFileBytes(filePath);
		}
		this.extraInfo = extraInfo;
		this.filePath = filePath;
	}

	/**
	 * Builds a cache file name: the MD5 of filePath with slashes turned to underscores, then "_t"
	 * for the small copy or "_S" otherwise, then a dot and imageType. For example, folder "/x/"
	 * with isSmall true and type "jpg" gives "/x/<md5>_t.jpg". Hashing the whole path makes the
	 * name depend on the folder as well as the file name.
	 */
	public static String buildFilePath(boolean isSmall, String path,
			String filePath, String imageType) {
		String name = filePath.replace("/", "_");
		name = Md5Hash.digest(name);
		if (!StringUtils.stringisNotNull(imageType)) {
			imageType = FileUtils.getFileFormat(filePath);
		}
		if (isSmall) {
			name += "_t";
		} else {
			name += "_S";
		}
		LogUtlis.e("getFilePaths", "filename" + name);
		LogUtlis.e("getFilePaths", "filenamesize" + name.length());
		// path is joined with no separator, so it must already end in one, as the folder built in
		// onImageReceived does.
		path += name + "." + imageType;
		LogUtlis.e("getFilePaths", path);
		return path;
	}

	/**
	 * Does nothing unless a start method ran first. It connects, then, if that worked, queues the
	 * send request for the writer thread.
	 */
	public static void startUpload(String host, int port) {
		if (instance == null) {
			return;
		}

		// Held locally because a failed connect can end in stopNetwork, which sets instance to
		// null.
		FileTransferSession session = instance;
		LogUtlis.e("sendFile", host);
		LogUtlis.e("sendFile", port);
		session.connectSocket(host, port);
		// sendWorker is set only after the socket and its streams open, so null here means the
		// connect failed.
		if (session.sendWorker == null) {
			return;
		}
		LogUtlis.e("sendFile", "startok");
		OffFileSendReq bean = new OffFileSendReq();
		bean.setUid(session.selfId);
		bean.setToId(session.peerId);
		bean.setDefaultType();
		LogUtlis.e("sendFile", "newok");

		String ramdomSid = null;
		Random r = new Random();
		// Joins three random values below 899999 as decimal text; for example 12, 345 and 678 give
		// "12345678". The result has at most 18 digits, so parseLong cannot overflow.
		for (int i = 0; i < 3; i++) {
			if (Utils.StringisNotNull(ramdomSid)) {
				ramdomSid += r.nextInt(899999);
			} else {
				ramdomSid = String.valueOf(r.nextInt(899999));
			}
		}

		LogUtlis.v("getRamdomSid", ramdomSid);
		session.sessionId = Long.parseLong(ramdomSid);
		bean.setFstId(session.sessionId);
		LogUtlis.e("sendFile", " _filenames" + session.fileName);
		String filename = session.fileName;
		// Splits at the first dot, so the name must contain one; "photo.v2.jpg" gives the name
		// "photo" and the extension ".v2.jpg", dot included.
		String offObjName = filename.substring(0, filename.indexOf("."));
		String offObjExt = filename.substring(filename.indexOf("."), filename
				.length());
		session.fileSuffix = offObjExt;
		// fileHash and the download url are the MD5 of the full name, while offObjMd5 below hashes
		// only the base name.
		session.fileHash = Md5Hash.digest(filename);

		// The token signs selfId with the web password through md5Signature; startDownload builds
		// the same token.
		String downloadToken = PacketUtil.md5Signature(session.selfId,
				session.webMd5Password);
		bean.setToken(downloadToken);
		bean.setOffDownUrl(Md5Hash.digest(filename));
		bean.setOffObjName(offObjName);
		bean.setOffObjExt(offObjExt);
		String offObjMd5 = Md5Hash.digest(offObjName);
		bean.setOffObjMd5(offObjMd5);
		bean.setOffObjSize(session.fileData.length);
		bean.setDefaultOffObjOffset();
		LogUtlis.e("sendFile", "ftsbean" + bean.toString());

		try {
			// put blocks while the queue holds 1000 items; the writer thread started by
			// connectSocket takes the request from there. A failure marks the message 5 and asks
			// for stopNetwork.
			QueueHolder.sendQueue.put(bean);
		} catch (InterruptedException e) {
			LogUtlis.e("sendFile", e);
			session.updateSendState(Long.valueOf(session.messageId), 5,
					Boolean.valueOf(true), Boolean.valueOf(true));
		} catch (Exception e) {
			LogUtlis.e("sendFile", e);
			session.updateSendState(Long.valueOf(session.messageId), 5,
					Boolean.valueOf(true), Boolean.valueOf(true));
		}
	}

	public static void startSend(String selfId, String peerId,
			String filePath, String fileName, Long messageid) {
		// idle is cleared before instance is replaced; a null messageid throws only after instance
		// already points at the new session.
		idle = false;
		instance = new FileTransferSession(selfId, peerId, filePath, fileName);
		instance.messageId = messageid.longValue();
	}

	public static void startSendWithExtra(String selfId, String peerId,
			String filePath, String fileName, String extraInfo, Long messageid) {
		idle = false;
		instance = new FileTransferSession(selfId, peerId, filePath, fileName,
				extraInfo);
		instance.messageId = messageid.longValue();
	}

	/**
	 * Opens the socket with a 25000 ms read timeout and wires a PacketReader and a PacketWriter to
	 * its streams. Both share sendQueue and are given messageId before their threads start. Any
	 * failure marks the message 5 and asks for stopNetwork.
	 */
	private void connectSocket(String host, int port) {
		try {
			LogUtlis.e("sendFile", "startAbc===");
			socket = new Socket(host, port);
			socket.setSoTimeout(25000);
			outputStream = socket.getOutputStream();
			inputStream = socket.getInputStream();
			readWorker = new PacketReader(inputStream, QueueHolder.sendQueue,
					this);
			readWorker.setSessionId(messageId);
			sendWorker = new PacketWriter(outputStream, QueueHolder.sendQueue,
					this);
			sendWorker.setSessionId(Long.valueOf(messageId));

			Thread readerThread = new Thread(readWorker, "ftsread thread");
			Thread sendThread = new Thread(sendWorker, "ftssend thread");

			readerThread.start();
			sendThread.start();
			LogUtlis.e("sendFile", "startAbcok===");
		} catch (UnknownHostException e) {
			LogUtlis.e("sendFile", e);
			updateSendState(Long.valueOf(messageId), 5, Boolean.valueOf(true),
					Boolean.valueOf(true));
		} catch (IOException e) {
			updateSendState(Long.valueOf(messageId), 5, Boolean.valueOf(true),
					Boolean.valueOf(true));
			LogUtlis.e("sendFile", e);
		} catch (Exception e) {
			LogUtlis.e("sendFile", e);
			updateSendState(Long.valueOf(messageId), 5, Boolean.valueOf(true),
					Boolean.valueOf(true));
		}
	}

	public final String getFileSuffix() {
		return fileSuffix;
	}

	/**
	 * Does nothing unless update is true and a MessageModel row with this id exists. State 5 never
	 * overwrites a row whose remark is already "4", and that early return also skips stopNetwork.
	 * Otherwise the state is written, the open talking screen is told, and the network is stopped
	 * if asked.
	 */
	public final void updateSendState(Long sendid, int state,
			Boolean isStopNetwork, Boolean update) {
		if (update.booleanValue()) {

			String mssql = "select * from MessageModel where id=" + sendid;
			MessageModel msg = (MessageModel) AppManagerSqlDao.getInstance()
					.queryObject(mssql, null, MessageModel.class);

			if (msg != null) {
				LogUtlis.e("SorDSqlUtils", "msg" + msg.getRemark());
				LogUtlis.e("SorDSqlUtils", "state" + state);
				if (msg.getRemark() != null && msg.getRemark().equals("4")
						&& state == 5) {
					LogUtlis.e("SorDSqlUtils", "sendidreturn");
					return;
				}
				MessageSql.updateState(String.valueOf(sendid),
						String.valueOf(state));

				if (FriendTalkingActivity.instance != null) {
					LogUtlis.e("sendimage", "sendid" + sendid);
					FriendTalkingActivity.instance.sendImageState(sendid, state, null);
				}
				if (isStopNetwork.booleanValue()) {
					stopNetwork();
				}
			}
		}
	}

	/**
	 * Guarded like updateSendState, but it returns on remark "4" whatever happens. It builds a
	 * PictureInfo from filePath, stores it as the body with remark 4 and unread 3, replaces the
	 * row and tells the talking screen.
	 */
	public final void onImageReceived(Long sendid, Boolean isStopNetwork,
			Boolean update) {
		if (update.booleanValue()) {
			String mssql = "select * from MessageModel where id=" + sendid;
			LogUtlis.e("readImageOK", "msg" + mssql);
			MessageModel msg = (MessageModel) AppManagerSqlDao.getInstance()
					.queryObject(mssql, null, MessageModel.class);

			if (msg != null) {
				LogUtlis.e("readImageOK", "msg" + msg.getRemark());
				if (msg.getRemark() != null && msg.getRemark().equals("4")) {
					LogUtlis.e("readImageOK", "sendidreturn");
					return;
				}
				try {
					LogUtlis.e("readImageOK", "_filepath" + filePath);
					// filePath is null when the session came from startSend, so the picture is
					// then left without paths.
					String path = filePath;

					PictureInfo pictureInfo = new PictureInfo();
					pictureInfo.setPictureType(1);

					String folder = null;
					// The folder is set only when external storage is mounted; otherwise it stays
					// null and no image files are written.
					String state = Environment.getExternalStorageState();
					// The account contact is DES-encoded into a folder segment, which gives each
					// account its own folder.
					String desAccount = DES.strToDes(LoginState.accountManager.accountModel
							.getContact(), "wwserler");
					if (state.equals(Environment.MEDIA_MOUNTED)) {
						folder = Environment.getExternalStorageDirectory()
								.getAbsolutePath()
								+ "/mjww/Camera/" + desAccount + "/";
						File destDir = new File(folder);
						if (!destDir.exists()) {
							destDir.mkdirs();
						}
					}
					// pictureInfo gets its paths and state 4 only when a path and a folder are
					// present. The small copy is scaled from the send copy.
					if (!(path == null || "".equals(path)) && folder != null) {
						String small = buildFilePath(true, folder, path, "jpg");
						String send = buildFilePath(false, folder, path, "jpg");
						LogUtlis.e("theLarge", "缩略图地址=" + small);
						LogUtlis.e("theLarge", "发送地址=" + send);
						Bitmap sendBm = ImageUtils.createImageThumbnail(
								AppManager.context, path, send, 800, 80);
						LogUtlis.e("theLarge", "sendbitw=" + sendBm.getWidth());
						LogUtlis.e("theLarge", "sendbith="
								+ sendBm.getHeight());
						Bitmap smallBm = ImageUtils.zoomBitmap(sendBm, 200,
								200);

						ImageUtils.saveImageToSD(small, smallBm, 100);
						pictureInfo.markNotSent();
						pictureInfo.setSoursePicture(path);
						pictureInfo.setThumbnailPicture(small);
						pictureInfo.setSendPicture(send);
						pictureInfo.setState(4);
					}

					// These writes happen even when no image paths were set above.
					msg.setBody(pictureInfo.toJsonString());
					msg.setRemark(String.valueOf(4));
					msg.setUnread(3);
					// update已有的记录
					AppManagerSqlDao.getInstance().replaceInfo("MessageModel",
							msg, Integer.valueOf(msg.getId()));

					if (FriendTalkingActivity.instance != null) {
						LogUtlis.e("readImageOK", "sendid" + sendid);
						FriendTalkingActivity.instance.sendImageState(sendid, 4, msg);
					}
				} catch (Exception e) {
					LogUtlis.e("workBitMapError", e);
					e.printStackTrace();
					updateSendState(sendid, 5, isStopNetwork, update);
				}
				// This may follow a stopNetwork already run from the catch; with the fields null,
				// it then only resets instance and idle again.
				if (isStopNetwork.booleanValue()) {
					stopNetwork();
				}
			}
		}

	}

	/**
	 * Download path, called on a session object: it connects, returns if the connect failed, then
	 * queues an OffFileUploadReq that names the image by its hash and extension. Only an
	 * interrupted put is caught.
	 */
	public final void startDownload(ImageInfo imageinfo, String host,
			int port) {
		LogUtlis.e("sendFile", "receiveImage" + host + ":"
				+ port);
		connectSocket(host, port);
		if (sendWorker == null) {
			return;
		}
		OffFileUploadReq uploadReq = new OffFileUploadReq();
		transferType = imageinfo.getSize();
		uploadReq.setUid(selfId);
		uploadReq.setFromId(peerId);
		uploadReq.setDefaultType();
		String token = PacketUtil.md5Signature(selfId, webMd5Password);
		uploadReq.setToken(token);
		uploadReq.setFtsId(Long.valueOf(imageinfo.getSid())
				.longValue());
		uploadReq.setOffDownUrl(imageinfo.getHash());
		// The object name is the hash followed directly by the extension, and offObjMd5 is the MD5
		// of that same text.
		uploadReq.setOffObjName(new StringBuilder(String
				.valueOf(imageinfo.getHash())).append(imageinfo.getExtend()).toString());
		uploadReq.setOffObjExt(imageinfo.getExtend());
		String objectMd5 = Md5Hash.digest(new StringBuilder(String
				.valueOf(imageinfo.getHash())).append(imageinfo.getExtend())
				.toString());
		uploadReq.setOffObjMd5(objectMd5);
		uploadReq.setOffObjSize(transferType);
		uploadReq.setDefaultOffObjOffset();
		try {
			QueueHolder.sendQueue.put(uploadReq);
		} catch (InterruptedException e) {
			updateSendState(Long.valueOf(messageId), 5, Boolean.valueOf(true),
					Boolean.valueOf(true));
			LogUtlis.e("sendFile", e);
		}
		LogUtlis.e("sendFile", "receiveImage");
	}

	public final void setFileData(byte[] fileData) {
		this.fileData = fileData;
	}

	public final String getFileHash() {
		return fileHash;
	}

	public final long getSessionId() {
		return sessionId;
	}

	public final byte[] getFileData() {
		return fileData;
	}

	public final String getPeerId() {
		return peerId;
	}

	/**
	 * Each close and stop is null-checked and its exception only logged. instance and idle are
	 * reset outside the try, so they change even when closing fails, and even if this object is
	 * not the current instance.
	 */
	public final void stopNetwork() {
		try {
			if (socket != null) {
				socket.close();
			}
			socket = null;
			if (sendWorker != null) {
				sendWorker.stop();
			}
			sendWorker = null;
			if (readWorker != null) {
				readWorker.stop();
			}
			readWorker = null;
		} catch (Exception e) {
			LogUtlis.e("FtsstopNetWork", e);
		}
		instance = null;
		idle = true;
	}

	public final String getExtraInfo() {
		return extraInfo;
	}
}
