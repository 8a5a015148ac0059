/*
 * Decodes the reply to a group operation into a return code, an opcode, a group id, a timestamp
 * and a contact id. Its reads follow the same layout as GroupNotifyReply, and the values are
 * likewise visible only through toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class GroupOpReply extends Reply {

    private int retCode;

    private byte opcode;

    private long groupId;

    private int timestamp;

    private String contactId;

    @Override
    public final void readBody(PacketBuffer buffer)
    {
        // Reads run in sequence on the shared position, so a field added in the middle of the
        // layout must be inserted here at the same point.
        this.retCode = PacketCodec.readTaggedInt(buffer);
        this.opcode = PacketCodec.readTaggedByte(buffer);
        this.groupId = PacketCodec.readTaggedLong(buffer);
        this.timestamp = PacketCodec.readTaggedInt(buffer);
        this.contactId = PacketCodec.readTaggedString(buffer);
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
                .append("retCode", retCode)
                .append("opcode", opcode)
                .append("groupId", groupId)
                .append("timestamp", timestamp)
                .append("contactId", contactId)
                .toString();
    }
}
