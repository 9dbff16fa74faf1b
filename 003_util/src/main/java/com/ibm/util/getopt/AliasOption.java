package com.ibm.util.getopt;

import java.util.Vector;

/**
 * AliasOption allows the definition of an alias of an existing Option.
 *
 *
 * @see Option
 */
public class AliasOption extends Option {

    public void addToArgv(Vector argv) {
    } // nothing to do when outputing adjusted env
    public AliasOption(String longForm, char shortForm, String description, Option option) {
        super(longForm, shortForm, description == null ? GetOpt.option.format("", option) : description, option.value);
    }
}
