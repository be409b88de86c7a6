package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * File cache addressed by Key. put lets a Writer produce the file, and get returns the cached file
 * for a key.
 */
public interface DiskCache {

    interface Factory {
        DiskCache create();
    }

    interface Writer {

        /**
         * Writes data to the given file.
         * @param file The file.
         */
        boolean write(File file);
    }

    /**
     * 向缓存里存东西，由 writer 把数据写入缓存文件。
     */
    void put(Key key, Writer writer);

    /**
     * 从缓存中获取缓存的文件。
     */
    File get(Key key);


}
