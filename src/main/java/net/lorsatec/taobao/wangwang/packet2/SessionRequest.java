/*
 * Encodes a session request made of a session id, an app type, a sub type and an object id, under
 * command 0x1000090 with header flags 4. The setters store fixed values: app type 1, sub type 3,
 * object id 0. Call them, along with setSessionId, before writeBody and getBodyLength.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class SessionRequest extends Request {

    private String sessionId;

    private short appType;

    private short subType;

    private long objId;

    public final void setSubType() {
        subType = 3;
    }

    public final void setSessionId(String s) {
        sessionId = s;
    }

    @Override
    public final void writeBody(PacketBuffer buf) {
        PacketCodec.writeTaggedString(buf, sessionId);

        PacketCodec.writeTaggedShort(buf, appType);

        PacketCodec.writeTaggedShort(buf, subType);

        // tag byte 0x08 followed by the long value
        byte data[] = buf.getData();
        int i = buf.getPosition();
        // The object id is written by hand: tag byte 0x08, then the long written into the backing
        // array at the current index. The index moves by the count writeLong returns, and then the
        // buffer position is set.
        data[i++] = 0x08;
        i += PacketCodec.writeLong(data, objId, i);
        buf.setPosition(i);
    }

    @Override
    public final int getCommandId() {
        return 0x1000090;
    }

    @Override
    public final int getBodyLength() {

        int cnt = PacketCodec.gbkLength(sessionId);

        cnt += 9;

        cnt += 6;

        // For example, a 16-byte session id gives 16 + 9 + 6, plus 6, for 37.
        return 6 + cnt;
    }

    @Override
    public final int getHeaderFlags() {
        return 4;
    }

    public final void clearObjId() {
        objId = 0L;
    }

    public final void setAppType() {
        appType = 1;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
            .append("session_id", sessionId)
            .append("app_type", appType)
            .append("sub_type", subType)
            .append("obj_id", objId)
            .toString();
    }

}
