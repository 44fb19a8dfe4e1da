// Stand-in for the HSP platform SDK's promotion constants, whose servers can't be had here: the shapes
// a promotion takes.
package com.ixrorio.hsp.cgp.constant;

public class CGPType {
	public enum ShapeType {
		NORMAL, ENDING, FREECHARGE
	}
}
