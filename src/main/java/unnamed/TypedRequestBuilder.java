package unnamed;

import com.bumptech.glide.TransitionOptions;

/**
 * Declares nothing itself; it passes its own type as the first type argument of TransitionOptions.
 */
public final class TypedRequestBuilder<TranscodeType> extends TransitionOptions<TypedRequestBuilder<TranscodeType>, TranscodeType> {
}
