/*
 * Source of typed keyframes that can report whether it is empty and build an animation from them.
 */
package unnamed;

import java.util.List;

public interface KeyframeAnimation<K, A> {
    List<Keyframe<K>> getKeyframes();

    boolean isEmpty();

    DataSource2<K, A> createAnimation();
}
