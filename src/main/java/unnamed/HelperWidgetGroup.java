/*
 * Holds a growable list of child ConstraintWidgets for a helper widget and feeds them into
 * measurement groups. add and clear maintain the children array and childCount. k copies another
 * group's children through a widget map. addDependents first puts every child into a MeasureGroup,
 * then searches each child's dependents.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HelperWidgetGroup extends ConstraintWidget implements WidgetContainerLike {
  /**
   * Only slots below childCount are live; capacity starts at 4 and doubles when full.
   */
  public ConstraintWidget[] children;
  public int childCount;

  public HelperWidgetGroup() {
    children = new ConstraintWidget[4];
    childCount = 0;
  }

  /**
   * Every child is put into the group, skipping any already present, before any dependent search
   * runs.
   */
  public final void addDependents(int orientation, MeasureGroup group, ArrayList list) {
    for (int i = 0; i < childCount; i++) {
      ConstraintWidget widget = children[i];
      ArrayList<ConstraintWidget> widgets = group.widgets;
      if (!widgets.contains(widget)) {
        widgets.add(widget);
      }
    }
    for (int i = 0; i < childCount; i++) {
      WidgetGrouping.findDependents(children[i], orientation, list, group);
    }
  }

  @Override
  public void reset() {}

  @Override
  public void k(ConstraintWidget src, HashMap<ConstraintWidget, ConstraintWidget> map) {
    super.k(src, map);
    HelperWidgetGroup container = (HelperWidgetGroup) src;
    // The copy restarts the count and adds each mapped child; a child with no entry in the map
    // comes back null and add skips it.
    childCount = 0;
    final int childCount = container.childCount;
    for (int i = 0; i < childCount; i++) {
      add(map.get(container.children[i]));
    }
  }

  @Override
  public final void add(ConstraintWidget widget) {
    if (widget == this) {
      return;
    }
    if (widget == null) {
      return;
    }
    // Example: with 4 slots holding 4 children, the fifth add makes childCount 5, the array is
    // copied to 8 slots, and the widget goes into slot 4.
    childCount++;
    if (childCount > children.length) {
      children = Arrays.copyOf(children, children.length * 2);
    }
    children[childCount - 1] = widget;
  }

  @Override
  public final void clear() {
    childCount = 0;
    // Slots are nulled so removed widgets are no longer referenced, but the capacity is kept.
    Arrays.fill(children, null);
  }
}
