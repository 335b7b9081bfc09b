// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher;

public class CriteoInitException extends Exception {
    public CriteoInitException(String message) {
        super(message);
    }
}
