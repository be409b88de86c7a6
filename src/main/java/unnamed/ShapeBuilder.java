/*
 * Describes a drawable through Builder setters, several of which are aliases of one another, and
 * makes it in build. build turns the stored fields into a GradientDrawable through shapeOf, once
 * with the solid colour. When a pressed colour is set, it calls shapeOf again with that colour and
 * joins both in a StateListDrawable. Shape, corner radius, gradient and stroke are shared by both
 * states, so they differ only in fill. Unset fields keep their defaults: a rectangle, colour 0, no
 * radius and no outline.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds the rounded, filled or outlined backgrounds the screens set in code instead of XML
 * shapes. Sizes are in pixels. With a pressed colour the result is a StateListDrawable that swaps
 * the fill while pressed.
 */
public class ShapeBuilder {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The same as builder(), as is newBuilder().
     */
    public static Builder create() {
        return builder();
    }

    public static Builder newBuilder() {
        return builder();
    }

    public static class Builder {
        public int shape = GradientDrawable.RECTANGLE;
        public int solidColor;
        /**
         * Boxed so that null means no pressed state.
         */
        public Integer pressedColor;
        /**
         * A gradient takes effect only when both ends are set.
         */
        public Integer gradientStart, gradientEnd;
        public float cornerRadius;
        public int strokeWidth;
        public int strokeColor;
        public float dashWidth;

        /**
         * GradientDrawable.RECTANGLE or OVAL.
         */
        public Builder setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            this.solidColor = color;
            return this;
        }

        public Builder setColor(int color) {
            return setSolidColor(color);
        }

        public Builder solidColor(int color) {
            return setSolidColor(color);
        }

        public Builder setPressedColor(int color) {
            this.pressedColor = color;
            return this;
        }

        /**
         * A left-to-right gradient from start to end replaces the solid fill.
         */
        public Builder setGradientStart(int color) {
            this.gradientStart = color;
            return this;
        }

        public Builder setGradientEnd(int color) {
            this.gradientEnd = color;
            return this;
        }

        public Builder setCornerRadius(float radius) {
            this.cornerRadius = radius;
            return this;
        }

        public Builder setRadius(float radius) {
            return setCornerRadius(radius);
        }

        public Builder cornerRadius(float radius) {
            return setCornerRadius(radius);
        }

        public Builder setStrokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        /**
         * Dashes the outline, dashes and gaps this long.
         */
        public Builder setDashWidth(float dashWidth) {
            this.dashWidth = dashWidth;
            return this;
        }

        public Drawable build() {
            GradientDrawable normal = shapeOf(solidColor);
            if (pressedColor == null) {
                return normal;
            }
            StateListDrawable states = new StateListDrawable();
            // The pressed state is added before the empty state set, which matches any state; in
            // the other order the pressed fill would never show.
            states.addState(new int[]{android.R.attr.state_pressed}, shapeOf(pressedColor));
            states.addState(new int[]{}, normal);
            return states;
        }

        public GradientDrawable shapeOf(int fill) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            // A gradient replaces the fill argument, so the pressed colour then changes nothing.
            if (gradientStart != null && gradientEnd != null) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(new int[]{gradientStart, gradientEnd});
            } else {
                drawable.setColor(fill);
            }
            // The radius is applied to whatever shape is set, OVAL included.
            drawable.setCornerRadius(cornerRadius);
            // A stroke colour without a width still draws a 1 px outline.
            int width = strokeWidth > 0 ? strokeWidth : (strokeColor != 0 ? 1 : 0);
            // With neither a width nor a colour set, no outline is drawn; a width with colour 0
            // still draws one in colour 0.
            if (width > 0) {
                // A dashWidth of 0 draws a solid outline.
                drawable.setStroke(width, strokeColor, dashWidth, dashWidth);
            }
            return drawable;
        }
    }
}
