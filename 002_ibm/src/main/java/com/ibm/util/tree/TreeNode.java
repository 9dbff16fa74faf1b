package com.ibm.util.tree;

/**
 * A node holding one byte of the inserted arrays, with its next larger sibling and the first of
 * its children. A missing sibling or child is read as a NullTreeNode.
 */
public class TreeNode extends AbstractTreeNode {

	protected byte value;
	protected AbstractTreeNode sibling = null;
	protected AbstractTreeNode child = null;
	/**
	 * Set when an inserted array ends here. A node can both end one array and lead on to longer
	 * ones below.
	 */
	protected boolean representAnArray = false;

	protected TreeNode(){
	}

	/**
	 * Creates a tree node for array[ offset ] and inserts the rest of the array below it.
	 */
	public TreeNode( byte[] array, int offset ){
		value = array[ offset ];
		// value equals array[offset], so this takes the equal branch. The bytes after offset go
		// below, and a one-byte tail only sets representAnArray.
		insertArray( array, offset );
	}

	/**
	 * Inserts array[ offset ] onwards, keeping siblings sorted by unsigned value.
	 * @return the node that now heads this sibling list.
	 */
	public AbstractTreeNode insertArray( byte[] array, int offset ){
		AbstractTreeNode node = this;
		if ( offset < array.length ){
			// The new byte is smaller, so it must come first. The new node becomes the head, and
			// the caller has to store the returned node or the insert is lost.
			if ( (value & 0xff) > (array[ offset ] & 0xff) ){
				node = new TreeNode( array, offset );
				((TreeNode)node).setSibling( this );
			} else if ( (value & 0xff) < (array[ offset ] & 0xff) ) {
				// Passes the byte along the siblings so the list stays sorted, and this node stays
				// the head.
				sibling = getSibling().insertArray( array, offset );
			} else {
				// Equal byte: go one level down. Inserting the same array twice only sets the flag
				// again.
				offset++;
				if ( array.length <= offset ){
					representAnArray = true;
				} else {
					child = getChild().insertArray( array, offset );
				}
			}
		}
		return node;
	}

	public byte getValue(){
		return value;
	}

	public AbstractTreeNode getSibling(){
		// A new empty node on each call. Nothing attaches unless insertArray's result is assigned
		// back to sibling.
		return sibling == null ? new NullTreeNode() : sibling;
	}

	public void setSibling( AbstractTreeNode _sibling ){
		sibling = _sibling;
	}

	public AbstractTreeNode getChild(){
		return child == null ? new NullTreeNode() : child;
	}

	public boolean representsAnInsertedArray(){
		return representAnArray;
	}

	public AbstractTreeNode ask( AbstractTreeNodeVisitorInterface visitor ){
		return visitor.forTreeNode( this );
	}

	public String toString(){
		// getValue is signed, so byte 0xff prints as TreeNode(-1).
		return new StringBuffer( "TreeNode(" ).append( getValue() ).append( ")" ).toString();
	}
}
