package com.ibm.util.tree;

/**
 * The empty tree, and the answer of a search that finds nothing.
 */
public class NullTreeNode extends AbstractTreeNode {

	/**
	 * Returns a new TreeNode holding array[offset] onwards. When offset is past the end, nothing
	 * is left to insert and the list stays empty.
	 */
	public AbstractTreeNode insertArray( byte[] array, int offset ){
		if ( offset < array.length ){
			return new TreeNode( array, offset );
		}
		return this;
	}

	public boolean representsAnInsertedArray(){
		return false;
	}

	public AbstractTreeNode ask( AbstractTreeNodeVisitorInterface visitor ){
		return visitor.forNullTreeNode( this );
	}
}
