/*
 * Orders SortableComponentInterface objects by start slot, lowest first; the shared instance holds
 * no state.
 */
package com.ibm.sysmgt.lib.bladecenter;

import java.util.Comparator;

public class ComponentSorterAscending implements Comparator {
    public static final ComponentSorterAscending instance = new ComponentSorterAscending();

    public int compare(Object o1, Object o2) {
        final SortableComponentInterface info1 = (SortableComponentInterface)o1;
        final SortableComponentInterface info2 = (SortableComponentInterface)o2;

        // Bytes are promoted to int, so slots 2 and 5 give -3, putting slot 2 first.
        return info1.getStartSlot() - info2.getStartSlot();
    }

    public boolean equals(Object obj) {
        return obj instanceof ComponentSorterAscending;
    }

}
