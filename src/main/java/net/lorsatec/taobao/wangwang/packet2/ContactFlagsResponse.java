/*
 * Decodes a reply of eight fields in a fixed order: a return code, an add-contact flag, a
 * send-message flag, activity, activity level, needed next level, IM level and a multi-send flag.
 * They are read as tagged ints and bytes. Only the add-contact flag has a getter.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ContactFlagsResponse extends Reply {

    private int retCode;

    private byte addContactFlag;

    private byte sendMsgFlag;

    private int activity;

    private byte actLevel;

    
    private int needNextLevel;

    
    private byte imLevel;

    
    private byte mulSendFlag;

    public ContactFlagsResponse() {
    }

    public final byte getAddContactFlag() {
        return addContactFlag;
    }

    @Override
    public final void readBody(PacketBuffer buf) {

        // Ints and bytes alternate here, so reading any field at the wrong width would shift every
        // field after it.
        retCode = PacketCodec.readTaggedInt(buf);
        addContactFlag = PacketCodec.readTaggedByte(buf);

        sendMsgFlag = PacketCodec.readTaggedByte(buf);

        activity = PacketCodec.readTaggedInt(buf);

        actLevel = PacketCodec.readTaggedByte(buf);

        needNextLevel = PacketCodec.readTaggedInt(buf);

        imLevel = PacketCodec.readTaggedByte(buf);

        mulSendFlag = PacketCodec.readTaggedByte(buf);
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this).append("retcode", retCode).append(
            "addcontactFlag", addContactFlag).append("sendmsgFlag", sendMsgFlag)
            .append("activity", activity).append("actLevel", actLevel).append(
                "needNextlevel", needNextLevel).append("imlevel", imLevel)
            .append("mulsendflag", mulSendFlag).toString();
    }

}
