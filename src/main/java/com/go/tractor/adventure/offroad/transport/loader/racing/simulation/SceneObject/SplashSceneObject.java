/*
 * Shows the splash scene as a single sprite from the resource manager's splash region, attaches it
 * when built, and detaches and disposes it on teardown; sound and back-key callbacks do nothing.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class SplashSceneObject extends SceneObject {

	/**
	 * The field initializer runs before the constructor body, so the inherited resourcesManager
	 * and vbom must be ready by then.
	 */
	private Sprite splash = new Sprite(148.0F, 101.0F, resourcesManager.splash_region,vbom)
	{
		@Override
		protected void preDraw(GLState pGLState, Camera pCamera) 
		{
			super.preDraw(pGLState, pCamera);
			// Dithering is switched on only for this sprite's draw.
			pGLState.enableDither();
		}
	};

	public SplashSceneObject() {
		attachChild(splash);
	}

	@Override
	public void disposeScene() {
		// Detaching first keeps the scene from holding a disposed sprite.
		splash.detachSelf();
		splash.dispose();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}	

	@Override
	public void pauseMusicAndSounds() {

	}

	@Override
	public void resumeMusicAndSounds() {

	}

	@Override
	public void onBackKeyPressed() {

	}

}
