package com.ibm.util.tree;

import java.util.Enumeration;
import java.util.Vector;

/**
 * EventParsingData TREE NODE class.
 */

public class EventParsingTreeNode extends TreeNode {
	
	protected Vector evtData = null;



	/**
	 * Given an array of bytes, create a tree node for that
	 * byte.
	 * @param array byte[] the bytes to be added to the
	 * tree.
	 */
	public EventParsingTreeNode( byte[] array, Vector _evtData ){
		value = array[0];
		sibling = null;
		child = null;
		insertArray( array, _evtData );
	}
	
	
	/**
	 * Creates a tree node for array[ offset ] and inserts
	 * the rest of the array below it.
	 * @param array byte[] bytes to insert.
	 */
	EventParsingTreeNode( byte[] array, int offset, Vector _evtData ){
		value = array[ offset ];
		sibling = null;
		child = null;
		insertArray( array, offset, _evtData );
	}
	
	
	/**
	 * Inserts an array of bytes in the tree.
	 * 0 is assumed
	 * @param array byte[] to insert
	 */
	public AbstractTreeNode insertArray( byte[] array, Vector _evtData ){
		return insertArray( array, 0, _evtData );
	}
	
	
	/**
	 * Inserts an array of bytes in the tree,
	 * creates node value with value of array[ offset ].
	 * @param offset int starting point in the array.
	 * @param array byte[] bytes to insert.
	 */
	public AbstractTreeNode insertArray( byte[] array, int offset, Vector _evtData ){
		// Returns the node that now heads this sibling list, which is this node unless a smaller
		// one went in front. An offset at or past the array's end changes nothing.
		AbstractTreeNode node = this;
		if ( offset < array.length ){			
			//Siblings are kept sorted by value, which is why there are 3 cases for insertion.
			
			//The node needs to be inserted to the left of this node
			if ( (value & 0xff) > (array[ offset ] & 0xff) ){
				// A smaller key becomes the new head of this sibling list; callers must store the
				// returned node in place of this one.
				node = new EventParsingTreeNode( array, offset, _evtData );
				((EventParsingTreeNode)node).setSibling( this );
			//The node needs to be inserted to the right of this node
			} else if ( (value & 0xff) < (array[ offset ] & 0xff) ) {
				if ( sibling == null ){
					sibling = new EventParsingTreeNode( array, offset, _evtData );
				} else {
					// Assign the result back, since insertion may return a new head ahead of the
					// old sibling.
					sibling = ((EventParsingTreeNode)sibling).insertArray( array, offset, _evtData ); 
				}
			}else {
				//The node value equals the array value at the
				//given depth of the tree.
				offset++;
				//We have represented this entire address
				//in the tree
				if ( array.length <= offset ){
					// The whole array ends here; a repeated insert of the same array replaces the
					// earlier data.
					representAnArray = true;
					evtData = _evtData;
				//We have run into a dead end, there is no
				//child for the current node, but there are
				//more parts of the array to represent.
				} else if ( child == null ){
					// Each remaining byte gets its own node, one level deeper, so a four-byte
					// array builds a chain four nodes deep.
					child = new EventParsingTreeNode( array, offset, _evtData );
				} else {
					//We have something existing down this particular branch, continue to try to build the tree.
					child = ((EventParsingTreeNode)child).insertArray( array, offset, _evtData );
				}
			}
		}
		return node;
	}



	/**
	 * A tree node represents/has data if it is the representAnArray field has
	 * been set to true, this signifies that the inverse trace of the tree will
	 * represent an byte[] value.
	 * @return Enumeration of the event parsing data, or null if there is none
	 */
	public Enumeration getEventParsingData(){
		// Nodes that end no inserted array have no data, so null is returned rather than an empty
		// enumeration.
		if (evtData == null) {
			return null;
		}
		return evtData.elements();
	}


	/**
	 * toString
	 * @return String
	 */
	public String toString(){
		return new StringBuffer( "EventParsingTreeNode")
				.append("(")
				.append( getValue() )
				.append( ", " )
				.append( evtData )
				.append( ")" ).toString();
	}
}
