/*
 * Base for voltage helpers; holds the thresholds that subclasses fill and compare against.
 */
package com.ibm.sysmgt.lib.events.polling;

import com.ibm.sysmgt.lib.system.health.VoltageThresholds;

abstract class VoltageNormalEventGeneratorHelper {
   protected VoltageThresholds thresholds;

   abstract void test();
}
