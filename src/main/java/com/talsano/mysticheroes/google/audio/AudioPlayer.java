/*
 * Common contract through which SoundManager plays, loops, mutes, prioritizes and releases both
 * streamed music and sound effects.
 */
package com.talsano.mysticheroes.google.audio;

public interface AudioPlayer {

    void play();

    void setVolume(float volume);

    void setPriority(int priority);

    void setLooping(boolean looping);

    void stop();

    void dispose();

    int getPriority();

    void mute();

    void unmute();
}
