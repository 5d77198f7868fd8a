package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object.SceneObject;

import org.andengine.entity.scene.background.Background;
import org.andengine.util.color.Color;

/**
 * A plain white screen shown while SceneManager decides whether an interstitial comes before the
 * next level or the menu. Like the loading scene it holds no resources or sounds.
 */
public class BeforeLoadingSceneObject extends SceneObject {

    public BeforeLoadingSceneObject() {
        setBackground(new Background(Color.WHITE));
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
