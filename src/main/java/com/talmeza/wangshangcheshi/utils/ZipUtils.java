/*
 * Extracts every entry of a zip file into a target directory. Each file is streamed through one
 * reused 8 KB buffer. Entries whose resolved path leaves that directory are refused with an
 * IOException before anything is written for them.
 */
package com.talmeza.wangshangcheshi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压zip
 */
public class ZipUtils {

    /**
     * 把zip解压到outDir，已有的同名文件被覆盖
     */
    public static void unzipFile(String zipPath, String outDir) throws IOException {
        File dir = new File(outDir);
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                // Canonical paths resolve ".." and links, so an entry named "../x" resolves
                // outside dir and throws. The separator suffix stops a sibling such as "out2" from
                // passing as a prefix of "out".
                String basePath = dir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                if (!filePath.equals(basePath) && !filePath.startsWith(basePath + File.separator)) {
                    throw new IOException("Zip entry is outside the target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    int len;
                    // read stops at the end of the current entry, so each file gets only its own
                    // bytes.
                    while ((len = zis.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zis.close();
        }
    }
}
