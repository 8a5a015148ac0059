/*
 * Holds the fixed 24-byte header shared by the offline-file packets and joins it to a body that a
 * subclass supplies. An outgoing packet goes through encode, which asks the subclass for its body
 * length and body bytes, sums the body into the check word and puts the header in front. An
 * incoming packet is filled in two steps: readHeader with the raw header bytes, then decodeBody
 * with the body bytes, which passes a buffer at position 0 to the subclass readBody. Subclasses
 * choose the command number, the body size and the order of the body fields.
 */
package net.lorsatec.taobao.wangwang.offlinefile;

import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 基础包
 */
public abstract class BasePacket {

    /**
     * 标志位
     */
    private byte tag = (byte) 0x8f;

    /**
     * 版本号
     */
    private short version = 0x0100;

    /**
     * session
     */
    private int session = 0;

    /**
     * 封包序列号
     */
    private int sequence = 0;

    /**
     * 校验字
     */
    private short checkWord = 0;

    /**
     * 包体大小
     */
    private int bodyLength;

    /**
     * 算法标志
     */
    private byte cryptFlag = 0;

    /**
     * 预留
     */
    private int reserved = 0;

    /**
     * 协议号
     */
    private short cmd;

    /**
     * 封包开关
     */
    public int closeFlag = 1;

    /**
     * 封包缓存开关
     */
    public int cached = 0;

    /**
     * 缓存字节
     */
    public byte[] cachedBytes;

    /**
     * 获取该数据包的协议号
     * @return 协议号
     */
    public abstract short getCmd();

    /**
     * 写出包体
     * @param os 输出
     */
    public abstract void writeBody(final PacketBuffer os);

    /**
     * 获取包体长度
     * @return 包体长度
     */
    public abstract int getBodyLength();

    /**
     * 读取包体
     * @param is 输入
     */
    public abstract void readBody(final PacketBuffer is);

    /**
     * 设置Cmd
     * @param cmd Cmd
     */
    public final void setCmd(short cmd) {
        // Only stores the value. encode takes the header value straight from getCmd(), readHeader
        // overwrites this field from received bytes, and toString shows whatever is stored.
        this.cmd = cmd;
    }

    /**
     * 读取包头
     * @param header 包头
     */
    public final void readHeader(final byte[] header) {
        // Reads the same offsets that encode writes: tag at 0, version at 1, cmd at 3, session at
        // 5, sequence at 9, check word at 13, body length at 15, crypt flag at 19 and reserved at
        // 20. An array shorter than 20 bytes fails at the direct read of index 19.
        tag = header[0];
        version = PacketCodec.bytesToShort(header, 1);
        cmd = PacketCodec.bytesToShort(header, 3);
        session = PacketCodec.bytesToUnsignedInt(header, 5);
        sequence = PacketCodec.bytesToUnsignedInt(header, 9);
        checkWord = PacketCodec.bytesToBigShort(header, 13);
        // decodeBody never compares the body it is given with this received length.
        bodyLength = PacketCodec.bytesToUnsignedInt(header, 15);
        cryptFlag = header[19];
        reserved = PacketCodec.bytesToUnsignedInt(header, 20);
    }

    /**
     * 解码包体
     * @param body 包体
     */
    public final void decodeBody(final byte[] body) {
        // A fresh buffer at position 0 makes the subclass readBody start at the first body byte.
        // Each subclass reads its fields strictly in sequence with no field markers.
        final PacketBuffer bodyStream = new PacketBuffer();
        bodyStream.setData(body);
        bodyStream.setPosition(0);
        readBody(bodyStream);
    }

    /**
     * 设置默认的包体长度。一定是520
     */
    public final void setDefaultBodyLength() {
        // The two request subclasses call this from getBodyLength, which keeps this field equal to
        // the 520 they return.
        this.bodyLength = 0x0208;
    }

    /**
     * 封包
     * @return 字节包
     */
    public final byte[] encode() {
        // When cached is nonzero, the stored cachedBytes are returned unchanged and nothing is
        // rebuilt, so field changes made after caching never reach the output.
        if (cached == 0) {

            byte[] body;
            {
                // The buffer is sized by getBodyLength(). For the reply classes, which return 0
                // and write nothing, it starts as an empty array and the check word sums to 0.
                final byte[] bodyBytes = new byte[getBodyLength()];
                final PacketBuffer os = new PacketBuffer();
                os.setData(bodyBytes);
                os.setPosition(0);
                writeBody(os);
                // The check word is summed over this array, not over the bodyLength value.
                body = os.getData();
            }


            // 校验字为包体各字节无符号值之和
            int byteSum = 0;
            // Adding 256 to a negative byte makes it count as 0 to 255, so 0xFF (-1) adds 255. The
            // total is then cut to 16 bits: 520 bytes of 0xFF sum to 132600, which becomes 1528.
            for (int i = 0; i < body.length; i++) {
                if (body[i] < 0) {
                    byteSum += 256 + body[i];
                }
                else {
                    byteSum += body[i];
                }
            }
            checkWord = (short) byteSum;


            // The hex offsets below match the decimal ones in readHeader: 0x0d is 13, 0x0f is 15
            // and 0x14 is 20.
            final int headerLen = 24;
            final byte[] header = new byte[headerLen];
            header[0] = tag;
            PacketCodec.writeShort(header, version, 0x0001);
            // The command and length come from getCmd() and getBodyLength(), not from the stored
            // fields, so each subclass's constants are what go into the header. In several
            // subclasses these calls also update those fields.
            PacketCodec.writeShort(header, getCmd(), 0x0003);
            PacketCodec.writeInt(header, session, 0x0005);
            PacketCodec.writeInt(header, sequence, 0x0009);
            PacketCodec.writeShort(header, checkWord, 0x000d);
            PacketCodec.writeInt(header, getBodyLength(), 0x000f);
            header[19] = cryptFlag;
            PacketCodec.writeInt(header, reserved, 0x0014);

            return PacketCodec.concatBytes(header, body);
        }
        else {
            return cachedBytes;
        }
    }

    @Override
    public String toString() {
        // Includes closeFlag, which is not part of the encoded header. The cmd shown is the stored
        // field, which stays 0 until setCmd, a subclass getCmd that calls it, or readHeader has
        // run.
        final ToStringBuilder builder =
                new ToStringBuilder(this)
                        .append("tag", tag)
                        .append("version", version)
                        .append("cmd", cmd)
                        .append("session", session)
                        .append("sequence", sequence)
                        .append("checkworkd", checkWord)
                        .append("bodylen", bodyLength)
                        .append("cryptflag", cryptFlag)
                        .append("reserved", reserved)
                        .append("closeflag", closeFlag);
        return builder.toString();
    }
}
