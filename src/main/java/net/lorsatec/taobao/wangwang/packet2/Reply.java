/*
 * Base for decoded replies. parse takes a raw packet and finds the body after the header and any
 * extension data. It decrypts the body if flagged, checks a byte-sum checksum, inflates the body
 * if flagged, and then passes a positioned buffer to the subclass's readBody. Call setHeader
 * before parse, since the offsets and flags all come from the header. The outcome is reported
 * through the parsed flag, checksumError and the public flag byte.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.ZlibInflater;
import net.lorsatec.taobao.wangwang.crypto.PacketCipher;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public abstract class Reply {

    protected String charset = "GBK";

    private boolean parsed = true;

    private int checksumError;

    public int flag;

    private PacketHeader header = new PacketHeader();

    public final void setHeader(PacketHeader header)
    {
        this.header = header;
    }

    public abstract void readBody(PacketBuffer buffer);

    public final void parse(byte data[]) {
        PacketBuffer buffer = new PacketBuffer();
        PacketHeader header = this.header;
        // The body starts at the packet length plus the extension data length. For example, a
        // header length of 24 with no extension data in a 100-byte packet gives a 76-byte
        // bodyLength below.
        int bodyOffstart = header.getPackLen();
        int bodyoffset = header.getExtDataLength();
        int bodyOffset = bodyOffstart + bodyoffset;
        // Rejects negative or oversized offsets and packets under 22 bytes. This also keeps the
        // checksum read at bytes 20 and 21 within the array.
        if (bodyOffstart < 0 || bodyoffset < 0 || bodyOffset < 0
                || bodyOffset > data.length || data.length < 22)
        {
            parsed = false;
            return;
        }
        int bodyLength = data.length - bodyOffset;
        buffer.setPosition(bodyOffset);
        // A tagged string is read and stored as the header's extension data only when reserved is
        // 1.
        if (1 == header.getReserved())
        {
            String extData = PacketCodec.readTaggedString(buffer);
            header.setExtData(extData);
        }
        byte encryptFlag = header.getEncrypt();
        String encryptKey = header.getEncryptKey();
        byte body[] = new byte[bodyLength];
        int offset = bodyOffset;
        if (offset < 0 || offset > data.length - bodyLength)
        {
            parsed = false;
            return;
        }
        System.arraycopy(data, offset, body, 0, bodyLength);
        if (1 == encryptFlag)
        {
            body = PacketCipher.crypt(encryptKey, body, 0);
            // The decrypted body is copied back over the packet, so the checksum and the later
            // reads from data see the decrypted bytes.
            System.arraycopy(body, 0, data, offset, bodyLength);
        }
        buffer.setData(body);
        // the checksum is stored at byte 20 of the packet
        short sum2 = PacketCodec.bytesToBigShort(data, 20);
        // The sum covers only the body bytes from bodyOffset. A mismatch sets checksumError and
        // skips readBody entirely, and parsed keeps its value.
        int sum = PacketCodec.byteSum(data, bodyOffset, body.length);
        if (sum2 != sum)
        {
            checksumError = 1;
        } else {
            if (1 == header.getCompress())
            {
                int pos = buffer.getPosition();
                byte lengByte[] = new byte[4];
                byte all[] = buffer.getData();
                if (all == null || all.length < 4 || data.length < 24)
                {
                    parsed = false;
                    return;
                }
                System.arraycopy(all, 0, lengByte, 0, 4);
                byte srcData[] = new byte[all.length - 4];
                System.arraycopy(all, 4, srcData, 0, srcData.length);
                byte decodeData[];
                try
                {
                    decodeData = ZlibInflater.inflate(srcData);
                } catch (IllegalArgumentException e)
                {
                    // A corrupt or truncated compressed body is rejected like the bounds failures.
                    parsed = false;
                    return;
                }
                byte headBody[] = new byte[24];
                System.arraycopy(data, 0, headBody, 0, 24);
                // The packet becomes its first 24 bytes followed by the inflated body. The read
                // position taken before inflation is then used against this new array.
                data = PacketCodec.concatBytes(headBody, decodeData);
            }
            int eposit = buffer.getPosition();
            if (eposit < data.length)
            {
                flag = data[eposit];
                eposit++;
                buffer.setPosition(eposit);
                buffer.setData(data);
                readBody(buffer);
                parsed = buffer.enabled;
            }
        }
    }

    /**
     * Getter of the property <tt>checksumError</tt>
     * @return  Returns the checksumError.
     */
    public final int getChecksumError() {
        return this.checksumError;
    }
}
