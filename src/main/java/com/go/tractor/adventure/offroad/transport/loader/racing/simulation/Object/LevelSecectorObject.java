package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

import android.app.Activity;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseLinear;

/**
 * Sliding window showing one world's level boxes. Subclasses must set the grid, level count and
 * progress fields before calling createLevelBoxes.
 */
public abstract class LevelSecectorObject extends Sprite 
{
    protected Scene base_level_scene;
    protected Activity activity;
    protected int base_level_levels;
    protected int base_level_maxLevelReached;
    private int base_level_levelClicked;
    protected VertexBufferObjectManager base_level_vbom;
    protected SmoothCamera base_level_camera;
    protected Font font;
    protected float base_level_animationStartY;
    protected float base_level_animationEndY;
    protected int base_level_menuIndex;
    protected int base_level_levelPages;
    protected int base_level_rowsPerScreen;
    protected int base_level_columnsPerScreen;
    
    private boolean base_level_showFlag;
    
    /**
     * @param pX - position of the window in X
     * @param pY - position of the window in Y
     * @param pWidth - not used
     * @param pHeight - not used
     * @param vbom - VertexBufferObjectManager
     * @param camera - SmoothCamera
     * @param pMainMenuScene - Scene
     * @param activity  - Activity
     */
    
    public LevelSecectorObject(float pX, float pY,float pWidth, float pHeight, VertexBufferObjectManager vbom,SmoothCamera camera, Scene pMainMenuScene,Activity activity) 
    {
        // Size comes from window_levels_region. pWidth and pHeight are ignored.
        super(pX, pY, ResourcesManager.getInstance().window_levels_region, vbom);
        base_level_vbom = vbom;
        base_level_camera = camera;
        base_level_scene = pMainMenuScene;
        this.activity = activity;
        base_level_showFlag = false;
        // -1 means no box was pressed, and loadLevel ignores it.
        base_level_levelClicked  = -1;
        // Y reached when shown. The hidden Y is set by each subclass.
        base_level_animationEndY = -13;
        font = ResourcesManager.getInstance().font_menu;
       
        //the window size (adjusted size)
        this.setScale(0.95f);
    }
    
    private String base_level_worldLevelsPath = "";
    
    
    /**
     * create and attach the level boxes to the window according to the parameters you add.
     * @param world_name_object - the world whose levels are shown
     * @param levelBoxesStartX - start at pos X and space between the boxes in X
     * @param levelBoxesStartY - start at pos Y
     * @param levelBoxesOffsetX - offset space in X
     * @param levelBoxesOffsetY - offset space in Y
     */
    protected void createLevelBoxes(final WORLD_NAME_OBJECT world_name_object,int levelBoxesStartX, int levelBoxesStartY, int levelBoxesOffsetX, int levelBoxesOffsetY)
    {
        // rowsPerScreen and columnsPerScreen must be non-zero here, or integer division throws.
        // For example, width 780 with 5 columns, startX 27 and offsetX 15 gives a box width of
        // 156-27-15 = 114.
        int rowHeight = (int)(this.getHeight())/base_level_rowsPerScreen;
        int levelBoxWidth = ((int)(this.getWidth())/base_level_columnsPerScreen)-levelBoxesStartX-levelBoxesOffsetX;
        
        //the total space the level boxes take up
        int levelBoxesTotalSpan = levelBoxesStartX * base_level_columnsPerScreen + levelBoxWidth * (base_level_columnsPerScreen - 1);
        
        //the offset in x before the first box of a row
        int rowStartX = (int)((this.getWidth() - levelBoxesTotalSpan - 109 - levelBoxesStartX) / 2 + levelBoxesStartX);
        // With the numbers above: (780-591-109-27)/2 + 27 = 53.
        int offsetX = rowStartX;
        
        //the offset in y before the first box
        int offsetY = levelBoxesStartY;
        
        // levelID is zero-based. Shown numbers and saved levels use levelID + 1.
        int levelID = 0;
        int xMargin;
        int levelScreenOn = 0;
        
        for (int i = 0; i < base_level_levelPages && levelID < base_level_levels; i++)
        {
                // Each page sits one full window width to the right of the previous one.
                xMargin = levelScreenOn*(int)this.getWidth();
                for (int h = 0; h < base_level_rowsPerScreen; h++)
                {
                        for (int w = 0; w < base_level_columnsPerScreen; w++)
                        {
                                // Text x offset is 28 while levelID is below 10 and 35 from then
                                // on.
                                int levelNumberPanelX = (levelID < 10) ? 28 : 35;
                                
                                // Levels at or past maxLevelReached are locked. They get tile 5
                                // and no touch area, so maxLevelReached 3 enables levels 1 to 3.
                                if (levelID >= base_level_maxLevelReached) 
                                {
                                        //Dark box
                                        AnimatedSprite spr = new AnimatedSprite(xMargin + offsetX, offsetY, ResourcesManager.getInstance().levelBoxesRegion, base_level_vbom);
                                        spr.setCurrentTileIndex(5);
                                        this.attachChild(spr);
                                    
                                        Text text = new Text(levelNumberPanelX, 20, this.font, String.valueOf(levelID + 1), base_level_vbom);
                                        spr.attachChild(text);
                                } 
                                else //enabled box
                                {
                                     // A final copy per box, so each touch handler loads its own
                                     // level.
                                     final int levelIDToLoad = levelID;
                                     AnimatedSprite spr = new AnimatedSprite(xMargin + offsetX, offsetY, ResourcesManager.getInstance().levelBoxesRegion, base_level_vbom) {
                                            @Override
                                            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) 
                                            {
                                                    // Only touch-down acts, but returning true consumes
                                                    // every touch on the box.
                                                    if(pSceneTouchEvent.isActionDown()) 
                                                    {
                                                            base_level_levelClicked = levelIDToLoad;
                                    
                                                            // The 0.08 s pulse matches the delay in loadLevel,
                                                            // so it plays before the scene switches.
                                                            registerEntityModifier(new ScaleModifier(0.08f, 1.0f, 1.5f));
                                        
                                                            loadLevel(base_level_levelClicked);
                                                    }
                                                    return true;
                                            }
                                     };
                                    
                                     this.attachChild(spr);
                                    
                                     int currentLevel = levelID + 1;
                                    
                                     Text text = new Text(levelNumberPanelX, 20, this.font, String.valueOf(currentLevel), base_level_vbom);
                                     spr.attachChild(text);
                                
                                     switch (LevelSaver.getInstance().getLevelStarsType(world_name_object, currentLevel))
                                     {
                                           case ALL:
                                            spr.setCurrentTileIndex(0);
                                           break;
                                           case FINISH_AND_BAGGAGE:
                                            spr.setCurrentTileIndex(3);
                                           break;
                                           case FINISH_AND_TIME:
                                            spr.setCurrentTileIndex(1);
                                           break;
                                           default:
                                            spr.setCurrentTileIndex(4);
                                           break;
                                     }
                                    
                                     // The furthest unlocked level always shows tile 2, whatever
                                     // its star state.
                                     if (currentLevel == base_level_maxLevelReached)
                                     {
                                           spr.setCurrentTileIndex(2);
                                     }
                                    
                                     base_level_scene.registerTouchArea(spr);
                                }
                                // The step is box width plus a gap of levelBoxesStartX.
                                offsetX += levelBoxWidth + levelBoxesStartX;
                                
                                levelID++;
                             
                                // With at least one level, this stops after exactly
                                // base_level_levels boxes. Beyond that, the grid holds at most
                                // levelPages × rows × columns boxes.
                                if (levelID + 1 > base_level_levels) //if the next level is past the total number of levels, then there are no more boxes to make
                                {
                                        break;
                                }
                        }
                        
                        if (levelID + 1 > base_level_levels)
                        {
                            break;
                        }
                        
                        // The startY terms cancel, so the net step is rowHeight -
                        // levelBoxesOffsetY.
                        offsetY += rowHeight - levelBoxesStartY - levelBoxesOffsetY + levelBoxesStartY;
                        offsetX = rowStartX;
                }
                // Each new page starts again at the top row.
                offsetY = levelBoxesStartY;
                levelScreenOn++;
        }
        
    }
    
     /**
     * Load the level of the pressed level box after a short delay.
     * @param levelID - the level box pressed
     */
    private void loadLevel(final int levelID)
    {
        //check if the player choose a level box and if it's pass the level that game reached in the save file
        if(levelID != -1 && levelID + 1 <= base_level_maxLevelReached)
        {
            //run the TimerHandler after 0.08 sec
            this.registerUpdateHandler(new TimerHandler(0.08f,new ITimerCallback() 
            {
                // Passes the 1-based level number to SceneManager.
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) 
                {
                     //stop the camera from chasing the menu
                     base_level_camera.setChaseEntity(null);
                     //remove the menu side subMenu
                     base_level_camera.setHUD(null);
                     //set the level to load
                    SceneManager.getInstance().setLevelId(levelID + 1);
                    //load the game scene in the SceneManager
                    SceneManager.getInstance().loadGameScene(true,null);
                   //force set center the camera.
                    base_level_camera.setCenterDirect(GameActivity.ACT_CAMERA_HALF_WIDTH, GameActivity.ACT_CAMERA_HALF_HEIGHT);
                   //unregister the TimerHandler for not running more then one time
                    unregisterUpdateHandler(pTimerHandler);
                }
            }));
        }
    }
    
    
    
    /**
     * check if the window is showing 
     * @return - the boolean value.
     */
    public boolean isShown()
    {
        // This flips as soon as an animation starts, not when it ends.
        return  base_level_showFlag;
    }
    
    public int getBase_level_menuIndex() 
    {
        return base_level_menuIndex;
    }
    
    protected void setBase_level_worldLevelsPath(String base_level_worldLevelsPath) 
    {
        this.base_level_worldLevelsPath = base_level_worldLevelsPath;
    }
    
    // ===========================================================
    // Methods
    // ===========================================================
    
    public void show()
    {
        if(!base_level_showFlag) 
        {
            //set the windows is showing now, the boolean value will prevent several show call to the windows obj
            base_level_showFlag = true;
            //slide the window in Y to its visible position
            this.registerEntityModifier(new MoveYModifier(0.3f, this.getY(),base_level_animationEndY,EaseLinear.getInstance()));
        }
    }
    /**
     * Slides back to animationStartY in 0.25 s. The flag clears immediately.
     */
    public void hide(){
        if(base_level_showFlag) {
            //set the windows is hiding now, the boolean  value will prevent several hide call to the windows obj
            
            this.registerEntityModifier(new MoveYModifier(0.25f, this.getY(),base_level_animationStartY,EaseLinear.getInstance()));
            base_level_showFlag = false;
        }
    }
    
}
