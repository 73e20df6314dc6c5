/*
 * Process-wide store for the shake settings, kept in static fields. Each field has synchronized
 * getters and setters that lock on the class, so the activity, the service and the shake callback
 * can share them across threads. Values start at the same defaults the preferences use, and either
 * getSettings overwrites them from storage. Setters store any value unchanged.
 */
package com.talrovik.shaker;

public class Settings {
	private static boolean ONLYSCREENOFF = false;
	public static synchronized boolean getOnlyScreenOff()
	{
		return ONLYSCREENOFF;
	}
	
	public static synchronized void setOnlyScreenOff(boolean value)
	{
		ONLYSCREENOFF = value;
	}
	
	private static boolean DOUBLEGESTURES = true;
	public static synchronized boolean getDoubleGestures()
	{
		return DOUBLEGESTURES;
	}
	
	public static synchronized void setDoubleGestures(boolean value)
	{
		DOUBLEGESTURES = value;
	}
	
	/**
	 * Kept as a float, although callers pass whole seek-bar values.
	 */
	private static float SENSETIVITY = 15f;
	public static synchronized float getSensetivity()
	{
		return SENSETIVITY;
	}
	
	public static synchronized void setSensetivity(float value)
	{
		SENSETIVITY = value;
	}
	
	/**
	 * In milliseconds. The activity stores seek-bar progress times 100, so this moves in steps of
	 * 100.
	 */
	private static int MEASUREMILISECONDS = 1200;
	public static synchronized int getMeasureMilliseconds()
	{
		return MEASUREMILISECONDS;
	}
	
	public static synchronized void setMeasureMilliseconds(int value)
	{
		MEASUREMILISECONDS = value;
	}
	
	private static float AMPLITUDE = 15f;
	public static synchronized float getAmplitude()
	{
		return AMPLITUDE;
	}
	
	public static synchronized void setAmplitude(float value)
	{
		AMPLITUDE = value;
	}
	
	private static boolean ACTIVE = true;
	public static synchronized boolean getActive()
	{
		return ACTIVE;
	}
	
	public static synchronized void setActive(boolean value)
	{
		ACTIVE = value;
	}
	
	/**
	 * This and the next three fields hold list positions that onShake passes to
	 * IntToPAMPO.Convert. Their defaults, 0 to 3, match the preference defaults.
	 */
	private static int LEFT = 0;
	public static synchronized int getLeft()
	{
		return LEFT;
	}
	
	public static synchronized void setLeft(int value)
	{
		LEFT = value;
	}
	
	private static int RIGHT = 1;
	public static synchronized int getRight()
	{
		return RIGHT;
	}
	
	public static synchronized void setRight(int value)
	{
		RIGHT = value;
	}
	
	private static int DOUBLELEFT = 2;
	public static synchronized int getDoubleLeft()
	{
		return DOUBLELEFT;
	}
	
	public static synchronized void setDoubleLeft(int value)
	{
		DOUBLELEFT = value;
	}
	
	private static int DOUBLERIGHT = 3;
	public static synchronized int getDoubleRight()
	{
		return DOUBLERIGHT;
	}
	
	public static synchronized void setDoubleRight(int value)
	{
		DOUBLERIGHT = value;
	}
}
