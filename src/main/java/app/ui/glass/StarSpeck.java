/*
 * An immutable value for one star: fractional x and y, a radius in dp, and the low and high alpha.
 * Equality and hashing cover all five floats, so two specks with identical numbers are
 * interchangeable.
 */
package app.ui.glass;

import androidx.compose.runtime.internal.StabilityInferred;

/** A single background star: fractional position, size, and an alpha range. */
@StabilityInferred(parameters = 1)
public final class StarSpeck {
    private final float x;
    private final float y;
    private final float radiusDp;
    private final float minAlpha;
    private final float maxAlpha;

    public StarSpeck(float x, float y, float radiusDp, float minAlpha, float maxAlpha) {
        this.x = x;
        this.y = y;
        this.radiusDp = radiusDp;
        this.minAlpha = minAlpha;
        this.maxAlpha = maxAlpha;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public final float getRadiusDp() {
        return this.radiusDp;
    }

    public final float getMinAlpha() {
        return this.minAlpha;
    }

    public final float getMaxAlpha() {
        return this.maxAlpha;
    }

    /**
     * Midpoint of the alpha range, worked out on each call: 0.04 and 0.18 give 0.11.
     */
    public final float getAverageAlpha() {
        return (this.minAlpha + this.maxAlpha) / 2;
    }

    @Override
    public String toString() {
        return "StarSpeck(x=" + this.x + ", y=" + this.y + ", radiusDp=" + this.radiusDp + ", minAlpha=" + this.minAlpha + ", maxAlpha=" + this.maxAlpha + ")";
    }

    @Override
    public int hashCode() {
        // Folds the five floats in field order with multiplier 31; Float.hashCode uses the float's
        // bit pattern.
        return (((Float.hashCode(this.x) * 31 + Float.hashCode(this.y)) * 31 + Float.hashCode(this.radiusDp)) * 31
                + Float.hashCode(this.minAlpha)) * 31 + Float.hashCode(this.maxAlpha);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StarSpeck)) return false;

        StarSpeck that = (StarSpeck)other;
        // Float.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0, matching the
        // bit-based hashCode.
        if (Float.compare(this.x, that.x) != 0) return false;
        if (Float.compare(this.y, that.y) != 0) return false;
        if (Float.compare(this.radiusDp, that.radiusDp) != 0) return false;
        if (Float.compare(this.minAlpha, that.minAlpha) != 0) return false;
        if (Float.compare(this.maxAlpha, that.maxAlpha) != 0) return false;
        return true;
    }
}
