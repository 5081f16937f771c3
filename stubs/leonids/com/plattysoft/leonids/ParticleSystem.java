// Stand-in for Leonids (com.plattysoft.leonids): a one-shot burst of ImageViews of the given drawable, added to
// the activity's content view, each moved with its speed, angle, acceleration and rotation, faded out at the end
// and removed after timeToLive. Speeds are px/ms, acceleration px/ms², rotation speeds degrees/s.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {
    private final Random random = new Random();
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private float minScale = 1, maxScale = 1;
    private float speedMin, speedMax;
    private int minAngle, maxAngle;
    private float acceleration;
    private int accelerationAngle;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;

    public ParticleSystem(Activity activity, int maxParticles, Drawable drawable, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = drawable;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long millisBeforeEnd, Interpolator interpolator) {
        fadeOutMillis = millisBeforeEnd;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** Emits numParticles from the centre of the emitter. */
    public void oneShot(View emitter, int numParticles) {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        int[] emitterPos = new int[2], rootPos = new int[2];
        emitter.getLocationInWindow(emitterPos);
        root.getLocationInWindow(rootPos);
        float x0 = emitterPos[0] - rootPos[0] + emitter.getWidth() / 2f - drawable.getIntrinsicWidth() / 2f;
        float y0 = emitterPos[1] - rootPos[1] + emitter.getHeight() / 2f - drawable.getIntrinsicHeight() / 2f;
        double accelRad = Math.toRadians(accelerationAngle);
        final float ax = (float) (acceleration * Math.cos(accelRad)), ay = (float) (acceleration * Math.sin(accelRad));
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            final ImageView particle = new ImageView(activity);
            particle.setImageDrawable(drawable);
            float scale = between(minScale, maxScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            root.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final float startX = x0, startY = y0;
            float speed = between(speedMin, speedMax);
            double angle = Math.toRadians(between(minAngle, maxAngle));
            final float vx = (float) (speed * Math.cos(angle)), vy = (float) (speed * Math.sin(angle));
            final float rotationSpeed = between(minRotationSpeed, maxRotationSpeed);
            final float startRotation = random.nextFloat() * 360;
            ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
            animator.setDuration(timeToLive);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float t = (Float) animation.getAnimatedValue();
                    particle.setX(startX + vx * t + ax * t * t / 2);
                    particle.setY(startY + vy * t + ay * t * t / 2);
                    particle.setRotation(startRotation + rotationSpeed * t / 1000);
                    float fadeStart = timeToLive - fadeOutMillis;
                    if (fadeOutInterpolator != null && t > fadeStart) {
                        particle.setAlpha(1 - fadeOutInterpolator.getInterpolation((t - fadeStart) / fadeOutMillis));
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    root.removeView(particle);
                }
            });
            animator.start();
        }
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
