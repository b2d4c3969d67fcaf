package com.ctetin.expandabletextviewlibrary.app;

/** Stand-in for the expandable text view library's states (the library is not served): all lines, or the limit. */
public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT
}
