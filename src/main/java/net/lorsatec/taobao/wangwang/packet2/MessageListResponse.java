/*
 * Decodes a reply of a return code, a counted list of messages and a timestamp. Each message
 * starts with a field-count byte, followed by a friend id, a flag byte, a send time and a content
 * byte array. Any further fields are stepped over by their tag. ContentPacket decodes the content
 * bytes. PacketUtil.createMessage then wraps the friend id, flag, time, text and packet into a
 * MessageEnvelope, which is appended to messageList in wire order.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class MessageListResponse extends Reply {

    private int retCode;
    private List messageList;
    private int timestamp;

    public MessageListResponse() {
        messageList = new ArrayList();
    }

    @Override
    public final void readBody(PacketBuffer buf) {

        retCode = PacketCodec.readTaggedInt(buf);

        int cnt = PacketUtil.readVarInt(buf);


        for (int i = 0; i < cnt; i++) {
            // The number of tagged fields in this message. The four fields below are read in every
            // case, and the loop further down skips the remaining tagLen - 4.
            byte tagLen = PacketCodec.readByte(buf);
            String friendId = PacketCodec.readTaggedString(buf);
            byte swFlag = PacketCodec.readTaggedByte(buf);
            int sendTime = PacketCodec.readTaggedInt(buf);
            byte content[] = PacketCodec.readTaggedBytes(buf);

            // 跳过多余的属性
            if (tagLen > 4) {
                // For example, tagLen 6 means two extra fields are skipped; with tagLen of 4 or
                // less, nothing is skipped.
                int left = tagLen - 4;

                buf.getPosition();

                for (int j = 0; j < left; j++) {
                    // Each extra field begins with a tag byte, which decides how far the position
                    // must move.
                    byte tag = PacketCodec.readByte(buf);

                    int offset = buf.getPosition();

                    switch (tag) {
                    case 1:
                        // Tags 1 to 8 each move the offset by the fixed size that
                        // PacketUtil.elementSize gives for that tag.
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 2:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 3:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 4:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 5:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 6:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 7:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 8:
                        offset += PacketUtil.elementSize(tag);
                        break;

                    case 64: {
                        // Tag 64 carries a 4-byte unsigned length before its data. For example, a
                        // length of 10 moves the offset by 4 + 10 = 14.
                        int len = PacketCodec.bytesToUnsignedInt(buf
                            .getData(), offset);
                        offset += 4;
                        offset += len;
                        break;
                    }

                    // An unknown tag moves nothing beyond its tag byte.
                    default:
                        break;
                    }
                    // The position is set after each field, so the next tag byte is read right
                    // where this field ends.
                    buf.setPosition(offset);

                }
            }

            ContentPacket contentPacket = new ContentPacket();
            contentPacket.decode(content);

            String text = contentPacket.getContent();
            PacketUtil.stripPrefix(text);
            
            
            // Content command 0x5 replaces the flag with 0x2 before the envelope is built. Any
            // other command keeps the flag read from the wire.
            switch (contentPacket.getCmd()) {
                case 0x5:
                    swFlag = 0x2;
                    break;
            }

            MessageEnvelope envelope = PacketUtil.createMessage(
                friendId,
                swFlag,
                sendTime,
                text,
                contentPacket);

            messageList.add(envelope);
        }
        // The timestamp follows the last message, so every extra field must have been skipped
        // exactly for this read to line up.
        timestamp = PacketCodec.readTaggedInt(buf);
    }

    public final List getMessageList() {
        return messageList;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("retcode", retCode)
            .append("messageList", messageList)
            .append("timestamp", timestamp)
            .toString();
    }

}
