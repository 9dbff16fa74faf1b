package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Management module Diagnostic commands provider interface
 *
 */
public interface ManagementModuleDiagnosticsInterface {
    /**
     * Gets the BIST results of the management module.
     *
     * <p>
     * <b>Blade Zero:</b> Consider BIST results under this domain -
     * tests run locally in MM only.
     * <br> Example for Getting BIST Results:
     * <p>---- start example ----
     * <br>
     * <code><pre>
     *  try {
     *      byte []results = diag.getBISTResults();
     *      int code = results[0] & 0xFF ;
     *      int subcode = results[1] & 0xFF;
     *      int vpd = (int)((results[2] & 0xFF) | ((results[3] & 0xFF) << 8 ));
     * </pre></code>
     *
     * <br>---- end example ----
     *
     * @return byte array of four BIST codes, if for example four tests are run in MM.
     * <ul>
     * <li>res[0] unsigned contains bist code
     * <li>res[1] unsigned contains bist subcode
     * <li>res[2] unsigned, concatenated with res[3] unsigned, contains VPD info
     * </ul>
     *
     * @throws DataInvalidException if returned results were not valid/understood.
     */
    public byte[] getBISTResults() throws SPException;

    /**
     * Determines if management module failed BIST. Return code of BIST != 0 indicates
     * failure.
     *
     * @return true if MM/blade failed BIST, or if result array is null.
     * false if MM/blade didn't fail BIST
     * @throws DataInvalidException if returned results were not valid/understood.
     */
    public boolean failedBIST() throws SPException;

    /**
     * Gets the chassis status and the results of the BIST tests.
     *
     * <p>
     * <b>Blade Zero:</b> Consider Chassis status and BIST results under this domain -
     * Chassis status and BIST results that relate to MM in same area.
     * <p> Example for  Chassis and MM Module status and BIST Results:
     * <p><code>
     * 7
     * 2
     * 2
     * 2
     * 3
     * </code>
     * <p>The meaning of the returned sequence is:
     * <ul>
     * <li>MM: Management Module installed</li>
     * <li>MP: management processor installed</li>
     * <li>DL: 'defective' label error in EEPROM</li>
     * <li>MP: FRU VPD error in EEPROM</li>
     * <li>MI: MM 1 and 2 not the same level (version)</li>
     * <li>BIST: MM failed built-in self-test</li>
     * <li>MP: invalid management processor code</li>
     * </ul>
     *
     * @return bytes representing the chassis status and the results of the BIST tests. See description for more information.
     * @throws DataInvalidException if returned results were not valid/understood.
     */
    public byte[] getChassisStatusAndBIST() throws SPException;
}
