// Stand-in for AndEngine's Box2D extension: the connectors a PhysicsWorld updates after each step.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import java.util.ArrayList;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IAreaShape;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < size(); i++)
            get(i).update();
    }

    @Override
    public void reset() {
    }

    public Body findBodyByShape(IAreaShape shape) {
        for (PhysicsConnector connector : this)
            if (connector.getShape() == shape)
                return connector.getBody();
        return null;
    }
}
