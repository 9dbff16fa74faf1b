package com.ibm.sysmgt.lib.events.polling;

/**
 * This is for temperature polling only.
 */
abstract class TemperatureNormalEventGeneratorHelper {
   /**
    * Performs one poll. An implementation must call stopPolling() once it is done, or polling
    * continues.
    */
   abstract void test();
}
