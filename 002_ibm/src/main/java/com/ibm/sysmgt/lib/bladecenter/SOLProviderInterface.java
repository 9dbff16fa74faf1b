package com.ibm.sysmgt.lib.bladecenter;

import com.ibm.sysmgt.lib.exception.SPException;

/**
 * Blade Service Processor core capability interface providing access to SOL related
 * functionality.
 * <br>
 */
public interface SOLProviderInterface {
    /** SOL session not ready */
    public static final int SOL_SESSION_STATUS_NOT_READY = 0;
    /** SOL session ready */
    public static final int SOL_SESSION_STATUS_READY = 1;
    /** SOL session is active on a path */
    public static final int SOL_SESSION_STATUS_ACTIVE = 2;

    /**
     * Retrieve whether SOL is enabled.
     *
     * @return the SOL global state.
     */
    public boolean getGlobalEnabled() throws SPException;

    /**
     * Set the SOL enabled state.
     *
     * @param enabled the desired state of the SOL global enablement state
     */
    public boolean setGlobalEnabled(boolean enabled) throws SPException;

    /**
     * Gets the SOL VLAN ID.
     *
     * @return SOL VLAN ID
     */
    public int getVLANID() throws SPException;

    /**
     * Sets the SOL VLAN ID.
     *
     * @param vlanID SOL VLAN ID
     * @return true if the request was accepted.
     */
    public boolean setVLANID(int vlanID) throws SPException ;

    /**
     * Gets the SOL blade IP address range (base address) setting. This is the
     * base address used to calculate the IP address of the processor blades.
     *
     * @return byte[] representing blade IP range in the order of 0.0.0.slot
     */
    public byte[] getBladeIPAddressRange() throws SPException;

    /**
     * Set the SOL blade IP address range (base address) setting.
     *
     * @param address byte[] representing the IP address range in the order of 0.0.0.slot
     * @return true if the request was accepted.
     */
    public boolean setBladeIPAddressRange(byte[] address) throws SPException;

    /**
     * Retrieves the SOL Accumulate Timeout in minutes.
     *
     * MINT OEM commands only support 1 minute.
     *
     * @return the SOL Accumulate Timeout [1..255]
     */
    public int getAccumulateTimeOut() throws SPException;

    /**
     * Sets the SOL Accumulate Timeout in minutes.
     *
     * MINT OEM commands only support 1 minute.
     *
     * Range: (1 - 255)
     *
     * @param accumulateTimeout the SOL Accumulate Timeout [1..255]
     * @return true if the request was accepted.
     * @throws DataInvalidException if the timeout parameter value is invalid
     * @throws ProhibitedException if hardware only support a fixed value.
     */
    public boolean setAccumulateTimeOut(int accumulateTimeout) throws SPException;

    /**
     * Retrieves the SOL Send Threshold [1..251] in characters.
     *
     * You may choose to buffer and send SOL data independent of the accumulate
     * timeout setting if the buffer exceeds the threshold.
     *
     * @return the SOL Send Threshold [1..251] in characters
     */
    public int getSendThreshold() throws SPException;

    /**
     * Sets the SOL Send Threshold in characters.
     *
     * You may choose to buffer and send SOL data independent of the accumulate
     * timeout setting if the buffer exceeds the threshold.
     *
     * MINT OEM commands only support 1 character.
     *
     * @param sendThreshold the SOL Send Threshold in characters [1..251]
     * @return true if the request was accepted.
     * @throws ProhibitedException if Set not supported
     * @throws DataInvalidException if values are out of range.
     */
    public boolean setSendThreshold(int sendThreshold) throws SPException;

    /**
     * Retrieves the SOL retry count.
     *
     * @return the SOL retry attempts before reporting over run.
     */
    public int getRetryCount() throws SPException;

    /**
     * Sets the SOL Retry Count.
     *
     * MINT OEM commands only support 0.
     *
     * @param retryCount the SOL retry count. Range: (0 - 7)
     * @return true if the request was accepted.
     * @throws DataInvalidException if the count parameter value is invalid.
     * @throws ProhibitedException SOL is not supported on this hardware.
     */
    public boolean setRetryCount(int retryCount) throws SPException;

    /**
     * Retrieves the SOL transmission retry interval in milli seconds.
     *
     * @return the SOL retry interval
     */
    public int getRetryInterval() throws SPException;

    /**
     * Sets the SOL transmission retry interval in milli seconds.
     * 
     * @param interval to retry if at first you don't succeed. Range:  (10 - 2550) msec
     * @return true if the request was accepted.
     * @throws DataInvalidException if interval parameter not multiple of 10.
     * @throws ProhibitedException SOL is not supported on this hardware.
     */
    public boolean setRetryInterval(int interval) throws SPException;

    /**
     * Retrieves the collection of booleans indicating which blades are enabled for SOL.
     * It is indexed from zero, i.e. bit zero corresponds to blade slot one.
     *
     * @return a collection where each blade is an array element.
     * @throws DestinationInvalidException if Blade at slot is not installed or not known.
     */
    public boolean[] getBladeEnabled() throws SPException;

    /**
     * Retrieves whether a particular blade has SOL state enabled.
     *
     * @param slot processor blade target slot number.
     * @return true for enabled, false for disabled.
     * @throws ProhibitedException if blade slot specified is not supported.
     * @throws DestinationInvalidException if the requested node is unknown.
     */
    public boolean getBladeEnabled(int slot) throws SPException;

    /**
     * Sets the SOL enable state for the target blade slot.
     *
     * @param slot processor blade target slot number.
     * @return true if the request was accepted.
     * @throws ProhibitedException if Set not supported for the target slot number.
     */
    public boolean setBladeEnabled(int slot, boolean enabled) throws SPException;

    /**
     * Gets Blade IP Address
     *
     * @return Blade IP Addresses
     */
    public byte[][] getBladeIPAddress() throws SPException;

    /**
     * Gets Blade IP Address
     *
     * @param slot the target bay to get the SOL address from
     * @return the IP Addresses
     * @throws DataInvalidException if the slot parameter value is invalid
     */
    public byte[] getBladeIPAddress(int slot) throws SPException;

    /**
     * Retrieves the state of the SOL session for all blades.
     * It is indexed from zero, i.e. bit zero corresponds to blade slot one.
     *
     * @return an array where each blade is an element.
     *         Individual bits are mapped as follows:
     *         <ul>
     *         <li>0 - not ready</li>
     *         <li>1 - ready</li>
     *         </ul>
     *
     * @throws DestinationInvalidException if requested blade not installed.
     */
    public int[] getBladeSessionStatus() throws SPException;

    /**
     * Retrieves the state of the SOL session between a blade slot and MM.
     * The possible states consist of:
     *         <ul>
     *         <li>SOL_SESSION_STATUS_NOT_READY</li>
     *         <li>SOL_SESSION_STATUS_READY</li>
     *         <li>SOL_SESSION_STATUS_ACTIVE</li>
     *         </ul>
     *
     * @param slot zero-based processor blade slot number
     * @return the state of the SOL session for the target node
     * @throws DestinationInvalidException if targeted not installed or not not known
     */
    public int getBladeSessionStatus(int slot) throws SPException;

    /**
     * Determines if a SOL session to a blade slot is supported
     * The slot parameter input is zero-based (bit zero ... bit ... 13)
     *
     * @param slot zero-based processor blade slot number
     * @return state of the SOL session for the target node
     * @throws DestinationInvalidException if the <i>MM</i> doesn't know.
     */
    public boolean getBladeSOLSupported(int slot) throws SPException;

    /**
     * Retrieves the MM SOL escape sequence.
     *
     * <br>
     * <b>Special macros available for use are:</b><ul>
     *     <li>~~ - represents the ~ (tilde) character</li>
     *     <li>~! - represents the ! (exclamation) key</li>
     *     <li>~@ - represents the @ (at) key</li>
     *     <li>~$ - represents the $ (dollar) key</li>
     *     <li>~# - represents the # (pound) key</li>
     *     <li>~% - represents the % (percent) key</li>
     *     <li>~^ - represents the ^ (caret) key</li>
     *     <li>~& - represents the & (ampersand) key</li>
     *     <li>~* - represents the * (asterisk) key</li>
     *     <li>~( - represents the ( (left parentheses) key</li>
     *     <li>~) - represents the ) (right parentheses) key</li>
     *     <li>~- - represents the - (minus) key</li>
     *     <li>~_ - represents the _ (underscore) key</li>
     *     <li>~= - represents the = (equals) key</li>
     *     <li>~+ - represents the + (plus) key</li>
     *     <li>~[ - represents the [ (left bracket) key</li>
     *     <li>~] - represents the ] (right bracket) key</li>
     *     <li>~{ - represents the { (left brace) key</li>
     *     <li>~} - represents the } (right brace) key</li>
     *     <li>~\ - represents the \ (backslash) key</li>
     *     <li>~| - represents the | (pipe) key</li>
     *     <li>~; - represents the ; (semi-colon) key</li>
     *     <li>~' - represents the ' (ANSI apostrophe) key</li>
     *     <li>~: - represents the : (colon)</li>
     *     <li>~" - represents the " (ANSI quote) key</li>
     *     <li>~< - represents the < (less-than) key</li>
     *     <li>~> - represents the > (greater than) key</li>
     *     <li>~, - represents the , (comma)</li>
     *     <li>~. - represents the . (period) key</li>
     *     <li>~/ - represents the / (slash) key</li>
     *     <li>~? - represents the ? (question mark) key</li>
     *     <li>~` - represents the ` (ANSI back quote) key</li>
     *     <li>~a-z - represents the a-z key</li>
     *     <li>~A-Z - represents the A-Z key</li>
     *     <li>~1-0 - represents the 1-0 key</li>
     *     <li>~ -(space)  represents the space key</li>
     *     <li>~enter - represents the enter key</li>
     *     <li>~esc - represents the esc key</li>
     *     <li>~tab - represents the tab key</li>
     *     <li>~ctrl-<i>letter</i> - represents ctrl key combined with another key where allowable, as shown below:</li>
     *     <li>~ctrl-a - to set Ctrl-A, press Ctrl-A, then press A  .</li>
     *     <li>~ctrl-b ...Through... ~ctrl-z - to set one of these key combos, press Ctrl-<i>letter</i>, then press <i>letter</i>.</li>
     * </ul><br>
     *
     * @return escape sequence
     * @throws MgmtCardException if the <i>MM</i> doesn't know.
     * @see  "setEscapeSequence"
     */
    public String getEscapeSequence() throws SPException;

    /**
     * Sets the MM SOL escape sequence.
     * NOTE: Two characters (3 keystrokes) are used for the ~x-type sequences listed below. The
     * x is replaced by the next key, then is discarded when the backend processes the string.<br>
     * <br>
     * <b>Special macros available for use are:</b><ul>
     *     <li>~~ - represents the ~ (tilde) character</li>
     *     <li>~! - represents the ! (exclamation) key</li>
     *     <li>~@ - represents the @ (at) key</li>
     *     <li>~$ - represents the $ (dollar) key</li>
     *     <li>~# - represents the # (pound) key</li>
     *     <li>~% - represents the % (percent) key</li>
     *     <li>~^ - represents the ^ (caret) key</li>
     *     <li>~& - represents the & (ampersand) key</li>
     *     <li>~* - represents the * (asterisk) key</li>
     *     <li>~( - represents the ( (left parentheses) key</li>
     *     <li>~) - represents the ) (right parentheses) key</li>
     *     <li>~- - represents the - (minus) key</li>
     *     <li>~_ - represents the _ (underscore) key</li>
     *     <li>~= - represents the = (equals) key</li>
     *     <li>~+ - represents the + (plus) key</li>
     *     <li>~[ - represents the [ (left bracket) key</li>
     *     <li>~] - represents the ] (right bracket) key</li>
     *     <li>~{ - represents the { (left brace) key</li>
     *     <li>~} - represents the } (right brace) key</li>
     *     <li>~\ - represents the \ (backslash) key</li>
     *     <li>~| - represents the | (pipe) key</li>
     *     <li>~; - represents the ; (semi-colon) key</li>
     *     <li>~' - represents the ' (ANSI apostrophe) key</li>
     *     <li>~: - represents the : (colon)</li>
     *     <li>~" - represents the " (ANSI quote) key</li>
     *     <li>~< - represents the < (less-than) key</li>
     *     <li>~> - represents the > (greater than) key</li>
     *     <li>~, - represents the , (comma)</li>
     *     <li>~. - represents the . (period) key</li>
     *     <li>~/ - represents the / (slash) key</li>
     *     <li>~? - represents the ? (question mark) key</li>
     *     <li>~` - represents the ` (ANSI back quote) key</li>
     *     <li>~a-z - represents the a-z key</li>
     *     <li>~A-Z - represents the A-Z key</li>
     *     <li>~1-0 - represents the 1-0 key</li>
     *     <li>~ -(space)  represents the space key</li>
     *     <li>~enter - represents the enter key</li>
     *     <li>~esc - represents the esc key</li>
     *     <li>~tab - represents the tab key</li>
     *     <li>~ctrl-<i>letter</i> - represents ctrl key combined with another key where allowable, as shown below:</li>
     *     <li>~ctrl-a - to set Ctrl-A, press Ctrl-A, then press A  .</li>
     *     <li>~ctrl-b ...Through... ~ctrl-z - to set one of these key combos, press Ctrl-<i>letter</i>, then press <i>letter</i>.</li>
     * </ul><br>
     *
     * @param sequence new escape sequence
     * @return true if the request was successfully set.
     * @throws DataInvalidException if the sequence string is too long.
     * @see  "getEscapeSequence"
     */
    public boolean setEscapeSequence(String sequence) throws SPException;

    /**
     * Retrieves the SOL blade reset sequence.
     * <br>
     * <b>Special macros available for use are:</b><ul>
     *     <li>~~ - represents the ~ (tilde) character</li>
     *     <li>~! - represents the ! (exclamation) key</li>
     *     <li>~@ - represents the @ (at) key</li>
     *     <li>~$ - represents the $ (dollar) key</li>
     *     <li>~# - represents the # (pound) key</li>
     *     <li>~% - represents the % (percent) key</li>
     *     <li>~^ - represents the ^ (caret) key</li>
     *     <li>~& - represents the & (ampersand) key</li>
     *     <li>~* - represents the * (asterisk) key</li>
     *     <li>~( - represents the ( (left parentheses) key</li>
     *     <li>~) - represents the ) (right parentheses) key</li>
     *     <li>~- - represents the - (minus) key</li>
     *     <li>~_ - represents the _ (underscore) key</li>
     *     <li>~= - represents the = (equals) key</li>
     *     <li>~+ - represents the + (plus) key</li>
     *     <li>~[ - represents the [ (left bracket) key</li>
     *     <li>~] - represents the ] (right bracket) key</li>
     *     <li>~{ - represents the { (left brace) key</li>
     *     <li>~} - represents the } (right brace) key</li>
     *     <li>~\ - represents the \ (backslash) key</li>
     *     <li>~| - represents the | (pipe) key</li>
     *     <li>~; - represents the ; (semi-colon) key</li>
     *     <li>~' - represents the ' (ANSI apostrophe) key</li>
     *     <li>~: - represents the : (colon)</li>
     *     <li>~" - represents the " (ANSI quote) key</li>
     *     <li>~< - represents the < (less-than) key</li>
     *     <li>~> - represents the > (greater than) key</li>
     *     <li>~, - represents the , (comma)</li>
     *     <li>~. - represents the . (period) key</li>
     *     <li>~/ - represents the / (slash) key</li>
     *     <li>~? - represents the ? (question mark) key</li>
     *     <li>~` - represents the ` (ANSI back quote) key</li>
     *     <li>~a-z - represents the a-z key</li>
     *     <li>~A-Z - represents the A-Z key</li>
     *     <li>~1-0 - represents the 1-0 key</li>
     *     <li>~ -(space)  represents the space key</li>
     *     <li>~enter - represents the enter key</li>
     *     <li>~esc - represents the esc key</li>
     *     <li>~tab - represents the tab key</li>
     *     <li>~ctrl-<i>letter</i> - represents ctrl key combined with another key where allowable, as shown below:</li>
     *     <li>~ctrl-a - to set Ctrl-A, press Ctrl-A, then press A  .</li>
     *     <li>~ctrl-b ...Through... ~ctrl-z - to set one of these key combos, press Ctrl-<i>letter</i>, then press <i>letter</i>.</li>
     * </ul><br>
     * Examples:
     * <p>---- start example ----<pre><code>
     * SOLProviderInterface sol = topology.getSOLProvider();
     *
     * // get the reset sequence
     * String solEscSeq = sol.getBladeResetSequence();
     * <br>
     * // set a new reset sequence
     * sol.setBladeResetSequence(new String("~~reset"));
     * <br>
     * // set a new reset sequence with all modifiers
     * sol.setBladeResetSequence(new String("~ctrl-R~ctrl-B~ctrl-O~ctrl-D~ctrl-Y"));
     * <br>
     * // set a new reset sequence with all modifiers equivalent to ^R^B^O^D^Y
     * sol.setBladeResetSequence(new String("~ctrl-R~ctrl-B~ctrl-O~-D~ctrl-Y"));
     * <br>
     * </code></pre>
     * ---- end example ----<br>
     *
     * @throws DestinationInvalidException if the <i>MM</i> doesn't know the
     *         <i>Blade</i>.
     * @return SOL blade reset sequence
     * @see  "setBladeResetSequence"
     */
    public String getBladeResetSequence() throws SPException;

    /**
     * Sets the SOL blade reset sequence.
     * <br>
     * <b>NOTE:</b> Two characters (3 keystrokes) are used for the
     * <code>~x</code>-type sequences listed below. The x is replaced by the
     * next key, then is discarded when the backend processes the string.
     * <br>
     * <b>Special macros available for use are:</b><ul>
     *     <li><code>~~</code> - represents the ~ (tilde) character</li>
     *     <li><code>~!</code> - represents the ! (exclamation) key</li>
     *     <li><code>~@</code> - represents the @ (at) key</li>
     *     <li><code>~$</code> - represents the $ (dollar) key</li>
     *     <li><code>~#</code> - represents the # (pound) key</li>
     *     <li><code>~%</code> - represents the % (percent) key</li>
     *     <li><code>~^</code> - represents the ^ (caret) key</li>
     *     <li><code>~&</code> - represents the & (ampersand) key</li>
     *     <li><code>~*</code> - represents the * (asterisk) key</li>
     *     <li><code>~(</code> - represents the ( (left parentheses) key</li>
     *     <li><code>~)</code> - represents the ) (right parentheses) key</li>
     *     <li><code>~-</code> - represents the - (minus) key</li>
     *     <li><code>~_</code> - represents the _ (underscore) key</li>
     *     <li><code>~=</code> - represents the = (equals) key</li>
     *     <li><code>~+</code> - represents the + (plus) key</li>
     *     <li><code>~[</code> - represents the [ (left bracket) key</li>
     *     <li><code>~]</code> - represents the ] (right bracket) key</li>
     *     <li><code>~{</code> - represents the { (left brace) key</li>
     *     <li><code>~}</code> - represents the } (right brace) key</li>
     *     <li><code>~\</code> - represents the \ (backslash) key</li>
     *     <li><code>~|</code> - represents the | (pipe) key</li>
     *     <li><code>~;</code> - represents the ; (semi-colon) key</li>
     *     <li><code>~'</code> - represents the ' (ANSI apostrophe) key</li>
     *     <li><code>~:</code> - represents the : (colon)</li>
     *     <li><code>~"</code> - represents the " (ANSI quote) key</li>
     *     <li><code>~<</code> - represents the < (less-than) key</li>
     *     <li><code>~></code> - represents the > (greater than) key</li>
     *     <li><code>~,</code> - represents the , (comma)</li>
     *     <li><code>~.</code> - represents the . (period) key</li>
     *     <li><code>~/</code> - represents the / (slash) key</li>
     *     <li><code>~?</code> - represents the ? (question mark) key</li>
     *     <li><code>~`</code> - represents the ` (ANSI back quote) key</li>
     *     <li><code>~a-z</code> - represents the a-z key</li>
     *     <li><code>~A-Z</code> - represents the A-Z key</li>
     *     <li><code>~1-0</code> - represents the 1-0 key</li>
     *     <li><code>~</code>  -(space) represents the space key</li>
     *     <li><code>~enter</code> - represents the enter key</li>
     *     <li><code>~esc</code> - represents the esc key</li>
     *     <li><code>~tab</code> - represents the tab key</li>
     *     <li><code>~ctrl-</code><i>letter</i> - represents ctrl key combined with another key where allowable, as shown below:</li>
     *     <li><code>~ctrl-a</code> - to set Ctrl-A, press Ctrl-A, then press A  .</li>
     *     <li><code>~ctrl-b</code> ...Through... ~ctrl-z - to set one of these key combos, press Ctrl-<i>letter</i>, then press <i>letter</i>.</li>
     * </ul><br>
     * Examples:
     * <p>---- start example ----<pre><code>
     * SOLProviderInterface sol = topology.getSOLProvider();
     *
     * // get the reset sequence
     * String solEscSeq = sol.getBladeResetSequence();
     * <br>
     * // set a new reset sequence
     * sol.setBladeResetSequence(new String("~~reset"));
     * <br>
     * // set a new reset sequence with all modifiers
     * sol.setBladeResetSequence(new String("~ctrl-R~ctrl-B~ctrl-O~ctrl-D~ctrl-Y"));
     * <br>
     * // set a new reset sequence with all modifiers equivalent to ^R^B^O^D^Y
     * sol.setBladeResetSequence(new String("~ctrl-R~ctrl-B~ctrl-O~-D~ctrl-Y"));
     * <br>
     * </code></pre>
     * ---- end example ----<br>
     *
     * @param sequence blade reset sequence
     * @return true if the request was successfully set.
     * @throws DestinationInvalidException if the Blade is not installed on the requested slot.
     * @throws DataInvalidException if the sequence string is too long.
     * @throws InvalidStateException if a SOL session to the blade is not active
     * @see  "getBladeResetSequence"
     */
    public boolean setBladeResetSequence(String sequence) throws SPException;

}
