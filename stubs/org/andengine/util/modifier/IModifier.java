// Stand-in for AndEngine: a timed change applied to an item, with start and finish listeners
package org.andengine.util.modifier;

public interface IModifier<T> {
	void onUpdate(float secondsElapsed, T item);

	boolean isFinished();

	void reset();

	void addModifierListener(IModifierListener<T> listener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);

		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
