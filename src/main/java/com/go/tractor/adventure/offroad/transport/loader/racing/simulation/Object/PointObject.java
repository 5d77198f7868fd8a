package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

/**
 * A point in the plane: screen units for touches and sprite offsets, metres for hitch anchors.
 */
public class PointObject
{
	private float x, y;

	public PointObject(float x, float y)
	{
		set(x, y);
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void set(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float distanceFrom(PointObject other)
	{
		return (float)Math.hypot(x - other.x, y - other.y);
	}
}
