/*
 * Holds consecutive byte codes 0x00 to 0x0A for eleven replaceable units: one power backplane,
 * four power supplies, two DASD backplanes and four CPUs.
 */
package com.ibm.sysmgt.lib.protocol.hawk.common.request;

/**
 * FRU device map, used to identify the various FRUs
 * in the system.
 */
public class VPDFRUDeviceMap {
    public final static byte DEVICE_MAP_POWER_BACKPLANE_CARD = 0x00;
    /**
     * Supply codes equal the supply number, so supply 3 is 0x03.
     */
    public final static byte DEVICE_MAP_POWER_SUPPLY_1 = 0x01;
    public final static byte DEVICE_MAP_POWER_SUPPLY_2 = 0x02;
    public final static byte DEVICE_MAP_POWER_SUPPLY_3 = 0x03;
    public final static byte DEVICE_MAP_POWER_SUPPLY_4 = 0x04;
    public final static byte DEVICE_MAP_DASD_BACKPLANE_1 = 0x05;
    public final static byte DEVICE_MAP_DASD_BACKPLANE_2 = 0x06;
    /**
     * CPU n is 0x06 + n, so CPU 4 is 0x0A.
     */
    public final static byte DEVICE_MAP_CPU_1 = 0x07;
    public final static byte DEVICE_MAP_CPU_2 = 0x08;
    public final static byte DEVICE_MAP_CPU_3 = 0x09;
    public final static byte DEVICE_MAP_CPU_4 = 0x0A;
}
