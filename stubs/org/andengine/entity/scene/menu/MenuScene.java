// Stand-in for AndEngine: a scene of menu items; touching an item selects it, releasing on it clicks it
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(Camera camera) {
		mCamera = camera;
	}

	public void addMenuItem(IMenuItem menuItem) {
		mMenuItems.add(menuItem);
		attachChild(menuItem);
		registerTouchArea(menuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	// Stacks the items in a column centred on the camera.
	public void buildAnimations() {
		// Unlike AndEngine, no menu animator is consulted here, so the items are placed at once
		// without animation.
		float height = 0;
		for (IMenuItem item : mMenuItems) {
			height += item.getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for (IMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent event) {
		boolean handled = super.onSceneTouchEvent(event);
		if ((!handled || event.isActionUp()) && mSelectedMenuItem != null) {
			mSelectedMenuItem.onUnselected();
			mSelectedMenuItem = null;
		}
		return handled;
	}

	@Override
	protected boolean onAreaTouched(TouchEvent event, IAreaShape area, float localX, float localY) {
		if (!mMenuItems.contains(area)) {
			return super.onAreaTouched(event, area, localX, localY);
		}
		IMenuItem item = (IMenuItem) area;
		if (event.isActionUp()) {
			return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(this, item, localX, localY);
		}
		if (item != mSelectedMenuItem) {
			if (mSelectedMenuItem != null) {
				mSelectedMenuItem.onUnselected();
			}
			mSelectedMenuItem = item;
			item.onSelected();
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene menuScene, IMenuItem menuItem, float menuItemLocalX, float menuItemLocalY);
	}
}
