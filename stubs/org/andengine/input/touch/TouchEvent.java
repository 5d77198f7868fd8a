// Stand-in for AndEngine: one pointer's touch in camera or scene coordinates, with the MotionEvent it came from
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final int mAction, mPointerID;
	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	// action is MotionEvent.ACTION_DOWN, ACTION_MOVE, ACTION_UP or ACTION_CANCEL.
	public TouchEvent(int action, float x, float y, int pointerID, MotionEvent motionEvent) {
		mAction = action;
		mX = x;
		mY = y;
		mPointerID = pointerID;
		mMotionEvent = motionEvent;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}

	public boolean isActionDown() {
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionMove() {
		return mAction == MotionEvent.ACTION_MOVE;
	}

	public boolean isActionUp() {
		return mAction == MotionEvent.ACTION_UP;
	}
}
