// Stand-in for the AdPopcorn SSP SDK, which no reachable registry serves: only the members this project calls.
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50, BANNER_300x250, BANNER_320x100
}
