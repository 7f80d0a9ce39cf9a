/*
 * Describes how one work-mode property can be edited: its identifier, a type string, and four spec
 * slots for enum, boolean, text and integer values. This class does not tie the type string to any
 * slot, so any of the slots may be null, and a reader has to check the one it uses. The enum and
 * boolean slots hold key and value lists, the integer slot holds the range, and the text slot
 * holds the length limit.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class WorkModeSpecsModel implements Serializable {

    public String identifier;

    public String type;

    public Integer siren;

    public EnumSpecsModel enumSpecs;

    public BoolSpecsModel boolSpecs;

    public TextSpecsModel textSpecs;

    /**
     * Null when the property has no integer range; the min, max and step inside it can each be
     * null as well.
     */
    public IntSpecsModel intSpecs;

    public final String getIdentifier() {
        return identifier;
    }

    public final void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Integer getSiren() {
        return siren;
    }

    public final void setSiren(Integer siren) {
        this.siren = siren;
    }

    public final EnumSpecsModel getEnumSpecs() {
        return enumSpecs;
    }

    public final void setEnumSpecs(EnumSpecsModel enumSpecs) {
        this.enumSpecs = enumSpecs;
    }

    public final BoolSpecsModel getBoolSpecs() {
        return boolSpecs;
    }

    public final void setBoolSpecs(BoolSpecsModel boolSpecs) {
        this.boolSpecs = boolSpecs;
    }

    public final TextSpecsModel getTextSpecs() {
        return textSpecs;
    }

    public final void setTextSpecs(TextSpecsModel textSpecs) {
        this.textSpecs = textSpecs;
    }

    public final IntSpecsModel getIntSpecs() {
        return intSpecs;
    }

    public final void setIntSpecs(IntSpecsModel intSpecs) {
        this.intSpecs = intSpecs;
    }

    @Override
    public String toString() {
        // Nested specs print through their own toString, except textSpecs, which has none and
        // therefore prints as a class name and hash.
        return "WorkModeSpecsModel(identifier=" + identifier +
                ", type=" + type +
                ", siren=" + siren +
                ", enumSpecs=" + enumSpecs +
                ", boolSpecs=" + boolSpecs +
                ", textSpecs=" + textSpecs +
                ", intSpecs=" + intSpecs +
                ')';
    }
}
