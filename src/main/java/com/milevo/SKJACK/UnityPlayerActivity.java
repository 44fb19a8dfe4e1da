/*
 * Adds nothing to UnityPlayerNativeActivity; it only exposes the same behaviour under a second
 * class name.
 */
package com.milevo.SKJACK;

public class UnityPlayerActivity extends UnityPlayerNativeActivity
{
	
}
