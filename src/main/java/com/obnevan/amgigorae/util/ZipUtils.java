package com.obnevan.amgigorae.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Makes and unpacks the zip files sent to and got from the server: recordings for upload and deck
 * images for backup and restore.
 */
public class ZipUtils {
    private static final int BUFFER_SIZE = 8192;

    /**
     * Writes the listed files into zipFile, each under its own file name at the top of the zip.
     * Paths whose file does not exist (a word with no recording) are skipped. An existing zipFile
     * is replaced. A failure is only logged, and the zip may then be incomplete.
     */
    public static void zipSelectFile(ArrayList<String> files, String zipFile) {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            byte[] buffer = new byte[BUFFER_SIZE];
            for (String path : files) {
                File file = new File(path);
                if (!file.isFile())
                    continue;

                zos.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new BufferedInputStream(new FileInputStream(file));
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                } finally {
                    in.close();
                }
                zos.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unpacks zipFile into targetDir, keeping the entries' paths. A file name ending in fromExt
     * gets toExt instead (".jpg" to "._jpg" hides deck images from the gallery). Existing files
     * are overwritten. With deleteZip the zip file is deleted afterwards; otherwise it is kept.
     */
    public static void unzip(String zipFile, String targetDir, boolean deleteZip, String fromExt, String toExt) throws IOException {
        File target = new File(targetDir);
        if (!target.exists())
            target.mkdirs();

        ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                String name = entry.getName();
                if (entry.isDirectory()) {
                    entryFile(target, name).mkdirs();
                    continue;
                }
                if (name.endsWith(fromExt))
                    name = name.substring(0, name.length() - fromExt.length()) + toExt;

                File outFile = entryFile(target, name);
                File parent = outFile.getParentFile();
                if (parent != null && !parent.exists())
                    parent.mkdirs();

                OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
                try {
                    int len;
                    while ((len = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
                zis.closeEntry();
            }
        } finally {
            zis.close();
        }

        if (deleteZip)
            new File(zipFile).delete();
    }

    private static File entryFile(File target, String name) throws IOException {
        File file = new File(target, name);
        String base = target.getCanonicalPath();
        String path = file.getCanonicalPath();
        if (!path.equals(base) && !path.startsWith(base + File.separator))
            throw new IOException("Zip entry outside target directory: " + name);
        return file;
    }
}
