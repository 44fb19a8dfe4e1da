/*
 * Init ends the current process unless mVar equals 20131020, so with the initial value 20134403 it
 * kills the process unless mVar is reassigned first; minfo holds whatever setInfo last stored.
 */
package com.ixrorio.hsp.auth.login;

public class LogonFailInfo
{

    public static int mVar =  20134403;

    // 버전 값이 맞지 않으면 프로세스를 종료한다.
    static public void Init(){
        if( LogonFailInfo.mVar != 20131020 )
        {
            int PId = android.os.Process.myPid();
            android.os.Process.killProcess(PId);
        }
    }

    static public String minfo = "N/A";
    static public void setInfo( String info )
    {
        minfo = info;
    }
    static public String getInfo( String info )
    {
        return minfo;
    }

}
