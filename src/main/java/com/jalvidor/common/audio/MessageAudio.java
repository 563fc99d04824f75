package com.jalvidor.common.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import com.jalvidor.common.application.CommonApp;

/**
 * Plays the sound a push names: the raw resource of that name (an extension is dropped), else the
 * device's notification sound. Silent while the user has message sounds off.
 */
public class MessageAudio {

    private static final MessageAudio INSTANCE = new MessageAudio();
    private boolean soundOn = true;
    private MediaPlayer player;

    public static MessageAudio instance() {
        return INSTANCE;
    }

    public void setSoundOn(boolean on) {
        soundOn = on;
    }

    public synchronized void play(String sound) {
        if (!soundOn) {
            return;
        }
        Context context = CommonApp.getInstance();
        String name = sound.contains(".") ? sound.substring(0, sound.lastIndexOf('.')) : sound;
        int res = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        Uri uri = res != 0 ? Uri.parse("android.resource://" + context.getPackageName() + "/" + res)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (player != null) {
            player.release();
        }
        player = uri == null ? null : MediaPlayer.create(context, uri);
        if (player != null) {
            player.start();
        }
    }
}
