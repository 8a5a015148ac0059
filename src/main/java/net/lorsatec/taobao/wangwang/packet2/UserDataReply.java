package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Reply carrying a return code, a uid and a string of data.
 */
public final class UserDataReply extends Reply {

    private int retCode;

    private String uid;

    private String data;

    /**
     * Getter of the property <tt>retCode</tt>
     * @return  Returns the retCode.
     */
    public final int getRetCode() {

        return this.retCode;
    }

    @Override
    public final void readBody(PacketBuffer buffer)
    {
        // These are read in wire order: code, uid, then data.
        retCode = PacketCodec.readTaggedInt(buffer);
        uid = PacketCodec.readTaggedString(buffer);
        data = PacketCodec.readTaggedString(buffer);
    }

    /**
     * Getter of the property <tt>data</tt>
     * @return  Returns the data.
     */
    public final String getData() {

        return this.data;
    }

    /**
     * Getter of the property <tt>uid</tt>
     * @return  Returns the uid.
     */
    public final String getUid() {

        return this.uid;
    }

    @Override
    public final String toString() {
        // Labels match the field names.
        return 
         (new ToStringBuilder(this))
                  .append("retCode", retCode)
                  .append("uid", uid)
                  .append("data", data)
                  .toString();
    }
}
