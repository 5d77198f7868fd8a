// Stand-in for AndEngine: root entity with a background, a child scene and touch dispatch to its touch areas and listener
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<IAreaShape> mTouchAreas = new ArrayList<>();
	private final HashMap<Integer, IAreaShape> mBoundTouchAreas = new HashMap<>();
	private boolean mTouchAreaBindingOnActionDown, mBackgroundEnabled = true;
	private Background mBackground;
	private Scene mChildScene;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene() {
		super(0, 0);
	}

	public void setBackground(Background background) {
		mBackground = background;
	}

	public void setBackgroundEnabled(boolean enabled) {
		mBackgroundEnabled = enabled;
	}

	// The child scene is not modal: it updates along with this scene and touches it leaves unconsumed reach this scene.
	public void setChildScene(Scene childScene) {
		mChildScene = childScene;
	}

	public void registerTouchArea(IAreaShape touchArea) {
		mTouchAreas.add(touchArea);
	}

	public void setOnSceneTouchListener(IOnSceneTouchListener listener) {
		mOnSceneTouchListener = listener;
	}

	// A touch area that consumed a pointer's DOWN receives that pointer's MOVE and UP even off its bounds.
	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) {
		mTouchAreaBindingOnActionDown = enabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) {
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean enabled) {
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(secondsElapsed);
		}
	}

	// Order: child scene, the bound area, touch areas hit by the point (last registered first), then the listener.
	public boolean onSceneTouchEvent(TouchEvent event) {
		if (mChildScene != null && mChildScene.onSceneTouchEvent(event)) {
			return true;
		}
		IAreaShape bound = event.isActionDown() ? null : mBoundTouchAreas.get(event.getPointerID());
		if (!event.isActionMove()) {
			mBoundTouchAreas.remove(event.getPointerID());
		}
		if (bound != null) {
			float[] local = bound.convertSceneToLocalCoordinates(event.getX(), event.getY());
			if (onAreaTouched(event, bound, local[0], local[1])) {
				return true;
			}
		} else {
			ArrayList<IAreaShape> areas = new ArrayList<>(mTouchAreas);
			for (int i = areas.size() - 1; i >= 0; i--) {
				IAreaShape area = areas.get(i);
				float[] local = area.convertSceneToLocalCoordinates(event.getX(), event.getY());
				if (local[0] >= 0 && local[0] <= area.getWidth() && local[1] >= 0 && local[1] <= area.getHeight()
						&& onAreaTouched(event, area, local[0], local[1])) {
					if (event.isActionDown() && mTouchAreaBindingOnActionDown) {
						mBoundTouchAreas.put(event.getPointerID(), area);
					}
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, event);
	}

	protected boolean onAreaTouched(TouchEvent event, IAreaShape area, float localX, float localY) {
		return area.onAreaTouched(event, localX, localY);
	}
}
