/*
 * Names three database operation kinds, each carrying a fixed int code, and maps a code back to
 * its constant.
 */
package com.raldarex.batterytesting.db.listener;

public enum DBOperationMode {
    ADD(0),
    UPDATE(1),
    DELETE(2);

    private final int operation;

    DBOperationMode(int operation) {
        this.operation = operation;
    }

    /**
     * Overloads the built-in valueOf(String) by a linear search on the code, so valueOf(1) gives
     * UPDATE and an unmatched code such as 9 gives ADD.
     */
    public static DBOperationMode valueOf(int value) {
        for (DBOperationMode mode : DBOperationMode.values()) {
            if (mode.getOperation() == value)
                return mode;
        }

        //return default
        return ADD;
    }

    public int getOperation() {
        return operation;
    }
}
