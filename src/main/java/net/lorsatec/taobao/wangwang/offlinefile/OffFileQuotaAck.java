/*
 * Decodes the reply to a quota query, command number 5716. The body gives status, error text, ids,
 * type, transfer id, offset, counts and sizes, and a keep-day byte. getStatus exposes the status,
 * and everything else can be seen only through toString. The class writes no body of its own.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 离线文件配额查询应答
 */
public final class OffFileQuotaAck extends BasePacket {

    /**
     * 查询的状态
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
     * 离线文件偏移
     */
    private int offObjOffset;

    /**
     * 总共数目
     */
    private short totalNum;

    /**
     * 剩余数目
     */
    private short leftNum;

    /**
     * 总大小
     */
    private short totalSize;

    /**
     * 剩余大小
     */
    private short leftSize;

    /**
     * 天数
     */
    private byte keepDay;

    @Override
    public final short getCmd() {
        // Also stores 5716 in the inherited cmd field, so the stored value is set as soon as a
        // command number is asked for.
        setCmd((short) 5716);
        return 5716;
    }

    @Override
    public final void writeBody(final PacketBuffer os) {

    }

    @Override
    public final int getBodyLength() {
        // Nothing is sent for this packet type, so the declared body length is 0.
        return 0;
    }

    @Override
    public final void readBody(final PacketBuffer is) {
        // The order below is the wire layout and has to match the sender exactly, because nothing
        // marks the boundaries between fields.
        status = PacketCodec.readInt(is);
        // Each fixed-width string is trimmed, which strips trailing NUL or space padding as well
        // as leading whitespace.
        errMsg = PacketCodec.readFixedString(is, 32).trim();
        uid = PacketCodec.readFixedString(is, 64).trim();
        fromId = PacketCodec.readFixedString(is, 64).trim();
        type = PacketCodec.readShort(is);
        ftsId = PacketCodec.readLong(is);
        offObjOffset = PacketCodec.readInt(is);
        // After the offset come three short values, stored in totalNum, totalSize and leftSize in
        // that order, followed by a single keep-day byte.
        totalNum = PacketCodec.readShort(is);
        totalSize = PacketCodec.readShort(is);
        leftSize = PacketCodec.readShort(is);
        keepDay = PacketCodec.readByte(is);
    }

    /**
     * 获取查询状态
     * @return 查询状态
     */
    public final int getStatus() {
        // Returns whatever the last readBody stored, and 0 if no body has been decoded yet.
        return status;
    }

    @Override
    public final String toString() {
        // The labels follow the field names, and left_num shows the field's current value.
        final ToStringBuilder builder =
                new ToStringBuilder(this)
                        .append("status", status)
                        .append("err_msg", errMsg)
                        .append("uid", uid)
                        .append("fromid", fromId)
                        .append("type", type)
                        .append("fts_id", ftsId)
                        .append("off_obj_offset", offObjOffset)
                        .append("total_num", totalNum)
                        .append("left_num", leftNum)
                        .append("total_size", totalSize)
                        .append("left_siz", leftSize)
                        .append("keep_day", keepDay);
        return builder.toString();
    }
}
