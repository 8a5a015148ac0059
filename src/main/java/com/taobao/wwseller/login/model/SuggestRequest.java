package com.taobao.wwseller.login.model;

/**
 * Feedback request: the client description and the suggestion, each already in JSON.
 */
public final class SuggestRequest {

	private String clientInfo;
	private String content;

	public final String getClientInfo() {
		return clientInfo;
	}

	public final void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public final String getContent() {
		return content;
	}

	public final void setContent(String content) {
		this.content = content;
	}
}
