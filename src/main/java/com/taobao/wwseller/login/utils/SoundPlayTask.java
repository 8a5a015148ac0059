/*
 * Plays one notification sound, chosen by soundType, on the shared VolumeHelper.mediaPlayer. It
 * releases the current player, maps types 1 to 4 to a raw resource, creates a new player whose
 * SoundCompletionListener frees it when playback ends, and then starts it. Every access to the
 * shared field happens under the VolumeHelper.audioManager lock.
 */
package com.taobao.wwseller.login.utils;

import android.media.MediaPlayer;

import com.taobao.wwseller.R;

final class SoundPlayTask implements Runnable {
	private final int soundType;

	SoundPlayTask(int i) {
		this.soundType = i;
	}

	@Override
	public final void run() {
		synchronized (VolumeHelper.audioManager) {
			if (VolumeHelper.mediaPlayer != null)
				VolumeHelper.mediaPlayer.release();
		}

		int j = 0;
		switch (this.soundType) {
		case 1:
			j = R.raw.systemmessage;
			break;
		case 2:
			j = R.raw.recv;
			break;
		case 3:
			j = R.raw.online;
			break;
		case 4:
			j = R.raw.tribe;
			break;
		}

		// j stays 0 for any type outside 1 to 4, and then no new player is created.
		if (j > 0)
			synchronized (VolumeHelper.audioManager) {
				VolumeHelper.mediaPlayer = MediaPlayer.create(
						AppManager.context, j);
				if (VolumeHelper.mediaPlayer != null)
					VolumeHelper.mediaPlayer
							.setOnCompletionListener(new SoundCompletionListener(
									this));
			}
		synchronized (VolumeHelper.audioManager) {
			if (VolumeHelper.mediaPlayer != null)
				VolumeHelper.mediaPlayer.start();
			return;
		}
	}
}
