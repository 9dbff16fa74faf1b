package com.ibm.sysmgt.lib.protocol.dotcommand.libconfig;

import com.ibm.sysmgt.lib.exception.CmdMismatchException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.protocol.dotcommand.CommandFormatter;
import com.ibm.sysmgt.lib.protocol.dotcommand.Commands;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Handles formatting commands for service processor configuration and handling
 * the responses from the service processor.
 */
public class SSLConfigFormatter extends CommandFormatter
{

    /**
     * Formats the command to get the self-signed certificate from the BMC
     * 
     * @return The formatted command's bytes.
     */
    public static byte[] getSelfSignedCertificateCmd()
    {
        // The query takes no data payload; only the command itself is formatted.
        byte[] cmd = CommandFormatter.format(Commands.SPC_SSL_GET_CERTIFICATE);
        return cmd;
    }

    /**
     * Parses the self-signed certificate from the response of the BMC
     * 
     * @return The parsed certificate
     * @throws DataInvalidException
     *             if response is invalid
     * @throws CmdMismatchException
     *             if command is not get certificate
     */
    public static Certificate getSelfSignedCertificateFromCmd(byte[] cmd, int connectedSPType)
            throws DataInvalidException, CmdMismatchException
    {
        // The reply is checked against the request before any data is read, so a reply to another
        // command raises CmdMismatchException instead of being parsed as a certificate.
        if (!CommandFormatter.sameCommand(Commands.SPC_SSL_GET_CERTIFICATE, cmd))
        {
            throw new CmdMismatchException("Not a Get Self-signed Certificate cmd. ");
        }

        // The raw data is formatted as raw X.509 data.
        byte[] data = CommandFormatter.getData(cmd);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        CertificateFactory cf = null;
        Certificate certificate = null;
        try
        {
            // Both certificate failures are mapped to DataInvalidException, so callers handle a
            // single exception type.
            cf = CertificateFactory.getInstance("X.509");
        }
        catch (CertificateException e)
        {
            throw new DataInvalidException("X509 Certificate Factory not supported");
        }
        try
        {
            // Only the first certificate in the data is read. Data that cannot be parsed becomes
            // DataInvalidException.
            certificate = cf.generateCertificate(bais);
        }
        catch (CertificateException e)
        {
            throw new DataInvalidException("Could not create certificate from SP self-signed certificate data");
        }

        return certificate;

    }

    /**
     * Formats the command to regenerate the self-signed certificate contained on 
     * the BMC.
     * 
     * @return The formatted command's bytes.
     */
    public static byte[] getGenerateSelfSignedCertificateCmd(byte[] certificateData)
    {
        byte[] cmd = CommandFormatter.format(true, Commands.SPC_SSL_SS_CERTIFICATE_GEN, certificateData);
        return cmd;
    }
    
    /**
     * Formats the command to get the certificate type from the BMC firmware
     * 
     * @return The formatted command's bytes.
     */
    public static byte[] getCertificateType()
    {
        byte[] cmd = CommandFormatter.format(Commands.SPC_SSL_CERTIFICATE_TYPE);
        return cmd;
    }
    
    /**
     * Parses the certificate type from the response from the SP firmware
     * 
     * @param cmd The byte array response form the service processor.
     * @throws DataInvalidException
     *             if response is invalid
     * @throws CmdMismatchException
     *             if command is not get certificate type
     * @return the certificate type
     */
    public static int getCertificateTypeFromCmd(byte[] cmd, int connectedSPType) throws DataInvalidException,
            CmdMismatchException
    {
        // The reply must be at least as long as SPC_SSL_CERTIFICATE_TYPE, otherwise arraycopy
        // throws ArrayIndexOutOfBoundsException. Only that prefix is compared, so trailing bytes
        // in the reply do not affect the match.
        byte[] dotcmd = CommandFormatter.getDotCmdFromSLIMPkt(cmd);
        byte base[] = new byte[Commands.SPC_SSL_CERTIFICATE_TYPE.length];
        System.arraycopy(dotcmd, 0, base, 0, base.length);
        byte ext = dotcmd[dotcmd.length - 1];
        
        if (!CommandFormatter.sameCommand(Commands.SPC_SSL_CERTIFICATE_TYPE, CommandFormatter.format(base)))
        {
            throw new CmdMismatchException("Not a Get Certificate Type cmd. ");
        }

        byte[] data = CommandFormatter.getData(cmd);
        // Only the first data byte is returned, and it is sign-extended: a byte of 0xFF comes back
        // as -1. Empty data throws ArrayIndexOutOfBoundsException.
        return data[0];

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

        // Integer division rounds up to whole 16-byte lines. For example, 17 bytes gives 16/16 + 1
        // = 2 lines. An empty array gives 0 + 1 = 1 line, so an empty line follows the NO DATA
        // text.
        int numberOfLines = (((array.length - 1) / 16) + 1);

        for (int i = 0; i < numberOfLines; i++)
        {
            StringBuffer hexStringBuffer = new StringBuffer();
            StringBuffer asciiStringBuffer = new StringBuffer();
            for (int j = 0; (j < 16) && (((i * 16) + j) < array.length); j++)
            {
                byte b = array[(i * 16) + j];
                // Pads values 0..15 to two digits. Negative bytes go through b & 0xFF and always
                // print as two digits.
                if ((b < 16) && (b >= 0))
                {
                    hexStringBuffer.append("0");
                }
                hexStringBuffer.append(Integer.toHexString(b & 0xFF));
                if ((j + 1) % 4 == 0)
                {
                    hexStringBuffer.append(" ");
                }
                // Only 0x20..0x7A print as characters. Bytes above 0x7A and all negative bytes
                // print as '.'.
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
