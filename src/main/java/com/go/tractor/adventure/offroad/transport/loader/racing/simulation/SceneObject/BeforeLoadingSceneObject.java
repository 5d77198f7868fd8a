package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject;

/**
 * Shown while SceneManager decides whether an interstitial comes before the next level or the
 * menu. It looks and behaves like the loading scene that follows it.
 */
public class BeforeLoadingSceneObject extends LoadingSceneObject {
}
