/*
 * Lists the game worlds in play order, each with a level count, a star threshold and a flag
 * marking the final world.
 */
package com.go.tractor.adventure.offroad.transport.loader.racing.simulation.Object;

public enum WORLD_NAME_OBJECT {

    SPRING(false, 15, 0),
    SUMMER(false, 15, 28),
    AUTUMN(false, 15, 60),
    WINTER(false, 15, 88),
    WORLD_5(true, 15, 116);

    private boolean lastFlag;
    private int levels;
    private WORLD_NAME_OBJECT nextWorld;
    private int starsNeeded;

    static {
        SPRING.nextWorld = SUMMER;
        SUMMER.nextWorld = AUTUMN;
        AUTUMN.nextWorld = WINTER;
        WINTER.nextWorld = WORLD_5;
    }

    WORLD_NAME_OBJECT(boolean lastFlag, int levels, int starsNeeded){
        this.lastFlag = lastFlag;
        this.levels = levels;
        this.starsNeeded = starsNeeded;
    }

    public int getLevels() {
        return levels;
    }

    public WORLD_NAME_OBJECT getNextWorld() {
        return nextWorld;
    }

    public int getStarsNeeded() {
        return starsNeeded;
    }

    public boolean isLast() {
        return lastFlag;
    }
}
