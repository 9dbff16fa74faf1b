package com.ibm.util.tree;

/**
 * A node of a tree of byte arrays. Each level holds a sibling list sorted by unsigned value, and
 * the path from the root to a node spells a byte sequence. An empty tree is a NullTreeNode.
 */
public abstract class AbstractTreeNode {

	/**
	 * Inserts array[ offset ] onwards below this sibling list.
	 * @return the node that now heads the list, which the caller stores in place of this one.
	 */
	public abstract AbstractTreeNode insertArray( byte[] array, int offset );

	/**
	 * @return true if an inserted array ends at this node.
	 */
	public abstract boolean representsAnInsertedArray();

	/**
	 * The result is whatever the visitor returns for this node's kind, so each visitor decides
	 * what a search yields.
	 */
	public abstract AbstractTreeNode ask( AbstractTreeNodeVisitorInterface visitor );

	/**
	 * The search starts matching element[0] at this node, so call these on the root of the tree.
	 */
	public int ask( NumberChildrenCounter counter ){
		return counter.count( this );
	}

	public boolean ask( IsElementChecker checker ){
		return checker.check( this );
	}
}
