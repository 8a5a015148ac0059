/*
 * Builds the outgoing upload request, command number 5715, from values set through the setters.
 * encode writes them as fixed-width fields into a body buffer sized at 520. The fields are the
 * same as in OffFileSendReq, except that the peer id is fromId and the token is written before the
 * transfer id. Unset strings reach writeFixedString as null, and unset numbers are 0. readBody
 * does nothing.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 离线文件上传请求
 */
public final class OffFileUploadReq extends BasePacket {

    /**
     * 自己的id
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
     * 服务器生成并保存的结构的标识
     */
    private String token;

    /**
     * 离线传输ID
     */
    private long ftsId;

    /**
     * 离线文件下载链接
     */
    private String offDownUrl;

    /**
     * 离线文件名称
     */
    private String offObjName;

    /**
     * 离线文件类型
     */
    private String offObjExt;

    /**
     * 离线文件md5
     */
    private String offObjMd5;

    /**
     * 离线文件长度
     */
    private int offObjSize;

    /**
     * 离线文件偏移
     */
    private int offObjOffset;

    @Override
    public final short getCmd() {
        // Also stores 5715 in the inherited cmd field each time the command number is asked for.
        setCmd((short) 5715);
        return 5715;
    }

    public final void setOffObjSize(final int offObjSize) {
        this.offObjSize = offObjSize;
    }

    public final void setFtsId(final long ftsId) {
        this.ftsId = ftsId;
    }

    public final void setUid(final String uid) {
        this.uid = uid;
    }

    @Override
    public final void writeBody(final PacketBuffer os) {
        // Wire order and widths: uid and fromId at 64 each, then type, token at 64, then ftsId,
        // link at 128, name at 128, extension at 16, md5 at 32, then size and offset. Swapping any
        // two fields would shift every byte after them.
        PacketCodec.writeFixedString(os, uid, 64);
        PacketCodec.writeFixedString(os, fromId, 64);
        PacketCodec.writeRawShort(os, type);
        PacketCodec.writeFixedString(os, token, 64);
        PacketCodec.writeRawLong(os, ftsId);
        PacketCodec.writeFixedString(os, offDownUrl, 128);
        PacketCodec.writeFixedString(os, offObjName, 128);
        PacketCodec.writeFixedString(os, offObjExt, 16);
        PacketCodec.writeFixedString(os, offObjMd5, 32);
        PacketCodec.writeRawInt(os, offObjSize);
        PacketCodec.writeRawInt(os, offObjOffset);
    }

    @Override
    public final int getBodyLength() {
        // Keeps the stored bodyLength equal to the 520 used for both the header and the body
        // buffer.
        setDefaultBodyLength();
        return 520;
    }

    public final void setFromId(final String fromId) {
        this.fromId = fromId;
    }

    @Override
    public final void readBody(final PacketBuffer is) {

    }

    public final void setDefaultType() {
        // Type 3 is written only when encode builds the body, so this has to be called before
        // encode.
        type = 3;
    }

    public final void setToken(final String token) {
        this.token = token;
    }

    public final void setDefaultOffObjOffset() {
        // Sets the final body field to 10 (0x0a). Without this call it is written as 0.
        offObjOffset = 0x0a;
    }

    public final void setOffDownUrl(final String offDownUrl) {
        this.offDownUrl = offDownUrl;
    }

    public final void setOffObjName(final String offObjName) {
        this.offObjName = offObjName;
    }

    public final void setOffObjExt(final String offObjExt) {
        this.offObjExt = offObjExt;
    }

    public final void setOffObjMd5(final String offObjMd5) {
        this.offObjMd5 = offObjMd5;
    }

    @Override
    public final String toString() {
        // The labels follow the field names, and the token appears in the output as plain text.
        final ToStringBuilder builder =
                new ToStringBuilder(this)
                        .append("uid", uid)
                        .append("fromid", fromId)
                        .append("type", type)
                        .append("token", token)
                        .append("fts_id", ftsId)
                        .append("off_down_url", offDownUrl)
                        .append("off_obj_name", offObjName)
                        .append("off_obj_ext", offObjExt)
                        .append("off_obj_md5", offObjMd5)
                        .append("off_obj_size", offObjSize)
                        .append("off_obj_offset", offObjOffset);
        return builder.toString();
    }
}
