// Stand-in for libGDX 0.9 (not served by any registry): file access the backends provide.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** A read-only file shipped with the game: the working directory on desktop, assets on Android. */
    FileHandle internal(String path);
}
