/*
 * When playback finishes, releases the shared VolumeHelper.mediaPlayer and clears the field. It
 * holds the audioManager lock that SoundPlayTask also uses, so the two never touch the player at
 * the same time.
 */
package com.taobao.wwseller.login.utils;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

	final SoundPlayTask playTask;

	SoundCompletionListener(SoundPlayTask paramSoundPlayTask) {
		this.playTask = paramSoundPlayTask;
	}

	@Override
	public final void onCompletion(MediaPlayer paramMediaPlayer) {
		synchronized (VolumeHelper.audioManager) {
			if (VolumeHelper.mediaPlayer != null) {
				VolumeHelper.mediaPlayer.release();
				VolumeHelper.mediaPlayer = null;
			}
		}
	}
}
