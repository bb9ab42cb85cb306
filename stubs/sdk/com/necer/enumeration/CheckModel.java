/*
 * Stand-in for ncalendar's CheckModel: one date can be checked, and a page turned to shows none
 * checked unless it holds the checked date.
 */
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_UNCHECKED
}
