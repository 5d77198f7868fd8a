/*
 * Static loading screen showing a white background and a menu-font LOADING label. It reports
 * SCENE_LOADING, and its back, dispose and sound hooks do nothing.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class LoadingSceneObject extends SceneObject {


    public LoadingSceneObject() {
        setBackground(new Background(Color.WHITE));

        // The label uses fixed coordinates rather than values derived from the camera size.
        Text loadingText = new Text(325f, 225f, resourcesManager.font_menu, "LOADING...", vbom);
        attachChild(loadingText);
    }


    @Override
    public void onBackKeyPressed() {

    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_LOADING;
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
