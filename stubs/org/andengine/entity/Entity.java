// Stand-in for AndEngine: scene-graph node; position is the top-left corner, scale and rotation are about the centre
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

/**
 * Unlike AndEngine's Entity, this stub never draws and has no ignore-update flags, so every
 * registered modifier, handler and child runs on each update.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1;
	private float mRotation, mAlpha = 1;
	private boolean mVisible = true;
	private int mZIndex;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}

	@Override
	public float getX() {
		return mX;
	}

	@Override
	public float getY() {
		return mY;
	}

	@Override
	public void setX(float x) {
		mX = x;
	}

	@Override
	public void setY(float y) {
		mY = y;
	}

	@Override
	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	@Override
	public float getRotation() {
		return mRotation;
	}

	@Override
	public void setRotation(float degrees) {
		mRotation = degrees;
	}

	@Override
	public void setScale(float scale) {
		mScaleX = scale;
		mScaleY = scale;
	}

	@Override
	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	@Override
	public boolean isVisible() {
		return mVisible;
	}

	@Override
	public void setVisible(boolean visible) {
		mVisible = visible;
	}

	@Override
	public int getZIndex() {
		return mZIndex;
	}

	@Override
	public void setZIndex(int zIndex) {
		mZIndex = zIndex;
	}

	@Override
	public IEntity getParent() {
		return mParent;
	}

	@Override
	public void setParent(IEntity parent) {
		mParent = parent;
	}

	@Override
	public void attachChild(IEntity child) {
		if (child.getParent() != null) {
			throw new IllegalStateException("The entity already has a parent");
		}
		mChildren.add(child);
		child.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity child) {
		if (!mChildren.remove(child)) {
			return false;
		}
		child.setParent(null);
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public int getChildCount() {
		return mChildren.size();
	}

	@Override
	public IEntity getChildByIndex(int index) {
		return mChildren.get(index);
	}

	@Override
	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(IEntity::getZIndex));
	}

	public void registerEntityModifier(IEntityModifier modifier) {
		mModifiers.add(modifier);
	}

	public void registerUpdateHandler(IUpdateHandler handler) {
		mUpdateHandlers.add(handler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler handler) {
		return mUpdateHandlers.remove(handler);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		onManagedUpdate(secondsElapsed);
	}

	// The loops go over copies, because modifiers, handlers and children may add or remove entries while they run.
	protected void onManagedUpdate(float secondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<>(mModifiers)) {
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished()) {
				mModifiers.remove(modifier);
			}
		}
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}
		for (IEntity child : new ArrayList<>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(secondsElapsed);
			}
		}
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(mWidth / 2, mHeight / 2);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(float x, float y) {
		double radians = Math.toRadians(mRotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float dx = (x - mWidth / 2) * mScaleX, dy = (y - mHeight / 2) * mScaleY;
		float parentX = mX + mWidth / 2 + dx * cos - dy * sin;
		float parentY = mY + mHeight / 2 + dx * sin + dy * cos;
		return mParent == null ? new float[] { parentX, parentY } : mParent.convertLocalToSceneCoordinates(parentX, parentY);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float x, float y) {
		float[] parent = mParent == null ? new float[] { x, y } : mParent.convertSceneToLocalCoordinates(x, y);
		double radians = Math.toRadians(mRotation);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		float dx = parent[0] - mX - mWidth / 2, dy = parent[1] - mY - mHeight / 2;
		return new float[] { (dx * cos + dy * sin) / mScaleX + mWidth / 2, (dy * cos - dx * sin) / mScaleY + mHeight / 2 };
	}

	// Nothing to free: no GL buffers exist here.
	@Override
	public void dispose() {
	}

	/**
	 * Empty: nothing is drawn in this stub, while AndEngine calls preDraw before drawing each
	 * visible entity.
	 */
	protected void preDraw(GLState glState, Camera camera) {
	}
}
