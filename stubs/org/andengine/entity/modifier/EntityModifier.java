// Stand-in for AndEngine: eases one value of an entity from a start to an end over a duration
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration, mFrom, mTo;
	private final IEaseFunction mEaseFunction;
	private final ArrayList<IModifierListener<IEntity>> mListeners = new ArrayList<>();
	private float mElapsed;
	private boolean mStarted, mFinished;

	protected EntityModifier(float duration, float from, float to, IEaseFunction easeFunction) {
		mDuration = duration;
		mFrom = from;
		mTo = to;
		mEaseFunction = easeFunction;
	}

	protected abstract void onSetValue(IEntity entity, float value);

	/**
	 * Returns nothing in this stub, unlike AndEngine, whose modifiers return the seconds they used
	 * so that time left over after finishing can be passed on.
	 */
	@Override
	public void onUpdate(float secondsElapsed, IEntity entity) {
		if (mFinished) {
			return;
		}
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<IEntity> listener : new ArrayList<>(mListeners)) {
				listener.onModifierStarted(this, entity);
			}
		}
		mElapsed = Math.min(mElapsed + secondsElapsed, mDuration);
		onSetValue(entity, mFrom + (mTo - mFrom) * mEaseFunction.getPercentage(mElapsed, mDuration));
		if (mElapsed >= mDuration) {
			mFinished = true;
			for (IModifierListener<IEntity> listener : new ArrayList<>(mListeners)) {
				listener.onModifierFinished(this, entity);
			}
		}
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public void addModifierListener(IModifierListener<IEntity> listener) {
		mListeners.add(listener);
	}
}
