/*
 * Base for the game's scenes. It takes the engine, activity, vertex buffer manager and camera from
 * the ResourcesManager singleton and keeps a hidden, half-transparent black rectangle that can dim
 * the scene. Subclasses supply back-key handling, scene type, disposal, and pausing and resuming
 * of sound.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

import android.app.Activity;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SceneObject extends Scene
{

	protected ResourcesManager resourcesManager = ResourcesManager.getInstance();
	protected Engine engine = resourcesManager.engine;
	protected Activity activity = resourcesManager.activity;
	protected VertexBufferObjectManager vbom = resourcesManager.vbom;
	protected SmoothCamera camera = resourcesManager.camera;
	private Rectangle darkRect;
	
	public SceneObject()
	{
		// Field initializers run before the constructor body, so vbom is already set when the
		// rectangle is created.
		darkRect = new Rectangle(0,0, 1600,1000, vbom);
		darkRect.setColor(0, 0, 0, 0.5f);
		
		this.attachChild(darkRect);
		// The high Z index places the overlay above other children once they are sorted by Z
		// index.
		darkRect.setZIndex(999);
		darkRect.setVisible(false);
	}
	
	public void setBright() 
	{
		darkRect.setVisible(false);
	}
	
	public void setDark(GameSceneObject gameScene) 
	{
		gameScene.saveEntity(darkRect);
		// Moving the rectangle 200 units past the camera's minimum corner makes the 1600 by 1000
		// overlay extend beyond the view's top-left edges.
		darkRect.setPosition(camera.getXMin()-200, camera.getYMin()-200);
		darkRect.setVisible(true);
	}

    public abstract void onBackKeyPressed();
    public abstract SceneManager.SceneType getSceneType();
    public abstract void disposeScene();
    
    public abstract void pauseMusicAndSounds();
	public abstract void resumeMusicAndSounds();
}
