// Stand-in for AndEngine: the game's view; it draws nothing and hands its touches to the engine in camera units
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context context) {
		super(context);
	}

	/**
	 * Only keeps the engine and ignores the activity. AndEngine's view is a GL surface that gets a
	 * renderer here, while this one draws nothing.
	 */
	public void setRenderer(Engine engine, BaseGameActivity activity) {
		mEngine = engine;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int[] size = mEngine.getEngineOptions().getResolutionPolicy().measure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(size[0], size[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		int action = motionEvent.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			for (int i = 0; i < motionEvent.getPointerCount(); i++) {
				dispatch(MotionEvent.ACTION_MOVE, i, motionEvent);
			}
		} else {
			int pointerAction = action == MotionEvent.ACTION_POINTER_DOWN ? MotionEvent.ACTION_DOWN
					: action == MotionEvent.ACTION_POINTER_UP ? MotionEvent.ACTION_UP : action;
			dispatch(pointerAction, motionEvent.getActionIndex(), motionEvent);
		}
		return true;
	}

	private void dispatch(int action, int pointerIndex, MotionEvent motionEvent) {
		Camera camera = mEngine.getCamera();
		mEngine.onTouchEvent(new TouchEvent(action, motionEvent.getX(pointerIndex) * camera.getWidth() / getWidth(),
				motionEvent.getY(pointerIndex) * camera.getHeight() / getHeight(), motionEvent.getPointerId(pointerIndex), motionEvent));
	}
}
