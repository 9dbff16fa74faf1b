/*
 * Provides dial-in account configuration over IPMI by mapping each numbered user slot to Get or
 * Set User Name, Get or Set User Access, and Set Password commands sent through the session's
 * provider. The slot count comes from the first Get User Access reply for user 1 and is cached in
 * numSupported. The LAN channel is looked up from the session each time a request needs it.
 * Authority levels travel as one-element string sets, which are converted to and from privilege
 * limit codes by a pair of matching tables.
 */
package com.ibm.sysmgt.lib.protocol.ipmi.common.libconfig;

import com.ibm.sysmgt.lib.comm.ipmi.IPMICommSession;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIRequest;
import com.ibm.sysmgt.lib.comm.ipmi.IPMIResponse;
import com.ibm.sysmgt.lib.exception.CmdUnsupportedException;
import com.ibm.sysmgt.lib.exception.DataInvalidException;
import com.ibm.sysmgt.lib.exception.DestinationInvalidException;
import com.ibm.sysmgt.lib.exception.SPException;
import com.ibm.sysmgt.lib.libconfig.DialinConfig;
import com.ibm.sysmgt.lib.libconfig.DialinConfigProviderInterface;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetUserAccessRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetUserAccessResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetUserNameRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.GetUserNameResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetPasswordRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetPasswordResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetUserAccessRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetUserAccessResponse;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetUserNameRequest;
import com.ibm.sysmgt.lib.protocol.ipmi.common.commands.SetUserNameResponse;
import com.ibm.util.IntelByteBuffer;
import com.ibm.util.debug.ASMLog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class DialinConfigProvider
   implements DialinConfigProviderInterface {
    /**
     * <code>USERLIMIT_CALLBACK</code> callback access mode.
     */
   public static final String USERLIMIT_CALLBACK              = "callback";
    /**
     * <code>USERLIMIT_USER</code> user access mode.
     */
   public static final String USERLIMIT_USER                  = "readonly";
    /**
     * <code>USERLIMIT_OPERATOR</code> operator access mode.
     */
   public static final String USERLIMIT_OPERATOR              = "operator";
    /**
     * <code>USERLIMIT_ADMINISTRATOR</code> administrator access mode.
     */
   public static final String USERLIMIT_ADMINISTRATOR         = "supervisor";
    /**
     * <code>USERLIMIT_OEM</code> oem access mode.
     */
   public static final String USERLIMIT_OEM                   = "oem";
    /**
     * No access.
     */
   public static final String USERLIMIT_NO_ACCESS             = "denyall";
   /**
    * Levels reported as supported for every entry, built once when the class loads. Callback and
    * oem are left out even though both have privilege codes. Each DialinConfig receives a clone,
    * so changing one entry's set leaves this shared set unchanged.
    */
   public static final HashSet SUPPORTED_AUTH_LEVEL_HAS_PERMISSION =
         getSupportedAuthLevelsForSupported();

   /**
    * Numberic value for unknown number of supported connections.
    */
   private static final int UNKNOWN = -1;

    /**
     * IPMI communications session.
     */
   protected final IPMICommSession  session;

   /**
    * The number of supported dial in connections.  UNKNOWN denotes that
    * the value has not yet been initialized.
    */
   protected int numSupported = UNKNOWN;

   /**
    * Stores only the session; no IPMI traffic happens until a call needs the slot count or the
    * channel.
    */
   public DialinConfigProvider(IPMICommSession  session) {
      this.session = session;
   }

   /**
    * Sends a single batch holding two requests per slot, name first and then access, so the
    * replies and errors for slot x sit at 2x and 2x+1. For example, slot 3 (x = 2) reads its name
    * from index 4 and its access from index 5.
    */
   public DialinConfig[] getDialinEntries() throws SPException {
      try {
         // The count is cached after the first query, so getDialinEntriesRequests sizes its batch
         // from the same value.
         int numsupported = getNumberSupported();
         IPMIRequest[] reqs = getDialinEntriesRequests();
         // The loop treats a null element here as a usable reply and a non-null one as the failure
         // of that request, so one bad slot does not cost the other entries.
         SPException[] spe = new SPException[reqs.length];
         IPMIResponse[] resps =
            session.getProvider().sendRequest(reqs, spe);
         DialinConfig[] dialinConfig =
            new DialinConfig[numsupported];
         boolean foundNullNullAccount = false;

         for (int x = 0; x < numsupported; x++) {
             ASMLog.info.println("DialinConfig.getDialinEntries -- setting config for entry " +(x+1));
            dialinConfig[x] = new DialinConfig(x+1);
            // A failed name or access request sets bit 0x20 and leaves the ID and authority unset.
            // The name failure is checked first, so when both requests fail only the name error is
            // logged.
            if (spe[x*2] != null) {
                ASMLog.error.println("DialinConfig.getDialinEntries() caught at getusername on entry: "+(x+1));
                if (ASMLog.getVerboseEnabled()) { spe[x*2].printStackTrace(ASMLog.verbose); }
                int bitmask = dialinConfig[x].getAccountBitMask() | 0x20;
                dialinConfig[x].setAccountBitMask(bitmask);
            } else if (spe[x*2+1] != null) {
                ASMLog.error.println("DialinConfig.getDialinEntries() caught at getuseraccess on entry: "+(x+1));
                if (ASMLog.getVerboseEnabled()) { spe[x*2+1].printStackTrace(ASMLog.verbose); }
                int bitmask = dialinConfig[x].getAccountBitMask() | 0x20;
                dialinConfig[x].setAccountBitMask(bitmask);
            } else {
                GetUserNameResponse unresp =
                    GetUserNameResponse.getInstance(resps[x*2]);
                String id = unresp.getUserName();

                // Among empty names, the first one found gets mask 1 and later ones get mask 8.
                // Either mask replaces the starting mask instead of being combined with it.
                if (id.length() == 0) {
                    if (foundNullNullAccount) {
                        int bitmask = 0;
                        bitmask |= 8;
                        dialinConfig[x].setAccountBitMask(bitmask);
                    } else {
                        int bitmask = 0;
                        bitmask |= 1;
                        dialinConfig[x].setAccountBitMask(bitmask);
                        foundNullNullAccount = true;
                    }
                }

                dialinConfig[x].setID(id);

                // Holds the single level string and uses the same set type that
                // getAuthorityLevels(int) returns.
                Set authSet = new TreeSet();
                GetUserAccessResponse uaresp =
                    GetUserAccessResponse.getInstance(resps[x*2+1]);

                // An account not enabled for IPMI messaging reports denyall whatever its limit is.
                // Otherwise, an unrecognised limit code makes userprivilegelimitToUserLevel throw,
                // which aborts the whole list.
                if (uaresp.isEnabledForIPMIMessaging()) {
                    byte limit = uaresp.getUserPrivilegeLimit();
                    authSet.add(userprivilegelimitToUserLevel(limit));
                } else {
                    authSet.add(USERLIMIT_NO_ACCESS);
                }

                dialinConfig[x].setAuthorityLevels(authSet);
                dialinConfig[x].setSupportedAuthorities((Set) SUPPORTED_AUTH_LEVEL_HAS_PERMISSION.clone());
            }
         }
         return dialinConfig;
      } catch (SPException spe) {
          ASMLog.error.println("DialinConfigProvider::getDialinEntries() failed with exception = " + spe);
          if (ASMLog.getVerboseEnabled()) { spe.printStackTrace(ASMLog.verbose); }
          throw spe;
      }
   }

   /**
    * Builds requests for user IDs 1 to n on the current LAN channel. For n = 2 the order is
    * name(1), access(1), name(2), access(2), which is the layout getDialinEntries indexes into.
    */
   private IPMIRequest[] getDialinEntriesRequests()
      throws SPException {
      int numsupported = getNumberSupported();
      byte thischannel = (byte)thisChannel();

      IPMIRequest[] reqs = new IPMIRequest[numsupported*2];
      for (int i = 0; i < numsupported; i++) {
         reqs[i*2] = new GetUserNameRequest((byte)(i+1));
         reqs[i*2+1] =
            new GetUserAccessRequest((byte)(i+1),
                                          thischannel);
      }
      return reqs;
   }

   public int getNumberSupported()
      throws SPException {
      // The first call sends Get User Access for user 1 and caches the reported maximum number of
      // user IDs. Later calls return the cached value without sending anything.
      if (numSupported == UNKNOWN) {
         GetUserAccessRequest req =
            new GetUserAccessRequest((byte)1, (byte)thisChannel());
         IPMIResponse tResp =
            session.getProvider().sendRequest(req);
         GetUserAccessResponse resp =
            GetUserAccessResponse.getInstance(tResp);
         numSupported = resp.getMaxNumUserIDs();
      }
      return numSupported;
   }

   public String[] getPassword()
      throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
   }

   /**
    * Sends one Get User Name per slot in turn, so result index i holds user ID i+1. Any failure
    * stops the loop and propagates to the caller.
    */
   public String[] getID()
                      throws SPException {
      int numSup = getNumberSupported();
      String[] ids = new String[numSup];
      for (int i = 0; i < numSup; i++) {
         ids[i] = getID(i+1);
      }
      return ids;
   }

   /**
    * When config is null a new DialinConfig is created for the index; otherwise the given object
    * is filled in and returned. Name and access each take a separate round trip here, unlike the
    * batched list read.
    */
   public DialinConfig getDialinEntry(int index, DialinConfig config)
      throws SPException {

     validateIndex(index);

     try {
         if(config == null) {
             config = new DialinConfig(index);
         }
         String id = getID(index);

         // A single empty name gets mask 0x10 here, unlike the 1 and 8 marking in
         // getDialinEntries; a non-empty name leaves the mask as it was.
         if (id.length() == 0) {
             int bitmask = 0;
             bitmask |= 0x10;
             config.setAccountBitMask(bitmask);
         }

         config.setID(id);
         config.setAuthorityLevels(getAuthorityLevels(index));
         config.setSupportedAuthorities((Set) SUPPORTED_AUTH_LEVEL_HAS_PERMISSION.clone());

         return config;
     } catch(SPException spe) {
         ASMLog.error.println("DialinConfigProvider::getDialinEntry() failed with exception = " + spe);
         throw spe;
     }
   }

   public DialinConfig getDialinEntry(int index)
      throws SPException {
      return getDialinEntry(index, null);
   }

   /**
    * Runs the steps in order: ID, password, authority, dial-back, then dial-back number. The &&
    * chain skips the remaining steps after the first false, and any SPException is logged and
    * turned into false instead of being rethrown.
    */
   public boolean setDialinEntry(int index, DialinConfig config)
      throws SPException {
        validateIndex(index);

        try {
            boolean result = true;

            result = result && setID(index,config.getID());
            result = result && setPassword(index, config.getPassword());
            result = result && setAuthorityLevels(index, config.getAuthorityLevels());
            // A config without dial-back makes this step true without calling isDialBackEnabled.
            result = result && (!config.isDialBackEnabled() || isDialBackEnabled(index, true));
            // The number is sent only when one is present; a null number leaves result unchanged.
            if( null != config.getDialbackNumber() ) {
                result = result && setDialbackNumber(index, config.getDialbackNumber());
            }

            return result;
        } catch(SPException spe) {
            ASMLog.error.println("DialinConfigProvider::setDialinEntry() failed with exception = " + spe);
        }
        return false;
    }

    public java.util.Calendar[] getLastLoginTime()
                                          throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public String getID(int index)
      throws SPException {

      // validateIndex accepts 0 through the slot count, and any other index becomes
      // DataInvalidException before a request is built.
      if (!validateIndex(index)) {
         throw new DataInvalidException("index " + index + " is not valid");
      }
      GetUserNameRequest req =
         new GetUserNameRequest((byte)index);
      IPMIResponse tResp =
         session.getProvider().sendRequest(req);
      GetUserNameResponse resp =
         GetUserNameResponse.getInstance(tResp);
      return resp.getUserName();
    }

   /**
    * Array position x is written to user ID x+1, and && stops writing after the first false
    * result.
    */
   public boolean setID(String[] _id)
                 throws SPException {
      boolean retval = true;
      for (int x = 0; x < _id.length; x++) {
         retval = retval && setID(x+1, _id[x]);
      }
      return retval;
    }

    /**
     * Each char is cast straight to a byte, so only its low 8 bits are kept. Names are cut to 16
     * characters and zero-filled, so "ab" becomes 0x61, 0x62 followed by fourteen zeros.
     */
    public boolean setID(int index, String _id)
      throws SPException {
      byte[] _username = new byte[16];
      int i;
      int len = Math.min(_id.length(), 16);
      for (i = 0; i < len; i++) {
         _username[i] = (byte)_id.charAt(i);
      }
      for (; i < 16; i++) {
         _username[i] = 0;
      }
      return setID(index, _username);
    }

    public boolean setID(int index, byte[] _id)
      throws SPException {

      if (!validateIndex(index)) {
         throw new DataInvalidException("index " + index + " is not valid");
      }
      SetUserNameRequest req = null;
      // The request copies 16 bytes from the array it is given, so longer input is trimmed here to
      // its first 16 bytes.
      if (_id.length > 16) {
         byte[] shortenedID = new byte[16];
         System.arraycopy(_id, 0, shortenedID, 0, 16);
         req =
            new SetUserNameRequest((byte)index, shortenedID);
      } else {
         req =
            new SetUserNameRequest((byte)index, _id);
      }
      IPMIResponse tResp =
         session.getProvider().sendRequest(req);
      // The response is used only for its checks: a wrong command pair or an error completion code
      // throws, and otherwise the method returns true.
      SetUserNameResponse.getInstance(tResp);
      return true;
   }

   public boolean[] isReadOnly()
                         throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
   }

   public String getPassword(int index)
                          throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
   }

   public boolean setPassword(String[] _password) throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    /**
     * A null or empty password sends 16 zero bytes. A password longer than 16 characters is cut
     * with substring(0, 15), which keeps the first 15 characters. WriteASCIIZ writes the text from
     * offset 0, and the loop then zeros every byte after the text.
     */
    public boolean setPassword(int index, String password) throws SPException  {
        byte[] _password = new byte[16];
        if ((null != password) && (!password.equals(""))) {
            if (password.length() > 16) {
                password = password.substring(0, 15);
            }

            IntelByteBuffer.WriteASCIIZ(_password, password, 0);
            for ( int i1 = password.length(); i1 < 16; ++i1 ) {
                _password[i1] = ((byte) 0x0);
            }
        }
        return setPassword( index, _password );
    }

    public boolean setPassword(int index, byte[] password)
      throws SPException {
      SetPasswordRequest req =
         new SetPasswordRequest((byte)index, (byte)2, password);
      IPMIResponse tResp =
         session.getProvider().sendRequest(req);
      SetPasswordResponse.getInstance(tResp);
      return true;
   }

    public boolean[] isDialBackEnabled()
                                throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public java.util.Calendar getLastLoginTime(int index)
                                        throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public boolean setLastLoginTime(java.util.Calendar[] _lastLoginTime)
                             throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

                                         public boolean setLastLoginTime(int index, java.util.Calendar _lastLoginTime) throws SPException  {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public boolean isReadOnly(int index)
                       throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

                                      public boolean isReadOnly(boolean[] _bReadOnly) throws SPException  {
      throw new CmdUnsupportedException("not implemented yet");
    }

                                              public boolean isReadOnly(int index, boolean _bReadOnly) throws SPException  {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public boolean isDialBackEnabled(int index)
                              throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

                                public boolean isDialBackEnabled(boolean[] _bDialbackEnabled) throws SPException  {
      throw new CmdUnsupportedException("not implemented yet");
    }

                                                   public boolean isDialBackEnabled(int index, boolean _bDialbackEnabled) throws SPException  {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public String[] getDialbackNumber()
                               throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public String getDialbackNumber(int index)
                               throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public boolean setDialbackNumber(String[] _dialbackNumber)
                              throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

    public boolean setDialbackNumber(int index, String _dialbackNumber)
      throws SPException {
      throw new CmdUnsupportedException("not implemented yet");
    }

   /**
    * The result has numSupported+1 elements so that the index equals the user ID, and element 0 is
    * left null. Each user costs one sequential request, so 4 users mean 4 Get User Access calls.
    */
   public Set[] getAuthorityLevels()
      throws SPException {
      Set[] authorityLevels = new Set[getNumberSupported()+1];

      for (int x = 1; x <= getNumberSupported(); x++) {
         authorityLevels[x] = getAuthorityLevels(x);
      }
      return authorityLevels;
    }

    /**
     * Builds a one-element set from the privilege limit alone. Unlike getDialinEntries, it does
     * not check the IPMI messaging flag, so a disabled account still reports its limit.
     */
    public Set getAuthorityLevels(int index)
                               throws SPException {
      Set retval = new TreeSet();

      GetUserAccessRequest req =
         new GetUserAccessRequest((byte)index, (byte)thisChannel());
      IPMIResponse tResp =
         session.getProvider().sendRequest(req);

      GetUserAccessResponse resp =
         GetUserAccessResponse.getInstance(tResp);

      retval.add(userprivilegelimitToUserLevel(resp.getUserPrivilegeLimit()));
      return retval;
   }

   /**
    * Maps limit codes to level names: 1 callback, 2 readonly, 3 operator, 4 supervisor, 5 oem,
    * 0x0F denyall. setAuthorityLevels uses the reverse table, so the two must stay in step. Any
    * other code throws.
    */
   private String userprivilegelimitToUserLevel(int limit)
      throws SPException {

      switch (limit) {
         case 0x01:
            return USERLIMIT_CALLBACK;
         case 0x02:
            return USERLIMIT_USER;
         case 0x03:
            return USERLIMIT_OPERATOR;
         case 0x04:
            return USERLIMIT_ADMINISTRATOR;
         case 0x05:
            return USERLIMIT_OEM;
         case 0x0F:
            return USERLIMIT_NO_ACCESS;
         default:
            throw new CmdUnsupportedException("unknown userlimit");
      }
    }

    /**
     * Writes array position x to index x, and && stops after the first false result.
     */
    public boolean setAuthorityLevels(Set[] _authorityLevels)
      throws SPException {
       boolean toreturn = true;

       for(int x=0; x < _authorityLevels.length; x++) {
          toreturn = toreturn && setAuthorityLevels(x, _authorityLevels[x]);
       }
       return toreturn;
    }

    public boolean setAuthorityLevels(int index, Set _authorityLevels)
                               throws SPException {

       if (!validateIndex(index)) {
          throw new DataInvalidException("index " + index + " is not valid");
       }

       // Exactly one level is required because IPMI keeps one privilege limit per user and
       // channel, so an empty set fails here too.
       if (_authorityLevels.size() != 1) {
          throw new DataInvalidException("IPMI only supports one authority level at a time.");
       }

       int i;

       // Each name is checked in this order; with a one-element set only one branch can match.
       if (_authorityLevels.contains(USERLIMIT_CALLBACK)) { //Callback
          i = 0x01;
       } else if (_authorityLevels.contains(USERLIMIT_USER)) { //User
          i = 0x02;
       } else if (_authorityLevels.contains(USERLIMIT_OPERATOR)) { //Operator
          i = 0x03;
       } else if (_authorityLevels.contains(USERLIMIT_ADMINISTRATOR)) { //Admin
          i = 0x04;
       } else if (_authorityLevels.contains(USERLIMIT_OEM)) {
          i = 0x05;
       } else if (_authorityLevels.contains(USERLIMIT_NO_ACCESS)) {
          i = 0x0F;
       } else {
          throw new DataInvalidException("Unknown userlimit");
       }

       /* if this is a level where the LAN specific needs to be kept the
          same, do a getuseraccess first, then a setuseraccess */

       SetUserAccessRequest suaReq = null;
       IPMIResponse tResp = null;

       // For readonly, operator, supervisor and oem, the current callback and link-auth flags are
       // read first and written back, with the third flag set to true, so that only the level
       // changes. Callback and denyall use the short request form, which passes only the index,
       // channel and level.
       if (i == 0x02 || i == 0x03 || i == 0x04 || i == 0x05) {
          GetUserAccessRequest guaReq =
             new GetUserAccessRequest((byte)index, (byte)thisChannel());
          tResp = session.getProvider().sendRequest(guaReq);

          GetUserAccessResponse guaResp =
             GetUserAccessResponse.getInstance(tResp);

          suaReq =
             new SetUserAccessRequest((byte)index,
                                      guaResp.isRestrictedToCallback(),
                                      guaResp.isEnabledForLinkAuth(),
                                      true,
                                      (byte)thisChannel(),
                                      (byte)i);
       } else {
          suaReq =
             new SetUserAccessRequest((byte)index,
                                      (byte)thisChannel(),
                                      (byte)i);
       }
       tResp =
          session.getProvider().sendRequest(suaReq);
       SetUserAccessResponse.getInstance(tResp);
       return true;
    }

    /**
     * Accepts 0 through the slot count inclusive, and may send the first request if the count is
     * not yet cached.
     */
    protected boolean validateIndex(int index)
      throws SPException {
      return (index >= 0 && index <= getNumberSupported());
   }


   /**
    * Asks the session for LAN channel position 1 on every call instead of caching it. 0xFF means
    * no channel is available and raises DestinationInvalidException.
    */
   private int thisChannel() throws SPException {
      byte channel = session.getLanChannelNumber(1);
      if (channel == (byte)0xFF) {
         throw new DestinationInvalidException("no valid channel at index 1");
      }

      return (int)channel;
   }

   /**
    * Builds the four-element set behind SUPPORTED_AUTH_LEVEL_HAS_PERMISSION. The USERLIMIT strings
    * it adds are compile-time constants, so they are already set while the class initialises.
    */
   private static final HashSet getSupportedAuthLevelsForSupported() {
      HashSet set = new HashSet(4);
      set.add(USERLIMIT_USER);
      set.add(USERLIMIT_OPERATOR);
      set.add(USERLIMIT_ADMINISTRATOR);
      set.add(USERLIMIT_NO_ACCESS);
      return set;
   }

    protected static final String logPrefix = "LIB - CFG.IPMI -- DialinConfigProvider";
}
