/*
 * Polls one temperature sensor, chosen by a type string and an index, until its status reads 0,
 * then queues a NormalTemperatureEvent for the event caster. The constructor maps the type to one
 * inner helper. Each helper gets its provider through the session's command base and reads one
 * status on every test() call. A status of 0 queues the event through generateEvent and clears the
 * inherited bContinue flag through stopPolling. An SPException also clears the flag, but queues
 * nothing.
 */
package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.comm.CommSession;
import com.ibm.sysmgt.lib.events.ASMEventQueueElement;
import com.ibm.sysmgt.lib.events.NormalTemperatureEvent;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.protocol.dotcommand.events.ASMEventCaster;
import com.ibm.sysmgt.lib.system.health.CPUTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.DASDTemperatureProviderInterface;
import com.ibm.sysmgt.lib.system.health.SystemTemperatureProviderInterface;
import com.ibm.util.QueueException;
import com.ibm.util.debug.ASMLog;

/**
 * Generates temperature normal events by polling.  Supports generation
 * of events for the following objects:
 *<BL>
 *<LI> CPU
 *<LI> dasd type devices
 *<LI> mp
 *<LI> system.ambient
 *<LI> center.card
 *</BL>
 */
public class TemperatureNormalEventGenerator extends EventGenerator {
   /**
    * Sensor kind from the constructor; it selects the helper and is copied into the queued event.
    */
   protected String type = null;
   /**
    * Sensor number. The CPU and DASD helpers pass it to their provider, and the other three ignore
    * it apart from the event.
    */
   protected int index = 0;
   protected CommSession session;
   /**
    * Passed both to the event and to the queue element that wraps it.
    */
   protected byte[] uuid = null;

   /**
    * Chosen once in the constructor; test() forwards every call to it.
    */
   protected TemperatureNormalEventGeneratorHelper helper = null;
      
   public TemperatureNormalEventGenerator(
      CommSession _session, ASMEventCaster _caster, byte[] _uuid,
      String _type, int _index) {
      
      super(_caster);
      session = _session;
      uuid = _uuid;
      type = _type;
      index = _index;
      // The fields are assigned first because the helper constructors read session and index from
      // this enclosing instance. With the literal on the left, a null type falls through to the
      // warning branch instead of throwing. Example: type "dasd" with index 2 builds a
      // DASDTemperatureHelper that reads DASD status 2.
      if ("cpu".equals(type))
         helper = new CPUTemperatureHelper();
      else if ("dasd".equals(type))
         helper = new DASDTemperatureHelper();
      else if ("mp".equals(type))
         helper = new ServiceProcessorTemperatureHelper();
      else if ("system.ambient".equals(type))
         helper = new SystemAmbientTemperatureHelper();
      else if ("center.card".equals(type))
         helper = new CenterCardTemperatureHelper();
      else {
         // No helper is assigned for an unrecognised type, so the only effect is that bContinue is
         // cleared.
         ASMLog.warning.println(this + " does not support (\""+type+"\", "+index+")");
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
      // Wraps the event, the caster and the uuid in one queue element. A QueueException is logged
      // and turned into false instead of propagating.
      try {
         eventQ.enqueue(new ASMEventQueueElement(
            new NormalTemperatureEvent(uuid, type, index), eventCaster, uuid));
         return true;
      } catch (QueueException qe) {
         ASMLog.error.println("TemperatureNormalEventGenerator.generateEvent() Caught " +
            qe);
         return false;
      }
   }


   protected void stopPolling()
   {
      // This method only clears the inherited flag and never sets it back.
      bContinue = false;
   }

   /**
    * As an inner class, it reads the generator's session and index and calls the generator's
    * generateEvent and stopPolling directly.
    */
   class CPUTemperatureHelper extends TemperatureNormalEventGeneratorHelper {
      protected CPUTemperatureProviderInterface provider = null;
      
      CPUTemperatureHelper() {
         ASMLog.verbose.println(this + " Constructor. ");

         provider = SPInterfaceFactory.
            getSPInterfaceFactoryForCmdBase(session.getBase()).
            getCPUTemperatureProvider(false);
      }

      public String toString() {
         return new String("CPUTemperatureHelper("+index+")");
      }

      public void test() {
         try {
            // Only a status of exactly 0 queues the event and ends polling. Any other value leaves
            // bContinue unchanged, so a later test() reads again.
            if (0 == provider.getCPUStatus(index)) {
               generateEvent();
               stopPolling();
            }
         } catch (SPException spe) {
            // A provider failure ends polling without queuing an event.
            ASMLog.error.println (this + " caught "+spe+" while polling.  Quitting. ");
            stopPolling();                              
         }
      }
   }

   class DASDTemperatureHelper extends TemperatureNormalEventGeneratorHelper {
      protected DASDTemperatureProviderInterface provider = null;
      
      DASDTemperatureHelper() {
         ASMLog.verbose.println(this + " Constructor. ");

         provider = SPInterfaceFactory.
            getSPInterfaceFactoryForCmdBase(session.getBase()).
            getDASDTemperatureProvider(false);
      }

      public String toString() {
         return new String("DASDTemperatureHelper("+index+")");
      }

      public void test() {
         try {
            // Same rule as the CPU helper: status 0 for this DASD index queues the event and then
            // stops.
            if (0 == provider.getDASDStatus(index)) {
               ASMLog.info.println (this + " generating normal event. ");
               generateEvent();
               stopPolling();
            }
         } catch (SPException spe) {
            ASMLog.error.println (this + " caught "+spe+" while polling.  Quitting. ");
            stopPolling();                              
         }
      }
   }

   /**
    * The ambient status takes no index, so index only reaches the event.
    */
   class SystemAmbientTemperatureHelper extends TemperatureNormalEventGeneratorHelper {
      protected SystemTemperatureProviderInterface provider = null;
      
      SystemAmbientTemperatureHelper() {
         ASMLog.verbose.println(this + " Constructor. ");

         provider = SPInterfaceFactory.
            getSPInterfaceFactoryForCmdBase(session.getBase()).
            getSystemTemperatureProvider(false);
      }

      public String toString() {
         return new String("SystemAmbientTemperatureHelper()");
      }

      public void test() {
        try {
           if (0 == provider.getSystemAmbientTemperatureStatus()) {
              ASMLog.info.println(this + " generating normal event. ");
              generateEvent();
              stopPolling();
           }
        } catch (SPException spe) {
           ASMLog.error.println (this + " caught "+spe+" while polling.  Quitting. ");
           stopPolling();
        }
      }
   }

   /**
    * Uses the same system temperature provider as the ambient and "mp" helpers, but reads the
    * center-card status.
    */
   class CenterCardTemperatureHelper extends TemperatureNormalEventGeneratorHelper {
      protected SystemTemperatureProviderInterface provider = null;
      
      CenterCardTemperatureHelper() {
         ASMLog.verbose.println(this + " Constructor. ");

         provider = SPInterfaceFactory.
            getSPInterfaceFactoryForCmdBase(session.getBase()).
            getSystemTemperatureProvider(false);
      }

      public String toString() {
         return new String("CenterCardTemperatureHelper()");
      }

      public void test() {
        try {
           if (0 == provider.getCenterCardTemperatureStatus()) {
              ASMLog.info.println(this + " generating normal event. ");
              generateEvent();
              stopPolling();
           }
        } catch (SPException spe) {
           ASMLog.error.println (this + " caught "+spe+" while polling.  Quitting. ");
           stopPolling();
        }
      }
   }

   /**
    * Built for type "mp". It reads the service-processor status, again with no index.
    */
   class ServiceProcessorTemperatureHelper extends TemperatureNormalEventGeneratorHelper {
      protected SystemTemperatureProviderInterface provider = null;
      
      ServiceProcessorTemperatureHelper() {
         ASMLog.verbose.println(this + " Constructor. ");

         provider = SPInterfaceFactory.
            getSPInterfaceFactoryForCmdBase(session.getBase()).
            getSystemTemperatureProvider(false);
      }

      public String toString() {
         return new String("ServiceProcessorTemperatureHelper()");
      }

     public void test() {
        try {
           if (0 == provider.getServiceProcessorTemperatureStatus()) {
              ASMLog.info.println(this + " generating normal event. ");
              generateEvent();
              stopPolling();
           }
        } catch (SPException spe) {
           ASMLog.error.println (this + " caught "+spe+" while polling.  Quitting. ");
           stopPolling();
        }
      }
   }
}
