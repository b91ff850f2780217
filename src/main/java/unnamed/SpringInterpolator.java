/*
 * Simulates a damped spring that moves position toward target, advancing it whenever
 * getInterpolation gets a new time. All state is in public fields that must be set before use.
 * lastTime starts at 0, so the first call integrates from time 0. getCurrentValue always returns
 * 0.
 */
package unnamed;

public final class SpringInterpolator implements ProgressCurve {
    public double damping;
    public int flags;
    public double stiffness;
    public float position;
    public float mass;
    public double target;
    public float threshold;
    public float velocity;
    public float lastTime = 0.0f;

    @Override
    public final boolean isFinished() {
        double d = this.position - this.target;
        double stiffness = this.stiffness;
        double v = this.velocity;
        // Treats the spring as finished when sqrt((stiffness·d² + mass·v²)/stiffness) is at most
        // threshold; for example, stiffness 100, d 0.1, v 0 and mass 1 give sqrt(1/100) = 0.1.
        return Math.sqrt((stiffness * d * d + v * v * this.mass) / stiffness) <= this.threshold;
    }

    @Override
    public final float getCurrentValue() {
        return 0.0f;
    }

    @Override
    public final float getInterpolation(float time) {
        double dt = time - this.lastTime;
        double stiffness = this.stiffness;
        double damping = this.damping;
        // The step count grows as dt shrinks relative to sqrt(stiffness/mass). For example,
        // stiffness 100, mass 1 and dt 0.1 give 9/(10·0.1·4)+1 = 3.25, which is truncated to 3
        // steps.
        int steps = (int) (9.0d / (Math.sqrt(stiffness / this.mass) * dt * 4.0d) + 1.0d);
        double step = dt / steps;
        // Midpoint integration of the spring; flags make it bounce off 0 and/or 1.
        for (int i = 0; i < steps; i++) {
            double x = this.position;
            double target = this.target;
            double v = this.velocity;
            double mass = this.mass;
            double midVelocity = (-stiffness * (x - target) - damping * v) / mass * step / 2.0d + v;
            double dv = (-(step * midVelocity / 2.0d + x - target) * stiffness - midVelocity * damping) / mass * step;
            float newVelocity = this.velocity = (float) (v + dv);
            float newPosition = (float) ((dv / 2.0d + v) * step + x);
            this.position = newPosition;
            int flags = this.flags;
            // Bit 1 reflects at 0 and bit 2 reflects at 1; for example, position 1.2 with bit 2
            // set becomes 0.8 with its velocity negated.
            if (flags > 0) {
                if (newPosition < 0.0f && (flags & 1) == 1) {
                    this.position = -newPosition;
                    this.velocity = -newVelocity;
                }
                float current = this.position;
                if (current > 1.0f && (flags & 2) == 2) {
                    this.position = 2.0f - current;
                    this.velocity = -this.velocity;
                }
            }
        }
        this.lastTime = time;
        return this.position;
    }
}
