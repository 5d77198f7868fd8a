// Stand-in for AndEngine's Box2D extension: the connectors a PhysicsWorld updates after each step.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;
import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
    @Override
    public void onUpdate(float pSecondsElapsed) {
        for (int i = 0; i < size(); i++)
            get(i).update();
    }

    @Override
    public void reset() {
    }
}
