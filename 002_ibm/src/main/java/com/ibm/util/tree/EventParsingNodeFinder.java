package com.ibm.util.tree;

import com.ibm.sysmgt.lib.protocol.dotcommand.events.EventParsingData;

import java.util.Enumeration;

/**
 * Visitor that walks a sorted byte tree looking for the node matching element; offset is the depth
 * reached, so one finder should run one search at a time.
 */
public class EventParsingNodeFinder implements AbstractTreeNodeVisitorInterface {

	protected byte[] element = null;
	protected int offset = 0;
	
	public EventParsingNodeFinder(byte[] _element) {
		element = _element;
	}
	

	public AbstractTreeNode forNullTreeNode( NullTreeNode nullTreeNode ){
		return null;
	}

	public AbstractTreeNode forTreeNode( TreeNode atnode ){
		// Values compare unsigned; siblings are sorted ascending, so a larger node means no later
		// sibling can match.
		if ( (atnode.getValue() & 0xff) > (element[offset] & 0xff) ) {
			return null;
		}
		
		if ( (atnode.getValue() & 0xff) < (element[offset] & 0xff) ) {
			// At the last byte, a node matches if the searched value lies within its data's upper bound
			if (offset == 3) {
				Enumeration e = ((EventParsingTreeNode) atnode).getEventParsingData();
				EventParsingData pd = (EventParsingData) e.nextElement();
				if (pd != null && (pd.to()[offset] & 0xff) >= (element[offset] & 0xff))
					return atnode;
			}
			AbstractTreeNode n = atnode.getSibling();
			if (n != null)
				n = n.ask(this);
			return n;
		}

		//The node value has the same value as the current element in the elements 
		//array.
		offset++;
		//We have represented this entire address
		//in the tree
		if ( element.length <= offset ){
			return atnode;
		}
		//We have run into a dead end if there is no
		//child for the current node, but there are
		//more parts of the array to represent.
		AbstractTreeNode n = atnode.getChild();
		if (n == null)
			return null;
		// offset is restored after the child search so the caller sees its own depth again.
		n = n.ask(this);
		offset--;
		return n;
	}
}
