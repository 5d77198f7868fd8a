// Stand-in for AndEngine: eases an entity's x position
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	public MoveXModifier(float duration, float from, float to) {
		this(duration, from, to, EaseLinear.getInstance());
	}

	public MoveXModifier(float duration, float from, float to, IEaseFunction easeFunction) {
		super(duration, from, to, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity entity, float value) {
		entity.setX(value);
	}
}
