package com.taobao.wwseller.login.activity;

final class UpgradeDialogInfo {
	final StartWwActivity activity;

	String message;

	String url;

	String version;

	UpgradeDialogInfo(final StartWwActivity activity){
		this.activity = activity;
	}
}
