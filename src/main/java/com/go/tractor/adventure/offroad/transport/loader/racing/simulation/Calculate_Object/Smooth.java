/*
 * Static helpers that thin and round a polyline of Vector2 points in place before it is used for a
 * chain shape. preparePointsForChainShape drops points that lie too close to the last kept point,
 * and smoothShape then cuts each sharp corner into three points. Both methods edit the given list
 * and work with Vector2Pool scratch vectors, which they recycle before returning.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Calculate_Object;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.ListIterator;

import org.andengine.extension.physics.box2d.util.Vector2Pool;

public final class Smooth {
	
	/**
	 * Needs at least two points, because the first two next() calls throw otherwise. The first and
	 * last points always survive: removal only hits the point just read, and the loop ends before
	 * the last point is tested. Example with x = 0, 1, 5, 6 and pAverageHeight 2: 1 is removed, 5
	 * is kept, and 6 stays even though it is only 1 from 5.
	 */
	public static void preparePointsForChainShape(ArrayList<Vector2> pPoints,  float pAverageHeight)
    {
            Vector2 startPosition = Vector2Pool.obtain();
            Vector2 endPosition = Vector2Pool.obtain();
            ListIterator<Vector2> it = pPoints.listIterator();

            startPosition.set(it.next());
            endPosition.set(it.next());
            while(it.hasNext()) 
            {
                    if(startPosition.dst(endPosition) < pAverageHeight)
                    {
                            it.remove();
                            endPosition.set(it.next());
                    } 
                    else 
                    {
                            startPosition.set(endPosition);
                            endPosition.set(it.next());
                    }
            }
            Vector2Pool.recycle(startPosition);
            Vector2Pool.recycle(endPosition);
    }
	
	public static void smoothShape(ArrayList<Vector2> pPoints, float pMaxHypot)
    {
            Vector2 tempPoint = Vector2Pool.obtain();
            Vector2 currentPoint = Vector2Pool.obtain();
            Vector2 nextPoint = Vector2Pool.obtain();
            Vector2 previousPoint = Vector2Pool.obtain();
            Vector2 rightPos = Vector2Pool.obtain();
            Vector2 leftPos = Vector2Pool.obtain();
            
            for(int i = 1; i < pPoints.size() - 1; i++)
            {
                    previousPoint.set(pPoints.get(i - 1));
                    currentPoint.set(pPoints.get(i));
                    nextPoint.set(pPoints.get(i + 1));
                    
                    if (currentPoint.dst(previousPoint) < pMaxHypot
                                    || currentPoint.dst(nextPoint) < pMaxHypot) 
                    {
                            continue;
                    }
                    
                    // nor vectors and calc angle for detect 180 degree
                    Vector2.tmp.set(nextPoint).sub(currentPoint);
                    Vector2.tmp2.set(previousPoint).sub(currentPoint);
                    float angle = Math.abs(Vector2.tmp.angle() - Vector2.tmp2.angle());
                    
                    // An angle near 180 degrees means the neighbours lie on a straight line
                    // through the point, so there is no corner to round.
                    if(angle < 190 && angle > 170) 
                    {
                            continue;
                    }
                                
                    rightPos.set(nextPoint).sub(currentPoint).nor()
                                    .mul(pMaxHypot).add(currentPoint);
                    leftPos.set(previousPoint).sub(currentPoint).nor()
                                    .mul(pMaxHypot).add(currentPoint);
                    // The middle point lies halfway between the current point and the midpoint of
                    // left and right. For a right-angle corner at the origin with neighbours
                    // (-10,0) and (0,10) and pMaxHypot 2, the corner becomes (-2,0), (-0.5,0.5)
                    // and (0,2).
                    tempPoint.set(rightPos).sub(leftPos).mul(0.5f).add(leftPos)
                                    .add(currentPoint).mul(0.5f);
                    // The corner's own slot is reused for the middle point, and i ends on
                    // rightPos. The loop's i++ then moves to the next original point, whose
                    // previous neighbour is now rightPos.
                    pPoints.add(i++, new Vector2(leftPos));
                    pPoints.get(i++).set(tempPoint);
                    pPoints.add(i, new Vector2(rightPos));
            }
            
            
            Vector2Pool.recycle(tempPoint);
            Vector2Pool.recycle(currentPoint);
            Vector2Pool.recycle(nextPoint);
            Vector2Pool.recycle(previousPoint);
            Vector2Pool.recycle(rightPos);
            Vector2Pool.recycle(leftPos);
    }

}
