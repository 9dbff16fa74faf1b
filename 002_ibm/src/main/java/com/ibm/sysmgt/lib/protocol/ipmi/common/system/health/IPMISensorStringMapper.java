/*
 * Supplies the base sensor string mapper with the IPMI resource bundle names by overriding
 * initDefaultBundles, which fills the inherited DEFAULT_BUNDLES array in the order generic, value,
 * label. The four constructors only pass their locale and bundle name arguments up to the
 * superclass.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.system.health;

import com.ibm.sysmgt.lib.system.health.SensorStringMapper;
import com.ibm.util.debug.ASMLog;

import java.util.Locale;

public class IPMISensorStringMapper extends SensorStringMapper {
    //predefined bundle names
    //default
    protected static final int NUMBER_OF_BUNDLES = 3;
    protected static final String GENERIC_BUNDLE_NAME = "com.ibm.sysmgt.lib.system.health.IPMIResources";
    
    protected static final String VALUE_BUNDLE_NAME = "com.ibm.sysmgt.lib.system.health.IPMIResources";
    protected static final String LABEL_BUNDLE_NAME = "com.ibm.sysmgt.lib.system.health.IPMILabelResources";
    
    /**
    * public constructor
    * @param locale 
    */
    public IPMISensorStringMapper(Locale locale) {
        super(locale);
    }
    
    /**
    * public constructor
    * @param locale 
    * @param bundleBaseName The bundle name extending this class.
    */
    public IPMISensorStringMapper(Locale locale, String bundleBaseName) {
        super(locale, bundleBaseName);
    }

    /**
    * public constructor
    * @param bundleBaseName The bundle name extending this class.
    */
    public IPMISensorStringMapper(String bundleBaseName) {
        super(bundleBaseName);
    }

    /**
    * public constructor
    */
    public IPMISensorStringMapper() {
        super();
    }
    
    protected void initDefaultBundles() {
        // Each run builds a new array, so any earlier contents of DEFAULT_BUNDLES are replaced
        // rather than appended to.
        this.DEFAULT_BUNDLES = new String[NUMBER_OF_BUNDLES];
        this.DEFAULT_BUNDLES[0] = GENERIC_BUNDLE_NAME;
        this.DEFAULT_BUNDLES[1] = VALUE_BUNDLE_NAME;
        this.DEFAULT_BUNDLES[2] = LABEL_BUNDLE_NAME;
        
        // The loop that lists the bundle names only runs when verbose logging is on.
        if (ASMLog.getVerboseEnabled())
        {
            for (int i=0; i<this.DEFAULT_BUNDLES.length; i++)
                ASMLog.verbose.println("DEFAULT_BUNDLES["+i+"] = "+this.DEFAULT_BUNDLES[i]);
        }
    }
}
