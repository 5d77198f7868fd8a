// Stand-in for AndEngine: the owner of the music tracks
package org.andengine.audio.music;

public class MusicManager {
}
