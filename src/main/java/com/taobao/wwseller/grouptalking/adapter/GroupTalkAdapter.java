/*
 * Fills a group chat list with rows, one per Map entry that holds a ChatMessage2 under "Msg" and
 * may carry a "gif" flag. getItemViewType picks one of four layouts from the display mode, the gif
 * flag and readState. getView then inflates or reuses a row, caches its views in a TalkViewHolder
 * or TextViewHolder stored as the row's tag, and fills it in a second pass. Bubble rows show
 * either an animated emoticon, wired to the three Gif click listeners, or styled text with a time
 * label, an avatar and a centred notice layout. Stripe rows show name, time and text. Both text
 * paths run through EmojiConverter and TaobaoUrlSpan.linkify.
 */
package com.taobao.wwseller.grouptalking.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.taobao.wwseller.R;
import com.taobao.wwseller.common.org.gif.GifView;
import com.taobao.wwseller.common.ui.AsyncImageView;
import com.taobao.wwseller.common.utils.DateUtil;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.goodfriend.model.Friend;
import com.taobao.wwseller.login.model.ChatMessage2;
import com.taobao.wwseller.login.session.LoginState;
import com.taobao.wwseller.login.utils.AliDateUtlis;
import com.taobao.wwseller.login.utils.AppManager;
import com.taobao.wwseller.login.utils.TaobaoUrlSpan;
import com.taobao.wwseller.talking.comparator.EmojiConverter;
import com.taobao.wwseller.talking.comparator.MessageCache;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class GroupTalkAdapter extends SimpleAdapter {


    /**
     * Both getItemViewType and getView read this list by position, so they must see the same
     * entries in the same order.
     */
    private List talkList;
    private Context context = null;
    private Activity activity = null;
    private LayoutInflater inflater;	
    private int layoutId;
    /**
     * Shown as the name on the user's own stripe rows. When it is null, bubble rows label the name
     * line "Tme" instead of "name".
     */
    private String selfName = null;
    /**
     * The constructor sets this to 1. A value of 2 sends every row to the bubble types in
     * getItemViewType, and any other value keeps plain-text rows on the stripe types.
     */
    private int displayMode;

    /**
     * SimpleAdapter's from/to mapping receives null, and all binding is done in the overridden
     * getView.
     */
    public GroupTalkAdapter(Context context, List talkList, Activity activity, String selfName) {
        super(context, talkList, R.layout.list_item_talk, null, null);
        this.context = context;
        this.talkList = talkList;
        this.layoutId = R.layout.list_item_talk;

        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
        this.activity = activity;

        // 1 is the classic (stripe) display mode
        displayMode = 1;

        LogUtlis.e("mSelfName==>","====>" + selfName);
        this.selfName = selfName;
    }

    // Types 0 and 1 are bubble layouts, 2 and 3 are stripe layouts for sent and received messages
    public int getItemViewType(int position) {
        // Example: in classic mode, with no "gif" key and readState 0, this returns type 2 (send
        // stripe). A gif row with readState 3 returns type 0 in either mode.
        Map map = (Map) this.talkList.get(position);
        ChatMessage2 msg = (ChatMessage2) map.get("Msg");
        // An animated emoticon row takes the bubble types in either mode: only their layouts
        // hold the GifView.
        if (displayMode==2 || map.get("gif") != null){
            if (msg.readState==0){
                return 1;
            } else {
                return 0;
            }
        } else {
            if (msg.readState==0){
                return 2;
            }else {
                return 3;
            }
        }
    }

    /**
     * Must match the four values getItemViewType returns, 0 to 3. ListView keeps one recycle pool
     * per type, so a type outside this range breaks recycling.
     */
    public int getViewTypeCount() {
        return 4;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        int id = layoutId;
        int type = getItemViewType(position);  
        LogUtlis.e("type", type);
        // A recycled notice row keeps its centring rules and margins, so a fresh row is inflated
        // in its place.
        if (convertView != null && convertView.getTag() instanceof TalkViewHolder
                && ((RelativeLayout.LayoutParams) ((TalkViewHolder) convertView.getTag()).contentItemLayout
                        .getLayoutParams()).getRules()[RelativeLayout.CENTER_HORIZONTAL] != 0) {
            // getRules() is indexed by verb, and the notice branches below add CENTER_HORIZONTAL,
            // so a non-zero entry marks a notice row. Stripe rows carry a TextViewHolder and pass
            // this check untouched.
            convertView = null;
        }
        // ListView only hands back a convertView of the same view type, so the holder cast in the
        // second switch matches the layout inflated here.
        if (convertView == null) {  
            new TalkViewHolder(this);
            switch (type) {  
                case 0:

                    // Type 0 uses list_item_talk. Its hint text, padding view and still image
                    // start hidden.
                    TalkViewHolder talkViewHolder1 = new TalkViewHolder(this);
                    convertView = inflater.inflate(R.layout.list_item_talk, null);
                    talkViewHolder1.avatar = (AsyncImageView)convertView.findViewById(R.id.touxiang);
                    talkViewHolder1.nameView = (TextView) convertView.findViewById(R.id.TextView_list_talk_title);
                    talkViewHolder1.timeView = (TextView) convertView.findViewById(R.id.TextView_time);
                    talkViewHolder1.contentView = (TextView) convertView.findViewById(R.id.TextView_list_talk);
                    talkViewHolder1.progressBar = (ProgressBar) convertView.findViewById(R.id.sending_progressbar);
                    talkViewHolder1.contentLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_list_talk_content);
                    talkViewHolder1.contentItemLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_list_talk_content_item);
                    talkViewHolder1.gifView = (GifView) convertView.findViewById(R.id.gif_list_talk);
                    talkViewHolder1.pngView = (ImageView) convertView.findViewById(R.id.png_list_talk);

                    ImageView image = (ImageView) convertView.findViewById(R.id.png_list_talk);
                    image.setVisibility(View.GONE);
                    TextView text = (TextView) convertView.findViewById(R.id.tishi);
                    text.setVisibility(View.GONE);
                    TextView paddingview = (TextView) convertView.findViewById(R.id.paddingview);
                    paddingview.setVisibility(View.GONE);
                    convertView.setTag(talkViewHolder1);
                    break;
                case 1:
                    TalkViewHolder talkViewHolder2 = new TalkViewHolder(this);
                    // Type 1 uses list_item_talk1, which has the same view ids, so one holder
                    // class serves both bubble types.
                    convertView = inflater.inflate(R.layout.list_item_talk1, null);
                    talkViewHolder2.avatar = (AsyncImageView)convertView.findViewById(R.id.touxiang);
                    talkViewHolder2.nameView = (TextView) convertView.findViewById(R.id.TextView_list_talk_title);
                    talkViewHolder2.timeView = (TextView) convertView.findViewById(R.id.TextView_time);
                    talkViewHolder2.contentView = (TextView) convertView.findViewById(R.id.TextView_list_talk);
                    talkViewHolder2.progressBar = (ProgressBar) convertView.findViewById(R.id.sending_progressbar);
                    talkViewHolder2.contentLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_list_talk_content);
                    talkViewHolder2.contentItemLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_list_talk_content_item);
                    talkViewHolder2.gifView = (GifView) convertView.findViewById(R.id.gif_list_talk);
                    talkViewHolder2.pngView = (ImageView) convertView.findViewById(R.id.png_list_talk);
                    convertView.setTag(talkViewHolder2);
                    break;

                case 2:
                    // Types 2 and 3 use the send and receive stripe layouts, which only have name,
                    // time and content views.
                    convertView = inflater.inflate(R.layout.taotiaowen_item_send, null);
                    TextViewHolder textViewHolder3 = new TextViewHolder(this);
                    textViewHolder3.nameView = (TextView) convertView.findViewById(R.id.username);
                    textViewHolder3.contentView = (TextView) convertView.findViewById(R.id.talkinfo);
                    textViewHolder3.timeView = (TextView) convertView.findViewById(R.id.time);
                    convertView.setTag(textViewHolder3);
                    LogUtlis.e("TYPE_ITEM_STRIPE_SEND","TYPE_ITEM_STRIPE_SEND");
                    break;

                case 3:
                    convertView = inflater.inflate(R.layout.taotiaowen_item_rev, null);
                    TextViewHolder textViewHolder4 = new TextViewHolder(this);
                    textViewHolder4.nameView = (TextView) convertView.findViewById(R.id.username);
                    textViewHolder4.contentView = (TextView) convertView.findViewById(R.id.talkinfo);
                    textViewHolder4.timeView = (TextView) convertView.findViewById(R.id.time);
                    convertView.setTag(textViewHolder4);
                    LogUtlis.e("TYPE_ITEM_STRIPE_REV","TYPE_ITEM_STRIPE_REV");
                    break;

                default:
            }
        }

        // This pass runs for both fresh and recycled rows, so every property set below replaces
        // whatever a previous message left on the row.
        switch (type) {  
            case 0:
            case 1:
                Map map = (Map) this.talkList.get(position);
                ChatMessage2 msg;
                // A null entry leaves the row as it was inflated or recycled.
                if (map != null) {
                    msg = (ChatMessage2) map.get("Msg");

                    // The cast holds because types 0 and 1 are always inflated with a
                    // TalkViewHolder tag.
                    TalkViewHolder tag = (TalkViewHolder) convertView.getTag();
                    AsyncImageView avatar = tag.avatar;
                    TextView nameView = tag.nameView;
                    TextView timeView = tag.timeView;
                    TextView contentView = tag.contentView;
                    ProgressBar progressBar = tag.progressBar;
                    RelativeLayout contentLayout = tag.contentLayout;
                    RelativeLayout contentItemLayout = tag.contentItemLayout;
                    GifView gifView = tag.gifView;
                    ImageView pngView = tag.pngView;

                    // Animated emoticon message: the title holds the emoticon index
                    if ((map.get("gif")!=null) && (map.get("gif").equals("yes"))){

                        // When isVisible() is true, the animation starts and msg.hide() is then
                        // called. Otherwise the still frame is shown, and a click swaps in the
                        // animation.
                        if (msg.isVisible()==true){
                            gifView.setVisibility(View.VISIBLE);
                            pngView.setVisibility(View.GONE);
                            // msg.title is parsed as the index into gifList. A non-numeric title
                            // throws NumberFormatException from parseInt.
                            gifView.setGifResource((Integer) MessageCache.gifList.get(Integer.parseInt(msg.title)));
                            // The index goes into the tag because the click listeners look up
                            // gifList by the clicked view's tag.
                            gifView.setTag(Integer.parseInt(msg.title));
                            gifView.setOnClickListener(new GifPlayClickListener(this, pngView));
                            msg.hide();
                        }else{
                            gifView.setVisibility(View.GONE);
                            pngView.setVisibility(View.VISIBLE);
                            // The still frame comes from stillList at the same index. Both views
                            // carry the index so either click handler can find the animation.
                            pngView.setImageResource((Integer) MessageCache.stillList.get(Integer.parseInt(msg.title)));
                            pngView.setTag(Integer.parseInt(msg.title));
                            gifView.setTag(Integer.parseInt(msg.title));
                            gifView.setOnClickListener(new GifReplayClickListener(this, pngView));
                            // Clicking the still image shows and loads the animation. Clicking the
                            // GifView hides the still and restarts the animation.
                            pngView.setOnClickListener(new GifShowClickListener(this, gifView, pngView));
                        }
                        // Emoticon rows hide text, name and progress views and leave the switch
                        // before any text handling.
                        contentView.setVisibility(View.GONE);
                        nameView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);

                        break;
                    }

                    // Label for the classic name line. readState 1 or 2 with a sender gives
                    // AUTOREPLY_TYPE, and -2 gives SYS_RECV_TYPE. Other states depend on selfName.
                    // readState 1 or 2 without a sender leaves the label null.
                    String extraStr = null;

                    if ((msg.readState == 2) || (msg.readState == 1)) {
                        if (null != msg.sender) {
                            extraStr = "AUTOREPLY_TYPE";
                        }
                    } else if (msg.readState == -2) {
                        extraStr = "SYS_RECV_TYPE";
                    } else if (null == selfName) {
                        extraStr = "Tme";
                    } else {
                        extraStr = "name";
                    }

                    SpannableStringBuilder strBuilder = new SpannableStringBuilder();

                    // A null or empty title leaves strBuilder empty and the progress bar in
                    // whatever state the row had.
                    if (!TextUtils.isEmpty(msg.title)) {
                        // init is called before every convert, on every bind.
                        EmojiConverter.init();
                        progressBar.setVisibility(View.GONE);

                        if (msg.readState == 2) {
                            // readState 2 puts the auto-reply string before the message text.
                            strBuilder.append(AppManager.context.getString(R.string.TAutoReply));
                        }
                        LogUtlis.e("msgINfo", msg.title);
                        strBuilder.append(EmojiConverter.convert((CharSequence) (msg.title + "    ")));

                    }


                    // Classic mode puts the label and time into nameView above the text. The other
                    // mode puts the time into timeView and styles the text by direction.
                    if (displayMode == 1) {

                        LogUtlis.e("MSG_SHOW_CLASSIC==>","abc");

                        // The name line only shows for messages that have a sender.
                        if (msg.sender != null) {
                            nameView.setVisibility(View.VISIBLE);
                        } else {
                            nameView.setVisibility(View.GONE);
                        }
                        // A server time of 0 marks a system notification
                        if (0 != msg.serverTime) {

                            // Example: extraStr "name" gives "name:    " with length 9. The send
                            // or receive style covers 0 to 9, and the time style covers 9 to the
                            // end.
                            SpannableStringBuilder nameBuilder = new SpannableStringBuilder();
                            nameBuilder.append(extraStr + ":    ");
                            int beginIndex = nameBuilder.length();
                            // readState 0, the user's own message, takes the send style. Every
                            // other state takes the receive style.
                            if (msg.readState == 0) {
                                nameBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSend), 0, beginIndex, 0);
                            } else {
                                nameBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgRecv), 0, beginIndex, 0);
                            }
                            nameBuilder.append(AliDateUtlis.formatTime(msg.serverTime));
                            int endIndex = nameBuilder.length();
                            nameBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgTime), beginIndex, endIndex, 0);
                            nameView.setText(nameBuilder);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                            // The margins are set on each bind so a recycled row does not keep
                            // values from another message. setMargins takes pixels.
                            layoutParams.setMargins(18, 10, 18, 10);
                            contentLayout.setLayoutParams(layoutParams);
                            contentItemLayout.setBackgroundResource(R.drawable.transparent);
                        } else {
                            // A notice row puts the whole text in the logout style and centres the
                            // content block on the notification background. These rules are what
                            // the reuse check at the start of getView looks for.
                            strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSystemLogout), 0, strBuilder.length(), 0);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentItemLayout.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            contentItemLayout.setBackgroundResource(R.drawable.bg_chatwindows_notification);
                            contentItemLayout.setLayoutParams(layoutParams);
                        }
                    } else {

                        LogUtlis.e("pop style==>","abc");

                        // The name line is hidden, and the server time, as epoch milliseconds
                        // formatted by DateUtil, goes into timeView.
                        nameView.setVisibility(View.GONE);
                        timeView.setText(" " + DateUtil.getFullSqlDateString(new Date(msg.serverTime)) + " ");
                        // beginIndex equals the text length, so the direction style spans the
                        // whole message. readState 0 uses the To style and every other state uses
                        // the From style.
                        int beginIndex = strBuilder.length();

                        if (msg.readState == 1) {
                            strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSmallFontFrom), 0, beginIndex, 0);
                        } else if (msg.readState == 0) {
                            strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSmallFontTo), 0, beginIndex, 0);
                        } else {
                            strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSmallFontFrom), 0, beginIndex, 0);
                        }
                        LogUtlis.e("pop style==>","abc");
                        // A server time of 0 marks a system notification
                        if (0 != msg.serverTime) {
                            beginIndex = strBuilder.length();
                            if (msg.readState == 0) {
                                strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgTimeSmallFontTo), beginIndex, strBuilder.length(), 0);
                            } else {
                                strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgTimeSmallFontFrom), beginIndex, strBuilder.length(), 0);
                            }
                            // Own messages get the account's avatar and the blue background.
                            // Others get the sender's avatar from contactCache and the wiht
                            // background.
                            if (msg.readState == 0) {
                                // Own messages load the account's avatar. The photo flag passed to
                                // loadImage is true only while the account is online (status group 1).
                                boolean bHavePhoto = ((LoginState.accountManager.accountState.status.group==1)? true : false);


                                String imageFilePath = null;

                                try {
                                    // The contact name is URL-encoded as GBK into the avatar
                                    // address. If GBK is unsupported, the exception is printed and
                                    // no image is loaded.
                                    imageFilePath = "http://avatar.example/headshow.htm?longId=" + URLEncoder.encode (LoginState.accountManager.accountModel.getContactname(), "GBK");
                                    avatar.loadImage(imageFilePath, bHavePhoto, false);
                                } catch (UnsupportedEncodingException e){
                                    e.printStackTrace();
                                }

                                contentView.setBackgroundResource(R.drawable.blue);
                            } else {

                                // The sender id is the key into the contact cache. The friend's
                                // status group 1 sets the photo flag, as for the account above.
                                Friend friendTemp = LoginState.accountManager.contactCache.getContact(msg.sender);
                                boolean bHavePhoto = ((friendTemp.status.group == 1)? true : false);
                                String imageFilePath = null;


                                try {
                                    imageFilePath = "http://avatar.example/headshow.htm?longId=" + URLEncoder.encode (friendTemp.getDisplayName(), "GBK");
                                    avatar.loadImage(imageFilePath, bHavePhoto, false);
                                } catch (UnsupportedEncodingException e){
                                    e.printStackTrace();
                                }

                                contentView.setBackgroundResource(R.drawable.wiht);
                            }

                        } else {
                            // A notice row in this mode centres the content block, puts the
                            // notification background on the text and sets margins of 20, 2, 20
                            // and 10.
                            strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSystemLogout), 0, strBuilder.length(), 0);
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) contentItemLayout.getLayoutParams();
                            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
                            contentView.setBackgroundResource(R.drawable.bg_chatwindows_notification);
                            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                            layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            layoutParams2.setMargins(20, 2, 20, 10);
                            contentItemLayout.setLayoutParams(layoutParams1);
                            contentLayout.setLayoutParams(layoutParams2);
                        }
                    }

                    // Turn URLs into links; a padding is added after them for the untrusted-link style
                    int totalLinkNum = 0;
                    // linkify returns how many links it marked in strBuilder. Zero skips the
                    // padding and the untrusted-link span.
                    totalLinkNum = TaobaoUrlSpan.linkify(strBuilder);
                    if (totalLinkNum > 0) {
                        strBuilder.append("  ");
                    }
                    int start = strBuilder.length();

                    // Classic mode uses weblink_color for links. The other mode uses yellow for
                    // own messages and blue for all others.
                    if (displayMode == 1) {
                        contentView.setLinkTextColor(context.getResources().getColor(R.color.weblink_color));
                        if (totalLinkNum > 0) {
                            strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleUntrustedUrl), start, strBuilder.length(), 0);
                        }
                    } else {
                        if (msg.readState == 0) {
                            contentView.setLinkTextColor(context.getResources().getColor(R.color.weblink_yellow));
                            if (totalLinkNum > 0) {
                                strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleUntrustedUrlTo), start, strBuilder.length(), 0);
                            }
                        } else {
                            contentView.setLinkTextColor(context.getResources().getColor(R.color.weblink_blue));
                            if (totalLinkNum > 0) {
                                strBuilder.setSpan(new TextAppearanceSpan(context, R.style.StyleUntrustedUrlFrom), start, strBuilder.length(), 0);
                            }
                        }
                    }

                    LogUtlis.e("\u5904\u7406\u540e\u7684", strBuilder.toString());

                    contentView.setText(strBuilder);
                    // LinkMovementMethod lets taps reach the link spans. Without it, links are
                    // drawn but do not respond.
                    contentView.setMovementMethod(LinkMovementMethod.getInstance());

                }
                break;

            case 2:
            case 3:

                // Stripe rows have no emoticon, avatar or notice handling, only name, time and
                // converted text.
                Map map1 = (Map) this.talkList.get(position);
                ChatMessage2 msg1;
                if (map1 != null) {
                    msg1 = (ChatMessage2) map1.get("Msg");

                    LogUtlis.e("msg", msg1.title);

                    LogUtlis.e("msg", msg1.serverTime);

                    // Types 2 and 3 are always inflated with a TextViewHolder tag, so this cast
                    // matches.
                    TextViewHolder tag1 = (TextViewHolder) convertView.getTag();
                    TextView nameView1 = tag1.nameView;
                    TextView timeView1 = tag1.timeView;
                    TextView contentView1 = tag1.contentView;

                    SpannableStringBuilder strBuilder1 = new SpannableStringBuilder();

                    // As in bubble rows, an empty title leaves the text empty, and readState 2
                    // adds the auto-reply prefix.
                    if (!TextUtils.isEmpty(msg1.title)) {
                        EmojiConverter.init();

                        if (msg1.readState == 2) {
                            strBuilder1.append(AppManager.context.getString(R.string.TAutoReply));
                        }

                        LogUtlis.e("msgINfo", msg1.title);
                        strBuilder1.append(EmojiConverter.convert((CharSequence) (msg1.title + "    ")));

                    }


                    // Outside classic mode, name and time are not set here and keep whatever the
                    // row showed before.
                    if (displayMode == 1) {

                        if (msg1.readState == 0) {
                            // readState 0 marks the user's own message, so selfName is shown. A
                            // null selfName shows empty text.
                            nameView1.setText(selfName);
                        } else {
                            // replace drops every "cntaobao" occurrence from the sender id. A row
                            // with no sender shows no name.
                            nameView1.setText(msg1.sender == null ? "" : msg1.sender.replace("cntaobao", ""));
                        }

                        // serverTime is read as epoch milliseconds by new Date.
                        timeView1.setText("" + DateUtil.getFullSqlDateString(new Date(msg1.serverTime)));

                        // The whole stripe text, auto-reply prefix included, takes the logout
                        // style.
                        strBuilder1.setSpan(new TextAppearanceSpan(context, R.style.StyleMsgSystemLogout), 0, strBuilder1.length(), 0);

                    }

                    // Turn URLs into links; a padding is added after them for the untrusted-link style
                    int totalLinkNum = 0;
                    totalLinkNum = TaobaoUrlSpan.linkify(strBuilder1);
                    if (totalLinkNum > 0) {
                        strBuilder1.append("  ");
                    }
                    int start = strBuilder1.length();

                    // Link colours follow the same rule as the bubble rows.
                    if (displayMode == 1) {
                        contentView1.setLinkTextColor(context.getResources().getColor(R.color.weblink_color));
                        if (totalLinkNum > 0) {
                            strBuilder1.setSpan(new TextAppearanceSpan(context, R.style.StyleUntrustedUrl), start, strBuilder1.length(), 0);
                        }
                    } else {
                        if (msg1.readState == 0) {
                            contentView1.setLinkTextColor(context.getResources().getColor(R.color.weblink_yellow));
                            if (totalLinkNum > 0) {
                                strBuilder1.setSpan(new TextAppearanceSpan(context, R.style.StyleUntrustedUrlTo), start, strBuilder1.length(), 0);
                            }
                        } else {
                            contentView1.setLinkTextColor(context.getResources().getColor(R.color.weblink_blue));
                            if (totalLinkNum > 0) {
                                strBuilder1.setSpan(new TextAppearanceSpan(context, R.style.StyleUntrustedUrlFrom), start, strBuilder1.length(), 0);
                            }
                        }
                    }

                    LogUtlis.e("\u5904\u7406\u540e\u7684", strBuilder1.toString());
                    contentView1.setText(strBuilder1);
                    contentView1.setMovementMethod(LinkMovementMethod.getInstance());

                }
                break;
        }
        // The returned row carries the holder that matches its view type, which recycling depends
        // on.
        return convertView;
    }
}
