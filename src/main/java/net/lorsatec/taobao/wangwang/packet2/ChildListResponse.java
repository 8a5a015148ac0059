/*
 * Decodes a reply that lists child accounts. The body holds a return code, a status byte and a
 * 64-byte parent uid, then a counted list of ChildInfo entries, each with a 64-byte id and a
 * 32-byte nick. Fixed-width strings are trimmed before they are stored.
 */
package net.lorsatec.taobao.wangwang.packet2;

import java.util.ArrayList;
import java.util.List;

import net.lorsatec.taobao.wangwang.codec.PacketCodec;
import net.lorsatec.taobao.wangwang.codec.PacketUtil;
import net.lorsatec.taobao.wangwang.stream.PacketBuffer;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class ChildListResponse extends Reply {
	
    private byte retCode;
    private byte mulStatus;
    private String parentUid;
    private List childList; // ChildInfo

	public ChildListResponse() {
	    childList = new ArrayList();
    }

	@Override
	public final void readBody(PacketBuffer buf) {
		retCode = PacketCodec.readTaggedByte(buf);
		mulStatus = PacketCodec.readTaggedByte(buf);
		// trim strips leading and trailing characters up to U+0020, NUL included, which removes
		// the padding of the fixed-width field.
		parentUid = PacketCodec.readTaggedFixedString(buf,64).trim();
		int childCount = PacketUtil.readVarInt(buf);
		for (int i = 0; i < childCount; i++) {
		    // Each entry begins with one byte that is skipped by moving the position forward by
		    // one before the fixed-width fields are read.
		    int pos = buf.getPosition();
		    buf.getData();
		    pos++;
		    buf.setPosition(pos);
		    String childId = PacketCodec.readTaggedFixedString(buf, 64);
		    String childNick = PacketCodec.readTaggedFixedString(buf,32);
		    ChildInfo childInfo = new ChildInfo(childId.trim(), childNick.trim());
		    childList.add(childInfo);
	    }
    }
	
	@Override
	public final String toString() {
		return new ToStringBuilder(this)
		.append("retcode", retCode)
		.append("mulStatus", mulStatus)
		.append("parentUid", parentUid)
		.append("childList", childList)
		.toString();
	}

}
