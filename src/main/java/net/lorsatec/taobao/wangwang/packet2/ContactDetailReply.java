package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Reply giving one typed value for a contact.
 */
public final class ContactDetailReply extends Reply {

    private int iFlag;

    private String szValue;

    private String szType;

    private String szContactId;

    /**
     * Getter of the property <tt>szValue</tt>
     * @return  Returns the szValue.
     */
    public final String getSzValue() {

        return this.szValue;
    }

    /**
     * Reads contact id, type and value in that order. iFlag is not read from the packet.
     */
    @Override
    public final void readBody(PacketBuffer buffer)
    {
        this.szContactId = PacketCodec.readTaggedString(buffer);
        this.szType = PacketCodec.readTaggedString(buffer);
        this.szValue = PacketCodec.readTaggedString(buffer);
    }

    /**
     * Getter of the property <tt>szType</tt>
     * @return  Returns the szType.
     */
    public final String getSzType() {

        return this.szType;
    }

    /**
     * Getter of the property <tt>szContactId</tt>
     * @return  Returns the szContactId.
     */
    public final String getSzContactId() {

        return this.szContactId;
    }

    @Override
    public final String toString() {
        // The label szContactID differs in case from the field name szContactId.
        return 
          (new ToStringBuilder(this))
              .append("iFlag", iFlag)
              .append("szValue", szValue)
              .append("szType", szType)
              .append("szContactID", szContactId)
              .toString();
    }
}
