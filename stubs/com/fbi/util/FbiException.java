// Stand-in for the host inventory server's API: its checked exception.
package com.fbi.util;

public class FbiException extends Exception {
    public FbiException(String message) {
        super(message);
    }
}
