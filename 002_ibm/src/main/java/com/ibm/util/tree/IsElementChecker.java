package com.ibm.util.tree;

/**
 * Tells whether anything was inserted below the node that element names, whether or not element
 * itself was inserted.
 */
public class IsElementChecker extends NodeFinder {

	public IsElementChecker( byte[] _element ){
		super( _element );
	}

	public boolean check( AbstractTreeNode root ){
		AbstractTreeNode n = root.ask( (AbstractTreeNodeVisitorInterface)this );
		// True only when something lies deeper than element; an array that ends exactly at element
		// with nothing below gives false.
		return n instanceof TreeNode && ((TreeNode)n).getChild() instanceof TreeNode;
	}
}
