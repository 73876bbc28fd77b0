/**
 * Easing function over (time, start value, change, duration).
 */
public interface Easing {
    /**
     * A duration of zero does not throw; the double division gives infinity or NaN.
     */
    Easing LINEAR = (t, b, c, d) -> c * t / d + b;

    double ease(double t, double b, double c, double d);
}
