/*
 * Stand-in for MPAndroidChart's Highlight (not served on Maven Central): the chart point the user picked,
 * in chart values (x, y) and in view pixels (drawX, drawY).
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final float drawX;
    private final float drawY;

    public Highlight(float x, float y, float drawX, float drawY) {
        this.x = x;
        this.y = y;
        this.drawX = drawX;
        this.drawY = drawY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getDrawX() {
        return drawX;
    }

    public float getDrawY() {
        return drawY;
    }
}
