package com.dravelor.korail;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;

/**
 * Streams an audio URL with a MediaPlayer and enables the play button again once playback starts.
 * The text, stream button and progress bar that callers may hand in are not used.
 */
public class StreamingMediaPlayer {
	private final Button playButton;
	private MediaPlayer mediaPlayer;

	public StreamingMediaPlayer(Context context, TextView textStreamed, Button playButton,
			ImageButton streamButton, ProgressBar progressBar) {
		this.playButton = playButton;
	}

	/** The lengths in kilobytes and seconds are the caller's hints; the player finds its own. */
	public void startStreaming(String mediaUrl, long mediaLengthInKb, long mediaLengthInSeconds) throws IOException {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDataSource(mediaUrl);
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				playButton.setEnabled(true);
			}
		});
		mediaPlayer.prepareAsync();
	}

	public void interrupt() {
		if (mediaPlayer != null)
			mediaPlayer.release();
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}
}
