/*
 * Builds a level-complete window as a sprite holding three star tiles and three buttons, and shows
 * it on the camera's HUD. The constructor reads the current world, attaches the stars and creates
 * the buttons. display() then sets the star tiles from a StarsType, registers and attaches the
 * buttons, and drops the window in from above with a bounce. When the drop ends, a world-unlocked
 * banner is added to the HUD if the caller asked for it. A static flag tells other code whether a
 * popup is up: display() sets it, and the constructor or resetShowFlag() clears it.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.WORLD_NAME_OBJECT;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.WorldSelector;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class LevelCompletePopup extends Sprite {

    /**
     * Static, so every instance shares it: display() sets it, while the constructor and
     * resetShowFlag() clear it.
     */
    private static boolean showFlag = false;
    private ResourcesManager resourcesManager = ResourcesManager.getInstance();
    private Sprite play_again_btn, next_level_btn, go_to_menu_btn, worldUnlockedSprite;
    /**
     * Captured once at construction; display() uses it to decide whether the next-level button is
     * offered.
     */
    private WORLD_NAME_OBJECT currentWorld;
    private VertexBufferObjectManager vbom;
    private TiledSprite star1, star2, star3;

    public LevelCompletePopup(VertexBufferObjectManager vbo) {
        // Starts at (0, 0); display() moves the popup to its final place.
        super(0, 0, ResourcesManager.getInstance().complete_window_region, vbo);
        showFlag = false;
        currentWorld = WorldSelector.getCurrentWorld();
        this.vbom = vbo;
        setZIndex(4);

        // The stars are attached as children now, while the buttons are only created here and get
        // attached in display().
        attachStars();
        createButtons();
        // Children scale with the popup, so the star and button coordinates below are in the
        // popup's own unscaled space.
        this.setScale(0.75f);
    }

    private void createButtons() {
        // The three buttons share y 257 and sit 160.46 apart in x (56.83, 217.29, 377.75).
        go_to_menu_btn = new Sprite(56.83f, 257, resourcesManager.go_to_menu_region, vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only touch-down starts the press animation, so a finger that slips presses once.
                // The navigation runs in onModifierFinished, after the 0.05 s grow step.
                if (pSceneTouchEvent.isActionDown()) {
                    ScaleModifier scaleModifier = new ScaleModifier(0.05f, 1, 1.14f);
                    scaleModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            // Inside the listener, the unqualified registerEntityModifier resolves
                            // to the enclosing anonymous button, so the shrink back to 1 runs on
                            // the button. The current scene is disposed before the menu scene is
                            // loaded.
                            ScaleModifier modifier = new ScaleModifier(0.05f, 1.14f, 1);
                            registerEntityModifier(modifier);
                            SceneManager.getInstance().getCurrentScene().disposeScene();
                            SceneManager.getInstance().loadMenuScene(resourcesManager.engine, true);
                        }

                    });
                    this.registerEntityModifier(scaleModifier);
                }
                // Returns true for every event, so moves and releases over the button are consumed
                // as well, even though only touch-down acts.
                return true;
            }
        };

        play_again_btn = new Sprite(217.29f, 257, resourcesManager.play_again_region, vbom) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    ScaleModifier scaleModifier = new ScaleModifier(0.05f, 1, 1.14f);
                    scaleModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 1.14f, 1);
                            registerEntityModifier(modifier);
                            // Reloads the game scene without touching the level id, so the same
                            // level is played again.
                            SceneManager.getInstance().loadGameScene(true, null);
                        }

                    });
                    this.registerEntityModifier(scaleModifier);
                }
                return true;
            }
        };

        next_level_btn = new Sprite(377.75f, 257, resourcesManager.next_lvl_region, vbom) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    ScaleModifier scaleModifier = new ScaleModifier(0.05f, 1, 1.14f);
                    scaleModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 1.14f, 1);
                            registerEntityModifier(modifier);
                            // The level id is raised before the load, so the new game scene picks
                            // up the following level.
                            SceneManager.getInstance().increaseLevelId();
                            SceneManager.getInstance().loadGameScene(true, null);
                        }

                    });
                    this.registerEntityModifier(scaleModifier);
                }
                return true;
            }
        };
    }

    private void attachStars() {

        // All three stars share one tiled region; display() picks the tile each one shows.
        star1 = new TiledSprite(0, 165, resourcesManager.complete_stars_region, vbom);
        star2 = new TiledSprite(0, 165, resourcesManager.complete_stars_region, vbom);
        star3 = new TiledSprite(0, 165, resourcesManager.complete_stars_region, vbom);

        star1.setScale(0.75f);
        star2.setScale(0.75f);
        star3.setScale(0.75f);

        // The stars sit 128.7 apart at x 88.98, 217.7 and 346.4, replacing the x of 0 given at
        // creation.
        star1.setPosition(88.98f, 165);
        star2.setPosition(217.7f, 165);
        star3.setPosition(346.4f, 165);

        attachChild(star1);
        attachChild(star2);
        attachChild(star3);
    }

    public static boolean isShown() {
        return showFlag;
    }

    /**
     * Lets other code clear the shared flag without building a popup.
     */
    public static void resetShowFlag() {
        showFlag = false;
    }

    /**
     * The banner is attached to the HUD rather than to the popup, so it ignores the popup's 0.75
     * scale and its (1, 185) is in HUD coordinates. The beep plays only when the sound resource is
     * loaded.
     */
    private void showWorldUnlockedSprite(final HUD hud) {
        worldUnlockedSprite = new Sprite(1, 185, resourcesManager.world_unlocked_region, vbom);
        hud.attachChild(worldUnlockedSprite);
        if (resourcesManager.beep_sound != null)
            resourcesManager.beep_sound.play();
    }

    /**
     * Each call also raises the ad counter in LevelSaver, so every showing counts toward it.
     */
    public void display(StarsType starsType, final boolean worldUnlocked) {
        showFlag = true;
        LevelSaver.getInstance().increaseCounterForAds();

        //initialize stars
        star1.setCurrentTileIndex(0);
        // Baseline before the switch: star1 is fixed on tile 0, and the other two start on tile 1.
        star2.setCurrentTileIndex(1);
        star3.setCurrentTileIndex(1);

        // Resulting (star1, star2, star3) tiles: ALL gives 0,0,0; FINISH leaves 0,1,1;
        // FINISH_AND_BAGGAGE gives 0,1,0; FINISH_AND_TIME gives 0,0,1. A null starsType throws
        // NullPointerException here.
        switch (starsType) {
            case ALL:
                star2.setCurrentTileIndex(0);
                star3.setCurrentTileIndex(0);
                break;
            case FINISH:
                break;
            case FINISH_AND_BAGGAGE:
                star2.setCurrentTileIndex(1);
                star3.setCurrentTileIndex(0);
                break;
            case FINISH_AND_TIME:
                star2.setCurrentTileIndex(0);
                star3.setCurrentTileIndex(1);
                break;
        }

        // Buttons respond only once they are registered as touch areas on this HUD, which is also
        // where the popup itself is attached.
        final HUD hud = resourcesManager.camera.getHUD();
        //register touch
        hud.registerTouchArea(go_to_menu_btn);
        hud.registerTouchArea(play_again_btn);
        attachChild(go_to_menu_btn);
        attachChild(play_again_btn);
        // The next-level button is left out only in the last world, when the level id equals that
        // world's getLevels(). In any other world it is always shown. In a last world whose
        // getLevels() is 10, it is hidden only for level id 10.
        if (
                !currentWorld.isLast()
                        ||
                        (SceneManager.getInstance().getLevelId() != currentWorld.getLevels())
                ) {

            hud.registerTouchArea(next_level_btn);
            attachChild(next_level_btn);
        }

        // Centred horizontally, and placed 500 above the vertically centred y so that it can drop
        // into place.
        setPosition(GameActivity.ACT_CAMERA_HALF_WIDTH - getWidth() / 2, GameActivity.ACT_CAMERA_HALF_HEIGHT - getHeight() / 2 - 500);
        hud.attachChild(this);

        // Over 0.4 s it moves from that start to 15 below the centred y, a drop of 515, with a
        // bounce easing at the end.
        MoveYModifier moveYModifier = new MoveYModifier(0.4f, this.getY(), GameActivity.ACT_CAMERA_HALF_HEIGHT - getHeight() / 2 + 15, EaseBounceOut.getInstance());

        moveYModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
            @Override
            public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                // The banner waits until the drop has finished, and appears only when
                // worldUnlocked is true.
                if (worldUnlocked)
                    showWorldUnlockedSprite(hud);
            }

        });

        this.registerEntityModifier(moveYModifier);
    }

    public enum StarsType {
        /**
         * Each constant carries a fixed id returned by getId(); the star tiles in display() are
         * chosen by the constant, not by this id.
         */
        ALL(30), FINISH(10), FINISH_AND_BAGGAGE(21), FINISH_AND_TIME(20);

        private int id;

        private StarsType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

}
