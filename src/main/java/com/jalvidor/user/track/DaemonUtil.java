/*
 * Keeps the tracking service alive and shuts it down. doDaemon starts the given service and, from
 * Lollipop on, schedules a persisted periodic job whose JobSchedulerService run restarts
 * TrackService. cancleDaemon cancels the jobs where they exist, stops TrackService by sending it
 * the CLOSE_LOCATION extra, then kills its background process. scheduleJob and cancelJob both
 * refresh the static scheduler field.
 */
package com.jalvidor.user.track;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class DaemonUtil {

    /**
     * Extra key read by TrackService.onStartCommand; a true value makes the service stop itself.
     */
    public static String CLOSE_LOCATION = "CLOSE_LOCATION";
    static JobScheduler jobScheduler;

    static int JOB_ID = 951753951;

    /**
     * 执行守护
     */
    public static void doDaemon(Context context, Class beDaemon) {
        // Both branches start the service right away; only Lollipop and later add the job, which
        // restarts TrackService by name whatever class is passed here.
        if (context == null || beDaemon == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            context.startService(new Intent(context, beDaemon));
            scheduleJob(context, beDaemon);
        } else {
            context.startService(new Intent(context, beDaemon));
        }
    }

    /**
     * 不仅仅指取消守护，也是停止守护的服务
     *
     * @param context
     */
    public static void cancleDaemon(Context context) {
        // Both paths end in stopLocationService, since cancelJob calls it after cancelling the
        // jobs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelJob(context);
        } else {
            stopLocationService(context);
        }
    }

    /**
     * 停止定位服务
     */
    private static void stopLocationService(Context context) {
        /*
         * 关闭服务或者进程，造成轨迹服务关闭
          */
        try {
            Class service = Class.forName("com.jalvidor.user.track.TrackService");
            Intent intent = new Intent(context, service);
            //close
            intent.putExtra("CLOSE_LOCATION", true);
            // Delivered through startService, so a service that is not running is created first
            // and then stops itself on seeing the flag.
            context.startService(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        //service结束后，需要杀死一下进程，才可完全关闭
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Runs as soon as startService returns, without waiting for the service to stop; it kills
        // only a process named exactly the package name plus ":locationSevice", and needs the
        // KILL_BACKGROUND_PROCESSES permission.
        activityManager.killBackgroundProcesses(ContextUtil.getPackageName() + ":locationSevice");
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void scheduleJob(Context context, Class beDaemon) {
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        //先取消上次设置的定时
        List<JobInfo> all = jobScheduler.getAllPendingJobs();
        // Only a pending periodic job with JOB_ID is cancelled; jobs with other ids are left
        // alone.
        for(JobInfo job : all) {
            if(job.getId() == JOB_ID) {
                if(job.isPeriodic()){
                    jobScheduler.cancel(JOB_ID);
                }
            }
        }
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID,
                new ComponentName(context.getPackageName(),
                        JobSchedulerService.class.getName()));
        // 2,800,000 ms, about 46.7 minutes between runs.
        builder.setPeriodic(2800000L);
        //设置设备重启时，执行该任务
        builder.setPersisted(true);
        //设置是否充电的条件，默认false
        builder.setRequiresCharging(false);
        //不要求设备空闲
        builder.setRequiresDeviceIdle(false);
        //设置执行的网络条件
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        //执行定时任务
        jobScheduler.schedule(builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static void cancelJob(Context context) {
        // The job outlives the process, so the scheduler is looked up here too, in case doDaemon has
        // not run in this process. cancelAll removes every job of the app, not only JOB_ID.
        jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if(jobScheduler != null) {
            jobScheduler.cancelAll();
        }
        stopLocationService(context);
    }
}
