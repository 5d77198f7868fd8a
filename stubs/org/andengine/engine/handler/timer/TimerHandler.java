// Stand-in for AndEngine: calls its callback once, after the given seconds of updates
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Unlike AndEngine's TimerHandler, this has no auto-reset option, so the callback fires once and
 * then not again until reset.
 */
public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;

	public TimerHandler(float seconds, ITimerCallback callback) {
		mSeconds = seconds;
		mCallback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!mFired) {
			mElapsed += secondsElapsed;
			if (mElapsed >= mSeconds) {
				mFired = true;
				mCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mFired = false;
	}
}
