package com.ctetin.expandabletextviewlibrary.app;

/**
 * Stand-in for the expandable text view library's link kinds (the library is not served): a plain web link, an
 * "@name" mention, and a titled link written as [title](url).
 */
public enum LinkType {
    LINK_TYPE, MENTION_TYPE, SELF
}
