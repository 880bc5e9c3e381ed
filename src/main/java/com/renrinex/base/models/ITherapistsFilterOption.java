package com.renrinex.base.models;

/**
 * Option contract: a display label and whether this option is the default choice.
 */
public interface ITherapistsFilterOption {

    public String getLabel();
    boolean isDefaultValue();


}
