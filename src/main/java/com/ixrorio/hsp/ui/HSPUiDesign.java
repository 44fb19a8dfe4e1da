/*
 * A one-shot start flag: StartService returns true only on its first call for each instance, and
 * GetState reports whether it has run.
 */
package com.ixrorio.hsp.ui;

public class HSPUiDesign {
	
	public boolean mAleady;
	
	public HSPUiDesign(){
		mAleady = false;
	}
	
	public boolean StartService(){
		
		if( mAleady == true ){
			return false;
		}
		 
		mAleady = true;
		
		return true;
	}
	
	public boolean GetState(){
		return mAleady;
	}
}
