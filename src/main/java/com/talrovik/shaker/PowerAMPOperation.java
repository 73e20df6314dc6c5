/*
 * Operations a shake can trigger. Nothing means no command is sent.
 */
package com.talrovik.shaker;

public enum PowerAMPOperation {
	PreviousTrack, NextTrack, PreviousFolder, NextFolder, Nothing
}
