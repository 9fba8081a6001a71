package com.ixrilix.android.ads.location;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import java.util.Locale;

/**
 * Reads microphone levels and posts each one to the handler as a message code from 0 to 100.
 */
public final class SoundMeterThread extends Thread {
    private static int sampleRate = 8000;
    private static int baseLevel = 2400;
    private AudioRecord recorder;
    private int bufferSize;
    private int tickCount;
    private volatile boolean recording = true;
    private Handler handler;

    /** Reads the microphone in 16-bit mono at sampleRate; each level goes to handler. */
    public SoundMeterThread(Handler handler) {
        this.handler = handler;
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    /**
     * Only clears the flag; run() leaves its loop after the current pass and then stops and
     * releases the recorder itself.
     */
    public final void stopRecording() {
        if (this.recording) {
            this.recording = false;
        }
    }

    @Override
    public final void run() {
        try {
            recorder.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                tickCount++;
                // A 20 ms pause per pass caps the rate at about 50 readings per second.
                sleep(20L);
                // The +1 keeps a read of 0 bytes from dividing by zero.
                int singleRead = recorder.read(buffer, 0, bufferSize) + 1;
                int sum = 0;
                for (int i = 0; i < buffer.length; i++) {
                    // Each byte squared is at most 16384 (-128 * -128).
                    sum += (buffer[i] * buffer[i]);
                }
                Integer db = Integer.valueOf(sum / singleRead);
                // Scales the level linearly over baseLevel..2*baseLevel. For example, 3600 gives
                // (3600-2400)/2400 = 0.5, levels at or below 2400 give 0, and levels above 4800
                // give 1.
                Double ratio = Double.valueOf(db.intValue() - baseLevel < 0 ? 0.0D
                        : db.intValue() - baseLevel > baseLevel ? 1.0D
                                : (double) (db.intValue() - baseLevel)
                                        / baseLevel);
                // Locale.US keeps the decimal point a '.', so Double.valueOf can parse the result.
                Double resultD = Double.valueOf(String.format(Locale.US, "%.2f",
                        new Object[] { ratio }));
                if (handler != null) {
                    // The message code is the rounded ratio times 100; 0.5 sends 50.
                    handler.sendEmptyMessage((int) Math.round(resultD.doubleValue() * 100));
                }
            }
            recorder.stop();
            recorder.release();
            bufferSize = 100;
        } catch (Exception ex) {
            ex.printStackTrace();
            recorder.release();
        }
    }
}
