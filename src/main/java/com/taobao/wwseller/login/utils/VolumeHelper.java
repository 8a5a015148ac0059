/*
 * Plays sound effects on a new SoundPlayTask thread, skipping type 3 and dropping calls that come
 * within 2 seconds of the last accepted one. audioManager is read from AppManager.context at class
 * load, so that context must be set first.
 */
package com.taobao.wwseller.login.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;

//声音模块
public class VolumeHelper {

	static AudioManager audioManager = (AudioManager) AppManager.context
			.getSystemService(Context.AUDIO_SERVICE);
	static MediaPlayer mediaPlayer;

	private static long lastPlayTime = 0;

	public static void playSoundEffect(int soundType) {
		// 类型3的声音不播放
		if(soundType == 3){
			return;
		}
		// 两秒内只播放一次
		long now = SystemClock.elapsedRealtime();
		// Example: calls at 10000, 11500 and 12000 ms since boot play, drop, then play. A clock
		// reading below the stored time is also accepted.
		if (now - lastPlayTime >= 2000 || now - lastPlayTime<0) {
			lastPlayTime = now;
			new Thread(new SoundPlayTask(soundType)).start();
		}
	}
}
