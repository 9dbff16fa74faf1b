/*
 * Models a chassis-level assembly whose slot range grows to cover the cards added to it. Each
 * addChild first passes the card to the current ExpansionDirectionHandler, which may move this
 * assembly's bounds, and only then inserts it. The handler starts as ExpandNone: the first card
 * sets the range and the second fixes the direction by comparing start slots. setExpDirection then
 * swaps in ExpandIncreasing or ExpandDecreasing, which stretch endSlot outward for later cards.
 */
package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.util.debug.ASMLog;

public class BladeAssembly extends AbstractCardInformation{
	
	protected static final String DBG_STR_CARD_TYPE = "BladeAssembly";
	
	/**
	 * Starts as ExpandNone whatever direction the constructor received.
	 */
	protected ExpansionDirectionHandler directionHandler = new ExpandNone();


	protected static final byte MAX_NUM_SYS_CARDS = 8;		


	public BladeAssembly( byte _expDir ){
		super( _expDir );
	}

	/**
	 * Adjusting before insertion means that when the second card picks a direction, the existing
	 * children are re-sorted before that card joins the set.
	 */
	public void addChild( AbstractCardInformation childInfo ){
		directionHandler.adjustPosition( childInfo );
		super.addChild( childInfo );
	}
	
	
	byte getMaxChildren(){
		return MAX_NUM_SYS_CARDS;
	}
	
	
	/**
	 * The handlers are inner, non-static classes, so they read and update the enclosing assembly's
	 * slot fields directly.
	 */
	abstract class ExpansionDirectionHandler{
		abstract void adjustPosition( AbstractCardInformation child );
	}
	
	class ExpandIncreasing extends ExpansionDirectionHandler{
		void adjustPosition( AbstractCardInformation child ){
			
			if ( child.startSlot < startSlot ){
				if ( ASMLog.getWarningEnabled() ){
					StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
					sb.append( "BladeAssembly$ExpandIncreasing.adjustPosition() child's start slot (" );
					sb.append( child.startSlot );
					sb.append( ") is less than ours (" );
					sb.append( startSlot );
					sb.append( ") that does not make sense." );
					ASMLog.warning.println( sb );
				}
			}
			
			// Only a larger end slot moves the bound; a smaller one is logged and the bound is
			// kept.
			if ( child.endSlot > endSlot )
				setEndSlot( child.endSlot );
			else if ( child.endSlot < endSlot ){
				if ( ASMLog.getWarningEnabled() ){
					StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
					sb.append( "BladeAssembly$ExpandIncreasing.adjustPosition() child's end slot (" );
					sb.append( child.endSlot );
					sb.append( ") is less than ours (" );
					sb.append( endSlot );
					sb.append( ") that does not make sense." );
					ASMLog.warning.println( sb );
				}
			}
		}
		
	}
	
	class ExpandDecreasing extends ExpansionDirectionHandler{
		void adjustPosition( AbstractCardInformation child ){
			if ( child.startSlot > startSlot ){
				if ( ASMLog.getWarningEnabled() ){
					StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
					sb.append( "BladeAssembly$ExpandDecreasing.adjustPosition() child's start slot (" );
					sb.append( child.startSlot );
					sb.append( ") is greater than ours (" );
					sb.append( startSlot );
					sb.append( ") that does not make sense." );
					ASMLog.warning.println( sb );
				}
			}
				
			// Mirrors the increasing case, so a smaller end slot becomes the new bound. After a
			// first card at slot 5 and a second at slot 3, endSlot becomes 3 and the width is |5 -
			// 3| + 1 = 3.
			if ( child.endSlot < endSlot )
				setEndSlot( child.endSlot );
			else if ( child.endSlot > endSlot ){
				if ( ASMLog.getWarningEnabled() ){
					StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
					sb.append( "BladeAssembly$ExpandIncreasing.adjustPosition() child's end slot (" );
					sb.append( child.endSlot );
					sb.append( ") is greater than ours (" );
					sb.append( endSlot );
					sb.append( ") that does not make sense." );
					ASMLog.warning.println( sb );
				}
			}
		}
		
	}
	
	class ExpandNone extends ExpansionDirectionHandler{

		/**
		 * Cleared after the first card, so every later card that reaches this handler takes the
		 * direction-choosing branch.
		 */
		boolean bFirstChild = true;
		
		void adjustPosition( AbstractCardInformation child ){
			if ( bFirstChild ){
				ASMLog.verbose.println( "LIB - BC.TOP -- ExpandNone.adjustPosition() working on 1st child." );
				// The first card's slots are copied straight onto the assembly.
				presentSlot = child.presentSlot;
				startSlot   = child.startSlot;
				endSlot     = child.endSlot;
				calculateWidth();
				bFirstChild = false;
			} 
			else {
				// the second child decides the expansion direction
				ASMLog.verbose.println( "LIB - BC.TOP -- ExpandNone.adjustPosition() working on 2nd child." );
				// If the second child has the same start slot, no direction is set and this
				// handler stays in place, so the call below is skipped for that child.
				if ( child.startSlot < startSlot )
					setExpDirection( EXP_DIR_DECREASING );
				else if ( child.startSlot > startSlot )
					setExpDirection( EXP_DIR_INCREASING );
				
				// Once a direction is set, the newly installed handler also adjusts the bounds for
				// this same card.
				if ( directionHandler != this )
					directionHandler.adjustPosition( child );
			}
		}
	}
	
	
	protected void setExpDirection( byte _expDir ){
		super.setExpDirection( _expDir );
		if ( ASMLog.getVerboseEnabled() ){
			StringBuffer sb = new StringBuffer( "LIB - BC.TOP -- " );
			sb.append( "BladeAssembly.setExpDir(" );
			sb.append( _expDir );
			sb.append( ") setting new value." );
			ASMLog.verbose.println( sb );
		}
		
		// The handler is chosen from the expDir field, not the argument, so if the base method
		// refused the change the handler follows the direction already held. Any value other than
		// EXP_DIR_DECREASING gives ExpandIncreasing.
		if ( EXP_DIR_DECREASING == expDir )
			directionHandler = new ExpandDecreasing();
		else
			directionHandler = new ExpandIncreasing();
	}
	

	protected String getDebugLabel(){
		return DBG_STR_CARD_TYPE;
	}


}
