// Stand-in for the AdPopcorn SSP SDK, which no reachable registry serves: only the members this project calls.
package com.igaworks.ssp;

public enum BannerAnimType {
    NONE
}
