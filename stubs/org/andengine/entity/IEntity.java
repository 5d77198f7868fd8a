// Stand-in for AndEngine: a node of the scene graph
package org.andengine.entity;

/**
 * Only part of AndEngine's IEntity; the library's interface also registers entity modifiers and
 * update handlers.
 */
public interface IEntity {
	float getX();

	float getY();

	void setX(float x);

	void setY(float y);

	void setPosition(float x, float y);

	float getRotation();

	void setRotation(float degrees);

	void setScale(float scale);

	void setAlpha(float alpha);

	boolean isVisible();

	void setVisible(boolean visible);

	int getZIndex();

	void setZIndex(int zIndex);

	IEntity getParent();

	void setParent(IEntity parent);

	void attachChild(IEntity child);

	boolean detachChild(IEntity child);

	boolean detachSelf();

	int getChildCount();

	IEntity getChildByIndex(int index);

	void sortChildren();

	void onUpdate(float secondsElapsed);

	float[] getSceneCenterCoordinates();

	float[] convertLocalToSceneCoordinates(float x, float y);

	float[] convertSceneToLocalCoordinates(float x, float y);

	void dispose();
}
