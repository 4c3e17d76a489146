/*
 * Lists the numbered VCI box kinds. value() gives the number the diagnostic engine uses for each
 * kind, which is 0 for BOX_VCI000.
 */
package com.raldarex.vehicle.hvci;

/** The VCI boxes the diagnostic engine names by number (HVCIRouter.init(boxType)). */
public final class VCIBox {
    private VCIBox() {
    }

    public enum VCIType {
        /** The box spoken to through VciCommandChannel's frames (D1 EE ...); every other box through BoxCommandChannel. */
        BOX_VCI000(0);

        private final int value;

        VCIType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }
}
