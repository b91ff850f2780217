/*
 * One lazily created instance holds a public queue: callers add notices and then call displayNext
 * on the main thread, since it changes views. The showing field stops a second notice from
 * starting while one is up, and each finish clears it and calls displayNext again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Shows the queued notices one at a time: each is added to its container (with its in-animation),
 * removed after its duration (with its out-animation) and its callback told; then the next one
 * follows. A notice whose activity is finishing is dropped.
 */
public final class NoticeManager {
    private static NoticeManager instance;

    public final Queue<Notice> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Notice showing;

    private NoticeManager() {
    }

    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public void displayNext() {
        // A notice is already on screen, and its finish will pull the next one.
        if (showing != null) {
            return;
        }
        final Notice notice = queue.poll();
        if (notice == null) {
            return;
        }
        // A finishing activity or an absent container drops the notice: its callback still runs,
        // and the loop moves on to the next notice, recursing once per dropped notice.
        if (notice.activity.isFinishing() || notice.container == null) {
            removed(notice);
            displayNext();
            return;
        }
        showing = notice;
        notice.container.addView(notice.view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (notice.config.inAnimation != 0) {
            notice.view.startAnimation(AnimationUtils.loadAnimation(notice.activity, notice.config.inAnimation));
        }
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                notice.container.removeView(notice.view);
                showing = null;
                removed(notice);
                displayNext();
            }
        };
        // The out-animation starts only after duration, so a notice stays visible for duration
        // plus the animation's length. For example, two plain 3000 ms notices leave at 3000 ms and
        // 6000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A detached view would never finish an animation, which would leave showing set
                // and the queue stuck, so this case finishes at once.
                if (notice.config.outAnimation == 0 || notice.view.getWindowToken() == null) {
                    finish.run();
                    return;
                }
                final Animation out = AnimationUtils.loadAnimation(notice.activity, notice.config.outAnimation);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Posted so the view is removed on a later main-loop pass, outside the
                        // animation callback.
                        handler.post(finish);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                notice.view.startAnimation(out);
            }
        }, notice.config.duration);
    }

    private static void removed(Notice notice) {
        if (notice.lifecycleCallback != null) {
            notice.lifecycleCallback.onRemoved();
        }
    }
}
