// Stand-in for AndEngine: runs the posted runnables on the next update
package org.andengine.engine.handler.runnable;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class RunnableHandler implements IUpdateHandler {
	private final ArrayList<Runnable> mRunnables = new ArrayList<>();

	public void postRunnable(Runnable runnable) {
		mRunnables.add(runnable);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		// Runnables posted while these run wait for the next update.
		ArrayList<Runnable> runnables = new ArrayList<>(mRunnables);
		mRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
	}

	@Override
	public void reset() {
		mRunnables.clear();
	}
}
