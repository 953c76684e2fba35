package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize (not the real thing): a width and height in dp. */
public final class AdSize {

    /** Full width, height of the content. */
    public static final AdSize FLUID = new AdSize(-1, -2);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return this == FLUID ? "fluid" : width + "x" + height;
    }
}
