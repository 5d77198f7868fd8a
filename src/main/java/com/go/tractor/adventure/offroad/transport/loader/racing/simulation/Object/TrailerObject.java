/*
 * Abstract trailer sprite whose subclasses supply a Box2D body, braking and coupling to a
 * TractorObject.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

import com.badlogic.gdx.physics.box2d.Body;
import com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Filters;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class TrailerObject extends Sprite implements Filters {

    /**
     * Brake state left to subclasses; this class itself never reads or writes it.
     */
    protected boolean isBrakePressed;

    public TrailerObject(float positionX, float positionY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(positionX, positionY, pTextureRegion, pVertexBufferObjectManager);
    }

    abstract public void setBrake(boolean isBrakePressed);

    abstract public void attachToTractor(TractorObject pTractorObject);

    abstract public Body getBody();
}
