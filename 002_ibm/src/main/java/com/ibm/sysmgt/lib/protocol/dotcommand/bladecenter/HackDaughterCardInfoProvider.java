/*
 * Attaches daughter card entries to blade assemblies, based on the blade summary for each
 * assembly, which reports up to three daughter card types. For each assembly the summary is
 * fetched by present slot, and each nonzero type is mapped to a DaughterCardInformation with a
 * component function code. Each card is then added as a child of the assembly's main, second or
 * third card, depending on which cards exist and on the second card's component function. The
 * collection form applies this to each assembly and keeps going after a failure on one.
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.bladecenter;

import com.ibm.sysmgt.lib.bladecenter.AbstractCardInformation;
import com.ibm.sysmgt.lib.bladecenter.BladeAssembly;
import com.ibm.sysmgt.lib.bladecenter.DaughterCardInformation;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.util.debug.ASMLog;

import java.util.Collection;
import java.util.Iterator;

class HackDaughterCardInfoProvider implements DaughterCardInfoProviderInterface
{

   /**
    * Elements must be BladeAssembly instances. An SPException on one assembly is logged with its
    * present slot and card details, and the loop moves on to the next.
    */
   public void addDaughterCards( Collection c )
      throws SPException 
   {
      if ( ASMLog.getVerboseEnabled() )
      {
         StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackDaughterCardInfoProvider.addDaughterCards()entered for ");
         sb.append( c.size() );
         sb.append(" assemblies.");
         ASMLog.verbose.println( sb );
      }
      Iterator i = c.iterator();
      BladeAssembly assembly = null;
      while( i.hasNext() )
      {
         assembly = (BladeAssembly)i.next();
         try 
         {
            addDaughterCards( assembly );
         }
         catch( SPException spe )
         {
            if ( ASMLog.getWarningEnabled() )
            {
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackDaughterCardInfoProvider.addDaughterCards() failed for assembly ");
               sb.append(assembly.getPresentSlot());
               ASMLog.warning.println( sb );
            }
            if ( ASMLog.getVerboseEnabled() )
            {
               AbstractCardInformation.printOn(assembly,ASMLog.verbose);
            } 
         }
      }
   }

   
   /**
    * dc1 goes on the main card (relative 0). If a second card exists and its component function is
    * not 4, dc2 and dc3 go on that card. If its function is 4, dc2 goes on the main card and dc3
    * on the third card, or on the main card when there is no third. With no second card, all three
    * go on the main card.
    */
   public void addDaughterCards( BladeAssembly assembly )
      throws SPException 
   {
		final String logPrefix = "LIB - DC.BC -- HackDaughterCardInfoProvider.addDaughterCards()";
      if ( ASMLog.getVerboseEnabled() )
      {
         StringBuffer sb = new StringBuffer(logPrefix + " entered for assembly in present slot ");
         sb.append(assembly.getPresentSlot())	;
         ASMLog.verbose.println(sb);
      }
		DaughterCardInformation daughter = null;
      // A summary failure propagates to the caller before any daughter card has been added to this
      // assembly.
      BladeSummary summary = factory.getBladeSummary( assembly.getPresentSlot() );
      AbstractCardInformation card = assembly.getInfoRelative( 0 );
		//add daughter card 1 to the main card.
		daughter = getComponentFunctionForSummaryDCType( summary.daughterCard1Type, (byte)1 );
		if ( null != daughter )
      {
			card.addChild( daughter );
         ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" added dc1").toString());
      }

		//add daughter card 2 to the assembly's second card unless its component function is 4, otherwise add to main card.
      //capture the second card for later
      AbstractCardInformation secondCard = null;
      try
      {
         // getInfoRelative signals a missing card with DestinationInvalidException, which is
         // caught below and leaves card on the main card.
         secondCard = assembly.getInfoRelative( 1 );
      	byte compFunc = secondCard.getComponentFunction();
      	//test 2nd card for compFunc.  if not 4, card = 2nd card, otherwise card stays the main card.
      	if ( compFunc != 4 )
      	{
				//add dc2-3 to this card
				card = secondCard; 
         	ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" will add dc2-3 (if present) to assembly's 2nd card").toString());

      	}
			else
			{
				//add dc2 to the main card
         	ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" will add dc2 (if present) to assembly's main card").toString());
			}
      }
      catch( DestinationInvalidException dix )
      {
			//add dc2-3 to the main card.
         ASMLog.warning.println(new StringBuffer().append(logPrefix).append(" assembly has no 2nd card.  Will add dc2-3 (if present) to assembly's main card").toString());
      }
		//here, card == main card unless the 2nd card was chosen above.
		daughter = getComponentFunctionForSummaryDCType(summary.daughterCard2Type, (byte)2);
		if ( null != daughter )
      {
			card.addChild( daughter );
         ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" added dc2").toString());
      }
      // Only when a second card was found but not chosen (function 4) does dc3 look for a third
      // card; otherwise card already holds dc3's target.
      if (null!=secondCard)
      {
         if (!card.equals(secondCard))
         {
            //dc2 went to the main card; put dc3 on the 3rd card if there is one.
            try
            {
               card = assembly.getInfoRelative( 2 );
               ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" will add dc3 (if present) to assembly's 3rd card").toString());
            }
            catch( DestinationInvalidException dix )
            {
               ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" assembly has no 3rd card.  Will add dc3 (if present) to assembly's main card").toString());
            }
         }
      }
		daughter = getComponentFunctionForSummaryDCType(summary.daughterCard3Type, (byte)3);
		if ( null != daughter )
      {
			card.addChild( daughter );
         ASMLog.verbose.println(new StringBuffer().append(logPrefix).append(" added dc3").toString());
      }
   }

   
   /**
    * Maps a summary daughter card type to a card carrying a component function: 1 to 33, 2 to 34,
    * 3 to 47, 4 to 46, 5 to 36 and 6 to 48. Type 0 returns null, meaning no card is installed. Any
    * other type is logged and still yields a card whose component function is -1.
    */
   public static DaughterCardInformation getComponentFunctionForSummaryDCType( final byte dcType, final byte index )
   {
      byte compFunc = (byte)-1;
      switch( dcType )
      {
         case 1:
            compFunc = 33;
         break;
         case 2:
            compFunc = 34;
         break;
         case 3:
            compFunc = 47;
         break;
         case 4:
            compFunc = 46;
         break;
         case 5:
            compFunc = 36;
         break;
         case 6:
            compFunc = 48;
         break;
         case 0:
         {
            if ( ASMLog.getVerboseEnabled() )
            { 
               StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackDaughterCardInfoProvider.getComponentFunctionForSummaryDCType() card index ");
               sb.append(index);
               sb.append(" is not installed.");
    	         ASMLog.verbose.println( sb );
            }
            return null;
         }
         default:
         {
				if( ASMLog.getWarningEnabled() )
				{
                        StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackDaughterCardInfoProvider.getComponentFunctionForSummaryDCType() card index ");
                        sb.append(index);
                        sb.append(" unrecognized dcType = ");
                        sb.append(dcType);
    	            ASMLog.warning.println(sb);
            }
     	}
        break;
      }//end switch
      if ( ASMLog.getInfoEnabled() )
      {
        StringBuffer sb = new StringBuffer("LIB - DC.BC -- HackDaughterCardInfoProvider.getComponentFunctionForSummaryDCType() index ");
        sb.append(index);
        sb.append(", component function = ");
        sb.append(compFunc);
	     ASMLog.info.println(sb); 
      }
      // The new card receives the daughter card number (1, 2 or 3) that addDaughterCards passes
      // in.
      DaughterCardInformation info = new DaughterCardInformation(index);
      info.setComponentFunction(compFunc);
      return info;
   }//end getComponentFunctionForSummaryDCType

   /**
    * Supplies the blade summary for each assembly's present slot.
    */
   protected final DCBladeCenterFactory factory;
   HackDaughterCardInfoProvider( DCBladeCenterFactory _factory )
   {
      factory = _factory;
   }//end HackDaughterCardInfoProvider( DCBladeCenterFactory )

}
