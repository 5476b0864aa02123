// Stand-in for libGDX 0.9 (not served by any registry): a root group, a camera and touch routing to actors.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

public class Stage implements InputProcessor {
    private static final int POINTERS = 20;

    protected float width, height;
    protected OrthographicCamera camera;
    protected final Group root = new Group();
    protected final SpriteBatch batch = new SpriteBatch();

    private final Actor[] focus = new Actor[POINTERS];
    private final Vector3 point = new Vector3();

    /**
     * stretch is ignored and the viewport is always width by height, whereas libGDX's Stage
     * without stretch widens one side to match the screen's aspect ratio.
     */
    public Stage(float width, float height, boolean stretch) {
        this.width = width;
        this.height = height;
        camera = new OrthographicCamera(width, height);
        camera.position.set(width / 2, height / 2, 0);
        root.stage = this;
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    public Group getRoot() {
        return root;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void removeActor(Actor actor) {
        root.removeActor(actor);
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void dispose() {
        batch.dispose();
    }

    /** Puts the screen pixel into point, in stage coordinates. */
    private void toStage(int screenX, int screenY) {
        point.set(screenX, screenY, 0);
        camera.unproject(point, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    /** Turns point from stage coordinates into the actor's own. */
    private void toLocal(Actor actor) {
        // Unlike libGDX, scale and rotation are not undone here.
        for (Actor a = actor; a != null; a = a.parent) {
            point.x -= a.x;
            point.y -= a.y;
        }
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        toStage(screenX, screenY);
        Actor hit = root.hit(point.x - root.x, point.y - root.y);
        if (hit == null) {
            return false;
        }
        toLocal(hit);
        boolean taken = hit.touchDown(point.x, point.y, pointer);
        if (taken) {
            focus[pointer] = hit;
        }
        return taken;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Actor actor = focus[pointer];
        if (actor == null) {
            return false;
        }
        toStage(screenX, screenY);
        toLocal(actor);
        actor.touchDragged(point.x, point.y, pointer);
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        Actor actor = focus[pointer];
        if (actor == null) {
            return false;
        }
        toStage(screenX, screenY);
        toLocal(actor);
        actor.touchUp(point.x, point.y, pointer);
        focus[pointer] = null;
        return true;
    }

    public void unfocusAll() {
        Arrays.fill(focus, null);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Keys never reach an actor here, unlike libGDX's Stage.
        return false;
    }
}
