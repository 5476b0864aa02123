// Stand-in for libGDX 0.9 (not served by any registry): something an actor runs every frame until it is done.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    public abstract void act(float delta);

    public abstract boolean isDone();

    public abstract void setTarget(Actor actor);

    public abstract Actor getTarget();
}
