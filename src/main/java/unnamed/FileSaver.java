/*
 * Contract for writing one Data value to a file under the given Options, with success reported as
 * a boolean.
 */
package unnamed;

import java.io.File;

public interface FileSaver<Data> {
    boolean save(Data data, File file, Options options);
}
