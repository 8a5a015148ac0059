/*
 * Renders a chat conversation in a ListView, turning each entry of a shared list of maps into one
 * of nine row layouts: text bubbles or text stripes in two display styles, product cards, and
 * picture messages. getItemViewType picks the layout from the message type and the current style.
 * getView then inflates or reuses a row and binds text, links, avatars, send markers and picture
 * progress into it. Picture rows are kept in pendingViews, keyed by message id, and getView hands
 * back such a cached row unchanged, so later picture state changes reach it only through
 * updateImageState, which redraws that row in place. setShowType empties that cache before a full
 * refresh, and postRefresh queues a message to the adapter's handler.
 */
package com.taobao.wwseller.talking.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.org.gif.GifView;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.DateUtil;
import com.taobao.wwseller.common.utils.FileUtils;
import com.taobao.wwseller.common.utils.ImageUtils;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.Utils;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.model.ChatMessage;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AliDateUtlis;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.TaobaoUrlSpan;
import com.taobao.wwseller.talking.activity.FriendTalkingActivity;
import com.taobao.wwseller.talking.activity.picture.PictureInfo;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.MessageCache;
import com.taobao.wwseller.talking.parser.ShopBean;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import net.lorsatec.taobao.db.model.MessageModel;
import net.lorsatec.taobao.wangwang.packet.ImageInfo;

/**
 * SimpleAdapter supplies list storage and counting over the shared list. The rows themselves are
 * built by the overridden getView, not by SimpleAdapter's from/to binding, which is given nothing
 * to bind.
 */
public final class TalkingAdapter extends SimpleAdapter {
    private Activity activity;
    private Context context = null;
    /**
     * Receives taps on the text of sent messages whose unread value is 4, and on picture
     * thumbnails. Each listener is wrapped in an ItemClickWrapper that carries the message id.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    private LayoutInflater inflater;
    /**
     * Set to list_item_talk in the constructor. getView copies it into a local but picks each
     * layout from the view type instead.
     */
    private int layoutResId;
    /**
     * 消息数据列表
     */
    public List messages;
    /**
     * Shown as the sender in classic text stripes for message types 0 and 3, and on own pictures
     * (type 6).
     */
    private String myName = null;
    /**
     * Shown for every other classic stripe and on the peer's pictures (type 7).
     */
    private String peerName = null;
    /**
     * 关联消息id和列表中的view
     */
    public Hashtable pendingViews = new Hashtable();
    /**
     * 消息显示的样式（1：经典样式，2：移动样式）
     */
    private int showType;
    
    /**
     * postRefresh 使用的handler
     */
    private Handler handler = new RefreshHandler(this);

    /**
     * datas becomes both SimpleAdapter's data and the messages field, so changes the caller later
     * makes to that list appear after notifyDataSetChanged. showType is stored exactly as given,
     * whereas setShowType folds any value other than 1 into 2.
     */
    public TalkingAdapter(Context context, List datas, Activity activity,
        String myName, String peerName, int showType, AdapterView.OnItemClickListener itemClickListener) {
        // The null from and to arrays mean SimpleAdapter binds nothing itself. The layout id here
        // only satisfies its constructor.
        super(context, datas, R.layout.list_item_talk, null, null);
        this.context = context;
        this.messages = datas;
        this.layoutResId = R.layout.list_item_talk;
        // Every row layout below is inflated through this one inflater.
        this.inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activity = activity;
        this.showType = showType;
        LogUtlis.e("mShowType==>", showType);
        this.myName = myName;
        this.peerName = peerName;
        this.itemClickListener = itemClickListener;
    }
    
    /**
     * 去掉\t和\r，并去除首尾空白
     */
    public static String removeControlChars(String q) {
        // A new Pattern is compiled on every call. Tabs and carriage returns are removed before
        // trim, so "\tab\r c " becomes "ab c", while line feeds inside the text are kept. A null
        // argument makes matcher throw a NullPointerException.
        return Pattern.compile("[\t\r]").matcher(q).replaceAll("").trim();
    }

    /**
     * 根据传入的图片状态，更新相应界面上图片的状态<br>
     * 发送和接收图片共用同一份代码，同时更新内存对象中的PictureInfo属性<br>
     * 
     * @param view
     * @param state
     * @param m
     */
    private void updatePictureState(View view, int state, MessageModel m) {
        // The view's tag must be the MessageViewHolder that getView attached, with its message
        // field already filled. Any other tag type throws a ClassCastException here.
        MessageViewHolder holder = ((MessageViewHolder) view.getTag());
        ChatMessage msg = holder.message;
        
        // When m is given, a ChatMessage is built from it with 0 as its byte argument, and each
        // field is copied into the holder's existing message. The list map therefore keeps the
        // same instance and sees the new values. extra is then replaced by a PictureInfo parsed
        // from the new body, overriding the copied extra.
        if (m != null) {
            /*
             * 用传入的消息同步列表项中的消息
             */
            msg = new ChatMessage(m, (byte) 0);
            holder.message.contactName = msg.contactName;
            holder.message.id = msg.id;
            holder.message.body = msg.body;
            holder.message.date = msg.date;
            holder.message.type = msg.type;
            holder.message.unreadCount = msg.unreadCount;
            holder.message.remark = msg.remark;
            holder.message.unread = msg.unread;
            holder.message.extra = msg.extra;
            holder.message.enabled = msg.enabled;
            holder.message.extra = PictureInfo.fromJson(msg.body);
        }
        
        // extra holds a PictureInfo on both paths: getView stores one before calling this with a
        // null m, and the branch above parses one otherwise.
        PictureInfo pictureInfo = (PictureInfo) holder.message.extra;
        
        // When m is null, msg is the row's own message, so the state written to remark as text is
        // what getView parses back when it binds the row again.
        msg.remark = String.valueOf(state);
        // isSend chooses between the sender's and the receiver's wording and images in every case
        // below.
        boolean isSend = pictureInfo.isSend();// 判断传入的图片是不是发送图片
        ImageInfo info = null;
        // The states handled are 1 initial, 2 waiting, 3 in progress, 4 done and 5 error. Any
        // other value changes only remark and leaves the row as it is.
        switch (state) {
            /*
             * 初始状态
             */
            case 1:
                LogUtlis.e("setImageState", "PICTURE_STATE_INITputid" + msg.id);
                // An initial picture that is being sent is neither drawn nor put in pendingViews.
                // Only a received picture is offered for download.
                if (!isSend) {
                    info = new ImageInfo(pictureInfo.getSoursePicture());
                    boolean isCanSave = false;
                    // The name to save is the hash followed by the extension; for example, hash
                    // "ab12" with extension ".png" gives "ab12.png".
                    String filename = info.getHash() + info.getExtend();
                    
                    // The test is a case-sensitive substring search, not a suffix check.
                    // "ab12.png" passes, "ab12.PNG" and "ab12.gif" fail, and any name that
                    // contains "jpg" anywhere passes.
                    for (String ext : "jpg,png".split(",")) {
                        LogUtlis.e("ext", "exts[i]" + ext);
                        LogUtlis.e("ext", filename);
                        if (filename.indexOf(ext) != -1) {
                            isCanSave = true;
                            break;
                        }
                    }
                    /*
                     * 
                     * 如果不是可以保存的格式 显示不能保存
                     * 
                     */
                    if (!isCanSave) {
                        // An unsupported received picture still stays registered in pendingViews,
                        // so later updateImageState calls can reach this row.
                        holder.contentItemView.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        holder.textView.setText("未支持格式");
                        holder.imageView
                            .setImageResource(R.drawable.talk_picture_nosend);
                        pictureInfo.setPictureType(-999);
                        pendingViews.put(msg.id, view);
                    }
                    else {
                        /*
                         * 
                         * 如果是可以保存的格式 显示带文件大小的接收提示
                         */
                        pendingViews.put(msg.id, view);
                        
                        holder.contentItemView.setVisibility(View.VISIBLE);
                        holder.progressView.setVisibility(View.GONE);
                        // FileUtils.getFileSize formats info's size for the download prompt shown
                        // before the user accepts the picture.
                        holder.textView.setText("点击接收("
                            + FileUtils.getFileSize(info.getSize()) + ")");
                        holder.imageView
                            .setImageResource(R.drawable.talk_picture_nosend);
                    }
                }
                break;

            /*
             * 状态：预置状态,还未发送
             */
            case 2:
                LogUtlis.e("setImageState", "PICTURE_STATE_WAITputid" + msg.id);
                // Registering the row here, and in states 3 to 5, is what lets updateImageState
                // find it later. From then on, getView returns this same view for the message id.
                pendingViews.put(msg.id, view);

                holder.contentItemView.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.VISIBLE);

                if (!isSend) {
                    holder.imageView
                        .setImageResource(R.drawable.talk_picture_nosend);
                    holder.textView
                        .setText((context
                            .getString(R.string.talk_pictureinfo_readimage_wait)));
                }
                else {
                    holder.textView.setText(context
                        .getString(R.string.talk_pictureinfo_sendimage_wait));

                    /*
                     * 记录远程目录、待发送的本地文件和消息id
                     */
                    pictureInfo.remotePath = FriendTalkingActivity.instance.contactId;
                    pictureInfo.localPath = pictureInfo.getLastSend();
                    pictureInfo.timestamp = msg.id;
                }
                break;
            /*
             * 
             * 状态：处理中 接收期间 或图片发送期间
             * 
             * 显示进行处理中的信息
             */
            case 3:
                LogUtlis.e("setImageState",
                    "PICTURE_STATE_HANDLEINGputid" + msg.id);
                pendingViews.put(msg.id, view);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.textView.setVisibility(View.VISIBLE);
                holder.contentItemView.setVisibility(View.VISIBLE);
                if (isSend) {
                    holder.textView
                        .setText(context
                            .getString(R.string.talk_pictureinfo_sendimage_sending));
                }
                else {
                    holder.imageView
                        .setImageResource(R.drawable.talk_picture_nosend);
                    holder.textView
                        .setText(context
                            .getString(R.string.talk_pictureinfo_readimage_reading));
                }
                break;
            /*
             * 状态：异常，发送或接收图片出错
             */
            case 5:
                LogUtlis.e("setImageState", "PICTURE_STATE_NG" + msg.id);
                pendingViews.put(msg.id, view);
                // A sent picture shows the error image only when its thumbnail file does not
                // exist, so a failed send otherwise keeps its current image. A received picture
                // below always shows the error image.
                File f = new File(pictureInfo.getThumbnailPicture());
                if (!f.exists()) {
                    holder.imageView
                        .setImageResource(R.drawable.talk_picture_error);
                }
                holder.progressView.setVisibility(View.GONE);
                holder.textView.setVisibility(View.VISIBLE);
                holder.contentItemView.setVisibility(View.VISIBLE);
                if (isSend) {
                    holder.textView.setText(context
                        .getString(R.string.talk_pictureinfo_sendimage_sendng));
                }
                else {
                    holder.imageView
                        .setImageResource(R.drawable.talk_picture_error);
                    holder.textView.setText(context
                        .getString(R.string.talk_pictureinfo_readimage_readng));
                }
                break;
            /*
             * 正式完成状态
             */
            case 4:
                // When done, the overlay holding the text and progress bar (contentItemView) is
                // hidden. The thumbnail decoded from its path is shown, or the error image if
                // decoding returns null. Both directions end the same way; isSend only changes the
                // order of the steps.
                pendingViews.put(msg.id, view);
                if (isSend) {
                    holder.contentItemView.setVisibility(View.GONE);
                    Bitmap bm = ImageUtils.getBitmapByPath(pictureInfo
                        .getThumbnailPicture());
                    if (bm != null) {
                        holder.imageView.setImageBitmap(bm);
                    }
                    else {
                        holder.imageView.setImageResource(R.drawable.talk_picture_error);
                    }
                }
                else {
                    Bitmap bm = ImageUtils.getBitmapByPath(pictureInfo.getThumbnailPicture());
                    if (bm != null) {
                        holder.imageView.setImageBitmap(bm);
                    }
                    else {
                        holder.imageView.setImageResource(R.drawable.talk_picture_error);
                     }
                    
                    holder.contentItemView.setVisibility(View.GONE);
                }
            // Case 4 has no break and runs on into default, which only breaks.
            default:
                break;
        }
    }

    /**
     * Shows or hides the send-state marker and sets whether the text can be tapped. object must be
     * a TalkPopHolder or a RecentViewHolder; any other type leaves iconView and tipView null, and
     * the first setVisibility throws. paddingView is assigned only for view type 0 rows, so
     * RecentViewHolder rows and view type 1 rows reach here with it null, which is why it is
     * checked.
     */
    private void bindSendState(ChatMessage msg, Object object, TextView talkTV) {
        ImageView iconView = null;
        TextView tipView = null;
        TextView paddingView = null;
        if (object instanceof TalkPopHolder) {
            TalkPopHolder holder = (TalkPopHolder) object;
            iconView = holder.iconView;
            tipView = holder.tipView;
            paddingView = holder.paddingView;
        }
        else if (object instanceof RecentViewHolder) {
            RecentViewHolder holder = (RecentViewHolder) object;
            iconView = holder.iconView;
            tipView = holder.tipView;
            paddingView = holder.paddingView;
        }
        if (msg.type == 0) {// 0发送的消息
            LogUtlis.e("sendinfo", msg.unread);
            // On a sent message, an unread value of 4 shows the icon and tip and sends taps on the
            // text to itemClickListener through an ItemClickWrapper holding the message id. The
            // message itself is stored as the text view's tag.
            switch (msg.unread) {
                case 4:
                    iconView.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    if (paddingView != null)
                        paddingView.setVisibility(View.VISIBLE);

                    talkTV.setFocusable(true);// 设置可点击
                    talkTV.setClickable(true);
                    talkTV.setTag(msg);
                    talkTV.setOnClickListener(new ItemClickWrapper(msg.id,
                        itemClickListener));
                    break;

                // Every other value also clears the listener and the tag, not only the markers,
                // because a recycled view still carries the previous row's listener and tag.
                default:
                    iconView.setVisibility(View.GONE);
                    tipView.setVisibility(View.GONE);
                    if (paddingView != null)
                        paddingView.setVisibility(View.GONE);
                    talkTV.setFocusable(false);// 设置无法点击
                    talkTV.setClickable(false);
                    talkTV.setOnClickListener(null);
                    talkTV.setTag(null);
                    break;
            }
        }
        else {
            iconView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            if (paddingView != null) {
                paddingView.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fills a MessageViewHolder from any of the four picture layouts. The avatar and name views
     * exist only in some layouts, so they are assigned only when found and otherwise stay null;
     * getView checks both before use. The other five views are cast directly, and findViewById
     * returns null for an id the layout lacks.
     */
    private static void initTagViews(MessageViewHolder holder, View convertView) {
        View tx = convertView.findViewById(R.id.touxiang);
        if (tx != null) {
            holder.avatarView = (AsyncImageView) tx;
        }

        holder.timeView = ((TextView) convertView
            .findViewById(R.id.TextView_time));
        holder.progressView = ((ProgressBar) convertView
            .findViewById(R.id.sending_progressbar));
        holder.textView = ((TextView) convertView
            .findViewById(R.id.TextView_list_talk));
        holder.imageView = (ImageView) convertView
            .findViewById(R.id.png_list_talk);
        holder.contentItemView = ((RelativeLayout) convertView
            .findViewById(R.id.RelativeLayout_list_talk_content_item));
        View name = convertView.findViewById(R.id.username);
        if (name != null) {
            holder.nameView = ((TextView) name);
        }
    }
    
    /**
     * Sends what 0 to the handler instead of touching the list directly. RefreshHandler therefore
     * deals with it on its looper's thread, after any messages already queued there.
     */
    public final void postRefresh() {
        Message msg = handler.obtainMessage();
        msg.what = 0;
        handler.sendMessage(msg);
    }
    
    /**
     * The cache must be cleared first. getView returns any view held in pendingViews unchanged, so
     * picture rows built in the old style would otherwise come back after the refresh.
     */
    public final void setShowType(int showType) {
        if (this.pendingViews != null) {
            this.pendingViews.clear();
        }
        // 1：经典样式，其他：移动样式
        if (showType == 1) {
            this.showType = 1;
        }
        else {
            this.showType = 2;
        }

        // notifyDataSetChanged makes the ListView rebuild its visible rows through getView in the
        // new style.
        notifyDataSetChanged();
    }
    
    /**
     * 设置图片状态，更新对应消息在界面上的图片显示
     * 
     * @param id
     *            消息id
     * @param state
     *            图片状态
     * @param m
     *            不为空时，用其同步列表项中的消息
     */
    
    public final void updateImageState(Long id, int state, MessageModel m) {
        // Only rows that updatePictureState has registered can be updated. For an id that is not
        // in the map, such as a row that was never bound, the call is logged and dropped, and that
        // message's remark is not changed. When m is given, it replaces the row's message fields
        // before drawing.
        View view = (View) this.pendingViews.get(id);
        LogUtlis.e("setImageState", "setImageState" + id);
        if (view != null) {
            updatePictureState(view, state, m);
        }
        else {
            LogUtlis.e("setImageState", "viewnull");
        }
    }

    /**
     * Creates a ShopInfoLoader with this adapter and the two ids, and calls its start. Nothing
     * here waits for it or reads a result.
     */
    public final void startLoadTask(String pid, String eid) {
        ShopInfoLoader loader = new ShopInfoLoader(this, pid, eid);
        loader.start();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each element of messages must be a Map holding a ChatMessage under "Msg"; a missing
        // entry gives a null message and the type check below throws. Message type 5 always maps
        // to view type 4. For types 6 and 7 and for text, showType 2 selects the mobile view types
        // and any other value the classic ones. For example, showType 1 with message type 0 gives
        // 2, and showType 2 with type 7 gives 6. Results lie in 0..8, which getViewTypeCount must
        // cover. An animated emoticon row (key "gif") takes the mobile types in either style,
        // since only their layouts hold a GifView.
        ChatMessage msg = (ChatMessage) ((Map) messages
            .get(position)).get("Msg");
        LogUtlis.e("msg.type", msg.type);
        // 0/1：移动样式文字，2/3：经典样式文字，4：宝贝，5/6/7/8：图片
        return msg.type == 5 ? 4
            : msg.type == 6 ? showType == 2 ? 5 : 7
                : msg.type == 7 ? showType == 2 ? 6 : 8
                    : showType == 2 || ((Map) messages.get(position)).get("gif") != null ? msg.type == 0 ? 1 : 0
                        : msg.type == 0 ? 2 : 3;
    }

    /**
     * Returns a row in three steps. A view cached in pendingViews for this message id wins
     * outright. Otherwise convertView is reused or a new layout is inflated for the view type, and
     * the binding switch then fills it. A cached view skips both later steps, so its content
     * changes only through updatePictureState.
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ChatMessage msg = (ChatMessage) ((Map) messages
            .get(position)).get("Msg");
        // msg.id is the key that updatePictureState stores under. The cached view is returned even
        // when ListView passes a different convertView, so each picture row keeps one View object
        // while it is cached.
        view = (View) this.pendingViews.get(msg.id);
        LogUtlis.e("getView", "position" + position + "msg.id" + msg.id);
        if (view == null) {
            LogUtlis.e("getView", "null==view" + msg.id);
            if (convertView == null) {
                LogUtlis.e("getView", "convertView==null");
            }
            else {
                LogUtlis.e("getView", "convertView!=null");
            }
            // view starts as convertView and is replaced only when a new layout is inflated below.
            view = convertView;
            int resId = this.layoutResId;
            int viewType = getItemViewType(position);
            LogUtlis.e("type", viewType);
            LogUtlis.e("msg", "mDatasize=>" + messages.size());
            // This stays false for a recycled RecentViewHolder row, for an untagged view, and for
            // a TalkPopHolder row without the centring rule, so those views are reused.
            boolean needCreateHolder = false;
            if (convertView != null) {
                Object holder = convertView.getTag();
                if ((holder != null) && ((holder instanceof MessageViewHolder))) {
                    MessageViewHolder vh = (MessageViewHolder) holder;

                    ChatMessage message = vh.message;

                    // Any recycled view tagged with a MessageViewHolder is dropped and a fresh one
                    // inflated, so picture rows never reuse a convertView. Views tagged with the
                    // other holders are reused, except centred system notice rows, which relies on
                    // ListView passing only a convertView of the same item view type.
                    needCreateHolder = true;
                }
                else if (holder instanceof TalkPopHolder) {
                    // A recycled system notice row keeps its centring rules and margins, so a
                    // fresh view is inflated in its place.
                    RelativeLayout itemLayout = ((TalkPopHolder) holder).contentItemLayout;
                    // RelativeLayout stores a rule added with addRule(verb, -1) as -1 and an unset
                    // rule as 0. A non-zero CENTER_HORIZONTAL entry therefore marks a row that the
                    // binding code below shaped as a notice.
                    needCreateHolder = ((RelativeLayout.LayoutParams) itemLayout.getLayoutParams())
                        .getRules()[RelativeLayout.CENTER_HORIZONTAL] != 0;
                }
            }
            // Each layout is inflated with a null parent, so the layout_* attributes on its root
            // are not applied and the ListView supplies default layout params. The holder set as
            // the tag must match what the binding switch casts: TalkPopHolder for types 0 and 1,
            // RecentViewHolder for 2 to 4, and MessageViewHolder for 5 to 8.
            if ((convertView == null) || (needCreateHolder)) {
                LogUtlis.e("setImageState", "creartNew");
                TalkPopHolder holder1 = new TalkPopHolder(this);
                switch (viewType) {
                    // View type 1 holds own messages (type 0) and view type 0 holds all others.
                    // Only view type 0 also looks up paddingView.
                    case 0:
                        holder1 = new TalkPopHolder(this);

                        view = this.inflater.inflate(R.layout.list_item_talk,
                            null);
                        holder1.avatarView = ((AsyncImageView) view
                            .findViewById(R.id.touxiang));
                        holder1.titleView = ((TextView) view
                            .findViewById(R.id.TextView_list_talk_title));
                        holder1.timeView = ((TextView) view
                            .findViewById(R.id.TextView_time));
                        holder1.contentView = ((TextView) view
                            .findViewById(R.id.TextView_list_talk));
                        holder1.contentLayout = ((RelativeLayout) view
                            .findViewById(R.id.RelativeLayout_list_talk_content));
                        holder1.contentItemLayout = ((RelativeLayout) view
                            .findViewById(R.id.RelativeLayout_list_talk_content_item));
                        holder1.pngView = ((ImageView) view
                            .findViewById(R.id.png_list_talk));
                        holder1.gifView = ((GifView) view
                            .findViewById(R.id.gif_list_talk));
                        holder1.iconView = ((ImageView) view
                            .findViewById(R.id.image_icon));
                        holder1.tipView = ((TextView) view
                            .findViewById(R.id.tishi));
                        holder1.paddingView = ((TextView) view
                            .findViewById(R.id.paddingview));
                        view.setTag(holder1);
                        break;
                    // The same holder fields as view type 0, but taken from list_item_talk1 and
                    // without paddingView. Setting the tag before the last two lookups makes no
                    // difference, because the tag is the same object.
                    case 1:
                        holder1 = new TalkPopHolder(this);

                        view = this.inflater.inflate(R.layout.list_item_talk1,
                            null);
                        holder1.avatarView = ((AsyncImageView) view
                            .findViewById(R.id.touxiang));
                        holder1.titleView = ((TextView) view
                            .findViewById(R.id.TextView_list_talk_title));
                        holder1.timeView = ((TextView) view
                            .findViewById(R.id.TextView_time));
                        holder1.contentView = ((TextView) view
                            .findViewById(R.id.TextView_list_talk));
                        holder1.contentLayout = ((RelativeLayout) view
                            .findViewById(R.id.RelativeLayout_list_talk_content));
                        holder1.contentItemLayout = ((RelativeLayout) view
                            .findViewById(R.id.RelativeLayout_list_talk_content_item));
                        holder1.pngView = ((ImageView) view
                            .findViewById(R.id.png_list_talk));
                        holder1.gifView = ((GifView) view
                            .findViewById(R.id.gif_list_talk));
                        view.setTag(holder1);
                        holder1.iconView = ((ImageView) view
                            .findViewById(R.id.image_icon));
                        holder1.tipView = ((TextView) view
                            .findViewById(R.id.tishi));
                        break;
                    // Classic stripes use type 3 for messages of any type other than 0 and type 2
                    // for type 0. Both use a RecentViewHolder with name, text, time and send
                    // markers.
                    case 3:
                        view = inflater.inflate(R.layout.taotiaowen_item_rev,
                            null);
                        RecentViewHolder holderII = new RecentViewHolder(this);
                        holderII.nameView = ((TextView) view
                            .findViewById(R.id.username));
                        holderII.contentView = ((TextView) view
                            .findViewById(R.id.talkinfo));
                        holderII.timeView = ((TextView) view
                            .findViewById(R.id.time));
                        holderII.iconView = ((ImageView) view
                            .findViewById(R.id.image_icon));
                        holderII.tipView = ((TextView) view
                            .findViewById(R.id.tishi));
                        view.setTag(holderII);

                        LogUtlis.e("TYPE_ITEM_STRIPE_REV",
                            "TYPE_ITEM_STRIPE_REV");
                        break;
                    case 2:
                        view = inflater.inflate(
                            R.layout.taotiaowen_item_send, null);
                        holderII = new RecentViewHolder(this);
                        holderII.nameView = ((TextView) view
                            .findViewById(R.id.username));
                        holderII.contentView = ((TextView) view
                            .findViewById(R.id.talkinfo));
                        holderII.timeView = ((TextView) view
                            .findViewById(R.id.time));
                        holderII.iconView = ((ImageView) view
                            .findViewById(R.id.image_icon));
                        holderII.tipView = ((TextView) view
                            .findViewById(R.id.tishi));
                        view.setTag(holderII);
                        LogUtlis.e("TYPE_ITEM_STRIPE_SEND",
                            "TYPE_ITEM_STRIPE_SEND");
                        break;
                    // The product card (message type 5) has three alternative panels: the loaded
                    // card, a loading note, and a tap-to-load or retry line. The binding below
                    // toggles between them.
                    case 4:
                        view = inflater.inflate(R.layout.talking_bb, null);

                        holderII = new RecentViewHolder(this);

                        holderII.contentLayout = ((RelativeLayout) view
                            .findViewById(R.id.one_list_talk_content));
                        holderII.bbImage = ((AsyncImageView) view
                            .findViewById(R.id.bbimg));
                        holderII.bbName = ((TextView) view
                            .findViewById(R.id.bbname));
                        holderII.priceView = ((TextView) view
                            .findViewById(R.id.price));
                        holderII.freightView = ((TextView) view
                            .findViewById(R.id.yunfei));

                        holderII.layout2 = ((RelativeLayout) view
                            .findViewById(R.id.two_list_talk_content));

                        holderII.textView = ((TextView) view
                            .findViewById(R.id.text));

                        holderII.layout3 = ((RelativeLayout) view
                            .findViewById(R.id.three_list_talk_content));

                        holderII.textView2 = ((TextView) view
                            .findViewById(R.id.text2));
                        view.setTag(holderII);
                        LogUtlis.e("TYPE_ITEM_STRIPE_REV",
                            "TYPE_ITEM_STRIPE_REV");
                        break;

                    // Classic pictures: view type 8 is a peer picture (type 7) and view type 7 an
                    // own picture (type 6), each with its own layout.
                    case 7:
                    case 8:
                        MessageViewHolder holderIII = new MessageViewHolder(
                            this);
                        int resID;

                        if (viewType == 8) {
                            resID = R.layout.taotiaowen_item_rev_pic;
                        }
                        else {
                            resID = R.layout.taotiaowen_item_send_pic;
                        }
                        view = inflater.inflate(resID, null);
                        initTagViews(holderIII, view);

                        view.setTag(holderIII);
                        break;

                    // Mobile pictures: view type 5 for own pictures (type 6) and view type 6 for
                    // the peer's (type 7).
                    case 5:
                        holderIII = new MessageViewHolder(this);
                        view = inflater.inflate(R.layout.list_item_talk_sp,
                            null);

                        initTagViews(holderIII, view);

                        view.setTag(holderIII);
                        break;

                    case 6:
                        holderIII = new MessageViewHolder(this);
                        view = inflater.inflate(R.layout.list_item_talk_rp,
                            null);

                        initTagViews(holderIII, view);

                        view.setTag(holderIII);
                        break;
                }
            }
            // Binding reads the holder back from view.getTag() and casts it by view type. This
            // relies on a reused convertView carrying the holder of that same type.
            switch (viewType) {
                case 2:
                case 3: {
                    Map ma = (Map) messages.get(position);
                    if (ma != null) {
                        msg = (ChatMessage) ma.get("Msg");
                        LogUtlis.e("msg", msg.body);
                        LogUtlis.e("msg", msg.date);
                        RecentViewHolder holder2 = (RecentViewHolder) view
                            .getTag();
                        TextView username = holder2.nameView;
                        TextView time = holder2.timeView;
                        TextView talkinfo = holder2.contentView;
                        SpannableStringBuilder spb = new SpannableStringBuilder();
                        // An empty or null body leaves spb empty. Otherwise type 2 messages get
                        // the auto-reply prefix, and then the body with four trailing spaces goes
                        // through EmojiConverter.convert; for example, body "hi" is converted as
                        // "hi    ".
                        if (!TextUtils.isEmpty(msg.body)) {
                            EmojiConverter.getInstance();
                            if (msg.type == 2) {
                                spb.append(AppManager.context
                                    .getString(R.string.TAutoReply));
                            }
                            LogUtlis.e("msgINfo", msg.body);
                            spb.append(EmojiConverter
                                .convert((CharSequence) new StringBuilder(String.valueOf(msg.body))
                                    .append("    ").toString()));
                        }

                        // Only in style 1 are the name and the full date filled and the whole text
                        // given the StyleMsgSystemLogout appearance. In any other style those
                        // views keep whatever the layout or a recycled row held.
                        if (this.showType == 1) {
                            if ((msg.type == 0) || (msg.type == 3)) {
                                username.setText(this.myName);
                            }
                            else {
                                username.setText(this.peerName);
                            }

                            time.setText("" + DateUtil.getFullSqlDateString(new Date(msg.date)));

                            spb.setSpan(new TextAppearanceSpan(this.context,
                                R.style.StyleMsgSystemLogout), 0, spb
                                .length(), 0);
                        }
                        // A positive linkify result appends two spaces and then the untrusted-link
                        // notice. start marks where the notice begins, so only the notice gets the
                        // notice style. For example, a 20-character text becomes 22 characters
                        // long, start is 22, and the span runs from 22 to the new end.
                        int limit = TaobaoUrlSpan.linkify(spb);
                        int start = 0;
                        if (limit > 0) {
                            spb.append("  ");
                            start = spb.length();
                            spb.append(AppManager.getContext().getString(
                                R.string.TalkUntrustedUrl));
                        }
                        // The link colour and the notice style depend on style and direction:
                        // style 1 uses weblink_color, and the mobile style uses yellow for sent
                        // messages (type 0) and blue for all others.
                        if (this.showType == 1) {
                            talkinfo.setLinkTextColor(this.context
                                .getResources().getColor(
                                    R.color.weblink_color));
                            if (limit > 0) {
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(context,
                                            R.style.StyleUntrustedUrl), start,
                                        spb.length(), 0);
                            }
                        }
                        else if (msg.type == 0) {

                            talkinfo.setLinkTextColor(this.context
                                .getResources().getColor(
                                    R.color.weblink_yellow));
                            if (limit > 0) {
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(context,
                                            R.style.StyleUntrustedUrlTo), start,
                                        spb.length(), 0);
                            }
                        }
                        else {
                            talkinfo.setLinkTextColor(this.context
                                .getResources().getColor(R.color.weblink_blue));
                            if (limit > 0) {
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(context,
                                            R.style.StyleUntrustedUrlFrom),
                                        start, spb.length(), 0);
                            }
                        }
                        LogUtlis.e("处理后的", spb.toString());

                        talkinfo.setText(spb);
                        
                        // Passing a RecentViewHolder means paddingView is null inside
                        // bindSendState.
                        bindSendState(msg, holder2, talkinfo);

                        // LinkMovementMethod makes the link spans react to taps; without it the
                        // links would be shown but could not be clicked.
                        talkinfo.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    }

                    break;
                }
                case 4: {
                    Map ma00 = (Map) messages.get(position);
                    if (ma00 != null) {
                        RecentViewHolder holder2i = (RecentViewHolder) view
                            .getTag();
                        RelativeLayout layout1 = holder2i.contentLayout;
                        AsyncImageView bbImage = holder2i.bbImage;
                        TextView bbName = holder2i.bbName;
                        TextView price = holder2i.priceView;
                        TextView yunfei = holder2i.freightView;
                        RelativeLayout layout2 = holder2i.layout2;
                        TextView text = holder2i.textView;

                        RelativeLayout layout3 = holder2i.layout3;
                        TextView text2 = holder2i.textView2;
                        msg = (ChatMessage) ma00.get("Msg");
                        LogUtlis.e("msg", msg.body);
                        LogUtlis.e("msg", msg.date);
                        LogUtlis.e("msg", new StringBuilder(String.valueOf(msg.body)).append(String.valueOf(msg.date)).toString());

                        // Card results are looked up by the body followed by the date as text; for
                        // example, body "3771" with date 1300 gives "37711300". tid and evtId are
                        // that same pair and are handed to the click listeners.
                        final ShopBean b = (ShopBean) ShopBean.registry
                            .get(new StringBuilder(String.valueOf(msg.body))
                                .append(String.valueOf(msg.date)).toString());
                        final String tid = msg.body;
                        final String evtId = String.valueOf(msg.date);

                        // While no result exists, unreadCount chooses the panel: 0 shows the
                        // loading note and 1 shows a tap-to-load line. Any other value leaves all
                        // three panels as they were.
                        if (b == null) {
                            LogUtlis.e("msg", "null");
                            if (msg.unreadCount == 0) {
                                LogUtlis.e("msg", "init");
                                layout1.setVisibility(View.GONE);
                                layout2.setVisibility(View.VISIBLE);
                                layout3.setVisibility(View.GONE);
                                text.setText("数据加载中...");

                            }
                            else {
                                if (msg.unreadCount == 1) {
                                    LogUtlis.e("msg", "talking");
                                    layout1.setVisibility(View.GONE);
                                    layout2.setVisibility(View.GONE);
                                    layout3.setVisibility(View.VISIBLE);
                                    text2.setText("点击加载宝贝信息>>");
                                    LoadPageClickListener clickListener = new LoadPageClickListener(
                                        this, tid, evtId);
                                    text2.setOnClickListener(clickListener);
                                }

                            }
                        }
                        else {
                            // 1：加载成功，2：加载失败
                            if (b.kind == 1) {
                                LogUtlis.e("msg", "isLoadOk");
                                layout1.setVisibility(View.VISIBLE);
                                layout2.setVisibility(View.GONE);
                                layout3.setVisibility(View.GONE);
                                LogUtlis.e("msg", b.getImage());
                                try {
                                    // A failure while starting the image load is printed and
                                    // swallowed, so the name, price and freight below are still
                                    // set.
                                    bbImage.loadImage(b.getImage(), true, false);
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                                bbName.setText(b.getTitle());
                                price.setText(b.getPrice());
                                yunfei.setText(b.getFreight());

                            }
                            else if (b.kind == 2) {
                                // A failed load (kind 2) shows a retry line whose listener
                                // receives the same tid and evtId. Any kind value other than 1 or
                                // 2 changes nothing.
                                LogUtlis.e("msg", "isLoadNG");
                                layout1.setVisibility(View.GONE);
                                layout2.setVisibility(View.GONE);
                                layout3.setVisibility(View.VISIBLE);
                                text2.setText("加载失败，点击重新获取宝贝信息！");
                                ReloadClickListener clickListener = new ReloadClickListener(
                                    this, tid, evtId);
                                text2.setOnClickListener(clickListener);
                            }
                        }

                    }

                    break;
                }

                case 5:
                case 6:
                case 7:
                case 8: {
                    Map ma2i = (Map) messages.get(position);
                    LogUtlis.e("getview", "mData.size()" + messages.size());
                    if (ma2i != null) {
                        MessageViewHolder holderI = (MessageViewHolder) view
                            .getTag();
                        AsyncImageView avatarView = holderI.avatarView;
                        TextView time = holderI.timeView;

                        ProgressBar pgb = holderI.progressView;
                        TextView talkinfo = holderI.textView;
                        TextView username = holderI.nameView;
                        ImageView pic = holderI.imageView;
                        msg = (ChatMessage) ma2i.get("Msg");
                        // Linking the holder to the list's ChatMessage lets updatePictureState
                        // write the state back into that same object.
                        holderI.message = msg;
                        LogUtlis.e("msg", msg.body);
                        LogUtlis.e("msg", msg.date);
                        LogUtlis.e("msg", new StringBuilder(String.valueOf(msg.body)).append(String.valueOf(msg.date)).toString());
                        // 6：自己发送的图片，7：对方发送的图片
                        boolean myself = true;
                        if (msg.type == 6) {
                            myself = true;
                        }
                        else if (msg.type == 7) {
                            myself = false;// 对方消息
                        }
                        if (avatarView != null) {
    
                            String contactName = msg.contactName;
                            if (myself) {
    
                                // Online means the account's status group equals 1. The name is
                                // URL-encoded as GBK before it is joined to the avatar address,
                                // and an encoding error is only printed.
                                boolean isOnline = LoginState.accountManager.accountState.status.group == 1;
    
                                try {
                                    avatarView
                                        .loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId="
                                            + URLEncoder.encode(LoginState.accountManager.accountModel
                                                .getContactname(), "GBK"), isOnline, false);
                                }
                                catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                }
                            }
                            else {
                                // The peer must be in contactCache; a null result throws a
                                // NullPointerException on f.status.
                                Friend f = LoginState.accountManager.contactCache
                                    .getContact(contactName);
                                boolean isOnline = f.status.group == 1;
                                try {
                                    avatarView
                                        .loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId="
                                            + URLEncoder.encode(f.getDisplayName(), "GBK"), isOnline, false);
                                }
                                catch (UnsupportedEncodingException e1) {
                                    e1.printStackTrace();
                                }
    
                            }
                        }
                        if (username != null) {
                            if (msg.type == 6) {
                                username.setText(this.myName);
                            }
                            else if (msg.type == 7) {
                                username.setText(this.peerName);
                            }
                        }

                        long date = msg.date;
                        time.setText(" " + DateUtil.getFullSqlDateString(new Date(date)) + " ");
                        String body = msg.body;

                        // The body holds the picture message's JSON. The parsed PictureInfo goes
                        // into extra, where updatePictureState reads it. A thumbnail that cannot
                        // be decoded leaves the layout's default image in place.
                        PictureInfo pictureInfo = PictureInfo.fromJson(body);
                        msg.extra = pictureInfo;

                        Bitmap bm = ImageUtils.getBitmapByPath(pictureInfo
                            .getThumbnailPicture());
                        if (bm != null) {
                            pic.setImageBitmap(bm);
                        }

                        // pic carries the holder as its tag, and the wrapper reports taps with the
                        // message id.
                        pic.setTag(holderI);
                        pic.setOnClickListener(new ItemClickWrapper(msg.id,
                            this.itemClickListener));

                        String state = msg.remark;
                        LogUtlis.e("msg", "state" + state);
                        LogUtlis.e("msg", "msgunsrad" + msg.unread);
                        // Without a stored state the row is drawn as an error (5). Otherwise
                        // remark is parsed; for example, "3" redraws the row as in progress.
                        // Non-numeric text throws a NumberFormatException.
                        int stateI = 5;
                        if (Utils.StringisNotNull(state)) {
                            stateI = Integer.valueOf(state);
                        }
                        // This call also puts the view in pendingViews for states 2 to 5, and for
                        // state 1 when the picture is received. Later getView calls for this
                        // message then return the view from the cache.
                        updatePictureState(view, stateI, null);

                        LogUtlis.e("bindPictureView", "imageState" + stateI);
                    }
                    break;
                }

                case 0:
                case 1: {
                    LogUtlis.e("bindViewPop", "bindViewPop");
                    Map ma1 = (Map) messages.get(position);
                    if (ma1 != null) {
                        TalkPopHolder holder = (TalkPopHolder) view.getTag();
                        AsyncImageView avatarView = holder.avatarView;
                        TextView userName = holder.titleView;
                        TextView time = holder.timeView;
                        TextView talkinfo = holder.contentView;
                        RelativeLayout llcontent = holder.contentLayout;
                        RelativeLayout llitemContent = holder.contentItemLayout;
                        ImageView pngView = holder.pngView;
                        msg = (ChatMessage) ma1.get("Msg");
                        // An animated emoticon row (FriendTalkingActivity.addGifMessage) plays the
                        // GIF whose index its body holds, in place of the text.
                        boolean gif = ma1.get("gif") != null;
                        holder.gifView.setVisibility(gif ? View.VISIBLE : View.GONE);
                        talkinfo.setVisibility(gif ? View.GONE : View.VISIBLE);
                        if (gif) {
                            // The body must be a decimal index into MessageCache.gifList; for
                            // example, "3" picks its fourth entry. The index is kept as the
                            // GifView's tag. The break then leaves the switch and skips the text
                            // binding.
                            holder.gifView.setGifResource((Integer) MessageCache.gifList.get(Integer.parseInt(msg.body)));
                            holder.gifView.setTag(Integer.valueOf(msg.body));
                            break;
                        }
                        LogUtlis.e("popmsg2", new StringBuilder("msgstart=")
                            .append(msg.body).append("msgebd").toString());

                        String msgUserName = null;

                        // Sender label: type -2 gets "SYS_RECV_TYPE", and types 1 and 2 get
                        // "AUTOREPLY_TYPE" only when they have a contact name. All other types get
                        // "Tme" when myName is null and "name" otherwise. The label is used only
                        // in the classic header below.
                        if ((msg.type != 1) && (msg.type != 2)) {
                            if (msg.type == -2) {
                                msgUserName = "SYS_RECV_TYPE";
                            }
                            else {
                                if (myName == null) {
                                    msgUserName = "Tme";
                                }
                                else {
                                    msgUserName = "name";
                                }
                            }
                        }
                        else if (msg.contactName != null) {
                            msgUserName = "AUTOREPLY_TYPE";
                        }

                        SpannableStringBuilder spb = new SpannableStringBuilder();
                        if (!TextUtils.isEmpty(msg.body)) {
                            EmojiConverter.getInstance();
                            if (msg.type == 2) {
                                spb.append(AppManager.context
                                    .getString(R.string.TAutoReply));
                            }
                            LogUtlis.e("msgINfo", msg.body);
                            spb.append(EmojiConverter
                                .convert((CharSequence) new StringBuilder(String.valueOf(msg.body))
                                    .append("    ").toString()));
                        }
                        if (this.showType == 1) {
                            LogUtlis.e("MSG_SHOW_CLASSIC==>", "abc");
                            // contactName decides whether the header line is shown at all.
                            if (msg.contactName != null) {
                                userName.setVisibility(View.VISIBLE);
                            }
                            else {
                                userName.setVisibility(View.GONE);
                            }
                            // A non-zero date marks a normal message. Its header is the label, a
                            // colon and four spaces in the send or receive style, followed by the
                            // formatted time in the time style. For example, label "name" gives
                            // the 9-character prefix "name:    ", so the time span starts at index
                            // 9.
                            if (msg.date != 0) {

                                SpannableStringBuilder name = new SpannableStringBuilder();
                                name.append(new StringBuilder(String.valueOf(msgUserName)).append(":    ").toString());
                                int nameLen = name.length();

                                if (msg.type == 0) {
                                    name.setSpan(new TextAppearanceSpan(
                                        this.context,
                                        R.style.StyleMsgSend), 0, nameLen,
                                        0);
                                }
                                else {
                                    name.setSpan(new TextAppearanceSpan(
                                        this.context,
                                        R.style.StyleMsgRecv), 0, nameLen,
                                        0);
                                }

                                String dateStr = AliDateUtlis.formatTime(msg.date);
                                name.append(dateStr);

                                int datelen = name.length();
                                name
                                    .setSpan(new TextAppearanceSpan(
                                        this.context,
                                        R.style.StyleMsgTime), nameLen,
                                        datelen, 0);
                                userName.setText(name);

                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) llcontent
                                    .getLayoutParams();
                                // setMargins takes pixels, so these margins do not scale with
                                // screen density.
                                para.setMargins(18, 10, 18, 10);
                                llcontent.setLayoutParams(para);

                                llitemContent
                                    .setBackgroundResource(R.drawable.transparent);
                            }
                            else {
                                // A zero date marks a system notice. The text gets the logout
                                // style, and the item is centred by four rules set to -1
                                // (RelativeLayout's TRUE) and given the notification background.
                                // These rules stay on the view, which is why the reuse check above
                                // looks for CENTER_HORIZONTAL.
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(
                                            this.context,
                                            R.style.StyleMsgSystemLogout),
                                        0, spb.length(), 0);

                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) llitemContent
                                    .getLayoutParams();

                                para.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                                para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                                para.addRule(RelativeLayout.CENTER_HORIZONTAL,
                                    -1);
                                para.addRule(RelativeLayout.CENTER_VERTICAL,
                                    -1);

                                llitemContent
                                    .setBackgroundResource(R.drawable.bg_chatwindows_notification);
                                llitemContent.setLayoutParams(para);
                            }
                        }
                        else {
                            LogUtlis.e("pop style==>", "abc");
                            // In the mobile style the header is hidden, and the time goes into its
                            // own view, padded with spaces.
                            userName.setVisibility(View.GONE);
                            time.setText(" " + DateUtil.getFullSqlDateString(new Date(msg.date)) + " ");

                            // nameLen is the whole current text length, so the From or To style
                            // covers the entire body. Only type 0 uses the To style.
                            int nameLen = spb.length();
                            if (msg.type == 1) {

                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(
                                            this.context,
                                            R.style.StyleMsgSmallFontFrom),
                                        0, nameLen, 0);
                            }
                            else {
                                if (msg.type == 0) {

                                    spb
                                        .setSpan(
                                            new TextAppearanceSpan(
                                                this.context,
                                                R.style.StyleMsgSmallFontTo),
                                            0, nameLen, 0);
                                }
                                else {

                                    spb
                                        .setSpan(
                                            new TextAppearanceSpan(
                                                this.context,
                                                R.style.StyleMsgSmallFontFrom),
                                            0, nameLen, 0);
                                }
                            }
                            LogUtlis.e("pop style==>", "abc");
                            // A non-zero date also loads the avatar. Type 0 uses the own account
                            // and the blue bubble background; other types use the sender's
                            // contact, which must exist in contactCache, and the wiht background.
                            if (msg.date != 0) {
                                int datelen = spb.length();
                                if (msg.type == 0) {
                                    spb
                                        .setSpan(
                                            new TextAppearanceSpan(
                                                this.context,
                                                R.style.StyleMsgTimeSmallFontTo),
                                            datelen, spb.length(), 0);
                                    boolean isOnline = LoginState.accountManager.accountState.status.group == 1;

                                    try {
                                        avatarView
                                            .loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId="
                                                + URLEncoder.encode(LoginState.accountManager.accountModel
                                                    .getContactname(), "GBK"), isOnline, false);
                                    }
                                    catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    talkinfo.setBackgroundResource(R.drawable.blue);

                                }
                                else {

                                    spb
                                        .setSpan(
                                            new TextAppearanceSpan(
                                                this.context,
                                                R.style.StyleMsgTimeSmallFontFrom),
                                            datelen, spb.length(), 0);

                                    Friend f = LoginState.accountManager.contactCache
                                        .getContact(msg.contactName);

                                    boolean isOnline = f.status.group == 1;

                                    try {
                                        avatarView
                                            .loadImage("http://jianghu.taobao.com/wangwang/headshow.htm?longId="
                                                + URLEncoder.encode(f.getDisplayName(), "GBK"), isOnline, false);
                                    }
                                    catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }

                                    talkinfo.setBackgroundResource(R.drawable.wiht);

                                }

                            }
                            else {
                                // A zero date draws a centred notice as in the classic style, with
                                // the notification background on the text and margins of 20, 2, 20
                                // and 10 pixels on the content layout.
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(
                                            this.context,
                                            R.style.StyleMsgSystemLogout),
                                        0, spb.length(), 0);

                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) llitemContent
                                    .getLayoutParams();

                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llcontent
                                    .getLayoutParams();

                                talkinfo
                                    .setBackgroundResource(R.drawable.bg_chatwindows_notification);
                                para.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                                para.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                                para.addRule(RelativeLayout.CENTER_HORIZONTAL,
                                    -1);
                                para.addRule(RelativeLayout.CENTER_VERTICAL,
                                    -1);
                                params.setMargins(20, 2, 20, 10);
                                llitemContent.setLayoutParams(para);
                                llcontent.setLayoutParams(params);
                            }

                            // Send markers and tap handling are bound only on this mobile branch.
                            bindSendState(msg, holder, talkinfo);

                        }

                        // Link handling matches the stripe rows: a positive linkify result appends
                        // two spaces and the notice, and the notice is styled from start to the
                        // end.
                        int limit = TaobaoUrlSpan.linkify(spb);
                        int start = 0;
                        if (limit > 0) {
                            spb.append("  ");
                            start = spb.length();
                            spb.append(AppManager.getContext().getString(
                                R.string.TalkUntrustedUrl));
                        }
                        if (this.showType == 1) {

                            talkinfo.setLinkTextColor(this.context
                                .getResources().getColor(
                                    R.color.weblink_color));
                            if (limit > 0) {
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(
                                            this.context,
                                            R.style.StyleUntrustedUrl),
                                        start, spb.length(), 0);
                            }
                        }
                        else if (msg.type == 0) {

                            talkinfo.setLinkTextColor(this.context
                                .getResources().getColor(
                                    R.color.weblink_yellow));
                            if (limit > 0) {
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(
                                            this.context,
                                            R.style.StyleUntrustedUrlTo),
                                        start, spb.length(), 0);
                            }
                        }
                        else {

                            talkinfo.setLinkTextColor(this.context
                                .getResources()
                                .getColor(R.color.weblink_blue));
                            if (limit > 0) {
                                spb
                                    .setSpan(
                                        new TextAppearanceSpan(
                                            this.context,
                                            R.style.StyleUntrustedUrlFrom),
                                        start, spb.length(), 0);
                            }
                        }
                        LogUtlis.e("处理后的", spb.toString());
                        talkinfo.setText(spb);
                        // A fixed colour is set on the whole view after the spans; character spans
                        // that set their own colour still take precedence over it.
                        talkinfo.setTextColor(-16776961);
                        talkinfo.setMovementMethod(LinkMovementMethod
                            .getInstance());
                    }
                    break;
                }

            }

        }
        // The view returned is the cached one, the reused convertView or the newly inflated
        // layout.
        return view;

    }

    @Override
    public final int getViewTypeCount() {
        // This must exceed the highest value getItemViewType returns, which is 8. ListView keeps
        // one recycling pool per view type, sized from this count.
        return 9;
    }
}
