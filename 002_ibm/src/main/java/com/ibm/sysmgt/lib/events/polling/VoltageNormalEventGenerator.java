/*
 * Polls one system-board voltage until the reading lies inside its warning-reset band, then queues
 * a NormalVoltageEvent for the event caster. The constructor accepts only type "systemboard". Its
 * SystemBoardHelper reads the thresholds once at construction and compares a fresh reading against
 * them on every test() call. A reading in range, or any SPException, clears the inherited
 * bContinue flag through stopPolling.
 */
package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.NormalVoltageEvent;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.sysmgt.lib.system.health.SystemBoardVoltageProviderInterface;
import com.ibm.util.QueueException;
import com.ibm.util.debug.ASMLog;

/**
 *
 * Generates voltage normal events by polling.  Supports generation
 * of events for the following objects:
 *<BL>
 *<LI> systemboard
 *</BL>
 *
 */
public class VoltageNormalEventGenerator extends EventGenerator {
   protected String type = null;
   protected int index = 0;
   protected CommSession session;
   protected byte[] uuid = null;

   protected VoltageNormalEventGeneratorHelper helper = null;
      
   public VoltageNormalEventGenerator(
      CommSession _session, ASMEventCaster _caster, byte[] _uuid,
      String _type, int _index) {
      
      super(_caster);
      session = _session;
      uuid = _uuid;
      type = _type;
      index = _index;
      // Any other type, including null, creates no helper and only clears bContinue, without a log
      // line.
      if ("systemboard".equals(type))
         helper = new SystemBoardHelper();
      else {
         stopPolling();
      }
   }

   public void test() {
      helper.test();
   }

   /**
    Generate an event
    @return true if generated, return false for any errors
    */
   protected boolean generateEvent() {
      try {
         eventQ.enqueue(new ASMEventQueueElement(
            new NormalVoltageEvent(uuid, type, index), eventCaster, uuid));
         return true;
      } catch (QueueException qe) {
         ASMLog.error.println("VoltageNormalEventGenerator.generateEvent() Caught " +
            qe);
         return false;
      }
   }


   protected void stopPolling()
   {
      bContinue = false;
   }

   class SystemBoardHelper extends VoltageNormalEventGeneratorHelper {
      protected SystemBoardVoltageProviderInterface provider;
      
      /**
       * The thresholds are read once here and reused by every test(). If getting the provider or
       * the thresholds throws, polling is stopped before it starts.
       */
      SystemBoardHelper() {
         try {
            provider = SPInterfaceFactory.
               getSPInterfaceFactoryForCmdBase(session.getBase()).
               getSystemBoardVoltageProvider(true);

            // Fills the thresholds field inherited from VoltageNormalEventGeneratorHelper.
            thresholds = 
              provider.sbVoltageThresholds(index);
         } catch (SPException spe) {
            ASMLog.error.println
               ("SystemBoardHelper::SystemBoardHelper() Unable to get voltages for \""+
                  type+"\" with index "+index
                  +".  No Polling!");
            stopPolling();
         }
      }

      public void test() {
         try {
            double voltage = provider.sbCurrentVoltage(index);
            // Both bounds are inclusive. Example: with lowWarningReset 11.4 and highWarningReset
            // 12.6, a reading of 12.6 queues the event and stops. A reading of 12.7 or 11.3
            // changes nothing and waits for the next test().
            if ((thresholds.highWarningReset() >= voltage) && 
                 (thresholds.lowWarningReset() <= voltage)) {
                ASMLog.info.println("SystemBoardHelper.test() Voltage is back in Range. ");
                generateEvent();
                stopPolling();
            }
         } catch (SPException spe) {
            ASMLog.error.println("SystemBoardHelper.test() Caught "+spe
               +".  Polling will NOT continue. ");
            // A failed reading ends polling without queuing an event.
            stopPolling();
         }
      }

      public String toString() {
         return new String("SystemBoardHelper(\""+type+"\", "+index+")");
      }
   }
}
