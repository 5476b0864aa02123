// Stand-in for libGDX 0.9 (not served by any registry): the global handles the backends fill in.
package com.badlogic.gdx;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
}
