package com.ibm.util.tree;

/**
 * Visitor that finds the node whose path from the root spells element. When nothing matches it
 * returns a NullTreeNode, never null. offset is the depth reached, so one finder runs one search
 * at a time.
 */
public class NodeFinder implements AbstractTreeNodeVisitorInterface {

	protected byte[] element = null;
	/**
	 * The depth into element. It is raised before descending and lowered after, so it is back to
	 * its old value once a child search returns.
	 */
	protected int offset = 0;

	public NodeFinder( byte[] _element ){
		element = _element;
	}

	public AbstractTreeNode forNullTreeNode( NullTreeNode nullTreeNode ){
		return nullTreeNode;
	}

	/**
	 * An empty element throws here on element[0] unless the tree is empty.
	 */
	public AbstractTreeNode forTreeNode( TreeNode atnode ){
		// Compare as unsigned, the same way insertArray sorts: byte 0x80 (128) comes after 0x7f
		// (127).
		if ( (atnode.getValue() & 0xff) < (element[ offset ] & 0xff) ){
			return atnode.getSibling().ask( this );
		}
		// Siblings are sorted ascending, so a larger node means no later sibling can match.
		if ( (atnode.getValue() & 0xff) > (element[ offset ] & 0xff) ){
			return new NullTreeNode();
		}
		// The last byte of element matched, so this node names it.
		if ( element.length <= offset + 1 ){
			return atnode;
		}
		offset++;
		AbstractTreeNode n = atnode.getChild().ask( this );
		offset--;
		return n;
	}
}
