/*
 * Holds a reading direction, left to right or right to left; it is null until setDirection is
 * called.
 */
package com.cc.mystery.onepiece.wikia.model;

public class ReadingConfig {

    private ReadingDirection direction;

    public static enum ReadingDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    public ReadingDirection getDirection() {
        return direction;
    }

    public void setDirection(ReadingDirection direction) {
        this.direction = direction;
    }
}
