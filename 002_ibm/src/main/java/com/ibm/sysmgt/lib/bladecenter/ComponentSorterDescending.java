/*
 * Orders SortableComponentInterface objects by start slot, highest first; the shared instance
 * holds no state.
 */
package com.ibm.sysmgt.lib.bladecenter;

import java.util.Comparator;

public class ComponentSorterDescending implements Comparator {
    public static final ComponentSorterDescending instance = new ComponentSorterDescending();

    public int compare(Object o1, Object o2) {
        final SortableComponentInterface info1 = (SortableComponentInterface)o1;
        final SortableComponentInterface info2 = (SortableComponentInterface)o2;

        // Operands are reversed, so slots 2 and 5 give 3 and slot 5 sorts first.
        return info2.getStartSlot() - info1.getStartSlot();
    }

    public boolean equals(Object obj) {
        return obj instanceof ComponentSorterDescending;
    }

}
