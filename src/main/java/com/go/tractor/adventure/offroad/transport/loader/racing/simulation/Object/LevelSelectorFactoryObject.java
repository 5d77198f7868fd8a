/*
 * Chooses and builds the level-selection window for a world. Each of the five worlds maps to a
 * private subclass that passes the same window position to the base constructor, then fills in
 * grid size, page count, level count and saved progress. Only after that does it call
 * createLevelBoxes, which reads those fields to place and lock the boxes. All five use a 5-by-3
 * grid on one page, so at most 15 boxes are made per world, whatever its level count.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

import android.app.Activity;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelSelectorFactoryObject 
{
	/**
	 * Builds a new window on each call; any world value outside the five handled cases yields
	 * null, which callers must check for.
	 */
	public static LevelSecectorObject createWindowFor(WORLD_NAME_OBJECT worldName, VertexBufferObjectManager vbom,SmoothCamera camera, Scene scene, Activity activity)
	{
		switch(worldName) 
		{
			case SPRING:
				return new SpringSelector(vbom, camera, scene, activity);
				
			case SUMMER:
				return new SummerSelector(vbom, camera, scene, activity);
				
			case AUTUMN:
				return new AutumnSelector(vbom, camera, scene, activity);
				
			case WINTER:
				return new WinterSelector(vbom, camera, scene, activity);
				
			case WORLD_5: 
				return new World5Selector(vbom, camera, scene, activity);
	
			default:
				return null;
		}
	}
	
	private static class SpringSelector extends LevelSecectorObject
	{
		private SpringSelector(VertexBufferObjectManager vbom,SmoothCamera camera, Scene scene, Activity activity) 
        {
                // The base constructor ignores the 780 and 460 size arguments. The window starts
                // at Y -470, matching animationStartY, so hide() slides it back to where it began,
                // while show() slides it to the base class's fixed end Y of -13.
                super(38, -470, 780, 460, vbom,camera,scene,activity);
                
                base_level_levels = WORLD_NAME_OBJECT.SPRING.getLevels();
                // Returned by getBase_level_menuIndex; the five worlds use 0 to 4 in the order of
                // the switch cases.
                base_level_menuIndex = 0;
                base_level_columnsPerScreen = 5;
                base_level_rowsPerScreen = 3;
                base_level_animationStartY = -470;
                base_level_levelPages = 1;
                // Must be set before createLevelBoxes runs. Boxes whose zero-based index is at or
                // above this value are drawn dark and get no touch handling, and the box whose
                // number equals it gets the current-level tile.
                base_level_maxLevelReached = LevelSaver.getInstance().getLevelReached(WORLD_NAME_OBJECT.SPRING);
                
                // With start X 27 and offset X 15, each box is (window width / 5) - 42 wide, and
                // boxes step by (window width / 5) - 15. Rows step by the row height (window
                // height / 3) minus 30, because the start Y of 85 cancels out.
                createLevelBoxes(
                		WORLD_NAME_OBJECT.SPRING, 
                		27, 
                		85,
                		15, 
                		30);
        }
	}

	/**
	 * Same layout and flow as the spring window, differing only in world, menu index 1 and saved
	 * progress.
	 */
	private static class SummerSelector extends LevelSecectorObject
	{
		private SummerSelector(VertexBufferObjectManager vbom,SmoothCamera camera, Scene scene, Activity activity) 
        {
                super(38, -470, 780, 460, vbom,camera,scene,activity);
                
                base_level_levels = WORLD_NAME_OBJECT.SUMMER.getLevels();
                base_level_menuIndex = 1;
                base_level_columnsPerScreen = 5;
                base_level_rowsPerScreen = 3;
                base_level_animationStartY = -470;
                base_level_levelPages = 1;
                base_level_maxLevelReached = LevelSaver.getInstance().getLevelReached(WORLD_NAME_OBJECT.SUMMER);
                
                createLevelBoxes(
                		WORLD_NAME_OBJECT.SUMMER, 
                		27, 
                		85,
                		15, 
                		30);
        }
	}

	/**
	 * Same layout and flow as the spring window, differing only in world, menu index 2 and saved
	 * progress.
	 */
	private static class AutumnSelector extends LevelSecectorObject
	{
		private AutumnSelector(VertexBufferObjectManager vbom,SmoothCamera camera, Scene scene, Activity activity) 
        {
                super(38, -470, 780, 460, vbom,camera,scene,activity);
                
                base_level_levels = WORLD_NAME_OBJECT.AUTUMN.getLevels();
                base_level_menuIndex = 2;
                base_level_columnsPerScreen = 5;
                base_level_rowsPerScreen = 3;
                base_level_animationStartY = -470;
                base_level_levelPages = 1;
                base_level_maxLevelReached = LevelSaver.getInstance().getLevelReached(WORLD_NAME_OBJECT.AUTUMN);
                
                createLevelBoxes(
                		WORLD_NAME_OBJECT.AUTUMN, 
                		27, 
                		85,
                		15, 
                		30);
        }
	}
	
	/**
	 * Same layout and flow as the spring window, differing only in world, menu index 3 and saved
	 * progress.
	 */
	private static class WinterSelector extends LevelSecectorObject
	{
		private WinterSelector(VertexBufferObjectManager vbom,SmoothCamera camera, Scene scene, Activity activity) 
        {
                super(38, -470, 780, 460, vbom,camera,scene,activity);
                
                base_level_levels = WORLD_NAME_OBJECT.WINTER.getLevels();
                base_level_menuIndex = 3;
                base_level_columnsPerScreen = 5;
                base_level_rowsPerScreen = 3;
                base_level_animationStartY = -470;
                base_level_levelPages = 1;
                base_level_maxLevelReached = LevelSaver.getInstance().getLevelReached(WORLD_NAME_OBJECT.WINTER);
                
                createLevelBoxes(
                		WORLD_NAME_OBJECT.WINTER, 
                		27, 
                		85,
                		15, 
                		30);
        }
	}
	
	/**
	 * Same layout and flow as the spring window, differing only in world, menu index 4 and saved
	 * progress.
	 */
	private static class World5Selector extends LevelSecectorObject
	{
		private World5Selector(VertexBufferObjectManager vbom,SmoothCamera camera, Scene scene, Activity activity) 
        {
                super(38, -470, 780, 460, vbom,camera,scene,activity);
                
                base_level_levels = WORLD_NAME_OBJECT.WORLD_5.getLevels();
                base_level_menuIndex = 4;
                base_level_columnsPerScreen = 5;
                base_level_rowsPerScreen = 3;
                base_level_animationStartY = -470;
                base_level_levelPages = 1;
                base_level_maxLevelReached = LevelSaver.getInstance().getLevelReached(WORLD_NAME_OBJECT.WORLD_5);
                
                createLevelBoxes(
                		WORLD_NAME_OBJECT.WORLD_5, 
                		27, 
                		85,
                		15, 
                		30);
        }
	}

}
