/*
 * Command-line tool that reads an event property file and sends each event it defines to a target
 * host as UDP datagrams on port 13991. main loads the source, sender, target, event codes, event
 * data and lookout entries. It turns each event into a hex parameter string through ASMEventParam
 * and passes that string to send. send converts the hex string to bytes, puts the fixed header in
 * front of it, writes the payload length into that header and transmits the packet. Every path
 * through main, including errors, ends in System.exit(0).
 */
package com.ibm.sysmgt.lib.protocol.dotcommand.events;

import com.ibm.util.IntelByteBuffer;
import com.ibm.util.StringHelper;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Constructs the properly packaged event as the ASM library would receive and
 * sends it to ASM on the target host named in the property file.
 * 
 */
public class SendASMEvents {
    /**
     *     The ASM port for receiving events.
     */
    public static final int ASM_EVENT_PORT = 13991;
    /**
     *     Constant event header.
     */
    public static final String ASM_EVT_HEADER_STR = "0x4100000000000000000000000000000000200000002f000000aa235400010042004600000000005365727669636550726f636573730061612e62622e63632e64643a3a416c6572740000000000";
    
    /**
     * Holds 32 zero characters; a prefix of it left-pads event codes to 32 characters.
     */
    protected static final String DEFAULT_EVENT_CODE = "00000000000000000000000000000000";
    /**
     * Holds 128 zero characters; a prefix of it right-pads event data to 128 characters.
     */
    protected static final String DEFAULT_EXTENDED_DATA = "00000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    protected static byte[] ASM_EVT_HEADER_BYTE = null;
    
    static { // ASM_EVT_HEADER_BYTE
        // The header bytes are parsed once, when the class loads, from the same literal that
        // ASM_EVT_HEADER_STR holds, and every packet reuses them.
        ASM_EVT_HEADER_BYTE = StringHelper
                .toByteArray("0x4100000000000000000000000000000000200000002f000000aa235400010042004600000000005365727669636550726f636573730061612e62622e63632e64643a3a416c6572740000000000");
    }

    /**
     * Read the property file argument and use those settings to construct and
     * send the event to ASM.
     * 
     * @param args
     *            The property file to parse in order to construct the message.
    
    */
    public static void main(String[] args) {
        System.out.println("Management Processor Alert Simulation Utility");
        if (args.length < 1) {
            System.out.println("usage: SendASMEvents <Event-Property-File>");
            // A missing argument ends the program with status 0, the same status as a normal run.
            System.exit(0);
        }
        String evtCode, evtCond, evtData;
        try {
            ASMEventPropertyLoader eventProps = new ASMEventPropertyLoader(args[0]);
            String source = eventProps.getEventSource();
            String sender = eventProps.getEventSender();
            String target = eventProps.getEventTarget();
            if (target == null) {
                System.out
                        .println("Error...Property file is missing target definition, exiting...");
                System.exit(0);
            }

            InetAddress targetIP = InetAddress.getByName(target);
            DatagramSocket ds = new DatagramSocket();
            System.out.println("Source " + source);
            System.out.println("Sender " + sender);
            System.out.println("Target " + target);
            System.out.println("\n");

            List eventDefs = eventProps.getEvents();
            List eventDataDefs = eventProps.getEventsData();
            List lookoutDefs = eventProps.getLookoutEvents();

            // The tool exits only when both lists are empty; if only one is empty, the other is
            // still sent.
            if (eventDefs.size() == 0 && lookoutDefs.size() == 0) {
                System.out
                        .println("Property file contains no event definitions, exiting...");
                System.exit(0);
            }

            // Event codes and event data are paired by index, so the data list needs at least as
            // many entries as the event list.
            for (int i = 0; i < eventDefs.size(); i++) {
                String event = (String) eventDefs.get(i);
                // getting the event code
                evtCode = ASMEventPropertyLoader.getEventCode(event);
                // getting the event condition
                evtCond = ASMEventPropertyLoader.getEventCondition(event);
                // getting the event data if there is any
                evtData = (String) eventDataDefs.get(i);
                System.out.println("Event = " + event + " // cond = " + evtCond
                        + " // code = " + evtCode + " // data = " + evtData);

                // Event codes must be at most 32 characters long. For example, code "1A2B" gets 28
                // zeros in front of it and becomes a 32-character string.
                String errorCode = DEFAULT_EVENT_CODE.substring(0, 32 - evtCode.length()) + evtCode;
                String extendedData = DEFAULT_EXTENDED_DATA;
                // Data must be at most 128 characters long. For example, 10 characters of data get
                // 118 zeros after them; null data uses the 128 zeros unchanged.
                if (evtData != null)
                    extendedData = evtData + DEFAULT_EXTENDED_DATA.substring(0, 128 - evtData.length());

                String param = ASMEventParam.buildASMEvent("0000", evtCond, 
						ASMEventParam.getCurrentTimeStamp(), 
						ASMEventParam.getNextSequenceNum(), errorCode, 
						source, sender, extendedData);
                send(param, ds, targetIP);
            }
            for (int i = 0; i < lookoutDefs.size(); i++) {
                String event = (String) lookoutDefs.get(i);
                System.out.println("Lookout event = " + event);
                String param = ASMEventParam.buildLookoutEvent(event, source);
                send(param, ds, targetIP);
            }
        }
        catch (UnknownHostException e) {
            System.out.println("Error.InvalidHost");
        }
        catch (SocketException e) {
            System.out.println("Error.Network");
        }
        catch (IOException iox) {
            System.out.println("Error.PropertiesFile " + iox);
        }
        System.exit(0);
    }
    
    /**
     * Create the datagram and ship the packet to ASM.
     * 
     * @param param
     * @param ds
     * @param target
     */
    static void send(String param, DatagramSocket ds, InetAddress target) {
        try {
            byte[] bParam = StringHelper.toByteArray(param);
            // The packet is the fixed header followed directly by the parameter bytes.
            byte[] bData = new byte[ASM_EVT_HEADER_BYTE.length + bParam.length];
            System.arraycopy(ASM_EVT_HEADER_BYTE, 0, bData, 0,
                    ASM_EVT_HEADER_BYTE.length);
            // Add size to Network ASM Header
            IntelByteBuffer.WriteLONG(bData, bParam.length,
                    ASM_EVT_HEADER_BYTE.length - 4);
            // The length is written after the header copy, so it replaces the header's last four
            // bytes; writing it before the copy would let the copy overwrite it.
            System
                    .arraycopy(bParam, 0, bData, ASM_EVT_HEADER_BYTE.length,
                            bParam.length);
            DatagramPacket p = new DatagramPacket(bData, bData.length, target,
                    ASM_EVENT_PORT);
            ds.send(p);
        }
        catch (IOException e) {
            // A failed send is only printed, so main goes on with the next event.
            System.out.println(e);
        }
    } 
}
