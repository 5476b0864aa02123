// Stand-in for libGDX 0.9 (not served by any registry): a scene node with a position, size and actions.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public abstract class Actor {
    public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
    public boolean touchable = true, visible = true;
    public Group parent;
    public String name;
    public final Color color = new Color(1, 1, 1, 1);

    /** Set only on a stage's root group. */
    Stage stage;
    private final List<Action> actions = new ArrayList<Action>();

    /** Runs every action once and drops those that are done. */
    public void act(float delta) {
        for (Action action : new ArrayList<Action>(actions)) {
            action.act(delta);
            if (action.isDone()) {
                actions.remove(action);
            }
        }
    }

    public void action(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    public abstract void draw(SpriteBatch batch, float parentAlpha);

    /** The actor at the point in local coordinates, or null. */
    public abstract Actor hit(float x, float y);

    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchUp(float x, float y, int pointer) {
    }

    public void touchDragged(float x, float y, int pointer) {
    }

    public Stage getStage() {
        Actor actor = this;
        while (actor.parent != null) {
            actor = actor.parent;
        }
        return actor.stage;
    }

    public void remove() {
        if (parent != null) {
            parent.removeActor(this);
        }
    }
}
