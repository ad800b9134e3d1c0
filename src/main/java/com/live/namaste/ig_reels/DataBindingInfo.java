/*
 * Empty class with no members; nothing in the program is declared here.
 */
package com.live.namaste.ig_reels;

public class DataBindingInfo {
}
