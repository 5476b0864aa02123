/*
 * Stays attached to its actor indefinitely, because isDone never reports true; subclasses supply
 * act for the work done each frame.
 */
package com.obraren.forge;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Un'azione che non finisce mai: agisce sul suo attore a ogni frame finché l'attore vive.
 */
public abstract class Behavior extends Action {

    private Actor target;

    @Override
    public boolean isDone() {
        return false;
    }

    @Override
    public void setTarget(Actor actor) {
        // The actor is kept in this class's own field, which getTarget returns.
        target = actor;
    }

    @Override
    public Actor getTarget() {
        return target;
    }
}
