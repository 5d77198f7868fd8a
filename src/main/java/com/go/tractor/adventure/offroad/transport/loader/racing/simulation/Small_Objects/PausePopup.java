/*
 * A pause window centred on the camera, attached to the HUD and hidden at construction. It holds
 * exit, retry and resume buttons that are registered as HUD touch areas straight away. Visibility
 * drives the static isShown flag and the instance canClick gate: setVisible(true) arms one click,
 * and whichever button is pressed first disarms it. Exit and retry share a static press counter,
 * and every second such press raises LevelSaver's ad counter. Resume hands control back to the
 * current scene when it is a GameSceneObject.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Small_Objects;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.LevelSaver;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

public class PausePopup extends Sprite {

    /**
     * Public and static, so all instances share it and other code can read it directly; setVisible
     * and resetShowFlag keep it in step.
     */
    public static boolean isShown = false;
    /**
     * Static, so the count of exit and retry presses carries over between pause popups until
     * resetShowCounterForAds() clears it.
     */
    private static int CLICKS_COUNTER = 0;
    private Sprite resumeButton, exitButton, retry_button;
    /**
     * Gates all three buttons. It starts false, so the touch areas registered while the popup is
     * hidden do nothing until setVisible(true).
     */
    private boolean canClick;

    public PausePopup(HUD hud, VertexBufferObjectManager vbom) {
        // Centred on the camera using the region's width and height, so no later positioning is
        // needed.
        super(GameActivity.ACT_CAMERA_HALF_WIDTH - ResourcesManager.getInstance().pause_window_region.getWidth() / 2,
                GameActivity.ACT_CAMERA_HALF_HEIGHT - ResourcesManager.getInstance().pause_window_region.getHeight() / 2,
                ResourcesManager.getInstance().pause_window_region, vbom);
        isShown = false;
        hud.attachChild(this);
        createButtons(vbom, hud);
        // The popup starts hidden; through the override below, this call also clears isShown.
        this.setVisible(false);
    }

    private void createButtons(VertexBufferObjectManager vbom, final HUD hud) {

        exitButton = new Sprite(0, 0, ResourcesManager.getInstance().go_to_menu_region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // The first press clears canClick, so any further press on the three buttons is
                // ignored until the popup is shown again.
                if (canClick && pSceneTouchEvent.isActionDown()) {
                    canClick = false;
                    // The press animation runs from 0.75 to 0.85 and back to 0.75, 0.05 s each
                    // way, while the buttons are set to scale 1 below, so a pressed button ends at
                    // 0.75.
                    ScaleModifier scaleModifier = new ScaleModifier(0.05f, 0.75f, 0.85f);
                    scaleModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 0.85f, 0.75f);
                            registerEntityModifier(modifier);
                            // Worked count: the first exit or retry press takes the counter to 1.
                            // The second takes it to 2, which raises the ad counter once and
                            // resets the counter to 0. Pressing exit and then retry counts as two
                            // presses.
                            CLICKS_COUNTER++;
                            if (CLICKS_COUNTER == 2) {
                                LevelSaver.getInstance().increaseCounterForAds();
                                CLICKS_COUNTER = 0;
                            }
                            // The current scene is disposed before the menu scene is loaded.
                            SceneManager.getInstance().getCurrentScene().disposeScene();
                            SceneManager.getInstance().loadMenuScene(ResourcesManager.getInstance().engine, true);
                        }

                    });
                    this.registerEntityModifier(scaleModifier);
                }
                return true;
            }
        };
        retry_button = new Sprite(0, 0, ResourcesManager.getInstance().play_again_region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (canClick && pSceneTouchEvent.isActionDown()) {
                    canClick = false;
                    ScaleModifier scaleModifier = new ScaleModifier(0.05f, 0.75f, 0.85f);
                    scaleModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 0.85f, 0.75f);
                            registerEntityModifier(modifier);
                            CLICKS_COUNTER++;
                            if (CLICKS_COUNTER == 2) {
                                LevelSaver.getInstance().increaseCounterForAds();
                                CLICKS_COUNTER = 0;
                            }
                            // Reloads the game scene with the same arguments as the level-complete
                            // replay button.
                            SceneManager.getInstance().loadGameScene(true, null);
                        }

                    });
                    this.registerEntityModifier(scaleModifier);
                }
                return true;
            }
        };
        // Drawn with the next-level region, but this button resumes play rather than changing the
        // level.
        resumeButton = new Sprite(0, 0, ResourcesManager.getInstance().next_lvl_region, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (canClick && pSceneTouchEvent.isActionDown()) {
                    canClick = false;
                    ScaleModifier scaleModifier = new ScaleModifier(0.05f, 0.75f, 0.85f);
                    scaleModifier.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> iModifier, IEntity iEntity) {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> iModifier, IEntity iEntity) {
                            ScaleModifier modifier = new ScaleModifier(0.05f, 0.85f, 0.75f);
                            registerEntityModifier(modifier);
                            // Only a GameSceneObject is resumed. For any other current scene, the
                            // press does nothing beyond the animation, and canClick stays false
                            // until setVisible(true).
                            SceneObject currentScene = SceneManager.getInstance().getCurrentScene();
                            if (currentScene instanceof GameSceneObject)
                                ((GameSceneObject) currentScene).resumeGame();
                        }

                    });
                    this.registerEntityModifier(scaleModifier);
                }
                return true;
            }
        };

        exitButton.setScale(1);
        retry_button.setScale(1);
        resumeButton.setScale(1);
        // At y 110 in the popup's local space, the buttons sit 126.41 apart in x.
        exitButton.setPosition(29.67f, 110);
        retry_button.setPosition(156.08f, 110);
        resumeButton.setPosition(282.5f, 110);
        // The touch areas go on the HUD now, even though the popup is hidden; canClick is what
        // keeps them inert.
        hud.registerTouchArea(resumeButton);
        hud.registerTouchArea(retry_button);
        hud.registerTouchArea(exitButton);

        attachChild(resumeButton);
        attachChild(retry_button);
        attachChild(exitButton);
    }

    /**
     * Clears the shared press count, so the next two exit or retry presses start from zero.
     */
    public static void resetShowCounterForAds() {
        CLICKS_COUNTER = 0;
    }

    public static void resetShowFlag() {
        isShown = false;
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        if (visible) {
            isShown = true;
            canClick = true;
        } else isShown = false;
    }
}
