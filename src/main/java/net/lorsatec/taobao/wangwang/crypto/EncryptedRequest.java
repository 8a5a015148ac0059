package net.lorsatec.taobao.wangwang.crypto;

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
        return new org.a.a.a.a.a(this)
                .a("sid", this.sid)
                .a("requestdata", this.requestData).toString();
    }
}
