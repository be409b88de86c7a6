package unnamed;

/**
 * Declares nothing itself; it passes its own type as the first type argument of FluentOptions.
 */
public final class TypedRequestBuilder<TranscodeType> extends FluentOptions<TypedRequestBuilder<TranscodeType>, TranscodeType> {
}
