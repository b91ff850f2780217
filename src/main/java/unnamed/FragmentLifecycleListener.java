/*
 * Fragment callback that holds one fragment. On attach it ignores both arguments and only calls
 * getClass on the stored fragment, which throws NullPointerException if that field is null.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class FragmentLifecycleListener implements FragmentCallbacks {
  public final Fragment fragment;

  public FragmentLifecycleListener(Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFragmentAttached(FragmentManager fragmentManager, Fragment attachedFragment) {
    this.fragment.getClass();
  }
}
