package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Received message with sender, type, text and send time. It has no setters.
 */
public final class IncomingMessage {

    private String fromId;

    private byte msgType;

    private String message;

    private int sendTime;

    /**
     * The values are fixed here, since the class offers no way to change them later.
     */
    public IncomingMessage(String fromId, byte msgType, String message, int sendTime)
    {
        this.fromId = fromId;
        this.msgType = msgType;
        this.message = message;
        this.sendTime = sendTime;
    }

    /**
     * Getter of the property <tt>fromId</tt>
     * @return  Returns the fromId.
     */
    public final String getFromId() {

        return this.fromId;
    }

    /**
     * Getter of the property <tt>msgType</tt>
     * @return  Returns the msgType.
     */
    public final byte getMsgType() {

        return this.msgType;
    }

    /**
     * Getter of the property <tt>message</tt>
     * @return  Returns the message.
     */
    public final String getMessage() {

        return this.message;
    }

    /**
     * Getter of the property <tt>sendTime</tt>
     * @return  Returns the sendTime.
     */
    public final int getSendTime() {

        // The send time is an int as carried in the packet. No unit conversion is done here.
        return this.sendTime;
    }

    @Override
    public final String toString() {
        // The labels use underscores, unlike the field names.
        return 
         (new ToStringBuilder(this))
                .append("from_id", fromId)
                .append("msg_type", msgType)
                .append("message", message)
                .append("send_time", sendTime)
                .toString();
    }
}
