// Stand-in for AndEngine: turns a drag into scroll callbacks once it moved past a trigger distance
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mListener;
	private boolean mScrolling;
	private float mLastX, mLastY;

	protected ScrollDetector(IScrollDetectorListener listener) {
		mListener = listener;
	}

	protected abstract float getX(TouchEvent touchEvent);

	protected abstract float getY(TouchEvent touchEvent);

	public boolean onTouchEvent(TouchEvent touchEvent) {
		float x = getX(touchEvent), y = getY(touchEvent);
		float dx = x - mLastX, dy = y - mLastY;
		// Unlike AndEngine's detector, this one never records which pointer started the drag.
		// Every pointer's events move the same last position, and each can start or finish a
		// scroll.
		int pointerID = touchEvent.getPointerID();
		if (touchEvent.isActionDown()) {
			mScrolling = false;
		} else if (touchEvent.isActionMove()) {
			if (!mScrolling) {
				if (Math.abs(dx) <= TRIGGER_SCROLL_MINIMUM_DISTANCE && Math.abs(dy) <= TRIGGER_SCROLL_MINIMUM_DISTANCE) {
					return true;
				}
				mScrolling = true;
				mListener.onScrollStarted(this, pointerID, dx, dy);
			}
			mListener.onScroll(this, pointerID, dx, dy);
		} else if (touchEvent.isActionUp() && mScrolling) {
			mScrolling = false;
			mListener.onScrollFinished(this, pointerID, dx, dy);
		}
		mLastX = x;
		mLastY = y;
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector scrollDetector, int pointerID, float distanceX, float distanceY);

		void onScroll(ScrollDetector scrollDetector, int pointerID, float distanceX, float distanceY);

		void onScrollFinished(ScrollDetector scrollDetector, int pointerID, float distanceX, float distanceY);
	}
}
