package unnamed;

import java.util.Collections;
import java.util.List;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

/**
 * Translates a model into a concrete data type that can be used to load a resource.
 *
 * @param <Model> The type of model.
 * @param <Data> The type of data that will be loaded.
 */
public interface ModelLoader<Model, Data> {

  /**
   * Holds the {@link Key} identifying the source of the loaded data, alternate keys for that
   * data, and the {@link DataFetcher} that will be used to obtain the data.
   *
   * @param <Data> The type of data that will be loaded.
   */
  class LoadData<Data> {
    public final Key sourceKey;
    public final List<Key> alternateKeys;
    public final DataFetcher<Data> fetcher;

    /**
     * Uses an empty, immutable alternate-key list.
     */
    public LoadData(Key sourceKey, DataFetcher<Data> fetcher) {
      this(sourceKey, Collections.<Key>emptyList(), fetcher);
    }

    public LoadData(
        Key sourceKey, List<Key> alternateKeys, DataFetcher<Data> fetcher) {
      // All three arguments must be non-null, and checkNotNull rejects a null before storing the
      // field.
      Preconditions.checkNotNull(sourceKey);
      this.sourceKey = sourceKey;
      Preconditions.checkNotNull(alternateKeys);
      this.alternateKeys = alternateKeys;
      Preconditions.checkNotNull(fetcher);
      this.fetcher = fetcher;
    }
  }

  /**
   * Returns true if the given model can be loaded by this loader.
   *
   * @param model The model to be loaded.
   */
  boolean handles(Model model);

  /**
   * Returns the keys and the {@link DataFetcher} for the data represented by the given model.
   *
   * @param model The model representing the data to be loaded.
   * @param options The options to apply when loading the resource.
   */
  LoadData<Data> buildLoadData(
      Model model,
      int width,
      int height,
      Options options);

}
