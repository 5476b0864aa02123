// Stand-in for libGDX 0.9 (not served by any registry): a path the backends can open.
package com.badlogic.gdx.files;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A file on disk, relative to the working directory; backends may override read and exists. */
public class FileHandle {
    protected final String path;

    public FileHandle(String path) {
        this.path = path.replace('\\', '/');
    }

    /** The folder holding this file; "" for a bare name. */
    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        return sibling(slash < 0 ? "" : path.substring(0, slash));
    }

    /** A file of the same kind at the given path, so backends keep their own lookup. */
    protected FileHandle sibling(String otherPath) {
        return new FileHandle(otherPath);
    }

    public FileHandle child(String name) {
        return sibling(path.isEmpty() ? name : path + "/" + name);
    }

    public File file() {
        return new File(path);
    }

    /**
     * Looks only relative to the working directory; libGDX's desktop internal files also fall back
     * to the classpath.
     */
    public boolean exists() {
        return file().exists();
    }

    public InputStream read() {
        try {
            return new FileInputStream(file());
        } catch (IOException e) {
            throw new GdxRuntimeException("File not found: " + path, e);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading file: " + path, e);
        }
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return path;
    }
}
