/*
 * String helpers for display text: truncation by display width or by bytes without splitting a
 * character, decoding of backslash escapes, newline counting, array lookup and suffix extraction.
 * substringBayLine measures text with an Android Paint and hands the cut to splitChinese in UTF-8
 * mode, and splitChinese rethrows its own failures unchecked through sneakyThrow.
 */
package com.taobao.wwseller.common.utils;

import android.graphics.Paint;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String TAG = "StringUtils";

    private static final String NULL = "";

    /**
     * Returns the longest prefix whose width is at most length, where ASCII counts 1 and a
     * character with a non-zero high byte counts 2; null or empty input returns an empty string.
     */
    public static String bSubstring(String content, int length) throws UnsupportedEncodingException {
        String result = content;
        if (null != result && result.length() != 0) {

            int count = 0;
            int i;
            // The "Unicode" charset encodes big-endian UTF-16 behind a two-byte byte-order mark,
            // so from index 2 each char fills an even (high) and then an odd (low) byte; odd steps
            // always add 1 and even steps add 1 only for a non-zero byte.
            byte[] bytes = result.getBytes("Unicode");
            // 当i等于0是，是标示字节顺序标记，而不是字符，所以i要从2开始
            for (i = 2; i < bytes.length && count < length; i++) {
                // 当i为奇数时，是高字节；当为偶数时是地字节
                if (i % 2 == 1) {
                    // 不管是低字节，还是高字节，只要上1，就为两字节
                    count++;
                } else {
                    // 当低（高）字节不为0时，所以要+1
                    if (bytes[i] != 0) {
                        count++;
                    }
                }
            }
            // 将最后一个字符进行判断，是否要去掉
            if (i % 2 == 1) {
                // 当高字节不为0时,去掉最后一个字符
                if (bytes[i - 1] != 0) {
                    // Example: "a中" with length 2 stops at i 5 right after counting byte 0x4E, so
                    // i drops to 4 and only "a" is kept; with length 3 it stops at i 6 and keeps
                    // "a中".
                    i = i - 1;
                    // 当高字节为0，低字节不为0，应该+1
                } else {
                    i = i + 1;
                }
            }
            // Decoding from offset 0 keeps the byte-order mark so the charset reads the order;
            // length 0 or below leaves i at 2 and yields an empty string.
            result = new String(bytes, 0, i, "Unicode");
        } else {
            result = NULL;
        }
        return result;
    }

    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts in four bits, e.g. "0041" gives 0x41,
                                // which is 'A'.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }

        return outBuffer.toString();
    }

    /**
     * 判断字符串中有多少个回车
     */
    public static int getChangerLine(String a) {
        int li = 0;
        // A null string gives 0.
        if (stringisNotNull(a)) {

            for (int i = 0; i < a.length(); i++) {
                if (a.charAt(i) == '\n') {
                    li++;
                }
            }
        }
        return li;
    }

    public static boolean isHaveStringArray(String[] array, String tar) {
        boolean have = false;
        // tar must be non-null whenever array is non-empty, because tar.equals is called on it.
        if (null != array && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                if (tar.equals(array[i])) {
                    have = true;
                    break;
                }
            }
        }
        return have;
    }

    // 只做空白匹配，匹配结果未被使用
    public static void replaceBlanks(String str) {
        Pattern.compile("\\s*|\t|\r|\n").matcher(str).find();
    }

    /**
     * Shortens source to fit lineNum lines of lineWidth pixels and appends "...." if it does not
     * fit. Example: width 300 for 10 chars gives num 30; lineWidth 100 and lineNum 2 give off 170
     * and sub 5, so the result is splitChinese(source, 3, 3) + "....".
     */
    public static String substringBayLine(String source, int textSize,
                                          int lineWidth, int lineNum) {
        int off = 0;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        int width = (int) textPaint.measureText(source);
        // Average pixel width per character; an empty source throws ArithmeticException here,
        // outside the try.
        int num = width / source.length();
        off = lineWidth * lineNum - num;
        try {
            // When num is 0 (text measuring fewer pixels than it has chars), this throws
            // ArithmeticException, which is caught, and source is returned whole.
            int sub = off / num;
            if (width > off && sub > 2) {
                return splitChinese(source, 3, sub - 2) + "....";
            }
        } catch (Exception e) {
            LogUtlis.e(TAG, "==><==", e);
        }

        return source;
    }

    /**
     * 取分割符后面的字符串
     *
     * @param splitChar
     * @param allStr
     */
    public static String subStringBySplit(String splitChar, String allStr) {
        String result = null;
        // Returns the text after the first occurrence, or null if absent; e.g. "=" and "a=b=c"
        // give "b=c".
        int index = allStr.indexOf(splitChar);
        if (index != -1) {
            result = allStr.substring(index + splitChar.length(),
                    allStr.length());
        }
        return result;
    }

    /**
     * 这个方法是用来截取时的，不会产生乱码。
     *
     * @param splitChat 通过编码确定是中文字符或是两个西文字符。
     * @param sourceStr 是要被截取的字符串内容。
     * @param charLen   需要截取的字符数。
     */
    public static String splitChinese(String sourceStr, int splitChat,
                                      int charLen) {
        // Keeps up to charLen characters by cutting bytes so a multibyte character is not split;
        // splitChat 2 uses the platform default charset and 3 uses UTF-8. Null, empty or
        // non-positive charLen returns sourceStr unchanged.
        String returnStr = sourceStr;
        try {
            if (splitChat < 2 || 3 < splitChat) {
                throw new Exception(
                        "chinese_char_len可选值为2和3,2:Unicode编码,一个汉字占2个字节, 3:UTF-8编码,一个汉字占3个字节");
            }
            // Turns the character count into the index of the last byte kept, e.g. 3 characters in
            // UTF-8 give index 8.
            charLen = charLen * splitChat - 1;

            if (null != sourceStr && !"".equals(sourceStr) && charLen > 0) {
                byte[] gbk_kk = null;
                try {
                    if (splitChat == 2) {
                        gbk_kk = sourceStr.getBytes();
                    } else {
                        gbk_kk = sourceStr.getBytes("UTF-8"); // UTF-8 Version
                    }
                } catch (UnsupportedEncodingException e) {
                    e.getMessage();
                }
                if (null != gbk_kk) {
                    // Clamped to the last byte, so a short string comes back whole.
                    if (charLen > gbk_kk.length - 1) {
                        charLen = gbk_kk.length - 1;
                    }
                    byte aChar = gbk_kk[charLen];

                    // A negative byte has its high bit set, so it belongs to a multibyte
                    // character; the run of such bytes ending at charLen is counted backwards and
                    // charNum % splitChat bytes are dropped. Example: "a中" with charLen 1 in UTF-8
                    // gives index 2, a run of 2, so 2 bytes are dropped and "a" is returned.
                    if (aChar < 0) {
                        int charNum = 0;
                        for (int j = charLen; j >= 0; j--) {
                            if (gbk_kk[j] < 0) {
                                charNum++;
                            } else {
                                break;
                            }
                        }
                        if (splitChat == 2) {
                            charLen = charLen - (charNum % 2);
                            returnStr = new String(gbk_kk, 0, charLen + 1);
                        } else {
                            charLen = charLen - (charNum % 3);
                            try {
                                returnStr = new String(gbk_kk, 0, charLen + 1,
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                returnStr = null;
                                e.getMessage();
                            }
                        }
                    } else {
                        if (splitChat == 2) {
                            returnStr = new String(gbk_kk, 0, charLen + 1);
                        } else {
                            try {
                                returnStr = new String(gbk_kk, 0, charLen + 1,
                                        "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                returnStr = null;
                                e.getMessage();
                            }
                        }

                    }
                }
            }
        } catch (Throwable thrown) {
            // Also rethrows the Exception raised for a splitChat outside 2..3, without declaring
            // it.
            throw sneakyThrow(thrown);
        }

        return returnStr;

    }

    /**
     * True for any non-null string, the empty string included.
     */
    public static boolean stringisNotNull(String content) {
        boolean flag = false;
        if (null != content) {
            flag = true;
        }
        return flag;
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
