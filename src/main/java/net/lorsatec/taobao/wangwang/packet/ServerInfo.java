package net.lorsatec.taobao.wangwang.packet;

/**
 * port is 0 and ip is null until they are set. toString prints them as they are, for example "ip:
 * null port: 0".
 */
public final class ServerInfo {
	private String ip;
	private int port;

	public final String getHost() {
		return this.ip;
	}

	public final void setPort(int port) {
		this.port = port;
	}

	public final void setHost(String ip) {
		this.ip = ip;
	}

	public final int getPort() {
		return this.port;
	}

	@Override
	public final String toString() {
		return "ip: " + this.ip + " port: " + this.port;
	}
}
