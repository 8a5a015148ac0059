/*
 * A Runnable that loads region labels from the app resources into Labels. It uses the static
 * AppManager.context, not the appManager it holds.
 */
package com.taobao.wwseller.login.utils;

import com.taobao.wwseller.goodfriend.config.Labels;

/*
 * 将资源文件中的region的值写入到模块中
 */
final class ResourceLoadTask implements Runnable {
	final AppManager appManager;

	ResourceLoadTask(AppManager paramAppManager) {
		this.appManager = paramAppManager;
	}

	@Override
	public final void run() {
		Labels.loadRegions(AppManager.context.getResources());
	}
}
