/*
 * Describes a daughter card that passes 0 and its index twice to AbstractCardInformation and
 * reports zero allowed children.
 */
package com.ibm.sysmgt.lib.bladecenter;

public class DaughterCardInformation extends AbstractCardInformation {
    protected static final String DBG_STR_CARD_TYPE = "DaughterCardInformaton";
    protected AbstractCardInformation parentCard = null;

    public DaughterCardInformation(byte _index) {
        super((byte)0, _index, _index);
    }

    byte getMaxChildren() {
        return 0;
    }

    protected String getDebugLabel() {
        return DBG_STR_CARD_TYPE;
    }
}
