package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Property;

/**
 * Maps a 0..1 fraction onto a path and pushes the point at that distance into the wrapped point
 * property.
 */
public class PathProperty<T> extends Property<T, Float> {
    public final PathMeasure pathMeasure;
    public final Property<T, PointF> pointProperty;
    public final float pathLength;
    public final float[] position = new float[2];
    public final PointF point = new PointF();

    public float fraction;

    public PathProperty(Property<T, PointF> property, Path path) {
        super(Float.class, property.getName());

        this.pointProperty = property;
        pathMeasure = new PathMeasure(path, false);
        pathLength = pathMeasure.getLength();
    }

    @Override
    public Float get(T object) {
        return fraction;
    }

    @Override
    public void set(T object, Float value) {
        this.fraction = value;
        // The value is a fraction of the length: 0.5 on a path 200 long samples the point at
        // distance 100.
        pathMeasure.getPosTan(pathLength * value, position, null);
        point.x = position[0];
        point.y = position[1];
        // The same PointF is reused on every set, so a receiver that keeps it must copy it.
        pointProperty.set(object, point);
    }
}
