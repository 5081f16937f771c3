/*
 * Writes a byte array to a file in one call, replacing any existing contents, and closes the
 * stream even when the write fails.
 */
package com.talmeza.wangshangcheshi.utils.framework;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件写入
 */
public class FileCopyUtils {

    /**
     * 把字节写入文件，已有的文件被覆盖
     */
    public static void writeToFile(byte[] data, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
