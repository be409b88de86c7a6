package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * A interface for transforming an {@link Observable}.
 *
 * @param <Upstream> the upstream type
 * @param <Downstream> the downstream type
 *
 */
public interface Transformer<Upstream, Downstream> {
  /**
   * Applies a function to the upstream Observable and returns an ObservableSource with
   * optionally different element type.
   * @param upstream the upstream Observable instance
   * @return the transformed ObservableSource
   */
  ObservableSource<Downstream> apply(Observable<Upstream> upstream);

}
