// Stand-in for the screen-capture library's output resolution choice.
package com.stark.screenshot;

public enum ResolutionMode {
    RES_2K, RES_1080P, RES_720P, RES_480P
}
