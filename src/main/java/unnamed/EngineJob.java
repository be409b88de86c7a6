/*
 * Fixes the key of one image load in eight final fields set once by the constructor, and makes
 * equals and hashCode agree on them. Both methods call each field's own equals or hashCode, so no
 * field may be null.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import java.util.Map;

/**
 * Identifies one image load in memory: two loads of the same model, size, transformations and
 * options are equal, so the second can reuse the first one's result.
 */
public class EngineJob {
    public final Object model;
    public final Key signature;
    public final int width;
    public final int height;
    /**
     * Compared with Map.equals, so two maps with the same entries match whatever their order or
     * kind of map.
     */
    public final Map<Class<?>, Transformation<?>> transformations;
    public final Class<?> transcodeClass;
    public final Class<?> dataClass;
    public final Options options;

    public EngineJob(Object model, Key signature, int width, int height,
            Map<Class<?>, Transformation<?>> transformations, Class<?> transcodeClass,
            Class<?> dataClass, Options options) {
        this.model = model;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.transformations = transformations;
        this.transcodeClass = transcodeClass;
        this.dataClass = dataClass;
        this.options = options;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EngineJob)) {
            return false;
        }
        EngineJob other = (EngineJob) o;
        // The instanceof test, not a class check, means a subclass instance can equal an
        // EngineJob; width and height are compared as plain numbers.
        return model.equals(other.model) && signature.equals(other.signature)
                && width == other.width && height == other.height
                && transformations.equals(other.transformations)
                && transcodeClass.equals(other.transcodeClass)
                && dataClass.equals(other.dataClass)
                && options.equals(other.options);
    }

    @Override
    public int hashCode() {
        // Every field equals compares also feeds the hash, so equal jobs hash alike. Each later
        // field is multiplied by 31 once per field after it: jobs differing only by 1 in width
        // differ in hash by 31^5 = 28629151, wrapping on overflow.
        int hash = model.hashCode();
        hash = 31 * hash + signature.hashCode();
        hash = 31 * hash + width;
        hash = 31 * hash + height;
        hash = 31 * hash + transformations.hashCode();
        hash = 31 * hash + transcodeClass.hashCode();
        hash = 31 * hash + dataClass.hashCode();
        hash = 31 * hash + options.hashCode();
        return hash;
    }
}
