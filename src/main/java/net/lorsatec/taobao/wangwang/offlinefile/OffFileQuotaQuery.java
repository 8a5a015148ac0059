/*
 * Holds the quota fields: status, error text, own id, a recipient id, type, transfer id, offset,
 * counts, sizes and keep days. It decodes them from a body in the same order as the quota reply.
 * It writes no body, and its getCmd returns 0. Like OffFileUrlAck, and unlike the other packets
 * here, its getCmd leaves the stored cmd field alone.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 离线文件配额查询
 */
public final class OffFileQuotaQuery extends BasePacket {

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
     *  阿里旺旺ID
     */
    private String toId;

    /**
     * 类型
     */
    private short type;

    /**
     * 离线传输ID
     */
    private long ftsId;

    /**
     * 离线文件的偏移
     */
    private int offObjOffset;

    /**
     * 传输的文件总数
     */
    private short totalNum;

    /**
     * 当前还可以传输的文件数
     */
    private short leftNum;

    /**
     * 传输文件的总尺寸
     */
    private short totalSize;

    /**
     * 当前剩余还可以传输的尺寸大小
     */
    private short leftSize;

    /**
     * 传送离线文件保留的时间长度
     */
    private byte keepDay;

    @Override
    public final short getCmd() {
        // The header command written by encode is this value, 0. Nothing here changes the stored
        // cmd field.
        return 0;
    }

    @Override
    public final void writeBody(final PacketBuffer os) {

    }

    @Override
    public final int getBodyLength() {
        // Because writeBody writes nothing and the length is 0, encode would produce a header with
        // an empty body.
        return 0;
    }

    @Override
    public final void readBody(final PacketBuffer is) {
        // The read order matches the quota reply exactly, with toId in the slot where the reply
        // has fromId.
        status = PacketCodec.readInt(is);
        // The string widths 32, 64 and 64 must stay in step with the sender, or every later field
        // would be read from the wrong position.
        errMsg = PacketCodec.readFixedString(is, 32).trim();
        uid = PacketCodec.readFixedString(is, 64).trim();
        toId = PacketCodec.readFixedString(is, 64).trim();
        type = PacketCodec.readShort(is);
        ftsId = PacketCodec.readLong(is);
        offObjOffset = PacketCodec.readInt(is);
        // totalNum, totalSize and leftSize are read in that order, followed by the keep-day byte.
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
        // Returns 0 until readBody has run.
        return status;
    }

    @Override
    public final String toString() {

        final ToStringBuilder builder =
                new ToStringBuilder(this)
                        .append("status", status)
                        .append("err_msg", errMsg)
                        .append("uid", uid)
                        .append("toid", toId)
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
