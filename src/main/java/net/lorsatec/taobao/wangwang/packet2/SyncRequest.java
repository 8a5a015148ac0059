/*
 * Builds a sync request of a timestamp, a type byte, a uid, a second byte and a reserve string,
 * all tagged. type and syncAcc have only clear methods, so they stay zero. Set uid and reserve
 * before the first encode, because their lengths fix the buffer size.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class SyncRequest extends Request {

    private int timestamp;

    private byte type;

    private String uid;

    private byte syncAcc;

    private String reserve;

    /**
     * Sets type back to zero, its default, for a reused request.
     */
    public final void clearType()
    {
        this.type = 0;
    }

    public final void setTimestamp(int timestamp)
    {
        this.timestamp = timestamp;
    }

    public final void setUid(String uid)
    {
        this.uid = uid;
    }

    @Override
    public final void writeBody(PacketBuffer buffer)
    {
        // The write order is the wire layout. A new field goes here and into the fixed 20 of
        // getBodyLength together.
        PacketCodec.writeTaggedInt(buffer, timestamp);
        PacketCodec.writeTaggedByte(buffer, type);
        PacketCodec.writeTaggedString(buffer, uid);
        PacketCodec.writeTaggedByte(buffer, syncAcc);
        PacketCodec.writeTaggedString(buffer, reserve);
    }

    @Override
    public final int getCommandId() {
        return 16777313;
    }

    public final void setReserve(String reserve)
    {
        this.reserve = reserve;
    }

    /**
     * 20 fixed bytes plus the measured uid and reserve. For example, lengths of 4 and 6 give a
     * 30-byte body. Set both before the first encode, since the buffer size is fixed then.
     */
    @Override
    public final int getBodyLength()
    {
        int uidLength = PacketCodec.gbkLength(uid);
        int reserv = PacketCodec.gbkLength(reserve);
        return 20 + uidLength + reserv;
    }

    public final void clearSyncAcc()
    {
        // Like clearType, this sets the byte back to its default of zero.
        syncAcc = 0;
    }

    @Override
    public final int getHeaderFlags() {
        return 5;
    }

    @Override
    public final String toString() {
        return 
           (new ToStringBuilder(this))
               .append("timestamp", timestamp)
               .append("type", type)
               .append("uid", uid)
               .append("syncAcc", syncAcc)
               .append("reserve", reserve)
               .toString();
    }
}
