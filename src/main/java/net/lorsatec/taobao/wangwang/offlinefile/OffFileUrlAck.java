/*
 * Decodes the reply, command number 5714, that carries a token and a download link for an offline
 * file. readBody fills status, error text, ids, type, token and link, and getStatus exposes the
 * status. It writes no body. Its getCmd returns 5714 without storing it, so the cmd field stays 0
 * until readHeader runs.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 离线文件下载地址应答
 */
public final class OffFileUrlAck extends BasePacket {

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
    private String toId;

    /**
     * 文件类型
     */
    private short type;

    /**
     * 服务器生成并保存的结构的标识
     */
    private String token;

    /**
     * 离线文件下载链接
     */
    private String offDownUrl;

    @Override
    public final short getCmd() {
        // Only returns the number. The stored cmd field is not touched here.
        return 5714;
    }

    @Override
    public final void writeBody(final PacketBuffer os) {

    }

    @Override
    public final int getBodyLength() {
        // Nothing is written for this packet, so the declared length is 0.
        return 0;
    }

    @Override
    public final void readBody(final PacketBuffer is) {
        // Fields are read in this fixed order: status, error text at width 32, uid and toId at 64,
        // type, then token at 64.
        status = PacketCodec.readInt(is);
        errMsg = PacketCodec.readFixedString(is, 32).trim();
        uid = PacketCodec.readFixedString(is, 64).trim();
        toId = PacketCodec.readFixedString(is, 64).trim();
        type = PacketCodec.readShort(is);
        token = PacketCodec.readFixedString(is, 64).trim();
        // The link is taken at width 64 and is the last field read, so any bytes after it in the
        // body are ignored.
        offDownUrl = PacketCodec.readFixedString(is, 64).trim();
    }

    /**
     * 获取请求下载状态
     * @return 下载状态
     */
    public final int getStatus() {
        // Returns 0 until a body has been decoded.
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
                        .append("token", token)
                        .append("off_down_url", offDownUrl);
        return builder.toString();
    }
}
