/*
 * Job service run by the periodic job that DaemonUtil schedules: each run loads TrackService by
 * class name, stores the class in beDaemon and starts it, so a killed tracking service comes back
 * on the next run.
 */
package com.jalvidor.user.track;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class JobSchedulerService extends JobService {

    public static Class beDaemon=null;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.d("TrackLog","打不死的程序");

            return true;
        }
    });

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.d("TrackLog","onStartJob");

        Log.d("TrackLog","检查没有进程了");
        try{
            beDaemon=Class.forName("com.jalvidor.user.track.TrackService");
            startService(new Intent(this,beDaemon));
        }catch (ClassNotFoundException e){
            e.printStackTrace();
        }

        // False tells the scheduler the work is already done, so jobFinished is never called.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        handler.removeMessages(1);
        // False asks the scheduler not to retry this run; the periodic schedule itself stays in
        // place.
        return false;
    }


}
