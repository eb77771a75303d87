// Stand-in for the iFlytek speech SDK's SpeechSynthesizer: there is no speech engine, so init and every startSpeaking report an error code.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
	public static final String TTS_AUDIO_PATH = "tts_audio_path";
	private static final int ERROR_ENGINE_NOT_INSTALLED = 21001;

	private SpeechSynthesizer() {
	}

	public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
		if (listener != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInit(ERROR_ENGINE_NOT_INSTALLED);
			}
		});
		return new SpeechSynthesizer();
	}

	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startSpeaking(String text, SynthesizerListener listener) {
		return ERROR_ENGINE_NOT_INSTALLED;
	}
}
