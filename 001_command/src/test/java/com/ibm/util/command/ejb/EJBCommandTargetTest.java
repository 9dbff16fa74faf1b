/*
 * Runs a command through EJBCommandTarget, where performExecute reads
 * CommandServerEntityBean.COUNT inside the container. The test then expects that value, one
 * entity, to arrive back in the local object's entitiesCreated field.
 */
package com.ibm.util.command.ejb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.util.command.TargetableCommandImpl;
import org.junit.jupiter.api.Test;

/** The command runs in the embedded OpenEJB container (see jndi.properties, META-INF/ejb-jar.xml). */
class EJBCommandTargetTest {

  static class EntityCountCommand extends TargetableCommandImpl {
    int entitiesCreated;
    public void reset() {}
    public boolean isReadyToCallExecute() { return true; }
    public void performExecute() { entitiesCreated = CommandServerEntityBean.COUNT; }
  }

  @Test
  void commandRunsInContainerAndOutputComesBack() throws Exception {
    EntityCountCommand command = new EntityCountCommand();
    command.setCommandTargetName("com.ibm.util.command.ejb.EJBCommandTarget");
    command.execute();
    assertEquals(1, command.entitiesCreated);
  }
}
