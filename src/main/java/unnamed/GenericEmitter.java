/*
 * RxJava Emitter contract under a generic name; it adds no methods.
 */
package unnamed;

import io.reactivex.Emitter;

public interface GenericEmitter<T> extends Emitter<T> {

}
