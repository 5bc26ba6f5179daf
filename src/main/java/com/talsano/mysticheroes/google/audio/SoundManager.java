/*
 * Keeps one map from file name to AudioPlayer, filled by loading a SoundConfig group or a single
 * file, and sends play, volume, looping, stop, mute and dispose calls through it. Playback is
 * gated on the master option UserData.GAME_OPTION_DATA[0], which loadOptions reads from storage
 * before muting or unmuting every loaded player. Group methods turn an index into a file name
 * through SoundConfig.SOUND_FILES, using either an explicit group or SoundConfig.currentType.
 */
package com.talsano.mysticheroes.google.audio;

import com.talsano.mysticheroes.google.util.UserDataStore;
import com.talsano.mysticheroes.google.data.UserData;

import java.util.HashMap;

public class SoundManager {

    public static final int TYPE_MUSIC_ID = 1;
    public static final int TYPE_SOUND_ID = 0;
    public static final float DEFAULT_VOLUME = 1.0f;

    public static final float FADE_VOLUME = 0.1f;

    public static SoundManager instance;

    private HashMap<String, AudioPlayer> tracks = new HashMap<String, AudioPlayer>();

    /**
     * Creates the shared instance lazily on the first call; dispose does not reset it, so calls
     * after dispose reach a null map.
     */
    public static SoundManager getInstance() {
        if (instance == null)
            instance = new SoundManager();

        return instance;
    }

    public void loadGroup(int group) {
        String[] tracks = getGroupNames(group);
        int[] flags = getGroupFlags(group);

        // Relies on the names and flags of a group having equal length; a shorter flag row throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tracks.length; i++) {
            loadTrack(tracks[i], flags[i]);
        }
    }

    public void loadTrack(String filename, int type) {
        // A name that is already loaded is skipped, so a file keeps the type it was first loaded
        // with; a type other than 0 or 1 stores null under that name.
        if (!tracks.containsKey(filename)) {
            AudioPlayer track = null;

            if (type == TYPE_MUSIC_ID)
                track = new MusicTrack(filename);
            else if (type == TYPE_SOUND_ID)
                track = new SoundTrack(filename);

            tracks.put(filename, track);
        }
    }

    private String[] getGroupNames(int type) {
        return SoundConfig.SOUND_FILES[type];
    }

    private int[] getGroupFlags(int type) {
        return SoundConfig.SOUND_FLAGS[type];
    }

    public AudioPlayer getTrack(String filename) {
        return tracks.get(filename);
    }

    public void playTrack(String filename) {
        // Playback happens only when the master option is exactly 1; 0 or any other value returns
        // without playing.
        if(UserData.GAME_OPTION_DATA[0] != 1)
            return;

        AudioPlayer track = tracks.get(filename);

        if (track != null)
            track.play();
    }

   

    public void playGroupItem(int index, int type) {
        if(UserData.GAME_OPTION_DATA[0] != 1)
            return;

        AudioPlayer track = tracks.get(SoundConfig.SOUND_FILES[type][index]);

        if (track != null)
            track.play();
    }

    /**
     * Battle music of a stage: loaded as music, looped and played, as the battle start does with
     * battleBGM.mp3. playSpecialBgm is the music of the tutorial stage.
     */
    public void playDefaultBgm() {
        playLoopingMusic("battleBGM.mp3");
    }

    public void playSpecialBgm() {
        playLoopingMusic("opening.mp3");
    }

    /**
     * The load must come first because setTrackLooping dereferences the map entry without a null
     * check; if group 0 has already loaded battleBGM.mp3, the load does nothing.
     */
    private void playLoopingMusic(String filename) {
        loadTrack(filename, TYPE_MUSIC_ID);
        setTrackLooping(filename, true);
        playTrack(filename);
    }

    public void setTrackVolume(String filename, float volume) {
        AudioPlayer track = tracks.get(filename);

        // Throws NullPointerException when filename was never loaded, unlike the group variants,
        // which check for null.
        track.setVolume(volume);
    }

    public void setGroupVolume(int index, float volume) {
        AudioPlayer track = tracks.get(SoundConfig.SOUND_FILES[SoundConfig.currentType][index]);

        if (track != null)
            track.setVolume(volume);
    }

    public void setGroupItemVolume(int index, int type, float volume) {
        AudioPlayer track = tracks.get(SoundConfig.SOUND_FILES[type][index]);

        if (track != null)
            track.setVolume(volume);
    }

    public void setTrackLooping(String filename, boolean looping) {
        AudioPlayer track = tracks.get(filename);
        track.setLooping(looping);
    }

    public void setGroupLooping(int index, boolean looping) {
        AudioPlayer track = tracks.get(SoundConfig.SOUND_FILES[SoundConfig.currentType][index]);
        track.setLooping(looping);
    }

    public void setGroupItemLooping(int index, int type, boolean looping) {
        AudioPlayer track = tracks.get(SoundConfig.SOUND_FILES[type][index]);
        track.setLooping(looping);
    }

    public void stopTrack(String filename) {
        AudioPlayer track = tracks.get(filename);

        if (track != null)
            track.stop();
    }

    public void stopGroup(int index) {
        AudioPlayer track = tracks.get(SoundConfig.SOUND_FILES[SoundConfig.currentType][index]);
        track.stop();
    }

    public void stopAll() {
        for (AudioPlayer track : tracks.values())
            track.stop();
    }

    public void loadOptions(){
        long[] data = UserDataStore.loadLongArray(50);
        // A first value of -100 keeps the current GAME_OPTION_DATA; the master value then mutes
        // players (0), unmutes them (1), or leaves them as they are for any other value.
        if(data[0]!=-100)
            UserData.GAME_OPTION_DATA = data;

        long master = UserData.GAME_OPTION_DATA[0];

        if(master == 0)
        {
            muteAll();
        }
        else if(master == 1){
            unmuteAll();
        }
        
        long[] survey = UserDataStore.loadLongArray(9950);
        if(survey[0]!=-100)
        	UserData.SURVEY_DATA = survey;
        else{
        	// Without stored survey data, only the first three entries of the existing array are
        	// zeroed.
        	UserData.SURVEY_DATA[0] = UserData.SURVEY_DATA[1] = UserData.SURVEY_DATA[2] = 0;
        }
        
    }

    public void applyOption(int master){
        // Acts only when master differs from the stored option, and never writes master back, so
        // GAME_OPTION_DATA is left unchanged.
        if (UserData.GAME_OPTION_DATA[0] != master) {
            if (master == 0) {
                muteAll();
            } else {
                unmuteAll();
            }
        }
    }

    public void unmuteAll(){
        for(AudioPlayer track : tracks.values())
            track.unmute();
    }

    public void muteAll(){
        for(AudioPlayer track : tracks.values()){
            track.mute();
        }
    }

    public void disposeTrack(String filename) {
        AudioPlayer track = tracks.get(filename);

        if (track != null)
            track.dispose();

        // The key is removed even when it held null, so a later loadTrack can create the player
        // again.
        tracks.remove(filename);
    }

    public void disposeGroup(int index) {

        for (int i = 0; i < SoundConfig.SOUND_FILES[index].length; i++) {
            disposeTrack(SoundConfig.SOUND_FILES[index][i]);
        }
    }

    public void dispose() {
        for (AudioPlayer track : tracks.values())
            track.dispose();
        tracks.clear();

        // After this the map is null, so any further call on this instance throws
        // NullPointerException.
        tracks = null;
    }
}
