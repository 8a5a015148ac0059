/*
 * Holds a reply with command number 5720 that is only decoded. readBody fills status, error text,
 * both ids, type, transfer id and offset, and toString is the only way those values are exposed.
 * Its body length is 0 and writeBody writes nothing.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 离线文件下载应答
 */
public final class OffFileDownloadAck extends BasePacket {

    /**
     * 下载状态
     */
    private int status;

    /**
     * 失败原因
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
     * 已下载偏移
     */
    private int offObjOffset;

    @Override
    public final short getCmd() {
        // Also stores 5720 in the inherited cmd field, so toString shows it even before any header
        // is read.
        setCmd((short) 5720);
        return 5720;
    }

    @Override
    public final void writeBody(final PacketBuffer os) {

    }

    @Override
    public final int getBodyLength() {
        // With a length of 0, encode would build an empty body and a check word of 0.
        return 0;
    }

    @Override
    public final void readBody(final PacketBuffer is) {
        // Fields are read back to back in this exact order: status, then fixed-width strings of
        // 32, 64 and 64, then type, transfer id and offset. trim removes padding made of spaces,
        // NULs or other control characters from each string.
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
