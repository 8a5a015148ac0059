/*
 * Runs one background loop that takes image-transfer requests from a bounded queue and uploads or
 * downloads each through the static FileTransferSession. Each pass reads FileTransferSession.idle
 * and takes from the queue only after reading it as true, then sleeps two seconds, so this thread
 * handles requests one at a time. Progress is written as numeric states to MessageSql and, when a
 * chat screen exists, pushed to FriendTalkingActivity.instance: 3 on start, 4 when a download is
 * already on disk, 5 on failure or cancellation. Producers call work, and close ends the loop by
 * clearing runflag and waking a blocked take.
 */
package com.taobao.wwseller.common.utils;

import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;
import com.taobao.wwseller.talking.comparator.MessageSql;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.lorsatec.taobao.db.AppManagerSqlDao;
import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.filetransfer.FileTransferSession;
import net.lorsatec.taobao.wangwang.packet.ImageInfo;

/**
 * 图片发送/接收队列线程
 */
public class SOrRImageThread extends Thread {
    /**
     * Holds at most 100 PictureInfo items (set in init); put blocks the producer while it is full.
     */
    public BlockingQueue sendQueue;

    /**
     * Loop condition of run; only close sets it to false.
     */
    public boolean runflag = true;

    /**
     * Set to true on every loop pass in run and never set back to false in this class.
     */
    public boolean isStart = false;

    /**
     * Last item taken in run; closeNowDownLoad and the catch block in run report state 5 for this
     * item's timestamp.
     */
    private PictureInfo nowbean;

    public SOrRImageThread(String str) {
        super(str);
        init();
    }

    public SOrRImageThread() {
        init();
    }

    /**
     * Both constructors call this, so the queue exists before start is called and before any work
     * call.
     */
    private void init() {
        this.sendQueue = new LinkedBlockingQueue(100);
    }

    // 停止线程
    public void close() {
        try {
            this.runflag = false;
            if (FileTransferSession.instance != null) {
                FileTransferSession.instance.stopNetwork();
            }
            // An empty item is put so that a take blocked in run returns and the loop can see
            // runflag is false.
            PictureInfo bean = new PictureInfo();
            sendQueue.put(bean);
        } catch (InterruptedException e) {
            LogUtlis.e("SOrRImageThreadError", e);
        }
    }

    /**
     * Cancels the running transfer and marks nowbean's message as state 5 in the database and, if
     * a chat screen is open, in its UI; nowbean must already have been set by run.
     */
    public void closeNowDownLoad() {
        if (FileTransferSession.instance != null) {
            FileTransferSession.instance.stopNetwork();
        }
        MessageSql.updateState(
                String.valueOf(nowbean.timestamp), String
                        .valueOf(5));
        if (null != FriendTalkingActivity.instance) {
            LogUtlis.e("sendimage", "sendid" + nowbean.timestamp);

            FriendTalkingActivity.instance.sendImageState(nowbean.timestamp,  5, null);

        }
    }

    public void run() {
        super.run();
        while (runflag) {
            try {
                LogUtlis.e("sendimage", "runflag" + this.runflag);
                this.isStart = true;
                boolean state;
                // 网络请求，当网络空闲的时候才可以改动

                synchronized (FileTransferSession.idle) {
                    // The boxed idle flag is read while holding its own monitor; when it is false
                    // the pass only sleeps, so queued items wait until the session reports idle.
                    state = FileTransferSession.idle;
                }
                if (state) {
                    LogUtlis.e("sendimage", "FtsNetWrok.carun"
                            + FileTransferSession.idle);

                    // 从队列中留取

                    PictureInfo bean = (PictureInfo) sendQueue.take();
                    // Stored before any work so that a failure further down can still mark this
                    // message as failed.
                    nowbean = bean;
                    // Items without a remotePath are skipped, the empty item put by close among
                    // them.
                    if (null != bean.remotePath) {

                        LogUtlis.e("sendimage", "FtsNetWrokSend===》");
                        if (null == bean.localPath) {
                            // 从上次发到哪啦
                            bean.localPath = bean.getLastSend();
                        }
                        // State 3 goes to the database before the UI; the timestamp doubles as the
                        // message id, as the query further down shows.
                        MessageSql.updateState(
                                String.valueOf(bean.timestamp), String
                                        .valueOf(3));
                        if (null != FriendTalkingActivity.instance) {
                            LogUtlis.e("sendimage","sendid" + bean.timestamp);
                            FriendTalkingActivity.instance.sendImageState(bean.timestamp,
                                                3, null);
                        }
                        if (bean.isSend()) {// 如果是发送而不是接收
                            LogUtlis.e("sendimage", " bean.timestamp" + bean.timestamp + ": username"
                                    + SessionCache.sessionMap.get("username")
                                    + ": bean.sendPath" + bean.localPath
                                    + ": FileName"
                                    + FileUtils.getFileName(bean.localPath)
                                    + ": bean.timestamp" + bean.timestamp + ":");
                            // startSend registers the upload with the local user id, both paths,
                            // the file name and the timestamp; startUpload follows with the file
                            // server address held in LoginState.
                            FileTransferSession.startSend(
                                    LoginState.loginUserId, bean.remotePath,
                                    bean.localPath, FileUtils
                                            .getFileName(bean.localPath),
                                    bean.timestamp);
                            LogUtlis.e("testinfo", LoginState.fileServerIp);
                            LogUtlis.e("testinfo", LoginState.fileServerPort);
                            FileTransferSession.startUpload(
                                    LoginState.fileServerIp, LoginState.fileServerPort);
                        } else {
                            LogUtlis.e("sendimage", "bean.getSoursePicture()"
                                    + bean.getSoursePicture());
                            // The hash plus extension of this ImageInfo names the cached file in
                            // the camera directory and, prefixed by getSendPicture(), forms the
                            // download key.
                            ImageInfo image = new ImageInfo(bean
                                    .getSoursePicture());
                            LogUtlis.e("sendimage", "xp" + image.toString());
                            String filepath = image.getHash() + image.getExtend();
                            String fileKey = bean.getSendPicture() + filepath;

                            File file;
                            String imageDir = FriendTalkingActivity
                                    .getCameraDir();
                            File file2;
                            File file3;
                            String filename = FriendTalkingActivity.getCameraDir()
                                    + image.getHash() + image.getExtend();
                            LogUtlis.e("sendimage", "filename=" + filename);
                            LogUtlis.e("sendimage", "filesize=" + image.getSize());
                            // The picture and thumbnail paths come from the same base file name,
                            // with true for the picture and false for the thumbnail.
                            String picturePathname = FileTransferSession.buildFilePath(true,
                                    imageDir, filename, "jpg");
                            String thumbPathname = FileTransferSession
                                    .buildFilePath(false, imageDir, filename, "jpg");

                            // flag becomes true only when the full file exists with exactly the
                            // size ImageInfo reports and both derived files exist; in any other
                            // case the image is downloaded again.
                            boolean flag = false;
                            file = new File(filename);
                            file2 = new File(picturePathname);
                            file3 = new File(thumbPathname);
                            if ((file).exists()) {
                                if (image.getSize() == file.length()) {
                                    if ((file2).exists()) {
                                        if (file3.exists()) {
                                            flag = true;
                                        }
                                    }
                                }
                            }

                            if (flag) {
                                LogUtlis.e("isDownLoad", "true");
                                // Cached case: the bean is pointed at the local files and set to
                                // state 4 without any network call.
                                bean.markNotSent();
                                bean.setSoursePicture(filename);
                                bean.setThumbnailPicture(picturePathname);
                                bean.setSendPicture(thumbPathname);
                                bean.setState(4);
                                // 本地文件存在
                                String sql = "select * from MessageModel where id=" + bean.timestamp;
                                // Loads the message row whose id equals the timestamp, replaces
                                // its body with the bean's JSON, sets remark to 4 and unread to 3,
                                // then replaceInfo writes it back under the same id.
                                MessageModel sildeModel = (MessageModel) AppManagerSqlDao
                                        .getInstance().queryObject(
                                                sql,
                                                null,
                                                MessageModel.class);
                                sildeModel.setBody(bean.toJsonString());
                                sildeModel
                                        .setRemark(String
                                                .valueOf(4));
                                sildeModel
                                        .setUnread(3);
                                AppManagerSqlDao.getInstance().replaceInfo(
                                        "MessageModel",
                                        sildeModel, sildeModel.getId());

                                if (null != FriendTalkingActivity.instance) {
                                    LogUtlis.e("readImageOK","sendid" + bean.timestamp);
                                    FriendTalkingActivity.instance.sendImageState(bean.timestamp,
                                                4, sildeModel);
                                }
                            } else {
                                LogUtlis.e("sendimage", "filepath" + filepath);
                                LogUtlis.e("sendimage", "filepath" + fileKey);
                                LogUtlis.e("testinfo", LoginState.fileServerIp);
                                LogUtlis.e("testinfo", LoginState.fileServerPort);
                                // startSendWithExtra registers the download under the session
                                // username before startDownload is called on the shared instance
                                // with the server address from LoginState.
                                FileTransferSession.startSendWithExtra(
                                        (String) SessionCache.sessionMap
                                                .get("username"),
                                        bean.remotePath, fileKey, filepath,
                                        image.getExtend(), bean.timestamp);
                                FileTransferSession.instance.startDownload(
                                        image, LoginState.fileServerIp,
                                        LoginState.fileServerPort);
                            }
                        }
                    }

                }
                // 线程休息2秒
                sleep(2000);

            } catch (Throwable e) {
                // Any Throwable, an interrupted take or sleep included, lands here; if an item was
                // ever taken it is reported as state 5, and idle is forced back to true so later
                // passes can take from the queue again.
                LogUtlis.e("SOrRImageThread", e);
                if (null != nowbean) {
                    MessageSql.updateState(
                            String.valueOf(nowbean.timestamp), String
                                    .valueOf(5));
                    if (null != FriendTalkingActivity.instance) {
                        LogUtlis.e("sendimage","sendid" + nowbean.timestamp);
                        FriendTalkingActivity.instance.sendImageState(nowbean.timestamp,
                                            5, null);
                    }
                    FileTransferSession.idle = true;
                }
            }
        }
        // Reached after runflag turns false; requests still queued are discarded.
        LogUtlis.e("sendimage", "FtsNetWrok_be_close");
        sendQueue.clear();
    }

    /**
     * Enqueues a request for run; blocks while 100 items are queued, and an interruption is
     * logged, not rethrown.
     */
    public void work(PictureInfo bean) {
        try {
            LogUtlis.e("sendPirc", bean.timestamp);
            sendQueue.put(bean);
        } catch (InterruptedException e) {
            LogUtlis.e("SOrRImageThreadError", e);
        }
    }

    /**
     * Behaves like work(bean); mid is only logged.
     */
    public void work(PictureInfo bean, String mid) {
        try {
            LogUtlis.e("sendPirc", "mid" + bean.timestamp);
            LogUtlis.e("sendPirc", "mid" + mid);
            sendQueue.put(bean);
        } catch (InterruptedException e) {
            LogUtlis.e("SOrRImageThreadError", e);
        }
    }
}
