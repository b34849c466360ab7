/*
 * Stores values as files in a directory under the app cache, one file per key. get returns one
 * shared instance per absolute directory path. Because write and read lock on that instance, reads
 * and writes in one directory never overlap. String values are stored as UTF-8 bytes and objects
 * as Java-serialized bytes; both paths meet in write, where a null value deletes the key's file.
 */
package com.belvaren.bjchangping.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，放在 context 缓存目录下以 cacheName 命名的子目录里。
 * 字符串按 UTF-8 存，对象用 Java 序列化存。
 */
public class ACache {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute path, so the same cacheName under one Context maps to one instance; the
     * directory itself is created only on the first write.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    /**
     * 同一目录只有一个实例。
     */
    public static synchronized ACache get(Context ctx, String cacheName) {
        File dir = new File(ctx.getCacheDir(), cacheName);
        String path = dir.getAbsolutePath();
        ACache cache = instances.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(path, cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        write(key, value == null ? null : value.getBytes(UTF8));
    }

    /**
     * A String argument picks put(String, String) instead of this overload, so its file holds
     * plain UTF-8 text, which getAsObject cannot deserialize and returns null for.
     */
    public void put(String key, Serializable value) {
        if (value == null) {
            write(key, null);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing before toByteArray flushes the stream's buffered bytes; if serialization
            // throws, nothing is written and any earlier file for the key stays.
            oos.close();
            write(key, bos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 没有缓存时返回 null。
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    /**
     * 没有缓存或读不出时返回 null。
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File file(String key) {
        // The file name is the key's decimal hashCode: key "ab" gives 97*31+98 = 3105, so its file
        // is named 3105; a negative hash keeps its minus sign.
        return new File(dir, key.hashCode() + "");
    }

    /** null 表示删除。 */
    private synchronized void write(String key, byte[] data) {
        File f = file(key);
        if (data == null) {
            f.delete();
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream truncates an existing file, so the new bytes fully replace the old
            // value.
            out = new FileOutputStream(f);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads in 4 KB chunks until end of stream, so a file of any size comes back whole.
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
