/*
 * A request with no body: command 0x1000001, body length 0 and header flags 0. The zero length
 * matches writeBody, which writes nothing.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class EmptyRequest extends Request {

    @Override
    public final void writeBody(PacketBuffer buf) {
    }

    @Override
    public final int getCommandId() {
        return 0x1000001;
    }

    @Override
    public final int getBodyLength() {
        return 0;
    }

    @Override
    public final int getHeaderFlags() {
        return 0;
    }

}
