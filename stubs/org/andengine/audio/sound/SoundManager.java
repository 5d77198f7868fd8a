// Stand-in for AndEngine: the owner of the sounds
package org.andengine.audio.sound;

public class SoundManager {
}
