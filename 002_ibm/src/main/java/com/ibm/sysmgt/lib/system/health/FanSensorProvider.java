/*
 * Builds FanSpeedSensor objects for the fan slots the fan provider reports, combining its
 * installed-fan flags with speed readings. The constructor fetches a FanProviderInterface from the
 * factory once; getFanSensors then asks for installed flags, then percentages, then RPM, takes the
 * units from whichever speed call succeeded last, and emits one system-location sensor per slot
 * present in both arrays. Query failures are logged rather than thrown, so a failing provider
 * yields fewer or no sensors instead of an exception.
 */
package com.ibm.sysmgt.lib.system.health;

import com.ibm.sysmgt.lib.SPInterfaceFactory;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.system.component.FanProviderInterface;
import com.ibm.util.debug.ASMLog;

import java.util.ArrayList;
import java.util.Collection;

public class FanSensorProvider 
{

    protected SPInterfaceFactory factory;
    protected FanProviderInterface provider;
    
    /**
     * Package-private; the provider is fetched once here, with false passed to getFanProvider, and
     * reused by every getFanSensors call.
     */
    FanSensorProvider( SPInterfaceFactory _factory )
    {
        this.factory  = _factory;
        this.provider = this.factory.getFanProvider( false );
    }
    
    public Collection getFanSensors( Collection fanSensors )
    {
        String logPrefix = 
            "LIB - SYS.HEALTH -- " +
            "FanSensorProvider.getFanSensors()";
        ASMLog.verbose.println( logPrefix );

        // Callers may pass an existing collection to append to; null gets a fresh ArrayList, and
        // the same collection object is returned.
        if( null == fanSensors )
        {
            fanSensors = new ArrayList();
        }

        int [] values = null;
        boolean [] bInstalled = null;
        byte units = FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_DEFAULT; 
        try
        {
            //-----------------------------------------------------
            // The fan provider gives back a list of boolean values
            // which tell whether or not a fan is installed at the
            // corresponding location in the list.
            //-----------------------------------------------------
            bInstalled = this.provider.fansInstalled();
        }
        catch( SPException spe )
        {
            String errmsg = logPrefix +
                " failed to query installed fans.";
            ASMLog.error.println( errmsg );
            // An empty array makes length zero below, so no sensors are produced at all, even when
            // speed readings succeed.
            bInstalled = new boolean [ ] {};
        }

        try 
        {
            values = this.provider.fanSpeedPercentage();
            // Units change only after a successful read, so if both speed calls fail the RPM
            // default stays.
            units = FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_PERCENT_MAX;
        }
        catch( SPException spe )
        {
            if( ASMLog.getWarningEnabled() )
            {
                StringBuffer sb = new StringBuffer( logPrefix );
                sb.append( " trying to read percentages, caught " );
                sb.append( spe );
                ASMLog.warning.println( sb.toString() );
            }
        }

        // RPM readings take precedence over percentages when available
        try 
        {
            // If both calls succeed the percentage array is discarded; if only percentages succeed
            // they are kept with PERCENT_MAX units.
            values = this.provider.fanSpeedRPM();
            units = FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_RPM;
        }
        catch( SPException spe )
        {
            if( ASMLog.getWarningEnabled() )
            {
                StringBuffer sb = new StringBuffer( logPrefix );
                sb.append( " trying to read rpm, caught " );
                sb.append( spe );
                ASMLog.warning.println( sb.toString() );
            }
        }
                

        if( ASMLog.getVerboseEnabled() )
        {
            String sUnits = "UNKNOWN";
            switch( units )
            {
                case FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_PERCENT_MAX:
                    sUnits = "PERCENT";
                    break;

                case FanSpeedSensor.FAN_SPEED_SENSOR_UNITS_RPM:
                    sUnits = "RPM";
                    break;

                default:
                    break;
            }

            StringBuffer sb = new StringBuffer( logPrefix );
            sb.append( " units = " );
            sb.append( sUnits );        
            ASMLog.verbose.println( sb.toString() );
        }

        int length = 0;
        if( null == values )
        {
            String nofanmsg = logPrefix +
                " failed to read any fan speed values.";
            ASMLog.error.println( nofanmsg );
        }
        else 
        {
            // Only slots present in both arrays become sensors: 4 speed values and 3 installed
            // flags give 3 sensors.
            length = Math.min( values.length, bInstalled.length );
        }
        
        FanSpeedSensor sensor = null;
        for( int i = 0; i < length; i++ )
        {
            if( ASMLog.getVerboseEnabled() )
            {
                StringBuffer sb = new StringBuffer( logPrefix );
                sb.append( " fan speed = " );
                sb.append( values[ i ] );
                ASMLog.verbose.println( sb.toString() );
            }
            // The complex number is the 1-based slot (slot 0 becomes 1), the index is always 0,
            // and the int speed is widened to the double reading.
            sensor = new FanSpeedSensor( 
                FanSpeedSensor.FAN_SPEED_SENSOR_LOCATION_SYSTEM, 
                ( short ) ( i+1 ), 0, values[ i ], units );

            // Uninstalled fans are still added; the 512 status makes
            // FanSpeedSensor.getSensorStatus return it unchanged instead of judging the speed.
            if( ! bInstalled[ i ] )
            {
                String fanNotInstalledMsg = logPrefix +
                    " fan is not installed.";
                ASMLog.info.println( fanNotInstalledMsg );
                // 512: not installed
                sensor.setSensorStatus( 512 );                    
            }
            
            fanSensors.add( sensor );
        }
        return fanSensors;              
    }
}
