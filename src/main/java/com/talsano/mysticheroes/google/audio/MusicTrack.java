/*
 * Wraps one libGDX Music stream loaded from the sound folder, keeping the chosen volume apart from
 * a mute flag so that unmuting restores it.
 */
package com.talsano.mysticheroes.google.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.talsano.mysticheroes.google.util.FileUtils;

public class MusicTrack implements AudioPlayer {
    private int priority = 1;
    private float volume = 1f;
    private boolean enabled = true;

    private Music music;

    public MusicTrack(String filename) {
        // The path is resolved under "sound/", so filename is relative to that folder; looping
        // stays off until setLooping is called.
        music = Gdx.audio.newMusic(FileUtils.resolveFile("sound/" + filename));
        music.setLooping(false);
    }

    @Override
    public void play() {
        music.play();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;

        // While muted the new volume is stored but output stays at zero; e.g. setVolume(0.5f)
        // after mute() is silent, then unmute() applies 0.5.
        if (enabled)
            music.setVolume(this.volume);
        else
            music.setVolume(0f);
    }

    @Override
    public void setLooping(boolean looping) {
        music.setLooping(looping);
    }

    @Override
    public void stop() {
        music.stop();
    }

    @Override
    public void dispose() {
        music.dispose();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public void mute() {
        enabled = false;
        music.setVolume(0f);
    }

    @Override
    public void unmute() {
        enabled = true;
        music.setVolume(volume);
    }
}
