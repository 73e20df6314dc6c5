/*
 * Maps a stored integer choice to the operation to run: 0 to 3 give the four track and folder
 * moves, and 4 or any other value gives Nothing.
 */
package com.talrovik.shaker;

public class IntToPAMPO {

	public static PowerAMPOperation Convert(int operation) {
		PowerAMPOperation res;
		switch (operation) {
		case 0:
			res = PowerAMPOperation.PreviousTrack;
			break;
		case 1:
			res = PowerAMPOperation.NextTrack;
			break;
		case 2:
			res = PowerAMPOperation.PreviousFolder;
			break;
		case 3:
			res = PowerAMPOperation.NextFolder;
			break;
		case 4:
			res = PowerAMPOperation.Nothing;
			break;
		default:
			res = PowerAMPOperation.Nothing;
			break;
		}
		return res;
	}

}
