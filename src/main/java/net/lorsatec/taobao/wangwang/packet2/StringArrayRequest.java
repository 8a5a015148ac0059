/*
 * Encodes a request carrying an array of strings through PacketCodec.writeStringArray, under
 * command 0x1000010 with header flags 1.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class StringArrayRequest extends Request {
    
    private String[] values;

    public StringArrayRequest(String values[]) {
        this.values = values;
    }

    @Override
    public final void writeBody(PacketBuffer buf) {
        PacketCodec.writeStringArray(buf, values);
    }

    @Override
    public final int getCommandId() {
        return 0x1000010;
    }

    @Override
    public final int getBodyLength() {
        // 7 fixed bytes, plus 4 bytes and the GBK length for each string. For example, {"ab",
        // "cde"} gives 7 + 4 + 2 + 4 + 3 = 20.
        int cnt = 3 + 4;

        for (int i = 0; i < values.length; i++) {
            cnt += 4;
            cnt += PacketCodec.gbkLength(values[i]);
        }
        return cnt;
    }

    @Override
    public final int getHeaderFlags() {
        return 1;
    }

}
