/*
 * Exposes the shake animation resource id as a constant for callers.
 */
package res;

public abstract class AnimRes {
    public static final int shake = R.anim.shake;
}
