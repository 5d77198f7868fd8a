/*
 * Exit dialog shown as a child scene of the main menu. It is a dithered dialog sprite centered on
 * the camera, carrying accept and decline buttons. Both buttons end the process with System.exit
 * on touch-up. The accept button first opens this app's store page, and the decline button first
 * disposes the activity's components on the engine update thread.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class ExitSceneObject extends SceneObject {

    private MainMenuSceneObject mainMenuScene;
    private Sprite dialog, accept_btn, decline_btn;

    public ExitSceneObject(MainMenuSceneObject mainMenuScene) {
        this.mainMenuScene = mainMenuScene;
        ITextureRegion exit_region = resourcesManager.exit_region;

        // Centering subtracts half the region from half the camera; a half width of 400 and a
        // 600-wide region give x 100.
        dialog = new Sprite(GameActivity.ACT_CAMERA_HALF_WIDTH - exit_region.getWidth() / 2.0f, GameActivity.ACT_CAMERA_HALF_HEIGHT - exit_region.getHeight() / 2.0f, exit_region, vbom){
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };

        // With no background, the menu underneath stays visible around the dialog.
        setBackgroundEnabled(false);
        // Coordinates are in the dialog's local space, since the button is attached to the dialog
        // below.
        accept_btn = new Sprite(405f, 220f, resourcesManager.accept_region, vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts only on release and returns false, so the touch is not consumed.
                if(pSceneTouchEvent.isActionUp()){
                    if(activity instanceof GameActivity){
                        try {
                            // Tries the store app first; if no activity handles that intent, it
                            // falls back to the web store page.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
                        }
                    }
                    System.exit(0);
                }
                return false;
            }
        };

        decline_btn = new Sprite(83f, 220f, resourcesManager.decline_region, vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp()){
                    // The cast here assumes the activity is a GameActivity, unlike the accept
                    // button, which checks it first.
                    resourcesManager.engine.runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            ((GameActivity)activity).disposeComponents();
                            System.exit(0);
                        }
                    });
                }
                return false;
            }
        };

        // Touch areas are registered on this scene, not on the dialog, because the scene
        // dispatches the touches.
        registerTouchArea(accept_btn);
        registerTouchArea(decline_btn);

        dialog.attachChild(accept_btn);

        dialog.attachChild(decline_btn);

        attachChild(dialog);

        // Scaling after the buttons are attached shrinks them together with the dialog.
        dialog.setScale(0.88f);
    }

    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        // Reports the same scene type as the main menu it sits over.
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void pauseMusicAndSounds() {

    }

    @Override
    public void resumeMusicAndSounds() {

    }
}
