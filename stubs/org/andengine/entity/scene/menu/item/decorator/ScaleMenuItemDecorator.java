// Stand-in for AndEngine: wraps a menu item (as its child) and scales it while selected
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.shape.RectangularShape;

/**
 * AndEngine's decorator forwards calls to the wrapped item and scales that item, whereas this stub
 * holds the item as a child and scales itself.
 */
public class ScaleMenuItemDecorator extends RectangularShape implements IMenuItem {
	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(IMenuItem menuItem, float selectedScale, float unselectedScale) {
		super(0, 0, menuItem.getWidth(), menuItem.getHeight());
		mMenuItem = menuItem;
		mSelectedScale = selectedScale;
		mUnselectedScale = unselectedScale;
		attachChild(menuItem);
		setScale(unselectedScale);
	}

	@Override
	public int getID() {
		return mMenuItem.getID();
	}

	@Override
	public void onSelected() {
		mMenuItem.onSelected();
		setScale(mSelectedScale);
	}

	@Override
	public void onUnselected() {
		mMenuItem.onUnselected();
		setScale(mUnselectedScale);
	}
}
