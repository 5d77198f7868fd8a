// Stand-in for AndEngine: an engine updating at a fixed number of frames per second
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions engineOptions, int framesPerSecond) {
		super(engineOptions, framesPerSecond);
	}
}
