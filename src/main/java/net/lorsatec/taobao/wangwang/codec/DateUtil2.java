/*
 * Turns Date values into text. formatDate and formatDateWithPattern format through a fresh
 * SimpleDateFormat and return an empty string for a null date or a failed format. timeAgo turns
 * the gap between two dates into a single coarse Chinese phrase: a count of one unit followed by
 * an "ago" suffix.
 */
package net.lorsatec.taobao.wangwang.codec;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil2{
	private static String dayPattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd/HH:mm:ss";
    public static String dateTimeMillisPattern = "yyyy-MM-dd/HH:mm:ss.S";
    private static String timePattern = "HH:mm";
    private static String yearMonthPattern = "TB(A)年L月U";
    private static String hourPattern = "HH时";

    /** 类加载时的时间 */
    private static long startTime = System.currentTimeMillis();

    /** 表示星期几的两种形式 */
    private final static String[][] weekdayNames = {
            { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" },
            { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
                    "Friday", "Saturday" } };


    /**
     * 格式化日期表示
     * 
     * 
     * @param date
     *            输入的日期
     * @return 输出的字符串
     */
    public static String formatDate(Date date) {
        // The fixed pattern puts a space between date and time, unlike the slash in
        // dateTimePattern.
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 用指定模式格式化日期
     * 
     * @param date
     *            日期
     * @param pattern
     *            模式
     * @return 字符串表示的日期
     */
    public static String formatDateWithPattern(Date date,
            String pattern){
        // 合法性检查
        String formatedDate = "";
        if(date==null){
            return formatedDate;
        }

        // A new formatter is built on each call, so callers share no formatter state. Any
        // exception, such as one from an invalid pattern, is swallowed and the empty string is
        // returned.
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            formatedDate = dateFormat.format(date);
        } catch (Exception e) {

        }
        return formatedDate;
    }

    /**
     * Uses the absolute gap, so the argument order does not matter; a null argument throws
     * NullPointerException. The gap is truncated to whole seconds. Each nested step moves to the
     * next unit only when at least one whole unit fits, dividing with truncation. Months count as
     * 30 days and years as 12 such months.
     */
    public static String timeAgo(Date begin, Date end) {
        String strTime = "";
        // 算出两个时间的毫秒数差
        long difference = Math.abs(end.getTime() - begin.getTime());
        // 标准的单位是秒的
        long result = difference / 1000;
        
        strTime = String.valueOf(result) + "秒前";

        // Example: a gap of 7,199,000 ms gives 7199 s, then 119 min, then 1 hour, and 1/24 is 0,
        // so the result is "1小时前". A gap under 60 s stays in seconds.
        if (result / 60 != 0) {
            result = result / 60;
            strTime = String.valueOf(result) + "分钟前";
            if (result / 60 != 0) {
                result = result / 60;
                strTime = String.valueOf(result) + "小时前";
                if (result / 24 != 0) {
                    result = result / 24;
                    strTime = String.valueOf(result) + "天前";
                    if (result / 30 != 0) {
                        result = result / 30;
                        strTime = String.valueOf(result) + "月前";
                        if (result / 12 != 0) {
                            result = result / 12;
                            strTime = String.valueOf(result) + "年前";
                        }
                    }

                }
            }
        }
        return strTime;
    }


}
