/*
 * Creates a new EngineJob on each call and passes every argument through unchanged.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

import java.util.Map;

/**
 * A factory class that produces new {@link EngineJob}s.
 */
public class EngineJobFactory {
    /**
     * Width and height reach the job as given; no check or default is applied here.
     */
    public EngineJob build(
            Object model,
            Key key,
            int width,
            int height,
            Map<Class<?>, Transformation<?>> transformations,
            Class<?> transcodeClass,
            Class<?>  dataClass, Options options) {
        return new EngineJob(model, key, width,height, transformations, transcodeClass, dataClass,options);
    }
}
