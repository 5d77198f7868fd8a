package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.LevelSecectorObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.LevelSelectorFactoryObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.PointObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

/**
 * A horizontally scrolled row of world boxes. A drag moves the row, a release snaps the nearest
 * box to the start position, and a tap on the centred unlocked box opens that world's level
 * window.
 */
public class WorldSelector extends SceneObject  implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {

    /* POSITIONAL VARIABLES */
    protected  float cameraHeight = GameActivity.ACT_CAMERA_HEIGHT, cameraWidth = GameActivity.ACT_CAMERA_WIDTH;

    protected static int PADDING = 100;
    protected static int MENUITEMS = WORLD_NAME_OBJECT.values().length;
    protected static float SCROLLBAR_WIDTH = 200f;
    private static final float DISABLED_ITEM_SCALE = 0.65f;

    /*VARIABLE USED IN ON SCROLL*/
    private float initialItemX;
    private float spriteWidth;
    private float spriteStartX;// as initial itemX and spriteStartX is identical always.
    private ArrayList<Sprite> menuSprites;
    private float scrollBarMaxX;
    private SurfaceScrollDetector mScrollDetector;
    private float scrollDistance;
    private IEntity textLayer;

    /*HELPER VARIABLES*/
    private static final float ACCEPTABLE_FINGER_MOVE = 30f;// if the moved pixels is less than this, it's a click else not.
    /**
     * Field initialisers run before the constructor, so this starts at (400, 225) and is replaced
     * once the box width is known.
     */
    private PointObject centerOfClickableCircle = new PointObject(cameraWidth/2, cameraHeight/2);
    private int  iItemClicked = -1;// -1 means either nothing was clicked, level is locked or a window is still not closed
    private LevelSecectorObject currentLevelSelectorWindow;// refers to current level (world) selector open
    private static WORLD_NAME_OBJECT currentWorld;
    private LevelSaver levelSaver = LevelSaver.getInstance();
    private float ratioX = SceneManager.getInstance().getRatioX();

    /*VARIABLES Designated For each world*/
    private LevelSecectorObject springSelectorWindow, summerSelectorWindow, autumnSelectorWindow;
    private LevelSecectorObject winterSelectorWindow, world5SelectorWindow;
    private WORLD_NAME_OBJECT[] worlds = WORLD_NAME_OBJECT.values();

    private PointObject pointObjectDown = new PointObject(0,0), pointObjectUp = new PointObject(0,0) ;



    /**
     * Boxes must exist before moveToProperWorld shifts them. Windows are created after, so
     * currentLevelSelectorWindow is null until then, which onScroll and the box touch handlers
     * check.
     */
    public WorldSelector(){
        /* Setting up the SEASON BACKGROUND */
        Sprite bgSprite = new Sprite(0, 0, resourcesManager.world_bg_region, vbom);
        attachChild(bgSprite);

        /* Setting up scrolling and clicking operation */
        mScrollDetector = new SurfaceScrollDetector(this);
        setOnSceneTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);

        /* CREATING THE MENU BOXES FOR EACH WORLD */
        createMenuBoxes();
        /*Moving the menu to a proper menu box based on user's past*/
        moveToProperWorld();

        /* Creating the Level Selector Windows*/
        createLevelWindows();

        /*Counting all stars collected over every world*/
        int totalStarsCollected = 0;
        // worlds and MENUITEMS both come from values(), so the indices line up.
        for(int i = 0; i<MENUITEMS; i++){
            totalStarsCollected+= levelSaver.getStarsCollected(worlds[i]);
        }

        /* SETTING UP THE TEXT LAYER */
        textLayer = new Entity(0,0);
        Sprite select_world_sprite = new Sprite(-554,0, resourcesManager.select_world_icon, vbom);
        // Slides in from x=-554 to x=123 over 0.3 s with a back-out ease.
        select_world_sprite.registerEntityModifier(new MoveXModifier(0.3f, select_world_sprite.getX(), 123,
                EaseBackOut.getInstance()));
        textLayer.attachChild(select_world_sprite);

        Text starText = new Text(0,0, resourcesManager.font_menu, String.valueOf(totalStarsCollected), vbom);
        // Centres the text on x=373. A width of 40 gives x=353.
        starText.setPosition(373-starText.getWidth()/2, 413);
        textLayer.attachChild(starText);

        Sprite starSprite = new Sprite(0,0, resourcesManager.world_star_region, vbom);
        starSprite.setScale(0.9f);
        starSprite.setPosition(400,410);
        textLayer.attachChild(starSprite);
        attachChild(textLayer);


        /* BACK BUTTON INITIALIZATION */
        Sprite quitSprite = new Sprite(3, 3, resourcesManager.back_btn_region, vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                // this must be checkif its actiondown and so on.
                if(pSceneTouchEvent.isActionDown()){
                    // The first press closes an open window, and only a press with no window shown
                    // leaves the scene.
                    if(currentLevelSelectorWindow.isShown()){
                        moveWindowToStart();
                    }else {
                        disposeScene();
                        SceneManager.getInstance().switchToMenuScene();
                    }
                }
                return true;
            }
        };
        attachChild(quitSprite);
        registerTouchArea(quitSprite);

    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

        // A tap is a release within 30 px of the press whose press point is inside the circle over
        // the centred box. iItemClicked must already hold the touched box's 1-based index or -1.
        if(pSceneTouchEvent.isActionDown()){
            pointObjectDown.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        }
        if(pSceneTouchEvent.isActionUp()){
            pointObjectUp.set(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
            // this determine a click. also called for a move so we have to check if the distance of UP & DOWN is very minimal
            if(pointObjectDown.distanceFrom(pointObjectUp) < ACCEPTABLE_FINGER_MOVE
                    && isInTouchableCircle(pointObjectDown)){
                // call the function that selects
                selectWorld(iItemClicked);
            }
            // call the function that pulls to the proper menu.
                pullToProperBox();
        }

        // The detector sees every event, press and release included, so scrolling keeps its own
        // state alongside tap detection.
        this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
        return true;
    }

    /*Checking If any item was pressed*/
    private boolean isInTouchableCircle(PointObject pointObject) {
        // The radius is half the box width.
        return pointObject.distanceFrom(centerOfClickableCircle) < (spriteWidth/2);
    }

    @Override
    public void onScrollStarted(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {

    }

    @Override
    public void onScroll(ScrollDetector pScrollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
        // the line below forces us to close the window before scrolling can be done.
        if(currentLevelSelectorWindow != null && !currentLevelSelectorWindow.isShown()){
            moveItems(pDistanceX*ratioX, false);
        }

        //this is to ensure the itemBox don't pass the static view window
        if(menuSprites.get(0).getX() > spriteStartX){
            // the first item may not go right of the starting point
            moveItems(spriteStartX - menuSprites.get(0).getX(), false);
        }else if(menuSprites.get(MENUITEMS -1).getX() < spriteStartX){
            // the last item may not go left of the starting point
            moveItems(spriteStartX - menuSprites.get(MENUITEMS-1).getX(), false);
        }
    }

    /*
    * It will move all menu item sprites based on the pDistanceX*/
    private void moveItems(float pDistanceX, boolean animate) {
        for(int i=0; i<MENUITEMS; i++){
            // The animated target is fixed when the modifier is registered, from the box's x at
            // that moment.
            if(animate) { // a manoeuvre to enable animation when need be
                menuSprites.get(i).registerEntityModifier(new MoveXModifier(0.2f, menuSprites.get(i).getX(),
                        menuSprites.get(i).getX() + pDistanceX));
            }else {
                menuSprites.get(i).setX(menuSprites.get(i).getX()+pDistanceX);
            }
        }
    }

    /*
    * The job of this method is to stop at a particular item.
    * it will be called on actionUp*/
    private void pullToProperBox() {
        moveItems(shortestItemDistanceFromStart(), true);
    }

    /*The magic number describes the shortest distance anyone is from the starting*/
    private float shortestItemDistanceFromStart() {
        // Finds the box nearest initialItemX, keeping the lowest index on ties, and returns the
        // negated signed offset so that adding it lands that box on the start. A nearest box at
        // 420 with start 300 returns -120.
        float diff = Math.abs(menuSprites.get(0).getX()-initialItemX);
        float trueDiff =  menuSprites.get(0).getX()-initialItemX;
        for(int i=1; i<MENUITEMS; i++){
            if(Math.abs(menuSprites.get(i).getX()-initialItemX) < diff){
                diff = Math.abs(menuSprites.get(i).getX()-initialItemX);
                trueDiff = menuSprites.get(i).getX() - initialItemX;
            }
        }

        return -trueDiff;
    }


    private void createMenuBoxes() {

        spriteWidth = resourcesManager.world_item_spring.getWidth();

        // Box 0 is centred horizontally, and each next box sits spriteWidth+120 further right.
        // With a width of 280, x runs 260, 660, 1060 and so on.
        float spriteX = (cameraWidth/2)-(spriteWidth/2), spriteY = PADDING;
        spriteStartX = spriteX; // sprite only changes y later
        // Replaces the camera-centre default with the centre of box 0. It uses spriteWidth for y
        // as well, so the circle assumes a square box.
        centerOfClickableCircle = new PointObject((spriteWidth/2)+spriteX, spriteY+(spriteWidth/2));

        menuSprites = new ArrayList<Sprite>(MENUITEMS);
        // Starts at 1 to match the cases in selectWorld.
        int itemLoaded = 1;// 1-based world index
        ITextureRegion itemTexture;

        for(int i=0; i<MENUITEMS; i++){
            // Index order must follow WORLD_NAME_OBJECT order. The default only applies if more
            // than five worlds exist.
            switch (i){
                case 0:itemTexture = resourcesManager.world_item_spring;
                    break;
                case 1:itemTexture = resourcesManager.world_item_summer;
                    break;
                case 2:itemTexture = resourcesManager.world_item_autumn;
                    break;
                case 3:itemTexture = resourcesManager.world_item_winter;
                    break;
                case 4: itemTexture = resourcesManager.world_item_5;
                    break;
                default: itemTexture = resourcesManager.world_item_spring;
                    break;
            }

            // Lock state is read once per scene build, and later unlocks show only after the scene
            // is recreated.
            final boolean worldUnlocked = levelSaver.isUnlocked(worlds[i]);

            // A per-iteration final copy, so each anonymous sprite keeps its own 1-based index.
            final int itemToLoad = itemLoaded;

            Sprite sprite = new Sprite(spriteX, spriteY, itemTexture, vbom){
                @Override
                public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                             final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    if(worldUnlocked && (currentLevelSelectorWindow != null) && !currentLevelSelectorWindow.isShown()){
                        iItemClicked = itemToLoad;
                    }else{
                        iItemClicked = -1;
                    }

                    // Returning false leaves the event unhandled, so onSceneTouchEvent still
                    // receives it and decides whether it was a tap.
                    return false;
                }

                @Override
                protected void onManagedUpdate(final float pSecondsElapsed) {
                    // Inside the trap area, distance runs from 0 at one sprite width off the start
                    // to spriteWidth exactly on it. Scale is then 0.65 + 0.35*distance/spriteWidth
                    // and alpha 0.5 + 0.5*distance/spriteWidth; halfway in gives scale 0.825 and
                    // alpha 0.75. Outside the area, the last values set are kept.
                    if((this.getX() < spriteStartX+spriteWidth) && ((this.getX()+spriteWidth) > spriteStartX) ){
                        // item box is within the trap area
                        float distance = spriteWidth-Math.abs((this.getX()-spriteStartX));
                        /*The closer the item is to the starting point, the bigger and more visible it gets:
                        scale goes from DISABLED_ITEM_SCALE up to 1 and alpha from 0.5 up to 1.*/

                        this.setScale((1-DISABLED_ITEM_SCALE)/(spriteWidth)*distance+DISABLED_ITEM_SCALE);
                        this.setAlpha(distance*0.5f/spriteWidth+0.5f);
                    }
                    super.onManagedUpdate(pSecondsElapsed);
                }
            };

            // Creating the shadow for disabled box
           if(i != 0) {
                // Boxes other than the first start dimmed. Once a box enters the trap area,
                // onManagedUpdate overrides this every frame.
                sprite.setScale(DISABLED_ITEM_SCALE);
               sprite.setAlpha(0.5f);
            }

            menuSprites.add(sprite);
            itemLoaded++;

            attachChild(sprite);
            registerTouchArea(sprite);

            if(!worldUnlocked){
                Sprite lockedSprite = new Sprite(0,0, resourcesManager.locked_item_region, vbom);
                sprite.attachChild(lockedSprite);

                Text levelText = new Text(0,0, resourcesManager.font_menu,
                        String.valueOf(worlds[i].getStarsNeeded()), vbom);
                levelText.setPosition(143.5f-levelText.getWidth()/2, 172);
                levelText.setAlpha(0.2f);
                sprite.attachChild(levelText);

                Sprite starSprite = new Sprite(0,0, resourcesManager.world_star_region, vbom);
                starSprite.setScale(0.8f);
                starSprite.setPosition(124, 135.5f);
                starSprite.setAlpha(0.9f);
                sprite.attachChild(starSprite);
            }
            spriteX = spriteX + PADDING+20+(spriteWidth);
        }

        scrollBarMaxX = cameraWidth - SCROLLBAR_WIDTH;
        initialItemX = menuSprites.get(0).getX();
        scrollDistance = menuSprites.get(MENUITEMS-1).getX()-initialItemX;

    }

    private void createLevelWindows() {
        // currentWorld is static and is reset to SPRING on every build of this scene.
        currentWorld = WORLD_NAME_OBJECT.SPRING;


        summerSelectorWindow = LevelSelectorFactoryObject.createWindowFor(WORLD_NAME_OBJECT.SUMMER, vbom,
                                                                            camera, this, activity);
        autumnSelectorWindow = LevelSelectorFactoryObject.createWindowFor(WORLD_NAME_OBJECT.AUTUMN, vbom,
                                                                        camera, this, activity);
        winterSelectorWindow = LevelSelectorFactoryObject.createWindowFor(WORLD_NAME_OBJECT.WINTER, vbom, camera,
                                                                            this, activity);

        world5SelectorWindow = LevelSelectorFactoryObject.createWindowFor(WORLD_NAME_OBJECT.WORLD_5, vbom,
                                                                            camera, this, activity);
        springSelectorWindow = LevelSelectorFactoryObject.createWindowFor(WORLD_NAME_OBJECT.SPRING, vbom,
                                                                                camera, this, activity);
        // Attaching all windows to the scene
        attachChild(springSelectorWindow);
        attachChild(summerSelectorWindow);
        attachChild(autumnSelectorWindow);
        attachChild(winterSelectorWindow);
        attachChild(world5SelectorWindow);

        // This should be here and not at the spring declaration above
        currentLevelSelectorWindow = springSelectorWindow;// currentWorld is spring at this point.
    }


    /**
     * Moves to the first world after spring that is unlocked and unfinished. If none is found,
     * windowOpenedByUser stays past the last index, nothing moves and every box is dimmed. Spring
     * is always dimmed on this path.
     */
    private void moveToProperWorld(){
        /*
        * If spring is finished or locked, the menu moves to the first unlocked world that is not finished yet.
        * All other boxes are then scaled down and made transparent.
        */

        if((levelSaver.getLevelsFinished(WORLD_NAME_OBJECT.SPRING) >= WORLD_NAME_OBJECT.SPRING.getLevels())
                || !levelSaver.isUnlocked(WORLD_NAME_OBJECT.SPRING)){
            float distanceTo = 0;
            // stays past the last index when no such world is found
            int windowOpenedByUser = worlds.length;

            //Getting the distance to start.
            float firstBoxX = menuSprites.get(0).getX();
            float chosenBoxX = 0;
            for(int i=1; i<worlds.length; i++){
                if(!(levelSaver.getLevelsFinished(worlds[i]) >=
                        worlds[i].getLevels())
                        && levelSaver.isUnlocked(worlds[i])){
                    chosenBoxX = menuSprites.get(i).getX();
                    windowOpenedByUser = i;
                    // Shifts the chosen box onto box 0's x, which equals spriteStartX.
                    distanceTo = firstBoxX-chosenBoxX;
                    // Moving the level simple chosen
                    moveItems(distanceTo, false);
                    break;
                }
            }

            //Scaling down and making the box transparent to start
            for(int j=0; j<menuSprites.size(); j++) {
                if (!(j == windowOpenedByUser)) {
                    menuSprites.get(j).setScale(DISABLED_ITEM_SCALE);
                    menuSprites.get(j).setAlpha(0.5f);
                }
            }
        }
    }


    /**
     * Expects a 1-based world index from 1 to 5, and -1 does nothing. iItemClicked is reset so a
     * later release cannot reopen a world without a new box touch.
     */
    public void selectWorld(int worldSelected){
        if(worldSelected != -1) {
            iItemClicked = -1;
            switch (worldSelected) {
                case 1:
                    currentLevelSelectorWindow = springSelectorWindow;
                    currentWorld = WORLD_NAME_OBJECT.SPRING;
                    break;
                case 2:
                    currentLevelSelectorWindow = summerSelectorWindow;
                    currentWorld = WORLD_NAME_OBJECT.SUMMER;
                    break;
                case 3:
                    currentLevelSelectorWindow = autumnSelectorWindow;
                    currentWorld = WORLD_NAME_OBJECT.AUTUMN;
                    break;
                case 4:
                    currentLevelSelectorWindow = winterSelectorWindow;
                    currentWorld = WORLD_NAME_OBJECT.WINTER;
                    break;
                case 5:
                    currentLevelSelectorWindow = world5SelectorWindow;
                    currentWorld = WORLD_NAME_OBJECT.WORLD_5;
                    break;
            }
            // opening the currentLevel
            currentLevelSelectorWindow.show();
            // moving the currentworldtotop
            menuSprites.get(worldSelected-1).registerEntityModifier(new MoveYModifier(0.3f,
                    menuSprites.get(worldSelected-1).getY(), 490 ));

            // Stays hidden while a window is open, and TextLayerRevealListener shows it again once
            // the box is back.
            textLayer.setVisible(false);
        }
    }

    @Override
    public void onBackKeyPressed() {
        if((currentLevelSelectorWindow != null) && currentLevelSelectorWindow.isShown()){
            moveWindowToStart();
        }else{
            disposeScene();
            SceneManager.getInstance().switchToMenuScene();
        }
    }

    /**
     * getBase_level_menuIndex is used as a 0-based index into menuSprites. PADDING is the y every
     * box was created at.
     */
    private void moveWindowToStart() {
        currentLevelSelectorWindow.hide();
        MoveYModifier moveYModifier = new MoveYModifier(0.25f,
                menuSprites.get(currentLevelSelectorWindow.getBase_level_menuIndex()).getY(), PADDING );
        moveYModifier.addModifierListener(new TextLayerRevealListener());
        menuSprites.get(currentLevelSelectorWindow.getBase_level_menuIndex()).
                registerEntityModifier(moveYModifier);
    }

    @Override
    public void onScrollFinished(final ScrollDetector pScrollDetector, final int pID, final float pDistanceX, final float pDistanceY) {
        // called when the finger is released after scrolling is completing
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_WORLD;
    }

    @Override
    public void resumeMusicAndSounds() {
        if(SceneManager.getInstance().canMusic && (resourcesManager.music_menu != null)) {
            if(!resourcesManager.music_menu.isPlaying()) {
                resourcesManager.music_menu.play();
            }
        }
    }

    @Override
    public void pauseMusicAndSounds() {
        if(SceneManager.getInstance().canMusic && (resourcesManager.music_menu != null)){
            if(resourcesManager.music_menu.isPlaying()) {
                resourcesManager.music_menu.pause();
                // Rewinding on pause makes the next resume start the track from the beginning.
                resourcesManager.music_menu.seekTo(0);
            }
        }
    }

    @Override
    public void disposeScene() {
        camera.setHUD(null);
        camera.setChaseEntity(null);
        // Recentres on half of the 800x450 camera.
        camera.setCenterDirect(GameActivity.ACT_CAMERA_HALF_WIDTH, GameActivity.ACT_CAMERA_HALF_HEIGHT);
    }

    public static WORLD_NAME_OBJECT getCurrentWorld() {
        return currentWorld;
    }

    public static void setCurrentWorld(WORLD_NAME_OBJECT currentWorld) {
        WorldSelector.currentWorld = currentWorld;
    }

    class TextLayerRevealListener implements IModifier.IModifierListener<IEntity>
    {
        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
           textLayer.setVisible(true);
        }
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }
    }

}
