package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.comm.SPCmdBase;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.SSLConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.DCCommSession;
import com.ibm.sysmgt.lib.protocol.dotcommand.SupportedCommands;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.cert.Certificate;

/**
* This class queries and modified SSL configuration settings.
*/
public class SSLConfigProvider implements SSLConfigProviderInterface
{
    /**
     * These are captured once from the session at construction, so later changes to the session's
     * base or supported commands are not reflected in them.
     */
    protected final SupportedCommands   supportedCommands;
    protected final SPCmdBase           base;
    protected final DCCommSession       session;

    /**
     * Creates a SSLConfig instance. This constructor lets you share a
     * connection to a service processor.
     * 
     * @param session The DCCommSession connecting us to the service processor.
     */
    public SSLConfigProvider(DCCommSession session)
    {
        // session must be non-null, because its base and supported-command list are read here.
        this.base = session.getBase();
        this.supportedCommands = session.getSupportedCommands();
        this.session = session;
    }
    
    /**
     * Builds the default attribute data, checks that the command is supported, then sends it. The
     * method is synchronized, so only one regeneration runs at a time on a given provider. It
     * returns true on success; every failure is thrown as an exception.
     */
    public synchronized boolean generateSelfSignedCertificate() throws SPException
    {
        boolean success = false;

        byte[] certificateData = getDefaultSelfSignedCertificateData();
        
        byte[] cmd = SSLConfigFormatter.getGenerateSelfSignedCertificateCmd(certificateData);
        StringBuffer cmdStringBuffer = new StringBuffer();
        cmdStringBuffer.append(hexdumpToString(cmd));

        // The support check comes before sending, so an unsupported processor raises
        // DataInvalidException and receives nothing.
        if (!session.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)))
        {
            throw new DataInvalidException("Regenerate Self-signed certificate not supported");
        }
        // A reply that fails validation becomes DataInvalidException. Because of this, success is
        // never returned as false.
        cmd = session.getBase().sendCommand(cmd);
            if (!CommandFormatter.validate(cmd))
            {
                throw new DataInvalidException();
            }
            else
            {
                success = true;
            }
        return success;
    }
    
    /**
     * Creates binary data defining a default set of X.500 attributes for use in a self signed certificate.
     * Should be rewritten to accept a Hashtable or Properties object pre-populated with attribute name-value pairs
     *        
     * @return byte array of binary data defining a default set of X.500 attributes
     */
    private byte[] getDefaultSelfSignedCertificateData()
    {
        // Each attribute is written as a two-byte ID {0,1}, one length byte, the name bytes, one
        // length byte, then the value bytes. For example, the countryName entry is 2 + 1 + 11 + 1
        // + 2 = 17 bytes. The seven entries total 157 bytes.
        ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
        
        byte vectorId1[] = {0,1};
        
        try
        {
            // Write two byte ID
            dataBuffer.write(vectorId1, 0, vectorId1.length);
            // write(int) keeps only the low 8 bits, so each name and value must be under 256
            // bytes. The length is counted in characters, which matches the byte count only for
            // single-byte text like the ASCII strings used here.
            dataBuffer.write("countryName".length());
            dataBuffer.write("countryName".getBytes());
            dataBuffer.write("US".length());
            dataBuffer.write("US".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);
            dataBuffer.write("stateOrProvinceName".length());
            dataBuffer.write("stateOrProvinceName".getBytes());
            dataBuffer.write("XX".length());
            dataBuffer.write("XX".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("localityName".length());
            dataBuffer.write("localityName".getBytes());
            dataBuffer.write("Exampletown".length());
            dataBuffer.write("Exampletown".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("organizationName".length());
            dataBuffer.write("organizationName".getBytes());
            dataBuffer.write("ExampleCorp".length());
            dataBuffer.write("ExampleCorp".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("commonName".length());
            dataBuffer.write("commonName".getBytes());
            dataBuffer.write("ExampleCorp".length());
            dataBuffer.write("ExampleCorp".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("Name".length());
            dataBuffer.write("Name".getBytes());
            dataBuffer.write("None".length());
            dataBuffer.write("None".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("emailAddress".length());
            dataBuffer.write("emailAddress".getBytes());
            dataBuffer.write("None".length());
            dataBuffer.write("None".getBytes());
            
            
        } 
        catch (IOException e)
        {
            // Return nothing
            return null;
        }
        
        return dataBuffer.toByteArray();  
    }
    
    /**
     * Creates binary data defining a default set of X.500 attributes for use in a self signed certificate.
     * Should be rewritten to accept a Hashtable or Properties object pre-populated with attribute name-value pairs
     *        
     * @return byte array of binary data defining a default set of X.500 attributes
     */
    private byte[] getDefaultSelfSignedCertificateData2()
    {
        ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
        
        byte vectorId1[] = {0,1};
        
        try
        {
            // Write two byte ID
            dataBuffer.write(vectorId1, 0, vectorId1.length);
            dataBuffer.write("countryName".length());
            dataBuffer.write("countryName".getBytes());
            dataBuffer.write("US".length());
            dataBuffer.write("US".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);
            dataBuffer.write("stateOrProvinceName".length());
            dataBuffer.write("stateOrProvinceName".getBytes());
            dataBuffer.write("XX".length());
            dataBuffer.write("XX".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("localityName".length());
            dataBuffer.write("localityName".getBytes());
            dataBuffer.write("Ex".length());
            dataBuffer.write("Ex".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("organizationName".length());
            dataBuffer.write("organizationName".getBytes());
            dataBuffer.write("ExampleCorp".length());
            dataBuffer.write("ExampleCorp".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("commonName".length());
            dataBuffer.write("commonName".getBytes());
            dataBuffer.write("ExampleCorp".length());
            dataBuffer.write("ExampleCorp".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("Name".length());
            dataBuffer.write("Name".getBytes());
            dataBuffer.write("None".length());
            dataBuffer.write("None".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("emailAddress".length());
            dataBuffer.write("emailAddress".getBytes());
            dataBuffer.write("None".length());
            dataBuffer.write("None".getBytes());
            
            // Write two bytes ID
            dataBuffer.write(vectorId1);            
            dataBuffer.write("validityPeriod".length());
            dataBuffer.write("validityPeriod".getBytes());
            dataBuffer.write(0x2);
            dataBuffer.write("10".getBytes());

         } 
        catch (IOException e)
        {
            // Return nothing
            return null;
        }
        
        return dataBuffer.toByteArray();  
    }    

    
    /**
     * Gets the self-signed certiffication from the firmware
     * @return the parsed certificate
     * @throws SPException if there is a problem getting or parsing the certificate.
     */
    public Certificate getSelfSignedCertificate() throws SPException
    {
        byte[] cmd = SSLConfigFormatter.getSelfSignedCertificateCmd();
        StringBuffer cmdStringBuffer = new StringBuffer();
        cmdStringBuffer.append(hexdumpToString(cmd));

        // A command missing from the supported list raises DataInvalidException before anything is
        // sent.
        if (!session.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)))
        {
            throw new DataInvalidException("Regenerate Self-signed certificate not supported");
        }
        cmd = session.getBase().sendCommand(cmd);
        if (!CommandFormatter.validate(cmd))
        {
            throw new DataInvalidException();
        }

        // The reply has already been validated here. The formatter still checks that it answers
        // the get-certificate command before parsing it as X.509.
        return SSLConfigFormatter.getSelfSignedCertificateFromCmd(cmd, session.getConnectedSPType());
    }

    /**
     * Gets the certificate type from the firmware
     * @return the certificate type
     * @throws SPException if there is a problem getting or parsing the certificate type.
     */
    public int getCertificateType() throws SPException
    {
        byte[] cmd = SSLConfigFormatter.getCertificateType();

        // The same support check as the other SSL commands: if the command is not supported,
        // nothing is sent.
        if (!session.getSupportedCommands().isSupportedCommand(CommandFormatter.getDotCmdFromSLIMPkt(cmd)))
        {
            throw new DataInvalidException("Regenerate Self-signed certificate not supported");
        }
        cmd = session.getBase().sendCommand(cmd);
        if (!CommandFormatter.validate(cmd))
        {
            throw new DataInvalidException();
        }

        return SSLConfigFormatter.getCertificateTypeFromCmd(cmd, session.getConnectedSPType());
    }

    /**
     * Generates a formatted string representing a hexidecimal dump of the array content passed as an argument
     * @param array to be dumped
     * @return String representation of array hexdump
     */
    public static String hexdumpToString(byte[] array) 
    {
        StringBuffer outputStringBuffer = new StringBuffer();
        if (array.length <= 0)
        {
            outputStringBuffer.append("NO DATA length was 0");
        }

        // Rounds up to whole 16-byte lines. For example, 33 bytes gives 32/16 + 1 = 3 lines. An
        // empty array still produces one empty line after the NO DATA text.
        int numberOfLines = (((array.length - 1) / 16) + 1);

        for (int i = 0; i < numberOfLines; i++)
        {
            StringBuffer hexStringBuffer = new StringBuffer();
            StringBuffer asciiStringBuffer = new StringBuffer();
            for (int j = 0; (j < 16) && (((i * 16) + j) < array.length); j++)
            {
                byte b = array[(i * 16) + j];
                if ((b < 16) && (b >= 0))
                {
                    hexStringBuffer.append("0");
                }
                hexStringBuffer.append(Integer.toHexString(b & 0xFF));
                if ((j + 1) % 4 == 0)
                {
                    hexStringBuffer.append(" ");
                }
                // Only 0x20..0x7A print as characters. Negative bytes and bytes above 0x7A print
                // as '.'.
                if ((b >= 0x20) && (b <= 0x7A))
                {
                    asciiStringBuffer.append((char) (b & 0x7F));
                }
                else
                {
                    asciiStringBuffer.append('.');
                }
            }

            outputStringBuffer.append(hexStringBuffer.toString()).append("    ").append(asciiStringBuffer.toString()).append("\n");
        }

        return outputStringBuffer.toString();
    }   
}
