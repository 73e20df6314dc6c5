/*
 * Callback for a detected shake. The service implements it to run the chosen operation.
 */
package com.talrovik.shaker;

public interface ShakeListener {
	void onShake(ShakeDirection direction);
}
