/*
 * Holds a reply with command number 5718 that is only decoded. readBody fills status, error text,
 * both ids, type, transfer id and offset, and toString reports them. Its body length is 0 and
 * writeBody writes nothing.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 离线文件上传应答
 */
public final class OffFileUploadAck extends BasePacket {

    /**
     * 上传的状态
     */
    private int status;

    /**
     * 错误信息
     */
    private String errMsg;

    /**
     * 自己
     */
    private String uid;

    /**
     * 阿里旺旺ID
     */
    private String fromId;

    /**
     * 文件类型
     */
    private short type;

    /**
     * 离线传输ID
     */
    private long ftsId;

    /**
     * 起始坐标
     */
    private int offObjOffset;

    @Override
    public final short getCmd() {
        // Also stores 5718 in the inherited cmd field, so it is set before any header is read.
        setCmd((short) 5718);
        return 5718;
    }

    @Override
    public final void writeBody(final PacketBuffer os) {

    }

    @Override
    public final int getBodyLength() {
        // A length of 0 means encode would produce the header with an empty body and a check word
        // of 0.
        return 0;
    }

    @Override
    public final void readBody(final PacketBuffer is) {
        // Fields follow one another in this fixed order: status, strings of width 32, 64 and 64,
        // then type, transfer id and offset. Each string is trimmed of its padding.
        status = PacketCodec.readInt(is);
        errMsg = PacketCodec.readFixedString(is, 32).trim();
        uid = PacketCodec.readFixedString(is, 64).trim();
        fromId = PacketCodec.readFixedString(is, 64).trim();
        type = PacketCodec.readShort(is);
        ftsId = PacketCodec.readLong(is);
        offObjOffset = PacketCodec.readInt(is);
    }

    @Override
    public final String toString() {
        // The offset is labelled m_offObjOffset, the same label OffFileDownloadAck uses.
        final ToStringBuilder builder =
                new ToStringBuilder(this)
                        .append("status", status)
                        .append("err_msg", errMsg)
                        .append("uid", uid)
                        .append("fromid", fromId)
                        .append("type", type)
                        .append("fts_id", ftsId)
                        .append("m_offObjOffset", offObjOffset);
        return builder.toString();
    }
}
