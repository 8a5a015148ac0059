/*
 * Holds one local account row and the SQL that creates its table: identity, display names with
 * their pinyin, an encrypted password, sync stamps and many notification and display switches.
 * Objects are filled either by the long constructor or by setters. The name constructors instead
 * derive the contact key and both pinyin strings from a bare contact name through initAccount. The
 * password is kept only in encrypted form in code: putPass encrypts into it and takePass decrypts
 * it back, both with DesCipher under one key literal. print writes the object to the error log via
 * ReflectUtils.
 */
package net.lorsatec.taobao.db.model;

import com.taobao.wwseller.common.utils.HGB2PINYIN;
import com.taobao.wwseller.common.utils.LogUtlis;
import com.taobao.wwseller.common.utils.ReflectUtils;
import com.taobao.wwseller.common.utils.Utils;

import net.lorsatec.taobao.wangwang.crypto.DesCipher;

public class AccountModel{
	/**
	 * Table name for this model; it must stay equal to the name inside create_table_sql, so the
	 * two change together.
	 */
	public static final String tablename="AccountModel";
	/**
	 * Boxed, so it stays null until set; the matching column is an AUTOINCREMENT primary key.
	 */
	private Integer id;
	private String contactname;
	private int contacttype;
	/**
	 * Filled by initAccount as "cntaobao" plus the contact name, e.g. "abc" gives "cntaobaoabc".
	 */
	private String contact;
	private String nickname;
	/**
	 * Both pinyin fields come from HGB2PINYIN.getPinyin in initAccount; later setter calls on the
	 * names do not refresh them.
	 */
	private String nicknamepinyin;
	private String contactnamepinyin;
	private String accountremark;
	private String headicon;
	private Long lastlogintime;
	/**
	 * Holds the DesCipher ciphertext written by putPass; being public, a direct write skips
	 * encryption and takePass will still try to decrypt whatever is there.
	 */
	public String code;
	private boolean iseaccount=false;
	/**
	 * Starts as an empty string, not null, while ContactModel starts the same field as "1".
	 */
	private String phonenumer="";
	private int mimlevel=0;
	private boolean isshowremark=true;
	private boolean ishangup=false;
	private boolean ispwdsaved=true;
	private boolean ishide=false;
	private boolean isboundaccount=false;
	private String token="";
	private String webmd5="";
	private boolean ishastoken=false;
	/**
	 * Starts at -1, unlike the other int settings here, which start at 0 or 1.
	 */
	private int mverifytype=-1;
	private boolean ismute=true;
	private boolean messagesoundstate=true;
	private boolean isviberate=true;
	private boolean groupmessagesoundstate=true;
	private boolean systemmessagesoundstate=true;
	private boolean systemplugisdisplay=true;
	private boolean islisteninmessage=true;
	private boolean islisteninstrangermessage=false;
	private boolean iscanbefriend=false;
	/**
	 * No initializer, so it starts at 0, and messageworktime below starts null.
	 */
	private int checkstyle;
	private String messageworktime;
	private int messagedisplaystyle=1;
	private int messagedisplaynum=0;
	private boolean autoreply=false;
	private int autowhichone=0;
	private boolean userexperience=false;
	/**
	 * The four stamp counters start at 0 and are stored as plain integer columns.
	 */
	private int groupstamp=0;
	private int contactstamp=0;
	private int blackliststamp=0;
	private int revblackliststamp=0;
	private boolean isgroupopen=false;

	private boolean touxiangdisplay=false;
	private boolean after24online=false;
	private boolean acceptoffmsg=false;
	private boolean acceptsysmsg=true;
    private boolean contactonlineoffline=true;
	/**
	 * The four temp flags have columns but no parameter in the full constructor, so only their
	 * setters change them.
	 */
	private boolean tempone=false;
	private boolean temptwo=false;
	private boolean tempthree=false;
	private boolean tempfour=false;
	/**
	 * Column names equal the field names, booleans are stored as integer columns and id is an
	 * AUTOINCREMENT primary key. Column order differs from field order, so any code that reads
	 * columns by position must follow this string rather than the field list.
	 */
	public static final String create_table_sql="create table AccountModel( "+
			" id integer "+
			" PRIMARY KEY AUTOINCREMENT , contactname char, contacttype integer, contact char, nickname char, nicknamepinyin char, contactnamepinyin char, accountremark char, headicon char, lastlogintime long, code char, iseaccount integer, phonenumer char, mimlevel integer, isshowremark integer, ishangup integer, ispwdsaved integer, ishide integer, isboundaccount integer, token char, webmd5 char, ishastoken integer, mverifytype integer, ismute integer, systemplugisdisplay integer, messagesoundstate integer, groupmessagesoundstate integer, isviberate integer, islisteninmessage integer, islisteninstrangermessage integer, iscanbefriend integer, messageworktime char, messagedisplaystyle integer, messagedisplaynum  integer, autoreply  integer,autowhichone integer,userexperience  integer,checkstyle integer,systemmessagesoundstate integer, groupstamp integer, contactstamp integer, blackliststamp integer, revblackliststamp integer,isgroupopen integer,touxiangdisplay integer,after24online integer,acceptoffmsg integer,acceptsysmsg integer,contactonlineoffline integer,tempone integer,temptwo integer,tempthree integer,tempfour integer)";

	
	public boolean getAcceptoffmsg() {
		return acceptoffmsg;
	}
	
	public boolean getAcceptsysmsg() {
		return acceptsysmsg;
	}
	
	public String getAccountremark() {
		return accountremark;
	}
	
	public boolean getAfter24online() {
		return after24online;
	}
	
	public boolean getAutoreply() {
		return autoreply;
	}
	
	public int getAutowhichone() {
		return autowhichone;
	}
	
	public int getBlackliststamp() {
		return blackliststamp;
	}
	
	public int getCheckstyle() {
		return checkstyle;
	}
	
	public String getCode() {
		return code;
	}
	
	public String getContact() {
		return contact;
	}
	
	
	public String getContactname() {
		return contactname;
	}
	
	public String getContactnamepinyin() {
		return contactnamepinyin;
	}

	public boolean getContactonlineoffline(){
		return contactonlineoffline;
	}

	public int getContactstamp() {
		return contactstamp;
	}
	
	public int getContacttype() {
		return contacttype;
	}
	
	public boolean getGroupmessagesoundstate() {
		return groupmessagesoundstate;
	}
	
	public int getGroupstamp() {
		return groupstamp;
	}
	
	public String getHeadicon() {
		return headicon;
	}
	
	/**
	 * Returns null for an object whose id was never set.
	 */
	public Integer getId() {
		return id;
	}
	public boolean getIsboundaccount(){
		return isboundaccount;
	}

	public boolean getIscanbefriend() {
		return iscanbefriend;
	}
	
	
	public boolean getIsgroupopen() {
		return isgroupopen;
	}
	
	public boolean getIshangup() {
		return ishangup;
	}
	
	public boolean getIshastoken() {
		return ishastoken;
	}

	public boolean getIshide() {
		return ishide;
	}
	
	public boolean getIslisteninmessage() {
		return islisteninmessage;
	}

	public boolean getIslisteninstrangermessage() {
		return islisteninstrangermessage;
	}
	
	public boolean getIsmute() {
		return ismute;
	}
	
	public boolean getIspwdsaved() {
		return ispwdsaved;
	}

	public boolean getIsshowremark() {
		return isshowremark;
	}

	public boolean getIsviberate() {
		return isviberate;
	}

	/**
	 * Boxed, so it can be null; unboxing a null into a long throws.
	 */
	public Long getLastlogintime() {
		return lastlogintime;
	}
	
	public int getMessagedisplaynum() {
		return messagedisplaynum;
	}
	
	public int getMessagedisplaystyle(){
		return messagedisplaystyle;	
	}
	
	public boolean getMessagesoundstate() {
		return messagesoundstate;
	}
	
	public String getMessageworktime() {
		return messageworktime;
	}

	public int getMimlevel() {
		return mimlevel;
	}
	
	public int getMverifytype(){
		return mverifytype;
	}
	
	public String getNickname() {
		return nickname;
	}
	
	public String getNicknamepinyin() {
		return nicknamepinyin;
	}
	
	public String getPhonenumer() {
		return phonenumer;
	}
	
	public int getRevblackliststamp() {
		return revblackliststamp;
	}
	
	public boolean getSystemmessagesoundstate() {
		return systemmessagesoundstate;
	}

	public boolean getSystemplugisdisplay() {
		return systemplugisdisplay;
	}
	
	public boolean getTempfour() {
		return tempfour;
	}
	
	public boolean getTempone() {
		return tempone;
	}
	
	public boolean getTempthree() {
		return tempthree;
	}
	
	public boolean getTemptwo() {
		return temptwo;
	}
	
	public String getToken() {
		return token;
	}
	
	public boolean getTouxiangdisplay() {
		return touxiangdisplay;
	}
	
	public String getWebmd5(){
		return webmd5;
	}
	
	/**
	 * Named with "is" rather than "get", as is isUserexperience, so lookups that expect a get
	 * prefix will not find these two.
	 */
	public boolean isIseaccount(){
		return iseaccount;
	}

	public boolean isUserexperience() {
		return userexperience;
	}
	/**
	 * Logs at error level through LogUtlis.e under the tag "AppManagerSqlDao==>", pairing the id
	 * with ReflectUtils.toString of this object.
	 */
	public void print(){
		LogUtlis.e("AppManagerSqlDao==>","id==>"+id+"==>"+ReflectUtils.toString(this));
	}

	/**
	 * Leaves every field at its declared default, so id, names and code stay null.
	 */
	public AccountModel() {
		super();
	}
	
	/**
	 * Same as the two-argument form with no nickname, so the nickname is derived from the contact
	 * name.
	 */
	public AccountModel(String contactname){
		super();
		initAccount(contactname,null);
	}
	public AccountModel(String contactname,String nickname){
		super();
		initAccount(contactname,nickname);
	}
	/**
	 * A null contactname returns at once and leaves all name fields null. Otherwise the contact
	 * gets the "cntaobao" prefix, and a null or empty nickname falls back to the contact name.
	 * Example: ("abc", null) gives contact "cntaobaoabc", nickname "abc", and both pinyin fields
	 * equal getPinyin("abc").
	 */
	private void initAccount(String contactname,String nickname){
		if(contactname==null){
			return;
		}
		setContactname(contactname);
		setContact("cntaobao"+contactname);
		setContactnamepinyin(HGB2PINYIN.getPinyin(contactname));
		if(nickname==null || nickname.length()==0){
			// replaceFirst treats its first argument as a regex and removes the first "cntaobao"
			// found anywhere. So "cntaobaoabc" gives nickname "abc", while the contact becomes
			// "cntaobaocntaobaoabc".
			setNickname(contactname.replaceFirst("cntaobao", ""));
			setNicknamepinyin(getContactnamepinyin());
		}else{
			setNickname(nickname);
			setNicknamepinyin(HGB2PINYIN.getPinyin(nickname));
		}
	}
	
	/**
	 * Arguments follow this parameter order, not the field order: systemplugisdisplay comes after
	 * groupmessagesoundstate and before systemmessagesoundstate and isviberate. acceptoffmsg,
	 * acceptsysmsg, after24online, contactonlineoffline and the four temp flags take no parameter
	 * and keep their field defaults.
	 */
	public AccountModel(Integer id, String contactname, int contacttype,
			String contact, String nickname, String nicknamepinyin,
			String contactnamepinyin, String accountremark, String headicon,
			Long lastlogintime, String code, boolean iseaccount,
			String phonenumer, int mimlevel, boolean isshowremark,
			boolean ishangup, boolean ispwdsaved, boolean ishide,
			boolean isboundaccount, String token, String webmd5,
			boolean ishastoken, int mverifytype, boolean ismute,
			boolean messagesoundstate, boolean groupmessagesoundstate,
			boolean systemplugisdisplay,boolean systemmessagesoundstate,boolean isviberate,
			boolean islisteninmessage, boolean islisteninstrangermessage,
			boolean iscanbefriend, int checkstyle, String messageworktime,
			int messagedisplaystyle,int messagedisplaynum, boolean autoreply, 
			int autowhichone,boolean userexperience,int groupstamp,int contactstamp,
			int blackliststamp,int revblackliststamp,boolean isgroupopen,boolean touxiangdisplay) {
		super();
		this.id = id;
		this.contactname = contactname;
		this.contacttype = contacttype;
		this.contact = contact;
		this.nickname = nickname;
		this.nicknamepinyin = nicknamepinyin;
		this.contactnamepinyin = contactnamepinyin;
		this.accountremark = accountremark;
		this.headicon = headicon;
		this.lastlogintime = lastlogintime;
		this.code = code;
		this.iseaccount = iseaccount;
		this.phonenumer = phonenumer;
		this.mimlevel = mimlevel;
		this.isshowremark = isshowremark;
		this.ishangup = ishangup;
		this.ispwdsaved = ispwdsaved;
		this.ishide = ishide;
		this.isboundaccount = isboundaccount;
		this.token = token;
		this.webmd5 = webmd5;
		this.ishastoken = ishastoken;
		this.mverifytype = mverifytype;
		this.ismute = ismute;
		this.systemplugisdisplay=systemplugisdisplay;
		this.messagesoundstate = messagesoundstate;
		this.groupmessagesoundstate = groupmessagesoundstate;
		this.systemmessagesoundstate=systemmessagesoundstate;
		this.isviberate = isviberate;
		this.islisteninmessage = islisteninmessage;
		this.islisteninstrangermessage = islisteninstrangermessage;
		this.iscanbefriend = iscanbefriend;
		this.checkstyle = checkstyle;
		this.messageworktime = messageworktime;
		this.messagedisplaystyle = messagedisplaystyle;
		this.messagedisplaynum=messagedisplaynum;
		this.autoreply = autoreply;
		this.autowhichone = autowhichone;
		this.userexperience=userexperience;
		this.groupstamp=groupstamp;
		this.contactstamp=contactstamp;
		this.blackliststamp=blackliststamp;
		this.revblackliststamp=revblackliststamp;
		this.isgroupopen=isgroupopen;
		this.touxiangdisplay=touxiangdisplay;
	}
	
	public void setAcceptoffmsg(boolean acceptoffmsg) {
		this.acceptoffmsg = acceptoffmsg;
	}

	public void setAcceptsysmsg(boolean acceptsysmsg) {
		this.acceptsysmsg = acceptsysmsg;
	}
	
	public void setAccountremark(String accountremark) {
		this.accountremark = accountremark;
	}

	public void setAfter24online(boolean after24online) {
		this.after24online = after24online;
	}

	public void setAutoreply(boolean autoreply) {
		this.autoreply = autoreply;
	}

	public void setAutowhichone(int autowhichone) {
		this.autowhichone = autowhichone;
	}

	public void setBlackliststamp(int blackliststamp) {
		this.blackliststamp = blackliststamp;
	}

	public void setCheckstyle(int checkstyle) {
		this.checkstyle = checkstyle;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * Stores the value only; contact and the pinyin fields are not recomputed, unlike in the name
	 * constructors.
	 */
	public void setContactname(String contactname) {
		this.contactname = contactname;
	}

	public void setContactnamepinyin(String contactnamepinyin) {
		this.contactnamepinyin = contactnamepinyin;
	}

	public void setContactonlineoffline(boolean contactonlineoffline) {
		this.contactonlineoffline = contactonlineoffline;
	}

	public void setContactstamp(int contactstamp) {
		this.contactstamp = contactstamp;
	}

	public void setContacttype(int contacttype) {
		this.contacttype = contacttype;
	}

	public void setGroupmessagesoundstate(boolean groupmessagesoundstate) {
		this.groupmessagesoundstate = groupmessagesoundstate;
	}

	public void setGroupstamp(int groupstamp) {
		this.groupstamp = groupstamp;
	}

	public void setHeadicon(String headicon) {
		this.headicon = headicon;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIsboundaccount(boolean isboundaccount) {
		this.isboundaccount = isboundaccount;
	}

	public void setIscanbefriend(boolean iscanbefriend) {
		this.iscanbefriend = iscanbefriend;
	}

	public void setIseaccount(boolean iseaccount) {
		this.iseaccount = iseaccount;
	}
	
	
	public void setIsgroupopen(boolean isgroupopen) {
		this.isgroupopen = isgroupopen;
	}
	
	public void setIshangup(boolean ishangup) {
		this.ishangup = ishangup;
	}
	
	public void setIshastoken(boolean ishastoken) {
		this.ishastoken = ishastoken;
	}
	public void setIshide(boolean ishide) {
		this.ishide = ishide;
	}
	
	public void setIslisteninmessage(boolean islisteninmessage) {
		this.islisteninmessage = islisteninmessage;
	}
	
	public void setIslisteninstrangermessage(boolean islisteninstrangermessage) {
		this.islisteninstrangermessage = islisteninstrangermessage;
	}
	public void setIsmute(boolean ismute) {
		this.ismute = ismute;
	}
	public void setIspwdsaved(boolean ispwdsaved) {
		this.ispwdsaved = ispwdsaved;
	}
	public void setIsshowremark(boolean isshowremark) {
		this.isshowremark = isshowremark;
	}
	
	public void setIsviberate(boolean isviberate) {
		this.isviberate = isviberate;
	}

	public void setLastlogintime(Long lastlogintime) {
		this.lastlogintime = lastlogintime;
	}

	public void setMessagedisplaynum(int messagedisplaynum) {
		this.messagedisplaynum = messagedisplaynum;
	}

	public void setMessagedisplaystyle(int messagedisplaystyle){
		this.messagedisplaystyle = messagedisplaystyle;	
	}

	public void setMessagesoundstate(boolean messagesoundstate) {
		this.messagesoundstate = messagesoundstate;
	}

	public void setMessageworktime(String messageworktime) {
		this.messageworktime = messageworktime;
	}

	public void setMimlevel(int mimlevel) {
		this.mimlevel = mimlevel;
	}
	public void setMverifytype(int mverifytype){
		this.mverifytype = mverifytype;
	}

	/**
	 * Stores the value only; nicknamepinyin keeps whatever it held before.
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setNicknamepinyin(String nicknamepinyin) {
		this.nicknamepinyin = nicknamepinyin;
	}
	
	public void setPhonenumer(String phonenumer) {
		this.phonenumer = phonenumer;
	}
	
	public void setRevblackliststamp(int revblackliststamp) {
		this.revblackliststamp = revblackliststamp;
	}
	
	public void setSystemmessagesoundstate(boolean systemmessagesoundstate) {
		this.systemmessagesoundstate = systemmessagesoundstate;
	}
	
	public void setSystemplugisdisplay(boolean systemplugisdisplay) {
		this.systemplugisdisplay = systemplugisdisplay;
	}
	
	public void setTempfour(boolean tempfour) {
		this.tempfour = tempfour;
	}
	
	public void setTempone(boolean tempone) {
		this.tempone = tempone;
	}
	
	public void setTempthree(boolean tempthree) {
		this.tempthree = tempthree;
	}

	public void setTemptwo(boolean temptwo) {
		this.temptwo = temptwo;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setTouxiangdisplay(boolean touxiangdisplay) {
		this.touxiangdisplay = touxiangdisplay;
	}
	public void setUserexperience(boolean userexperience) {
		this.userexperience = userexperience;
	}
	public void setWebmd5(String webmd5){
		this.webmd5 = webmd5;
	}
	
	/**
	 * Always overwrites code. It stores the DES ciphertext of pass when Utils.StringisNotNull
	 * accepts it, and null otherwise. If encryption throws, the stack trace is printed and code is
	 * also set to null, so a failed call erases any password stored earlier.
	 */
	public void putPass(String pass){
		String path=null;
		if(Utils.StringisNotNull(pass)){
			try {
				// The key literal must match the one in takePass, or stored codes stop decrypting.
				path=DesCipher.encrypt(pass, "PLACEHOLDER_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		this.code=path;
	}
	/**
	 * Reverses putPass and returns the plain password decrypted from code. It returns null both
	 * when Utils.StringisNotNull rejects code and when decryption throws, and the caller cannot
	 * tell these two cases apart.
	 */
	public String takePass(){		
		String pass=null;
		if(Utils.StringisNotNull(code)){
			try {
				pass=DesCipher.decrypt(code, "PLACEHOLDER_KEY");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return pass;
	}
}
