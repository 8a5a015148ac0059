/*
 * Builds a request that carries a uid and a data string, each written as a tagged string. Set both
 * before encoding, because getBodyLength measures them to size the buffer that Request.getBuffer
 * allocates once.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class DataRequest extends Request {

    private String uid;

    private String data;

    /**
     * Setter of the property <tt>uid</tt>
     * @param uid  uid to set.
     */
    public final void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public final void writeBody(PacketBuffer buffer)
    {
    	PacketCodec.writeTaggedString(buffer, uid);
    	PacketCodec.writeTaggedString(buffer, data);
    }

    @Override
    public final int getCommandId() {
        return 301992193;
    }

    /**
     * Setter of the property <tt>data</tt>
     * @param data  data to set.
     */
    public final void setData(String data) {
        this.data = data;
    }

    @Override
    public final int getBodyLength()
    {
        int uidLength = PacketCodec.gbkLength(uid);
        int dataLength = PacketCodec.gbkLength(data);
        // Eleven fixed bytes plus the GBK lengths of both strings. For example, a 4-byte uid and
        // 10-byte data give a 25-byte body.
        return 11 + uidLength + dataLength ;
    }

    @Override
    public final int getHeaderFlags() {
        // A nonzero value here is stored in the first body byte, and writing then starts at
        // position 1.
        return 2;
    }

    @Override
    public final String toString() {
        return 
          (new ToStringBuilder(this))
                  .append("uid", uid)
                  .append("data", data)
                  .toString();
    }
}
