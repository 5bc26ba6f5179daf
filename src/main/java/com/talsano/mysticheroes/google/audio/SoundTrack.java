/*
 * Wraps a shared libGDX Sound from AssetLoadManager and applies the stored volume, mute state and
 * looping to each new instance as play starts it.
 */
package com.talsano.mysticheroes.google.audio;

import com.badlogic.gdx.audio.Sound;
import com.talsano.mysticheroes.google.assets.AssetLoadManager;

public class SoundTrack implements AudioPlayer {

    /**
     * Holds the id of the most recent instance from play; before any play it is 0, and setVolume
     * targets that id.
     */
    private long soundId;

    private int priority = 0;
    private float volume = 1f;
    private boolean enabled = true;
    private boolean looping = false;

    private Sound sound;

    public SoundTrack(String filename) {
        sound = AssetLoadManager.getSound("sound/" + filename);
    }

    @Override
    public void play() {
        soundId = sound.play();

        if (enabled)
            sound.setVolume(soundId, volume);
        else
            sound.setVolume(soundId, 0f);
        // Looping set through setLooping takes effect only here, on the next play, not on an
        // instance that is already running.
        sound.setLooping(soundId, looping);
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;


        if (enabled)
            sound.setVolume(soundId, this.volume);
        else
            sound.setVolume(soundId, 0f);
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void stop() {
        sound.stop();
    }

    @Override
    public void dispose() {
        sound.dispose();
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
        // Only flips the flag; an instance that is already playing keeps its volume until
        // setVolume or the next play.
        enabled = false;
    }

    @Override
    public void unmute() {
        enabled = true;
    }
}
