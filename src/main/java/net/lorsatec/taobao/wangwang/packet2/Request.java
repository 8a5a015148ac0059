/*
 * Base for outgoing packets. Subclasses supply the command id, body length, header flags and
 * writeBody, and encode joins the header bytes, body, checksum and optional encryption into one
 * array. getHeader refreshes the command id and body length on every call. getBuffer allocates the
 * body buffer once, sized from getBodyLength passed through alignTo8, so set every field that
 * affects the length before the first encode. The two encode methods differ only in where a
 * missing encryption key comes from.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.HeaderEncoder;
import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.config.SessionCache;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public abstract class Request
{
    private boolean includeHeader = true;

    public int headerVersion = 1;

    public int sequenceNo = -1;

    protected String charset = "GBK";

    private PacketHeader header = new PacketHeader();

    private PacketBuffer buffer;

    public int serviceId;

    public Request()
    {
        // This calls the subclass's getCommandId from the superclass constructor, before subclass
        // fields are initialized, so that method must not depend on instance state. Every subclass
        // shown returns a constant.
        header.setCmd(getCommandId());
    }

    /**
     * Setter of the property <tt>header</tt>
     * @param header  header to set.
     */
    public final void setHeader(PacketHeader header) {
        int cmd = getCommandId();
        header.setCmd(cmd);
        int length = getBodyLength();
        header.setBodyLength(length);
        this.header = header;
    }

    public abstract void writeBody(PacketBuffer buffer);

    public abstract int getCommandId();

    public abstract int getBodyLength();

    public abstract int getHeaderFlags();

    public final byte[] encode(String defaultEncryptKey)
    {
        PacketHeader header = getHeader();
        byte headerData[] = HeaderEncoder.buildHeader(header);
        PacketBuffer buffer = getBuffer();
        // Writing starts at 1 when header flags are nonzero, because getBuffer has already placed
        // the flags byte at index 0.
        buffer.setPosition(getHeaderFlags() != 0 ? 1 : 0);
        writeBody(buffer);
        byte bodyData[] = buffer.getData();
        if (bodyData != null && bodyData.length > 0)
            headerData = PacketCodec.concatBytes(headerData, bodyData);
        // fillChecksum runs on the joined array before any encryption below.
        PacketUtil.fillChecksum(this, headerData);
        header = getHeader();
        byte encryptFlag = header.getEncrypt();
        String encryptKey = header.getEncryptKey();
        byte encodeData[] = getBuffer().getData();
        // A null or empty key on an encrypting header falls back to the argument, and that key is
        // stored on the header for later calls.
        if (1 == encryptFlag && (encryptKey == null || encryptKey.length() == 0))
        {
            encryptKey = defaultEncryptKey;
            header.setEncryptKey(encryptKey);
        }
        if (1 == encryptFlag && encryptKey != null && encryptKey.length() > 0)
        {
            int bodyOffstart = header.getPackLen();
            int bodyoffset = header.getExtDataLength();
            int bodyOffset = bodyOffstart + bodyoffset;
            byte cryptData[] = PacketCipher.crypt(encryptKey, encodeData, 1);
            // The encrypted bytes overwrite the body in place, at the packet length plus the
            // extension length. Reply.parse reads from this same offset.
            System.arraycopy(cryptData, 0, headerData, bodyOffset, encodeData.length);
        }
        return headerData;
    }

    public final byte[] encodeWithDefaultKey()
    {
        PacketHeader header = getHeader();
        byte headerData[] = HeaderEncoder.buildHeader(header);
        PacketBuffer buffer = getBuffer();
        buffer.setPosition(getHeaderFlags() != 0 ? 1 : 0);
        writeBody(buffer);
        byte bodyData[] = buffer.getData();
        if (bodyData != null && bodyData.length > 0)
            headerData = PacketCodec.concatBytes(headerData, bodyData);
        PacketUtil.fillChecksum(this, headerData);
        header = getHeader();
        byte encryptFlag = header.getEncrypt();
        String encryptKey = header.getEncryptKey();
        byte encodeData[] = getBuffer().getData();
        if (1 == encryptFlag && (encryptKey == null || encryptKey.length() == 0))
        {
            // Here the fallback key comes from the shared session map entry encryptKey. If that
            // entry is absent, the key stays null and the body is sent unencrypted.
            encryptKey = (String)SessionCache.sessionMap.get("encryptKey");
            header.setEncryptKey(encryptKey);
        }
        if (1 == encryptFlag && encryptKey != null && encryptKey.length() > 0)
        {
            int bodyOffstart = header.getPackLen();
            int bodyoffset = header.getExtDataLength();
            int bodyOffset = bodyOffstart + bodyoffset;
            byte cryptData[] = PacketCipher.crypt(encryptKey, encodeData, 1);
            System.arraycopy(cryptData, 0, headerData, bodyOffset, encodeData.length);
        }
        return headerData;
    }

    /**
     * Getter of the property <tt>header</tt>
     * @return  Returns the header.
     */
    public final PacketHeader getHeader() {

        int cmd = getCommandId();
        header.setCmd(cmd);
        int length = getBodyLength();
        header.setBodyLength(length);
        return this.header;
    }

    /**
     * Getter of the property <tt>buffer</tt>
     * @return  Returns the buffer.
     */
    public final PacketBuffer getBuffer() {
        if (buffer == null)
        {
            buffer = new PacketBuffer();
            int length = getBodyLength();
            // The size is fixed by alignTo8 on this first call, so later changes to the body
            // length do not resize the buffer.
            length = PacketCodec.alignTo8(length);
            byte data[] = new byte[length];
            buffer.setData(data);
            buffer.setPosition(0);
            int headerFlags = getHeaderFlags();
            if (headerFlags != 0)
            {
                buffer.getData()[0] = (byte)headerFlags;
                buffer.setPosition(1);
            }
        }
        return buffer;
    }

}
