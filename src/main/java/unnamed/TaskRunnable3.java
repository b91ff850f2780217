/*
 * Runnable that chooses its work by taskType and casts payload to the type that case needs, so a
 * mismatched payload throws ClassCastException. Case 0 hides a preview layout, and case 1 resolves
 * host names to set isBlocked on a HostCheckRequest. Case 2 calls update on a ContentUpdater. Any
 * other value wires the EPG fragment's pager and tab strip and records when that ran.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.astuetz.PagerSlidingTabStrip;

import dk.torletro.tvuniverse.epg.HeaderMenuPageChangeListener;
import dk.torletro.tvuniverse.epg.VerticalEpgFragment;
import dk.torletro.tvuniverse.epg.VerticalViewPagerWithHeaderMenu;

import java.io.IOException;
import java.net.InetAddress;

import yiuo.mobile.tv.R;

public final class TaskRunnable3 implements Runnable {
    public final int taskType;
    public final Object payload;
    public TaskRunnable3(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                View preview = (ConstraintLayout) payload;
                Intrinsics.checkNotNullParameter(preview, "$preview");
                // 8 is View.GONE, so the preview also stops taking layout space.
                preview.setVisibility(8);
            }
            break;
            case 1: {
                HostCheckRequest request = (HostCheckRequest) payload;
                String host0 = request.host;
                String host1 = request.backupHost;

                try {
                    System.nanoTime();
                    // getByName may do a network lookup; any exception here is swallowed by the
                    // outer catch, leaving isBlocked unchanged.
                    InetAddress hostAddress = InetAddress.getByName(host0);
                    boolean blocked = true;
                    boolean isLocal = hostAddress.isLoopbackAddress();
                    if (!isLocal) {
                        isLocal = hostAddress.isAnyLocalAddress();
                    }

                    if (!isLocal) {
                        request.isBlocked = false;
                    } else {
                        StringBuilder builder = new StringBuilder();
                        builder.append(host0);
                        builder.append(" is blocked");
                        String host2 = builder.toString();

                        // An empty backup host skips the second check, so blocked stays true.
                        if (!TextUtils.isEmpty(host1)) {
                            try {
                                InetAddress backupAddress = InetAddress.getByName(host1);
                                boolean backupLocal = backupAddress.isLoopbackAddress();
                                if (!backupLocal) {
                                    backupLocal = backupAddress.isAnyLocalAddress();
                                }

                                // A backup that resolves to a non-local address clears blocked, so
                                // a blocked primary with a usable backup ends with isBlocked
                                // false.
                                if (!backupLocal) {
                                    blocked = false;
                                }

                                if (blocked) {
                                    builder = new StringBuilder();
                                    builder.append(host0);
                                    builder.append(" and ");
                                    builder.append(host1);
                                    builder.append(" are blocked");
                                    host2 = builder.toString();
                                }
                            } catch (Exception e) {
                                builder = new StringBuilder();
                                builder.append(host0);
                                builder.append(" is blocked, backup check failed");
                                host2 = builder.toString();
                            }
                        }

                        request.isBlocked = blocked;
                        if (blocked) {
                            hostAddress.getHostAddress();
                            new IOException(host2);
                        }
                    }
                } catch (Exception e) {
                    // Lookup failures are ignored
                }
            }
            break;
            case 2: {
                ((ContentUpdater) payload).update();
            }
            break;
            default: {
                VerticalEpgFragment fragment = (VerticalEpgFragment) payload;
                // Nothing is done once the fragment has no activity, including the timestamp
                // update.
                if (fragment.getActivity() != null) {
                    VerticalViewPagerWithHeaderMenu pager = fragment.pager;
                    // The adapter is set and the saved index restored before the tabs are wired.
                    pager.setPagerAdapter(fragment.menuAdapter);
                    pager.setSelectedViewPagerIndex(fragment.selectedIndex);

                    // The tab strip is wired only when the pager has an adapter whose e() is
                    // non-zero.
                    if (pager.viewPager.getAdapter() != null && pager.viewPager.getAdapter().e() != 0) {
                        View view = pager.findViewById(R.id.tabs);
                        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view;
                        tabs.setViewPager(pager.viewPager);
                        try {
                            Context context = pager.getContext();
                            Intrinsics.checkNotNullParameter(context, "<this>");
                            // The fontRegular theme attribute resolves to a font resource id; on
                            // failure the error is logged, the tabs keep their current typeface
                            // and the listener is still attached.
                            int font = ThemeUtils.resolveAttribute(context, R.attr.fontRegular).resourceId;
                            Typeface fontRegular = FontLoader.load(context, font);
                            tabs.setTypeface(fontRegular, 0);
                        } catch (Exception e) {
                            Log.e("VerticalViewPagerWithHeaderMenu", "Could not get typeface: " + e.getMessage());
                        }
                        tabs.setOnPageChangeListener(new HeaderMenuPageChangeListener(pager));
                    }
                    // The refresh time is recorded whenever the activity exists, even when the
                    // tabs were not wired.
                    fragment.lastRefreshMillis = System.currentTimeMillis();
                }
            }
        }
    }
}
