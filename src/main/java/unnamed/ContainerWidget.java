/*
 * Turns a ConstraintWidget into a parent that owns a list of child widgets and sets each added
 * child's W to itself. The overridden E clears the child list before running the base E. The
 * overridden H runs the base H and then calls H on every child with the same cache, so the call
 * recurses down through nested containers.
 */
package unnamed;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

public class ContainerWidget extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children;

    public ContainerWidget() {
        children = new ArrayList<>();
    }

    public ContainerWidget(int i, int i2) {
        super(i, i2);
        children = new ArrayList<>();
    }

    @Override
    public void E() {
        this.children.clear();
        super.E();
    }

    @Override
    public final void H(SolverCache cache) {
        super.H(cache);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).H(cache);
        }
    }

    /**
     * Walks the tree depth-first. It recurses only into children that are themselves containers
     * and does no other work at any level.
     */
    public void propagateHierarchy() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        // Both constructors create the list, so children is not expected to be null here.
        if (arrayList == null) {
            return;
        }
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = this.children.get(i);
            if (constraintWidget instanceof ContainerWidget) {
                ((ContainerWidget) constraintWidget).propagateHierarchy();
            }
        }
    }

    public final void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        // A child that already has a W is removed from that W's list and has E called on it before
        // this container claims it. The cast expects W to be a ContainerWidget.
        ConstraintWidget previousParent = constraintWidget.W;
        if (previousParent != null) {
            ContainerWidget containerWidget = (ContainerWidget) previousParent;
            containerWidget.children.remove(constraintWidget);
            constraintWidget.E();
        }
        constraintWidget.W = this;
    }
}
