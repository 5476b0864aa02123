// Stand-in for libGDX 0.9 (not served by any registry): a file read from the app's assets.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

class AndroidFileHandle extends FileHandle {
    private final AssetManager assets;

    AndroidFileHandle(AssetManager assets, String path) {
        super(path);
        this.assets = assets;
    }

    @Override
    protected FileHandle sibling(String otherPath) {
        return new AndroidFileHandle(assets, otherPath);
    }

    @Override
    public boolean exists() {
        try {
            assets.open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new GdxRuntimeException("File not found: " + path + " (Internal)", e);
        }
    }
}
