/*
 * Decodes a reply holding a byte return code, a uid, an XML string and extra data, read in that
 * order. It then cuts every <!-- ... --> block out of the XML and trims the result before
 * getXmlString returns it.
 */
package net.lorsatec.taobao.wangwang.packet2;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class XmlResponse extends Reply {
  private byte retCode;
  private String uid;
  private String xmlString;
  private String extData;
  
  public final String getUid() {
    return uid;
  }

  //Decode the xml string reply
  @Override
  public final void readBody(final PacketBuffer extraData2) {
    retCode = PacketCodec.readTaggedByte(extraData2);
    uid = PacketCodec.readTaggedString(extraData2);
    xmlString = PacketCodec.readTaggedString(extraData2);
    extData = PacketCodec.readTaggedString(extraData2);

    //Remove <!-- --> comments from the xml string
    boolean p = false;
    // startPos records the index of the '<' that opened the current comment, and p stays true
    // while scanning inside one.
    int startPos = -1;
    char[] chars = xmlString.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      if (chars[i] == '<') {
        // A '<' inside an open comment is ignored, so only the first opener counts. A comment that
        // never closes is left in the text unchanged.
        if (p == true) {
          continue;
        }

        if (chars[i + 1] == '!' && chars[i + 2] == '-' && chars[i + 3] == '-') {
          p = true;
          startPos = i;
        }
      } else if (chars[i] == '>') {
        if (p == true) {
          // Only a '>' preceded by two dashes closes the comment, and the span from startPos
          // through i is removed. For "a<!--x-->b", startPos is 1 and i is 8, which leaves "ab".
          // Setting i to startPos - 1 makes the loop resume at the first character after the cut.
          if (chars[i - 1] == '-' && chars[i - 2] == '-') {
            char[] replace = new char[chars.length - (i - startPos + 1)];
            System.arraycopy(chars, 0, replace, 0, startPos);
            System.arraycopy(chars, i + 1, replace, startPos,
                chars.length - i - 1);
            chars = replace;
            i = startPos - 1;
            p = false;
          }
        }
      }
    }

    // Drops leading and trailing whitespace, including any left around comments that were cut at
    // either end.
    xmlString = new String(chars).trim();
  }
  
  public final byte getRetCode() { return retCode; }
  public final String getXmlString() { return xmlString; }
  
  @Override
  public final String toString() {
    return new ToStringBuilder(this)
      .append("retcode", retCode)
      .append("xmlString", xmlString)
      .append("extdata", extData)
      .append("uid", uid)
      .toString();
  }
}
