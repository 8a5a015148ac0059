/*
 * Holds static tables that turn profile codes for gender, blood type, education, zodiac, Chinese
 * zodiac, occupation, industry and hobby into Chinese display labels, plus a region table read
 * from five XML resources. The label maps are filled once in the static initializer. loadRegions
 * must run before getRegionName can return anything: it parses every region file under
 * regionsLock, fills regionMap with RegionInfo entries keyed by region code, and then sets
 * regionsLoaded. Both methods take the same lock, so a lookup made while loading is under way
 * waits until all five files have been read.
 */
package com.taobao.wwseller.goodfriend.config;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.taobao.wwseller.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParserException;

public final class Labels {

    /**
     * Each map goes from a code to a label, both Strings; looking up an unknown code yields null.
     */
    public static Map genderLabels;
    public static Map bloodTypeLabels;
    public static Map educationLabels;
    public static Map zodiacLabels;
    public static Map zodiacAnimalLabels;
    public static Map occupationLabels;
    public static Map industryLabels;
    public static Map hobbyLabels;
    /**
     * Maps a region code to its RegionInfo; within this class it is read and written only while
     * regionsLock is held.
     */
    public static Map regionMap;
    /**
     * Stays false until all five region files have been parsed, which keeps them from being loaded
     * twice.
     */
    private static Boolean regionsLoaded;
    private static final Object regionsLock = new Object();

    static {
        // Gender code "0" means undisclosed, and M and F map to male and female.
        genderLabels = new HashMap();
        genderLabels.put("0", "保密");
        genderLabels.put("M", "男");
        genderLabels.put("F", "女");
        bloodTypeLabels = new HashMap();
        bloodTypeLabels.put("A", "A");
        bloodTypeLabels.put("B", "B");
        bloodTypeLabels.put("O", "O");
        bloodTypeLabels.put("AB", "AB");
        bloodTypeLabels.put("ot", "其他");
        educationLabels = new HashMap();
        // Education levels 1 to 9 run from primary school to postdoctoral, and 0 means other.
        educationLabels.put("1", "小学");
        educationLabels.put("2", "初中");
        educationLabels.put("3", "高中");
        educationLabels.put("4", "中专");
        educationLabels.put("5", "大专");
        educationLabels.put("6", "大学本科");
        educationLabels.put("7", "硕士");
        educationLabels.put("8", "博士");
        educationLabels.put("9", "博士后");
        educationLabels.put("0", "其他");
        zodiacLabels = new HashMap();
        zodiacLabels.put("1", "白羊座");
        zodiacLabels.put("2", "金牛座");
        zodiacLabels.put("3", "双子座");
        zodiacLabels.put("4", "巨蟹座");
        zodiacLabels.put("5", "狮子座");
        zodiacLabels.put("6", "处女座");
        zodiacLabels.put("7", "天秤座");
        zodiacLabels.put("8", "天蝎座");
        zodiacLabels.put("9", "射手座");
        zodiacLabels.put("10", "摩羯座");
        zodiacLabels.put("11", "水瓶座");
        zodiacLabels.put("12", "双鱼座");
        zodiacAnimalLabels = new HashMap();
        zodiacAnimalLabels.put("1", "鼠");
        zodiacAnimalLabels.put("2", "牛");
        zodiacAnimalLabels.put("3", "虎");
        zodiacAnimalLabels.put("4", "兔");
        zodiacAnimalLabels.put("5", "龙");
        zodiacAnimalLabels.put("6", "蛇");
        zodiacAnimalLabels.put("7", "马");
        zodiacAnimalLabels.put("8", "羊");
        zodiacAnimalLabels.put("9", "猴");
        zodiacAnimalLabels.put("10", "鸡");
        zodiacAnimalLabels.put("11", "狗");
        zodiacAnimalLabels.put("12", "猪");
        occupationLabels = new HashMap();
        occupationLabels.put("sell", "销售");
        occupationLabels.put("stock", "采购");
        occupationLabels.put("service", "行政/人事");
        occupationLabels.put("drillmaster", "培训师");
        occupationLabels.put("refer", "咨询顾问");
        occupationLabels.put("civilian", "公务员/机关干部");
        occupationLabels.put("teacher", "教师");
        occupationLabels.put("soldier", "军人");
        occupationLabels.put("police", "警察");
        occupationLabels.put("doctor", "医生/护士");
        occupationLabels.put("actor", "艺人/明星/粉丝");
        occupationLabels.put("new", "新闻从业者");
        occupationLabels.put("gym", "体育");
        occupationLabels.put("lawyer", "律师");
        occupationLabels.put("student", "学生");
        occupationLabels.put("research", "科研人员");
        occupationLabels.put("design", "设计");
        occupationLabels.put("distribution", "市场营销");
        occupationLabels.put("technician", "技术人员");
        occupationLabels.put("internet", "互联网从业者");
        occupationLabels.put("professional", "自由职业");
        occupationLabels.put("private", "私营业主");
        occupationLabels.put("relation", "品牌/公关");
        occupationLabels.put("tour", "旅游/服务");
        occupationLabels.put("other", "其他职业");
        // Industry codes are the strings "1" to "27", inserted in string order; a HashMap does not
        // keep that order.
        industryLabels = new HashMap();
        industryLabels.put("1", "安全防护");
        industryLabels.put("10", "环保");
        industryLabels.put("11", "家居用品");
        industryLabels.put("12", "家用电器");
        industryLabels.put("13", "建筑、建材");
        industryLabels.put("14", "交通，运输");
        industryLabels.put("15", "礼品，工艺品，饰品");
        industryLabels.put("16", "能源");
        industryLabels.put("17", "农业");
        industryLabels.put("18", "汽摩及配件");
        industryLabels.put("19", "食品，饮料");
        industryLabels.put("2", "包装，纸");
        industryLabels.put("20", "通信产品");
        industryLabels.put("21", "玩具");
        industryLabels.put("22", "冶金矿产");
        industryLabels.put("23", "医药，保养");
        industryLabels.put("24", "印刷，出版");
        industryLabels.put("25", "运动，休闲");
        industryLabels.put("26", "商务服务");
        industryLabels.put("27", "库存积压");
        industryLabels.put("3", "办公文教");
        industryLabels.put("4", "电脑，数码");
        industryLabels.put("5", "电工，电气");
        industryLabels.put("6", "纺织，皮革");
        industryLabels.put("7", "服饰");
        industryLabels.put("8", "机械及行业设备");
        industryLabels.put("9", "化工");
        hobbyLabels = new HashMap();
        hobbyLabels.put("food", "美食");
        hobbyLabels.put("singing", "唱歌");
        hobbyLabels.put("dancing", "跳舞");
        hobbyLabels.put("film", "电影");
        hobbyLabels.put("music", "音乐");
        hobbyLabels.put("stage", "戏剧");
        hobbyLabels.put("model", "模型");
        hobbyLabels.put("computer", "电脑");
        hobbyLabels.put("network", "上网");
        hobbyLabels.put("game", "游戏");
        hobbyLabels.put("drawing", "绘画");
        hobbyLabels.put("handwriting", "书法");
        hobbyLabels.put("sculpture", "雕塑");
        hobbyLabels.put("fad", "时尚");
        hobbyLabels.put("amativeness", "恋爱");
        hobbyLabels.put("read", "读书");
        hobbyLabels.put("bonny", "塑身");
        hobbyLabels.put("exercise", "锻炼");
        hobbyLabels.put("travel", "旅行");
        hobbyLabels.put("polity", "政治");
        hobbyLabels.put("religion", "宗教");
        hobbyLabels.put("shopping", "购物");
        hobbyLabels.put("profit", "赚钱");
        hobbyLabels.put("outdoors", "户外");
        hobbyLabels.put("numeral", "数码");
        hobbyLabels.put("nightlife", "夜生活");
        hobbyLabels.put("collection", "收藏");
        hobbyLabels.put("sport", "运动");
        regionMap = new HashMap();
        // No region data is read here; loadRegions must be called with Resources first.
        regionsLoaded = Boolean.valueOf(false);
    }

    /**
     * Returns null both before the regions are loaded and for an unknown code, so the result alone
     * cannot tell these two cases apart.
     */
    public static String getRegionName(String regionId) {
    	String regionName = null;
        synchronized (regionsLock) {
	        if (regionsLoaded) {
	        	RegionInfo region = (RegionInfo) regionMap.get(regionId);
	            if (region != null) {
	            	regionName = region.name;
	            }
	        }
        }

        return regionName;
    }
    
    /**
     * Parses one region XML resource into regionMap. Each subitem element may hold code, name and
     * parentcode children. A child that is missing leaves its value null. A later subitem with the
     * same code replaces the earlier entry.
     */
    private static void loadRegionFile(int xmlRes, Resources resources) {
        XmlResourceParser xmlreader = resources.getXml(xmlRes);
        try {

        // next() leaves the document start and two nextTag() calls advance further; i holds the
        // event type reached, where 2 is XmlPullParser.START_TAG.
        xmlreader.next();
        xmlreader.nextTag();
        int i = xmlreader.nextTag();

        String name = null;
        String regionId = null;
        String parentRegionId;
        do {
            // Reading the file stops at the first event that is not a subitem start tag, such as
            // the end tag of the root.
            if(i != 2 || !"subitem".equals(xmlreader.getName()))
                break;
            i = xmlreader.nextTag();

	        // These are reset for each subitem so that one region's values cannot carry over into
	        // the next.
	        regionId = null;
	        name = null;
	        parentRegionId = null;
	        do {
	            if(i == 2) {
		            String eleName = xmlreader.getName();
		            if("code".equals(eleName)) {
		            	// Steps from the child's start tag onto its text.
		            	xmlreader.next();
		            	regionId = xmlreader.getText();
		            } else if("name".equals(eleName)) {
		                xmlreader.next();
		                name = xmlreader.getText();
		            } else if("parentcode".equals(eleName)) {
			            xmlreader.next();
			            parentRegionId = xmlreader.getText();
			        }
		            // Moves to the child's end tag; the nextTag below then reaches the next child
		            // or the end tag of the subitem.
		            xmlreader.nextTag();
	            } else {
		            // A non-start event here is the subitem's end tag, so the values collected so
		            // far become one RegionInfo, and nextTag moves on to the next subitem.
		            RegionInfo region = new RegionInfo(regionId, name, parentRegionId);
		            regionMap.put(regionId, region);
		            i = xmlreader.nextTag();
		            break;
	            }
	            i = xmlreader.nextTag();
	        } while(true);
        } while(true);
        } catch(XmlPullParserException xmlpullparserexception) {
            // A parse or read error ends this file quietly. Regions stored before the error stay
            // in regionMap, and the finally block still closes the parser.
            return;
        } catch(IOException ioexception) {
            return;
        } finally {
            xmlreader.close();
        }
    }


    /**
     * Loads all five region files once, and later calls do nothing. regionsLoaded is set even if a
     * file stopped early on an error, because loadRegionFile swallows its exceptions, so that file
     * is not read again.
     */
    public static void loadRegions(Resources resources) {
        synchronized (regionsLock) {
            if (!regionsLoaded) {
                loadRegionFile(R.xml.region1, resources);
                loadRegionFile(R.xml.region2, resources);
                loadRegionFile(R.xml.region3, resources);
                loadRegionFile(R.xml.region4, resources);
                loadRegionFile(R.xml.region5, resources);
                regionsLoaded = true;
            }
        }
    }
}
