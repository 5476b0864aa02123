// Stand-in for libGDX 0.9 (not served by any registry): an actor holding children in draw order.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    private final List<Actor> children = new ArrayList<Actor>();

    /** Adds on top; an actor that already has a parent is moved from there. */
    public void addActor(Actor actor) {
        if (actor.parent != null) {
            actor.parent.removeActor(actor);
        }
        children.add(actor);
        actor.parent = this;
    }

    public void removeActor(Actor actor) {
        if (children.remove(actor)) {
            actor.parent = null;
        }
    }

    public List<Actor> getActors() {
        return children;
    }

    public void clear() {
        for (Actor child : children) {
            child.parent = null;
        }
        children.clear();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : new ArrayList<Actor>(children)) {
            child.act(delta);
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (Actor child : new ArrayList<Actor>(children)) {
            if (child.visible) {
                // Unlike libGDX's Group, the batch is not shifted by this group's position and
                // alpha is not multiplied by its color.
                child.draw(batch, parentAlpha);
            }
        }
    }

    /** The topmost touchable, visible child that answers, in that child's coordinates. */
    @Override
    public Actor hit(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            if (!child.touchable || !child.visible) {
                continue;
            }
            // Unlike libGDX, scale, rotation and origin are ignored here.
            Actor hit = child.hit(x - child.x, y - child.y);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
