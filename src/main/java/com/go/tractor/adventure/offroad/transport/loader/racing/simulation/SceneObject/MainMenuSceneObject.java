/*
 * Main menu scene with a full-screen dithered background that pins the camera to the screen center
 * every frame. A MenuScene child holds play and more items, a promo sprite and a sound toggle.
 * Item clicks go through onMenuItemClicked: play asks SceneManager for the world selector, and
 * more opens the publisher's store listing on the UI thread. The toggle writes
 * SceneManager.canMusic, which the pause and resume hooks read before touching menu music. Back
 * builds one ExitSceneObject lazily and then reuses it.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.GameActivity;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;

public class MainMenuSceneObject extends SceneObject implements MenuScene.IOnMenuItemClickListener {

    /**
     * These ids are given to the SpriteMenuItems and matched in onMenuItemClicked.
     */
    private final int MENU_PLAY = 0;
    private final int MENU_MORE = 1;
    private final int MENU_ABOUT = 2;

    private Sprite bgSprite;

    private ExitSceneObject exitScene;

    public MainMenuSceneObject() {
        // The menu is a child scene, which draws over this scene's own children, so the background
        // stays underneath.
        createBackground();
        createMenuChildScene();
    }

    private void createBackground() {
        bgSprite = new Sprite(0, 0, resourcesManager.menu_background_region, vbom){
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);
                // keep the menu camera pinned to the screen center
                if(camera.getCenterX() != GameActivity.ACT_CAMERA_HALF_WIDTH || camera.getCenterY() != GameActivity.ACT_CAMERA_HALF_HEIGHT){
                    // setCenterDirect moves the center at once rather than by any gradual camera
                    // motion.
                    camera.setCenterDirect(GameActivity.ACT_CAMERA_HALF_WIDTH, GameActivity.ACT_CAMERA_HALF_HEIGHT);
                }
            }

            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                pGLState.enableDither();
            }
        };

        attachChild(bgSprite);
    }

    public MenuScene menuChildScene;

    private void createMenuChildScene() {

        // The offset moves the whole menu, items and extra sprites alike, 30 units along y.
        menuChildScene = new MenuScene(camera);
        menuChildScene.setPosition(0, -30);

        // The item grows to 1.2 while selected and returns to 1 otherwise.
        final ScaleMenuItemDecorator playDecorator = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resourcesManager.play_region, vbom),1.2f, 1);
        final ScaleMenuItemDecorator moreDecorator = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_MORE, resourcesManager.more_region, vbom),1.2f, 1);

        menuChildScene.addMenuItem(playDecorator);
        menuChildScene.addMenuItem(moreDecorator);

        // buildAnimations lays the items out by default; the explicit positions must come after
        // it, or that layout would override them.
        menuChildScene.buildAnimations();
        menuChildScene.setBackgroundEnabled(false);

        playDecorator.setPosition(285.5f, 85.5f);
        moreDecorator.setPosition(285.5f, 211.5f);

        // Each 0.8 second pass shrinks from 1.05 to 1.0 with a back-in ease, and resetting on
        // finish restarts it so the play button keeps pulsing.
        final ScaleModifier scaleModifier = new ScaleModifier(0.8f, 1.05f, 1.0f, EaseBackIn.getInstance());
        scaleModifier.addModifierListener(new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                scaleModifier.reset();
            }
        });

        playDecorator.registerEntityModifier(scaleModifier);
        menuChildScene.setOnMenuItemClickListener(this);

        Sprite matiGameSprite = new Sprite(285.5f, 333f, resourcesManager.mati_game_region, vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Opens the store on touch-down and returns true, consuming the touch.
                if(pSceneTouchEvent.isActionDown()){
                    showMatiGame();
                }
                return true;
            }
        };

        menuChildScene.attachChild(matiGameSprite);
        menuChildScene.registerTouchArea(matiGameSprite);

        AnimatedSprite soundSprite = new AnimatedSprite(676.5f, 365.5f, resourcesManager.sound_anim_region,vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionDown()){
                    // Tile 0 means music on and tile 1 means off. Touching while on tile 1 sets
                    // canMusic, starts the music if idle and shows tile 0. Touching while on tile
                    // 0 clears canMusic, pauses the music and shows tile 1.
                    if(getCurrentTileIndex() != 0){
                        SceneManager.getInstance().canMusic = true;
                        // The null check lets the toggle still update the flag and icon when no
                        // menu music is loaded.
                        if(resourcesManager.music_menu != null && !resourcesManager.music_menu.isPlaying()){
                            resourcesManager.music_menu.play();
                        }
                        setCurrentTileIndex(0);
                        return true;
                    }
                    SceneManager.getInstance().canMusic = false;
                    if(resourcesManager.music_menu != null && resourcesManager.music_menu.isPlaying()){
                        resourcesManager.music_menu.pause();
                    }
                    setCurrentTileIndex(1);
                }
                return true;
            }
        };

        menuChildScene.attachChild(soundSprite);
        menuChildScene.registerTouchArea(soundSprite);

        // The child scene takes over drawing and touch above this scene until another child scene
        // replaces it.
        setChildScene(menuChildScene);
    }

    private void showMatiGame(){
        // The store intent is started on the UI thread; it opens the page for this app's own
        // package, with the same store-app then web fallback as the exit dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName())));
                }
            }
        });
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {

    }

    @Override
    public void onBackKeyPressed() {
        // Only the first press builds the dialog; later presses reattach the same instance. Either
        // way it replaces menuChildScene as the child scene.
        if(exitScene == null){
            exitScene = new ExitSceneObject(this);
            setChildScene(exitScene);
            return;
        }
        setChildScene(exitScene);
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Play hands control to SceneManager; any id other than the two handled here returns
        // false.
        switch (pMenuItem.getID()){
            case MENU_PLAY:
                SceneManager.getInstance().createWorldSelectorScene();
                return true;
            case MENU_MORE :
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Searches the store app for the publisher's apps, falling back to the
                            // web developer page when that intent cannot be handled.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Acme Apps")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Acme Apps")));
                        }
                    }
                });
                return true;
            default:
                return false;
        }
    }

    @Override
    public void pauseMusicAndSounds() {
        // Pausing also rewinds to 0, so a later resume starts the track from the beginning. When
        // canMusic is false, the track is left untouched.
        if(SceneManager.getInstance().canMusic && resourcesManager.music_menu != null && resourcesManager.music_menu.isPlaying()){
            resourcesManager.music_menu.pause();
            resourcesManager.music_menu.seekTo(0);
        }
    }

    @Override
    public void resumeMusicAndSounds() {
        // Resumes only while canMusic is set, so music the toggle turned off stays silent.
        if(SceneManager.getInstance().canMusic && resourcesManager.music_menu != null && !resourcesManager.music_menu.isPlaying()){
            resourcesManager.music_menu.play();
        }
    }

}
