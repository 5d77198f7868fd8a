/*
 * Abstract tractor sprite that moves the camera and ends a level. On each frame until the run is
 * finished, it centers the camera on itself plus an offset from SceneManager. It ends the game
 * when the game scene raises shouldGameOver, and completes the level once getX() plus its width
 * passes the flag. Subclasses own the physics bodies and sound, and must set particlePointObject
 * before calling createSmoke, which builds two exhaust smoke systems attached to this sprite.
 * stopParticles halts both when the run ends, so the smoke must exist by then.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

import com.badlogic.gdx.physics.box2d.Body;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.ResourcesManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.App_manager.SceneManager;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Calculate_Object.ParticleSmokeFast;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Calculate_Object.ParticleSmokeSlow;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Filters;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.SceneObject.GameSceneObject;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class TractorObject extends Sprite implements Filters {
    /**
     * Cleared through setFollowCamera so other code can steer the camera while this tractor keeps
     * updating.
     */
    private boolean followCamera = true;
    /**
     * Set once the level ends either way; it gates all per-frame work, so gameOver or
     * levelComplete is requested at most once while it stays true.
     */
    protected boolean gameFinished = false;
    double x,y;

    private boolean soundEnabled;

    public PointObject particlePointObject;

    public PointObject zaczepKlatkiPointObject;
    public PointObject zaczepPrzyczepyPointObject;

    private BatchedSpriteParticleSystem particleSystemSlow;
    private BatchedSpriteParticleSystem particleSystemFast;
    private float particleHalfWidth,particleHalfHeight;

    protected ResourcesManager resourcesManager;
    protected SceneManager sceneManager;

    private VertexBufferObjectManager vbom;
    private GameSceneObject gameScene;


    public TractorObject(float positionX, float positionY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, GameSceneObject gameScene) {
        super(positionX, positionY, pTextureRegion, pVertexBufferObjectManager);
        this.vbom = pVertexBufferObjectManager;
        this.gameScene = gameScene;
        soundEnabled = true;
        resourcesManager = ResourcesManager.getInstance();
        sceneManager = SceneManager.getInstance();
    }

    /**
     * Precondition: createSmoke has already run; both particle systems are null until then.
     */
    private void stopParticles(){
        particleSystemFast.setParticlesSpawnEnabled(false);
        particleSystemSlow.setParticlesSpawnEnabled(false);
    }

    protected  void createSmoke() {
        // Half sizes let the emitter sit so that a particle's center lands on the point; for a 32
        // by 32 region and a point at (100, 40), the emitter goes to (84, 24).
        particleHalfWidth = resourcesManager.particle_region.getWidth() / 2;
        particleHalfHeight = resourcesManager.particle_region.getHeight() / 2;

        // Emitter coordinates are local to this sprite because both systems are attached as its
        // children below, so the smoke travels with the tractor.
        particleSystemSlow = new ParticleSmokeSlow(new PointParticleEmitter(particlePointObject.getX() - particleHalfWidth,particlePointObject.getY() - particleHalfHeight), this, vbom);
        particleSystemFast = new ParticleSmokeFast(new PointParticleEmitter(particlePointObject.getX() - particleHalfWidth,particlePointObject.getY() - particleHalfHeight), this, vbom);

        particleSystemFast.setZIndex(5);
        particleSystemSlow.setZIndex(5);

        gameScene.saveEntity(particleSystemSlow);
        gameScene.saveEntity(particleSystemFast);

        attachChild(particleSystemSlow);
        attachChild(particleSystemFast);

        // Only the fast system is switched off here; the slow one keeps whatever spawn state it
        // was built with.
        particleSystemFast.setParticlesSpawnEnabled(false);
    }

    public BatchedSpriteParticleSystem getParticleSystemFast() {
        return particleSystemFast;
    }

    public BatchedSpriteParticleSystem getParticleSystemSlow() {
        return particleSystemSlow;
    }

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        if(!gameFinished){

            if(followCamera) {
                // The scene-space center is shifted on x by the SceneManager offset; a center x of
                // 400 with an offset of 150 puts the camera center at 550.
                resourcesManager.camera.setCenter(getSceneCenterCoordinates()[0] + SceneManager.getInstance().getCameraMove(),getSceneCenterCoordinates()[1]);
            }

            // Checked before the flag so that game over wins if both happen in the same frame; the
            // return skips the flag test.
            if(gameScene.shouldGameOver){

                gameFinished = true;
                stopParticles();
                gameScene.gameOver();
                return;
            }

            // With x 900 and width 120, the right side reaches 1020, which passes a flag at 1000
            // and completes the level.
            if(getX() + getWidth() > GameSceneObject.getFlagPositionX() && !gameFinished){

                gameFinished = true;
                stopParticles();
                gameScene.levelComplete();
            }
        }
    }

    public void setFollowCamera(boolean followCamera) {
        this.followCamera = followCamera;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public abstract void resumeSound();

    public abstract void pauseSound();

    public abstract Body getTrailerBody();

    public abstract Body getBody();

    public abstract void setTrailerBody(Body body);
}
