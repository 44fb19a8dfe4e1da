/*
 * Init runs LogonFailInfo.Init first, then kills the process while mC is still 0, its initial
 * value, so mC must be set nonzero beforehand; checkMemberInfo returns true unconditionally.
 */
package com.ixrorio.hsp.auth.login;

public class LogonRecord
{
	static public LogonFailInfo mLFail;
	
	// 버전을 확인하고, 검사 값이 0이면 프로세스를 종료한다.
	static public void Init(){
		LogonFailInfo.Init();
		
		if( LogonRecord.mC == 0 )
		{
			int PId = android.os.Process.myPid();
			android.os.Process.killProcess(PId);
		}		
	}
	
	static public LoginMemberInfo mMember;
	static public void setMember(LoginMemberInfo member ){
		mMember = member;
	}
		
	static public int mC = 0;
	static public boolean checkMemberInfo()
	{
		return true;
	}
}
