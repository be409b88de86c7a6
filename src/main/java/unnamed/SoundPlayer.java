/*
 * Loads every raw resource of the list into one SoundPool at construction and keeps their sound
 * ids in list order, so play(i) plays the i-th resource once. The pool allows as many parallel
 * streams as there are resources.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.List;

/**
 * Short sounds from res/raw, loaded once and played by their index in the list given.
 */
public class SoundPlayer {

    public final SoundPool soundPool;
    public final int[] soundIds;

    public SoundPlayer(Context context, List<Integer> resList) {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(resList.size())
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        soundIds = new int[resList.size()];
        for (int i = 0; i < soundIds.length; i++) {
            soundIds[i] = soundPool.load(context, resList.get(i), 1);
        }
    }

    public void play(int index) {
        // Plays at full left and right volume, priority 1, no loop and normal rate. An index
        // outside the list throws.
        soundPool.play(soundIds[index], 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        soundPool.release();
    }
}
