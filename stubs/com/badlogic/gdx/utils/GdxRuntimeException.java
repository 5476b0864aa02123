// Stand-in for libGDX 0.9 (not served by any registry): the engine's unchecked error.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public GdxRuntimeException(String message) {
        super(message);
    }

    public GdxRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
