// Stand-in for the Criteo publisher SDK, which no reachable registry serves: only the members this project calls.
package com.criteo.publisher;

public enum CriteoErrorCode {
    ERROR_CODE_NO_FILL
}
