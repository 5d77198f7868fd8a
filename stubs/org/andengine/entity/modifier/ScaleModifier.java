// Stand-in for AndEngine: eases an entity's scale
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	public ScaleModifier(float duration, float from, float to) {
		this(duration, from, to, EaseLinear.getInstance());
	}

	public ScaleModifier(float duration, float from, float to, IEaseFunction easeFunction) {
		super(duration, from, to, easeFunction);
	}

	@Override
	protected void onSetValue(IEntity entity, float value) {
		entity.setScale(value);
	}
}
