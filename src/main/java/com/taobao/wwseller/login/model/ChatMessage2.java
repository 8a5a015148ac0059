/*
 * Holds one chat message's public fields and a visibility flag, and turns raw message text with
 * backslash escapes into display text. A new message starts visible, and hide clears the flag.
 */
package com.taobao.wwseller.login.model;

public final class ChatMessage2 {

    public int msgType;

    public String sender;

    public String title;

    public String content;

    public int readState;

    public long sendTime;

    public long serverTime;

    public int contentType;

    public ChatMessage2() {
    	visible = true;
    }

    /**
     * Copies characters while output is on, and treats a backslash plus the next character as one
     * escape. Example: for a\Pb\Lc, a carriage return, then d, the a is kept. The \P adds the
     * placeholder and turns output off, so b is dropped. The \L turns output back on, c is kept,
     * and the carriage return becomes a newline.
     */
    public static String parseMessageText(String chatMsgName) {
    	// A null argument throws NullPointerException here, and an empty one returns an empty
    	// string.
    	int size = chatMsgName.length();
        if (size == 0)
            return "";
        StringBuilder buffer = new StringBuilder(size);
        // 为false时丢弃后续文本，直到遇到\L或\T
        boolean mTrim = true;
        for (int i = 0; i < size; i++) {
            char c = chatMsgName.charAt(i);
            switch (c) {
            case '\\':
            	// A backslash as the last character has no partner and is dropped.
            	if ((i + 1) < size) {
            		/* \\ > \
            		 * \P > 【未支持的图片】，并丢弃其后的文本
            		 * \L、\T > 恢复输出其后的文本
            		 * 其他 > 丢弃其后的文本
            		 */
            		i++;
            		switch(chatMsgName.charAt(i)){
            		case '\\':
            			if(mTrim)buffer.append('\\');
            			break;
            		case 'P':
            			// The placeholder is written even when output is already off.
            			buffer.append("【未支持的图片】");
            			mTrim = false;
            			break;
            		case 'L':
            			mTrim = true;
            			break;
            		case 'T':
            			mTrim = true;
            			break;
           			default:
           				mTrim = false;
    					break;
            		}
            	}
                break;
            case '\r':
                if (mTrim)
                    buffer.append('\n');
                break;
                default:
                	if (mTrim)
                		buffer.append(c);
            }
        }
        return buffer.toString();
    }
    
    boolean visible;

    public final boolean isVisible() {
        return visible;
    }

	public final void hide() {
		visible = false;
	}
}
