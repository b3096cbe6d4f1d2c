/*
 * NONE is the only value, and setupContentLayout never reads the mode.
 */
package com.mivorio.dev503923.app603647;

/**
 * How ActivityLifecycleHelper.setupContentLayout arranges a page's content; NONE adds nothing
 * around it, and it is the only mode the pages use.
 */
public enum LayoutMode {
    NONE
}
