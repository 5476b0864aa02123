/*
 * Adds simple kinematics to a Fixed actor: the constructor attaches a BasicPhysics behaviour that
 * applies gravity to velocity and velocity to position each step, both scaled by slowdown. The
 * center vector mirrors the actor's middle and is refreshed by moveCenter, moveCorner and every
 * physics step, so moves should go through these rather than writing x and y alone.
 */
package com.obraren.forge;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Dynamic extends Fixed {

    public float gravity = 0, slowdown = 1f;
    public boolean slowedDown = false, gravityEnabled = false;
    public Vectorial velocity = new Vectorial(), center = new Vectorial(0, 0);

    public Dynamic(TextureRegion texture, int whereX, int whereY, int width, int height) {
        super(texture, whereX, whereY, width, height);
        action(new BasicPhysics());
    }

    public void setGravity(float force) {
        gravity = force;
        gravityEnabled = (gravity != 0);
    }

    public void setSlowdown(float reductionRate) {
        slowdown = reductionRate;
    }

    public void moveCenter(Vectorial middle) {
        moveCenter(middle.x, middle.y);
    }

    public void moveCenter(float centerX, float centerY) {
        center.set(centerX, centerY);
        this.x = centerX - width / 2;
        this.y = centerY - height / 2;
    }

    public void moveCorner(float x, float y) {
        center.set(x + width / 2, y + height / 2);
        this.x = x;
        this.y = y;
    }

    public Vectorial getTrajectoryNeeded(float targetX, float targetY, float timeNeeded) {
        // Solves targetY = y + vy·t − ½·g·t² for vy and divides horizontal distance by t; target
        // 100 above y, gravity 10 and time 2 give vy = (100 + 20) / 2 = 60. Horizontal distance is
        // measured from center.x, vertical from y.
        return new Vectorial((targetX - center.x) / timeNeeded, (targetY - y + 0.5f * gravity * (timeNeeded * timeNeeded)) / timeNeeded);
    }

    public float getMinimumVerticalPush(float wantedHeight) {
        // From v² = 2·g·h: gravity 10 and a height 20 above y give 20; a wantedHeight below y
        // makes the root NaN.
        return (float) Math.sqrt(2 * gravity * (wantedHeight - y));
    }

    public float getFutureY(float time) {
        return y + velocity.y * time - (1.f / 2.f) * gravity * (time * time);
    }

    public float getFutureX(float time) {
        return x + velocity.x * time;
    }

    public class BasicPhysics extends Behavior {

        @Override
        public void act(float deltaTime) {
            if (gravityEnabled) {
                // Velocity is updated before position, so this step's gravity already affects this
                // step's movement.
                velocity.y -= gravity * slowdown * deltaTime;
            }
            x += velocity.x * deltaTime * slowdown;
            y += velocity.y * deltaTime * slowdown;
            center.set(x + width / 2.0f, y + height / 2.0f);
        }
    }
}
