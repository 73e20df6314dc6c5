/*
 * Gesture kinds passed to onShake. Each one selects its own stored operation.
 */
package com.talrovik.shaker;

public enum ShakeDirection{
	Left, Right, DoubleLeft, DoubleRight    
}
