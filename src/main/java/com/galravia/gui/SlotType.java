/*
 * Kinds of menu slot; GUI is the only one defined.
 */
package com.galravia.gui;

public enum SlotType {
    GUI
}
