/*
 * One queued captcha: its id and its Base64-encoded image bytes.
 */
package com.taobao.wwseller.login.ui;

final class CaptchaEntry {
	int id;
	byte[] imageData;
}
