package com.ibm.util.tree;

/**
 * Counts the nodes one level below the node that element names; an entry of the supported
 * command table with a count N gives its command N children. A missing node has none.
 */
public class NumberChildrenCounter extends NodeFinder {

	public NumberChildrenCounter( byte[] _element ){
		super( _element );
	}

	public int count( AbstractTreeNode root ){
		int count = 0;
		AbstractTreeNode n = root.ask( (AbstractTreeNodeVisitorInterface)this );
		if ( n instanceof TreeNode ){
			// Walks the first child and then its siblings until a NullTreeNode. A leaf counts 0.
			for ( n = ((TreeNode)n).getChild(); n instanceof TreeNode; n = ((TreeNode)n).getSibling() ){
				count++;
			}
		}
		return count;
	}
}
