package com.ibm.util.tree;

/**
 * Visitor over the byte tree: a node's ask(visitor) calls the method for its own kind.
 */
public interface AbstractTreeNodeVisitorInterface {

	/**
	 * Also reached at the end of every sibling or child list, since getSibling and getChild return
	 * a NullTreeNode there.
	 */
	public AbstractTreeNode forNullTreeNode( NullTreeNode nullTreeNode );

	public AbstractTreeNode forTreeNode( TreeNode treeNode );
}
