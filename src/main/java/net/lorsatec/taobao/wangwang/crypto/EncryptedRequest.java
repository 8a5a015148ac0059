/*
 * Plain holder pairing a session id with an already-encrypted payload string; encryptRequest fills
 * it through the two-argument constructor and hands it to a JSON serialiser. Only getters exist,
 * so fields are set at construction.
 */
package net.lorsatec.taobao.wangwang.crypto;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class EncryptedRequest {
    private String sid;
    private String requestData;
    
    public EncryptedRequest(){}

    public EncryptedRequest(String sid,String requestData){
		this.sid = sid;
		this.requestData  = requestData;
    }
    public final String getSid() {
        return this.sid;
    }

    public final String getRequestData() {
        return this.requestData;
    }

    @Override
    public final String toString() {
        return new ToStringBuilder(this)
                .append("sid", this.sid)
                .append("requestdata", this.requestData).toString();
    }
}
