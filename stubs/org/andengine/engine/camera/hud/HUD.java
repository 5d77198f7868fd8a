// Stand-in for AndEngine: the scene a camera shows over the game, in camera coordinates
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
