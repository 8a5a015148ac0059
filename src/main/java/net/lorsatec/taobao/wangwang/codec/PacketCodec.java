/*
 * Encodes and decodes fields inside a PacketBuffer's byte array at its current position, moving
 * the position past each field it handles. Multi-byte integers are big-endian. Tagged variants put
 * a one-byte type tag before the value: 2 for byte, 4 for short, 6 for int, 7 for long, 64 for
 * length-prefixed bytes or strings, and 80 for an array, followed by the element tag. Readers that
 * meet an unexpected tag or an impossible length clear the buffer's enabled flag, which is the
 * shared error signal a caller checks after a run of reads. Writers encode strings as GBK, and
 * readers decode with ImConstants.encoding or UTF-8.
 */
package net.lorsatec.taobao.wangwang.codec;

import java.io.UnsupportedEncodingException;

import net.lorsatec.taobao.wangwang.config.ImConstants;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;

public final class PacketCodec {
    // XOR over the first 24 bytes of the packet
    public static byte xorChecksum(byte[] pktPayload) {
        byte brc = (byte) 0x00;
        for (int i = 0; i < 24; i++)
            brc = (byte) (pktPayload[i + 0] ^ brc);
        return brc;
    }

    /**
     * Counts the GBK bytes plus 4 for the int length prefix. Example: "ab" gives 2 + 4 = 6. A null
     * or empty string gives 0, with no prefix counted. The 1-byte tag written by writeTaggedString
     * is not included.
     */
    public static int gbkSizeWithHeader(String text) {
        int byteCount = 0;

        if (text != null && text.length() != 0) {
            try {
                byteCount = text.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byteCount = (4 + byteCount);
        }

        return byteCount;
    }

    /**
     * Writes 4 big-endian bytes at byteOffset and returns 4. This lets callers advance with curPos
     * = writeInt(...) + curPos. The target array must have room, or arraycopy throws.
     */
    public static int writeInt(byte[] buffer, int value, int byteOffset) {
        byte[] intBytes = intToBytes(value);
        System.arraycopy(intBytes, 0, buffer, byteOffset, intBytes.length);
        return intBytes.length;
    }

    public static int writeLong(byte[] buffer, long value, int byteOffset) {
        byte[] longBytes = longToBytes(value);
        System.arraycopy(longBytes, 0, buffer, byteOffset, longBytes.length);
        return longBytes.length;
    }

    public static int writeShort(byte[] buffer, short value, int byteOffset) {
        byte[] shortBytes = shortToBytes(value);
        System.arraycopy(shortBytes, 0, buffer, byteOffset, shortBytes.length);
        return shortBytes.length;
    }

    /**
     * Reads 8 untagged big-endian bytes at the current position and always advances by 8.
     */
    public static long readLong(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();

        long longValue = bytesToLong(pktBuf.getData(), curPos);
        pktBuf.setPosition(curPos + 8);

        return longValue;
    }

    /**
     * Reads exactly strLen bytes, with no tag and no length prefix. The position moves only after
     * decoding succeeds. On UnsupportedEncodingException it returns "" and leaves the position
     * where it was.
     */
    public static String readFixedString(PacketBuffer pktBuf, int strLen) {
        String string = "";
        int curPos;

        try {
            curPos = pktBuf.getPosition();

            byte[] packetData = pktBuf.getData();
            byte[] tmpStr = new byte[strLen];
            System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);

            string = decodeString(tmpStr, ImConstants.encoding);
            pktBuf.setPosition(curPos + tmpStr.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return string;
    }

    public static String decodeString(byte[] bytes, String encoding) throws UnsupportedEncodingException {
        String s = new String(bytes, encoding);

        return s;
    }

    /**
     * Gives the same big-endian result as bytesToBigShort, going through a two-byte copy. Example:
     * bytes 01 02 give 258.
     */
    public static short bytesToShort(byte[] bb, int index) {
        byte[] b = new byte[2];
        System.arraycopy(bb, index, b, 0, 2);

        return (short) ((short) ((b[1] & 0xff) << 0) + (short) ((b[0] & 0xff) << 8));
    }

    /**
     * Writes 2 bytes, tag 2 and then the value, which readTaggedByte expects.
     */
    public static void writeTaggedByte(PacketBuffer pktBuf, byte value) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 2;
        packetData[curPos++] = value;
        pktBuf.setPosition(curPos);
    }

    /**
     * Writes 9 bytes: tag 7 followed by 8 big-endian bytes, the layout readTaggedLong reads.
     */
    public static void writeTaggedLong(PacketBuffer pktBuf, long value) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 7;
        curPos = writeLong(packetData, value, curPos) + curPos;
        pktBuf.setPosition(curPos);
    }

    /**
     * Layout is tag 64, a 4-byte GBK length, and then the bytes. Example: "ab" becomes 40 00 00 00
     * 02 61 62, which is 7 bytes. A null string throws NullPointerException.
     */
    public static void writeTaggedString(PacketBuffer pktBuf, String string) {
        byte[] packetData = pktBuf.getData();
        byte[] gbkBytes = null;

        try {
            gbkBytes = string.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        int fixedStrLen = gbkBytes.length;

        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 64;
        curPos = writeInt(packetData, fixedStrLen, curPos) + curPos;
        System.arraycopy(gbkBytes, 0, packetData, curPos, gbkBytes.length);
        pktBuf.setPosition(curPos + gbkBytes.length);
    }

    /**
     * The field is fixed-width: the position always advances by bufLen, whatever the string's
     * length. Bytes in the field past the string are not written, so they keep whatever the array
     * already held.
     */
    public static void writeFixedString(PacketBuffer pktBuf, String string, int bufLen) {
        byte[] packetData = pktBuf.getData();
        byte[] gbkBytes = null;

        try {
            gbkBytes = string.getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A string whose GBK form is longer than the field clears the enabled flag.
        if (gbkBytes.length > bufLen) {
            pktBuf.enabled = false;
        }

        int curPos = pktBuf.getPosition();

        System.arraycopy(gbkBytes, 0, packetData, curPos, gbkBytes.length);
        pktBuf.setPosition(curPos + bufLen);
    }

    /**
     * Writes 3 bytes: tag 4 followed by a big-endian short.
     */
    public static void writeTaggedShort(PacketBuffer pktBuf, short value) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 4;
        curPos = writeShort(packetData, value, curPos) + curPos;
        pktBuf.setPosition(curPos);
    }

    /**
     * Uses the same tag-64, length-prefixed layout as writeTaggedString, so readTaggedBytes and
     * readTaggedString can each read what the other side wrote.
     */
    public static void writeTaggedBytes(PacketBuffer pktBuf, byte[] bytes) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 64;
        curPos = curPos + writeInt(packetData, bytes.length, curPos);
        System.arraycopy(bytes, 0, packetData, curPos, bytes.length);
        pktBuf.setPosition(curPos + bytes.length);
    }

    /**
     * Layout is 80, then element tag 6, then a 4-byte count, then each int as 4 untagged bytes.
     * Example: {1, 2} takes 2 + 4 + 8 = 14 bytes.
     */
    public static void writeIntArray(PacketBuffer pktBuf, int[] intArray) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 80;
        packetData[curPos++] = 6;

        curPos = writeInt(packetData, intArray.length, curPos) + curPos;

        for (int i = 0; i < intArray.length; i++) {
            curPos = writeInt(packetData, intArray[i], curPos) + curPos;
        }

        pktBuf.setPosition(curPos);
    }

    /**
     * Layout is 80, then element tag 64, then a 4-byte count. Each element follows as a 4-byte GBK
     * length plus its bytes, with no per-element tag. A null element throws NullPointerException.
     */
    public static void writeStringArray(PacketBuffer pktBuf, String[] stringArray) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 80;
        packetData[curPos++] = 64;

        curPos = writeInt(packetData, stringArray.length, curPos) + curPos;
        // The position is stored here because the loop below re-reads it from the buffer on each
        // pass.
        pktBuf.setPosition(curPos);

        for (int i = 0; i < stringArray.length; i++) {
            String string = stringArray[i];
            packetData = pktBuf.getData();
            byte[] gbkBytes = null;

            try {
                gbkBytes = string.getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            int fixedStrLen = gbkBytes.length;

            curPos = pktBuf.getPosition();

            curPos = writeInt(packetData, fixedStrLen, curPos) + curPos;
            System.arraycopy(gbkBytes, 0, packetData, curPos, gbkBytes.length);
            pktBuf.setPosition(curPos + gbkBytes.length);
        }
    }

    /**
     * Fills from the last index back, so index 0 holds the most significant byte. Example:
     * 0x01020304 becomes {01, 02, 03, 04}. Negative values work too, because each step keeps only
     * the low 8 bits.
     */
    public static byte[] intToBytes(int intValue) {
        byte[] b = new byte[4];

        for (int i = b.length - 1; i >= 0; i--) {
            b[i] = new Integer(intValue & 0xff).byteValue(); // 保留8位
            intValue >>= 8; // 向右移8位
        }

        return b;
    }

    // long Byte
    private static byte[] longToBytes(long value) {
        // Big-endian, like intToBytes: index 0 receives the top byte after seven shifts of 8 bits.
        byte[] b = new byte[8];

        for (int i = b.length - 1; i >= 0; i--) {
            b[i] = new Long(0xff & value).byteValue();
            value >>= 8;
        }

        return b;
    }

    // short TO byte[]
    private static byte[] shortToBytes(short value) {
        // Index 0 takes the high byte and index 1 the low byte, matching bytesToBigShort.
        byte[] b = new byte[2];
        b[0] = (byte) ((value >> 8) & 0xff);
        b[1] = (byte) (value & 0xff);

        return b;
    }

    /**
     * Always returns a new array with the header first. If one side is null or empty, the result
     * is a clone of the other side. A null payload with a non-empty header also falls to that
     * case, but both being null or empty throws NullPointerException.
     */
    public static byte[] concatBytes(byte[] headerBytes, byte[] payloadBytes) {
        if (headerBytes == null || headerBytes.length == 0) {
            return (byte[]) payloadBytes.clone();
        }

        if (payloadBytes == null || payloadBytes.length == 0) {
            return (byte[]) headerBytes.clone();
        }

        byte[] concatBytes = new byte[headerBytes.length + payloadBytes.length];
        System.arraycopy(headerBytes, 0, concatBytes, 0, headerBytes.length);
        System.arraycopy(payloadBytes, 0, concatBytes, headerBytes.length, payloadBytes.length);

        return concatBytes;
    }

    public static int alignTo8(int byteLen) {
        // Example: 13 gives (1 + 1) * 8 = 16, and 0 gives 0. An exact multiple still grows by 8,
        // so 16 gives 24.
        return byteLen == 0 ? 0 : ((byteLen / 8) + 1) * 8;
    }

    /**
     * GBK byte count with no prefix added. Null or empty gives 0, and so does a failed encoding
     * lookup.
     */
    public static int gbkLength(String text) {
        int byteCount = 0;

        if (text != null && text.length() != 0) {
            try {
                byteCount = text.getBytes("GBK").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return byteCount;
    }

    /**
     * Reads 4 untagged big-endian bytes and always advances by 4.
     */
    public static int readInt(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();

        int intValue = bytesToInt(pktBuf.getData(), curPos);
        pktBuf.setPosition(curPos + 4);

        return intValue;
    }

    /**
     * Horner-style build in base 256, where adding 256 maps a negative signed byte to the range 0
     * to 255. Example: 00 00 01 80 gives ((0 * 256 + 0) * 256 + 1) * 256 + 128 = 384.
     */
    public static int bytesToUnsignedInt(byte[] bb, int index) {
        int retInt = 0;
        byte[] bytes = new byte[4];
        System.arraycopy(bb, index, bytes, 0, 4);

        for (int i = 0; i < 3; i++) {
            if (bytes[i] >= 0) {
                retInt += bytes[i];
            } else {
                retInt += 256;
                retInt += bytes[i];
            }

            retInt *= 256;
        }

        if (bytes[3] >= 0) {
            retInt += bytes[3];
        } else {
            retInt += 256;
            retInt += bytes[3];
        }

        return retInt;
    }

    /**
     * Expects tag 64 followed by strLen bytes and no length prefix, unlike readTaggedString. On a
     * tag mismatch it still decodes after clearing the enabled flag.
     */
    public static String readTaggedFixedString(PacketBuffer pktBuf, int strLen) {
        String string = "";
        int curPos;

        try {
            curPos = pktBuf.getPosition();
            byte[] packetData = pktBuf.getData();

            if (64 != packetData[curPos]) {
                pktBuf.enabled = false;
            }

            curPos++;

            byte[] tmpStr = new byte[strLen];
            System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);

            string = decodeString(tmpStr, ImConstants.encoding);
            pktBuf.setPosition(curPos + tmpStr.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * Adds each byte as an unsigned value and then narrows the total to short. Example: FF 01
     * gives 255 + 1 = 256. A total above 32767 wraps in the cast.
     */
    public static short byteSum(byte[] byteArray, int startIndex, int len) {
        int sum = 0;

        for (int i = 0; i < len; i++) {
            sum += (byteArray[startIndex + i] < 0) ? (256 + byteArray[startIndex + i]) : byteArray[startIndex + i];
        }

        return (short) sum;
    }

    /**
     * Writes a single byte with no tag and advances by 1.
     */
    public static void writeRawByte(PacketBuffer pktBuf, byte value) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = value;

        pktBuf.setPosition(curPos);
    }

    public static void writeRawLong(PacketBuffer pktBuf, long value) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        byte[] longValue = longToBytes(value);
        System.arraycopy(longValue, 0, packetData, curPos, longValue.length);
        pktBuf.setPosition(longValue.length + curPos);
    }

    public static void writeRawShort(PacketBuffer pktBuf, short shortValue) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        byte[] shortBytes = shortToBytes(shortValue);
        System.arraycopy(shortBytes, 0, packetData, curPos, shortBytes.length);
        pktBuf.setPosition(shortBytes.length + curPos);
    }

    public static int bytesToInt(byte[] bytes, int i) {
        // Big-endian: bytes[i] is the top byte. Each byte is masked with 0xff so sign extension
        // does not leak into the higher bits.
        return (int) ((int) ((bytes[i + 3] & 0xff) << 0) + (int) ((bytes[i + 2] & 0xff) << 8) + (int) ((bytes[i + 1] & 0xff) << 16) + (int) ((bytes[i + 0] & 0xff) << 24));
    }

    /**
     * Reads 2 untagged big-endian bytes and advances by 2.
     */
    public static short readShort(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();

        short shortValue = bytesToBigShort(pktBuf.getData(), curPos);
        pktBuf.setPosition(curPos + 2);

        return shortValue;
    }

    /**
     * Writes 5 bytes: tag 6 followed by a big-endian int.
     */
    public static void writeTaggedInt(PacketBuffer pktBuf, int value) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        packetData[curPos++] = 6;
        curPos = writeInt(packetData, value, curPos) + curPos;
        pktBuf.setPosition(curPos);
    }

    /**
     * Expects a 4-byte length prefix with no tag. When the length is invalid it returns "" and
     * does not move the position.
     */
    public static String readString(PacketBuffer pktBuf) {
        String string = "";
        int curPos = pktBuf.getPosition();

        byte[] packetData = pktBuf.getData();
        int strLen = bytesToInt(packetData, curPos);
        curPos += 4;
        // A prefix with its high bit set reads as a negative length. Such a length, or one running
        // past the array end, is rejected before any allocation.
        if (!fitsInBuffer(packetData, curPos, strLen)) {
            pktBuf.enabled = false;
            return string;
        }
        byte[] tmpStr = new byte[strLen];
        System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);

        try {
            string = decodeString(tmpStr, ImConstants.encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        pktBuf.setPosition(curPos + tmpStr.length);

        return string;
    }

    public static short bytesToBigShort(byte[] bytes, int i) {
        // Example: bytes 80 00 give -32768, because the narrowing cast keeps the sign bit.
        return (short) ((short) ((bytes[i + 1] & 0xff) << 0) + (short) ((bytes[i + 0] & 0xff) << 8));
    }

    /**
     * Writes 4 untagged big-endian bytes and advances by 4.
     */
    public static void writeRawInt(PacketBuffer pktBuf, int intValue) {
        byte[] packetData = pktBuf.getData();
        int curPos = pktBuf.getPosition();

        byte[] intBytes = intToBytes(intValue);
        System.arraycopy(intBytes, 0, packetData, curPos, intBytes.length);
        pktBuf.setPosition(intBytes.length + curPos);
    }

    /**
     * Expects tag 7 followed by 8 bytes. A wrong tag clears the enabled flag, but the following 8
     * bytes are still decoded and consumed.
     */
    public static long readTaggedLong(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();

        if (7 != pktBuf.getData()[curPos]) {
            pktBuf.enabled = false;
        }

        curPos += 1;

        long longValue = bytesToLong(pktBuf.getData(), curPos);
        pktBuf.setPosition(curPos + 8);

        return longValue;
    }

    private static long bytesToLong(byte[] bb, int i) {
        // Each byte is widened to long before shifting. Shifting an int by 32 or more would use
        // the count modulo 32 and place the byte in the wrong position.
        return ((long) (bb[i + 7] & 0xff) << 0) + ((long) (bb[i + 6] & 0xff) << 8)
                + ((long) (bb[i + 5] & 0xff) << 16) + ((long) (bb[i + 4] & 0xff) << 24)
                + ((long) (bb[i + 3] & 0xff) << 32) + ((long) (bb[i + 2] & 0xff) << 40)
                + ((long) (bb[i + 1] & 0xff) << 48) + ((long) (bb[i + 0] & 0xff) << 56);
    }

    private static boolean fitsInBuffer(byte[] data, int offset, int len) {
        // The form len <= data.length - offset avoids the int overflow that offset + len could
        // hit. Checking offset <= data.length first keeps that subtraction from going negative.
        // Example: with length 10 and offset 6, len 4 passes and len 5 fails.
        return len >= 0 && offset >= 0 && offset <= data.length && len <= data.length - offset;
    }

    /**
     * Same layout as readTaggedString, but it returns the raw bytes. An invalid length gives an
     * empty array and leaves the position unchanged.
     */
    public static byte[] readTaggedBytes(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();
        byte[] packetData = pktBuf.getData();

        if (64 != packetData[curPos]) {
            pktBuf.enabled = false;
        }

        curPos++;

        int bytesLen = bytesToInt(packetData, curPos);
        curPos += 4;
        if (!fitsInBuffer(packetData, curPos, bytesLen)) {
            pktBuf.enabled = false;
            return new byte[0];
        }
        byte[] bytes = new byte[bytesLen];
        System.arraycopy(packetData, curPos, bytes, 0, bytesLen);
        pktBuf.setPosition(curPos + bytesLen);

        return bytes;
    }

    /**
     * Reads tag 64, then a 4-byte length, then bytes decoded with ImConstants.encoding. On success
     * it advances by 5 plus the length.
     */
    public static String readTaggedString(PacketBuffer pktBuf) {
        String string = "";
        int curPos;

        try {
            curPos = pktBuf.getPosition();
            byte[] packetData = pktBuf.getData();

            if (64 != packetData[curPos]) {
                pktBuf.enabled = false;
            }

            curPos++;

            int strLen = bytesToInt(packetData, curPos);
            curPos += 4;
            if (!fitsInBuffer(packetData, curPos, strLen)) {
                pktBuf.enabled = false;
                return string;
            }
            byte[] tmpStr = new byte[strLen];
            System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);

            string = decodeString(tmpStr, ImConstants.encoding);
            pktBuf.setPosition(curPos + tmpStr.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * Reads one untagged byte and advances by 1. Reading past the array end throws.
     */
    public static byte readByte(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();
        byte byteValue = pktBuf.getData()[curPos++];

        pktBuf.setPosition(curPos);

        return byteValue;
    }

    /**
     * Expects tag 2 and consumes 2 bytes whether or not the tag matched.
     */
    public static byte readTaggedByte(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();
        byte[] packetData = pktBuf.getData();

        if (2 != packetData[curPos]) {
            pktBuf.enabled = false;
        }

        curPos++;

        byte byteValue = packetData[curPos++];
        pktBuf.setPosition(curPos);

        return byteValue;
    }

    /**
     * Expects tag 6 and consumes 5 bytes in every case.
     */
    public static int readTaggedInt(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();

        if (6 != pktBuf.getData()[curPos]) {
            pktBuf.enabled = false;
        }

        curPos++;
        int intValue = bytesToInt(pktBuf.getData(), curPos);

        pktBuf.setPosition(curPos + 4);

        return intValue;
    }

    /**
     * Expects tag 4 and consumes 3 bytes. The value is read big-endian.
     */
    public static short readTaggedShort(PacketBuffer pktBuf) {
        int curPos = pktBuf.getPosition();

        if (4 != pktBuf.getData()[curPos]) {
            pktBuf.enabled = false;
        }

        curPos++;
        short shortValue = bytesToBigShort(pktBuf.getData(), curPos);

        pktBuf.setPosition(curPos + 2);

        return shortValue;
    }

    /**
     * Same layout as readString: a 4-byte length, then bytes decoded with ImConstants.encoding,
     * with no tag.
     */
    public static String readUntaggedString(PacketBuffer pktBuf) {
        String string = "";
        int curPos;

        try {
            curPos = pktBuf.getPosition();
            byte[] packetData = pktBuf.getData();
            int strLen = bytesToInt(packetData, curPos);
            curPos += 4;
            if (!fitsInBuffer(packetData, curPos, strLen)) {
                pktBuf.enabled = false;
                return string;
            }
            byte[] tmpStr = new byte[strLen];
            System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);

            string = decodeString(tmpStr, ImConstants.encoding);
            pktBuf.setPosition(curPos + tmpStr.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * Tagged like readTaggedString, but always decodes as UTF-8, whatever ImConstants.encoding is.
     */
    public static String readUtf8String(PacketBuffer pktBuf) {
        String string = "";
        int curPos;

        try {
            curPos = pktBuf.getPosition();
            byte[] packetData = pktBuf.getData();

            if (64 != packetData[curPos]) {
                pktBuf.enabled = false;
            }

            curPos++;

            int strLen = bytesToInt(packetData, curPos);
            curPos += 4;
            if (!fitsInBuffer(packetData, curPos, strLen)) {
                pktBuf.enabled = false;
                return string;
            }
            byte[] tmpStr = new byte[strLen];
            System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);

            string = decodeString(tmpStr, "utf-8");
            pktBuf.setPosition(curPos + tmpStr.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return string;
    }

    /**
     * Same layout and decoding as readUntaggedString. Invalid lengths clear the enabled flag and
     * return "".
     */
    public static String readUntaggedGbkString(PacketBuffer pktBuf) {
        String string = "";
        int curPos;

        try {
            curPos = pktBuf.getPosition();
            byte[] packetData = pktBuf.getData();
            int strLen = bytesToInt(packetData, curPos);
            curPos += 4;
            if (!fitsInBuffer(packetData, curPos, strLen)) {
                pktBuf.enabled = false;
                return string;
            }
            byte[] tmpStr = new byte[strLen];
            System.arraycopy(packetData, curPos, tmpStr, 0, tmpStr.length);
            string = decodeString(tmpStr, ImConstants.encoding);
            pktBuf.setPosition(curPos + tmpStr.length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return string;
    }
}
